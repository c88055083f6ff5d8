// Stand-in for the Tencent COS Android SDK (com.tencent.qcloud), written from its callers: temporary keys that sign a request.
package com.tencent.qcloud.core.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SessionQCloudCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    public String getSecurityToken() {
        return token;
    }

    /**
     * The Authorization value for a request with no signed headers or parameters: HMAC-SHA1 of the
     * method, path and key time, keyed by the HMAC-SHA1 of the key time under the secret key.
     */
    public String sign(String method, String path) {
        String keyTime = startTime + ";" + expiredTime;
        String httpString = method.toLowerCase() + "\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        String signKey = hex(hmacSha1(secretKey, keyTime));
        String signature = hex(hmacSha1(signKey, stringToSign));
        return "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature=" + signature;
    }

    private static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmacSha1(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
