/*
 * Lets the user pick one of six order price setting values (0, 1, 3, 4, 5 or 6) by tapping option
 * views, and keeps the choice in the setting that getOrderPriceSetting reads and
 * setOrderPriceSetting writes. On start, initView reads the stored value. It paints the matching
 * option with the selected color and the other five with the unselected drawable, then makes the
 * activity the click listener for all six options. onClick does the same repaint for the tapped
 * option and then stores its value, so when the screen opens again initView shows the same
 * highlight. Every step reaches the views by casting bindingView to
 * ActivityOrderPriceSettingBinding, so the base class must have inflated that binding before
 * initView or onClick run.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.getOrderPriceSetting
import com.peltalix.www.app.setOrderPriceSetting
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityOrderPriceSettingBinding
import com.peltalix.www.utils.CommonUtils

// Each price option view stands for the stored setting value in its name; the selected one gets the highlight color
class OrderPriceSettingActivity(private val layoutRes:Int = R.layout.a_order_price_setting):BaseActivity<ActivityOrderPriceSettingBinding>(),
    View.OnClickListener{
    /**
     * Returns the layout passed to the constructor. Every constructor parameter has a default, so
     * Kotlin on the JVM also creates a no-argument constructor that uses those defaults. That is
     * the one the platform's default activity creation calls, so R.layout.a_order_price_setting is
     * the layout shown when the system starts this activity.
     */
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun initData() {

    }

    /**
     * The highlight is painted from storage before the listeners are attached, and both happen in
     * one pass during setup. A tap can therefore only replace the initial highlight; it can never
     * be overwritten by it.
     */
    override fun initView(savedInstanceState: Bundle?) {
            // Only 0, 1, 3, 4, 5 and 6 have branches. Any other stored value, such as 2 or a
            // negative number, matches nothing, so no background is set here and all six options
            // keep whatever the layout gives them.
            when (getOrderPriceSetting()) {
                // Each branch gives the selected option a color resolved through
                // CommonUtils.getThemeColor and gives the other five a drawable resource. To
                // change either look you must edit all six branches here and all six in onClick,
                // because the two sets are written out separately.
                0 -> {
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                }
                // A stored 1 highlights priceOption1 and resets 0, 3, 5, 4 and 6. The reset list
                // always names the five views other than the highlighted one, so exactly one
                // option looks selected.
                1 -> {
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                }
                // A stored 3 highlights priceOption3. If you add a new option view, every branch
                // here must also reset that view, or it can stay highlighted next to the new
                // selection.
                3 -> {
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                }
                // Example: a stored value of 4 lands here. priceOption4 gets the selected color
                // and priceOption0, 1, 5, 3 and 6 get the unselected drawable, leaving exactly one
                // highlighted.
                4 -> {
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                }
                // A stored 5 highlights priceOption5. The five reset calls come in a different
                // order than in other branches, but each view gets exactly one background call, so
                // the order does not change the result.
                5 -> {
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                }
                // A stored 6 highlights priceOption6 and resets the other five the same way.
                6 -> {
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                    (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                }
            }
        (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setOnClickListener(this)
        (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setOnClickListener(this)
        (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setOnClickListener(this)
        (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setOnClickListener(this)
        (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setOnClickListener(this)
        (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setOnClickListener(this)
    }

    override fun network(index: Int) {

    }

    /**
     * Handles taps on the six options. The when matches on the view id, and a view whose id is not
     * one of the six branches is ignored. Each branch repaints all six views instead of only the
     * one selected before, so the code does not need to remember the previous selection.
     */
    override fun onClick(v: View) {
        // View binding exposes the view with id price_option_N as the field priceOptionN. The N in
        // the id, the binding field and the stored value is the same in every branch, and that is
        // how a tap maps to a setting value.
        when(v.id){
            // Example: tapping the view with id price_option_3 highlights priceOption3, resets the
            // other five and stores 3.
            R.id.price_option_3 -> {
                (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                // The value is written after the repaint. When the screen opens again, initView
                // reads it back and takes its 3 branch, so the number-to-view pairs in onClick and
                // initView must stay the same.
                setOrderPriceSetting(3)
            }
            // Tapping option 0 stores 0, which initView handles with its first branch.
            R.id.price_option_0 -> {
                (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                // Each tap overwrites the stored value with no check against the old one, so the
                // last option tapped is the one that is kept.
                setOrderPriceSetting(0)
            }
            // Tapping option 1 repaints and then stores 1, which pairs with the 1 branch in
            // initView.
            R.id.price_option_1 -> {
                (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                // Storing 1 here means the next initView highlights priceOption1 again.
                setOrderPriceSetting(1)
            }
            // Option 6 comes before 5 and 4 here, unlike initView. The when tests ids, not order,
            // so the order of branches has no effect.
            R.id.price_option_6 -> {
                (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                // Storing 6 pairs with the 6 branch in initView.
                setOrderPriceSetting(6)
            }
            // Tapping option 5 highlights priceOption5 and resets the other five before storing.
            R.id.price_option_5 -> {
                (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                // Storing 5 pairs with the 5 branch in initView.
                setOrderPriceSetting(5)
            }
            // Tapping option 4 highlights priceOption4 and resets 0, 1, 5, 3 and 6.
            R.id.price_option_4 -> {
                (bindingView as ActivityOrderPriceSettingBinding).priceOption4.setBackgroundColor(CommonUtils.getThemeColor(this,R.color.selected_background))
                (bindingView as ActivityOrderPriceSettingBinding).priceOption0.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption1.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption5.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption3.setBackgroundResource(R.drawable.unselected_background)
                (bindingView as ActivityOrderPriceSettingBinding).priceOption6.setBackgroundResource(R.drawable.unselected_background)
                // Tapping the option that is already selected stores the same value again and
                // repaints the same way, so the screen and the stored setting do not change.
                setOrderPriceSetting(4)
            }
        }
    }
}
