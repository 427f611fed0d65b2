/*
 * Pairs a captcha image identifier with its image code; both default to empty strings.
 */
package com.peltalix.www.bean

data class CaptchaImageCodeBean(
    val imageId: String = "",
    val imageCode: String = ""
)
