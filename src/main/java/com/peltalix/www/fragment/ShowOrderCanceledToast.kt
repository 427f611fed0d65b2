/*
 * Resets the chart drawing with the order's tag and shows a short toast; the caller switches to
 * the main dispatcher first.
 */
package com.peltalix.www.fragment

import android.widget.Toast

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R

fun ShowOrderCanceledToast(
    fragment: FuturesDayLineFragment,
    order: OrderEntity
) {
    fragment.resetDrawByTag(tag = order.tag)
    Toast
        .makeText(fragment.hostContext, fragment.getString(R.string.b6), Toast.LENGTH_SHORT)
        .show()
}
