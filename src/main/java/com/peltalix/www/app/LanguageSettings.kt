/*
 * Holds the chosen language and an auto-language flag. Each is read from Hawk once, when the
 * object is first used, and written back on every change.
 */
package com.peltalix.www.app

import android.text.TextUtils
import com.orhanobut.hawk.Hawk
import locale.Language

object LanguageSettings {
    private const val languageKey = "LANG_STRING"
    private const val autoLanguageKey = "LANG_AUTO"

    @JvmStatic
    @get:JvmName("languageValue")
    @set:JvmName("languageValue")
    var language: String = Hawk.get(languageKey, Language.CHINESE.code)
        set(value) {
            field = value

            // The stored form can differ from the field: a value that contains "en", such as
            // "en-US", is saved as "en". The field keeps "en-US" until the object is next loaded
            // and reads "en".
            Hawk.put(
                languageKey,
                if (TextUtils.isEmpty(value) ||
                    value.contains("en")
                ) "en" else value
            )
        }

    /** <P>所选语言，同 [language]</P> */
    @JvmStatic
    fun getLanguage(): String = language

    /** <P>保存所选语言，同 [language]</P> */
    @JvmStatic
    fun setLanguage(value: String) {
        language = value
    }

    private var autoLanguage: Boolean = Hawk.get(autoLanguageKey, true)

    @JvmStatic
    fun setAutoLanguage(value: Boolean) {
        autoLanguage = value
        Hawk.put(autoLanguageKey, value)
    }

    @JvmStatic
    fun clearLanguagePrefs() {
        Hawk.delete(languageKey)
        Hawk.delete(autoLanguageKey)
    }

    /** 是否自动设置语言 */
    @JvmStatic
    fun isAutoLanguage() = autoLanguage
}
