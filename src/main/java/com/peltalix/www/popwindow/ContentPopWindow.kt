/*
 * A centred, masked pop-up that shows the pop_content layout as it is and has no click handling or
 * listener. Constructing it inflates the layout through a private lazy binding and sets it as the
 * content view, so callers can only show and dismiss it. It slides in from the bottom and slides
 * back down to the bottom, over 200 ms each way.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil

import com.peltalix.www.R
import com.peltalix.www.databinding.ItemTextBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class ContentPopWindow(private val context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Private, so this class is the only code that can reach the inflated views; init forces the
     * inflation.
     */
    private val binding: ItemTextBinding by lazy { inflateBinding(this) }

    val popupContext: Context
        get() = context

    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)
    }

    /**
     * Slides up from the bottom edge to its centred position over 200 ms.
     */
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
     * Slides from where it is shown back off the bottom edge over 200 ms.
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

    companion object {
        private fun inflateBinding(popWindow: ContentPopWindow): ItemTextBinding {
            val layoutInflater = LayoutInflater.from(popWindow.context)
            // Inflated with no parent and not attached; setContentView in init provides the
            // container.
            return DataBindingUtil.inflate(layoutInflater, R.layout.pop_content, null, false)
        }
    }
}
