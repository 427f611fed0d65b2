package com.peltalix.www.bean

//date          //日期 yyyy-MM-dd（与 time 合成分钟时间）
//time          //时间，分时为 HH:mm 或 yyyy-MM-dd HH:mm:ss，K 线为 yyyy-MM-dd[ HH:mm:ss]
//endTime       //该根 K 线的结束时间（秒/分/时周期翻页用）
//openPrice     //开盘价
//highPrice     //最高价
//lowPrice      //最低价
//closePrice    //收盘价，为空或不大于 0 的点不画
//avgPrice      //均价
//volume        //成交量
//count         //持仓量
//pslp          //昨结算价
//tr            //成交额
/**
 * <P>分时 / K 线的一个点（分页接口 PageListBean 的元素）</P>
 */
data class TimeLineBean(
    val date: String? = null,
    val time: String? = null,
    val endTime: String? = null,
    val openPrice: Double? = null,
    val highPrice: Double? = null,
    val lowPrice: Double? = null,
    val closePrice: Double? = null,
    val avgPrice: Double? = null,
    val volume: Double? = null,
    val count: Double? = null,
    val pslp: Double? = null,
    val tr: Double? = null,
)
