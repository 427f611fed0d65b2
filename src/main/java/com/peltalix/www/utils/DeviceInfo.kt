/*
 * Supplies device, OS and app-version details, opens system settings screens, runs biometric
 * checks and prompts, and stores a hashed device identifier. Most values are lazy properties: each
 * is loaded once on first access through its load function and then served from the cache. The
 * package-derived ones need MyApplication.requireInstance() to give the application when they are
 * first read. The device identifier falls back from OAID to ANDROID_ID to a pseudo ID, and its
 * SHA-1 hash is stored in Hawk under "deviceToken".
 */
package com.peltalix.www.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.VersionedPackage
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.app.MyApplication

object DeviceInfo {

    // 使用 by lazy 属性委托缓存静态属性
    @get:JvmName("versionNameCached") private val versionName: String by lazy { loadVersionName() }

    @get:JvmName("versionCodeCached") private val versionCode: Long by lazy { loadVersionCode() }

    /**
     * Shared by the version name and code loaders, so the package manager is queried only once.
     */
    private val packageInfo: PackageInfo by lazy { loadPackageInfo() }

    @get:JvmName("modelCached") private val model: String by lazy { loadModel() }

    @get:JvmName("osNameCached") private val osName: String by lazy { loadOsName() }

    @get:JvmName("deviceCached") private val device: String by lazy { loadDevice() }

    // Harmony
    private val harmonyOs: Boolean by lazy { checkHarmonyBrand() }

    private val platformVersion: String by lazy { loadPlatformVersion() }


