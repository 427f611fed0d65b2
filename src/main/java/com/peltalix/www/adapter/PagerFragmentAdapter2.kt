/*
 * Supplies one PositionFragment2 page for each title and passes the page position as the "index"
 * argument; titles only sets the page count, and its strings are not read here.
 */
package com.peltalix.www.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalix.www.base.FragmentFactory
import com.peltalix.www.fragment.PositionFragment2

class PagerFragmentAdapter2(
    fragment: FragmentActivity,var titles:List<String>): FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        //创建Fragment并传入参数
        val bundle = Bundle()
        bundle.putInt("index", position)
        val instance = FragmentFactory.newClassInstance(PositionFragment2::class.java).apply {
            arguments=bundle
        }
        return instance
    }

    /**
     * Because titles is a var, the page count follows whatever list it currently holds.
     */
    override fun getItemCount()=  titles.size

}
