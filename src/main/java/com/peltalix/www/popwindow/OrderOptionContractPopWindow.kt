/*
 * Shows a full-width bottom sheet whose only behaviour of its own is closing from its close
 * button, with a public binding so callers fill in the content. It slides up from the bottom in
 * 200 ms and leaves the same way, over a transparent background with the overlay mask on.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.databinding.OrderOptionContractBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class OrderOptionContractPopWindow(context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Set in init before binding is first accessed, since createBinding reads it to get the
     * inflater.
     */
    private val context: Context
    val binding: OrderOptionContractBinding by lazy {
        createBinding(this)
    }

    private fun createBinding(orderOptionContractPopWindow: OrderOptionContractPopWindow): OrderOptionContractBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(orderOptionContractPopWindow.context),
            R.layout.pop_order_option_contract,
            null,
            false
        )
    }

    init {
        this.context = context
        setContentView(binding.root)
        setOutSideTouchable(true)
        // Outside taps do not close the sheet; the close button or a caller's dismiss call does.
        setOutSideDismiss(false)
        setBackgroundColor(Color.parseColor("#00000000"))
        setPopupGravity(Gravity.BOTTOM)
        setOverlayMask(true)
        binding.btnClose.setOnClickListener { view -> onCloseClick(view) }
    }

    /**
     * The clicked view is ignored; any click routed here closes the sheet.
     */
    private fun onCloseClick(view: View?) {
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                    .duration(200L)
                    .from(Direction.BOTTOM)
            )
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                    .duration(200L)
                    .from(Direction.IDLE)
                    .to(Direction.BOTTOM)
            )
            .toDismiss()
    }
}
