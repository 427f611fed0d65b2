/*
 * Keeps one shared quote WebSocket alive through OkHttp and hands each parsed message to a single
 * QuoteListener. OkHttp callbacks arrive off the main thread, but every timer (connect timeout,
 * heartbeat, heartbeat timeout, reconnect) is posted to one main-thread Handler. connectedFlag and
 * connectingFlag decide whether a new attempt may start. Each failure path goes through
 * cleanupConnection, which cancels timers and can schedule tryReconnect with a growing delay.
 * Callbacks from a socket that is no longer current are ignored by identity comparison.
 * setListener should come before connect, or onOpen is missed.
 */
package com.peltalix.www.webSocket

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.app.baseQuoteWsUrl
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * 行情 WebSocket 客户端：连接、心跳保活与断线重连。
 */
class WebSocketClient {

    companion object {
        private const val TAG = "WebSocketClient"
        const val LOCAL_LATENCY_TEXT = "本地网络延迟"

        // 单例：线程安全（Kotlin `by lazy` 默认 SYNCHRONIZED）
        private val singleton: WebSocketClient by lazy { WebSocketClient() }

        fun getInstance(): WebSocketClient = singleton
    }

    interface QuoteListener {
        fun onOpen()
        fun onClosed()
        fun onMessage(bean: MarketWsDataBean)
    }

    @Volatile
    private var socket: WebSocket? = null
    private var listener: QuoteListener? = null

    fun setListener(listener: QuoteListener) {
        this.listener = listener
    }

    /**
     * connectedFlag holds from onOpen until cleanup, and connectingFlag from openSocket until
     * onOpen or cleanup. New sockets are opened only when both are false.
     */
    val connectedFlag = AtomicBoolean(false)
    private val connectingFlag = AtomicBoolean(false)

    private val heartbeatIntervalMs = 10000L
    private val heartbeatTimeoutMs = 15000L
    /**
     * tryReconnect stops once reconnectAttempts reaches this limit. The count is reset by connect,
     * close, a successful open or a changed base URL.
     */
    private val maxReconnectAttempts = 60
    private val reconnectAttempts = AtomicInteger(0)

