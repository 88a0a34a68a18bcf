// Stand-in for Tencent COS (com.tencent.cos.xml, not served): service options.
package com.tencent.cos.xml;

/**
 * Keeps only the HTTPS flag and the region; builder() creates the config.
 */
public class CosXmlServiceConfig {
    private final boolean https;
    private final String region;

    private CosXmlServiceConfig(Builder b) {
        this.https = b.https;
        this.region = b.region;
    }

    public boolean isHttps() {
        return https;
    }

    public String getRegion() {
        return region;
    }

    public static class Builder {
        private boolean https;
        private String region;

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
