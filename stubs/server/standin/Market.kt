// Stand-in for the broker's servers (not part of the app): exchanges, contracts and the price series of market.json,
// replayed as live ticks (quote frames) and aggregated into the time-line / K-line pages.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hx.quoteouter.common.proto.quote.EveryMarketQuoteMsg
import com.hx.quoteouter.common.proto.quote.OuterMarketQuoteMsg
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.FrameBean
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.RateBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.bean.TradeCalendarBean
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal val ZONE: ZoneId = ZoneId.systemDefault()
internal val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
internal fun fmt(ms: Long): String = DATE_TIME.format(Instant.ofEpochMilli(ms).atZone(ZONE))
internal fun dateOf(ms: Long): LocalDate = Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate()

/** 解析 "yyyy-MM-dd[ HH:mm[:ss]]"，不合法为 null */
internal fun parseTime(s: String?): Long? = runCatching {
    val t = s!!.trim()
    val dt = if (t.length <= 10) LocalDate.parse(t).atStartOfDay() else LocalDateTime.parse(t.replace(' ', 'T').let { if (it.length == 16) "$it:00" else it })
    dt.atZone(ZONE).toInstant().toEpochMilli()
}.getOrNull()

internal fun resource(name: String): JsonObject =
    JsonParser.parseReader(StandInServer::class.java.getResourceAsStream(name)!!.reader()).asJsonObject

/** 一笔价格：时间、价格、成交量 */
internal class Tick(val t: Long, val price: Double, val vol: Int)

/** 一个合约：交易所、品种的属性和它的成交序列（历史 + 实时） */
internal class Contract(val ex: JsonObject, val pd: JsonObject, c: JsonObject, private val series: List<Double>) {
    val code: String = c["code"].asString
    val main = c["main"].asInt == 1
    val deliveryDate: String = c["deliveryDate"].asString
    val productCode: String = pd["productCode"].asString
    val productName: String = pd["productName"].asString
    val currency: String = pd["currency"].asString
    val multiple = pd["multiple"].asDouble
    val tick = pd["tickSize"].asDouble
    val precision = pd["precisions"].asInt
    val margin = pd["margin"].asDouble
    val fee = pd["fee"].asDouble
    val tape = ArrayList<Tick>()
    private var k = 0L

    /** 序列往返播放（正放、倒放交替），首尾相接，价格有界 */
    private fun priceAt(i: Long): Double {
        val n = series.size.toLong()
        val j = Math.floorMod(i, n).toInt()
        return if (Math.floorDiv(i, n) % 2 == 0L) series[j] else series[series.size - 1 - j]
    }

    private fun volAt(i: Long) = 1 + Math.floorMod(i * 37, 20L).toInt()

    /** 历史：[days] 天，每个整分钟里先有上一分钟的价、后有这一分钟的价（一分钟的 K 线有开收），到 [now] 所在的分钟为止 */
    fun seed(now: Long, days: Int) {
        val minutes = days * 1440L
        val minute = now - Math.floorMod(now, 60_000L)
        for (m in minutes downTo 1) {
            tape += Tick(minute - m * 60_000 + 15_000, priceAt(-m - 1), volAt(-m - 1))
            tape += Tick(minute - m * 60_000 + 45_000, priceAt(-m), volAt(-m))
        }
    }

    fun next(now: Long): Tick = Tick(now, priceAt(k), volAt(k++)).also { tape += it }

    val last get() = tape.last().price

    fun bean(mainConnection: Boolean = false) = ExchangeBean(
        isMainConnection = if (mainConnection) 1 else 0, exchangeCode = ex["exchangeCode"].asString,
        exchangeId = ex["exchangeId"].asString, exchangeName = ex["exchangeName"].asString,
        contractCode = code, contractName = "$productName$code", contractShowCode = if (mainConnection) productCode else code,
        contractShortCode = code, currencyId = currency, currencyName = currency, productCode = productCode,
        productId = pd["productId"].asString, productName = productName, exchangeDisplay = ex["exchangeCode"].asString,
        deliveryDate = deliveryDate, isMain = if (main) 1 else 0, isTrade = 1, multiple = multiple, precisions = precision,
        tickSize = pd["tickSize"].asString, showRealTimeList = ex["timeList"].asString, timeList = ex["timeList"].asString,
        winterTimeList = ex["timeList"].asString, contractId = if (mainConnection) productCode else code, userId = null, id = code,
    )
}

/** 一根 K 线（或分时点）：[start, end) 内的成交 */
private class Bar(val start: Long, val end: Long, val ticks: List<Tick>)

internal class Market {
    private val data = resource("market.json")
    val exchanges: List<JsonObject> = data["exchanges"].asJsonArray.map { it.asJsonObject }
    val rates: List<RateBean> = data["rates"].asJsonArray.map { gson.fromJson(it, RateBean::class.java) }
    val contracts: List<Contract> = exchanges.flatMap { ex ->
        ex["products"].asJsonArray.map { it.asJsonObject }.flatMap { pd ->
            pd["contracts"].asJsonArray.map { it.asJsonObject }.map { c ->
                Contract(ex, pd, c, data["series"].asJsonObject[c["code"].asString].asJsonArray.map { it.asDouble })
            }
        }
    }