    private var baseUrl: String = ""

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every 10 s, pinging only while connected. cleanupConnection is what stops it.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            if (connectedFlag.get()) {
                sendHeartbeat()
            }
            mainHandler.postDelayed(this, heartbeatIntervalMs)
        }
    }

    private val heartbeatTimeoutRunnable = Runnable { onHeartbeatTimeout() }

    private val reconnectRunnable = Runnable { tryReconnect() }

    /**
     * 重连延迟：前 3 次 1 秒、中间 3 次 3 秒、后续 10 秒。
     */
    private fun computeReconnectDelay(): Long {
        // The count is read after tryReconnect has incremented it. From a fresh connect, the
        // failures see 0, 1, 2, 3, 4, 5, 6, which gives delays of 1, 1, 1, 3, 3, 3 and then 10 s.
        val attempts = reconnectAttempts.get()
        return when {
            attempts < 3 -> 1_000L
            attempts < 6 -> 3_000L
            else -> 10_000L
        }
    }

    private fun openSocket() {
        connectingFlag.set(true)
        LogUtils.info(TAG, "尝试连接... 重连次数: ${reconnectAttempts.get()}")

        // 基础地址变化后重置重连计数
        val newBaseUrl = baseQuoteWsUrl
        // A switched server URL starts with a full reconnect budget.
        if (baseUrl != newBaseUrl) {
            baseUrl = newBaseUrl
            reconnectAttempts.set(0)
        }

        val request = Request.Builder().url("$baseUrl/socket/futures?clientType=APP&safetyType=2").build()
        val client = ApiClient.createOkHttpClient(heartbeatTimeoutMs)

        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (webSocket !== socket) return // 已关闭或已被新连接替换
                connectingFlag.set(false)
                connectedFlag.set(true)
                reconnectAttempts.set(0)
                LogUtils.info(TAG, "行情连接成功")
                mainHandler.post(heartbeatRunnable)
                listener?.onOpen()
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Any incoming frame, not only a pong, cancels the pending heartbeat timeout, so
                // steady quote traffic keeps the connection counted as alive.
                mainHandler.removeCallbacks(heartbeatTimeoutRunnable)
                val data = bytes.toByteArray()
                val parsed = MarketQuoteWsParser.parseProtobuf(data)
                if (parsed != null) {
                    listener?.onMessage(parsed)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                mainHandler.removeCallbacks(heartbeatTimeoutRunnable)
                when {
                    MarketQuoteWsParser.isLocalLatencyMessage(text) -> {
                        LogUtils.info(TAG, "收到文本: 本地网络延迟")
                        // Posted to the main handler because this callback runs on an OkHttp
                        // thread.
                        mainHandler.post { CommonUtils.showToast(LOCAL_LATENCY_TEXT) }
                    }
                    MarketQuoteWsParser.isPong(text) -> {
                        LogUtils.info(TAG, "收到文本: pong")
                    }
                    else -> {
                        LogUtils.info(TAG, "收到文本: $text")
                        val jsonParsed = MarketQuoteWsParser.parseJson(text)
                        if (jsonParsed != null) listener?.onMessage(jsonParsed)
                    }
                }
            }


            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket !== socket) return // 已关闭或已被新连接替换
                LogUtils.error(TAG, "行情连接失败: ${t.message}")
                // Cleanup cancels this socket and schedules the next attempt. The listener gets no
                // onClosed on this path.
                cleanupConnection(reconnect = true)
                // 有响应时打印 HTTP 状态码与信息，便于定位握手失败原因
                if (response != null) {
                    LogUtils.error(
                        TAG,
                        "行情连接失败--响应码: ${response.code}, 响应信息: ${response.message}"
                    )
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket !== socket) return // 已关闭或已被新连接替换
                LogUtils.info(TAG, "行情连接关闭: $reason")
                // A completed close schedules no reconnect, so only a later connect opens a new
                // socket.
                cleanupConnection(reconnect = false)
                listener?.onClosed()
            }
        })

        // This lambda cannot be removed on its own. It acts only if still connecting when it
        // fires, and close clears it along with everything else.
        mainHandler.postDelayed({ onConnectTimeout() }, 15000L)
    }

    /** 连接阶段超时仍处于连接中时触发重连 */
    private fun onConnectTimeout() {
        if (connectingFlag.get()) {
            LogUtils.error(TAG, "连接超时")
            cleanupConnection(reconnect = true)
        }
    }

    /** 重置连接状态，取消心跳与重连任务，按需安排重连。 */
    private fun cleanupConnection(reconnect: Boolean) {
        // Both flags drop first so tryReconnect sees an idle client. The socket is cancelled and
        // cleared only when reconnecting, which makes its late callbacks fail the identity check.
        // With reconnect false the socket stays, so close can still send a close frame.
        connectedFlag.set(false)
        connectingFlag.set(false)
        mainHandler.removeCallbacks(heartbeatRunnable)
        mainHandler.removeCallbacks(heartbeatTimeoutRunnable)
        mainHandler.removeCallbacks(reconnectRunnable)
        if (reconnect) {
            val oldSocket = socket
            socket = null
            oldSocket?.cancel()
            val delay = computeReconnectDelay()
            LogUtils.info(TAG, "${delay}ms后尝试重连...")
            mainHandler.postDelayed(reconnectRunnable, delay)
        }
    }

    private fun onHeartbeatTimeout() {
        LogUtils.error(TAG, "心跳超时，触发重连")
        cleanupConnection(reconnect = true)
    }

    private fun tryReconnect() {
        // The count rises before openSocket, so a failure of this attempt computes its delay from
        // the new value.
        if (!connectedFlag.get() && !connectingFlag.get() &&
            reconnectAttempts.get() < maxReconnectAttempts
        ) {
            reconnectAttempts.incrementAndGet()
            openSocket()
        }
    }

    private fun sendHeartbeat() {
        if (!connectedFlag.get()) return
        try {
            LogUtils.info(TAG, "发送心跳")
            // A null socket, or OkHttp refusing the send once closing or failed, counts as false
            // and triggers a reconnect. On success a 15 s timeout starts, cleared by the next
            // incoming frame.
            val ok = socket?.send("ping") ?: false
            if (ok) {
                mainHandler.postDelayed(heartbeatTimeoutRunnable, heartbeatTimeoutMs)
            } else {
                cleanupConnection(reconnect = true)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "发送心跳失败: ${e.message}")
            cleanupConnection(reconnect = true)
        }
    }

    /**
     * 主动断开连接：取消所有延迟任务、关闭 WebSocket、重连计数归零。
     */
    fun close() {
        // Removing every pending callback first stops the heartbeat, reconnect and connect
        // timeout, so nothing reopens the socket after a manual close.
        mainHandler.removeCallbacksAndMessages(null)
        cleanupConnection(reconnect = false)
        try {
            socket?.close(1000, "manual close")
        } catch (_: Exception) {
            socket?.cancel()
        } finally {
            // Clearing the field before OkHttp reports the close makes onClosed return early, so a
            // manual close does not call listener.onClosed.
            socket = null
            reconnectAttempts.set(0)
        }
    }

    /**
     * 确保连接：未连接且未在连接中时重置重连计数并发起连接。
     */
    fun connect() {
        // Drops any pending automatic retry so it cannot open a second socket after this call.
        mainHandler.removeCallbacks(reconnectRunnable)
        if (!connectedFlag.get() && !connectingFlag.get()) {
            reconnectAttempts.set(0)
            openSocket()
        }
    }

    /**
     * 发送消息：以 type/data 组装 JSON 后发送。
     */
    fun sendMessage(deviceStatus: String, content: String) {
        try {
            val jsonObject = JSONObject().apply {
                put("type", deviceStatus)
                put("data", content)
            }
            LogUtils.info(TAG, "发送消息: $jsonObject")
            // With no current socket nothing is sent, and the result of send is not checked.
            socket?.send(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.error(TAG, "发送消息失败: ${e.message}")
        }
    }
}
