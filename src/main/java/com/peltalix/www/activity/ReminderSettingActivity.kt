/*
 * Edits the sound and vibration flags for one reminder category, chosen by the integer "type"
 * extra from 1 to 4 that is passed when the screen is opened. initView reads the type, sets the
 * title and puts both two-button radio groups into the stored state, and attaches the listeners
 * only after that. Each listener calls a companion function that restyles the two buttons and
 * stores true or false through the setter for the current category. In every path the checked
 * button gets background k0 and the other button gets l0.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import com.peltalix.www.R
import com.peltalix.www.app.getRemindCancelSound
import com.peltalix.www.app.getRemindCancelVibrate
import com.peltalix.www.app.getRemindDealSound
import com.peltalix.www.app.getRemindDealVibrate
import com.peltalix.www.app.getRemindEntrustSound
import com.peltalix.www.app.getRemindEntrustVibrate
import com.peltalix.www.app.getRemindWarningSound
import com.peltalix.www.app.getRemindWarningVibrate
import com.peltalix.www.app.setRemindCancelSound
import com.peltalix.www.app.setRemindCancelVibrate
import com.peltalix.www.app.setRemindDealSound
import com.peltalix.www.app.setRemindDealVibrate
import com.peltalix.www.app.setRemindEntrustSound
import com.peltalix.www.app.setRemindEntrustVibrate
import com.peltalix.www.app.setRemindWarningSound
import com.peltalix.www.app.setRemindWarningVibrate
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ReminderSettingBinding

class ReminderSettingActivity(private val layoutRes: Int = R.layout.a_reminder_setting) :
    BaseActivity<ReminderSettingBinding>() {
    override fun getLayoutRes() = layoutRes


    /**
     * Category chosen by the "type" extra. Bundle.getInt returns 0 for a missing key, and then no
     * when branch matches: the title stays as laid out, the groups keep their layout state, and
     * toggling stores nothing.
     */
    private var reminderType: Int = 0

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        reminderType = intentExtras.getInt("type")
        // Each branch pairs a title with the getters for one category; for example, type 2 loads
        // the deal sound and vibrate flags into the two groups.
        when (reminderType) {
            1 -> {
                bindingView.titleText.text = this.getString(R.string.j8)
                setSoundSwitch(getRemindEntrustSound(), bindingView.soundSwitchLayout)
                setVibrateSwitch(getRemindEntrustVibrate(), bindingView.vibrateSwitchLayout)
            }

            2 -> {
                bindingView.titleText.text = this.getString(R.string.d0)
                setSoundSwitch(getRemindDealSound(), bindingView.soundSwitchLayout)
                setVibrateSwitch(getRemindDealVibrate(), bindingView.vibrateSwitchLayout)
            }

            3 -> {
                bindingView.titleText.text = this.getString(R.string.O)
                setSoundSwitch(getRemindCancelSound(), bindingView.soundSwitchLayout)
                setVibrateSwitch(getRemindCancelVibrate(), bindingView.vibrateSwitchLayout)
            }

            4 -> {
                bindingView.titleText.text = this.getString(R.string.L2)
                setSoundSwitch(getRemindWarningSound(), bindingView.soundSwitchLayout)
                setVibrateSwitch(getRemindWarningVibrate(), bindingView.vibrateSwitchLayout)
            }
        }
        // The listeners are attached after the groups have been set from storage, so checking
        // buttons above does not call back into the setters.
        bindingView.soundSwitchLayout.setOnCheckedChangeListener { group, checkedId ->   //声音开关按钮状态监听器
            onSoundSwitchChecked(
                this,
                group,
                checkedId
            )
        }
        bindingView.vibrateSwitchLayout.setOnCheckedChangeListener { group, checkedId ->//振动开关按钮状态监听器
            onVibrateSwitchChecked(
                this,
                group,
                checkedId
            )
        }
    }

    override fun network(state: Int) {}

    /**
     * These functions keep no state of their own; they are given the activity so they can read its
     * reminderType.
     */
    companion object {
        /**
         * Sound group handler: p7 means sound on and o7 means sound off, the same mapping
         * setSoundSwitch uses. Both buttons are set explicitly so each background matches its
         * checked state. Any other id is ignored.
         */
        private fun onSoundSwitchChecked(activity: ReminderSettingActivity, group: RadioGroup, id: Int) {
            if (id == R.id.p7) {
                group.findViewById<RadioButton>(id).isChecked = true
                group.findViewById<RadioButton>(id).setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.o7).isChecked = false
                group.findViewById<RadioButton>(R.id.o7).setBackgroundResource(R.drawable.l0)

                // Writes to the category chosen in initView; for example, type 3 with p7 checked
                // stores true through setRemindCancelSound.
                when (activity.reminderType) {
                    1 -> setRemindEntrustSound(true)
                    2 -> setRemindDealSound(true)
                    3 -> setRemindCancelSound(true)
                    4 -> setRemindWarningSound(true)
                }
            } else if (id == R.id.o7) {
                group.findViewById<RadioButton>(id).isChecked = true
                group.findViewById<RadioButton>(id).setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.p7).isChecked = false
                group.findViewById<RadioButton>(R.id.p7).setBackgroundResource(R.drawable.l0)
                when (activity.reminderType) {
                    1 -> setRemindEntrustSound(false)
                    2 -> setRemindDealSound(false)
                    3 -> setRemindCancelSound(false)
                    4 -> setRemindWarningSound(false)
                }
            }
        }

        /**
         * Same pattern for vibration: H8 stores true and G8 stores false for the current category,
         * with the same k0 and l0 backgrounds.
         */
        private fun onVibrateSwitchChecked(activity: ReminderSettingActivity, group: RadioGroup, id: Int) {
            if (id == R.id.H8) {
                group.findViewById<RadioButton>(id).isChecked = true
                group.findViewById<RadioButton>(id).setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.G8).isChecked = false
                group.findViewById<RadioButton>(R.id.G8).setBackgroundResource(R.drawable.l0)

                when (activity.reminderType) {
                    1 -> setRemindEntrustVibrate(true)
                    2 -> setRemindDealVibrate(true)
                    3 -> setRemindCancelVibrate(true)
                    4 -> setRemindWarningVibrate(true)
                }
            } else if (id == R.id.G8) {
                group.findViewById<RadioButton>(id).isChecked = true
                group.findViewById<RadioButton>(id).setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.H8).isChecked = false
                group.findViewById<RadioButton>(R.id.H8).setBackgroundResource(R.drawable.l0)

                when (activity.reminderType) {
                    1 -> setRemindEntrustVibrate(false)
                    2 -> setRemindDealVibrate(false)
                    3 -> setRemindCancelVibrate(false)
                    4 -> setRemindWarningVibrate(false)
                }
            }
        }
    }

    /**
     * Shows a stored value without writing anything back: true checks p7 and false checks o7, and
     * the checked button gets k0 while the other gets l0.
     */
    private fun setSoundSwitch(isOpen: Boolean, group: RadioGroup) {
        if (isOpen) {
            group.findViewById<RadioButton>(R.id.p7).isChecked = true
            group.findViewById<RadioButton>(R.id.p7).setBackgroundResource(R.drawable.k0)
            group.findViewById<RadioButton>(R.id.o7).isChecked = false
            group.findViewById<RadioButton>(R.id.o7)
                .setBackgroundResource(R.drawable.l0)
        } else {
            group.findViewById<RadioButton>(R.id.p7).isChecked = false
            group.findViewById<RadioButton>(R.id.p7).setBackgroundResource(R.drawable.l0)
            group.findViewById<RadioButton>(R.id.o7).isChecked = true
            group.findViewById<RadioButton>(R.id.o7).setBackgroundResource(R.drawable.k0)
        }
    }

    /**
     * Vibration counterpart of setSoundSwitch, with H8 as on and G8 as off, the same mapping
     * onVibrateSwitchChecked uses when storing.
     */
    private fun setVibrateSwitch(isOpen: Boolean, group: RadioGroup) {
        if (isOpen) {
            group.findViewById<RadioButton>(R.id.H8).isChecked = true
            group.findViewById<RadioButton>(R.id.H8).setBackgroundResource(R.drawable.k0)
            group.findViewById<RadioButton>(R.id.G8).isChecked = false
            group.findViewById<RadioButton>(R.id.G8).setBackgroundResource(R.drawable.l0)
        } else {
            group.findViewById<RadioButton>(R.id.H8).isChecked = false
            group.findViewById<RadioButton>(R.id.H8).setBackgroundResource(R.drawable.l0)
            group.findViewById<RadioButton>(R.id.G8).isChecked = true
            group.findViewById<RadioButton>(R.id.G8).setBackgroundResource(R.drawable.k0)
        }
    }
}
