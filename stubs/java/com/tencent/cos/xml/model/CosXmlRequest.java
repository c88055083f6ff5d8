// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: a request to the object store.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
}
