/*
 * Waits half a second, then updates the chart's warning line on the main dispatcher using the
 * contract's tick size. Only the list's emptiness matters, since its items are never passed to the
 * chart.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.WarningBean
import com.peltalix.www.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WarningLoader(private val data:List<WarningBean>,private val fragment: KLineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        delay(500)
        // Chart views must be touched on the Android main thread, so the chart calls run only
        // after this switch.
        withContext(Dispatchers.Main){
            if(data.isNotEmpty()) {
                fragment.binding.chart.modifyWarn(StringUtils.parseTickSize(fragment.exchange?.contractCode))
            }else{
                // first parameter keeps its default value
                fragment.binding.chart.addWarn(price = StringUtils.parseTickSize(fragment.exchange?.contractCode))
            }
        }
    }
}
