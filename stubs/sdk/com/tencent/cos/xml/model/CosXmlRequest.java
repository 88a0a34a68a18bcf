// Stand-in for Tencent COS (com.tencent.cos.xml, not served): base of requests.
package com.tencent.cos.xml.model;

import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public abstract class CosXmlRequest {
    private SessionQCloudCredentials credential;

    public SessionQCloudCredentials getCredential() {
        return credential;
    }

    public void setCredential(SessionQCloudCredentials credential) {
        this.credential = credential;
    }
}
