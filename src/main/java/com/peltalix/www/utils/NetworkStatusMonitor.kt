/*
 * Watches connectivity through a ConnectivityManager callback and confirms each change on a
 * Handler. A confirmed state is stored under the Hawk key networkStatus and posted as a
 * NetWorkStatusEvent: 1 means connected and -1 means lost. registerCallback must run first,
 * because it fetches the ConnectivityManager; without it, isNetworkAvailable always reports false.
 * Each callback event resets retryCount, clears pending messages and queues message 1 or -1 one
 * second later. handleMessage then rechecks availability and reschedules itself until the retries
 * run out.
 */
package com.peltalix.www.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.MyApplication
import com.peltalix.www.event.NetWorkStatusEvent
import org.greenrobot.eventbus.EventBus

object NetworkStatusMonitor {

    private const val MAX_RETRY_COUNT = 3      // 最大重试次数
    private var retryCount = 0                 // 当前重试次数
    /**
     * Lazy, so registerCallback and unregisterCallback act on the same callback instance.
     */
    private val callbackHolder = lazy { createNetworkCallback() }
    private var handler: Handler? = null
    private var connectivityManager: ConnectivityManager? = null

    /**
     * The Handler is bound to the looper of the thread that first touches this object, or to the
     * main looper when that thread has none. The delayed checks run on that thread.
     */
    init {
        //利用循环重试（间隔2s，最多3次）确认网络连接状态
        handler = Handler(Looper.myLooper() ?: Looper.getMainLooper()) { msg: Message ->
            handleMessage(msg)
        }
    }

    fun getHandler() = handler

    fun setRetryCount(value: Int) {
        retryCount = value
    }

    /**
     * With a limit of 3 and a reset to 0 on each event, one event leads to checks at 1, 3, 5 and 7
     * seconds. A matching state is posted at every one of those checks.
     */
    private fun scheduleRetry(what: Int) {
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++
            handler?.sendEmptyMessageDelayed(what, 2000)
        }
    }

    private fun getNetworkCallback(): NetworkStatusCallback {
        return callbackHolder.value
    }

    /**
     * A what of 1 checks for a connection, and any other value checks for a disconnection. The
     * event is posted only when the check agrees, but a retry is scheduled either way. Returning
     * false lets the Handler also run its own handleMessage.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            // 连接
            if (isNetworkAvailable()) {
                // 真正接通网络
                Hawk.put("networkStatus", 1)
                EventBus.getDefault().post(NetWorkStatusEvent(1))
            }
        } else {
            //断开
            if (!isNetworkAvailable()) {
                Hawk.put("networkStatus", -1)
                EventBus.getDefault().post(NetWorkStatusEvent(-1))
            }
        }
        scheduleRetry(msg.what)
        return false
    }

    private fun createNetworkCallback(): NetworkStatusCallback {
        return NetworkStatusCallback()
    }

    /**
     * Drops pending checks before unregistering. connectivityManager stays set, so
     * isNetworkAvailable keeps answering afterwards.
     */
    fun unregisterCallback() {
        handler?.removeCallbacksAndMessages(null)
        connectivityManager?.unregisterNetworkCallback(getNetworkCallback())
    }

    /**
     * Fetches the ConnectivityManager once from the application context. It then registers the
     * shared callback with a request built with no extra settings.
     */
    fun registerCallback() {
        if (connectivityManager == null) {
            connectivityManager =
                MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager?.registerNetworkCallback(networkRequest, getNetworkCallback())
    }

    /**
     * Checks only that an active network exists, not that it can reach the internet.
     */
    fun isNetworkAvailable(): Boolean {
        return connectivityManager?.activeNetwork != null
    }

    /**
     * onAvailable and onCapabilitiesChanged queue a connect check, and onLost and onUnavailable
     * queue a disconnect check. onLosing only logs.
     */
    class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            LogUtils.log("NetWorkStatus:网络连接成功")
            super.onAvailable(network)
            setRetryCount(0)
            getHandler()?.removeCallbacksAndMessages(null)
            getHandler()?.sendEmptyMessageDelayed(1, 1000)

        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            LogUtils.log("NetWorkStatus:网络连接改变")
            super.onCapabilitiesChanged(network, networkCapabilities)
            setRetryCount(0)
            getHandler()?.removeCallbacksAndMessages(null)
            getHandler()?.sendEmptyMessageDelayed(1, 1000)

        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            LogUtils.log("NetWorkStatus:网络正在断开连接")
            super.onLosing(network, maxMsToLive)
        }

        override fun onLost(network: Network) {
            LogUtils.log("NetWorkStatus:网络已断开连接")
            super.onLost(network)
            setRetryCount(0)
            getHandler()?.removeCallbacksAndMessages(null)
            getHandler()?.sendEmptyMessageDelayed(-1, 1000)

        }

        override fun onUnavailable() {
            LogUtils.log("NetWorkStatus:网络连接超时或者网络连接不可达")
            super.onUnavailable()
            setRetryCount(0)
            getHandler()?.removeCallbacksAndMessages(null)
            getHandler()?.sendEmptyMessageDelayed(-1, 1000)

        }
    }

}
