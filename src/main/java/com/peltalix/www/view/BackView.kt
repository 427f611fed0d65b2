/*
 * Text view labelled with the back string that finishes its hosting Activity when clicked, unless
 * a caller replaces the click listener.
 */
package com.peltalix.www.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.peltalix.www.R

/**
 * <P>标题栏返回按钮：点击关闭所在页面（页面可另设点击事件）；它的字是“返回”</P>
 */
class BackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setText(R.string.button_back)
        gravity = Gravity.CENTER
        setOnClickListener { findActivity(getContext())?.finish() }
    }

    /**
     * Unwraps ContextWrapper layers, such as theme wrappers, until an Activity appears; when none
     * exists it returns null and the click does nothing.
     */
    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
