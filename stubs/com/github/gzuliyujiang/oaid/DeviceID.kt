/*
 * Stand-in for the OAID library's DeviceID (gzu-liyujiang/Android_CN_OAID), which no registry here serves.
 * Only the five calls utils/DeviceInfo.kt makes. There is no OAID provider here, so getOAID answers through
 * IGetter's error path; the rest come from the device's own values.
 */
package com.github.gzuliyujiang.oaid

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

object DeviceID {

    /**
     * Always false here; the library answers whether the device actually supports OAID.
     */
    fun supportedOAID(context: Context): Boolean = false

    fun getOAID(context: Context, getter: IGetter) {
        getter.onOAIDGetError(UnsupportedOperationException("no OAID provider on this device"))
    }

    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** hex digest of [text] by [algorithm] ("SHA-1", "MD5", ...), "" when either is unusable */
    fun calculateHash(text: String?, algorithm: String): String = try {
        MessageDigest.getInstance(algorithm).digest(text.orEmpty().toByteArray())
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        ""
    }

    /** an identifier made of the build's fields: the same on every start of the same device model and build */
    fun getPseudoID(): String = listOf(
        Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.FINGERPRINT
    ).joinToString("|")
}
