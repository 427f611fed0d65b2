/*
 * Shows a centered alert listing which price or gain thresholds of a WarningBean the cached quote
 * for its contract has crossed. showWarning reads the quote from QuoteCache, appends one line per
 * crossed threshold to messageBuilder and displays the whole builder. The builder is cleared only
 * in onDismiss, so several calls while the window is open pile their lines into one message. A
 * click on the button dismisses it, and both animations scale from the center over 300 ms.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.PopWarningBinding
import com.peltalix.www.utils.CommonUtils
import razerdp.basepopup.BasePopupWindow

class WarningPopWindow(val context: Context) :
    BasePopupWindow(context, WRAP_CONTENT, WRAP_CONTENT), View.OnClickListener {


    private val binding: PopWarningBinding by lazy {
        DataBindingUtil.inflate<PopWarningBinding>(LayoutInflater.from(context), R.layout.pop_warning, null, false)
    }

    /**
     * Kept across showWarning calls; its content lasts until onDismiss clears it.
     */
    private val messageBuilder: StringBuilder by lazy { StringBuilder() }

    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)

        binding.popWaBtn.setOnClickListener(this)
    }


    override fun onCreateDismissAnimation(): Animation {
        val anim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.setDuration(300)
        return anim
    }

    override fun onCreateShowAnimation(): Animation {
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.setDuration(300)
        return anim
    }

    override fun onClick(v: View) {
        dismiss()
    }

    fun showWarning(bean: WarningBean) {
        // A null contractCode becomes an empty key. If no quote or no data is cached, the method
        // returns without touching the text.
        val marketBean = QuoteCache.getQuote(bean.contractCode.orEmpty())
        val marketData = marketBean?.data
        if (marketData != null) {


            // A threshold of 0.0 is skipped. For example, warningUpPrice 100 with marketData.lp
            // 101 appends the up line, while warningDownPrice 0.0 adds nothing.
            if (bean.warningUpPrice != 0.0 && marketData.lp >= bean.warningUpPrice) {
                // A newline goes in only when text already exists, so the first line has no
                // leading break.
                if (messageBuilder.isNotBlank()) {
                    messageBuilder.append("\n")
                }
                // The threshold is formatted with marketData.py as its scale and placed after the
                // formatted label.
                messageBuilder.append(CommonUtils.getFormattedString(context, R.string.j9, bean.name) + CommonUtils.formatWithScale(bean.warningUpPrice, marketData.py))
            }
            if (bean.warningDownPrice != 0.0 && marketData.lp <= bean.warningDownPrice) {
                if (messageBuilder.isNotBlank()) {
                    messageBuilder.append("\n")
                }
                messageBuilder.append(CommonUtils.getFormattedString(context, R.string.k9, bean.name) + CommonUtils.formatWithScale(bean.warningDownPrice, marketData.py))
            }
            if (bean.warningUpGain != 0.0 && marketData.crt >= bean.warningUpGain) {
                if (messageBuilder.isNotBlank()) {
                    messageBuilder.append("\n")
                }
                // Gain lines append the raw Double threshold after the name and the label.
                messageBuilder.append(bean.name).append(context.getString(R.string.lb) + ':').append(bean.warningUpGain)
            }
            if (bean.warningDownGain != 0.0 && marketData.crt <= bean.warningDownGain) {
                if (messageBuilder.isNotBlank()) {
                    messageBuilder.append("\n")
                }
                messageBuilder.append(bean.name).append(context.getString(R.string.mb) + ':').append(bean.warningDownGain)
            }

            // When nothing was crossed, the view still receives the builder, which is empty unless
            // earlier calls filled it.
            binding.popWaValue.text = messageBuilder
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        messageBuilder.clear()
    }
}
