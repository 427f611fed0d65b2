/*
 * Text view that swaps between two background drawables according to isCheck, with the starting
 * state and both drawables read from XML attributes.
 */
package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.peltalix.www.R

class SelectTextView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatTextView(mContext, attrs) {

    private var selectBg = 0
    private var unSelectBg = 0

    var isCheck: Boolean = false
        set(value) {
            // Assigning the same value does nothing, so the background is reset only on a real
            // change.
            if (field != value) {
                field = value
                updateDrawableState()
            }
        }

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.SelectTextView)
            try {
                isCheck = ta.getBoolean(R.styleable.SelectTextView_isCheck, false)
                selectBg = ta.getResourceId(R.styleable.SelectTextView_selectBg, R.drawable.S) // 选中背景
                unSelectBg = ta.getResourceId(R.styleable.SelectTextView_unSelectBg, R.drawable.S) // 未选中背景
            } finally {
                ta.recycle()
            }
        }
        // The isCheck setter can run before both resource ids are read, so the background is
        // applied again here with the loaded ids; without attributes both ids stay 0 and the
        // background is cleared.
        updateDrawableState()
    }

    private fun updateDrawableState() {
        // ✅ 用背景样式切换
        setBackgroundResource(if (isCheck) selectBg else unSelectBg)
    }
}
