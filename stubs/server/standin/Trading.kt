// Stand-in for the broker's servers (not part of the app): accounts and their trading state kept in memory —
// orders (3000), positions (3001), deals (3002), conditional orders (3003), stop-profit/loss orders (3004),
// funds and risk (2001), messages (4000), settlement statements.
package standin

import com.google.gson.JsonObject
import com.peltalix.www.bean.AuthBean
import com.peltalix.www.bean.DealRecord
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.bean.OffsetDealRecord
import com.peltalix.www.bean.PositionCollect
import com.peltalix.www.bean.PositionDetailsBean
import com.peltalix.www.bean.PositionRecord
import com.peltalix.www.bean.Trade2001Bean
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.Trade3002Bean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.bean.UserFund
import java.util.concurrent.atomic.AtomicLong

internal fun buy(dir: String?) = dir == "B" || dir == "1"
internal fun dirName(b: Boolean) = if (b) "买" else "卖"
private fun Double.r2() = Math.round(this * 100) / 100.0

/** 一个账户：登录信息、资金和全部交易状态 */
internal class Account(src: JsonObject) {
    val userId: String = src["userId"].asString
    val loginName: String = src["loginName"].asString
    var password: String = src["password"].asString
    var balance = src["funds"].asDouble
    val yesterdayEquity = balance
    /** 实名认证和银行卡（AuthBean 的字段） */
    val auth = JsonObject().apply { addProperty("userId", userId); addProperty("loginName", loginName); addProperty("realName", src["realName"].asString) }
    val orders = LinkedHashMap<String, Order>()
    val positions = LinkedHashMap<String, Position>()
    val deals = ArrayList<Deal>()
    val conditions = LinkedHashMap<String, Trade3003Bean>()
    val stops = LinkedHashMap<String, Stop>()
    val messages = ArrayList<MessageBean.RecordsBean>()
    val optional = LinkedHashMap<String, Int>()
    fun authBean(): AuthBean = gson.fromJson(auth, AuthBean::class.java)
}

internal class Order(val id: String, val c: Contract, val buy: Boolean, val volume: Int, val limit: Double?, val time: Long) {
    var state = 1
    var tradePrice: Double? = null
}

internal class Position(val c: Contract, val buy: Boolean) {
    val id = "P${c.code}${if (buy) "B" else "S"}"
    var volume = 0
    var price = 0.0
    var time = 0L
}

internal class Deal(val id: String, val c: Contract, val buy: Boolean, val open: Boolean, val volume: Int, val price: Double,
                    val fee: Double, val profit: Double, val limit: Boolean, val time: Long)

/** 止盈止损单：单子本身和浮动止损用的最有利价 */
internal class Stop(var bean: Trade3004Bean, val c: Contract, var best: Double)

/** [push]：把 (代码, 数据) 推给该账户订阅了此代码的交易连接 */
internal class Trading(private val market: Market, private val push: (Account, String, Any) -> Unit) {
    private val seq = AtomicLong(System.currentTimeMillis() / 1000 % 100000 * 1000)
    private fun id(prefix: String) = "$prefix${seq.incrementAndGet()}"
    private fun rate(c: Contract) = market.rate(c.currency)
    private fun key(c: Contract, buy: Boolean) = c.code + if (buy) "B" else "S"

    // ---------------- 资金 ----------------

    fun floating(p: Position) = (p.c.last - p.price) * p.volume * p.c.multiple * rate(p.c) * (if (p.buy) 1 else -1)
    private fun margin(a: Account) = a.positions.values.sumOf { it.c.margin * it.volume * rate(it.c) }
    private fun frozen(a: Account) = a.orders.values.filter { it.state == 2 }.sumOf { it.c.margin * it.volume * rate(it.c) }
    private fun equity(a: Account) = a.balance + a.positions.values.sumOf { floating(it) }
    private fun available(a: Account) = equity(a) - margin(a) - frozen(a)
    private fun risk(a: Account) = if (equity(a) > 0) margin(a) / equity(a) * 100 else 100.0

    fun account(a: Account) = Trade2001Bean(dynamicEquity = equity(a).r2().toString(), availableFund = available(a).r2().toString(),
        riskDegree = risk(a).r2().toString(), riskStrongLine = "100", baseCurrencyId = "USD")

