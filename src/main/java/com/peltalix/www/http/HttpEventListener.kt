/*
 * Logs each OkHttp call phase as one line holding a per-call number, the milliseconds since the
 * listener was created, the phase name and the URL. FACTORY gives each call its own listener with
 * a fresh number and start time, so lines from concurrent calls can be told apart. Failure phases
 * add the exception message, and the response-headers phase adds the status code.
 */
package com.peltalix.www.http

import com.peltalix.www.utils.LogUtils
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong

/**
 * <P>记录一次请求各阶段（DNS、建连、TLS、收发、结束/失败）距开始的毫秒数，用于排查节点的网络耗时</P>
 */
class HttpEventListener(
    private val callId: Long,
    private val url: HttpUrl,
    private val callStartNanos: Long
) : EventListener() {

    private fun record(name: String) {
        // Integer division drops the fraction, so 2,499,999 ns elapsed logs as 2ms.
        val elapsedMs = (System.nanoTime() - callStartNanos) / 1_000_000L
        LogUtils.log(TAG, "#$callId ${elapsedMs}ms $name $url")
    }

    /**
     * The start time is taken when FACTORY builds the listener, so even callStart may show a few
     * milliseconds.
     */
    override fun callStart(call: Call) = record("callStart")

    override fun dnsStart(call: Call, domainName: String) = record("dnsStart")

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) = record("dnsEnd")

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = record("connectStart")

    override fun secureConnectStart(call: Call) = record("secureConnectStart")

    override fun secureConnectEnd(call: Call, handshake: Handshake?) = record("secureConnectEnd")

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) =
        record("connectEnd")

    /**
     * Fires once for each failed route, and the call may still succeed over another one.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) = record("connectFailed ${ioe.message}")

    override fun requestHeadersEnd(call: Call, request: okhttp3.Request) = record("requestHeadersEnd")

    override fun requestBodyEnd(call: Call, byteCount: Long) = record("requestBodyEnd")

    override fun responseHeadersEnd(call: Call, response: Response) = record("responseHeadersEnd ${response.code}")

    override fun responseBodyEnd(call: Call, byteCount: Long) = record("responseBodyEnd")

    override fun callEnd(call: Call) = record("callEnd")

    override fun callFailed(call: Call, ioe: IOException) = record("callFailed ${ioe.message}")

    companion object {
        private const val TAG = "HttpEvent"
        // Shared by all listeners. getAndIncrement hands each call a distinct number starting at
        // 1, even when calls are created on different threads.
        private val nextCallId = AtomicLong(1L)

        /** <P>每个请求一个监听</P> */
        @JvmField
        val FACTORY: EventListener.Factory = EventListener.Factory { call ->
            HttpEventListener(nextCallId.getAndIncrement(), call.request().url, System.nanoTime())
        }
    }
}
