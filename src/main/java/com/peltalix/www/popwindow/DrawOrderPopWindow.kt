/*
 * A bottom-anchored popup for editing a pending order's direction and volume, with its own numeric
 * keypad, that reports each change to a registered listener. setOrder supplies the order, onClick
 * changes it and the volume text, and refreshViews repaints the controls depending on whether an
 * order is held. The volume text view is the working value: each keypad, delete, plus or minus
 * step rewrites the text, parses it back into order.volume and then notifies the callback.
 * Dismissal clears the order, so setOrder must be called again before the editing keys have any
 * effect.
 */
package com.peltalix.www.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.databinding.DrawOrderBinding
import com.peltalix.www.utils.CommonUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class DrawOrderPopWindow(val context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), View.OnClickListener {

    /**
     * Lazily inflated, but init reads it at once through setContentView, so inflation happens
     * during construction.
     */
    private val binding: DrawOrderBinding by lazy {
        DataBindingUtil.inflate<DrawOrderBinding>(LayoutInflater.from(context), R.layout.pop_draw_limit_order, null, false)
    }
    /**
     * While null, most click branches do nothing because they run inside order?.let, and submit
     * and modify are shown disabled.
     */
    private var order: OrderEntity? = null
    private var callback: OnOrderActionListener? = null
    /**
     * Set only by the no-order branch of refreshViews and cleared by the next digit key, so that
     * first digit replaces the shown "1" instead of being appended to it.
     */
    private var isFreshInput = false

    /**
     * Each method that takes an order receives the instance held in this popup, already changed,
     * not a separate copy.
     */
    interface OnOrderActionListener {
        fun onDirectionChanged(order: OrderEntity)
        fun onVolumeChanged(order: OrderEntity)
        fun onSubmit(order: OrderEntity)
        fun onEdit(order: OrderEntity)
        fun onCancel()
    }

    /**
     * Every listed view shares this popup's onClick, which branches on the view id; outside taps
     * do not dismiss the popup.
     */
    init {
        setContentView(binding.root)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(context.getColor(R.color.t1))
        setOverlayMask(true)
        setOutSideTouchable(true)
        binding.tvBuy.setOnClickListener(this)
        binding.tvSell.setOnClickListener(this)
        binding.llVolume.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvModify.setOnClickListener(this)
        binding.tvDraw.setOnClickListener(this)
        binding.tvKey1.setOnClickListener(this)
        binding.tvKey2.setOnClickListener(this)
        binding.tvKey3.setOnClickListener(this)
        binding.tvKey4.setOnClickListener(this)
        binding.tvKey5.setOnClickListener(this)
        binding.tvKey6.setOnClickListener(this)
        binding.tvKey7.setOnClickListener(this)
        binding.tvKey8.setOnClickListener(this)
        binding.tvKey9.setOnClickListener(this)
        binding.tvKey0.setOnClickListener(this)
        binding.tvHideKeyboard.setOnClickListener(this)
        binding.tvPlus.setOnClickListener(this)
        binding.tvMinus.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
    }

    /**
     * With an order, submit and modify are enabled at full opacity and the volume shows the
     * order's formatted volume. Without one, both are disabled at half opacity, both direction
     * sides are cleared, the text resets to "1" and fresh input is armed.
     */
    private fun refreshViews() {
        if (order != null) {
            binding.tvSubmit.setTextColor(CommonUtils.getColorCompat(context, R.color.j))
            binding.tvSubmit.isEnabled = true
            binding.tvSubmit.alpha = 1.0f
            binding.tvModify.setBackgroundResource(R.drawable.U)
            binding.tvModify.isEnabled = true
            binding.tvModify.alpha = 1.0f
            // Any direction other than "B" or "S", including blank, leaves both sides
            // unhighlighted; submit later rejects a blank direction.
            when (order?.direction) {
                "B" -> {
                    binding.tvBuy.setBackgroundResource(R.drawable.P)
                    binding.tvSell.setBackgroundResource(R.color.t1)
                }

                "S" -> {
                    binding.tvSell.setBackgroundResource(R.drawable.P)
                    binding.tvBuy.setBackgroundResource(R.color.t1)
                }

                else -> {
                    binding.tvBuy.setBackgroundResource(R.color.t1)
                    binding.tvSell.setBackgroundResource(R.color.t1)
                }
            }
            binding.tvVolume.text = CommonUtils.formatInteger(order?.volume)
        } else {
            binding.tvBuy.setBackgroundResource(R.color.t1)
            binding.tvSell.setBackgroundResource(R.color.t1)
            binding.llVolume.setBackgroundResource(R.drawable.f)
            binding.tvSubmit.setTextColor(CommonUtils.getColorCompat(context, R.color.u1))
            binding.tvSubmit.isEnabled = false
            binding.tvSubmit.alpha = 0.5f
            binding.tvModify.setBackgroundResource(R.drawable.D)
            binding.tvModify.alpha = 0.5f
            binding.tvModify.isEnabled = false
            isFreshInput = true
            binding.tvVolume.text = "1"
        }
    }

    /**
     * Dismissal slides the popup down over 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.IDLE).to(Direction.BOTTOM))
            .toDismiss()
    }

    // Adopts a new order, or merges the selected order's values into the current one.
    fun setOrder(order: OrderEntity?) {
        // Refresh is requested only when the direction or volume shown would change, or when the
        // order is adopted or cleared.
        var refresh = false
        // When nothing is held, or null is passed, the argument is adopted as is. When an order is
        // already held, the incoming one is ignored unless isSelect is true.
        if (this.order == null || order == null) {
            this.order = order
            refresh = true
        }
        if (order != null) {
            if (order.isSelect) {
                // Price and id are copied without a refresh because neither is shown. Example:
                // held B/2 and incoming selected S/2 copy the price and id, switch the direction
                // to S, and repaint once.
                this.order?.price = order.price
                this.order?.id = order.id
                if (order.direction != this.order?.direction) {
                    this.order?.direction = order.direction
                    refresh = true
                }
                if (order.volume != this.order?.volume) {
                    this.order?.volume = order.volume
                    refresh = true
                }
            }
        }
        if (refresh) {
            refreshViews()
        }
    }

    fun setCallback(callback: OnOrderActionListener) {
        this.callback = callback
    }

    /**
     * Showing slides the popup up from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.BOTTOM))
            .toShow()
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            // Sets the direction to "B", repaints the highlight first, then notifies the listener
            // with the updated order.
            R.id.N1 -> order?.let {
                it.direction = "B"
                refreshViews()
                callback?.onDirectionChanged(it)
            }

            // Same as the branch above, but for "S".
            R.id.P1 -> order?.let {
                it.direction = "S"
                refreshViews()
                callback?.onDirectionChanged(it)
            }

            // Parses the text into the volume, with blank giving 0.0, then checks direction,
            // volume and price in that order. The first failing check shows its toast and the
            // return exits onClick, since let and apply are inline. Example: direction "S" with
            // empty text gives volume 0.0, so the volume toast is shown and onSubmit is not
            // called.
            R.id.X -> {
                binding.tvVolume.text?.toString()?.apply {
                    order?.let {
                        it.volume = if (isNotBlank()) toDouble() else 0.0
                        if (it.direction.isBlank()) {
                            Toast.makeText(context, context.getString(R.string.F5), Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (it.volume == 0.0) {
                            Toast.makeText(context, context.getString(R.string.m5), Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (it.price == 0.0) {
                            Toast.makeText(context, context.getString(R.string.p5), Toast.LENGTH_SHORT).show()
                            return
                        }
                        callback?.onSubmit(it)
                    }
                }
            }

            // Forwards to onEdit only while an order is held.
            R.id.E -> {
                order?.let { callback?.onEdit(it) }
            }

            // The cancel callback is reached only when no order is held; with an order, only a
            // toast is shown.
            R.id.A -> {
                if (order != null) {
                    Toast.makeText(context, context.getString(R.string.z5), Toast.LENGTH_SHORT).show()
                } else {
                    callback?.onCancel()
                }
            }

            // The digit is the pressed key's own text. Example: with fresh input armed and "1"
            // shown, pressing 5 gives "5", then pressing 3 gives "53" and volume 53.0.
            R.id.A3, R.id.B3, R.id.C3, R.id.D3, R.id.E3,
            R.id.F3, R.id.G3, R.id.H3, R.id.I3, R.id.J3 -> order?.let {
                val digit = (v as TextView).text.toString()
                val str = binding.tvVolume.text.toString()
                // The first key after a reset replaces the default volume instead of appending to it
                val newVal = if (isFreshInput) {
                    isFreshInput = false
                    // A leading 0 typed into an empty field becomes "1".
                    if (str.isBlank() && digit == "0") {
                        "1"
                    } else {
                        digit
                    }
                } else {
                    str + digit
                }
                binding.tvVolume.text = newVal
                it.volume = if (!binding.tvVolume.text.toString().isNullOrBlank()) {
                    binding.tvVolume.text.toString().toDouble()
                } else {
                    0.0
                }
                callback?.onVolumeChanged(it)
            }

            // Removes the last character: "12" becomes "1" with volume 1.0, and "1" becomes empty
            // with volume 0.0. The listener is notified even when nothing was removed.
            R.id.K1 -> order?.let {
                var str = binding.tvVolume.text.toString()
                if (str.isNotBlank()) {
                    binding.tvVolume.text = str.dropLast(1)
                }
                str = binding.tvVolume.text.toString()
                it.volume = if (!str.isNullOrBlank()) str.toDouble() else 0.0
                callback?.onVolumeChanged(it)
            }

            // An empty field counts as 0, so plus shows "1"; "7" becomes "8", formatted through
            // formatInteger.
            R.id.d -> order?.let {
                val str = binding.tvVolume.text.toString()
                var v = if (!str.isNullOrBlank()) str.toDouble() else 0.0
                v += 1.0
                binding.tvVolume.text = CommonUtils.formatInteger(v)
                it.volume = if (!binding.tvVolume.text.toString().isNullOrBlank()) {
                    binding.tvVolume.text.toString().toDouble()
                } else {
                    0.0
                }
                callback?.onVolumeChanged(it)
            }

            // The text is rewritten only when the result is at least 1, so "1" stays "1". Empty
            // text stays empty with volume 0.0, and the listener is still notified each time.
            R.id.z7 -> order?.let {
                val str = binding.tvVolume.text.toString()
                var v = if (!str.isNullOrBlank()) str.toDouble() else 0.0
                v -= 1.0
                if (v >= 1.0) {
                    binding.tvVolume.text = CommonUtils.formatInteger(v)
                }
                it.volume = if (!binding.tvVolume.text.toString().isNullOrBlank()) {
                    binding.tvVolume.text.toString().toDouble()
                } else {
                    0.0
                }
                callback?.onVolumeChanged(it)
            }

            // Hides the keypad and restores the volume field's normal background.
            R.id.S1 -> {
                binding.llVolume.setBackgroundResource(R.drawable.f)
                binding.llKeyboard.visibility = View.GONE
            }

            // The keypad opens only while an order is held.
            R.id.N8 -> {
                if (order != null) {
                    binding.llVolume.setBackgroundResource(R.drawable.S)
                    binding.llKeyboard.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The order is cleared before refreshViews so its no-order branch runs. That disables the
     * controls, resets the text to "1" and arms fresh input, while the keypad is hidden.
     */
    override fun onDismiss() {
        super.onDismiss()
        order = null
        binding.llKeyboard.visibility = View.GONE
        refreshViews()
    }

}
