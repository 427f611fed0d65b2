/*
 * Keeps the app's user settings in Hawk key-value storage through top-level get/set pairs. Most
 * pairs work on one string key declared at the top. Each getter passes a default to Hawk.get, so
 * an unset key yields that default. The K-line period, quote header and common index getters build
 * whole default lists, and getKlinePeriods derives its default from another setting. Setters for
 * those list settings also assign a private variable before writing. The session flag lives only
 * in memory and is lost with the process. Property wrappers near the end read and write the same
 * keys, using JvmName renames so their JVM accessors don't clash with the functions.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.QuotaHeaderBean
import com.peltalix.www.bean.ServicesBean
import com.peltalix.www.utils.DateUtils

/**
 * Each constant is the key under which Hawk stores one setting. Changing a key's text makes
 * earlier stored data unreachable, so its getter falls back to the default.
 */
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
/**
 * Held only in memory and never written to Hawk, so it starts false in every new process. It is
 * read and written through SessionFlag and setSessionFlag.
 */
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
/**
 * Stored independently of addKlinePeriodKey. Once written, this value no longer follows changes to
 * the full period list.
 */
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

/**
 * Assigned by the matching setter just before the same value is written to Hawk.
 */
private var addKlinePeriodCache: List<KlinePeriodBean?>? = null

private var klinePeriodCache: List<KlinePeriodBean?>? = null

private var quotaHeaderVolCache: List<QuotaHeaderBean>? = null
private var quotaHeaderGainCache: List<QuotaHeaderBean>? = null

private var commonIndexCache: List<CommonIndexBean>? = null

/**
 * Like the other chart line switches, this reads true until a value has been stored.
 */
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



/**
 * Returns 1 while unset. The stored value is returned as is, with no range check.
 */
fun getTimeLoadDaySetting(): Int {
    return Hawk.get(timeLoadDaySettingKey, 1)
}

fun setTimeLoadDaySetting(value: Int) {
    Hawk.put(timeLoadDaySettingKey, value)
}



/**
 * Every remind sound and vibrate switch defaults to false, so these reminders stay off until a
 * true value is stored.
 */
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



/**
 * An empty result means either that nothing was stored or that an empty string was stored; the
 * getter can't tell them apart.
 */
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

/**
 * The setter's JVM name is changed because the generated setSessionFlag(boolean) would have the
 * same signature as the top-level setSessionFlag function further down this file.
 */
@set:JvmName("sessionFlagValue")
var SessionFlag: Boolean
    get() = sessionFlag
    set(value) {
        // Writes the in-memory field only; nothing reaches Hawk.
        sessionFlag = value
    }

/**
 * The three base URL getters default to the empty string, unlike the two WebSocket getters below,
 * which fall back to a fixed address.
 */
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

/**
 * Returns the fixed fallback address when nothing is stored. The baseTradeWsUrl property further
 * down reads the same key with an empty default instead, and getBaseQuoteWsUrl follows the same
 * pattern.
 */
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

/**
 * Defaults to null, not an empty list, so callers get null until a list has been stored.
 */
