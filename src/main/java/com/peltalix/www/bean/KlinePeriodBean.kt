package com.peltalix.www.bean

//period    //周期数值，如 5、15
//type      //周期单位 1 秒 / 2 分 / 3 时 / 4 日 / 5 周 / 6 月；0 为列表末尾的"添加"项
//select    //是否选中（周期管理中勾选）
//show      //是否显示在周期栏
//isCus     //是否为用户自定义添加
/**
 * <P>K 线周期</P>
 */
data class KlinePeriodBean(
    @get:JvmName("period")
    var period: Int = 0,
    var type: Int = 0,
    var select: Boolean = false,
    var show: Boolean = false,
    var isCus: Boolean = false,
) {

    /** <P>getter 形式的读取（CommonUtils 周期标签）</P> */
    fun getPeriod(): Int = period
}
