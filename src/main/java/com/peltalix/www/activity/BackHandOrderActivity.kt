/*
 * Lets the user pick one of four choices and remembers the pick. initView reads the stored index
 * with getBackHandOrder, paints the matching view with theme color l0, and resets the other three
 * to drawable H. It then routes taps on all four views to onClick. onClick repeats the same
 * highlight-and-reset step for the tapped view and saves its index, 0 to 3, with setBackHandOrder,
 * so the screen and the stored value stay in step.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.getBackHandOrder
import com.peltalix.www.app.setBackHandOrder
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.BackHandOrderBinding
import com.peltalix.www.utils.CommonUtils

/**
 * 反手下单选项：四个选项单选，选中项高亮并保存
 *
 */
class BackHandOrderActivity(private val layoutResId: Int = R.layout.a_bank_hand_order) :
    BaseActivity<BackHandOrderBinding>(),
    View.OnClickListener {
    /**
     * Returns the layout id passed to the constructor, which defaults to
     * R.layout.a_bank_hand_order.
     */
    override fun getLayoutRes(): Int {
        return layoutResId
    }

    /**
     * 初始化视图
     * 初始化视图
     *
     * @param savedInstanceState 保存实例状态
     * 保存实例状态
     */
    override fun initView(savedInstanceState: Bundle?) {
        // A stored value outside 0 to 3 matches no branch, so no view's background is changed here
        // and none looks selected.
        val backHandOrder = getBackHandOrder()
        // Each branch gives one view the theme color l0 and the other three drawable H. For
        // example, a stored 2 highlights Q2 and resets N2, O2 and M2.
        when (backHandOrder) {
            0 -> {
                bindingView.N2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.O2.setBackgroundResource(R.drawable.H)
                bindingView.Q2.setBackgroundResource(R.drawable.H)
                bindingView.M2.setBackgroundResource(R.drawable.H)
            }
            1 -> {
                bindingView.O2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.N2.setBackgroundResource(R.drawable.H)
                bindingView.Q2.setBackgroundResource(R.drawable.H)
                bindingView.M2.setBackgroundResource(R.drawable.H)
            }
            2 -> {
                bindingView.Q2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.N2.setBackgroundResource(R.drawable.H)
                bindingView.O2.setBackgroundResource(R.drawable.H)
                bindingView.M2.setBackgroundResource(R.drawable.H)
            }
            3 -> {
                bindingView.M2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.N2.setBackgroundResource(R.drawable.H)
                bindingView.O2.setBackgroundResource(R.drawable.H)
                bindingView.Q2.setBackgroundResource(R.drawable.H)
            }
        }
        // All four views share this activity as listener, and onClick tells them apart by view id.
        bindingView.N2.setOnClickListener(this)
        bindingView.O2.setOnClickListener(this)
        bindingView.Q2.setOnClickListener(this)
        bindingView.M2.setOnClickListener(this)
    }

    /**
     * Empty: the screen makes no requests. Its only data is the stored index read in initView.
     */
    override fun network(type: Int) {
    }



    override fun initData() {
    }

    /**
     * Only the four ids below have any effect; any other id falls through the when silently. Each
     * branch redraws all four backgrounds, so the previously selected view never needs to be
     * tracked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.g2 -> {
                bindingView.N2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.O2.setBackgroundResource(R.drawable.H)
                bindingView.Q2.setBackgroundResource(R.drawable.H)
                bindingView.M2.setBackgroundResource(R.drawable.H)
                // The save comes after the redraw. For example, tapping the view with id g2 stores
                // 0, which initView turns into a highlighted N2 on the next launch.
                setBackHandOrder(0)
            }
            R.id.l7 -> {
                bindingView.O2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.N2.setBackgroundResource(R.drawable.H)
                bindingView.Q2.setBackgroundResource(R.drawable.H)
                bindingView.M2.setBackgroundResource(R.drawable.H)
                // Stores 1, which initView later maps to highlighting O2.
                setBackHandOrder(1)
            }
            R.id.J9 -> {
                bindingView.Q2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.N2.setBackgroundResource(R.drawable.H)
                bindingView.O2.setBackgroundResource(R.drawable.H)
                bindingView.M2.setBackgroundResource(R.drawable.H)
                // Stores 2, which initView later maps to highlighting Q2.
                setBackHandOrder(2)
            }
            R.id.R0 -> {
                bindingView.M2.setBackgroundColor(
                    CommonUtils.getThemeColor(
                        this, R.color.l0
                    )
                )
                bindingView.N2.setBackgroundResource(R.drawable.H)
                bindingView.O2.setBackgroundResource(R.drawable.H)
                bindingView.Q2.setBackgroundResource(R.drawable.H)
                // Stores 3, which initView later maps to highlighting M2.
                setBackHandOrder(3)
            }
        }
    }
}
