package com.peltalix.www.bean

import java.io.Serializable

/**
 * <P>预警</P>
 */
data class WarningBean(
    /**
     * 预警id
     */
    var warnId: String,
    /**
     * 合约代码
     */
    var contractCode:String?,

    /**
     * 合约名称
     */
    var name:String?,
    /**
     * 状态
     */
    var state: Int=0,
    /**
     * 预警上涨价格
     */
    var warningUpPrice:Double=0.0,

    /**
     * 预警下跌价格
     */
    var warningDownPrice:Double=0.0,

    /**
     * 预警涨幅
     */
    var warningUpGain:Double=0.0,
    /**
     * 预警跌幅
     */
    var warningDownGain:Double=0.0,

    /**
     * 预警周期
     */
    var mask:String?=null,

    /**
     * 备注信息
     */
    var remark:String="",

    /**
     * 触发时间
     */
    var triggerTime:Long?=0,
    /**
     * 触发原因
     */
    var triggerReason: String?="",

    /**
     * 是否选择
     */
    var isSelect: Boolean=false,
    //来源，默认 input:输入
    var source:String="input"
) : Serializable
