/*
 * A centered, wrap-content dialog with an overlay mask, a title, a message and two buttons. Its
 * binding is lazy, but the init block forces it. Callers fill in the text through
 * setTitleAndMessage and setButtonTexts and register a ConfirmListener. onClick routes button
 * clicks by view id to cancel or confirm. Confirm reaches the listener at most once per showing,
 * because a flag blocks repeat clicks until onDismiss clears it.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.peltalix.www.R
import com.peltalix.www.databinding.DefaultPopBinding

import razerdp.basepopup.BasePopupWindow

class DefaultPopWindow(val context: Context): BasePopupWindow(
    context,
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
), View.OnClickListener {

    private val bindingLazy = lazy { this.inflate() }
    private val binding: DefaultPopBinding by bindingLazy

    // Set on the first confirm click so further clicks are ignored until the window is dismissed.
    private var submitting = false

    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    var payload: Any? = null

    interface ConfirmListener {
        fun confirm()
        fun cancel()
    }
    /**
     * Both buttons share this window as their click listener, and onClick tells them apart by view
     * id.
     */
    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)
        binding.cancelButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
    }

    fun setButtonTexts(cancel: String?, confirm: String?) {
        // A null or blank text hides that button. For example, setButtonTexts(null, "OK") leaves
        // only the confirm button visible.
        if (confirm.isNullOrBlank()) {
            binding.confirmButton.visibility = View.GONE
        } else {
            binding.confirmButton.visibility = View.VISIBLE
        }
        if (cancel.isNullOrBlank()) {
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.visibility = View.VISIBLE
        }
        binding.cancelButton.text = cancel
        binding.confirmButton.text = confirm
    }
    /**
     * A null or blank title hides the title view and centers the message. The titled branch leaves
     * the message gravity as it was.
     */
    fun setTitleAndMessage(title: String? = null, message: String?) {
        if (title.isNullOrBlank()) {
            binding.titleText.text = ""
            binding.messageText.text = message

            binding.titleText.visibility = View.GONE
            binding.messageText.visibility = View.VISIBLE
            binding.messageText.gravity = Gravity.CENTER
        } else {
            binding.titleText.text = title
            binding.messageText.text = message

            binding.titleText.visibility = View.VISIBLE
            binding.messageText.visibility = View.VISIBLE
        }
    }

    /**
     * Call this after setTitleAndMessage, because a call with no title sets the gravity back to
     * CENTER.
     */
    fun alignMessageStart() {
        binding.messageText.gravity = Gravity.START
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Cancel is not guarded by the flag, and this code does not dismiss the window; what
            // happens next is up to the listener.
            R.id.cancel_button -> listener?.cancel()
            R.id.confirm_button -> {
                if (submitting) return
                submitting = true
                listener?.confirm()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Re-arms confirm, so the same instance accepts one confirm click the next time it is
        // shown.
        submitting = false
    }

    private fun inflate(): DefaultPopBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_default, null, false)
    }
}
