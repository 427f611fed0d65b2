/*
 * A small centred pop-up, drawn over a dimming mask, that collects a number for a chosen period
 * and sends the taps on its buttons to a caller. Constructing it inflates the layout, sets it as
 * the content, turns on keyboard handling for the input field and registers this object as the
 * click handler for three views. setPeriod must be called before showing to fill the two text
 * views for the chosen period. onClick passes each tap to the optional OnPeriodListener, based on
 * the tapped view's id.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.databinding.DataBindingUtil

import com.peltalix.www.R
import com.peltalix.www.databinding.AddKlinePeriodBinding

import razerdp.basepopup.BasePopupWindow

class AddKlinePeriodPopWindow(private val context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    View.OnClickListener {

    /**
     * Inflated lazily, but first read in init by setContentView, so the binding exists once the
     * constructor returns.
     */
    val binding: AddKlinePeriodBinding by lazy { inflateBinding(this) }

    val popupContext: Context
        get() = context

    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)
        setKeyboardAdaptive(true)
        // The library opens the soft keyboard for inputEdit when the pop-up shows, and
        // keyboard-adaptive mode moves the pop-up so the keyboard does not cover it.
        setAutoShowKeyboard(binding.inputEdit, true)

        binding.cancelButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.secondFrame.setOnClickListener(this)
    }

    override fun onCreateDismissAnimation(): Animation {
        // Shrinks from full size to nothing around the view's centre (pivots at 0.5 relative to
        // itself), over 300 ms.
        val scaleAnimation =
            ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        scaleAnimation.duration = 300
        return scaleAnimation
    }

    override fun onCreateShowAnimation(): Animation {
        // The reverse of the dismiss animation: it grows from zero to full size around the centre,
        // over 300 ms.
        val alphaAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        alphaAnimation.duration = 300
        return alphaAnimation
    }

    /**
     * Each code from 1 to 6 picks a label for secondFrame and a range hint that is passed as the
     * format argument of R.string.K5 into firstFrame; for example, period 3 sets warning to
     * "1-24". Any other code sets the label to an empty string and formats an empty hint.
     */
    fun setPeriod(period: Int) {
        val num: String
        val warning: String
        when (period) {
            1 -> {
                num = context.getString(R.string.j6)
                warning = context.getString(R.string.c)
            }
            2 -> {
                num = context.getString(R.string.K3)
                warning = "1-180"
            }
            3 -> {
                num = context.getString(R.string.o2)
                warning = "1-24"
            }
            4 -> {
                num = context.getString(R.string.I0)
                warning = "1-500"
            }
            5 -> {
                num = context.getString(R.string.b8)
                warning = "1-100"
            }
            6 -> {
                num = context.getString(R.string.W3)
                warning = "1-100"
            }
            else -> {
                num = ""
                warning = ""
            }
        }
        binding.secondFrame.text = num
        binding.firstFrame.text = context.getString(R.string.K5, warning)
    }

    /**
     * Goes by the view's id. An id that is none of the three listed, or a null listener, makes the
     * tap do nothing.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.q0 -> listener?.cancel()
            R.id.d -> listener?.onConfirm()
            R.id.z8 -> listener?.type()
        }
    }

    var listener: OnPeriodListener? = null

    interface OnPeriodListener {
        fun cancel()
        fun onConfirm()
        fun type()
    }

    companion object {
        private fun inflateBinding(popWindow: AddKlinePeriodPopWindow): AddKlinePeriodBinding {
            val layoutInflater = LayoutInflater.from(popWindow.context)
            // Inflated with no parent and attachToRoot false; setContentView in init then supplies
            // the container.
            return DataBindingUtil.inflate(layoutInflater, R.layout.pop_add_kline_period, null, false)
        }
    }
}
