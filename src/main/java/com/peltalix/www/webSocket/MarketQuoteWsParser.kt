/*
 * Turns raw WebSocket frames into MarketWsDataBean objects and recognises control texts. Text
 * frames are Base64-decoded and then read with Gson. Binary frames are parsed as protobuf and
 * mapped by MarketQuoteMapper. Parse failures are logged and returned as null rather than thrown.
 */
package com.peltalix.www.webSocket

import com.google.protobuf.InvalidProtocolBufferException
import com.hx.quoteouter.common.proto.quote.OuterMarketQuoteMsg
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.utils.Base64JsonUtils
import com.peltalix.www.utils.JsonUtils
import com.peltalix.www.utils.LogUtils

/**
 * 行情 WebSocket 消息解析，与连接/生命周期管理解耦。
 */
object MarketQuoteWsParser {
    private const val TAG = "MarketQuoteWsParser"
    private const val LOCAL_LATENCY_TEXT = "本地网络延迟"

    fun parseJson(text: String): MarketWsDataBean? {
        val decoded = Base64JsonUtils.decodeBase64Safe(text)
        // Gson never runs on a blank decode result or on a decoded "pong"; both give null.
        if (decoded.isBlank() || decoded == "pong") return null
        return try {
            JsonUtils.getGson().fromJson(decoded, MarketWsDataBean::class.java)
        } catch (e: Exception) {
            LogUtils.error(TAG, "JSON 解析失败: ${e.message}, raw=$text")
            null
        }
    }

    fun parseProtobuf(bytes: ByteArray): MarketWsDataBean? {
        if (bytes.isEmpty()) return null
        return try {
            val outerMsg = OuterMarketQuoteMsg.parseFrom(bytes)
            MarketQuoteMapper.toMarketWsData(outerMsg)
        } catch (e: InvalidProtocolBufferException) {
            LogUtils.error(TAG, "Protobuf 解析失败: ${e.message}")
            null
        } catch (e: Exception) {
            LogUtils.error(TAG, "行情解析异常: ${e.message}")
            null
        }
    }

    /**
     * Trims surrounding whitespace and matches either the raw text or its decoded form. isPong
     * below compares without trimming.
     */
    fun isLocalLatencyMessage(text: String): Boolean =
        text.trim() == LOCAL_LATENCY_TEXT || Base64JsonUtils.decodeBase64Safe(text).trim() == LOCAL_LATENCY_TEXT

    fun isPong(text: String): Boolean =
        text == "pong" || Base64JsonUtils.decodeBase64Safe(text) == "pong"
}
