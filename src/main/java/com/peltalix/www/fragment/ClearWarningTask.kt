/*
 * Clears one side of the current user's stored price warning whose warnId matches the order's id.
 * The order's priceTag is compared with the warning_price_up string: equal means the up side, any
 * other tag means the down side. If the other three thresholds are all 0.0, the whole warning is
 * removed; otherwise only this side's price is zeroed and the warning is stored again. Afterwards
 * the chart's draw model is reset and a toast shown on the main dispatcher; if no warning matches,
 * nothing happens.
 */
package com.peltalix.www.fragment

import android.widget.Toast
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearWarningTask(
    private val entity: OrderEntity,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WarningCache.run {
            val warningList = getWarnings(UserPrefs.getUserId())
            val warning = warningList.find { it.warnId == entity.id }
            warning?.let {
                if (entity.priceTag == fragment.getString(R.string.warning_price_up)) {
                    // For example, clearing the up side when the down price and both gains are 0.0
                    // removes the entry instead of keeping an all-zero warning.
                    if (it.warningDownPrice == 0.0 && it.warningUpGain == 0.0 && it.warningDownGain == 0.0) {
                        removeWarning(entity.id)
                    } else {
                        warning.warningUpPrice = 0.0
                        putWarning(warning.warnId, warning)
                    }
                } else {
                    if (it.warningUpPrice == 0.0 && it.warningUpGain == 0.0 && it.warningDownGain == 0.0) {
                        removeWarning(entity.id)
                    } else {
                        warning.warningDownPrice = 0.0
                        putWarning(warning.warnId, warning)
                    }
                }
                withContext(Dispatchers.Main) {
                    // reset chart draw model
                    fragment.resetDrawModelOf(false, entity.tag)

                    val toast = Toast.makeText(
                        fragment.context2,
                        fragment.getString(R.string.warning_deleted),
                        Toast.LENGTH_SHORT
                    )

                    toast.show()
                }
            }
        }
    }
}
