// Stand-in for Tencent COS (com.tencent.cos.xml, not served): upload progress.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
