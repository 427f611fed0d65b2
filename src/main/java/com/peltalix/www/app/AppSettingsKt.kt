package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.QuotaHeaderBean
import com.peltalix.www.bean.ServicesBean
import com.peltalix.www.utils.DateUtils

private const val chartWarningLineKey = "chart_warning_line"
private const val regisLineKey = "regis_line"
private const val timeLoadDaySettingKey = "time_load_day_setting"
private const val remindEntrustSoundKey = "remind_entrust_sound"
private const val remindEntrustVibrateKey = "remind_entrust_vibrate"
private const val remindDealSoundKey = "remind_deal_sound"
private const val remindDealVibrateKey = "remind_deal_vibrate"
private const val remindCancelSoundKey = "remind_cancel_sound"
private const val remindCancelVibrateKey = "remind_cancel_vibrate"
private const val remindWarningSoundKey = "remind_warning_sound"
private const val remindWarningVibrateKey = "remind_warning_vibrate"
private const val linksRegisterKey = "links_register"
private const val linksPaymentKey = "links_payment"
private var sessionFlag: Boolean = false
private const val baseAppUrlKey = "baseAppUrl"
private const val baseFileUrlKey = "baseFileUrl"
private const val baseDataUrlKey = "baseDataUrl"
private const val baseTradeWsUrlKey = "baseTradeWsUrl"
private const val baseQuoteWsUrlKey = "baseQuoteWsUrl"
private const val openCompanyKey = "OPEN_COMPANY"
private const val isMainKey = "is_main"
private const val serverTimeKey = "server_time"
private const val klineRemainderTimeKey = "kline_remainder_time"
private const val klineXTimeKey = "kline_X_time"
private const val orderCancelReverseKey = "order_cancel_reverse"
private const val fingerprintLoginKey = "fingerprint_login"
private const val positionListFastSellKey = "position_list_fast_sell"
private const val klinePeriodKey = "KLINE_PERIOD"
private const val addKlinePeriodKey = "add_kline_period"
private const val quotaHeaderGainKey = "quota_header_gain"
private const val quotaHeaderVolKey = "quota_header_vol"
private const val backHandOrderKey = "back_hand_order"
private const val orderPriceSettingKey = "order_price_setting"
private const val chooseOrderPriceSettingKey = "choose_order_price_setting"
private const val riskSettingKey = "risk_setting"
private const val commonIndexKey = "common_index"

private const val chooseLineKey = "choose_line"

private const val stopProfitLossLineKey = "stop_profit_loss_line"

private const val positionLineKey = "position_line"

private const val chartLineKey = "chart_line"

private var addKlinePeriodCache: List<KlinePeriodBean?>? = null

private var klinePeriodCache: List<KlinePeriodBean?>? = null

private var quotaHeaderVolCache: List<QuotaHeaderBean>? = null
private var quotaHeaderGainCache: List<QuotaHeaderBean>? = null

private var commonIndexCache: List<CommonIndexBean>? = null

fun getChartWarningLine(): Boolean {
    return Hawk.get(chartWarningLineKey, true)
}

fun setChartWarningLine(value: Boolean) {
    Hawk.put(chartWarningLineKey, value)
}



fun getRegisLine(): Boolean {
    return Hawk.get(regisLineKey, true)
}

fun setRegisLine(value: Boolean) {
    Hawk.put(regisLineKey, value)
}



fun getTimeLoadDaySetting(): Int {
    return Hawk.get(timeLoadDaySettingKey, 1)
}

fun setTimeLoadDaySetting(value: Int) {
    Hawk.put(timeLoadDaySettingKey, value)
}



fun getRemindEntrustSound(): Boolean {
    return Hawk.get(remindEntrustSoundKey, false)
}

fun setRemindEntrustSound(value: Boolean) {
    Hawk.put(remindEntrustSoundKey, value)
}

fun getRemindEntrustVibrate(): Boolean {
    return Hawk.get(remindEntrustVibrateKey, false)
}

fun setRemindEntrustVibrate(value: Boolean) {
    Hawk.put(remindEntrustVibrateKey, value)
}

fun getRemindDealSound(): Boolean {
    return Hawk.get(remindDealSoundKey, false)
}

fun setRemindDealSound(value: Boolean) {
    Hawk.put(remindDealSoundKey, value)
}

fun getRemindDealVibrate(): Boolean {
    return Hawk.get(remindDealVibrateKey, false)
}

fun setRemindDealVibrate(value: Boolean) {
    Hawk.put(remindDealVibrateKey, value)
}

fun getRemindCancelSound(): Boolean {
    return Hawk.get(remindCancelSoundKey, false)
}

fun setRemindCancelSound(value: Boolean) {
    Hawk.put(remindCancelSoundKey, value)
}

fun getRemindCancelVibrate(): Boolean {
    return Hawk.get(remindCancelVibrateKey, false)
}

fun setRemindCancelVibrate(value: Boolean) {
    Hawk.put(remindCancelVibrateKey, value)
}

