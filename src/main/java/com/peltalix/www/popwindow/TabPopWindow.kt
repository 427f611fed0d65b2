/*
 * Shows a centered two-button popup whose labels are set at run time and whose clicks go to a
 * ClickListener. The caller assigns listener directly and calls setButtonTexts. onClick only maps
 * the view id to onPrimaryClick or onSecondaryClick and never dismisses, so closing is left to the
 * listener or to BasePopupWindow's own handling. Show and hide scale from the center over 300 ms.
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
import com.peltalix.www.databinding.PopTabBinding
import razerdp.basepopup.BasePopupWindow

class TabPopWindow(val context: Context) :
    BasePopupWindow(context, WRAP_CONTENT, WRAP_CONTENT), View.OnClickListener {


    /**
     * Inflated on first access, which happens in init, so setButtonTexts always writes to a ready
     * view.
     */
    private val binding: PopTabBinding by lazy {
        DataBindingUtil.inflate<PopTabBinding>(LayoutInflater.from(context), R.layout.pop_tab, null, false)
    }

    var listener: ClickListener? = null

    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)

        binding.pop2Primary.setOnClickListener(this)
        binding.pop2Secondary.setOnClickListener(this)
    }


    /**
     * Both values go straight to the text property, so a null argument leaves that button without
     * a label.
     */
    fun setButtonTexts(primaryText: String?, secondaryText: String?) {
        binding.pop2Primary.text = primaryText
        binding.pop2Secondary.text = secondaryText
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
        when (v.id) {
            // While listener is null a click does nothing and the popup stays open.
            R.id.H0 -> listener?.onPrimaryClick()
            R.id.K1 -> listener?.onSecondaryClick()
        }
    }



    interface ClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

}
