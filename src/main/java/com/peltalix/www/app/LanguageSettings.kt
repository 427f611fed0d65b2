package com.peltalix.www.app

import android.text.TextUtils
import com.orhanobut.hawk.Hawk
import language.Language

object LanguageSettings {
    private const val languageKey = "LANG_STRING"
    private const val autoLanguageKey = "LANG_AUTO"

    @JvmStatic
    var language: String = Hawk.get(languageKey, Language.CHINESE.code)
        set(value) {
            field = value

            Hawk.put(
                languageKey,
                if (TextUtils.isEmpty(value) ||
                    value.contains("en")
                ) "en" else value
            )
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
