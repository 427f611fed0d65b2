/*
 * Reads and writes theme choices in Hawk on every access, with no in-memory copy. It also reports
 * the system night mode from the app configuration.
 */
package com.peltalix.www.app

import android.content.res.Configuration
import com.orhanobut.hawk.Hawk
import com.peltalix.www.utils.DeviceInfo

object ThemeSettings {
    private const val intThemeKey = "THEME_INT"
    private const val autoThemeKey = "THEME_AUTO"

    @JvmStatic
    var isAutoTheme: Boolean
        get() = Hawk.get(autoThemeKey, true) && DeviceInfo.isAndroidQOrLater()
        set(value) {
            Hawk.put(autoThemeKey, value && DeviceInfo.isAndroidQOrLater())
        }

    @JvmStatic
    @set:JvmName("themeModeValue")
    var themeMode: Int
        get() {
            return Hawk.get(intThemeKey, Configuration.UI_MODE_NIGHT_UNDEFINED)
        }
        set(value) = setThemeMode(value)

    @JvmStatic
    fun setThemeMode(mode: Int) {
        Hawk.put(intThemeKey, mode)
    }

    val systemThemeMode: Int
        get() {
            val currentNightMode = MyApplication.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Night mode on maps to 0, and any other mode, undefined included, maps to 1.
            return when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    0
                }

                else -> {
                    1
                }
            }
        }

    @JvmStatic
    fun clearThemeMode() {
        Hawk.delete(intThemeKey)
    }
}
