/*
 * Shows a custom numeric keypad as a bottom popup and turns each key tap into a call on a
 * KeyboardEditListener. The constructor inflates the layout, sets up the popup and sends the
 * clicks of every key to onClick, which maps the view id to one listener method. The popup never
 * edits text itself, so the caller owns the value and pushes it back through setContent.
 * updateButtonVisibility chooses which optional keys a numeric mode shows.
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
import com.peltalix.www.databinding.KeyboardEditBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class KeyboardEditPopWindow(context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), View.OnClickListener {

    /**
     * Assigned first in init because createBinding reads this property for the inflater; touching
     * binding before this line would read it before it is set.
     */
    private val context: Context
    /**
     * Inflated on first access, which is the setContentView call in init; every later method
     * reuses the same instance.
     */
    private val binding: KeyboardEditBinding by lazy {
        createBinding(this)
    }

    /**
     * Inflates with no parent and without attaching, so the root is attached only when the popup
     * takes it through setContentView.
     */
    private fun createBinding(keyboardEditPopWindow: KeyboardEditPopWindow): KeyboardEditBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(keyboardEditPopWindow.context),
            R.layout.pop_keyboard_edit,
            null,
            false
        )
    }

    init {
        this.context = context
        setContentView(binding.root)
        // Outside touches are allowed but do not dismiss the pad; closing is left to the close key
        // or to code that calls dismiss.
        setOutSideTouchable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setKeyboardAdaptive(true)
        // An ARGB value with zero alpha, so the popup adds no background colour behind the
        // inflated layout.
        setBackgroundColor(Color.parseColor("#00000000"))
        setOverlayMask(true)
        // Every key shares this popup as its click listener; a key added to the layout needs both
        // a line here and a branch in onClick, or its taps are ignored.
        binding.btn1.setOnClickListener(this)
        binding.btn2.setOnClickListener(this)
        binding.btn3.setOnClickListener(this)
        binding.btn4.setOnClickListener(this)
        binding.btn5.setOnClickListener(this)
        binding.btn6.setOnClickListener(this)
        binding.btn7.setOnClickListener(this)
        binding.btn8.setOnClickListener(this)
        binding.btn9.setOnClickListener(this)
        binding.btn0.setOnClickListener(this)
        binding.btnPoint.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.btnFull.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        binding.btnToggle.setOnClickListener(this)
        binding.btnPercent.setOnClickListener(this)
        binding.btnDecrease.setOnClickListener(this)
        binding.btnMin.setOnClickListener(this)
        binding.btnIncrease.setOnClickListener(this)
        binding.btnMax.setOnClickListener(this)
        binding.btnHalf.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
    }

    /**
     * Receives every key event; while it is null, taps on all keys except close do nothing, and
     * close still dismisses the popup.
     */
    var listener: KeyboardEditListener? = null

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                    .duration(200L)
                    .from(Direction.BOTTOM)
            )
            .toShow()
    }

    /**
     * Moves from the resting position back down to the bottom over 200 ms, mirroring the show
     * animation.
     */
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

    /**
     * Only replaces the displayed text and calls no listener, so the caller must send the new
     * value after each key event it handles.
     */
    fun setContent(content: String) {
        binding.tvEdit.setText(content)
    }

    // Modes other than 0, 1, 2, 4 and 5 leave the keys as they are.
    fun updateButtonVisibility(mode: Int) {
        // Each listed mode writes every optional key, so the result does not depend on the
        // previous mode, except btnClose: only mode 5 sets it, so it stays visible after a later
        // switch. For example, mode 2 hides the percent and decrease keys and keeps the point,
        // mode 4 does the same and also shows layoutExtra, and mode 1 hides the point too.
        when (mode) {
            0 -> {
                binding.layoutPercent.visibility = View.VISIBLE
                binding.btnPercent.visibility = View.VISIBLE
                binding.spacePercent.visibility = View.VISIBLE
                binding.btnDecrease.visibility = View.VISIBLE
                binding.spaceDecrease.visibility = View.VISIBLE
                binding.btnPoint.visibility = View.VISIBLE
                binding.spacePoint.visibility = View.VISIBLE
                binding.layoutExtra.visibility = View.GONE
            }
            1 -> {
                binding.layoutPercent.visibility = View.GONE
                binding.btnPercent.visibility = View.GONE
                binding.spacePercent.visibility = View.GONE
                binding.btnDecrease.visibility = View.GONE
                binding.spaceDecrease.visibility = View.GONE
                binding.btnPoint.visibility = View.GONE
                binding.spacePoint.visibility = View.GONE
                binding.layoutExtra.visibility = View.GONE
            }
            2 -> {
                binding.layoutPercent.visibility = View.GONE
                binding.btnPercent.visibility = View.GONE
                binding.spacePercent.visibility = View.GONE
                binding.btnDecrease.visibility = View.GONE
                binding.spaceDecrease.visibility = View.GONE
                binding.btnPoint.visibility = View.VISIBLE
                binding.spacePoint.visibility = View.VISIBLE
                binding.layoutExtra.visibility = View.GONE
            }
            4 -> {
                binding.layoutPercent.visibility = View.GONE
                binding.btnPercent.visibility = View.GONE
                binding.spacePercent.visibility = View.GONE
                binding.btnDecrease.visibility = View.GONE
                binding.spaceDecrease.visibility = View.GONE
                binding.btnPoint.visibility = View.VISIBLE
                binding.spacePoint.visibility = View.VISIBLE
                binding.layoutExtra.visibility = View.VISIBLE
            }
            5 -> {
                binding.layoutPercent.visibility = View.GONE
                binding.btnPercent.visibility = View.GONE
                binding.spacePercent.visibility = View.GONE
                binding.btnDecrease.visibility = View.GONE
                binding.spaceDecrease.visibility = View.GONE
                binding.btnPoint.visibility = View.VISIBLE
                binding.spacePoint.visibility = View.VISIBLE
                binding.layoutExtra.visibility = View.GONE
                binding.btnClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Digits and the point arrive as one-character strings through onDigit, every other key has
     * its own method, and dismiss is called after the popup has begun closing.
     */
    interface KeyboardEditListener {
        fun onDigit(digit: String)
        fun onBackspace()
        fun onClear()
        fun onSubmit()
        fun onFull()
        fun onReset()
        fun onConfirm()
        fun onCommit()
        fun onToggle()
        fun onPercent()
        fun onDecrease()
        fun onMin()
        fun onIncrease()
        fun onMax()
        fun onHalf()
        fun dismiss()
    }

    /**
     * Dispatches by view id; data binding turns ids such as btn_point into binding names such as
     * btnPoint. Ids not listed have no effect.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.btn_1 -> {
                // Keys send characters, not numbers, so the listener can append them; tapping 1,
                // the point and 5 sends "1", "." and "5".
                listener?.onDigit("1")
            }
            R.id.btn_2 -> {
                listener?.onDigit("2")
            }
            R.id.btn_3 -> {
                listener?.onDigit("3")
            }
            R.id.btn_4 -> {
                listener?.onDigit("4")
            }
            R.id.btn_5 -> {
                listener?.onDigit("5")
            }
            R.id.btn_6 -> {
                listener?.onDigit("6")
            }
            R.id.btn_7 -> {
                listener?.onDigit("7")
            }
            R.id.btn_8 -> {
                listener?.onDigit("8")
            }
            R.id.btn_9 -> {
                listener?.onDigit("9")
            }
            R.id.btn_0 -> {
                listener?.onDigit("0")
            }
            R.id.btn_point -> {
                listener?.onDigit(".")
            }
            R.id.btn_delete -> {
                listener?.onBackspace()
            }
            R.id.btn_clear -> {
                listener?.onClear()
            }
            R.id.btn_submit -> {
                listener?.onSubmit()
            }
            R.id.btn_full -> {
                listener?.onFull()
            }
            R.id.btn_reset -> {
                listener?.onReset()
            }
            R.id.btn_confirm -> {
                listener?.onConfirm()
            }
            R.id.btn_commit -> {
                listener?.onCommit()
            }
            R.id.btn_toggle -> {
                listener?.onToggle()
            }
            R.id.btn_percent -> {
                listener?.onPercent()
            }
            R.id.btn_decrease -> {
                listener?.onDecrease()
            }
            R.id.btn_min -> {
                listener?.onMin()
            }
            R.id.btn_increase -> {
                listener?.onIncrease()
            }
            R.id.btn_max -> {
                listener?.onMax()
            }
            R.id.btn_half -> {
                listener?.onHalf()
            }
            R.id.btn_close -> {
                // The popup dismisses itself before notifying, so the listener need not call
                // dismiss again.
                dismiss()
                listener?.dismiss()
            }
        }
    }
}
