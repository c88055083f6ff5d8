/*
 * Turns strings into Base64 AES-CBC ciphertext and back, using a key cut or padded from a text
 * password. Both methods return null instead of throwing when anything fails. Both build the key
 * and IV the same way, so decrypt only recovers text that encrypt produced with the same rawKey.
 */
package club.miletor.android.utils

import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Objects

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESCrypt {
    fun decrypt(data: String, rawKey: String): String? {
        var r: String? = null
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 如果密钥长度 >= 16，取前 16 个字节；否则填充到 16
            val key = if (rawKey.length >= 16) rawKey.substring(0, 16) else rawKey.padEnd(16)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
                IvParameterSpec(Objects.requireNonNull("Lnkmt9NZ3hGiKpBK".toByteArray(StandardCharsets.UTF_8))))
            // The steps run as Base64-decode, then decrypt, then read as UTF-8. Bad Base64, a
            // wrong key or broken padding all throw into the catch and leave r null.
            r = String(Objects.requireNonNull(cipher.doFinal(Base64.getDecoder().decode(data.toByteArray(StandardCharsets.UTF_8)))), StandardCharsets.UTF_8)
        } catch(e: Exception) {
        }
        return r
    }

    fun encrypt(data: String, rawKey: String): String? {
        var r: String? = null
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 如果密钥长度 >= 16，取前 16 个字节；否则填充到 16
            val key = if (rawKey.length >= 16) rawKey.substring(0, 16) else rawKey.padEnd(16)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
                IvParameterSpec(Objects.requireNonNull("Lnkmt9NZ3hGiKpBK".toByteArray(StandardCharsets.UTF_8))))
            // This mirrors decrypt: the UTF-8 bytes are encrypted and the ciphertext is
            // Base64-encoded, so the result is plain ASCII text that decrypt accepts.
            r = String(Objects.requireNonNull(Base64.getEncoder().encode(cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8)))), StandardCharsets.UTF_8)
        } catch(e: Exception) {
        }
        return r
    }
}