    /** 合约代码，或品种代码（主连：该品种的主力合约） */
    fun resolve(code: String?): Contract? =
        contracts.firstOrNull { it.code == code } ?: contracts.firstOrNull { it.main && it.productCode == code }

    fun rate(currency: String) = rates.firstOrNull { it.currency == currency }?.tradeExchangeRate?.toDouble() ?: 1.0

    fun exchangeList() = exchanges.map { ex ->
        ExchangeBean(exchangeCode = ex["exchangeCode"].asString, exchangeId = ex["exchangeId"].asString,
            exchangeName = ex["exchangeName"].asString, contractCode = null, contractName = null, contractShowCode = null,
            contractShortCode = null, currencyId = null, currencyName = null, productCode = null, productId = null,
            productName = null, exchangeDisplay = ex["exchangeCode"].asString, deliveryDate = null,
            showRealTimeList = ex["timeList"].asString, timeList = ex["timeList"].asString, contractId = null, userId = null,
            id = ex["exchangeId"].asString)
    }

    /**
     * 交易日历：交易所代码及其品种代码（app 按 productCode 查）-> 今天起往前 3 天（历史的天数）的交易时段
     * （timeList "HH:mm-HH:mm,..."），新的在前
     */
    fun calendar(now: Long): Map<String, List<TradeCalendarBean>> = exchanges.flatMap { ex ->
        val days = (0L..3L).map { back ->
            val day = dateOf(now).minusDays(back).toString()
            val frames = ex["timeList"].asString.split(",").map { it.split("-") }
                .map { (a, b) -> FrameBean(startDateTime = "$day $a:00", endDateTime = "$day $b:59") }
            TradeCalendarBean(frames.last().endDateTime, frames, day, frames.first().startDateTime)
        }
        (listOf(ex["exchangeCode"].asString) + contracts.filter { it.ex === ex }.map { it.productCode }.distinct()).map { it to days }
    }.toMap()

    /** 当日统计（开高低、成交量额、昨收）组成的行情帧；[cd] 为订阅时的代码（主连为品种代码） */
    fun quote(c: Contract, cd: String, now: Long): OuterMarketQuoteMsg {
        val today = dateOf(now)
        val day = c.tape.filter { dateOf(it.t) == today }.ifEmpty { listOf(c.tape.last()) }
        val prev = c.tape.lastOrNull { dateOf(it.t) < today }?.price ?: day.first().price
        val last = c.tape.last()
        val vol = day.sumOf { it.vol }
        val turnover = day.sumOf { it.vol * it.price * c.multiple }
        val b = OuterMarketQuoteMsg.newBuilder().setCd(cd).setPd(c.productCode).setPn(c.productName)
            .setEd(c.ex["exchangeCode"].asString).setLp(last.price).setLs(last.vol).setOp(day.first().price)
            .setClp(last.price).setSlp(last.price).setPclp(prev).setPslp(prev).setTs(vol).setTct(turnover)
            .setAvp(turnover / vol / c.multiple).setHp(day.maxOf { it.price }).setLop(day.minOf { it.price })
            .setLup(prev * 1.1).setLdp(prev * 0.9).setCrt((last.price - prev) / prev * 100)
            .setSw((day.maxOf { it.price } - day.minOf { it.price }) / prev * 100).setCvl(last.price - prev)
            .setTr(50_000 + day.sumOf { if (it.vol % 2 == 0) it.vol else -it.vol })
            .setTime(fmt(last.t)).setPy(c.precision).setFt(1)
        // 逐笔：rf 1 主买（价格上行）/ 2 主卖，rt 3 交易中（最近成交页只收带它的帧）
        val before = c.tape.getOrNull(c.tape.size - 2)?.price ?: last.price
        b.setMk(EveryMarketQuoteMsg.newBuilder().setRf(if (last.price >= before) 1 else 2).setRp(1).setRt(3))
        // 五档：最新价上下各一跳起
        b.setBp1(last.price - c.tick).setBp2(last.price - 2 * c.tick).setBp3(last.price - 3 * c.tick)
            .setBp4(last.price - 4 * c.tick).setBp5(last.price - 5 * c.tick)
            .setAp1(last.price + c.tick).setAp2(last.price + 2 * c.tick).setAp3(last.price + 3 * c.tick)
            .setAp4(last.price + 4 * c.tick).setAp5(last.price + 5 * c.tick)
            .setBs1(last.vol + 3).setBs2(last.vol + 8).setBs3(last.vol + 5).setBs4(last.vol + 11).setBs5(last.vol + 2)
            .setAs1(last.vol + 4).setAs2(last.vol + 6).setAs3(last.vol + 9).setAs4(last.vol + 3).setAs5(last.vol + 12)
        return b.build()
    }

