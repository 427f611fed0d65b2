package com.peltalix.www.utils

import android.util.Base64
import com.orhanobut.hawk.Hawk
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * <P>AES 解密：assets/config.json 里加密的节点配置（Base64 密文，AES/ECB/PKCS5Padding，UTF-8 明文）</P>
 * <P>调用处传入的 key 只是占位串（"YOUR_AES_KEY_16B" / "YOUR_CONFIG_AES_KEY"），
 * 真正的密钥取 Hawk 设置 [KEY_SETTING]；未设置时才用调用处给的 key</P>
 */
object AesCipher {

    /** Hawk 键：节点配置的 AES 密钥（16/24/32 字节） */
    const val KEY_SETTING = "configAesKey"

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    fun decrypt(data: String, key: String): String {
        // A value stored in Hawk overrides the key argument. The key's UTF-8 bytes must be 16, 24
        // or 32 long, or init throws.
        val secret: String = Hawk.get(KEY_SETTING, key)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "AES"))
        // Bad Base64 or a wrong key throws here. Callers must handle the exception.
        val plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(plain, Charsets.UTF_8)
    }
}
