// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: receives the bytes sent so far.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
