/*
 * Runs the futures main screen: a ViewPager2 of contract tabs (all, optional when getIsMain() is
 * true, main, then one per exchange), a left drawer that jumps to those tabs and a right drawer of
 * account features. initView builds the tabs, installs both WebSocket listeners and, when logged
 * in, checks the daily settlement and loads contracts. Market messages are reposted on EventBus
 * and checked against price warnings. Trade messages are Base64 JSON dispatched by "code" into
 * shared caches, logs and reminders. Both sockets reconnect on resume, on returning to foreground,
 * on network result 1 and on close while foregrounded; disconnected socket types gather in
 * unreadTypes for the banner.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.adapter.DrawerAdapter
import com.peltalix.www.adapter.TitlePagerAdapter
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.PositionCache
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.app.TodayEntrustCache
import com.peltalix.www.app.TradeCache
import com.peltalix.www.app.TradeDetailCache
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.app.getIsMain
import com.peltalix.www.app.getLinksPayment
import com.peltalix.www.app.getRemindCancelSound
import com.peltalix.www.app.getRemindCancelVibrate
import com.peltalix.www.app.getRemindDealSound
import com.peltalix.www.app.getRemindDealVibrate
import com.peltalix.www.app.getRemindOrderSound
import com.peltalix.www.app.getRemindOrderVibrate
import com.peltalix.www.app.getRemindWarningSound
import com.peltalix.www.app.getRemindWarningVibrate
import com.peltalix.www.app.setSessionFlag
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.DrawerBean
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.MessageWsBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade2001Bean
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.Trade3002Bean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.bean.TradeWsDataBean
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.DrawerMainBindingBase
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.MessageWsEvent
import com.peltalix.www.event.OptionalSuccessEvent
import com.peltalix.www.event.QutoeWsOpenEvent
import com.peltalix.www.event.Trade2001WsEvent
import com.peltalix.www.event.Trade3000WsEvent
import com.peltalix.www.event.Trade3001WsEvent
import com.peltalix.www.event.Trade3002WsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.event.Trade3004WsEvent
import com.peltalix.www.event.TradeWsTipsEvent
import com.peltalix.www.event.WarnedEvent
import com.peltalix.www.event.WarningEvent
import com.peltalix.www.event.WsStatusEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.ActivityStack
import com.peltalix.www.utils.AppLifecycleObserver
import com.peltalix.www.utils.Base64JsonUtils
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.DeviceInfo
import com.peltalix.www.utils.JsonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.NetworkStatusMonitor
import com.peltalix.www.utils.SocketCleaner
import com.peltalix.www.webSocket.WebSocketClient
import com.peltalix.www.webSocket.WebSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.NotificationHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.content.Context
import com.peltalix.www.bean.HttpResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * 期货主界面
 */
class MainActivity(private val layoutRes: Int = R.layout.a_main) : BaseActivity<DrawerMainBindingBase>(), View.OnClickListener {

    /**
     * Time of the last back press that showed the exit toast; a second press less than
     * backPressInterval (2000 ms) later exits the app, so presses at 0 ms and 1500 ms exit while 0
     * ms and 2500 ms only toast again.
     */
    internal var lastBackPressTime: Long = 0L
    /**
     * Assigned once in initView with the tabNames list; LoadExchangesCoroutine re-attaches this
     * same adapter when the "isAllContract" flag is set, so it must be initialised before any
     * contract load finishes.
     */
    lateinit var mChooseCompanyViewPagerAdapter: TitlePagerAdapter
    /**
     * Tab titles in pager order: index N here is pager page N. The left drawer relies on this
     * order, where category items come first and exchange items are offset by the category count.
     */
    private val tabNames = arrayListOf<String>()
    internal val backPressInterval = 2000L

    // 自选合约TAB是否显示
    private var showSecondTab = true

    /**
     * Lazy so the same Runnable instance is posted and removed; it re-enables the refresh button
     * and stops its spin 2000 ms after a refresh click, whether or not the loads have finished.
     */
    private val refreshRunnable: Runnable by lazy {
        Runnable {
            getBindingView().refresh.isEnabled = true
            getBindingView().refresh.clearAnimation()
        }
    }

    /**
     * Created on first use; plays the reminder sound and vibration for trade states and triggered
     * warnings.
     */
    internal val notificationHelper: NotificationHelper by lazy { NotificationHelper(this@MainActivity) }

    /**
     * Logout confirmation popup, built on first use; its ExitConfirmPopListener receives both the
     * popup and this activity. It is shown only from the logout item while logged in.
     */
    private val secondPopWindow: DefaultPopWindow by lazy {
        val pop2 = DefaultPopWindow(this).apply {
            setTitleAndMessage(
                getString(R.string.logout_title),
                CommonUtils.getStringRes(this@MainActivity, R.string.logout))
            setListener(ExitConfirmPopListener(this, this@MainActivity))
        }
        pop2
    }

    /**
     * Restart confirmation popup, built on first use and shown from the restart_app item through
     * RestartAppConfirmListener.
     */
    private val firstPopWindow: DefaultPopWindow by lazy {
        val pop = DefaultPopWindow(this).apply {
            setTitleAndMessage(
                getString(R.string.restart_app_title),
                CommonUtils.getStringRes(this@MainActivity, R.string.restart_app_tip)
            )
            setListener(RestartAppConfirmListener(this, this@MainActivity))
        }
        pop
    }

    /**
     * Left-drawer grid of category tabs (all, optional, main); it starts with no data and
     * refreshDrawerData fills it.
     */
    private val categoryAdapter: DrawerAdapter by lazy { DrawerAdapter(null) }

    /**
     * Left-drawer grid of exchange tabs, filled by refreshDrawerData from
     * ContractCache2.getAllExchanges().
     */
    private val exchangeAdapter: DrawerAdapter by lazy { DrawerAdapter(null) }

