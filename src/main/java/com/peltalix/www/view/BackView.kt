package com.peltalix.www.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.peltalix.www.R

/**
 * <P>标题栏返回按钮：点击关闭所在页面（页面可另设点击事件）</P>
 */
class BackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        setImageResource(R.drawable.A0)
        setOnClickListener { findActivity(getContext())?.finish() }
    }

    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
