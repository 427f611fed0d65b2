/*
 * Gives ViewPager2 one HomeFragment per title, made through FragmentFactory. Each fragment
 * receives its page position as the "index" argument, and the page count follows the title list
 * size.
 */
package com.peltalix.www.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalix.www.base.FragmentFactory
import com.peltalix.www.fragment.HomeFragment

class PagerFragmentAdapter(
    fragment: FragmentActivity,
    var title :MutableList<String>
) : FragmentStateAdapter(fragment){

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        // HomeFragment reads this key to tell which page it is.
        bundle.putInt("index",position) // 加入参数
        val fragmentObj = FragmentFactory.newClassInstance(HomeFragment::class.java)as HomeFragment
        fragmentObj.setArguments(bundle)
        return fragmentObj
    }

    override fun getItemCount(): Int {
        return title.size
    }
}