    fun userFund(a: Account) = UserFund(availableFund = available(a).r2().toString(), baseCurrency = "USD",
        basePositionGainLoss = a.positions.values.sumOf { floating(it) }.r2().toString(), dynamicEquity = equity(a).r2().toString(),
        offsetGainLoss = a.deals.sumOf { it.profit }.r2().toString(), riskDegree = risk(a).r2().toString(),
        systemFee = a.deals.sumOf { it.fee }.r2().toString(), systemMargin = margin(a).r2().toString(),
        todayInMoney = "0", todayOutMoney = "0", yesterdayEquity = a.yesterdayEquity.toString())

    // ---------------- 推送用的 bean ----------------

    fun bean(a: Account, o: Order) = Trade3000Bean(userId = a.userId, loginName = a.loginName, delegateId = o.id, delegateCode = o.id,
        exchangeId = o.c.ex["exchangeId"].asString, contractCode = o.c.code, contractName = o.c.productName, direction = if (o.buy) "B" else "S",
        directionName = dirName(o.buy), openOffset = 1, priceType = if (o.limit == null) "M" else "L",
        priceTypeName = if (o.limit == null) "市价" else "限价", price = (o.limit ?: o.tradePrice ?: o.c.last).toString(),
        tradePrice = o.tradePrice?.toString(), volume = o.volume.toString(), effectVolume = if (o.state == 3) o.volume.toString() else "0",
        state = o.state, stateMessage = mapOf(1 to "已受理", 2 to "排队中", 3 to "全部成交", 5 to "已撤单", 6 to "已拒绝")[o.state], createTime = fmt(o.time))

    fun bean(a: Account, p: Position) = Trade3001Bean(positionId = p.id, userId = a.userId, contractId = p.c.code, contractCode = p.c.code,
        contractName = p.c.productName, contractMultiple = p.c.multiple, contractMargin = p.c.margin * p.volume,
        systemMargin = p.c.margin * p.volume * rate(p.c), direction = if (p.buy) "B" else "S", volume = p.volume,
        frozenVolume = a.stops.values.filter { it.bean.state == 0 && positionOf(a, it) === p }.sumOf { it.bean.volume.toInt() }.coerceAtMost(p.volume),
        tradePrice = p.price, tradeExchangeRate = rate(p.c), positionGainLoss = floating(p) / rate(p.c), basePositionGainLoss = floating(p),
        latestPrice = p.c.last)

    fun bean(a: Account, d: Deal) = Trade3002Bean(userId = a.userId, tradeCode = d.id, contractCode = d.c.code, contractName = d.c.productName,
        direction = if (d.buy) "B" else "S", directionName = dirName(d.buy), openOffsetName = if (d.open) "开仓" else "平仓",
        tradePrice = d.price, volume = d.volume.toString(), systemFee = d.fee, closeProfit = d.profit, createTime = fmt(d.time))

    /** 快照：订阅 [code] 时逐条下发的内容 */
    fun snapshot(a: Account, code: String): List<Any> = when (code) {
        "2001" -> listOf(account(a))
        "3000" -> a.orders.values.map { bean(a, it) }
        "3001" -> a.positions.values.filter { it.volume > 0 }.map { bean(a, it) }
        "3002" -> a.deals.map { bean(a, it) }
        "3003" -> a.conditions.values.toList()
        "3004" -> a.stops.values.map { it.bean }
        else -> emptyList()
    }

    fun message(a: Account, title: String, content: String, type: String = "2") {
        a.messages += MessageBean.RecordsBean(createTime = fmt(System.currentTimeMillis()), id = id("M"), messageContent = content,
            messageStatus = 0, messageStatusName = "未读", messageTitle = title, messageType = type,
            messageTypeName = if (type == "1") "行情" else "交易", userId = a.userId, userName = a.loginName)
        push(a, "4000", mapOf("bLast" to false))
    }

    // ---------------- 下单、撤单、成交 ----------------

