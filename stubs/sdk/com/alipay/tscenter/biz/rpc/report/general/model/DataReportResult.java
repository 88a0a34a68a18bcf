// Stand-in for com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult of the Alipay SDK
// (not served): the answer to a device report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
