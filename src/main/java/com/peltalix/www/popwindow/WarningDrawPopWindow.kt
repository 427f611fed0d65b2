/*
 * Shows a bottom sheet for drawing and submitting an order. It holds one OrderEntity, and whether
 * one is held enables or disables the submit and cancel buttons. setOrder merges updates into the
 * held order and refreshes the buttons when it may have changed. onClick passes the held order to
 * an OrderListener, and onDismiss drops it and disables both buttons. Outside taps do not dismiss
 * the sheet, and no click dismisses it, so closing is left to the listener.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.databinding.PopWarningDrawBinding
import com.peltalix.www.utils.CommonUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class WarningDrawPopWindow(val context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, WRAP_CONTENT), View.OnClickListener {


    private val binding: PopWarningDrawBinding by lazy {
        DataBindingUtil.inflate<PopWarningDrawBinding>(LayoutInflater.from(context), R.layout.pop_warning_draw, null, false)
    }

    /**
     * Holds the very object passed to setOrder, not a copy, so later merges write into that
     * caller's entity.
     */
    private var order: OrderEntity? = null
    private var listener: OrderListener? = null



    init {

        setContentView(binding.root)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(context.getColor(R.color.t1))
        setOverlayMask(true)
        setOutSideTouchable(true)

        binding.popWawOderDraw.setOnClickListener(this)
        binding.popWawCancel.setOnClickListener(this)
        binding.popWawClose.setOnClickListener(this)

    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(
            TranslationConfig()
                .duration(200L)
                .from(Direction.IDLE)
                .to(Direction.BOTTOM)
        ).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(
            TranslationConfig()
                .duration(200L)
                .from(Direction.BOTTOM)
        ).toShow()
    }


    /**
     * Traced cases: nothing held and A given makes A held and enables the buttons. X held and a
     * selected Y given copies Y's price, id, direction and volume into X, and refreshes only if
     * direction or volume differed. X held and an unselected Y given changes nothing. null given
     * clears the order and disables the buttons.
     */
    fun setOrder(order: OrderEntity?) {
        var needUpdate = false

        // A held order is kept and updated from a selected one; otherwise the given order replaces it
        if (this.order == null || order == null) {
            this.order = order
            needUpdate = true
        }
        if (order != null) {
            if (order.isSelect) {
                // Price and id change without setting needUpdate, because updateButtonState only
                // checks whether an order is held.
                this.order?.price = order.price
                this.order?.id = order.id

                if (order.direction != this.order?.direction) {
                    this.order?.direction = order.direction
                    needUpdate = true
                }

                if (order.volume != this.order?.volume) {
                    this.order?.volume = order.volume
                    needUpdate = true
                }
            }
        }

        if (needUpdate) {
            updateButtonState()
        }
    }


    fun setListener(onCallback: OrderListener) {
        this.listener = onCallback
    }


    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.X -> {
                order?.let {
                    // A zero price blocks submission with a toast; the order stays held and the
                    // sheet stays open.
                    if (it.price == 0.0) {
                        Toast.makeText(context,context.getString(R.string.t5), Toast.LENGTH_SHORT).show()
                        return
                    }
                    listener?.onSubmit(it)
                }

            }

            R.id.E -> {
                order?.let {
                    listener?.onCancelOrder(it)
                }
            }

            // While an order is held, this button only shows a toast. onClose reaches the listener
            // only once the order is cleared, for example by setOrder(null).
            R.id.A -> {
                if (order != null) {
                    Toast.makeText(context,context.getString(R.string.z5), Toast.LENGTH_SHORT).show()
                } else {
                    listener?.onClose()
                }
            }

        }
    }

    /**
     * Clearing here means the next show starts with disabled buttons until setOrder supplies an
     * order.
     */
    override fun onDismiss() {
        super.onDismiss()
        order = null
        updateButtonState()
    }

    /**
     * The disabled look halves both buttons' alpha and swaps the cancel background, so appearance
     * matches isEnabled.
     */
    private fun updateButtonState() {
        if (order != null) {
            binding.popWawOderDraw.setTextColor(CommonUtils.getColorCompat(context, R.color.j))
            binding.popWawOderDraw.isEnabled = true
            binding.popWawOderDraw.alpha = 1f

            binding.popWawCancel.setBackgroundResource(R.drawable.U)
            binding.popWawCancel.isEnabled = true
            binding.popWawCancel.alpha = 1f
        } else {
            binding.popWawOderDraw.setTextColor(CommonUtils.getColorCompat(context, R.color.u1))
            binding.popWawOderDraw.isEnabled = false
            binding.popWawOderDraw.alpha = 0.5f

            binding.popWawCancel.setBackgroundResource(R.drawable.D)
            binding.popWawCancel.alpha = 0.5f
            binding.popWawCancel.isEnabled = false
        }
    }

    interface OrderListener {
        fun onSubmit(order: OrderEntity)
        fun onCancelOrder(order: OrderEntity)
        fun onClose()
    }

}
