package com.peltalix.www.bean

//availableFund           //可用资金
//baseCurrency            //基础币种
//basePositionGainLoss    //持仓盈亏
//dynamicEquity           //动态权益
//offsetGainLoss          //平仓盈亏
//riskDegree              //风险度
//systemFee               //手续费
//systemMargin            //保证金
//todayInMoney            //今日入金
//todayOutMoney           //今日出金
//yesterdayEquity         //昨日权益
data class UserFund(
    val availableFund: String = "",
    val baseCurrency: String = "",
    val basePositionGainLoss: String = "",
    val dynamicEquity: String = "",
    val offsetGainLoss: String = "",
    val riskDegree: String = "",
    val systemFee: String = "",
    val systemMargin: String = "",
    val todayInMoney: String = "",
    val todayOutMoney: String = "",
    val yesterdayEquity: String = "",
)