fun getRemindWarningSound(): Boolean {
    return Hawk.get(remindWarningSoundKey, false)
}

fun setRemindWarningSound(value: Boolean) {
    Hawk.put(remindWarningSoundKey, value)
}

fun getRemindWarningVibrate(): Boolean {
    return Hawk.get(remindWarningVibrateKey, false)
}

fun setRemindWarningVibrate(value: Boolean) {
    Hawk.put(remindWarningVibrateKey, value)
}



fun getLinksRegister(): String {
    return Hawk.get(linksRegisterKey, "")
}

fun setLinksRegister(value: String) {
    Hawk.put(linksRegisterKey, value)
}

fun getLinksPayment(): String {
    return Hawk.get(linksPaymentKey, "")
}

fun setLinksPayment(value: String) {
    Hawk.put(linksPaymentKey, value)
}

var SessionFlag: Boolean
    get() = sessionFlag
    set(value) {
        sessionFlag = value
    }

fun getBaseAppUrl(): String {
    return Hawk.get(baseAppUrlKey, "")
}

fun setBaseAppUrl(value: String) {
    Hawk.put(baseAppUrlKey, value)
}

fun getBaseFileUrl(): String {
    return Hawk.get(baseFileUrlKey, "")
}

fun setBaseFileUrl(value: String) {
    Hawk.put(baseFileUrlKey, value)
}

fun getBaseDataUrl(): String {
    return Hawk.get(baseDataUrlKey, "")
}

fun setBaseDataUrl(value: String) {
    Hawk.put(baseDataUrlKey, value)
}

fun getBaseTradeWsUrl(): String {
    return Hawk.get(baseTradeWsUrlKey, "ws://203.0.113.14:8005")
}

fun setBaseTradeWsUrl(value: String) {
    Hawk.put(baseTradeWsUrlKey, value)
}

fun getBaseQuoteWsUrl(): String {
    return Hawk.get(baseQuoteWsUrlKey, "ws://203.0.113.14:8010")
}

fun setBaseQuoteWsUrl(value: String) {
    Hawk.put(baseQuoteWsUrlKey, value)
}

fun getOpenCompany(): List<ServicesBean?>? {
    return Hawk.get(openCompanyKey, null)
}

fun setOpenCompany(value: List<ServicesBean?>?) {
    Hawk.put(openCompanyKey, value)
}



fun getIsMain(): Boolean {
    return Hawk.get(isMainKey, true)
}

fun setIsMain(value: Boolean) {
    Hawk.put(isMainKey, value)
}

