/*
 * A centred, masked confirmation pop-up with a cancel button and a confirm button, which report to
 * an optional OnAuthListener. Constructing it inflates and sets the layout and registers this
 * object as the click handler for both buttons. Both show and dismiss use a 300 ms scale around
 * the centre. The data field is a nullable slot of any type that callers can set and read.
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
import com.peltalix.www.databinding.AuthPopBinding

import razerdp.basepopup.BasePopupWindow

class AuthPopWindow(private val context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    View.OnClickListener {

    /**
     * Private and lazy; it is first read in init, so the layout is inflated during construction.
     */
    private val binding: AuthPopBinding by lazy { inflateBinding(this) }

    val popupContext: Context
        get() = context

    var data: Any? = null

    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)

        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    override fun onCreateDismissAnimation(): Animation {
        val scaleAnimation =
            ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        scaleAnimation.duration = 300
        return scaleAnimation
    }

    override fun onCreateShowAnimation(): Animation {
        val alphaAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        alphaAnimation.duration = 300
        return alphaAnimation
    }

    /**
     * The tapped view's id is matched against the two button ids; any other id, or a null
     * listener, is ignored. The pop-up does not dismiss itself here, so that is left to the
     * listener.
     */
    override fun onClick(view: View) {
        val i = view.id
        if (i == R.id.cancelButton) {
            listener?.onCancel()
        } else if (i == R.id.confirmButton) {
            listener?.onOk()
        }
    }

    var listener: OnAuthListener? = null

    interface OnAuthListener {
        fun onCancel()
        fun onOk()
    }

    companion object {
        private fun inflateBinding(popWindow: AuthPopWindow): AuthPopBinding {
            val layoutInflater = LayoutInflater.from(popWindow.context)
            // Inflated unattached (null parent); setContentView in init supplies the container.
            return DataBindingUtil.inflate(layoutInflater, R.layout.pop_auth, null, false)
        }
    }
}
