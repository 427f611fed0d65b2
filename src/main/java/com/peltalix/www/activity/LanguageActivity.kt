/*
 * Lets the user choose between automatic language, Chinese and English, and applies the choice by
 * restarting the main screen. initView highlights the current selection and wires each button to
 * applyLanguage, which stores the language and the auto flag in LanguageSettings before skipToMain
 * starts MainActivity in a fresh task and finishes this screen.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.app.LanguageSettings
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityLanguageBinding
import com.peltalix.www.utils.CommonUtils
import locale.Language

class LanguageActivity(private val layoutId: Int = R.layout.a_language) : BaseActivity<ActivityLanguageBinding>() {

    override fun getLayoutRes(): Int = layoutId

    override fun initView(savedInstanceState: Bundle?) {
        // Auto mode is checked first, so the stored language is not consulted while it is on; a
        // stored value matching neither Chinese nor English highlights nothing.
        when {
            LanguageSettings.isAutoLanguage() -> bindingView.defaultCheck.setBackgroundResource(R.drawable.g2)
            else -> when (LanguageSettings.getLanguage()) {
                Language.CHINESE.value -> bindingView.chineseCheck.setBackgroundResource(R.drawable.g2)
                Language.ENGLISH.value -> bindingView.englishCheck.setBackgroundResource(R.drawable.g2)
            }
        }

        bindingView.defaultButton.setOnClickListener { selectDefaultLanguage() }
        bindingView.chineseButton.setOnClickListener { selectChinese() }
        bindingView.englishButton.setOnClickListener { selectEnglish() }
    }

    override fun initData() {
    }

    override fun network(index: Int) {
    }

    private fun skipToMain() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // Clearing the task drops the existing back stack, so MainActivity is created anew
            // rather than resumed.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("isSkip", true)
        })
        window.navigationBarColor = CommonUtils.getColorCompat(this, R.color.p)
        finish()
    }

    private fun selectDefaultLanguage() {
        applyLanguage(Language.DEFAULT.value, true)
    }

    private fun selectChinese() = applyLanguage(Language.CHINESE.value, false)

    private fun selectEnglish() = applyLanguage(Language.ENGLISH.value, false)

    private fun applyLanguage(language: String, isAssetsPrefix: Boolean) {
        LanguageSettings.setLanguage(language)
        // isAssetsPrefix is true only for the default choice, so picking Chinese or English
        // switches auto mode off.
        LanguageSettings.setAutoLanguage(isAssetsPrefix)
        skipToMain()
    }
}
