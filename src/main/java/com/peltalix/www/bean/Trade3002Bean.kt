package com.peltalix.www.bean

//userId            //用户id
//serialNum         //请求流水号（本地，取自 ws 外壳；空为推送）
//tradeCode         //成交编号
//contractCode      //合约编码
//contractName      //合约名称（合计行为"合计(n)"）
//direction         //交易方向 B 买 / S 卖
//directionName     //交易方向名称
//openOffsetName    //开平名称
//tradePrice        //成交价格
//volume            //成交手数
//systemFee         //手续费
//closeProfit       //平仓盈亏
//createTime        //成交时间 yyyy-MM-dd HH:mm:ss
//bLast             //是否为快照的最后一包
/**
 * <P>成交记录（交易 ws 3002）；合计行用 Trade3002Bean(userId, "") 构造</P>
 */
data class Trade3002Bean(
    val userId: String = "",
    var serialNum: String = "",
    val tradeCode: String = "",
    val contractCode: String = "",
    var contractName: String = "",
    val direction: String = "",
    val directionName: String = "",
    val openOffsetName: String = "",
    val tradePrice: Double = 0.0,
    var volume: String = "",
    var systemFee: Double = 0.0,
    var closeProfit: Double = 0.0,
    val createTime: String = "",
    val bLast: Boolean = false,
) {

    /**
     * <P>同合约、同方向、同开平的成交合并成一行：返回带合计值的副本（缓存中的这一条不被改动）</P>
     *
     * @param volume 合计手数
     * @param tradePrice 按手数加权的成交均价
     * @param systemFee 合计手续费
     * @param closeProfit 合计平仓盈亏
     * @param createTime 最近一笔成交的时间
     */
    fun updateValues(
        volume: Int,
        tradePrice: Double,
        systemFee: Double,
        closeProfit: Double,
        createTime: String,
    ): Trade3002Bean = copy(
        volume = volume.toString(),
        tradePrice = tradePrice,
        systemFee = systemFee,
        closeProfit = closeProfit,
        createTime = createTime,
    )
}
