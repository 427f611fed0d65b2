/*
 * Mutable trade-log records: a date with one LogBean, plus DateBean groups that pair a date with a
 * list of LogBean entries.
 */
package com.peltalix.www.bean

import androidx.annotation.Keep

data class TradeLogBean(
    var date: String,
    var logBean: LogBean,
    var dateList:MutableList<DateBean> = ArrayList()) {
    @Keep
    data class LogBean(
        var type: Int) {
            /**
             * Only type is in the constructor, so equals, hashCode, toString and copy ignore these
             * body fields, and two entries with the same type compare equal.
             */
            var time:String=""
            var contractCode:String=""
            var account:String=""
            var content:String=""
            var priceType=""
            var tradePrice=""
            var triggerPrice=""
            var direction=""
            var exchangeId=""
            var productCode=""
            var productType=""
            var contractName=""
            var volume:String=""
            var conditionType=""
            var delegateId=""
            var orderType=""
            var conditionPrice=""
            var createTime=""
            var stopProfit=""
            var stopLoss=""
            var openOffset:Int=0
    }
    @Keep
    data class DateBean(var date: String ,var data:MutableList<LogBean>)
}
