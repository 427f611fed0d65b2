/*
 * A bottom sheet bound to one stop order at a time. setContract stores the order, and refreshViews
 * fills in price and lots and enables the action buttons only while an order is set. Minus and
 * plus change the order's lots in place and report them through updateStopPrice; modify and cancel
 * hand the same order to the listener. Dismissing clears the order, so setContract has to be
 * called again before the sheet is useful.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.utils.CommonUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

/**
 * The stop-loss line's popup of the charts: the trigger price of the stop line selected on the chart (dragged there),
 * its lots stepped here, sent as a modification, or the stop order cancelled.
 */
class DrawStopLossPopWindow(val context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), View.OnClickListener {

    /**
     * The order shown. The buttons edit this same object, so the OrderEntity the caller passed in
     * sees the new lots.
     */
    private var order: OrderEntity? = null
    private var listener: StopLossListener? = null

    interface StopLossListener {
        /** Save the stop order [entity] (its line's price) with [volume] lots. */
        fun modifyStopLoss(entity: OrderEntity, volume: Double)
        fun cancelStopLoss(entity: OrderEntity)
        /** The lots of the selected stop line changed to [volume]. */
        fun modifyStop(volume: Double) {}
        /**
         * The default forwards to modifyStop, and onClick calls this method, so a listener may
         * override either one.
         */
        fun updateStopPrice(volume: Double) {
            modifyStop(volume)
        }
    }

    init {
        setContentView(R.layout.pop_draw_stoploss)
        // Taps outside do not close the sheet.
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(context.getColor(R.color.t1))
        setOverlayMask(true)
        setOutSideTouchable(true)
        // Close is wired here but left out of the enable list in refreshViews, so it works even
        // with no order.
        for (id in intArrayOf(R.id.stop_loss_minus, R.id.stop_loss_plus, R.id.stop_loss_modify, R.id.stop_loss_cancel, R.id.stop_loss_close)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        // At creation no order is set, so the texts are empty and the action buttons are disabled
        // at half alpha.
        refreshViews()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig().duration(200).from(Direction.BOTTOM)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.IDLE).to(Direction.BOTTOM)).toDismiss()
    }

    fun setListener(listener: StopLossListener) {
        this.listener = listener
    }

    /** The stop order selected on the chart (null: none), of the contract [instrument]. */
    fun setContract(entity: OrderEntity?, instrument: String) {
        order = entity
        refreshViews()
    }

    private fun refreshViews() {
        // Price is shown with toString() and lots through formatInteger; both are empty without an
        // order.
        findViewById<TextView>(R.id.stop_loss_price).text = order?.price?.toString() ?: ""
        findViewById<TextView>(R.id.stop_loss_volume).text = order?.let { CommonUtils.formatInteger(it.volume) } ?: ""
        for (id in intArrayOf(R.id.stop_loss_minus, R.id.stop_loss_plus, R.id.stop_loss_modify, R.id.stop_loss_cancel)) {
            findViewById<View>(id).apply {
                isEnabled = order != null
                alpha = if (order != null) 1f else 0.5f
            }
        }
    }

    override fun onClick(v: View?) {
        val entity = order
        when (v?.id) {
            R.id.stop_loss_minus, R.id.stop_loss_plus -> if (entity != null) {
                // Steps by one lot, so 3 becomes 2 or 4. At 1 lot, minus gives 0, which fails the
                // check below, and nothing changes.
                val volume = entity.volume + if (v.id == R.id.stop_loss_plus) 1.0 else -1.0
                if (volume >= 1.0) {
                    entity.volume = volume
                    refreshViews()
                    listener?.updateStopPrice(volume)
                }
            }

            // Modify sends the lots the entity holds now, including any plus/minus steps.
            R.id.stop_loss_modify -> if (entity != null) listener?.modifyStopLoss(entity, entity.volume)
            R.id.stop_loss_cancel -> if (entity != null) listener?.cancelStopLoss(entity)
            R.id.stop_loss_close -> dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clearing after the dismiss makes a reopened sheet start empty with its actions disabled.
        order = null
        refreshViews()
    }
}
