/*
 * Shows a fan-shaped selector whose segments depend on the title passed to show, and turns a
 * segment tap into one SelectListener call. show compares the title with two string resources to
 * pick one of three modes: period choices for R.string.w3, selected type-1 common indexes for
 * R.string.xb, and selected type-2 common indexes for any other title. The click handler repeats
 * the same title comparison, so both sides see the same mode. The type given to show is kept and
 * echoed back in the type-2 callbacks, and every segment or center tap dismisses the popup first.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.commonIndexes
import com.peltalix.www.app.klinePeriods
import com.peltalix.www.bean.ArcBean
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.databinding.PopupWheelSelectBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.view.FanSelectorView
import razerdp.basepopup.BasePopupWindow

class WheelSelectPopup(val context: Context, val listener: SelectListener? = null) :
    BasePopupWindow(context, -2, -2) {
    /**
     * Set by each show call and passed back unchanged to onIndexSelected and onTypeSelected.
     */
    private var type = 0
    private val binding: PopupWheelSelectBinding by lazy {
        inflateBinding(this)
    }

    init {
        setContentView(binding.root)
        setBackgroundColor(context.getColor(R.color.t1))
        setOverlayMask(true)
        binding.fanSelector.onWheelClickListener = object : FanSelectorView.OnWheelClickListener {
            override fun onWheelClick(index: Int, segment: ArcBean) {
                dismiss()
                if (binding.fanSelector.title == context.getString(R.string.w3)) {//K线周期
                    // Period segments carry a label, while the blank-titled trailing icon segment
                    // added by show leads to onPeriodCleared.
                    if (segment.title.isNotBlank()) {
                        listener?.onPeriodSelected(
                            CommonUtils.findPeriodByLabel(
                                context,
                                segment.title
                            )
                        )
                    } else {
                        listener?.onPeriodCleared()
                    }
                } else if (binding.fanSelector.title == context.getString(R.string.xb)) {
                    if (segment.title.isNotBlank()) {
                        // The bean is looked up again at click time with the same filter show
                        // used. It is null if commonIndexes is null or no selected type-1 entry
                        // has that name, and the first match wins when names repeat.
                        val indexBean: CommonIndexBean? = commonIndexes?.filter {
                            it.select && it.type == 1
                        }?.firstOrNull { it.name == segment.title }
                        listener?.onIndexCleared(indexBean)
                    } else if (segment.iconResId == R.mipmap.m) {
                        listener?.onAddIndex()
                    } else {
                        listener?.onDefaultSelected()
                    }
                } else {
                    if (segment.title.isNotBlank()) {
                        val indexBean: CommonIndexBean? = commonIndexes?.filter {
                            it.select && it.type == 2
                        }?.firstOrNull { it.name == segment.title }
                        listener?.onIndexSelected(indexBean, type)
                    } else {
                        listener?.onTypeSelected(type)
                    }
                }
            }

            override fun onCenterClick() {
                dismiss()
            }

        }
    }

    private fun inflateBinding(c: WheelSelectPopup): PopupWheelSelectBinding {
        val inflated =
            DataBindingUtil.inflate<PopupWheelSelectBinding>(LayoutInflater.from(c.context), R.layout.pop_kline_switch, null, false)
        return inflated
    }

    fun show(str: String, type: Int) {
        this.type = type
        binding.fanSelector.title = str
        val list = mutableListOf<ArcBean>()
        if (binding.fanSelector.title == context.getString(R.string.w3)) {
            // A period is marked selected only when both its period and its type equal the stored
            // UserPrefs.klinePeriod.
            klinePeriods?.forEach {
                list.add(
                    ArcBean(
                        CommonUtils.getPeriodUnit(
                            context,
                            it
                        ),
                        0,
                        it.period == UserPrefs.klinePeriod.period && it.type == UserPrefs.klinePeriod.type
                    )
                )
            }
            list.add(ArcBean("", R.mipmap.V))
        } else if (binding.fanSelector.title == context.getString(R.string.xb)) {
            var indexes = commonIndexes?.filter {
                it.select && it.type == 1
            }
            indexes?.forEach {
                list.add(ArcBean(it.name, 0, it.name == UserPrefs.klineStyleName))
            }
            list.add(ArcBean(iconResId = R.mipmap.m))
            list.add(ArcBean(iconResId = R.mipmap.V))
        } else {
            val indexes = commonIndexes?.filter {
                it.select && it.type == 2
            }
            // The stored name that marks the selected segment depends on type: 4 uses
            // klineBarStyleName2, 6 uses klineBarStyleName3, and any other value uses
            // klineBarStyleName.
            val value = when(type){
                4 -> UserPrefs.klineBarStyleName2
                6 -> UserPrefs.klineBarStyleName3
                else -> UserPrefs.klineBarStyleName
            }
            // If commonIndexes is null, no index segments are added and only the trailing icon
            // segment remains.
            indexes?.forEach {
                list.add(ArcBean(it.name, 0, it.name == value))
            }
            list.add(ArcBean(iconResId = R.mipmap.V))
        }
        binding.fanSelector.setData(list)
    }

    interface SelectListener {
        fun onPeriodSelected(period: KlinePeriodBean?)
        fun onPeriodCleared()
        fun onIndexSelected(inder:CommonIndexBean?,type:Int)
        fun onIndexCleared(index:CommonIndexBean?)
        fun onTypeSelected(type:Int)
        fun onAddIndex()
        fun onDefaultSelected()
    }
}
