/*
 * A centred loading popup whose whole view is built in code: a rounded, translucent dark panel
 * holding an indeterminate spinner above a hidden text line. setViewText fills that text line by
 * its id and shows it only for non-empty text. Taps outside do not close the popup, so it stays
 * until the caller dismisses it.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * <P>加载中弹窗：居中的转圈进度条，下方一行提示文字（id 为 R.id.L1，无文字时不显示）</P>
 * <P>由 BaseActivity.showProgressDialog / progressDialogText / dismissProgressDialog 使用</P>
 */
class ProgressPopWindow(context: Context) : BasePopupWindow(
    context,
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        setContentView(createContentView(context))
        setPopupGravity(Gravity.CENTER)
        // 加载过程中点击外部不关闭
        setOutSideDismiss(false)
    }

    /**
     * <P>设置内容中 id 为 [viewId] 的文字控件的文字；文字为空时隐藏该控件</P>
     */
    fun setViewText(text: CharSequence?, @IdRes viewId: Int) {
        // findViewById may return null or a view that is not a TextView; in either case nothing
        // happens.
        val view: View? = findViewById(viewId)
        if (view is TextView) {
            view.text = text
            // Null and empty both hide the line, so no blank gap is left under the spinner.
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** <P>dp 转像素</P> */
    private fun dp(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    /** <P>圆角深色底：进度条 + 提示文字</P> */
    private fun createContentView(context: Context): View {
        // dp adds 0.5 before truncating, so 12dp at density 2.625 is 31.5 and becomes 32 px.
        val padding = dp(context, 20f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Keeps the panel at least 100dp wide even when the text is short or hidden.
            minimumWidth = dp(context, 100f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                // The CC alpha byte makes the dark fill partly see-through.
                setColor(Color.parseColor("#CC202020"))
                cornerRadius = dp(context, 8f).toFloat()
            }
            addView(
                ProgressBar(context).apply { isIndeterminate = true },
                LinearLayout.LayoutParams(dp(context, 40f), dp(context, 40f))
            )
            addView(
                TextView(context).apply {
                    // Given R.id.L1 so that setViewText(text, R.id.L1) finds it. It starts GONE
                    // until text is set.
                    id = R.id.L1
                    setTextColor(Color.WHITE)
                    textSize = 14f
                    gravity = Gravity.CENTER
                    visibility = View.GONE
                },
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(context, 12f) }
            )
        }
    }
}