fun getServerTime(): String {
    return Hawk.get(
        serverTimeKey,
        DateUtils.formatInShanghai(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS")
    )
}

fun setServerTime(value: String) {
    Hawk.put(serverTimeKey, value)
}

fun getKlineRemainderTime(): Boolean {
    return Hawk.get(klineRemainderTimeKey, true)
}

fun setKlineRemainderTime(value: Boolean) {
    Hawk.put(klineRemainderTimeKey, value)
}

fun getKlineXTime(): Boolean {
    return Hawk.get(klineXTimeKey, true)
}

fun setKlineXTime(value: Boolean) {
    Hawk.put(klineXTimeKey, value)
}

fun getOrderCancelReverse(): Boolean {
    return Hawk.get(orderCancelReverseKey, true)
}

fun setOrderCancelReverse(value: Boolean) {
    Hawk.put(orderCancelReverseKey, value)
}

fun getFingerprintLogin(): Boolean {
    return Hawk.get(fingerprintLoginKey, false)
}

fun setFingerprintLogin(value: Boolean) {
    Hawk.put(fingerprintLoginKey, value)
}

fun getPositionListFastSell(): Boolean {
    return Hawk.get(positionListFastSellKey, false)
}

fun setPositionListFastSell(value: Boolean) {
    Hawk.put(positionListFastSellKey, value)
}

// Defaults to the shown entries of the added periods
fun getKlinePeriods(): List<KlinePeriodBean?>? {
    val periodList = getAddKlinePeriods()?.filter { it.show }?.toMutableList()
    return Hawk.get(klinePeriodKey, periodList)
}

fun setKlinePeriods(value: List<KlinePeriodBean?>?) {
    klinePeriodCache = value
    Hawk.put(klinePeriodKey, value)
}

fun getAddKlinePeriods(): List<KlinePeriodBean>? {
    return Hawk.get(
        addKlinePeriodKey, mutableListOf(
            KlinePeriodBean(5, 1, false, false),
            KlinePeriodBean(10, 1, false, false),
            KlinePeriodBean(15, 1, false, false),
            KlinePeriodBean(30, 1, false, false),
            KlinePeriodBean(1, 2, false, true),
            KlinePeriodBean(3, 2, false, true),
            KlinePeriodBean(5, 2, false, true),
            KlinePeriodBean(15, 2, false, true),
            KlinePeriodBean(30, 2, false, true),
            KlinePeriodBean(1, 3, false, true),
            KlinePeriodBean(4, 3, false, true),
            KlinePeriodBean(1, 4, false, true),
            KlinePeriodBean(1, 5, false, false),
            KlinePeriodBean(1, 6, false, true)
        )
    )

}

fun setAddKlinePeriods(value: List<KlinePeriodBean?>?) {
    addKlinePeriodCache = value
    Hawk.put(addKlinePeriodKey, value)
}

fun getQuotaHeaderGain(): List<QuotaHeaderBean>? {
    return Hawk.get(
        quotaHeaderGainKey, mutableListOf(
            QuotaHeaderBean("涨幅", 0, true),
            QuotaHeaderBean("涨跌", 1, true),
            QuotaHeaderBean("成交量", 2, false),
            QuotaHeaderBean("持仓量", 3, false)
        )
    )
}

fun setQuotaHeaderGain(value: List<QuotaHeaderBean>?) {
    quotaHeaderGainCache = value
    Hawk.put(quotaHeaderGainKey, value)
}

fun getQuotaHeaderVol(): List<QuotaHeaderBean>? {
    return Hawk.get(
        quotaHeaderVolKey, mutableListOf(
            QuotaHeaderBean("成交量", 0, true),
            QuotaHeaderBean("持仓量", 1, true),
            QuotaHeaderBean("涨幅", 2, false),
            QuotaHeaderBean("涨跌", 3, false)
        )
    )
}

fun setQuotaHeaderVol(value: List<QuotaHeaderBean>?) {
    quotaHeaderVolCache = value
    Hawk.put(quotaHeaderVolKey, value)
}

fun getBackHandOrder(): Int {
    return Hawk.get(backHandOrderKey, 1)
}

fun setBackHandOrder(value: Int) {
    Hawk.put(backHandOrderKey, value)
}

fun getOrderPriceSetting(): Int {
    return Hawk.get(orderPriceSettingKey, 0)
}

fun setOrderPriceSetting(value: Int) {
    Hawk.put(orderPriceSettingKey, value)
}

fun getChooseOrderPriceSetting(): Int {
    return Hawk.get(chooseOrderPriceSettingKey, 1)
}

fun setChooseOrderPriceSetting(value: Int) {
    Hawk.put(chooseOrderPriceSettingKey, value)
}

fun getRiskSetting(): Int {
    return Hawk.get(riskSettingKey, 80)
}

fun setRiskSetting(value: Int) {
    Hawk.put(riskSettingKey, value)
}

// Stored indexes, with any missing default index appended
fun getCommonIndexes(): List<CommonIndexBean?>? {
    val list = mutableListOf(
        CommonIndexBean("MA", 1, true),
        CommonIndexBean("BBI", 1, true),
        CommonIndexBean("EMA", 1, true),
        CommonIndexBean("PUBU", 1, true),
        CommonIndexBean("BOLL", 1, true),
        CommonIndexBean("SAR", 1, true),
        CommonIndexBean("EYE_ENERGY", 1, true),
        CommonIndexBean("EYE_SMART", 1, true),
        CommonIndexBean("CJL", 2, true),
        CommonIndexBean("MACD", 2, true),
        CommonIndexBean("RSI", 2, true),
        CommonIndexBean("BIAS", 2, true),
        CommonIndexBean("PSY", 2, true),
        CommonIndexBean("KDJ", 2, true),
        CommonIndexBean("WR", 2, true),
        CommonIndexBean("CR", 2, true),
        CommonIndexBean("DMA", 2, true),
        CommonIndexBean("CCI", 2, true),
        CommonIndexBean("OBV", 2, true),
        CommonIndexBean("EYE1", 2, true),
        CommonIndexBean("EYE2", 2, true)
    )
    val commonIndexes = Hawk.get(commonIndexKey, list)
    list.forEach { index ->
        val find = commonIndexes!!.find { it.name == index.name && it.type == index.type }
        if (find == null) {
            commonIndexes.add(index)
        }
    }
    return commonIndexes
}

fun setCommonIndexes(value: List<CommonIndexBean>?) {
    commonIndexCache = value
    Hawk.put(commonIndexKey, value)
}

fun getStopProfitLossLine(): Boolean {
    return Hawk.get(stopProfitLossLineKey, true)
}

fun setStopProfitLossLine(value: Boolean) {
    Hawk.put(stopProfitLossLineKey, value)
}


fun getChooseLine(): Boolean {
    return Hawk.get(chooseLineKey, true)
}

fun setChooseLine(value: Boolean) {
    Hawk.put(chooseLineKey, value)
}


fun getPositionLine(): Boolean {
    return Hawk.get(positionLineKey, true)
}

fun setPositionLine(value: Boolean) {
    Hawk.put(positionLineKey, value)
}


fun getChartLine(): Boolean {
    return Hawk.get(chartLineKey, true)
}

fun setChartLine(value: Boolean) {
    Hawk.put(chartLineKey, value)
}