    /**
     * 计算前一个交易日日期
     */
    private fun getPreviousTradingDay(): Calendar {
        // Steps back one day, then keeps stepping back past Saturday and Sunday; holidays are not
        // considered. From a Monday: one day back is Sunday, then Saturday, then Friday is
        // returned. From a Tuesday the result is Monday.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1) // 前一天
            // 判断是否为周末
            while (get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                add(Calendar.DAY_OF_YEAR, -1)  // 循环直到找到前一个交易日
            }
        }
        return calendar
    }

    /**
     * 添加点击监听器
     */
    private fun bindClickListeners() = getBindingView().run {
        // Inside run the receiver is the binding, so this@MainActivity is needed to pass the
        // activity as the click listener; every menu view routes into onClick.
        leftMenu.setOnClickListener(this@MainActivity)
        rightMenu.setOnClickListener(this@MainActivity)
        //刷新按钮
        refresh.setOnClickListener(this@MainActivity)
        quote.setOnClickListener(this@MainActivity)
        search.setOnClickListener(this@MainActivity)

        //合约分类
        categoryAdapter.setOnItemClickListener { _, _, position ->
            categoryAdapter.data.forEachIndexed { index, drawerBean ->
                drawerBean.isSelect = index == position
            }
            // Selecting a category clears every exchange selection so only one item across both
            // grids is highlighted; both adapters are refreshed.
            exchangeAdapter.data.forEachIndexed { _, drawerBean ->
                drawerBean.isSelect = false
            }

            // 通知适配器更新
            categoryAdapter.notifyDataSetChanged()
            exchangeAdapter.notifyDataSetChanged()
            // A category position equals its pager page because categoryData is built in the same
            // order, and with the same getIsMain() condition, as the first tabNames entries.
            getBindingView().viewPager.currentItem = position
            getBindingView().drawerLayout.closeDrawer(getBindingView().leftDrawer)
        }

        //交易所
        exchangeAdapter.setOnItemClickListener { _, _, position ->
            exchangeAdapter.data.forEachIndexed { index, drawerBean ->
                drawerBean.isSelect = index == position
            }
            categoryAdapter.data.forEachIndexed { _, drawerBean ->
                drawerBean.isSelect = false
            }

            // 通知适配器更新
            categoryAdapter.notifyDataSetChanged()
            exchangeAdapter.notifyDataSetChanged()
            // Exchange pages follow the category pages, so the position is offset by the category
            // count: with the optional tab present there are 3 categories, and the first exchange
            // opens page 3.
            getBindingView().viewPager.currentItem = position + categoryAdapter.data.size
            getBindingView().drawerLayout.closeDrawer(getBindingView().leftDrawer)
        }

        // Remaining drawer items all go through onClick below, where most features are gated on
        // isLogin().
        setting.setOnClickListener(this@MainActivity)
        optionalManager.setOnClickListener(this@MainActivity)
        //条件单
        conditionOrder.setOnClickListener(this@MainActivity)
        //消息中心
        messageCenter.setOnClickListener(this@MainActivity)
        //止损止盈
        stopProfitLoss.setOnClickListener(this@MainActivity)
        //权限变更
        auth.setOnClickListener(this@MainActivity)
        //银期转账
        bankTransfer.setOnClickListener(this@MainActivity)
        hisSettlement.setOnClickListener(this@MainActivity)
        runLog.setOnClickListener(this@MainActivity)
        //预警
        warning.setOnClickListener(this@MainActivity)
        helpCenter.setOnClickListener(this@MainActivity)
        //关于
        about.setOnClickListener(this@MainActivity)
        //退出登录
        logout.setOnClickListener(this@MainActivity)
        restartApp.setOnClickListener(this@MainActivity)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerViews() {
        // 初始化 RecyclerView 并设置管理器
        getBindingView().categoryRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // Two-column grid for the category items.
        getBindingView().categoryRecyclerView.adapter = categoryAdapter

        // Two-column grid for the exchange items.
        getBindingView().exchangeRecyclerView.layoutManager = GridLayoutManager(this, 2)
        getBindingView().exchangeRecyclerView.adapter = exchangeAdapter
    }

    /**
     * 刷新 Drawer 数据
     */
    private fun refreshDrawerData() {
        // 刷新第一个列表的数据
        val categoryData = mutableListOf<DrawerBean>().apply {
            // Built in the same order and under the same getIsMain() condition as tabNames, so
            // drawer indices line up with pager pages.
            add(DrawerBean(getString(R.string.all_contracts), false))
            if (getIsMain())
                add(DrawerBean(getString(R.string.optional_contracts), false))
            add(DrawerBean(getString(R.string.main_contracts), false))
        }
        // Highlights the category whose name equals the current tab title; when the current page
        // is an exchange tab no category matches and none is selected.
        categoryData.firstOrNull { it.name == tabNames[getBindingView().viewPager.currentItem] }?.isSelect = true
        categoryAdapter.setNewData(categoryData)

        // 刷新第二个列表的数据
        val exchangeData = mutableListOf<DrawerBean>()
        // One drawer item per cached exchange, in cache order; a null exchangeName becomes an
        // empty title.
        ContractCache2.getAllExchanges()?.forEachIndexed { _, bean ->
            exchangeData.add(DrawerBean(bean.exchangeName ?: "", false))
        }
        // Highlights the first exchange whose name equals the current tab title, so at most one
        // exchange is marked.
        exchangeData.firstOrNull{ it.name == tabNames[getBindingView().viewPager.currentItem] }?.isSelect = true
        exchangeAdapter.setNewData(exchangeData)
    }

    /**
     * Contract list for the tab that the quote button last opened; it is replaced on each quote
     * click.
     */
    private var currentExchanges: List<ExchangeBean> = mutableListOf()
    /**
     * exchangeCode to contracts of that exchange; both loadAllContracts and LoadExchangesCoroutine
     * clear and refill it, then pass it to ContractCache2.setAllContractExchanges. A null
     * exchangeCode is stored under "".
     */
    internal val exchangeContractMap = hashMapOf<String, MutableList<ExchangeBean>>()

    /**
     * Set from the process lifecycle callbacks; the socket onClosed handlers reconnect only while
     * this is true, so a close in the background does not immediately reconnect.
     */
    internal var isForeground = true

    private fun onAppBackground() {
        isForeground = false
        Log.d("Lifecycle", "App in background")

    }

    /**
     * Returning to foreground reconnects both sockets; connectTradeSocket does nothing when not
     * logged in.
     */
    private fun onAppForeground() {
        isForeground = true
        Log.d("Lifecycle", "App in foreground")

        connectTradeSocket()
        connectMarketSocket()
    }

    /**
     * True when any cached conditional order has state 0; drives the badge and the unread dot.
     */
    private fun getOrdersUnread(): Boolean =
        ConditionalOrderCache.getOrders().any { it.state == 0 }

    /**
     * True when any cached stop-profit/loss order has state 0.
     */
    private fun getStopUnread(): Boolean =
        StopProfitLossCache.getOrders().any { it.state == 0 }

    /**
     * True when any warning stored for the current user id has state 0.
     */
    private fun getWarningUnread(): Boolean =
        WarningCache.getWarnings(UserPrefs.getUserId()).any { it.state == 0 }

    /**
     * Installs the listeners on both socket singletons; it is called once from initView before any
     * connect.
     */
    private fun initWebSockets() {
        // 设置行情监听
        WebSocketClient.getInstance().setListener(object : WebSocketClient.QuoteListener {
            // Type "1" marks the quote socket in WsStatusEvent; wsStatusEvent removes "1" from the
            // disconnect banner on open.
            override fun onOpen() {
                EventBus.getDefault().post(WsStatusEvent("1", true))
                EventBus.getDefault().post(QutoeWsOpenEvent())
            }

            // Adds "1" to the disconnect banner, then reconnects at once when foregrounded; in the
            // background the reconnect waits for onAppForeground or onResume.
            override fun onClosed() {
                //重连
                EventBus.getDefault().post(WsStatusEvent("1", false))
                if (isForeground)
                    connectMarketSocket()
            }

            // Every quote is reposted on EventBus first, then its data is checked against the
            // user's warnings.
            override fun onMessage(bean: MarketWsDataBean) {
                EventBus.getDefault().post(MarketWsEvent(bean))
                checkWarnings(bean.data)
            }
        })

        // 设置交易监听
        WebSocketManager.getInstance().setListener(object : WebSocketManager.TradeWsListener {
            // Clears the position, detail and today-entrust caches so they are rebuilt from what
            // arrives after connecting, then sends codes 2001, 3000 to 3004 and 4000 with serial
            // strings "1" to "7".
            override fun onOpen() {
                EventBus.getDefault().post(WsStatusEvent("2", true))
                PositionCache.clear()
                TradeDetailCache.clear()
                TodayEntrustCache.clearCache()
                WebSocketManager.getInstance().send("2001", JSONObject(),"1")
                WebSocketManager.getInstance().send("3000", JSONObject(), "2")
                WebSocketManager.getInstance().send("3001", JSONObject(), "3")
                WebSocketManager.getInstance().send("3002", JSONObject(), "4")
                WebSocketManager.getInstance().send("3003", JSONObject(), "5")
                WebSocketManager.getInstance().send("3004", JSONObject(), "6")
                WebSocketManager.getInstance().send("4000", JSONObject(), "7")
            }

            // The status event and reconnect happen only while logged in; the three caches are
            // cleared on every close.
            override fun onClosed() {
                //重连
                if (isLogin()){
                    EventBus.getDefault().post(WsStatusEvent("2", false))
                    if (isForeground)
                        connectTradeSocket()
                }

                PositionCache.clear()
                TradeDetailCache.clear()
                TodayEntrustCache.clearCache()
            }

            // A notice frame from the trade socket triggers a fetch of unread messages.
            override fun onMessageNotice() {
                requestWarningMessages()
            }

            // Decodes Base64 into JSON text, parses it as a JSON object and reads code, errorCode,
            // message, serialNum and data before dispatching on code.
            override fun onMessage(webSocketMessage: String?) {
                val decodedString = Base64JsonUtils.decodeBase64Safe(webSocketMessage ?: "")
                LogUtils.i("webSocket_trade_message=", decodedString)

                val rootJson = JSON.parse(decodedString) as JSONObject
                val code = rootJson.getString("code")
                val errorCode = rootJson.getIntValue("errorCode")
                val message = rootJson.getString("message")
                val serialNum = rootJson.getString("serialNum")
                val dataJson = rootJson.getString("data")
                // Code 7000 sets the "isAllContract" flag and reloads contracts and exchanges;
                // this runs before the error and empty-data check, so it happens even when data is
                // blank. The flag makes LoadExchangesCoroutine re-attach the pager adapter.
                if (code == "7000") {
                    Hawk.put("isAllContract", true)
                    loadAllContracts()

                    loadExchangeList()
                }

                // 0-正常, -1-token过期
                if (dataJson.isNullOrBlank() || errorCode != 0) {
                    if (errorCode != 0) {
                        when (errorCode) {
                            -1 //-1-token过期
                            -> {
                                // Fingerprint login opens when it is enabled and the login cache
                                // size is not 0; a null cache also counts, since null?.size is
                                // null and null != 0 is true.
                                if (getFingerprintLogin())
                                    if (UserPrefs.getLoginCache()?.size != 0)
                                        baseStartActivity(FingerprintLoginActivity::class.java, true)
                                    else
                                        baseStartActivity(LoginActivity::class.java, true)
                                else
                                    baseStartActivity(LoginActivity::class.java, true)
                            }
                        }
                        // The toast is posted to the UI thread rather than shown from the listener
                        // callback.
                        runOnUiThread {
                            CommonUtils.showToast(message)
                        }
                    }
                    return
                }

                when (code) {
                    "2001" -> {
                        // Code 2001 is parsed from the whole decoded message with a type token,
                        // because TradeWsDataBean is generic; the other codes parse only the data
                        // string.
                        val tradeWsData: TradeWsDataBean<Trade2001Bean> = JsonUtils.getGson()
                            .fromJson(decodedString.toString(), Trade2001TypeToken().type)

                        // Only records whose bLast is false are stored; the event carries the data
                        // read back from TradeCache.
                        if (!tradeWsData.data.bLast) {
                            TradeCache.setUserTradeWsData(tradeWsData)
                            val userTradeWsData = TradeCache.getUserTradeWsData()
                            EventBus.getDefault().post(Trade2001WsEvent(userTradeWsData?.data))
                        }
                    }

                    "3000" -> {
                        // The envelope serialNum is copied onto the bean, so subscribers can tell
                        // messages with a serial from those without.
                        val b: Trade3000Bean = JsonUtils.getGson().fromJson(
                            dataJson, Trade3000Bean::class.java)
                        b.serialNum = serialNum
                        if (!b.bLast) {

                            // Reminders and TradeWsTipsEvent fire only when serialNum is empty.
                            // State 1 uses the order settings, 3 or 4 the deal settings, and 5 to
                            // 10 the cancel settings; other states give no reminder.
                            if (serialNum.isEmpty()) {
                                when (b.state) {
                                    1 -> {
                                        if (getRemindOrderSound())
                                            notificationHelper.startSound()
                                        if (getRemindOrderVibrate())
                                            notificationHelper.startVibration()
                                    }
                                    3, 4 -> {
                                        if (getRemindDealSound())
                                            notificationHelper.startSound()
                                        if (getRemindDealVibrate())
                                            notificationHelper.startVibration()
                                    }
                                    5, 6, 7, 8, 9, 10 -> {
                                        if (getRemindCancelSound())
                                            notificationHelper.startSound()
                                        if (getRemindCancelVibrate())
                                            notificationHelper.startVibration()
                                    }
                                    else -> {}
                                }

                                EventBus.getDefault().post(TradeWsTipsEvent(b))
                            }

                            // Every record with bLast false is cached under its userId, whatever
                            // its serialNum.
                            TodayEntrustCache.addEntrust(b.userId, b)

                            // A log entry of type 1 is written only for records without a serial.
                            // Content is set for states 1, 2 and 3; other states keep LogBean's
                            // default content.
                            if (serialNum.isEmpty()) {
                                // 添加普通单交易日志
                                val logBean = TradeLogBean.LogBean(1).apply {
                                    when (b.state) {
                                        1 -> {
                                            content = getString(R.string.log_order_accepted)
                                        }
                                        2 -> {
                                            content = getString(R.string.log_order_queued)
                                        }
                                        3 -> {
                                            content = getString(R.string.log_order_filled)
                                        }
                                        else -> {

                                        }
                                    }
                                    delegateId = b.delegateId
                                    orderType = "ML_ORDER_TYPE_MARKET"
                                    contractCode = b.contractCode ?: ""
                                    account = b.loginName
                                    openOffset = b.openOffset
                                    priceType = b.priceTypeName
                                    tradePrice = b.price
                                    direction = b.directionName
                                    exchangeId = b.exchangeId ?: ""
                                    volume = b.volume
                                    createTime = b.createTime
                                    conditionType = getString(R.string.condition_type_normal)
                                    time = DateUtils.getCurrentTime()
                                }
                                // Logs are appended under the login name and keyed by today's
                                // date.
                                TradeLogCache.appendLog(UserPrefs.getLoginName(), TradeLogBean(DateUtils.getTodayDate(), logBean))
                            }
                        }

                        // Posted for every 3000 record, including those with bLast true that
                        // skipped the cache.
                        EventBus.getDefault().post(Trade3000WsEvent(b))
                    }

                    "3001" -> {
                        // Code 3001 updates the position cache for records with bLast false, but
                        // the event is posted for all of them.
                        val b: Trade3001Bean = JsonUtils.getGson().fromJson(dataJson,
                            Trade3001Bean::class.java)
                        b.serialNum = serialNum
                        if (!b.bLast) {
                            PositionCache.updatePosition(b.userId, b)
                        }

                        EventBus.getDefault().post(Trade3001WsEvent(b))
                    }

                    "3002" -> {
                        // Code 3002 follows the same pattern with the trade-detail cache.
                        val b: Trade3002Bean = JsonUtils.getGson().fromJson(dataJson,
                            Trade3002Bean::class.java)
                        b.serialNum = serialNum
                        if (!b.bLast) {
                            TradeDetailCache.updateDetail(b.userId, b)
                        }

                        EventBus.getDefault().post(Trade3002WsEvent(b))
                    }

                    "3003" -> {
                        // Code 3003 returns from onMessage when the bean or its userId is null; it
                        // has no bLast check, so each record is added to the conditional-order
                        // cache.
                        val b: Trade3003Bean = JsonUtils.getGson().fromJson(dataJson,
                            Trade3003Bean::class.java) ?: return
                        val userId = b.userId ?: return
                        ConditionalOrderCache.addOrder(userId, b)
                        EventBus.getDefault().post(Trade3003WsEvent())

                        // Shows the dot when anything is unread; otherwise it only clears the
                        // conditional-order badge and leaves the dot's visibility unchanged.
                        runOnUiThread {
                            if (getOrdersUnread() || getStopUnread() || getWarningUnread()) {
                                getBindingView().unreadDot.visibility = View.VISIBLE
                            } else {
                                getBindingView().conditionOrder.setUnreadCount(false)
                            }
                        }

                        // A log entry of type 4 is written only for records without a serial:
                        // state 0 is added and 1 is triggered, with content left as is otherwise.
                        // Direction "1" maps to buy and any other value to sell.
                        if (serialNum.isEmpty()) {
                            // 添加条件单交易日志
                            val logBean = TradeLogBean.LogBean(4).apply {
                                when (b.state) {
                                    0 -> {
                                        content = getString(R.string.log_condition_order_added)
                                    }
                                    1 -> {
                                        content = getString(R.string.log_condition_order_triggered)
                                    }
                                    else -> {

                                    }
                                }
                                orderType = "ML_ORDER_TYPE_LIMIT"
                                account = UserPrefs.getLoginName()
                                priceType = b.orderTypeName ?: ""
                                tradePrice = b.orderPrice.toString()
                                triggerPrice = b.triggerPrice.toString()
                                direction = if (b.direction == "1")
                                    getString(R.string.direction_buy) else getString(R.string.direction_sell)
                                exchangeId = b.exchangeId ?: ""
                                contractCode = b.contractCode ?: ""
                                volume = b.volume.toString()
                                createTime = b.createTime.toString()
                                conditionType = getString(R.string.condition_type_normal)
                                stopProfit = b.dealProfitTriggerPrice.toString()
                                stopLoss = b.dealLossTriggerPrice.toString()
                                time = DateUtils.getCurrentTime()
                            }
                            TradeLogCache.appendLog(UserPrefs.getLoginName(), TradeLogBean(DateUtils.getTodayDate(), logBean))
                        }
                    }

                    "3004" -> {
                        // For code 3004, the cache update, the event and the dot refresh all
                        // happen only when bLast is false.
                        val b: Trade3004Bean = JsonUtils.getGson().fromJson(dataJson,
                            Trade3004Bean::class.java)
                        if (!b.bLast) {
                            StopProfitLossCache.update(b.userId, b)

                            EventBus.getDefault().post(Trade3004WsEvent(b))

                            runOnUiThread {
                                if (getOrdersUnread() || getStopUnread() || getWarningUnread()) {
                                    getBindingView().unreadDot.visibility = View.VISIBLE
                                } else {
                                    getBindingView().stopProfitLoss.setUnreadCount(false)
                                }
                            }

                        }
                    }

                    "4000" -> {
                        // Code 4000 checks bLast == false, so a null bLast is skipped like true;
                        // otherwise it posts MessageWsEvent and shows the unread dot.
                        val action = JsonUtils.getGson().fromJson(dataJson, MessageWsBean.DataBean::class.java)
                        if (action.bLast == false) {
                            EventBus.getDefault().post(MessageWsEvent())

                            runOnUiThread {
                                getBindingView().unreadDot.visibility = View.VISIBLE
                            }

                        }
                    }
                }
            }

        })
    }

    /**
     * 退出登录
     */
    internal fun logout() {
        // Runs on IO. errorCode 0 logs the logout, clears the session and opens a login screen,
        // finishing this one; any other result shows the server message on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val loginOutRes = withContext(
                Dispatchers.IO,
                ApiRequestHandler(this@MainActivity, this@MainActivity)
            )
            if (loginOutRes.errorCode == 0) {
                // 添加交易日志
                val logBean = TradeLogBean.LogBean(0).apply {
                    account = UserPrefs.getUserInfo()?.loginName ?: ""
                    content = getString(R.string.logout)
                    time = DateUtils.getCurrentTime()
                }
                TradeLogCache.appendLog(UserPrefs.getLoginName(), TradeLogBean(DateUtils.getTodayDate(), logBean))
                // The session is cleared before navigation, so the next screen sees the logged-out
                // state.
                UserPrefs.clearUserSession()

                if (getFingerprintLogin())
                    if (UserPrefs.getLoginCache()?.size != 0)
                        baseStartActivity(FingerprintLoginActivity::class.java, true)
                    else
                        baseStartActivity(LoginActivity::class.java, true)
                else
                    baseStartActivity(LoginActivity::class.java, true)
            } else {
                withContext(Dispatchers.Main, ShowHttpMessageCoroutine(loginOutRes))
            }
        }
    }

    /**
     * 查询未读消息数量
     */
    private fun requestTradeMessages() {
        // Asks for messages with messageStatus 0; on success UnreadCountUpdater runs on Main with
        // the response, while failures run a no-op there.
        lifecycleScope.launch(Dispatchers.Default) {
            val delegetaltageParams = JSONObject().apply {
                put("messageStatus", 0)
            }
            val messageCenterBean = withContext(
                Dispatchers.IO,
                ApiRequestCoroutine(this@MainActivity, this@MainActivity, delegetaltageParams)
            )

            if (messageCenterBean.errorCode == 0) {
                withContext(Dispatchers.Main, UnreadCountUpdater(messageCenterBean, this@MainActivity))
            } else {
                withContext(Dispatchers.Main, NoOpSuspendTask())
            }
        }
    }

    /**
     * 查询未读消息
     */
    internal fun requestWarningMessages() {
        // Same messageStatus 0 query through ApiRequestWorker; here success runs a no-op and
        // failure shows the result message on Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val delegetaltageParams = JSONObject().apply {
                put("messageStatus", 0)
            }
            val messageCenterBean = withContext(
                Dispatchers.IO,
                ApiRequestWorker(this@MainActivity, this@MainActivity, delegetaltageParams)
            )

            if (messageCenterBean.errorCode == 0) {
                withContext(Dispatchers.Main, NoOpCoroutine())
            } else {
                withContext(Dispatchers.Main, ShowResultMessage(messageCenterBean))
            }
        }
    }

    /**
     * 请求每日结算
     */
    private fun requestDailySettlement(w: String) {
        // The progress dialog is shown before the request. w is the yyyy-MM-dd date from initView;
        // on success it is stored as the confirmed settlement time before SettlementNavigator
        // runs, and on failure only the dialog is dismissed.
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val confirmSettlemerResponse = withContext(
                Dispatchers.IO,
                SettleDateRequest(this@MainActivity, w, this@MainActivity)
            )
            if (confirmSettlemerResponse.errorCode == 0) {
                UserPrefs.setConfirmSettlementTime(w)
                withContext(Dispatchers.Main, SettlementNavigator(this@MainActivity, confirmSettlemerResponse))
            } else {
                withContext(Dispatchers.Main, DismissProgressDialogAction(this@MainActivity))
            }
        }
    }

    /**
     * 显示连接断开提示
     */
    private var unreadTypes = ""
    /**
     * unreadTypes holds "1" and/or "2". Blank hides the banner; otherwise the quote name comes
     * first, then the trade name, so both "12" and "21" give quote followed by trade.
     */
    private fun updateUnreadTips() {
        if (unreadTypes.isBlank()) {
            unreadTypes = ""
            getBindingView().wsTipsLayout.visibility = View.GONE
        } else {
            getBindingView().wsTipsLayout.visibility = View.VISIBLE

            var typeStr = ""
            if (unreadTypes.contains("1")) {
                typeStr = getString(R.string.quote_service)
            }

            if (unreadTypes.contains("2")) {
                typeStr += getString(R.string.trade_service)
            }

            // The combined service name is formatted into the disconnected-service tip.
            getBindingView().wsTipsText.text = CommonUtils.getFormattedString(this, R.string.service_disconnected_tip, typeStr)
        }
    }

    /**
     * 检查预警条件
     */
    internal fun checkWarnings(quoteBean: QuoteBean?) {
        // A null quote is ignored. Only warnings for the current user whose contractCode equals
        // the quote's cd and whose state is 0 are checked, and an empty match returns early.
        quoteBean?.let {
            // 获取预警数据
            val warnings = WarningCache.getWarnings(UserPrefs.getUserId())
                .filter { it.contractCode == quoteBean.cd && it.state == 0 }

            if (warnings.isEmpty()) return

            // Each threshold is active only when it is nonzero. A match sets state 1, the trigger
            // time and a reason, so later matches overwrite the reason: with warningUpPrice 100.0
            // and lp 101, the reason ends with "：100.0". triggered ends up as the last matching
            // warning.
            var triggered: WarningBean? = null
            warnings.forEach {
                if (it.warningUpPrice != 0.0 && quoteBean.lp >= it.warningUpPrice) {
                    it.state = 1
                    it.triggerTime = System.currentTimeMillis()
                    it.triggerReason = getString(R.string.warning_up_price) + "\uff1a${it.warningUpPrice}"
                    triggered = it
                }
                if (it.warningDownPrice != 0.0 && quoteBean.lp <= it.warningDownPrice) {
                    it.state = 1
                    it.triggerTime = System.currentTimeMillis()
                    it.triggerReason = getString(R.string.warning_down_price) + "\uff1a${it.warningDownPrice}"
                    triggered = it
                }
                if (it.warningUpGain != 0.0 && quoteBean.crt >= it.warningUpGain) {
                    it.state = 1
                    it.triggerTime = System.currentTimeMillis()
                    it.triggerReason = getString(R.string.warning_up_gain) + "\uff1a${it.warningUpGain}"
                    triggered = it
                }
                if (it.warningDownGain != 0.0 && quoteBean.crt <= it.warningDownGain) {
                    it.state = 1
                    it.triggerTime = System.currentTimeMillis()
                    it.triggerReason = getString(R.string.warning_down_gain) + "\uff1a${it.warningDownGain}"
                    triggered = it
                }
            }

            // Only the last matched warning is written back, by removing and re-putting its
            // warnId, and only it produces sound, vibration and the two events.
            triggered?.let {
                // 更新缓存数据
                WarningCache.removeWarning(it.warnId)
                WarningCache.putWarning(it.warnId, it)

                // 播放预警音效
                if (getRemindWarningSound())
                    notificationHelper.startSound()

                // 触发预警震动
                if (getRemindWarningVibrate())
                    notificationHelper.startVibration()

                // 发送预警消息通知
                EventBus.getDefault().post(WarnedEvent(it))

                // 发布更新
                EventBus.getDefault().post(WarningEvent())
            }
        }
    }

    /**
     * 连接行情 WebSocket
     */
    internal fun connectMarketSocket() {
        // Opens the quote socket; it is called from resume, foreground, network recovery and
        // onClosed.
        WebSocketClient.getInstance().connect()
    }

    /**
     * Persists the quote, product index, warning, timeline and trade-log caches; onStop runs it on
     * a new thread.
     */
    private fun onStopLambda() {
        QuoteCache.save()
        ProductIndexCache.save()
        WarningCache.save()
        TimelineCache.saveTimelines()
        TradeLogCache.save()
        WarningCache.save()
    }

    /**
     * 连接交易 WebSocket
     */
    internal fun connectTradeSocket() {
        // The trade socket is opened only while logged in.
        if (isLogin()) WebSocketManager.getInstance().connect()
    }

    /**
     * 同步各交易所合约
     */
    internal fun loadExchangeContracts() {
        // Starts one async ExchangeFetcher per cached exchange on a new Default scope. runBlocking
        // holds the calling thread until LoadExchangesCoroutine has awaited them all and finished,
        // then the scope is cancelled. With no exchanges, jobs is null.
        val scope = CoroutineScope(Dispatchers.Default)
        val jobs = ContractCache2.getAllExchanges()?.map {
            scope.async(block = ExchangeFetcher(it, this@MainActivity))
        }

        runBlocking(block = LoadExchangesCoroutine(jobs, this@MainActivity))

        scope.cancel()
    }

    /**
     * The progress dialog is shown from the UI thread because this is also called from the trade
     * socket listener; LoadExchangesCoroutine dismisses it.
     */
    internal fun loadExchangeList() {
        runOnUiThread {
            showProgressDialog()
        }

        // On success the response list goes to setMainContracts (an empty list when data is null),
        // then loadExchangeContracts blocks this IO coroutine until merging is done. Failure shows
        // the message on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val exchangeListResponse = withContext(
                Dispatchers.IO,
                FetchExchangesLambda(this@MainActivity, this@MainActivity)
            )
            if (exchangeListResponse.errorCode == 0) {
                ContractCache2.setMainContracts(exchangeListResponse.data?.toMutableList() ?: mutableListOf())

                loadExchangeContracts()

            } else {
                withContext(Dispatchers.Main, ResultToast(exchangeListResponse))
            }

        }
    }

    /**
     * 请求所有合约信息
     */
    fun loadAllContracts() {
        // Fetches the contract list on IO; on errorCode 0 with non-null data it marks the matching
        // cached contracts as optional and rebuilds the per-exchange map, and failures show the
        // message on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val contractRes = withContext(
                Dispatchers.IO,
                OptionalContractsFetchCoroutine(this@MainActivity, this@MainActivity)
            )
            if (contractRes.errorCode == 0) {
                val newList = contractRes.data

                if (newList != null) {
                    // 从网络中选中自选合约
                    val filter = mutableListOf<ExchangeBean>()

                    val oldList = ContractCache2.getAllContracts()
                    for (i in newList.indices) {
                        // Main-connection entries match a cached contract by productCode equal to
                        // contractId; other entries need contractCode equal to contractId and
                        // isMainConnection 0.
                        if (newList[i].isMainConnection == 1) {
                            val oldBean = oldList?.firstOrNull {
                                it.productCode == newList[i].contractId
                            }

                            if (oldBean != null) {
                                // ContractCache keys are contractCode followed by
                                // isMainConnection, e.g. "ABC" with 0 gives "ABC0"; the found
                                // entry gets option = true, is put back and joins the optional
                                // list.
                                val exchangeContract = ContractCache.getContract(oldBean.contractCode + oldBean.isMainConnection)
                                exchangeContract?.option = true
                                ContractCache.putContract(oldBean.contractCode + oldBean.isMainConnection, exchangeContract)
                                exchangeContract?.let { filter.add(it) }
                            }

                        } else {
                            val oldBean = oldList?.firstOrNull {
                                it.contractCode == newList[i].contractId && it.isMainConnection == 0
                            }

                            if (oldBean != null) {
                                val exchangeContract = ContractCache.getContract(oldBean.contractCode + oldBean.isMainConnection)
                                exchangeContract?.option = true
                                ContractCache.putContract(oldBean.contractCode + oldBean.isMainConnection, exchangeContract)
                                exchangeContract?.let { filter.add(it) }
                            }
                        }
                    }

                    // The optional list is replaced by exactly the matched contracts, in server
                    // order.
                    ContractCache2.setOptionalContracts(filter)

                    // The map is cleared even if getAllExchanges returns null; in that case it
                    // stays empty and no refresh runs.
                    exchangeContractMap.clear()

                    // 同步交易所分类合约列表
                    ContractCache2.getAllExchanges()?.let {
                        // All contracts grouped by productCode are stored before the per-exchange
                        // split.
                        ContractCache2.setAllContractCodes(
                            ContractCache2.getAllContracts()?.groupBy { contract -> contract.productCode }
                        )
                        // Each exchange gets the contracts whose exchangeId equals its
                        // exchangeCode, recomputed from the cache on every pass.
                        for (i in it.indices) {
                            ContractCache2.getAllContracts()?.let { allContracts ->
                                val categoryContracts = allContracts
                                    .filter { contract -> contract.exchangeId == it[i].exchangeCode }
                                    .toMutableList()
                                exchangeContractMap[it[i].exchangeCode ?: ""] = categoryContracts
                            }
                        }
                        ContractCache2.setAllContractExchanges(exchangeContractMap)

                        // The current fragment is refreshed on Main only after the map is stored.
                        withContext(Dispatchers.Main, RefreshCurrentFragmentLambda(this@MainActivity))
                    }
                }
            } else {
                // A non-zero errorCode shows the server result message on Main.
                withContext(Dispatchers.Main, ShowResultMessageLambda(contractRes))
            }
        }

    }

    /**
     * 设置ViewPager滚动
     */
    fun setViewPagerInputEnabled(enabled: Boolean) {
        // Turns user swiping of the tab pager on or off.
        getBindingView().viewPager.isUserInputEnabled = enabled
    }

    /**
     * Returns the activity's own list, so onResume's clear and re-add are seen by every holder.
     */
    fun getTabNames(): ArrayList<String> {
        return tabNames
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Nothing is loaded here; all setup is in initView.
     */
    override fun initData() {
    }

    /**
     * Setup order matters: tabs and the pager adapter come before the socket listeners; drawers
     * and clicks follow, then, when logged in, the settlement check and contract loads; the back
     * handler and lifecycle observer are last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        /*设备信息*/
        DeviceInfo.saveDeviceToken()

        // The title bar always shows the selected page's entry from tabNames.
        getBindingView().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                getBindingView().titleText.text = getTabNames()[position]
            }
        })

        //ViewPager2去除滑动效果
        val recyclerView: View? = getBindingView().viewPager.getChildAt(0)
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // Remembers whether the optional tab was included, so onResume can rebuild the tabs when
        // getIsMain() changes.
        showSecondTab = getIsMain()
        // Same order as refreshDrawerData: all, optional (only when getIsMain()), main, then
        // exchange names.
        tabNames.add(getString(R.string.all_contracts))
        if (getIsMain())
            tabNames.add(getString(R.string.optional_contracts))

        tabNames.add(getString(R.string.main_contracts))
        ContractCache2.getAllExchanges()?.forEachIndexed { _, bean ->
            tabNames.add(bean.exchangeName ?: "")
        }

        //初始化初始Adapter
        mChooseCompanyViewPagerAdapter = TitlePagerAdapter(this, tabNames)
        getBindingView().viewPager.adapter = mChooseCompanyViewPagerAdapter
        // Page 1 is the optional tab when getIsMain() is true and the main tab otherwise.
        getBindingView().viewPager.currentItem = 1
        // The offscreen limit equals the tab count, so every page stays alive once created.
        getBindingView().viewPager.offscreenPageLimit = tabNames.size

        initWebSockets()
        initRecyclerViews()
        bindClickListeners()

        // Settlement is requested when it is not yet confirmed or when the stored date differs
        // from the previous trading day; opened on a Monday, the date checked is the previous
        // Friday.
        if (isLogin()) {
            // 获取前一个交易日日期
            val previousTradingDay = getPreviousTradingDay()
            val formattedPrevTradingDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).
                                                    format(previousTradingDay.time)
            if (!UserPrefs.isConfirmSettlement() ||
                formattedPrevTradingDay != UserPrefs.getConfirmSettlementTime()) {
                UserPrefs.setConfirmSettlement(false)
                requestDailySettlement(formattedPrevTradingDay)
            }

            loadAllContracts()
            loadExchangeList()
        }

        // 替代 onBackPressed() 的方法
        onBackPressedDispatcher.addCallback(
            this,  // LifecycleOwner
            object : OnBackPressedCallback(true) {
                // The first press records the time and toasts. A second press within 2000 ms
                // unregisters the network callback, closes both sockets (trade only when logged
                // in), cleans sockets and finishes every activity.
                override fun handleOnBackPressed() {
                    // 用户连续点击返回键
                    if (System.currentTimeMillis() - lastBackPressTime < backPressInterval) {
                        NetworkStatusMonitor.unregisterCallback()
                        WebSocketClient.getInstance().close()
                        if (isLogin())
                            WebSocketManager.getInstance().close()
                        SocketCleaner.clean()
                        ActivityStack.finishAllActivities()
                    } else {
                        lastBackPressTime = System.currentTimeMillis()
                        CommonUtils.showToast(CommonUtils.getStringRes(this@MainActivity, R.string.press_again_exit))
                    }
                }
            }
        )

        // Observes the whole process, so background and foreground reflect the app rather than
        // only this activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(
            { onAppBackground() },  // 应用进入后台
            { onAppForeground() }   // 应用进入前台
        ))
    }

    /**
     * Result 1 reconnects both sockets; other values are ignored.
     */
    override fun network(result: Int) {
        when(result){
            1 -> {
                connectMarketSocket()
                connectTradeSocket()
            }
        }
    }

    /**
     * Routes all drawer and toolbar clicks by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.left_menu
            -> {
                // Drawer data is rebuilt before opening so its selection matches the current tab.
                refreshDrawerData()
                getBindingView().drawerLayout.openDrawer(getBindingView().leftDrawer)
            }


            R.id.right_menu
            -> {

                // Badges are recomputed from the caches every time the right drawer opens.
                getBindingView().conditionOrder.setUnreadCount(getOrdersUnread())
                getBindingView().stopProfitLoss.setUnreadCount(getStopUnread())
                getBindingView().warning.setUnreadCount(getWarningUnread())
                getBindingView().drawerLayout.openDrawer(getBindingView().rightDrawer)
            }

            R.id.refresh //刷新按钮
            -> {
                // The button is disabled and spun; refreshRunnable restores it after 2000 ms. Both
                // loads run in parallel, and the flag set after them makes LoadExchangesCoroutine
                // re-attach the pager adapter.
                getBindingView().refresh.isEnabled = false
                val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate)
                rotateAnimation.interpolator = LinearInterpolator()
                getBindingView().refresh.startAnimation(rotateAnimation)

                loadAllContracts()

                Hawk.put("isAllContract", true)

                loadExchangeList()

                // Drops any pending restore before scheduling a new one, so only one is queued.
                getBindingView().refresh.removeCallbacks(refreshRunnable)
                getBindingView().refresh.postDelayed(refreshRunnable, 2000)
            }

            R.id.quote            //行情
            -> {
                // The current tab title picks the list and the type: all is 0, optional 1, main 2,
                // and any exchange tab 3.
                val title = tabNames[getBindingView().viewPager.currentItem]

                val type: Int
                val contract: ExchangeBean? = when (title) {
                    getString(R.string.all_contracts)
                    -> {
                        currentExchanges = ContractCache2.getContractList()
                            ?: mutableListOf()

                        type = 0
                        // distinctBy keeps the first item of each productName, so firstOrNull
                        // returns the list's first element; an empty list gives null.
                        currentExchanges.distinctBy { it.productName }.toMutableList().firstOrNull()
                    }

                    getString(R.string.main_contracts)
                    -> {
                        // Main contracts are the entries with isMainConnection 1.
                        currentExchanges = ContractCache2.getAllContracts()?.filter {
                            it.isMainConnection == 1
                        }?.toMutableList() ?: mutableListOf()

                        type = 2
                        currentExchanges.distinctBy { it.productName }.toMutableList().firstOrNull()
                    }

                    getString(R.string.optional_contracts)
                    -> {
                        currentExchanges = ContractCache2.getOptionalContracts()
                            ?: mutableListOf()

                        type = 1

                        currentExchanges.distinctBy { it.productName }.toMutableList().firstOrNull()
                    }

                    else                                        //交易所分类
                    -> {
                        // Finds the exchange whose name equals the current title, then looks up
                        // its contracts in the per-exchange map by exchangeCode.
                        val contractBeans =
                            ContractCache2.getAllContractExchanges()?.get(
                                ContractCache2.getAllExchanges()?.
                                    first { it.exchangeName == tabNames[getBindingView().viewPager.currentItem] }?.exchangeCode
                            )

                        // A Gson round trip turns the looked-up value into List<ExchangeBean>; a
                        // null result becomes an empty list.
                        currentExchanges = Gson().fromJson<List<ExchangeBean>>(
                            Gson().toJsonTree(contractBeans),
                            ExchangeListTypeToken().type
                        ) ?: mutableListOf()

                        type = 3
                        currentExchanges.distinctBy { it.productName }.toMutableList().firstOrNull()
                    }
                }

                // No contract on the current tab means nothing opens.
                if (contract == null) return

                // Opens the detail screen with the chosen contract, index 3 and the tab type,
                // without finishing this screen.
                baseStartActivity(
                    FuturesDetailActivity::class.java,
                    bundleOf(
                        "bean" to contract,
                        "index" to 3,
                        "type" to type
                    ), false
                )
            }

            R.id.search    //搜索
            -> baseStartActivity(SearchActivity::class.java, false)

            R.id.setting    //设置
            -> baseStartActivity(SettingActivity::class.java, false)

            //自选合约管理
            R.id.optional_manager
            -> baseStartActivity(OptionalContractManagerActivity::class.java, false)

            //权限变更
            R.id.auth
            -> {
                // Logged-in-only items do nothing when logged out.
                if (isLogin())
                    baseStartActivity(AuthActivity::class.java, false)
            }

            //消息中心
            R.id.message_center
            -> {
                if (isLogin())
                    baseStartActivity(MessageCenterActivity::class.java, false)
            }

            //止损止盈
            R.id.stop_profit_loss -> {
                if (isLogin())
                    baseStartActivity(StopProfitLossActivity::class.java, false)
            }

            //条件单
            R.id.condition_order -> {
                if (isLogin())
                    baseStartActivity(ConditionOrderActivity::class.java, false)
            }

            //银期转账
            R.id.bank_transfer -> {
                if (isLogin())
                    // Opens the payment link in a viewer with the user token appended as a query
                    // parameter.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("${getLinksPayment()}?token=${UserPrefs.getUserToken()}")
                        )
                    )
            }

            //历史结算单
            R.id.his_settlement
            -> if (isLogin())
                baseStartActivity(HisSettlementStatementActivity::class.java, false)

            // The run log item has no action.
            R.id.run_log
            -> {
            }

            //预警
            R.id.warning
            -> {
                if (isLogin())
                    baseStartActivity(WarningListActivity::class.java, false)
            }

            // The help center item only shows a tip.
            R.id.help_center ->
                CommonUtils.showToast(getString(R.string.help_center_tip))

            R.id.about ->
                baseStartActivity(AboutActivity::class.java, false)

            R.id.logout            //退出登录
            -> {
                // When logged in it closes the drawer and asks for confirmation; otherwise it
                // opens a login screen with the same fingerprint rule, without finishing this one.
                if (isLogin()) {
                    getBindingView().drawerLayout.closeDrawer(getBindingView().rightDrawer)
                    secondPopWindow.showPopupWindow()
                } else {
                    if (getFingerprintLogin())
                        if (UserPrefs.getLoginCache()?.size != 0)
                            baseStartActivity(FingerprintLoginActivity::class.java, false)
                        else
                            baseStartActivity(LoginActivity::class.java, false)
                    else
                        baseStartActivity(LoginActivity::class.java, false)
                }
            }

            // Restart asks for confirmation first; the listener handles the rest.
            R.id.restart_app -> {
                firstPopWindow.showPopupWindow()
            }
        }
    }

    override fun onDestroy() {
        // Clears the session flag and closes both sockets before super.onDestroy.
        setSessionFlag(false)
        WebSocketClient.getInstance().close()
        WebSocketManager.getInstance().close()
        super.onDestroy()
    }

    /**
     * 可见时重新连接socket
     */
    override fun onResume() {
        // When getIsMain() has changed, the tabs are rebuilt with a new adapter and page 1 is
        // reselected.
        super.onResume()

        if(showSecondTab != getIsMain()){
            showSecondTab = getIsMain()
            tabNames.clear()

            tabNames.add(getString(R.string.all_contracts))
            if (getIsMain())
                tabNames.add(getString(R.string.optional_contracts))
            tabNames.add(getString(R.string.main_contracts))
            ContractCache2.getAllExchanges()?.forEachIndexed { _, bean ->
                tabNames.add(bean.exchangeName ?: "")
            }

            //初始化初始Adapter
            val mAdapter = TitlePagerAdapter(this, tabNames)
            getBindingView().viewPager.adapter = mAdapter
            getBindingView().viewPager.currentItem = 1
            getBindingView().viewPager.offscreenPageLimit = tabNames.size
        }

        // The drawer data is refreshed on every resume.
        refreshDrawerData()

        // Logged in: badges and the dot come from the caches and unread messages are requested.
        // Logged out: the label reads login and a login screen opens, finishing this one.
        if (isLogin()) {
            getBindingView().conditionOrder.setUnreadCount(getOrdersUnread())
            getBindingView().stopProfitLoss.setUnreadCount(getStopUnread())
            getBindingView().warning.setUnreadCount(getWarningUnread())

            if (getOrdersUnread() || getStopUnread() || getWarningUnread()) {
                getBindingView().unreadDot.visibility = View.VISIBLE
            } else {
                getBindingView().unreadDot.visibility = View.GONE
            }

            getBindingView().logout.text = getString(R.string.logout)
            requestTradeMessages()
        } else {
            getBindingView().logout.text = getString(R.string.login)

            if (getFingerprintLogin())
                if (UserPrefs.getLoginCache()?.size != 0)
                    baseStartActivity(FingerprintLoginActivity::class.java, true)
                else
                    baseStartActivity(LoginActivity::class.java, true)
            else
                baseStartActivity(LoginActivity::class.java, true)
        }

        // Both sockets are reconnected on each resume; connectTradeSocket skips when logged out.
        connectTradeSocket()
        connectMarketSocket()
    }

    override fun onStop() {
        super.onStop()
        // Saves the caches on a separate thread so onStop does not block the UI.
        Thread {
            onStopLambda()
        }.start()
    }

    /**
     * 自选合约
     */
    @Subscribe
    fun optionSuccess(event: OptionalSuccessEvent) {
        // Default thread mode runs on the posting thread; loadAllContracts launches its own IO
        // coroutine.
        loadAllContracts()
    }

    /**
     * 预警事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun warningEvent(event: WarningEvent) {
        // Runs on Main; the warning badge and the overall dot are recomputed from all three unread
        // checks.
        getBindingView().warning.setUnreadCount(getWarningUnread())
        if (getOrdersUnread() || getStopUnread() || getWarningUnread()) {
            getBindingView().unreadDot.visibility = View.VISIBLE
        } else {
            getBindingView().unreadDot.visibility = View.GONE
        }
    }

    /**
     * Ws status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsStatusEvent(event: WsStatusEvent?) {
        // A false status appends the type once and a true status removes it: "" becomes "1" when
        // quote drops, "12" when trade drops, then "2" when quote reconnects.
        event?.let {
            if (!it.status) {
                if (!unreadTypes.contains(it.type)) {
                    unreadTypes += it.type
                }
            } else {
                val updatedString = unreadTypes.replace(it.type, "")
                unreadTypes = updatedString
            }

            updateUnreadTips()
        }
    }

    /**
     * Awaits every exchange fetch, merges and indexes the contracts, then on Main re-attaches the
     * pager when flagged and dismisses the progress dialog.
     */
    private class LoadExchangesCoroutine(
        private val sourceResults: List<Deferred<HttpResult<List<ExchangeBean>?>>>?,
        private val activity: MainActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val tempExchangeBeansEntities = mutableListOf<ExchangeBean>()
            // Null data from any exchange adds nothing; a null job list gives an empty merge.
            val rawResults = sourceResults?.awaitAll()
            rawResults?.forEach {
                tempExchangeBeansEntities.addAll(it.data ?: emptyList())
            }
            //初始化合约
            val mainContract = tempExchangeBeansEntities.filter {
                // Main contracts are flagged isMain 1 and are not already main-connection copies.
                it.isMain == 1 && it.isMainConnection != 1
            }.toMutableList()
            ContractCache2.setMainContracts(mainContract)
            //插入主力合约
            var index = 0
            // Each main contract gets a copy with isMainConnection 1 inserted before the first
            // entry of its productCode; for [A1, A2 main] of product A this gives [A2 copy, A1,
            // A2]. The index always exists because every main contract comes from this list.
            while (index in mainContract.indices) {
                run {
                    val indexOfFirst = tempExchangeBeansEntities.indexOfFirst { repertoryEntity ->
                        repertoryEntity.productCode == mainContract[index].productCode
                    }
                    tempExchangeBeansEntities.add(indexOfFirst, mainContract[index].copy(isMainConnection = 1))
                    index++
                }
            }
            ContractCache2.setAllContracts(tempExchangeBeansEntities)
            // Keys of contractCode plus isMainConnection keep the copy and the original apart,
            // e.g. "ABC1" and "ABC0".
            tempExchangeBeansEntities.forEach { repertoryEntity ->
                ContractCache.putContract(
                    "${repertoryEntity.contractCode}${repertoryEntity.isMainConnection}",
                    repertoryEntity
                )
            }
            // The optional marks are reapplied to fresh entries. Main-connection items here match
            // by contractCode, whereas loadAllContracts matches them by productCode.
            val oc = ContractCache2.getOptionalContracts()
            var o = 0
            while (oc != null && o in oc.indices) {
                if (oc[o].isMainConnection == 1) {
                    val contract = tempExchangeBeansEntities.firstOrNull { repertoryEntity ->
                        repertoryEntity.contractCode == oc[o].contractId
                    }
                    if (contract != null) {
                        val repertoryEntity1 = ContractCache.getContract(
                            "${contract.contractCode}${contract.isMainConnection}"
                        )
                        repertoryEntity1?.option = true
                        ContractCache.putContract(
                            "${contract.contractCode}${contract.isMainConnection}",
                            repertoryEntity1
                        )
                    }
                } else {
                    val contract = tempExchangeBeansEntities.firstOrNull { repertoryEntity ->
                        repertoryEntity.contractCode == oc[o].contractId && repertoryEntity.isMainConnection == 0
                    }
                    if (contract != null) {
                        val repertoryEntity1 = ContractCache.getContract(
                            "${contract.contractCode}${contract.isMainConnection}"
                        )
                        repertoryEntity1?.option = true
                        ContractCache.putContract(
                            "${contract.contractCode}${contract.isMainConnection}",
                            repertoryEntity1
                        )
                    }
                }
                o++
            }
            //按交易所重新分类合约
            activity.exchangeContractMap.clear()
            (ContractCache2.getAllContracts()?.filter {
                it.isMain == 1 && it.isMainConnection != 1
            }?.toMutableList() ?: ArrayList()).let {
                ContractCache2.setMainContracts(it)
            }
            // Contracts grouped by productCode replace the stored codes.
            tempExchangeBeansEntities.groupBy { it.productCode }.toMutableMap().let {
                ContractCache2.setAllContractCodes(it)
            }
            // The shared map is filled per exchangeCode from the merged list, then stored.
            ContractCache2.getAllExchanges()?.let { exchanges ->
                exchanges.forEach { collector ->
                    val contractBeans = tempExchangeBeansEntities.filter {
                        it.exchangeId == collector.exchangeCode
                    }.toMutableList()
                    activity.exchangeContractMap[collector.exchangeCode ?: ""] =
                        contractBeans
                }
                ContractCache2.setAllContractExchanges(activity.exchangeContractMap)
            }
            // currentItem is read before re-attaching the adapter and restored after it; the flag
            // is reset so later loads skip this step, and the dialog is always dismissed.
            withContext(Dispatchers.Main) {
                val currentItem = activity.getBindingView().viewPager.currentItem
                if (Hawk.get("isAllContract", false)) {
                    activity.getBindingView().viewPager.adapter = activity.mChooseCompanyViewPagerAdapter
                    activity.getBindingView().viewPager.currentItem = currentItem
                    activity.getBindingView().viewPager.offscreenPageLimit = activity.getTabNames().size
                    Hawk.put("isAllContract", false)
                }
                activity.dismissProgressDialog()
            }
        }
    }

    /**
     * Sets the progress dialog text to the R.string.Eb resource.
     */
    internal class ShowProgressTextCoroutine(
        private val activity: MainActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            activity.progressDialogText(CommonUtils.getString(activity, R.string.Eb))
        }
    }

    /**
     * Applies the same login routing rule: fingerprint when it is enabled and the cache size is
     * not 0, a null cache included. It does nothing with a null context and does not finish any
     * activity.
     */
    class LoginRedirectCoroutine(
        private val context: Context?
    ) : suspend (CoroutineScope) -> Unit? {
        override suspend fun invoke(scope: CoroutineScope): Unit? {
            return if (getFingerprintLogin() && !(UserPrefs.getLoginCache()?.size == 0)) {
                context?.startActivity(
                    Intent(
                        context,
                        FingerprintLoginActivity::class.java
                    )
                )
            } else {
                context?.startActivity(
                    Intent(
                        context,
                        LoginActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Shows the fixed text "param error".
     */
    class ParamErrorToastCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast("param error")
        }
    }

    /**
     * Shows the fixed text "server error".
     */
    class ServerErrorToastCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast("server error")
        }
    }

    /**
     * Shows the message carried by the given HttpResult.
     */
    class ErrorMessageToastCoroutine(
        private val result: HttpResult<Any?>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast(result.message)
        }
    }

    /**
     * Shows the given text as a toast.
     */
    class MessageToastCoroutine(
        private val message: String
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast(message)
        }
    }
}