    /** 2500：市价单按最新价成交，限价单可成交时成交、否则排队；返回错误说明或 null */
    fun place(a: Account, c: Contract, buy: Boolean, volume: Int, limit: Double?, now: Long): String? {
        if (volume <= 0) return "委托手数错误"
        val opposite = a.positions[key(c, !buy)]?.volume ?: 0
        val open = (volume - opposite).coerceAtLeast(0)
        if (c.margin * open * rate(c) > available(a)) return "可用资金不足"
        val o = Order(id("D"), c, buy, volume, limit, now)
        a.orders[o.id] = o
        push(a, "3000", bean(a, o))
        if (!tryFill(a, o, now)) {
            o.state = 2
            push(a, "3000", bean(a, o))
            push(a, "2001", account(a))
        }
        return null
    }

    fun cancel(a: Account, ids: List<String>) = ids.mapNotNull { a.orders[it] }.filter { it.state == 2 }.forEach {
        it.state = 5
        push(a, "3000", bean(a, it))
        push(a, "2001", account(a))
        message(a, "撤单通知", "${it.c.code} ${dirName(it.buy)} ${it.volume} 手已撤单")
    }

    private fun tryFill(a: Account, o: Order, now: Long): Boolean {
        val last = o.c.last
        if (o.limit != null && (if (o.buy) last > o.limit else last < o.limit)) return false
        o.state = 3
        o.tradePrice = last
        fill(a, o.c, o.buy, o.volume, last, o.limit != null, now)
        push(a, "3000", bean(a, o))
        return true
    }

    /** 成交：先平反向持仓，余下开仓；记成交、算手续费和平仓盈亏，推 3001/3002/2001 */
    private fun fill(a: Account, c: Contract, buy: Boolean, volume: Int, price: Double, limit: Boolean, now: Long) {
        val opp = a.positions[key(c, !buy)]
        val close = minOf(volume, opp?.volume ?: 0)
        if (opp != null && close > 0) {
            val profit = (price - opp.price) * close * c.multiple * rate(c) * (if (opp.buy) 1 else -1)
            opp.volume -= close
            a.balance += profit
            record(a, Deal(id("T"), c, buy, false, close, price, c.fee * close * rate(c), profit, limit, now))
            push(a, "3001", bean(a, opp))
            if (opp.volume == 0) a.positions.remove(key(c, !buy))
        }
        if (volume > close) {
            val p = a.positions.getOrPut(key(c, buy)) { Position(c, buy) }
            p.price = (p.price * p.volume + price * (volume - close)) / (p.volume + volume - close)
            p.volume += volume - close
            p.time = now
            record(a, Deal(id("T"), c, buy, true, volume - close, price, c.fee * (volume - close) * rate(c), 0.0, limit, now))
            push(a, "3001", bean(a, p))
        }
        push(a, "2001", account(a))
        message(a, "成交通知", "${c.code} ${dirName(buy)} $volume 手成交，成交价 $price")
    }

    private fun record(a: Account, d: Deal) {
        a.balance -= d.fee
        a.deals += d
        push(a, "3002", bean(a, d))
    }

    // ---------------- 条件单 3003 ----------------

    /** 新建（[old] 为空）或修改条件单：参数按 Trade3003Bean 的字段名存 */
    fun saveCondition(a: Account, p: Params, old: Trade3003Bean?): Trade3003Bean {
        val c = market.resolve(p.str("contractId") ?: p.str("contractCode") ?: old?.contractCode) ?: throw ApiError(400, "param error")
        val json = (old?.let { gson.toJsonTree(it).asJsonObject } ?: JsonObject()).apply {
            p.json.entrySet().forEach { (k, v) -> add(k, v) }
            addProperty("orderId", old?.orderId ?: id("C")); addProperty("userId", a.userId)
            addProperty("exchangeId", c.ex["exchangeId"].asString); addProperty("contractCode", c.code)
            addProperty("contractName", c.productName); addProperty("state", 0); addProperty("stateName", "未触发")
            addProperty("createTime", old?.createTime ?: fmt(System.currentTimeMillis()))
            addProperty("triggerConditionName", if (this["triggerCondition"]?.asInt == 2) "<=" else ">=")
        }
        return gson.fromJson(json, Trade3003Bean::class.java).also {
            a.conditions[it.orderId] = it
            push(a, "3003", it)
        }
    }

    // ---------------- 止盈止损单 3004 ----------------

