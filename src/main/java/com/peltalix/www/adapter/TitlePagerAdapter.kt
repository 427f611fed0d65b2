/*
 * Pages a FragmentStateAdapter by title. Each position builds a MarketListFragment through
 * FragmentFactory and passes the title at that position under the argument key name. The page
 * count is the size of titles.
 */
package com.peltalix.www.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalix.www.base.FragmentFactory
import com.peltalix.www.fragment.MarketListFragment

/**
 * 按标题创建行情Fragment的页面适配器
 */
class TitlePagerAdapter(fragment: FragmentActivity, title:List<String>)
    :FragmentStateAdapter(fragment) {

    /**
     * Assigning a new list changes getItemCount and the pages created later, but does not by
     * itself refresh pages already created.
     */
    var titles: List<String> = title

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("name",titles[position])
        val instance: Fragment = FragmentFactory.newClassInstance(MarketListFragment::class.java)
        instance.arguments =  bundle
        return instance
    }

    override fun getItemCount(): Int {
        return titles.size
    }

}