    /** 把 [c] 的成交按 [bucket]（时间 -> 所在周期的起点）聚合成 K 线 */
    private fun bars(c: Contract, bucket: (Long) -> Long, endOf: (Long) -> Long): List<Bar> =
        c.tape.groupBy { bucket(it.t) }.map { (s, ticks) -> Bar(s, endOf(s), ticks) }

    private fun point(b: Bar, c: Contract, daily: Boolean, hm: Boolean = false): TimeLineBean {
        val vol = b.ticks.sumOf { it.vol }.toDouble()
        val time = if (daily) dateOf(b.start).toString() else if (hm) fmt(b.start).substring(11, 16) else fmt(b.start)
        return TimeLineBean(date = dateOf(b.start).toString(), time = time, endTime = if (daily) null else fmt(b.end),
            openPrice = b.ticks.first().price, highPrice = b.ticks.maxOf { it.price }, lowPrice = b.ticks.minOf { it.price },
            closePrice = b.ticks.last().price, avgPrice = b.ticks.sumOf { it.price * it.vol } / vol, volume = vol,
            count = 1000.0 + c.tape.size % 500, pslp = c.tape.first().price, tr = b.ticks.sumOf { it.price * it.vol * c.multiple })
    }

    private fun page(list: List<TimeLineBean>, c: Contract, now: Long) = PageListBean(
        result = list.toMutableList(), dataList = list.toMutableList(), timeList = c.ex["timeList"].asString,
        startTime = list.firstOrNull()?.time, beginTime = list.firstOrNull()?.time, endTime = list.lastOrNull()?.time,
        localTime = fmt(now), tradeDate = dateOf(now).toString())

    /**
     * K 线分页：code/systemName；minSize 分钟（[seconds] 时为秒）、daySize 天（周为 7 的倍数）或 monthSize 月；
     * endDate 为翻页游标（上一页最早一根的 endTime / time，不含），不早于当前这根时为第一页；pageSize 根数，升序
     */
    fun kline(p: Params, now: Long, seconds: Boolean): PageListBean<TimeLineBean> {
        val c = resolve(p.str("code") ?: p.str("systemName")) ?: throw ApiError(400, "param error")
        val size = p.int("pageSize") ?: 200
        val days = p.int("daySize")
        val months = p.int("monthSize")
        val ms = (p.int("minSize") ?: 1) * (if (seconds) 1000L else 60_000L)
        fun dayStart(d: Long) = LocalDate.ofEpochDay(d).atStartOfDay(ZONE).toInstant().toEpochMilli()
        fun bucket(t: Long): Long {
            val d = dateOf(t)
            return when {
                months != null -> d.withDayOfMonth(1).minusMonths((d.year * 12L + d.monthValue - 1) % months).atStartOfDay(ZONE).toInstant().toEpochMilli()
                // 周（7 的倍数）从周一起：1970-01-01 是周四
                days != null -> dayStart(d.toEpochDay() - Math.floorMod(d.toEpochDay() + (if (days % 7 == 0) 3 else 0), days.toLong()))
                else -> t - Math.floorMod(t, ms)
            }
        }
        fun endOf(s: Long) = when {
            months != null -> dateOf(s).plusMonths(months.toLong()).atStartOfDay(ZONE).toInstant().toEpochMilli()
            days != null -> dayStart(dateOf(s).toEpochDay() + days)
            else -> s + ms
        }
        val daily = days != null || months != null
        val all = bars(c, ::bucket, ::endOf)
        val cursor = parseTime(p.str("endDate"))
        // 日线等：游标为今天即第一页；分钟等：游标晚于当前这根的起点即第一页
        val first = cursor == null || (if (daily) cursor >= bucket(now) else cursor > bucket(now))
        val shown = if (first) all else all.filter { (if (daily) it.start else it.end) < cursor }
        return page(shown.takeLast(size).map { point(it, c, daily) }, c, now)
    }

    /** 分时：systemName + dayBack（往前第几个有成交的日子）的每分钟；或 code + minSize + endDate 的分钟分页 */
    fun timeLine(p: Params, now: Long): PageListBean<TimeLineBean> {
        if (p.str("dayBack") == null) return kline(p, now, false)
        val c = resolve(p.str("systemName") ?: p.str("code")) ?: throw ApiError(400, "param error")
        val dates = c.tape.map { dateOf(it.t) }.distinct()
        val day = dates.getOrNull(dates.size - 1 - (p.int("dayBack") ?: 0)) ?: return page(emptyList(), c, now)
        val minute = bars(c, { it - Math.floorMod(it, 60_000L) }, { it + 60_000 }).filter { dateOf(it.start) == day }
        return page(minute.map { point(it, c, false, hm = true) }, c, now)
    }
}