    /** 保存止盈止损单：带 orderId 为修改，否则按 contractId/direction 新建（direction 为所保护持仓的方向） */
    fun saveStop(a: Account, p: Params): Trade3004Bean {
        val old = p.str("orderId")?.let { a.stops[it] ?: throw ApiError(400, "order not found") }
        val c = old?.c ?: market.resolve(p.str("contractId")) ?: throw ApiError(400, "param error")
        val json = (old?.let { gson.toJsonTree(it.bean).asJsonObject } ?: JsonObject()).apply {
            listOf("direction", "volume", "triggerProfitPrice", "triggerLossPrice", "floatLoss", "timeConditionType")
                .forEach { k -> p.json[k]?.let { add(k, it) } }
            addProperty("orderId", old?.bean?.orderId ?: id("S")); addProperty("userId", a.userId)
            addProperty("contractCode", c.code); addProperty("contractName", c.productName); addProperty("state", 0)
            addProperty("directionName", dirName(buy(this["direction"]?.asString)))
            addProperty("timeConditionTypeName", if (this["timeConditionType"]?.asString == "2") "长期有效" else "当日有效")
            addProperty("orderTypeName", "市价"); addProperty("createTime", old?.bean?.createTime ?: fmt(System.currentTimeMillis()))
        }
        val bean = gson.fromJson(json, Trade3004Bean::class.java)
        val stop = old?.also { it.bean = bean } ?: Stop(bean, c, c.last).also { a.stops[bean.orderId] = it }
        push(a, "3004", stop.bean)
        positionOf(a, stop)?.let { push(a, "3001", bean(a, it)) }
        return bean
    }

    private fun positionOf(a: Account, s: Stop) =
        a.positions[key(s.c, buy(s.bean.direction))] ?: a.positions[key(s.c, !buy(s.bean.direction))]

    /** 删除未触发的条件单或止盈止损单 */
    fun delete(a: Account, orderId: String?) {
        a.conditions.remove(orderId)?.let { push(a, "3003", it.copy(state = 2, stateName = "已删除")) }
            ?: a.stops.remove(orderId)?.let { s -> push(a, "3004", s.bean.copy(state = 2)); positionOf(a, s)?.let { push(a, "3001", bean(a, it)) } }
            ?: throw ApiError(400, "order not found")
    }

    // ---------------- 行情驱动：限价单、条件单、止盈止损单 ----------------

    fun onTick(a: Account, c: Contract, now: Long) {
        val last = c.last
        a.orders.values.filter { it.c === c && it.state == 2 }.forEach { tryFill(a, it, now) }
        a.conditions.values.filter { it.contractCode == c.code && it.state == 0 }.forEach { o ->
            val trigger = o.triggerPrice?.toDoubleOrNull() ?: return@forEach
            if (if (o.triggerCondition == 2) last > trigger else last < trigger) return@forEach
            val done = o.copy(state = 1, stateName = "已触发")
            a.conditions[o.orderId] = done
            push(a, "3003", done)
            message(a, "条件单触发", "${c.code} 条件单 ${o.orderId} 已触发，最新价 $last")
            val b = buy(o.direction)
            val err = place(a, c, b, o.volume.toInt(), if (o.orderType == "L" || o.orderType == "2") o.orderPrice else null, now)
            if (err != null) message(a, "条件单下单失败", err)
            else if (o.dealProfitTriggerPrice > 0 || o.dealLossTriggerPrice > 0) {
                saveStop(a, Params(gson.toJsonTree(mapOf("contractId" to c.code, "direction" to if (b) "B" else "S",
                    "volume" to (if (o.dealOrderVolume > 0) o.dealOrderVolume else o.volume), "triggerProfitPrice" to o.dealProfitTriggerPrice,
                    "triggerLossPrice" to o.dealLossTriggerPrice, "timeConditionType" to o.dealTimeConditionType.toString())).asJsonObject))
            }
        }
        a.stops.values.filter { it.c === c && it.bean.state == 0 }.forEach { s ->
            val p = positionOf(a, s) ?: return@forEach
            s.best = if (p.buy) maxOf(s.best, last) else minOf(s.best, last)
            val b = s.bean
            val float = b.floatLoss ?: 0.0
            val hit = if (p.buy) (b.triggerProfitPrice > 0 && last >= b.triggerProfitPrice) || (b.triggerLossPrice > 0 && last <= b.triggerLossPrice) || (float > 0 && last <= s.best - float)
            else (b.triggerProfitPrice > 0 && last <= b.triggerProfitPrice) || (b.triggerLossPrice > 0 && last >= b.triggerLossPrice) || (float > 0 && last >= s.best + float)
            if (!hit) return@forEach
            val vol = minOf(b.volume.toInt(), p.volume)
            s.bean = b.copy(state = 1, effectVolume = vol.toDouble(), triggerTime = fmt(now))
            a.stops.remove(b.orderId)
            push(a, "3004", s.bean)
            message(a, "止盈止损触发", "${c.code} 止盈止损单 ${b.orderId} 已触发，最新价 $last")
            place(a, c, !p.buy, vol, null, now)
        }
        // 价格变了才重推资金（持仓盈亏 App 按行情自己算，3001 只在持仓变动时推）
        if (c.tape.size > 1 && c.tape[c.tape.size - 2].price == last) return
        if (a.positions.values.any { it.c === c }) push(a, "2001", account(a))
    }

