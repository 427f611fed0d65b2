/*
 * Shows a screen where the user sets a risk notice percentage with a seek bar. On start it reads
 * the stored value through getRiskSetting and shows it on the bar and in two labels. Each progress
 * change rewrites both labels and stores the new value through setRiskSetting.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.widget.SeekBar
import com.peltalix.www.R
import com.peltalix.www.app.getRiskSetting
import com.peltalix.www.app.setRiskSetting
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.RiskNoticeSettingBinding

/**
 * The layout defaults to a_risk_notice and is handed to the base class through getLayoutRes.
 */
class RiskNoticeSetting(private val layoutRes: Int = R.layout.a_risk_notice) :BaseActivity<RiskNoticeSettingBinding>(){


    override fun getLayoutRes(): Int =layoutRes
    override fun initView(savedInstanceState: Bundle?) {
        bindingView.apply {
            prSetting.progress=getRiskSetting()
            txtRiskNoticeSetting.text=buildString {
                append(getString(R.string.T1))
                append("：")
                append(getRiskSetting())
                append("%")
            }
            // The a1 format string gets the value already suffixed, for example "40%" when the
            // stored setting is 40.
            txtCurrNoticeSetting.text=getString(R.string.a1,buildString { append(getRiskSetting().toString());append("%")})
            // Update the labels and persist the new risk threshold as the bar moves
            prSetting.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    bindingView.apply {
                        prSetting.progress=progress
                        txtRiskNoticeSetting.text=buildString {
                            append(getString(R.string.T1))
                            append("：")
                            append(progress)
                            append("%")
                        }
                        txtCurrNoticeSetting.text=getString(R.string.a1,buildString { append(progress.toString());append("%")})
                        // fromUser is not checked, so both drags and programmatic changes are
                        // saved. A drag from 10 to 30 stores each value passed on the way.
                        setRiskSetting(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
        }
    }

    override fun initData() {
    }

    override fun network(isLogin: Int) {
    }
}
