/*
 * Lets the user pick one of three order price settings, stored as 0, 1 or 2, and marks the pick by
 * painting its row with the selected colour and the other two with the unselected drawable.
 * initView reads the stored value once and paints to match, and onClick then keeps screen and
 * store in step by repainting and saving on every tap.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.getChooseOrderPriceSetting
import com.peltalix.www.app.setChooseOrderPriceSetting
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ChoosePriceSettingBinding
import com.peltalix.www.utils.CommonUtils

/**
 * The layout defaults to a_choose_price_setting; getLayoutRes hands it to BaseActivity, whose
 * inherited bindingView is used for every row below.
 */
class ChoosePriceSettingActivity(private val layoutRes: Int = R.layout.a_choose_price_setting) :
    BaseActivity<ChoosePriceSettingBinding>(),
    View.OnClickListener {
    override fun getLayoutRes() = layoutRes

    override fun initView(savedInstanceState: Bundle?) {
        // The stored value decides which row starts highlighted; a value outside 0 to 2 matches no
        // branch, so the rows keep the backgrounds the layout gives them.
        var chooseOrderPriceSetting = getChooseOrderPriceSetting()
        when (chooseOrderPriceSetting) {
            0 -> {
                // Each branch paints one row selected and resets both others, so exactly one row
                // shows as chosen.
                bindingView.priceSettingZero.setBackgroundColor(
                    CommonUtils.getColor(
                        this@ChoosePriceSettingActivity,
                        R.color.option_selected_background
                    )
                )
                bindingView.priceSettingOne.setBackgroundResource(R.drawable.option_unselected_background)
                bindingView.priceSettingTwo.setBackgroundResource(R.drawable.option_unselected_background)
            }
            1 -> {
                bindingView.priceSettingOne.setBackgroundColor(
                    CommonUtils.getColor(
                        this@ChoosePriceSettingActivity,
                        R.color.option_selected_background
                    )
                )
                bindingView.priceSettingZero.setBackgroundResource(R.drawable.option_unselected_background)
                bindingView.priceSettingTwo.setBackgroundResource(R.drawable.option_unselected_background)
            }
            2 -> {
                bindingView.priceSettingTwo.setBackgroundColor(
                    CommonUtils.getColor(
                        this@ChoosePriceSettingActivity,
                        R.color.option_selected_background
                    )
                )
                bindingView.priceSettingOne.setBackgroundResource(R.drawable.option_unselected_background)
                bindingView.priceSettingZero.setBackgroundResource(R.drawable.option_unselected_background)
            }
        }
        // The activity itself serves all three rows as listener; onClick tells them apart by view
        // id.
        bindingView.priceSettingOne.setOnClickListener(this)
        bindingView.priceSettingZero.setOnClickListener(this)
        bindingView.priceSettingTwo.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        // Ids pair with stored values as price_setting_zero to 0, price_setting_one to 1 and
        // price_setting_two to 2, the same pairing initView reads back, so changing only one side
        // would highlight the wrong row on the next visit.
        when (v.id) {
            R.id.price_setting_one -> {
                bindingView.priceSettingOne.setBackgroundColor(
                    CommonUtils.getColor(
                        this@ChoosePriceSettingActivity,
                        R.color.option_selected_background
                    )
                )
                bindingView.priceSettingZero.setBackgroundResource(R.drawable.option_unselected_background)
                bindingView.priceSettingTwo.setBackgroundResource(R.drawable.option_unselected_background)
                // The value is saved on each tap with no confirm step, so leaving the screen keeps
                // the last tapped option.
                setChooseOrderPriceSetting(1)
            }
            R.id.price_setting_zero -> {
                bindingView.priceSettingZero.setBackgroundColor(
                    CommonUtils.getColor(this, R.color.option_selected_background)
                )
                bindingView.priceSettingOne.setBackgroundResource(R.drawable.option_unselected_background)
                bindingView.priceSettingTwo.setBackgroundResource(R.drawable.option_unselected_background)
                setChooseOrderPriceSetting(0)
            }
            R.id.price_setting_two -> {
                bindingView.priceSettingTwo.setBackgroundColor(
                    CommonUtils.getColor(this, R.color.option_selected_background)
                )
                bindingView.priceSettingOne.setBackgroundResource(R.drawable.option_unselected_background)
                bindingView.priceSettingZero.setBackgroundResource(R.drawable.option_unselected_background)
                setChooseOrderPriceSetting(2)
            }
        }
    }

    override fun network(isNetWork: Int) {

    }


}