    // ---------------- 结算单 ----------------

    /** [date] 那天的成交（平仓的另列）、当前持仓（仅当天）及其合计、资金 */
    fun settlement(a: Account, date: String): PositionDetailsBean {
        val deals = a.deals.filter { dateOf(it.time).toString() == date }
        fun rec(d: Deal) = DealRecord(closeProfit = d.profit.r2().toString(), contractCode = d.c.code, contractFee = d.c.fee.toString(),
            contractId = d.c.code, contractName = d.c.productName, contractShortCode = d.c.code, createTime = fmt(d.time),
            direction = if (d.buy) "B" else "S", directionName = dirName(d.buy), exchangeId = d.c.ex["exchangeId"].asString,
            exchangeName = d.c.ex["exchangeName"].asString, openOffset = if (d.open) 1 else 2, openOffsetName = if (d.open) "开仓" else "平仓",
            priceType = if (d.limit) "L" else "M", priceTypeName = if (d.limit) "限价" else "市价", recordId = d.id, settleDate = date,
            systemFee = d.fee.r2().toString(), totalPrice = (d.price * d.volume * d.c.multiple).r2().toString(), tradeCode = d.id,
            tradePrice = d.price.toString(), userId = a.userId, volume = d.volume)
        val positions = if (date == dateOf(System.currentTimeMillis()).toString()) a.positions.values.filter { it.volume > 0 } else emptyList()
        val records = positions.map { p ->
            PositionRecord(basePositionGainLoss = floating(p).r2().toString(), contractCode = p.c.code, contractId = p.c.code,
                contractMargin = p.c.margin.toString(), contractName = p.c.productName, contractShortCode = p.c.code, createTime = fmt(p.time),
                direction = if (p.buy) "B" else "S", directionName = dirName(p.buy), exchangeId = p.c.ex["exchangeId"].asString,
                exchangeName = p.c.ex["exchangeName"].asString, positionGainLoss = (floating(p) / rate(p.c)).r2().toString(), recordId = p.id,
                settleDate = date, settlementPrice = p.c.last.toString(), systemMargin = (p.c.margin * p.volume * rate(p.c)).r2().toString(),
                tradePrice = p.price.toString(), tradeTotalPrice = (p.price * p.volume * p.c.multiple).r2().toString(), userId = a.userId, volume = p.volume)
        }
        // 当天没有成交也没有持仓：无结算单（userFund 为空，App 显示空视图）
        val fund = if (deals.isEmpty() && records.isEmpty()) null else userFund(a)
        return PositionDetailsBean(createTime = fmt(System.currentTimeMillis()), dealRecordList = deals.map(::rec),
            offsetDealRecordList = deals.filter { !it.open }.map { gson.fromJson(gson.toJsonTree(rec(it)), OffsetDealRecord::class.java) },
            positionCollectList = records.map { gson.fromJson(gson.toJsonTree(it), PositionCollect::class.java) },
            positionRecordList = records, settleTime = "$date 23:59:59", userFund = fund, userId = a.userId,
            userLoginName = a.loginName, userRealName = a.auth["realName"].asString)
    }
}
