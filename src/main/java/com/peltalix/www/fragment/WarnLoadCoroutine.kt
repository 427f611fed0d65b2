/*
 * Updates the fragment's chart warning line using a tick size parsed from the fragment's contract
 * code. The list is only checked for emptiness and is never read for values.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.WarningBean
import com.peltalix.www.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 延迟500毫秒后切到主线程，已有预警则修改图表预警线，否则新增
internal class WarnLoadCoroutine(
	private val list: List<WarningBean>,
	private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Cancelling the scope during this delay skips the chart update entirely.
		delay(500L)
		withContext(Dispatchers.Main) {
			if (list.isNotEmpty()) {
				fragment.binding.chart.modifyWarn(StringUtils.parseTickSize(fragment.exchange?.contractCode))
			} else {
				fragment.binding.chart.addWarn(warn = StringUtils.parseTickSize(fragment.exchange?.contractCode))
			}
		}
	}
}
