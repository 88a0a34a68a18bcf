// Stand-in for Tencent COS (com.tencent.cos.xml, not served): the service client; uploads go to CosObjectStore.
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlSimpleService {
    private final CosXmlServiceConfig config;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config) {
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
