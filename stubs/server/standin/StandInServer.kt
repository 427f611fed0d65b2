// Stand-in for the broker's servers (not part of the app; test scope): one local MockWebServer that answers every
// http.ApiService call (paths read from its annotations), the quote socket (protobuf frames) and the trade socket.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.peltalix.www.bean.CaptchaImageCodeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.bean.ServicesBean
import http.ApiService
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.random.Random
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.toByteString
import retrofit2.http.GET
import retrofit2.http.POST

internal val gson = Gson()

/** 业务错误：HttpResult 的 errorCode/retCode 和 message */
internal class ApiError(val code: Int, message: String) : Exception(message)

/** 请求参数（JSON 体或查询串） */
internal class Params(val json: JsonObject) {
    fun str(k: String): String? = json[k]?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }?.takeIf { it.isNotEmpty() }
    fun int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
    fun dbl(k: String): Double? = str(k)?.toDoubleOrNull()
}

/**
 * <P>代替券商服务器的本地服务：[start] 后在 127.0.0.1 的空闲端口上，[baseUrl] 即节点配置地址（App 的 Hawk 设置 baseApiUrl），
 * 节点列表里的交易、行情、日志地址都指回它自己。行情按 market.json 的价格序列每 [tickMs] 走一笔</P>
 */
class StandInServer(private val tickMs: Long = 1000, private val tokenTtlMs: Long = 24 * 3600_000L) {
    private val server = MockWebServer()
    private val lock = Any()
    private val market = Market()
    private val accounts = resource("accounts.json")["accounts"].asJsonArray.map { Account(it.asJsonObject) }
    private val tokens = HashMap<String, Pair<Account, Long>>()
    private val captchas = HashMap<String, Pair<String, Long>>()
    private val tradeSockets = ArrayList<TradeSession>()
    private val quoteSockets = HashMap<WebSocket, MutableSet<String>>()
    private val trading = Trading(market) { a, code, data -> tradeSockets.filter { it.account === a && code in it.subscribed }.forEach { it.send(code, data, "") } }
    private val ticker = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-ticker").apply { isDaemon = true } }
    /** 上传的日志存放处 */
    val logDir = File("target/stand-in-logs")

    /** (GET|POST, 路径) -> 处理；路径只取自 ApiService 的注解 */
    private val routes = HashMap<String, Handler>()

    private class Handler(val auth: Boolean, val run: (Call) -> Any?)
    private class Call(val p: Params, val account: Account?, val req: RecordedRequest) {
        val a get() = account!!
    }

    lateinit var baseUrl: String
        private set

    /** 节点配置：一个节点，各地址都指回本服务 */
    private val nodes: (Call) -> Any? = {
        val ws = baseUrl.replaceFirst("http", "ws")
        listOf(ServicesBean(type = "simulate", app = ServicesBean.App("Stand-in", baseUrl, "${ws}trade"),
            quote = ServicesBean.Quote(baseUrl, "${ws}quote"), links = ServicesBean.Links("${baseUrl}register", "${baseUrl}payment"), log = baseUrl))
    }

    init {
        System.setProperty("java.awt.headless", "true")
        val now = System.currentTimeMillis()
        market.contracts.forEach { it.seed(now, 3) }
        // 处理按"方法名/参数个数"登记；同一路径上的各个方法名共用一个处理，找不到的在启动时报错
        val handlers = handlers()
        val methods = ApiService::class.java.methods.filter { it.declaringClass == ApiService::class.java }
        methods.groupBy { m -> (m.getAnnotation(GET::class.java)?.let { "GET ${it.value}" } ?: "POST ${m.getAnnotation(POST::class.java).value}") }
            .forEach { (route, ms) ->
                routes[route] = ms.firstNotNullOfOrNull { handlers["${it.name}/${it.parameterCount - 1}"] }
                    ?: error("stand-in: no handler for $route (${ms.joinToString { it.name }})")
            }
    }