fun getOpenCompany(): List<ServicesBean>? {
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

/**
 * The default is built on every call, even when a stored value exists. It formats the current
 * device time through DateUtils.formatInShanghai with the pattern yyyy-MM-dd HH:mm:ss:SSS, so an
 * unset key yields the device clock rather than a value received from elsewhere.
 */
fun getServerTime(): String {
    return Hawk.get(
        serverTimeKey,
        DateUtils.formatInShanghai(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS")
    )
}

/**
 * Stored as the given string; nothing checks that it follows the pattern used for the default.
 */
fun setServerTime(value: String) {
    Hawk.put(serverTimeKey, value)
}

/**
 * Both K-line display switches default to true.
 */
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

/**
 * Off by default. The isOpen alias further down returns this same value.
 */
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
fun getKlinePeriods(): MutableList<KlinePeriodBean>? {
    // The fallback is rebuilt on each call from getAddKlinePeriods, keeping list order. If that
    // list is null, the safe-call chain makes the fallback null too. Once a value is stored under
    // klinePeriodKey, it is returned unchanged and no longer tracks later edits to the full list
    // or its show flags.
    val periodList = getAddKlinePeriods()?.filter { it.show }?.toMutableList()
    return Hawk.get(klinePeriodKey, periodList)
}

/**
 * Overwrites the whole stored list. getKlinePeriods then returns it exactly as stored, without
 * filtering it again by the show flag.
 */
fun setKlinePeriods(value: List<KlinePeriodBean?>?) {
    klinePeriodCache = value
    Hawk.put(klinePeriodKey, value)
}

fun getAddKlinePeriods(): MutableList<KlinePeriodBean>? {
    // When nothing is stored, returns a new mutable list of 14 built-in periods. Each call builds
    // a fresh list, so editing a returned default has no lasting effect until it is passed to
    // setAddKlinePeriods.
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

/**
 * Replaces only the full list. The period bar list under klinePeriodKey, if stored earlier, keeps
 * its own entries.
 */
fun setAddKlinePeriods(value: List<KlinePeriodBean?>?) {
    addKlinePeriodCache = value
    Hawk.put(addKlinePeriodKey, value)
}

/**
 * The default has four headers with indexes 0 to 3, the first two flagged true. getQuotaHeaderVol
 * defaults to the same four labels in another order, and the two settings are stored and edited
 * under separate keys.
 */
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

/**
 * Stores the list as given, keeping its order and flags.
 */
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

/**
 * The back hand order, order price, choose order price and risk settings are plain Ints,
 * defaulting to 1, 0, 1 and 80. No getter or setter checks their range.
 */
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
fun getCommonIndexes(): MutableList<CommonIndexBean>? {
    // The built-in set has 21 entries, all flagged true: eight of type 1 and thirteen of type 2.
    // It serves both as the default and as the reference list for the merge below.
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
    // When nothing is stored, Hawk returns this same list object, so the loop below finds every
    // entry in it and appends nothing.
    val commonIndexes = Hawk.get(commonIndexKey, list)
    // For each default, looks for a stored entry with both the same name and the same type. A
    // stored entry whose name matches but whose type differs does not count, so that default is
    // still appended.
    list.forEach { index ->
        val find = commonIndexes!!.find { it.name == index.name && it.type == index.type }
        if (find == null) {
            // Appends at the end, keeping the stored order ahead of newly added defaults. For
            // example, a stored list holding the first 20 defaults in any order comes back with
            // EYE2 of type 2 as its 21st entry. The merged list is not written back, so the merge
            // repeats on each call until setCommonIndexes stores it.
            commonIndexes.add(index)
        }
    }
    // Stored entries that are not among the defaults stay in the result, as do any duplicates
    // already present in the stored list.
    return commonIndexes
}

/**
 * Stores the list exactly as given, including any defaults that getCommonIndexes merged into it.
 */
fun setCommonIndexes(value: List<CommonIndexBean>?) {
    commonIndexCache = value
    Hawk.put(commonIndexKey, value)
}

/**
 * The stop profit/loss, choose, position and chart line switches all default to true.
 */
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


/** <P>设置本次会话是否已弹过风险提示，同 [SessionFlag]（MainActivity 以函数方式调用）</P> */
fun setSessionFlag(value: Boolean) {
    // Goes through the SessionFlag setter, so the value lands in the in-memory field and is not
    // persisted.
    SessionFlag = value
}

/** <P>委托提醒声音，即 [getRemindEntrustSound]（委托 = 报单）</P> */
fun getRemindOrderSound(): Boolean = getRemindEntrustSound()

/** <P>委托提醒震动，即 [getRemindEntrustVibrate]</P> */
fun getRemindOrderVibrate(): Boolean = getRemindEntrustVibrate()

/** <P>指纹登录是否开启，即 [getFingerprintLogin]（去登录页时决定走指纹登录）</P> */
fun isOpen(): Boolean = getFingerprintLogin()

// 以下为上面各项设置的属性写法：调用方 import 属性名读写，读写的仍是同一个 Hawk 键。
// 属性的 JVM 访问器与已有的 getX()/setX() 同名，故以 @JvmName 改名。

/** <P>指纹登录开关</P> */
@get:JvmName("fingerprintLoginValue")
@set:JvmName("fingerprintLoginValue")
var fingerprintLogin: Boolean
    get() = getFingerprintLogin()
    set(value) = setFingerprintLogin(value)

/** <P>图表显示止盈止损线</P> */
@get:JvmName("stopProfitLossLineValue")
@set:JvmName("stopProfitLossLineValue")
var stopProfitLossLine: Boolean
    get() = getStopProfitLossLine()
    set(value) = setStopProfitLossLine(value)

/** <P>图表显示挂单线</P> */
@get:JvmName("regisLineValue")
@set:JvmName("regisLineValue")
var regisLine: Boolean
    get() = getRegisLine()
    set(value) = setRegisLine(value)

/** <P>图表显示持仓线</P> */
@get:JvmName("positionLineValue")
@set:JvmName("positionLineValue")
var positionLine: Boolean
    get() = getPositionLine()
    set(value) = setPositionLine(value)

/** <P>图表显示条件单线</P> */
@get:JvmName("chooseLineValue")
@set:JvmName("chooseLineValue")
var chooseLine: Boolean
    get() = getChooseLine()
    set(value) = setChooseLine(value)

/** <P>图表显示预警线</P> */
@get:JvmName("chartWarningLineValue")
@set:JvmName("chartWarningLineValue")
var chartWarningLine: Boolean
    get() = getChartWarningLine()
    set(value) = setChartWarningLine(value)

/** <P>图表显示画线（分析线）</P> */
@get:JvmName("chartLineValue")
@set:JvmName("chartLineValue")
var chartLine: Boolean
    get() = getChartLine()
    set(value) = setChartLine(value)

/** <P>撤单后反手</P> */
@get:JvmName("orderCancelReverseValue")
@set:JvmName("orderCancelReverseValue")
var orderCancelReverse: Boolean
    get() = getOrderCancelReverse()
    set(value) = setOrderCancelReverse(value)

/** <P>K 线显示剩余时间</P> */
@get:JvmName("klineRemainderTimeValue")
@set:JvmName("klineRemainderTimeValue")
var klineRemainderTime: Boolean
    get() = getKlineRemainderTime()
    set(value) = setKlineRemainderTime(value)

/** <P>K 线显示横轴时间</P> */
@get:JvmName("klineXTimeValue")
@set:JvmName("klineXTimeValue")
var klineXTime: Boolean
    get() = getKlineXTime()
    set(value) = setKlineXTime(value)

/** <P>持仓列表快捷平仓</P> */
@get:JvmName("positionListFastSellValue")
@set:JvmName("positionListFastSellValue")
var positionListFastSell: Boolean
    get() = getPositionListFastSell()
    set(value) = setPositionListFastSell(value)

/** <P>主力合约设置（访问器 isMain()/setMain() 与 getIsMain()/setIsMain() 不重名）</P> */
var isMain: Boolean
    get() = getIsMain()
    set(value) = setIsMain(value)

/** <P>周期栏显示的 K 线周期</P> */
@get:JvmName("klinePeriodsValue")
@set:JvmName("klinePeriodsValue")
var klinePeriods: MutableList<KlinePeriodBean>?
    get() = getKlinePeriods()
    set(value) = setKlinePeriods(value)

/** <P>周期管理里的全部 K 线周期</P> */
@get:JvmName("addKlinePeriodsValue")
@set:JvmName("addKlinePeriodsValue")
var addKlinePeriods: MutableList<KlinePeriodBean>?
    get() = getAddKlinePeriods()
    set(value) = setAddKlinePeriods(value)

/** <P>常用指标</P> */
@get:JvmName("commonIndexesValue")
val commonIndexes: MutableList<CommonIndexBean>?
    get() = getCommonIndexes()

/** <P>可选的服务节点列表</P> */
@get:JvmName("openCompanyValue")
@set:JvmName("openCompanyValue")
var openCompany: List<ServicesBean>?
    get() = getOpenCompany()
    set(value) = setOpenCompany(value)

/** <P>开户链接</P> */
@get:JvmName("linksRegisterValue")
@set:JvmName("linksRegisterValue")
var linksRegister: String
    get() = getLinksRegister()
    set(value) = setLinksRegister(value)

/** <P>出入金链接</P> */
@get:JvmName("linksPaymentValue")
@set:JvmName("linksPaymentValue")
var linksPayment: String
    get() = getLinksPayment()
    set(value) = setLinksPayment(value)

/** <P>交易接口地址（所选节点 app.restful）</P> */
@get:JvmName("baseAppUrlValue")
@set:JvmName("baseAppUrlValue")
var baseAppUrl: String
    get() = getBaseAppUrl()
    set(value) = setBaseAppUrl(value)

/** <P>行情接口地址（所选节点 quote.restful）</P> */
@get:JvmName("baseDataUrlValue")
@set:JvmName("baseDataUrlValue")
var baseDataUrl: String
    get() = getBaseDataUrl()
    set(value) = setBaseDataUrl(value)

/** <P>日志上传地址（所选节点 log）</P> */
@get:JvmName("baseFileUrlValue")
@set:JvmName("baseFileUrlValue")
var baseFileUrl: String
    get() = getBaseFileUrl()
    set(value) = setBaseFileUrl(value)

/**
 * <P>交易 WebSocket 地址（所选节点 app.websocket）</P>
 * <P>只取设置里的值，未设置时为空串：不用 [getBaseTradeWsUrl] 里写死的默认地址</P>
 */
@get:JvmName("baseTradeWsUrlValue")
@set:JvmName("baseTradeWsUrlValue")
var baseTradeWsUrl: String
    get() = Hawk.get(baseTradeWsUrlKey, "")
    set(value) = setBaseTradeWsUrl(value)

/**
 * <P>行情 WebSocket 地址（所选节点 quote.websocket）</P>
 * <P>只取设置里的值，未设置时为空串：不用 [getBaseQuoteWsUrl] 里写死的默认地址</P>
 */
@get:JvmName("baseQuoteWsUrlValue")
@set:JvmName("baseQuoteWsUrlValue")
var baseQuoteWsUrl: String
    get() = Hawk.get(baseQuoteWsUrlKey, "")
    set(value) = setBaseQuoteWsUrl(value)

/** <P>服务器时间 yyyy-MM-dd HH:mm:ss:SSS</P> */
@get:JvmName("serverTimeValue")
@set:JvmName("serverTimeValue")
var serverTime: String
    get() = getServerTime()
    set(value) = setServerTime(value)

/** <P>分时图加载的天数</P> */
@get:JvmName("timeLoadDaySettingValue")
val timeLoadDaySetting: Int
    get() = getTimeLoadDaySetting()

/** <P>下单默认价格类型</P> */
@get:JvmName("orderPriceSettingValue")
val orderPriceSetting: Int
    get() = getOrderPriceSetting()

/** <P>条件单默认价格类型</P> */
@get:JvmName("chooseOrderPriceSettingValue")
val chooseOrderPriceSetting: Int
    get() = getChooseOrderPriceSetting()

/** <P>行情列表第一列可切换的表头</P> */
@get:JvmName("quotaHeaderGainValue")
val quotaHeaderGain: List<QuotaHeaderBean>?
    get() = getQuotaHeaderGain()

/** <P>行情列表第二列可切换的表头</P> */
@get:JvmName("quotaHeaderVolValue")
val quotaHeaderVol: List<QuotaHeaderBean>?
    get() = getQuotaHeaderVol()
