/*
 * Lists the four reminder categories, each with icons showing whether it plays a sound and whether
 * it vibrates, and opens the settings screen for a category when its row is tapped. The icons are
 * read from the stored reminder flags in onResume rather than once at creation, so a change made
 * on the settings screen shows as soon as the user returns. Each row passes its category as an
 * integer "type" from 1 to 4, which the settings screen uses to choose which pair of flags to
 * edit.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.peltalix.www.R
import com.peltalix.www.app.getRemindCancelSound
import com.peltalix.www.app.getRemindCancelVibrate
import com.peltalix.www.app.getRemindDealSound
import com.peltalix.www.app.getRemindDealVibrate
import com.peltalix.www.app.getRemindEntrustSound
import com.peltalix.www.app.getRemindEntrustVibrate
import com.peltalix.www.app.getRemindWarningSound
import com.peltalix.www.app.getRemindWarningVibrate
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ReminderMethodSettingBinding

/**
 * Kotlin generates a no-argument constructor because every parameter has a default, and Android
 * creates activities through that constructor, so the default layout is the one normally used.
 */
class ReminderMethodSettingActivity(private val layoutRes: Int = R.layout.a_reminde_method_setting) :
    BaseActivity<ReminderMethodSettingBinding>(),
    View.OnClickListener {
    override fun getLayoutRes() = layoutRes

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        // All four rows share this listener; onClick tells them apart by view id.
        bindingView.wthbItem.setOnClickListener(this)
        bindingView.cjhbItem.setOnClickListener(this)
        bindingView.cdhbItem.setOnClickListener(this)
        bindingView.jgyjItem.setOnClickListener(this)
    }

    override fun network(state: Int) {}


    override fun onClick(v: View) {
        val id = v.id
        // Each matched id sends its own type from 1 to 4, and ReminderSettingActivity branches on
        // the same numbers, so the two screens must change together. A click on a view whose id
        // matches none of the four does nothing.
        if (id == R.id.d9) {
            val bundle = Bundle();
            bundle.putInt("type", 1)
            baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
        } else if (id ==  R.id.U0) {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
        } else if (id ==  R.id.x0) {
            val bundle = Bundle()
            bundle.putInt("type", 3)
            baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
        } else if (id == R.id.y3) {
            val bundle = Bundle()
            bundle.putInt("type", 4)
            baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
        }
    }

    /**
     * Runs on every return to the screen, so all eight icons are refreshed from storage each time,
     * not only on first display.
     */
    override fun onResume() {
        super.onResume()

        val remindEntrustSound: Boolean = getRemindEntrustSound()
        setLabaIcon(remindEntrustSound, bindingView.wthbLaba)

        val remindDealSound: Boolean = getRemindDealSound()
        setLabaIcon(remindDealSound, bindingView.cjhbLaba)

        val remindCancelSound: Boolean = getRemindCancelSound()
        setLabaIcon(remindCancelSound, bindingView.cdhbLaba)

        val remindWarningSound: Boolean = getRemindWarningSound()
        setLabaIcon(remindWarningSound, bindingView.jgyjLaba)

        val remindEntrustVibrate: Boolean = getRemindEntrustVibrate()
        setFlashIcon(remindEntrustVibrate, bindingView.wthbFlash)

        val remindDealVibrate: Boolean = getRemindDealVibrate()
        setFlashIcon(remindDealVibrate, bindingView.cjhbFlash)

        val remindCancelVibrate: Boolean = getRemindCancelVibrate()
        setFlashIcon(remindCancelVibrate, bindingView.cdhbFlash)

        val remindWarningVibrate: Boolean = getRemindWarningVibrate()
        setFlashIcon(remindWarningVibrate, bindingView.jgyjFlash)
    }

    /**
     * Sound icon: j0 when enabled, g0 when disabled; setFlashIcon below does the same for
     * vibration with i0 and h0.
     */
    private fun setLabaIcon(isOpen: Boolean, ivImg: ImageView) {
        if (isOpen) {
            ivImg.setImageResource(R.mipmap.j0)
        } else {
            ivImg.setImageResource(R.mipmap.g0)
        }
    }

    private fun setFlashIcon(isOpen: Boolean, ivImg: ImageView) {
        if (isOpen) {
            ivImg.setImageResource(R.mipmap.i0)
        } else {
            ivImg.setImageResource(R.mipmap.h0)
        }
    }
}
