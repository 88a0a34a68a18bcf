// Stand-in for com.tencent.cos.xml.transfer.COSXMLTask of the Tencent COS SDK (not served): one running
// upload. Listeners set after the upload ended still get its last progress and its outcome.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLTask {
    private final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private long complete = -1;
    private long target;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        long c;
        long t;
        synchronized (this) {
            progressListener = listener;
            c = complete;
            t = target;
        }
        if (listener != null && c >= 0) {
            listener.onProgress(c, t);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean deliver;
        synchronized (this) {
            resultListener = listener;
            deliver = done;
        }
        if (listener != null && deliver) {
            deliver(listener);
        }
    }

    void progress(long c, long t) {
        CosXmlProgressListener l;
        synchronized (this) {
            complete = c;
            target = t;
            l = progressListener;
        }
        if (l != null) {
            l.onProgress(c, t);
        }
    }

    void finish(CosXmlResult r, CosXmlClientException ce, CosXmlServiceException se) {
        CosXmlResultListener l;
        synchronized (this) {
            result = r;
            clientException = ce;
            serviceException = se;
            done = true;
            l = resultListener;
        }
        if (l != null) {
            deliver(l);
        }
    }

    private void deliver(CosXmlResultListener l) {
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientException, serviceException);
        }
    }
}
