/*
 * Refreshes the market list, but only while the first page of MainActivity's view pager is
 * showing.
 */
package com.peltalix.www.activity

import androidx.fragment.app.Fragment
import com.peltalix.www.fragment.MarketListFragment
import kotlinx.coroutines.CoroutineScope

class RefreshCurrentFragmentLambda(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentItem = activity.getBindingView().viewPager.currentItem
        if (currentItem == 0) {
            // Looks up the page by the tag "f" plus its index, which here is "f0". If no fragment
            // has that tag, or it is another type, nothing is refreshed.
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(
                "f${activity.getBindingView().viewPager.currentItem}"
            )
            if (fragment is MarketListFragment) {
                fragment.refreshData()
            }
        }
    }
}