    // 获取 PackageInfo
    private fun loadPackageInfo(): PackageInfo {
        // API 33 added the PackageInfoFlags overload; older levels use the int flags form.
        return if (Build.VERSION.SDK_INT >= 33) {
            MyApplication.requireInstance()
                .packageManager
                .getPackageInfo(
                    MyApplication.requireInstance().packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
        } else if (Build.VERSION.SDK_INT >= 33) {
            MyApplication.requireInstance().packageManager
                .getPackageInfo(VersionedPackage(
                    MyApplication.requireInstance()
                        .packageName, 0L
                ), PackageManager.PackageInfoFlags.of(0))
        } else {
            MyApplication.requireInstance().packageManager
                .getPackageInfo(MyApplication.requireInstance().packageName, 0)
        }
    }

    // Load version code
    private fun loadVersionCode(): Long {
        // From API 28, longVersionCode includes the major version bits; earlier levels widen the
        // int versionCode.
        return if (Build.VERSION.SDK_INT >= 28) {
            getCachedPackageInfo().longVersionCode
        } else {
            getCachedPackageInfo().versionCode.toLong()
        }
    }

    // Load version name
    private fun loadVersionName(): String {
        val versionName = getCachedPackageInfo().versionName
        // Falls back to an empty string when the package info gives no version name.
        return versionName?: ""
    }

    // Load device model
    private fun loadModel(): String {
        return Build.MODEL
    }

    // Load device name
    private fun loadDevice(): String {
        return Build.DEVICE
    }

    // Load OS name with logic for Harmony version
    private fun loadOsName(): String {
        // Yields, for example, "Android 13", or "Harmony " followed by the platform version
        // property.
        return if (isHarmony()) {
            "Harmony " + getHarmonyVersion()
        } else {
            "Android " + Build.VERSION.RELEASE
        }
    }

    // Get Harmony version
    private fun getHarmonyVersion(): String {
        return platformVersion
    }

    private fun getCachedPackageInfo(): PackageInfo {
        return packageInfo
    }

    // Get system property
    @SuppressLint("PrivateApi")
    private fun getSystemProperty(key: String, defaultValue: String): String {
        try {
            // SystemProperties is a hidden class, so its get(String) method is reached by
            // reflection. An empty value gives defaultValue, while any thrown error is printed and
            // gives an empty string.
            val spClz = Class.forName("android.os.SystemProperties")
            val getMethod = spClz.getDeclaredMethod("get", String::class.java)
            val value = getMethod.invoke(spClz, key) as String
            if (TextUtils.isEmpty(value)) {
                return defaultValue
            }
            return value
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    // Load platform version
    private fun loadPlatformVersion(): String {
        return getSystemProperty("hw_sc.build.platform.version", "")
    }

    // Check if it's Harmony OS
    private fun isHarmony(): Boolean {
        return harmonyOs
    }

    // Check if brand is Harmony OS
    private fun checkHarmonyBrand(): Boolean {
        return try {
            // getIdentifier returns 0 when the system has no such resource; getString then throws
            // and the catch reports false.
            val id = Resources.getSystem().getIdentifier("config_os_brand", "string", "android")
            return MyApplication.requireInstance().getString(id) == "harmony"
        } catch (e: Exception) {
            false
        }
    }

    // 以下是提供给外部访问的方法

    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * 检测生物认证硬件是否可用
     */
    fun checkBiometric(context: Context?): Boolean {
        if(context == null) return false
        val biometricManager = BiometricManager.from(context)
        // Asks only about strong biometrics. Each failure status is logged and leads to false;
        // only BIOMETRIC_SUCCESS returns true.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                LogUtils.logTagged("BiometricManager====>", "有生物认证硬件并设置了生物特征")
                return true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                LogUtils.logTagged("BiometricManager====>", "没有生物认证硬件")
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                LogUtils.logTagged("BiometricManager====>", "生物认证硬件未启用")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                LogUtils.logTagged("BiometricManager====>", "生物认证硬件未设置生物特征")
            }

            else -> {
                LogUtils.logTagged("BiometricManager====>", "未知错误")
            }
        }
        return false
    }

    fun openNotificationSettings(activity: Activity) {
        val intent = Intent().apply {
            // Opens this app's notification settings page; the package extra tells the settings
            // screen which app to show.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
        }
        activity.startActivity(intent)
    }


    fun saveDeviceToken() {

        // OAID is fetched asynchronously, so in that branch "deviceToken" is written later from
        // DeviceIdCallback, not before this call returns. The other branches write it right away,
        // and every path stores a SHA-1 hash rather than the raw identifier.
        if (DeviceID.supportedOAID(MyApplication.requireInstance())) {
        // 异步获取设备唯一标识、（国内）广告标识符
        DeviceID.getOAID(MyApplication.requireInstance(), DeviceIdCallback())

        } else {
            //如果无法获取 OAID，则尝试使用 ANDROID_ID 作为替代设备标识
            val androidId = DeviceID.getAndroidID(MyApplication.requireInstance() )
            // A null or blank ANDROID_ID falls through to DeviceID.getPseudoID().
            if (androidId != null && androidId.isNotBlank()) {
                val sha1AndroidId = DeviceID.calculateHash(androidId, "SHA-1")
                LogUtils.log("----------sha1AndroidId:$sha1AndroidId")
                Hawk.put("deviceToken", sha1AndroidId)
            } else {
                // 如果 ANDROID_ID 也无法获取或是空值或者空白字符串，则使用自定义标识
                val sha1CustomId = DeviceID.calculateHash(DeviceID.getPseudoID(), "SHA-1")
                LogUtils.log("----------sha1CustomId2:$sha1CustomId")
                Hawk.put("deviceToken", sha1CustomId)
            }
        }
    }
    /**
     * 设备标识符获取回调
     *
     * 成功时保存 OAID 的 SHA-1；失败时改用 ANDROID_ID，若也取不到则使用自定义标识。
     */
    private class DeviceIdCallback : IGetter {
        override fun onOAIDGetComplete(result: String) {
            // Runs on success; only the hash of the OAID is stored, never the OAID itself.
            val sha1OaId = DeviceID.calculateHash(result, "SHA-1")
            LogUtils.log("----------sha1OaId:$sha1OaId")
            Hawk.put("deviceToken", sha1OaId)
        }
        override fun onOAIDGetError(error: Exception) {
            // Same ANDROID_ID-then-pseudo-ID fallback as the non-OAID branch of saveDeviceToken.
            val androidId = DeviceID.getAndroidID(MyApplication.requireInstance() )
            if (androidId != null && androidId.isNotBlank()) {
                val sha1AndroidId = DeviceID.calculateHash(androidId, "SHA-1")
                LogUtils.log("----------sha1AndroidId:$sha1AndroidId")
                Hawk.put("deviceToken", sha1AndroidId)
            } else {
                val sha1CustomId = DeviceID.calculateHash(DeviceID.getPseudoID(), "SHA-1")
                LogUtils.log("----------sha1CustomId1:$sha1CustomId")
                Hawk.put("deviceToken", sha1CustomId)
            }

        }
    }


    /**
     *------------------ 生物识别，指纹------------------
     *
     */

    fun showBiometricPrompt(
        activity: FragmentActivity?,
        buttonStr: String,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        if(activity == null) return
        // With only BIOMETRIC_STRONG allowed, AndroidX requires a negative button, which buttonStr
        // supplies. A null activity shows nothing.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.u0))
            .setDescription(activity.getString(R.string.f))
            .setNegativeButtonText(buttonStr)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        // Authentication callbacks run on the activity's main-thread executor.
        val biometricPrompt = BiometricPrompt(
            activity, ContextCompat.getMainExecutor(activity), callback)

        biometricPrompt.authenticate(promptInfo)
    }


    fun openAppDetailsSettings(activity: Activity) {
        val intent = Intent().apply {
            // NEW_TASK plus a package: URI opens the details page for this app.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    // 添加兼容处理
    fun openAppSettingsWithFallback(activity: Activity) {
        try {
            // If startActivity throws, for instance because no activity handles the intent, the
            // general settings screen opens instead.
            openAppDetailsSettings(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            openSystemSettings(activity)
        }
    }

    fun openSystemSettings(activity: Activity) {
        // Errors are printed and swallowed, so a missing settings screen leaves the caller
        // unaffected.
        try {
            val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    // Get versionCode
    fun getVersionCode(): Long {
        return versionCode
    }

    // Get versionName
    fun getVersionName(): String {
        return versionName
    }

    fun getBrand(): String {
        // Read from Build on each call, unlike the cached values.
        return Build.BRAND
    }

    fun getModel(): String {
        return model
    }

    fun getDevice(): String {
        return device
    }

    // 获取系统版本
    fun getOsName(): String {
        return osName
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        // Checks the app-level notification switch through the application context.
        return NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
    }
}
