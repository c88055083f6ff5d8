// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: the answer to a successful request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
