/*
 * Builds one ServiceListFragment per title for an activity-hosted pager. Each page is told which
 * tab it is through the "index" argument, so pages differ only by that number.
 */
package com.peltalix.www.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalix.www.base.FragmentFactory
import com.peltalix.www.fragment.ServiceListFragment

/**
 * Function：带标题的 fragment 适配器
 */
class TitledFragmentAdapter(fragment: FragmentActivity,title:MutableList<String>): FragmentStateAdapter(fragment) {

    /**
     * The page count follows this list's size, so an edit needs an adapter notify to show.
     */
    var titles: MutableList<String> = title
    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("index",position)
        val fragment = FragmentFactory.newClassInstance(ServiceListFragment::class.java)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
