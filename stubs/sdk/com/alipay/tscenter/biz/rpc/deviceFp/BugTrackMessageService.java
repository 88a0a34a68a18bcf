// Stand-in for com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService of the Alipay SDK (not
// served): the log-collection RPC interface. Nothing here implements it.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String data);
}
