package com.peltalix.www.bean

//orderId                   //条件单号
//userId                    //用户id
//exchangeId                //交易所ID
//contractCode              //合约编码
//contractName              //合约名称
//direction                 //交易方向 B 买 / S 卖
//volume                    //委托手数
//state                     //状态 0 未触发 / 1 已触发
//stateName                 //状态名称
//orderType                 //委托价类型 M 市价 / L 限价
//orderTypeName             //委托价类型名称
//orderPrice                //委托价格
//triggerPrice              //触发价格
//triggerCondition          //触发条件 1 大于等于 / 2 小于等于
//triggerConditionName      //触发条件名称
//triggerConditionType      //触发条件类型
//timeConditionType         //有效期类型 0 当日有效 / 2 长期有效
//timeConditionTypeName     //有效期名称
//createTime                //创建时间
//dealControlCondition      //成交后止盈止损控制条件
//dealLossPoint             //成交后止损点数
//dealLossTriggerPrice      //成交后止损触发价
//dealOrderType             //成交后止盈止损委托类型
//dealOrderVolume           //成交后止盈止损手数
//dealProfitPoint           //成交后止盈点数
//dealProfitTriggerPrice    //成交后止盈触发价
//dealTimeConditionType     //成交后止盈止损有效期类型
/**
 * <P>条件单（交易 ws 3003，条件单接口的返回）</P>
 */
data class Trade3003Bean(
    val orderId: String = "",
    val userId: String? = null,
    val exchangeId: String? = null,
    val contractCode: String? = null,
    val contractName: String? = null,
    val direction: String? = null,
    val volume: Double = 0.0,
    val state: Int = 0,
    val stateName: String? = null,
    val orderType: String? = null,
    val orderTypeName: String? = null,
    val orderPrice: Double = 0.0,
    val triggerPrice: String? = null,
    val triggerCondition: Int = 0,
    val triggerConditionName: String = "",
    val triggerConditionType: String? = null,
    val timeConditionType: Int = 0,
    val timeConditionTypeName: String? = null,
    val createTime: String = "",
    val dealControlCondition: Int = 0,
    val dealLossPoint: Int = 0,
    val dealLossTriggerPrice: Double = 0.0,
    val dealOrderType: String? = null,
    val dealOrderVolume: Double = 0.0,
    val dealProfitPoint: Int = 0,
    val dealProfitTriggerPrice: Double = 0.0,
    val dealTimeConditionType: Int = 0,
)
