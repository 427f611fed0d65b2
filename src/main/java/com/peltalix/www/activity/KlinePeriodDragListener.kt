/*
 * Feeds drag events from the period list back into KlinePeriodActivity, recording the latest
 * source index and saving the new order when a drag ends.
 */
package com.peltalix.www.activity

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.peltalix.www.app.setKlinePeriods

class KlinePeriodDragListener(private val activity: KlinePeriodActivity) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ) {
        activity.dragPosition = from
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // Persists the adapter's list in its order after the drop.
        setKlinePeriods(activity.adapter.data)
    }

}
