// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: an upload that failed on this side (no file, no connection).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
