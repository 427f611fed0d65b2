/*
 * Shows a bottom sheet for editing an amount and reports the user's choices to a LossUpListener.
 * It keeps one piece of mode state, toggled between 1 and 2 by btn_toggle, and restyles the toggle
 * and edit buttons to match before telling the listener. The other buttons only forward events,
 * and the caller fills in the texts through setContent and setNameAndPrice. A text watcher on
 * etProfit records each new text and reschedules a delayed check that hides the field once typing
 * pauses.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.databinding.PopLossUpBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class LossUpPopWindow(context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), View.OnClickListener {

    private val context: Context
    /**
     * Starts at 1; only btn_toggle updates the colours and labels, so assigning it directly
     * changes the state without restyling.
     */
    var mode: Int = 1
    val binding: PopLossUpBinding by lazy {
        createBinding(this)
    }
    /**
     * Last etProfit text seen by the watcher; hideRunnable compares the current text against it
     * when it runs.
     */
    var lastText: String = ""

    // Hides the input once its text has stayed unchanged until the delayed check runs.
    private val hideRunnable = Runnable {
        if (binding.etProfit.text.toString() == lastText) {
            binding.etProfit.visibility = View.GONE
        }
    }

    private fun createBinding(lossUpPopWindow: LossUpPopWindow): PopLossUpBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(lossUpPopWindow.context),
            R.layout.pop_loss_up,
            null,
            false
        )
    }

    init {
        this.context = context
        setContentView(binding.root)
        setOverlayStatusbar(false)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(Color.parseColor("#00000000"))
        setOverlayMask(true)
        binding.btnToggle.setOnClickListener(this)
        binding.btnClose.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.btnAdd.setOnClickListener(this)
        binding.edtRemove.setOnClickListener(this)
        binding.btnKeyboard.setOnClickListener(this)
        binding.edtAdd.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        binding.btnEdit.setOnClickListener(this)
        binding.edtNum.setOnClickListener(this)
        // Only a text different from lastText reschedules the hide, so repeated notifications with
        // the same text do not push the deadline back.
        binding.etProfit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                if (text != lastText) {
                    lastText = text
                    scheduleHide()
                }
            }
        })
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                .duration(200L)
                .from(Direction.BOTTOM))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                .duration(200L)
                .from(Direction.IDLE)
                .to(Direction.BOTTOM))
            .toDismiss()
    }

    interface LossUpListener {
        fun onModeChanged(mode: Int)
        fun onQuantityChanged(quantity: Int)
        fun onRemoveClick()
        fun onAddClick()
        fun dismiss()
        fun onKeyboardClick()
        fun onSaveClick()
    }

    var listener: LossUpListener? = null

    override fun onClick(v: View) {
        val id = v.id
        // Any mode other than 1 switches to 1, so a value set from outside returns to 1 on the
        // next tap. The listener gets the new value after the styling; for example mode 1 becomes
        // 2 with color_sel_3 and the edit_mode label.
        if (id == R.id.btn_toggle) {
            if (mode == 1) {
                mode = 2
                binding.btnToggle.setBackgroundColor(context.getColor(R.color.color_sel_3))
                binding.btnToggle.text = context.getString(R.string.edit_mode)
                binding.btnEdit.text = context.getString(R.string.edit_price)
            } else {
                mode = 1
                binding.btnToggle.setBackgroundColor(context.getColor(R.color.color_sel_1))
                binding.btnToggle.text = context.getString(R.string.ent)
                binding.btnEdit.text = context.getString(R.string.edit_win)
            }
            listener?.onModeChanged(mode)
        } else if (id == R.id.btn_close || id == R.id.btn_confirm) {
            dismiss()
            listener?.dismiss()
        } else if (id == R.id.btn_commit) {
            listener?.onSaveClick()
        } else if (id == R.id.btn_delete || id == R.id.edt_remove) {
            listener?.onRemoveClick()
        } else if (id == R.id.btn_add || id == R.id.edt_add) {
            listener?.onAddClick()
        } else if (id == R.id.btn_edit || id == R.id.btn_keyboard) {
            listener?.onKeyboardClick()
        } else if (id == R.id.edt_num) {
            // 1 when either field holds a value other than empty or "0", else 0.
            if ((!(binding.edtRemove.getText().length > 0) || !(binding.edtRemove.getText()
                    .toString() != "0"))
                && (!(binding.edtAdd.getText().length > 0) || !(binding.edtAdd.getText()
                    .toString() != "0"))
            ) {
                // For example, edtRemove empty and edtAdd "0" send 0, while "5" in either field
                // sends 1; "00" is not equal to "0" and also sends 1.
                listener?.onQuantityChanged(0)
            } else {
                listener?.onQuantityChanged(1)
            }
        }
    }

    /**
     * Sets the displayed text only; no listener call follows.
     */
    fun setContent(content: String) {
        binding.tvEdit.setText(content)
    }

    fun setNameAndPrice(name: String, price: String) {
        binding.tvName.setText(name)
        binding.tvPrice.setText(price)
    }

    /**
     * Removing the pending check before posting a new one means only the last edit counts: edits
     * at 0 s and at 0.5 s hide the field about 1.5 s in. The delay follows the view's animation
     * timing.
     */
    fun scheduleHide() {
        binding.etProfit.removeCallbacks(hideRunnable)
        binding.etProfit.postOnAnimationDelayed(hideRunnable, 1000)
    }
}
