/*
 * Keeps a single OkHttp WebSocket to the trade server, owned by the shared instance. connect opens
 * a socket only when none is current and the retry delay has passed; otherwise it reschedules
 * itself on the main thread. close drops the socket without scheduling anything. OkHttp callbacks
 * are ignored unless they come from the current socket, and both ending callbacks go through
 * release, which clears the socket and sets retryAt. Incoming frames are decoded only to spot
 * new-message pushes; the listener always receives the raw text.
 */
package com.peltalix.www.webSocket

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.baseTradeWsUrl
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.Base64JsonUtils
import com.peltalix.www.utils.LogUtils
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * <P>交易 WebSocket：登录后连接，服务端推送 base64 编码的 JSON {code, errorCode, message, serialNum, data}，
 * 客户端以 {code, serialNum, data} 发送请求（订阅 2001/3000-3004/4000、下单 2500、撤单 2501）</P>
 */
class WebSocketManager private constructor() {

    companion object {
        private const val TAG = "WebSocketManager"
        private const val CONNECT_TIMEOUT_MS = 15000L
        private const val PING_INTERVAL_MS = 10000L
        /** <P>连接断开后再次连接的最短间隔</P> */
        private const val RETRY_DELAY_MS = 3000L
        /** <P>新消息推送</P> */
        private const val CODE_MESSAGE = "4000"

        @JvmField
        val instance = WebSocketManager()

        fun getInstance(): WebSocketManager = instance

        fun instance(): WebSocketManager = instance
    }

    interface TradeWsListener {
        fun onOpen()
        fun onClosed()
        fun onMessage(webSocketMessage: String?)
        /** <P>收到新消息推送</P> */
        fun onMessageNotice()
    }

    /** <P>连接中或已连接的 socket；为空表示未连接</P> */
    @Volatile
    private var socket: WebSocket? = null
    /**
     * Single listener that setListener replaces; its callbacks arrive on OkHttp's threads, not the
     * main thread.
     */
    private var listener: TradeWsListener? = null
    /** <P>上一个连接非主动断开后，最早可再次连接的时间</P> */
    private var retryAt = 0L

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One fixed Runnable instance, so removeCallbacks can cancel a pending delayed connect.
     */
    private val connectRunnable = Runnable { connect() }

    /** <P>协议层 ping 保活，收不到 pong 即按连接失败处理</P> */
    private val client by lazy {
        ApiClient.createOkHttpClient(CONNECT_TIMEOUT_MS).newBuilder()
            .pingInterval(PING_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .build()
    }

    fun setListener(listener: TradeWsListener) {
        this.listener = listener
    }

    /**
     * <P>未连接时发起连接；距上次断开不足 [RETRY_DELAY_MS] 时延后到期再连</P>
     */
    @Synchronized
    fun connect() {
        // Dropping any queued attempt first keeps at most one delayed connect pending.
        mainHandler.removeCallbacks(connectRunnable)
        if (socket != null) return
        // Example: a failure at time t sets retryAt to t+3000, so a call at t+1000 waits 2000ms.
        // Initially retryAt is 0, the wait is negative, and it connects at once.
        val wait = retryAt - SystemClock.elapsedRealtime()
        if (wait > 0) {
            mainHandler.postDelayed(connectRunnable, wait)
            return
        }
        LogUtils.info(TAG, "尝试连接交易服务")
        val request = Request.Builder()
            .url(baseTradeWsUrl)
            .header("token", UserPrefs.getUserToken())
            .build()
        // The socket is stored before the handshake finishes, so calls made while connecting
        // return early at the null check.
        socket = client.newWebSocket(request, TradeSocketListener())
    }

    /**
     * <P>主动断开：取消待连接任务并关闭 socket，不回调 onClosed</P>
     */
    @Synchronized
    fun close() {
        mainHandler.removeCallbacks(connectRunnable)
        // Nulling socket here makes the later onClosed fail release's identity check, so no
        // listener onClosed and no retry delay follow; 1000 is the normal-closure code.
        socket?.close(1000, "manual close")
        socket = null
    }

    fun disconnect() = close()

    /**
     * <P>发送请求 {code, serialNum, data}</P>
     */
    fun send(code: String, data: JSONObject, serialNum: String) {
        val frame = JSONObject().apply {
            put("code", code)
            put("serialNum", serialNum)
            put("data", data)
        }.toJSONString()
        LogUtils.info(TAG, "发送: $frame")
        // A null socket or a false return from OkHttp, which happens when the socket is closing or
        // its queue is full, both mean the frame is dropped and only logged.
        if (socket?.send(frame) != true) {
            LogUtils.error(TAG, "交易连接未建立，发送失败: $frame")
        }
    }

    fun sendRequest(code: String, data: JSONObject, serialNum: String) = send(code, data, serialNum)

    fun sendMessage(code: String, data: JSONObject, serialNum: String) = send(code, data, serialNum)

    /** <P>socket 仍是当前连接时将其置空、定下最早重连时间并返回 true</P> */
    @Synchronized
    private fun release(webSocket: WebSocket): Boolean {
        // A late callback from a socket replaced by close or by a newer connect returns false and
        // changes nothing.
        if (webSocket !== socket) return false
        socket = null
        // Only sockets that end on their own set the delay, because close clears socket directly.
        retryAt = SystemClock.elapsedRealtime() + RETRY_DELAY_MS
        return true
    }

    private inner class TradeSocketListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Events from a socket that is no longer current are ignored.
            if (webSocket !== socket) return
            LogUtils.info(TAG, "交易连接成功")
            listener?.onOpen()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== socket) return
            val root = try {
                // Parse errors and JSON that is not an object both become null.
                JSON.parse(Base64JsonUtils.decodeBase64Safe(text)) as? JSONObject
            } catch (e: Exception) {
                null
            }
            if (root == null) {
                LogUtils.error(TAG, "无法解析的交易消息: $text")
                return
            }
            // serialNum 为空的是服务端主动推送，非订阅应答
            if (root.getString("code") == CODE_MESSAGE && root.getString("serialNum").isNullOrEmpty()) {
                // This is called before onMessage for the same frame.
                listener?.onMessageNotice()
            }
            // Passes on the original encoded text, not the decoded JSON.
            listener?.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close frame with a normal close so OkHttp can finish the
            // handshake and call onClosed.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Because release clears the socket, onClosed and onFailure together notify the
            // listener at most once per socket.
            if (!release(webSocket)) return
            LogUtils.info(TAG, "交易连接关闭: $reason")
            listener?.onClosed()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!release(webSocket)) return
            // The response code is appended only when OkHttp supplies a response with the failure.
            LogUtils.error(TAG, "交易连接失败: ${t.message}" + (response?.let { ", 响应码: ${it.code}" } ?: ""))
            listener?.onClosed()
        }
    }
}
