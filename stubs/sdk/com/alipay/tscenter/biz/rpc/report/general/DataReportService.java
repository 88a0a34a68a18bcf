// Stand-in for com.alipay.tscenter.biz.rpc.report.general.DataReportService of the Alipay SDK (not
// served): the device-report RPC interface. Nothing here implements it.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}
