/*
 * Switch for settings rows: checkRadio sets the state, the click listener reports the state after
 * the click, and rows without a thumb never toggle.
 */
package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * <P>设置项开关：checkRadio 设置状态，用户点击切换时回调 open / close</P>
 */
class SettingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Switch(context, attrs) {

    interface OnSwitchCallback {
        fun open()
        fun close()
    }

    fun checkRadio(check: Boolean) {
        isChecked = check
    }

    fun setSwitchClickRun(callback: OnSwitchCallback) {
        // Switch's performClick toggles before calling this listener, so isChecked is already the
        // new state. With a null thumb, toggle is skipped and the unchanged state is reported.
        setOnClickListener { if (isChecked) callback.open() else callback.close() }
    }

    // 没有开关的设置项（布局里 thumb 为 @null）点击只打开页面，不切换状态
    override fun toggle() {
        if (thumbDrawable != null) super.toggle()
    }

    // 设备没有可用的指纹时开关不可操作
    fun setFinger(noFinger: Boolean) {
        isEnabled = !noFinger
    }
}
