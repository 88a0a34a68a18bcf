package report

import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

/**
 * Sends [request] through the holder's report service on its own thread and leaves the answer in
 * ActivityHolder.lastResult. A failing call leaves a failed result whose code names the error, so
 * the waiting caller does not wait out its whole budget. [kind] is the number the caller builds it
 * with.
 */
class ReportTask(
    private val kind: Int,
    private val holder: ActivityHolder,
    private val request: DataReportRequest,
) : Runnable {
    override fun run() {
        ActivityHolder.lastResult = try {
            (holder.reportService as DataReportService).reportData(request)
        } catch (e: Throwable) {
            DataReportResult().apply {
                success = false
                resultCode = "static data rpc upload error, $e"
            }
        }
    }
}
