/*
 * Menu item text that can append a dot marker. The base label is captured lazily at the first
 * setUnreadCount call, so repeated calls never stack dots.
 */
package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * <P>侧边栏菜单项</P>
 */
class DrawerRightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private val label: CharSequence by lazy { text }

    /** <P>有未读时在菜单名后显示红点</P> */
    fun setUnreadCount(unread: Boolean) {
        text = if (unread) "$label ●" else label
    }
}
