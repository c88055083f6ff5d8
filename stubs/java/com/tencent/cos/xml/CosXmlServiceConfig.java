// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: where the uploads go: the region and the scheme.
package com.tencent.cos.xml;

public final class CosXmlServiceConfig {
    final String region;
    final boolean https;

    CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    /** The endpoint of an object: https://{bucket}.cos.{region}.myqcloud.com/{key}. */
    public String getObjectUrl(String bucket, String key) {
        return (https ? "https" : "http") + "://" + bucket + ".cos." + region + ".myqcloud.com/" + key;
    }

    public static final class Builder {
        private String region = "";
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
