/*
 * Builds the tab pages. Position 0 is a FuturesQuoteFragment and every other position is a
 * RecentTradesFragment, each created anew on every call and given its position as "index". The
 * page count is the length of titles.
 */
package com.peltalix.www.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalix.www.base.FragmentFactory
import com.peltalix.www.fragment.FuturesQuoteFragment
import com.peltalix.www.fragment.RecentTradesFragment

/**
 * Function：TabFragment
 */
class TabFragmentAdapter(fragment: Fragment,title:MutableList<String>): FragmentStateAdapter(fragment) {

    /**
     * Replacing or editing this list changes the page count only after the adapter is notified.
     */
    var titles: MutableList<String> = title
    /**
     * With three titles, positions 1 and 2 are both RecentTradesFragment pages, told apart only by
     * index 1 and index 2.
     */
    override fun createFragment(position: Int): Fragment {
        if(position == 0){
            val bundle = Bundle()
            bundle.putInt("index",position)
            val fragment = FragmentFactory.newClassInstance(FuturesQuoteFragment::class.java)
            fragment.arguments = bundle
            return fragment
        }else{
            val bundle = Bundle()
            bundle.putInt("index",position)
            val fragment = FragmentFactory.newClassInstance(RecentTradesFragment::class.java)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
