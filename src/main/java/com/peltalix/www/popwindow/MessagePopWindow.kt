/*
 * Shows a message banner that slides down from the top and reports taps on its header image
 * through MessageStartListener.start. A touch listener on that image handles the gestures itself.
 * It records where a press began, dismisses the banner once the finger moves up by more than the
 * touch slop, and on a release without such a drag calls performClick so onClick can notify the
 * listener. The slop is read from ViewConfiguration whenever the content is about to draw.
 */
package com.peltalix.www.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.databinding.ItemLinearBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

@SuppressLint("ClickableViewAccessibility")
class MessagePopWindow(context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), View.OnClickListener {

    val context: Context
    private val binding: ItemLinearBinding by lazy {
        createBinding(this)
    }
    private var listener: MessageStartListener? = null

    fun setListener(listener: MessageStartListener?) {
        this.listener = listener
    }
    var tag: Any? = null

    interface MessageStartListener {
        fun start()
    }

    private fun createBinding(messagePopWindow: MessagePopWindow): ItemLinearBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(messagePopWindow.context),
            R.layout.pop_message,
            null,
            false
        )
    }

    init {
        this.context = context
        setContentView(binding.root)
        setOverlayStatusbar(false)
        setOverlayMask(true)
        setBackgroundColor(context.getColor(R.color.color_sel_4))
        setPopupGravity(Gravity.TOP)
        binding.btnHeaderImg.setOnClickListener(this)
        // The pre-draw listener stays registered and returns true so drawing goes on; until it
        // first runs, touchSlop is 0 and any upward move dismisses.
        getContentView().getViewTreeObserver()
            .addOnPreDrawListener {
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop()
                true
            }
        // Swiping up past the touch slop dismisses the popup; a tap still clicks.
        binding.btnHeaderImg.setOnTouchListener { v: View?, event: MotionEvent ->
            val action = event.action
            // Returning true for every event consumes the gesture, so the button's own click
            // handling never runs and performClick below is the only route to onClick.
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    this.downY = event.rawY
                    this.isDragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - this.downY
                    // With an 8 px slop, a press at rawY 300 dragged to 290 gives -10, which is
                    // below -8 and dismisses; moving down never does.
                    if (deltaY < -this.touchSlop) {
                        this.isDragged = true
                        getPopupWindow().dismiss()
                        return@setOnTouchListener true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!this.isDragged) {
                        // With an 8 px slop, a release 5 px below the press point still clicks,
                        // while one 20 px below does nothing.
                        if (event.rawY - this.downY < touchSlop) {
                            binding.btnHeaderImg.performClick()
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * Declared after init, so these initializers run after the init block and would overwrite any
     * value assigned there.
     */
    private var downY = 0f
    private var isDragged = false
    private var touchSlop = 0

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig()
                .duration(200L)
                .from(Direction.TOP))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig()
                .duration(200L)
                .from(Direction.IDLE)
                .to(Direction.TOP))
            .toDismiss()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_header_img) {
            listener?.start()
        }
    }
}
