package com.peltalix.www.bean

//name          //参数名，如 N1、SHORT
//defaultValue  //默认值
//minValue      //允许的最小值
//maxValue      //允许的最大值，"0" 表示不设上限
//changeValue   //用户修改后的值，空表示用默认值
//select        //列表中是否选中（本地）
/**
 * <P>指标参数</P>
 */
data class IndexParameterBean(
    val name: String = "",
    val defaultValue: String = "",
    val minValue: String = "0",
    val maxValue: String = "0",
    var changeValue: String = "",
    var select: Boolean = false,
)
