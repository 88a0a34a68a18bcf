package report

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

/**
 * The device-report services of one client: [reportService] (a DataReportService) and
 * [bugTrackService] (a BugTrackMessageService), each null until set. [lastResult] holds the answer
 * of the latest report run by [ReportTask].
 */
class ActivityHolder {
    @JvmField
    var reportService: Any? = null

    @JvmField
    var bugTrackService: Any? = null

    companion object {
        @JvmField
        @Volatile
        var lastResult: DataReportResult? = null
    }
}
