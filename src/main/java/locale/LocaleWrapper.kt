/*
 * Wraps a Context in a copy of its configuration whose locale follows the stored language code.
 * Codes that match no Language entry are handled like the system-language option.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * <P>按所选语言包装 Context：返回的 Context 的资源使用该语言</P>
 * <P>用于 Activity.attachBaseContext；[Language.DEFAULT] 用系统语言</P>
 */
object LocaleWrapper {

    /** <P>返回资源语言为 [language]（[Language.code]）的 Context</P> */
    @JvmStatic
    fun wrap(context: Context, language: String): Context {
        // The current configuration is copied, so only the locale differs from the wrapped
        // Context.
        val locale = localeOf(Language.entries.firstOrNull { it.code == language } ?: Language.DEFAULT)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** <P>语言对应的 Locale</P> */
    private fun localeOf(language: Language): Locale = when (language) {
        Language.CHINESE -> Locale.SIMPLIFIED_CHINESE
        Language.ENGLISH -> Locale.ENGLISH
        Language.DEFAULT -> systemLocale()
    }

    /** <P>系统当前的首选语言（不受应用内语言设置影响）</P> */
    private fun systemLocale(): Locale {
        // Resources.getSystem is used so the locale comes from the device, not from a
        // configuration the app has already overridden.
        val locales = Resources.getSystem().configuration.locales
        // An empty locale list falls back to the JVM default locale.
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}
