/*
 * Shows two pickers that set how many main and sub charts are drawn, storing each choice in
 * SubChartNumberCache under key 1 (main) or key 2 (sub) and saving straight away. When the cache
 * reports no selected sub charts, a placeholder replaces the sub picker and the stored sub count
 * is forced to 0. Otherwise the sub picker lists the cached options and the stored sub count is
 * synced to the cache's maximum.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.SubChartNumberCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.SubChartNumSetBinding

class SubChartNumSetActivity constructor(private val layoutRes: Int = R.layout.a_sub_chart_setting) : BaseActivity<SubChartNumSetBinding>() {

    /**
     * 绑定布局
     */
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        val numberOptions = SubChartNumberCache.getChartNumberOptions()
        val hasSubCharts = SubChartNumberCache.hasSelectedSubCharts()

        // 根据当前选中的副窗口状态设置可见性
        bindingView.subChartPicker.visibility = if (hasSubCharts) View.VISIBLE else View.GONE
        bindingView.noSubChartView.visibility = if (hasSubCharts) View.GONE else View.VISIBLE

        if (hasSubCharts) {
            // The picker starts on the maximum count rather than on the saved one, and the saved
            // value is overwritten with that maximum when they differ; for example, saved 1 with
            // maximum 3 becomes 3.
            val currentSubCharts = SubChartNumberCache.getMaxChartNumber()
            bindingView.subChartPicker.setItems(numberOptions, currentSubCharts)

            // 与已保存的副图数量不一致时，同步保存为该值
            if (currentSubCharts != SubChartNumberCache.getChartNumber(2)) {
                SubChartNumberCache.setChartNumber(2, currentSubCharts)
                SubChartNumberCache.saveCache()
            }
        } else {
            // 当副窗口隐藏时，设置副窗口数量为0
            if (SubChartNumberCache.getChartNumber(2) != 0) {
                // Writes only when the value actually changes, so opening the screen repeatedly
                // does not save again.
                SubChartNumberCache.setChartNumber(2, 0)
                SubChartNumberCache.saveCache()
            }
        }
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化主窗口选择器
        val mainWindowOptions = listOf(0, 1, 2, 3)
        // The main picker offers 0 to 3 and starts on the saved main count.
        bindingView.mainChartPicker.setItems(mainWindowOptions, SubChartNumberCache.getChartNumber(1))

        // 初始化数据
        initData()

        // 设置主窗口数量变化监听
        bindingView.mainChartPicker.setOnValueChangedListener { newValue ->
            applyMainChartCount(newValue)
        }

        // 设置副窗口数量变化监听
        bindingView.subChartPicker.setOnValueChangedListener { newValue ->
            applySubChartCount(newValue)
        }
    }

    /**
     * 网络请求回调
     * @param resultCode 请求码
     */
    override fun network(resultCode: Int) {
        // 不需要网络请求
    }

    override fun onResume() {
        super.onResume()
    }

    private companion object {

        /**
         * 应用主图数量设置
         */
        fun applyMainChartCount(mainChartCount: Int) {
            // Every picker change is saved to storage at once; there is no separate confirm step.
            SubChartNumberCache.setChartNumber(1, mainChartCount)
            SubChartNumberCache.saveCache()
        }

        /**
         * 应用副图数量设置
         */
        fun applySubChartCount(subChartCount: Int) {
            SubChartNumberCache.setChartNumber(2, subChartCount)
            SubChartNumberCache.saveCache()
        }
    }
}
