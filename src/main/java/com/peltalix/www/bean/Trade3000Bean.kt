package com.peltalix.www.bean

//userId            //用户id
//loginName         //登录账号
//delegateId        //委托号（撤单用）
//delegateCode      //委托编码
//exchangeId        //交易所ID
//contractCode      //合约编码
//contractName      //合约名称
//direction         //交易方向 B 买 / S 卖
//directionName     //交易方向名称
//openOffset        //开平标识
//priceType         //价格类型 M 市价 / L 限价
//priceTypeName     //价格类型名称
//price             //委托价格
//tradePrice        //成交价格
//volume            //委托手数
//effectVolume      //已成交手数
//state             //委托状态 1 已受理 / 2 排队 / 3、4 成交 / 5-10 撤单、拒绝
//stateMessage      //状态说明
//createTime        //委托时间 yyyy-MM-dd HH:mm:ss
//isSelect          //列表中是否选中（本地）
//bLast             //是否为快照的最后一包
//serialNum         //请求流水号（本地，取自 ws 外壳；空为推送）
/**
 * <P>当日委托（交易 ws 3000）</P>
 */
data class Trade3000Bean(
    val userId: String = "",
    val loginName: String = "",
    val delegateId: String = "",
    val delegateCode: String = "",
    val exchangeId: String? = null,
    val contractCode: String? = null,
    val contractName: String? = null,
    val direction: String = "",
    val directionName: String = "",
    val openOffset: Int = 0,
    val priceType: String = "",
    val priceTypeName: String = "",
    val price: String = "",
    val tradePrice: String? = null,
    val volume: String = "",
    val effectVolume: String = "",
    val state: Int = 0,
    val stateMessage: String? = null,
    val createTime: String = "",
    var isSelect: Boolean = false,
    val bLast: Boolean = false,
    var serialNum: String = "",
)
