// Stand-in for Tencent COS (com.tencent.cos.xml, not served): transfer options (the stand-in uploads in one piece).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
