/*
 * Presents a bottom sheet of six on/off switches for chart line layers and forwards each toggle to
 * an optional SwitchListener as a type number from 1 to 6. The switches start from the app-level
 * flags (chartLine, chooseLine and the rest), read once at construction; later changes to those
 * flags show up only in a new popup or through setSwitchState. The hide-all and show-all buttons
 * flip every switch and send one listener call with a null type, the same null that setSwitchState
 * uses to mean all switches.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.app.chartLine
import com.peltalix.www.app.chartWarningLine
import com.peltalix.www.app.chooseLine
import com.peltalix.www.app.positionLine
import com.peltalix.www.app.regisLine
import com.peltalix.www.app.stopProfitLossLine
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.databinding.PopupSettingBinding
import com.peltalix.www.view.SettingTextView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class SettingPopup(private val context: Context, val listener: SwitchListener? = null) :
    BasePopupWindow(context, -2, -1), View.OnClickListener {
    /**
     * Public so callers can reach the switch views directly; inflated lazily on its first use in
     * init.
     */
    val binding: PopupSettingBinding by lazy { inflateBinding(this) }

    init {
        setContentView(binding.root);
        setOverlayStatusbar(false)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        // #00000000 has alpha 0, so the background color set here is fully transparent.
        setBackgroundColor(Color.parseColor("#00000000"))
        setOverlayMask(true)
        // Each switch starts from its app-level flag, and these calls run before the switch
        // callbacks below are attached.
        binding.stChartLine.checkRadio(chartLine)
        binding.stChooseLine.checkRadio(chooseLine)
        binding.stStopProfitLossLine.checkRadio(stopProfitLossLine)
        binding.stPositionLine.checkRadio(positionLine)
        binding.stChartWarningLine.checkRadio(chartWarningLine)
        binding.stRegisLine.checkRadio(regisLine)
        binding.ivClose.setOnClickListener(this)
        binding.tvHideAll.setOnClickListener(this)
        binding.tvShowAll.setOnClickListener(this)
        // The callbacks map each switch to a fixed type number: chart 1, choose 2,
        // stop-profit-loss 3, position 4, chart warning 5, regis 6. setSwitchState relies on the
        // same order.
        binding.stChartLine.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                listener?.show(1)
            }

            override fun close() {
                listener?.hide(1)
            }
        })
        binding.stChooseLine.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                listener?.show(2)
            }

            override fun close() {
                listener?.hide(2)
            }
        })
        binding.stStopProfitLossLine.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                listener?.show(3)
            }

            override fun close() {
                listener?.hide(3)
            }
        })
        binding.stPositionLine.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                listener?.show(4)
            }

            override fun close() {
                listener?.hide(4)
            }
        })
        binding.stChartWarningLine.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                listener?.show(5)
            }

            override fun close() {
                listener?.hide(5)
            }
        })
        binding.stRegisLine.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                listener?.show(6)
            }

            override fun close() {
                listener?.hide(6)
            }
        })
    }

    private fun inflateBinding(c: SettingPopup): PopupSettingBinding {
        val inflated =
            DataBindingUtil.inflate<PopupSettingBinding>(LayoutInflater.from(c.context), R.layout.pop_draw_line_setting, null, false)
        return inflated
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.IDLE).to(Direction.BOTTOM)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.BOTTOM)).toShow()
    }

    /**
     * Only ids S1, g and h are handled, and only S1 dismisses, so the two bulk actions leave the
     * sheet open.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.S1 -> {
                dismiss()
            }
            R.id.g -> {
                binding.stChartLine.checkRadio(false)
                binding.stChooseLine.checkRadio(false)
                binding.stStopProfitLossLine.checkRadio(false)
                binding.stPositionLine.checkRadio(false)
                binding.stChartWarningLine.checkRadio(false)
                binding.stRegisLine.checkRadio(false)
                // Called with no argument, so the listener receives type null for all lines at
                // once rather than one switch number.
                listener?.hide()
            }
            R.id.h -> {
                binding.stChartLine.checkRadio(true)
                binding.stChooseLine.checkRadio(true)
                binding.stStopProfitLossLine.checkRadio(true)
                binding.stPositionLine.checkRadio(true)
                binding.stChartWarningLine.checkRadio(true)
                binding.stRegisLine.checkRadio(true)
                listener?.show()
            }
        }
    }

    /** K-line period chosen for the chart lines (set by the detail screen's period picker). */
    var klinePeriod: KlinePeriodBean? = null

    /** Sets the switch of line [index] (1..6, in the order of the listener's types); null = all of them. */
    fun setSwitchState(on: Boolean, index: Int?) {
        // The order must match the type numbers sent by the callbacks in init, because index n
        // selects element n - 1.
        val switches = listOf(
            binding.stChartLine, binding.stChooseLine, binding.stStopProfitLossLine,
            binding.stPositionLine, binding.stChartWarningLine, binding.stRegisLine
        )
        // For example, index 3 reaches element 2, the stop-profit-loss switch. An index of 0, 7 or
        // a negative value gives null from getOrNull and changes nothing. This method only sets
        // switch states and does not call the listener itself.
        if (index == null) switches.forEach { it.checkRadio(on) }
        else switches.getOrNull(index - 1)?.checkRadio(on)
    }

    /** Keeps the K-line period the detail screen picked. */
    fun updateKlinePeriod(period: KlinePeriodBean?) {
        klinePeriod = period
    }

    /**
     * type is 1 to 6 for a single switch, or null (the default) for the bulk show-all and hide-all
     * actions.
     */
    interface SwitchListener {
        fun show(type:Int?=null)
        fun hide(type:Int?=null)
    }
}
