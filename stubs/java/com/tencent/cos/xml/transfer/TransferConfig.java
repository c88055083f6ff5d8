// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: the transfer settings (the defaults: one PUT per file).
package com.tencent.cos.xml.transfer;

public final class TransferConfig {
    TransferConfig() {
    }

    public static final class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
