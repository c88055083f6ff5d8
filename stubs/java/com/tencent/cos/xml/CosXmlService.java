// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: the HTTP client and configuration that uploads use.
package com.tencent.cos.xml;

import android.content.Context;

import okhttp3.OkHttpClient;

public class CosXmlService {
    public final CosXmlServiceConfig config;
    public final OkHttpClient client = new OkHttpClient();

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.config = config;
    }
}
