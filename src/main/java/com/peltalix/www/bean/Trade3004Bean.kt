package com.peltalix.www.bean

import java.io.Serializable

//orderId                   //止盈止损单号
//userId                    //用户id
//contractCode              //合约编码
//contractName              //合约名称
//direction                 //交易方向 B 买 / S 卖
//directionName             //交易方向名称
//volume                    //委托手数
//effectVolume              //成交手数
//state                     //状态 0 等待中 / 1 创建 / 2 触发 / 3 完成 / 4 撤单
//triggerProfitPrice        //止盈触发价，0 表示未设置
//triggerLossPrice          //止损触发价，0 表示未设置
//floatLoss                 //浮动止损价差
//timeConditionType         //有效期类型 "0" 当日有效 / "2" 长期有效
//timeConditionTypeName     //有效期名称
//orderTypeName             //委托类型名称
//createTime                //创建时间
//triggerTime               //触发时间
//isSelect                  //列表中是否选中（本地）
//bLast                     //是否为快照的最后一包
/**
 * <P>止盈止损单（交易 ws 3004）；经 Intent 传给修改页，故可序列化</P>
 */
data class Trade3004Bean(
    @get:JvmName("orderId")
    val orderId: String = "",
    val userId: String = "",
    val contractCode: String = "",
    val contractName: String = "",
    val direction: String? = null,
    val directionName: String = "",
    val volume: Double = 0.0,
    val effectVolume: Double = 0.0,
    val state: Int = 0,
    val triggerProfitPrice: Double = 0.0,
    val triggerLossPrice: Double = 0.0,
    val floatLoss: Double? = null,
    val timeConditionType: String? = null,
    val timeConditionTypeName: String? = null,
    val orderTypeName: String? = null,
    val createTime: String? = null,
    val triggerTime: String? = null,
    var isSelect: Boolean = false,
    val bLast: Boolean = false,
) : Serializable {

    /** <P>getter 形式的读取（RequestOrderCoroutine）</P> */
    fun getOrderId(): String = orderId
}
