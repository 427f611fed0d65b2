/*
 * Shows a centered, modal popup offering two order entities and hands the chosen one to a
 * listener. A caller stores the entities with setEntities and the callback with setListener, then
 * shows the window. A click dismisses it and passes the matching stored entity to the listener.
 * The overlay mask and setOutSideTouchable(false) keep input inside the popup, and both animations
 * scale from the view's center over 300 ms.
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
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.databinding.PopSaveLineBinding
import razerdp.basepopup.BasePopupWindow

class SaveLinePopWindow(val context: Context) :
    BasePopupWindow(context, WRAP_CONTENT, WRAP_CONTENT), View.OnClickListener {


    private val binding: PopSaveLineBinding by lazy {
        DataBindingUtil.inflate<PopSaveLineBinding>(LayoutInflater.from(context), R.layout.pop_save_line_tip, null, false)
    }

    private var listener: OrderActionListener? = null

    /**
     * Both entities stay null until setEntities runs; a click whose entity is null only dismisses
     * the popup.
     */
    private var nextEntity: OrderEntity? = null
    private var currentEntity: OrderEntity? = null


    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)
        setOutSideTouchable(false)

        binding.pop1Next.setOnClickListener(this)
        binding.pop1Current.setOnClickListener(this)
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

    /**
     * entity defaults to null, so calling with nextEntity alone also clears any earlier current
     * entity.
     */
    fun setEntities(entity: OrderEntity? = null, nextEntity: OrderEntity) {
        this.currentEntity = entity
        this.nextEntity = nextEntity
    }

    fun setListener(onCallback: OrderActionListener) {
        this.listener = onCallback
    }


    override fun onClick(view: View?) {
        // Dismissal runs before the id check, so every click closes the popup, even when its id
        // matches neither branch or no listener is set.
        dismiss()
        when (view?.id) {
            R.id.q0 -> {
                nextEntity?.let {
                    listener?.onNextEntity(it)
                }
            }

            R.id.u1 -> {
                currentEntity?.let {
                    listener?.onCurrentEntity(it)
                }
            }
        }
    }

    interface OrderActionListener {
        fun onNextEntity(entity: OrderEntity)
        fun onCurrentEntity(entity: OrderEntity)
    }

}
