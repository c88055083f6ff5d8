// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: the answer to a successful request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public final int httpCode;
    public final String eTag;
    public final String accessUrl;

    public CosXmlResult(int httpCode, String eTag, String accessUrl) {
        this.httpCode = httpCode;
        this.eTag = eTag;
        this.accessUrl = accessUrl;
    }
}