    fun start(): StandInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@StandInServer.dispatch(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}/"
        ticker.scheduleAtFixedRate({ runCatching { tick() }.onFailure { it.printStackTrace() } }, tickMs, tickMs, TimeUnit.MILLISECONDS)
        return this
    }

    fun shutdown() {
        ticker.shutdownNow()
        synchronized(lock) { tradeSockets.forEach { it.ws.close(1001, "shutdown") }; quoteSockets.keys.forEach { it.close(1001, "shutdown") } }
        server.shutdown()
    }

    /** 退出登录：令牌作废（ApiService 里没有登出接口，App 只在本地清会话） */
    fun logout(token: String) = synchronized(lock) { tokens.remove(token) != null }

    /** 已发出的验证码的内容（给测试用） */
    fun captchaCode(imageId: String): String? = synchronized(lock) { captchas[imageId]?.first }

    /** 最近发出的那张验证码的内容：屏幕上最新显示的那张（启动命令和测试替用户读图） */
    fun latestCaptchaCode(): String? = synchronized(lock) { captchas[latestCaptchaId]?.first }
    private var latestCaptchaId = ""

    // ---------------- HTTP ----------------

    private fun json(body: Any?) = MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(gson.toJson(body))

    private fun dispatch(req: RecordedRequest): MockResponse {
        val url = req.requestUrl!!
        if (req.getHeader("Upgrade").equals("websocket", true)) {
            return if (url.encodedPath.endsWith("/socket/futures")) MockResponse().withWebSocketUpgrade(QuoteSession())
            else MockResponse().withWebSocketUpgrade(TradeSession(req.getHeader("token")))
        }
        val route = routes["${req.method} ${url.encodedPath.removePrefix("/")}"] ?: return MockResponse().setResponseCode(404)
        val params = JsonObject()
        url.queryParameterNames.forEach { params.addProperty(it, url.queryParameter(it)) }
        if (req.getHeader("Content-Type")?.startsWith("application/json") == true && req.bodySize > 0) {
            JsonParser.parseString(req.body.clone().readUtf8()).takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) -> params.add(k, v) }
        }
        return synchronized(lock) {
            try {
                val account = accountOf(req.getHeader("token"))
                if (route.auth && account == null) throw ApiError(-1, "登录已失效，请重新登录")
                val data = route.run(Call(Params(params), account, req))
                json(if (route.run === nodes) data else HttpResult(0, 0, "success", data))
            } catch (e: ApiError) {
                json(HttpResult(e.code, e.code, e.message, null))
            } catch (e: Exception) {
                e.printStackTrace()
                json(HttpResult(500, 500, "server error", null))
            }
        }
    }

    private fun accountOf(token: String?): Account? {
        val (a, expires) = tokens[token ?: return null] ?: return null
        if (expires < System.currentTimeMillis()) tokens.remove(token)
        return a.takeIf { expires >= System.currentTimeMillis() }
    }

    private fun handlers(): Map<String, Handler> {
        val h = HashMap<String, Handler>()
        fun pub(vararg keys: String, run: (Call) -> Any?) = keys.forEach { h[it] = Handler(false, run) }
        fun auth(vararg keys: String, run: (Call) -> Any?) = keys.forEach { h[it] = Handler(true, run) }
        pub("getAppOtherServices/0", run = nodes)
        pub("getServerTime/0", "request/0", "fetch/0", "fetchResult/0", "call/0") {
            // the app reads the server time as yyyy-MM-dd HH:mm:ss:SSS
            System.currentTimeMillis().let { fmt(it) + ":%03d".format(it % 1000) }
        }
        pub("captchaImage/0") { captcha() }
        pub("login/1") { login(it.p) }
        auth("logout/0") { logout(it.req.getHeader("token") ?: ""); null }
        auth("changePassword/1") {
            if (it.p.str("oldPassword") != it.a.password) throw ApiError(1, "原密码错误")
            it.a.password = it.p.str("password")?.takeIf { p -> p.length >= 6 } ?: throw ApiError(400, "新密码至少 6 位")
            null
        }
        auth("execute/0") { it.a.authBean() }
        auth("submitAuth/1") { c -> c.p.json.entrySet().forEach { (k, v) -> c.a.auth.add(k, v) }; c.a.auth.addProperty("idCardAuditStatus", 1); c.a.auth.addProperty("idCardAuditStatusName", "已认证"); c.a.auth.addProperty("idCardAuditDatetime", fmt(System.currentTimeMillis())); null }
        auth("bindBank/1") { c ->
            listOf("bankName", "bankCard", "bankBranch").forEach { k -> c.a.auth.addProperty(k, c.p.str(k) ?: throw ApiError(400, "param error")) }
            c.a.auth.addProperty("bankCardAuditStatus", 1); c.a.auth.addProperty("bankCardAuditStatusName", "已绑定"); c.a.auth.addProperty("bankCardAuditDatetime", fmt(System.currentTimeMillis())); null
        }
        pub("getRates/0") { market.rates }
        // 消息
        auth("getMessages/1") { c ->
            val rows = c.p.int("rows") ?: 10
            val all = c.a.messages.reversed()
            MessageBean(all.drop(((c.p.int("page") ?: 1) - 1) * rows).take(rows), all.size.toString())
        }
        auth("readMessage/1") { c ->
            val i = c.a.messages.indexOfFirst { it.id == c.p.str("id") }.takeIf { it >= 0 } ?: throw ApiError(400, "message not found")
            c.a.messages[i] = c.a.messages[i].copy(messageStatus = 1, messageStatusName = "已读", handleTime = fmt(System.currentTimeMillis()), handleUserId = c.a.userId)
            MessageBean(listOf(c.a.messages[i]), "1")
        }
        auth("call/1") { c -> if (!c.a.messages.removeIf { it.id == c.p.str("id") }) throw ApiError(400, "message not found"); null }
        auth("getUnreadMessages/1") { c -> c.a.messages.filter { it.messageStatus == (c.p.int("messageStatus") ?: 0) }.map { it.messageType }.distinct().joinToString(",") }
        auth("getSettlementDetail/1") { c -> trading.settlement(c.a, c.p.str("settleDate") ?: dateOf(System.currentTimeMillis()).toString()) }
        // 交易所、合约、自选
        pub("getExchangeList/0") { market.exchangeList() }
        pub("getExchangeList/1") { c -> market.contracts.filter { it.ex["exchangeId"].asString == c.p.str("exchangeId") }.map { it.bean() } }
        pub("getExchanges/0") { market.contracts.filter { it.main }.map { it.bean() } }
        auth("getOptionalContracts/0") { c -> c.a.optional.mapNotNull { (code, main) -> market.resolve(code)?.bean(mainConnection = main == 1)?.copy(isOption = true, userId = c.a.userId) } }
        auth("exchange/1") { c ->
            val k = market.resolve(c.p.str("contractId")) ?: throw ApiError(400, "param error")
            val main = c.p.int("isMainConnection") ?: 0
            c.a.optional[if (main == 1) k.productCode else k.code] = main
            k.bean(mainConnection = main == 1).copy(isOption = true, userId = c.a.userId)
        }
        auth("fetchExchange/1") { c ->
            val code = c.p.str("contractId")
            c.a.optional.remove(code) ?: throw ApiError(400, "not an optional contract")
            market.resolve(code)?.bean()?.copy(isOption = false, userId = c.a.userId)
        }
        // 条件单、止盈止损单、删除
        auth("placeConditionOrder/1") { c -> trading.saveCondition(c.a, c.p, null) }
        auth("modifyOrder/1") { c -> trading.saveCondition(c.a, c.p, c.a.conditions[c.p.str("orderId")]?.takeIf { it.state == 0 } ?: throw ApiError(400, "order not found")) }
        auth("send/1") { c -> trading.delete(c.a, c.p.str("orderId")); null }
        auth("updateStopProfitLoss/1") { c -> trading.saveStop(c.a, c.p) }
        // 日志上传、行情
        pub("uploadLog/3") { uploadLog(it.req) }
        pub("fetchCalendar/0") { market.calendar(System.currentTimeMillis()) }
        pub("getTimeLine/1") { c -> market.timeLine(c.p, System.currentTimeMillis()) }
        pub("getTimeLinePage/1") { c -> market.kline(c.p, System.currentTimeMillis(), seconds = true) }
        pub("getKLinePage/1") { c -> market.kline(c.p, System.currentTimeMillis(), seconds = false) }
        return h
    }

    private fun captcha(): CaptchaImageCodeBean {
        val code = (1..4).map { "ABCDEFGHJKMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        val img = BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 100, 36)
            repeat(6) { color = Color(Random.nextInt(0xFFFFFF)); drawLine(Random.nextInt(100), Random.nextInt(36), Random.nextInt(100), Random.nextInt(36)) }
            font = Font(Font.MONOSPACED, Font.BOLD, 26)
            code.forEachIndexed { i, ch -> color = Color(Random.nextInt(0x808080)); drawString(ch.toString(), 10 + i * 21, 27 + Random.nextInt(-3, 4)) }
            dispose()
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        val id = UUID.randomUUID().toString()
        captchas[id] = code to System.currentTimeMillis() + 5 * 60_000
        latestCaptchaId = id
        return CaptchaImageCodeBean(id, "data:image/png;base64," + Base64.getEncoder().encodeToString(png))
    }

    private fun login(p: Params): Any {
        // 密码登录带 imageId 时校验验证码；指纹登录不带
        p.str("imageId")?.let { id ->
            val (code, expires) = captchas.remove(id) ?: throw ApiError(1, "验证码已失效，请刷新")
            if (expires < System.currentTimeMillis() || !code.equals(p.str("imageCode"), true)) throw ApiError(1, "验证码错误")
        }
        val a = accounts.firstOrNull { it.loginName == p.str("loginName") && it.password == p.str("password") }
            ?: throw ApiError(1, "账号或密码错误")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = a to System.currentTimeMillis() + tokenTtlMs
        return com.peltalix.www.bean.UserBean(a.userId, a.loginName, token, a.auth["realName"].asString)
    }

    /** multipart：file 存到 [logDir]，platform/userName 写进同名的 .txt */
    private fun uploadLog(req: RecordedRequest): Any? {
        val boundary = req.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "param error")
        logDir.mkdirs()
        val stamp = System.currentTimeMillis()
        val info = StringBuilder()
        MultipartReader(req.body.clone(), boundary).use { r ->
            while (true) {
                val part = r.nextPart() ?: break
                val cd = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                if (fileName != null) File(logDir, "$stamp-${File(fileName).name}").writeBytes(part.body.readByteArray())
                else info.append("$name=${part.body.readUtf8()}\n")
            }
        }
        File(logDir, "$stamp.txt").writeText(info.toString())
        return null
    }

    // ---------------- 行情推送 ----------------

    /** 每个合约走一笔；各账户（连没连上都算）的限价单、条件单、止盈止损单随之成交或触发 */
    private fun tick() = synchronized(lock) {
        val now = System.currentTimeMillis()
        market.contracts.forEach { it.next(now) }
        accounts.forEach { a -> market.contracts.forEach { trading.onTick(a, it, now) } }
        quoteSockets.forEach { (ws, codes) -> codes.forEach { code -> market.resolve(code)?.let { ws.send(market.quote(it, code, now).toByteArray().toByteString()) } } }
    }

    /** 行情连接：ping -> pong；{"type":"7","data":"codes"} 订阅（立即下发一帧），type 8 退订 */
    private inner class QuoteSession : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(lock) { quoteSockets[webSocket] = LinkedHashSet(); Unit }
        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.trim() == "ping") { webSocket.send("pong"); return }
            val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val codes = msg["data"]?.asString.orEmpty().split(",", ";").map { it.trim() }.filter { it.isNotEmpty() }
            synchronized(lock) {
                val subs = quoteSockets[webSocket] ?: return
                when (msg["type"]?.asString) {
                    "7" -> codes.forEach { code ->
                        subs += code
                        market.resolve(code)?.let { webSocket.send(market.quote(it, code, System.currentTimeMillis()).toByteArray().toByteString()) }
                    }
                    "8" -> subs.removeAll(codes.toSet())
                }
            }
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = synchronized(lock) { quoteSockets.remove(webSocket); Unit }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = synchronized(lock) { quoteSockets.remove(webSocket); Unit }
    }

    /** 交易连接（请求头 token）：收 {code, serialNum, data}，发 base64 的 {code, errorCode, message, serialNum, data} */
    private inner class TradeSession(private val token: String?) : WebSocketListener() {
        lateinit var ws: WebSocket
        var account: Account? = null
        val subscribed = HashSet<String>()

        fun send(code: String, data: Any?, serialNum: String, errorCode: Int = 0, message: String = "") {
            val frame = gson.toJson(mapOf("code" to code, "errorCode" to errorCode, "message" to message, "serialNum" to serialNum, "data" to data))
            ws.send(Base64.getEncoder().encodeToString(frame.toByteArray()))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) {
                ws = webSocket
                account = accountOf(token)
                if (account == null) send("0", null, "", -1, "登录已失效，请重新登录") else tradeSockets += this
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(lock) { handle(text) }
        }

        private fun handle(text: String) {
            val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val code = msg["code"]?.asString ?: return
            val serial = msg["serialNum"]?.asString ?: ""
            val a = accountOf(token)
            if (a == null || a !== account) return send(code, null, serial, -1, "登录已失效，请重新登录")
            val p = Params(msg["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject())
            when (code) {
                "2500" -> {
                    val c = market.resolve(p.str("contractId"))
                    val limit = if (p.str("priceType") == "L") p.dbl("price") else null
                    val err = when {
                        c == null -> "合约不存在"
                        p.str("priceType") == "L" && (limit == null || limit <= 0) -> "委托价格错误"
                        else -> trading.place(a, c, buy(p.str("direction")), p.int("volume") ?: 0, limit, System.currentTimeMillis())
                    }
                    // 带止盈止损（点数为最小变动价位的跳数，0 为不设）：以委托价为基准建止盈止损单，保护该方向的持仓
                    if (err == null && p.int("stopProfitLoss") == 1) {
                        val b = buy(p.str("direction")); val base = limit ?: c!!.last
                        fun at(points: Int?, up: Boolean) = points?.takeIf { it > 0 }?.let { base + (if (up == b) 1 else -1) * it * c!!.tick } ?: 0.0
                        trading.saveStop(a, Params(gson.toJsonTree(mapOf("contractId" to c!!.code, "direction" to p.str("direction"),
                            "volume" to (p.int("volume") ?: 0), "triggerProfitPrice" to at(p.int("stopProfitPoint"), true),
                            "triggerLossPrice" to at(p.int("stopLossPoint"), false), "timeConditionType" to "0")).asJsonObject))
                    }
                    send(code, mapOf("bLast" to true), serial, if (err == null) 0 else 1, err ?: "委托已提交")
                }
                "2501" -> {
                    trading.cancel(a, msg["data"].asJsonObject["delegateIdList"]?.asJsonArray?.map { it.asString }.orEmpty())
                    send(code, mapOf("bLast" to true), serial, 0, "撤单已提交")
                }
                else -> {
                    subscribed += code
                    trading.snapshot(a, code).forEach { send(code, it, serial) }
                    send(code, mapOf("bLast" to true), serial)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = synchronized(lock) { tradeSockets -= this; Unit }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = synchronized(lock) { tradeSockets -= this; Unit }
    }
}

/** 启动并打印地址（App 的 Hawk 设置 baseApiUrl 设成它），一直运行到进程结束 */
fun main() {
    System.setProperty("java.awt.headless", "true")
    val s = StandInServer().start()
    println("Stand-in server: ${s.baseUrl}  (set Hawk \"baseApiUrl\" to it; accounts: stubs/server/standin/accounts.json)")
    Runtime.getRuntime().addShutdownHook(Thread { s.shutdown() })
    Thread.currentThread().join()
}
