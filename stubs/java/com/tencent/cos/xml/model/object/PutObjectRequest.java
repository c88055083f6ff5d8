// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: the upload of one local file to a key of a bucket.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class PutObjectRequest extends CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    public final String srcPath;
    public SessionQCloudCredentials credentials;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public void setCredential(SessionQCloudCredentials credentials) {
        this.credentials = credentials;
    }
}
