/*
 * Shows the user's conditional orders and drives the popups used to create one. The list comes
 * from ConditionalOrderCache, keeps only entries with state 1, and is reloaded in initData and on
 * every Trade3003WsEvent. Picking a contract through onActivityResult sets contractCode. onResume
 * then sends a "7" message for that code over the WebSocket, retrying every 5000 ms while
 * disconnected, and onPause sends "8". Market events fill QuoteCache and refresh the condition
 * popup's price at most once per 200 ms. Order submission and queries run on IO, then switch to
 * the main thread for the UI work.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.chooseOrderPriceSetting
import com.peltalix.www.adapter.OrderAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.databinding.ConditionOrderBinding
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.popwindow.ConditionPopWindow
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.WeakHandler
import com.peltalix.www.webSocket.WebSocketClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 条件单界面（委托列表和条件单选项）
 */
class ConditionTriggeredOrderActivity(private val showLayoutID: Int = R.layout.a_condition_triggerd_order) :
    BaseActivity<ConditionOrderBinding>(), View.OnClickListener {

    // 委托单的适配器
    internal val adapter: OrderAdapter by lazy { createAdapter() }

    // 上一个选择的品种
    var contractCode = ""

    // 合约信息
    var selectedTrade: Trade3003Bean? = null

    // 合约品种
    internal var name = ""

    // 委托数量
    var volume = 1

    // 价格，在选择品种后的最新价格值
    internal var lastPrice = 0.0

    // 选择的委托单类型
    internal var selectedMode = 0

    // 选择的条件
    internal var orderType = 0

    /**
     * 提交委托单
     */
    internal fun submitOrder(w: String) {
        showProgressDialog()
        // Launched in lifecycleScope, so the job is cancelled when the activity is destroyed; only
        // the network call itself moves to IO.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO) { submitConditionOrder(this@ConditionTriggeredOrderActivity, w) }
            // Only errorCode 0 counts as success; any other code runs DismissProgressCoroutine
            // instead of OrderListRefresh.
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main, OrderListRefresh(this@ConditionTriggeredOrderActivity, result))
            } else {
                withContext(Dispatchers.Main, DismissProgressCoroutine(this@ConditionTriggeredOrderActivity))
            }
        }
    }

    // 订阅
    private var subscribed = false
    private fun subscribeQuote() {
        // Nothing is sent until a contract has been picked. Because Android calls onActivityResult
        // before onResume, the resume after a pick is usually the first call that has a code.
        if (contractCode.isEmpty()) return
        val newContract = contractCode
        // Recorded before the connection check, so both unsubscribeQuote and a deferred retry see
        // this code.
        subscribedContract = newContract
        if (newContract.isNotBlank()) {
            val wsClient = WebSocketClient.getInstance()
            if (wsClient.connectedFlag.get()) {
                LogUtils.log("----webSocket：已连接")
                val code = subscribedContract
                if (code.isNotBlank()) {
                    wsClient.sendMessage("7", code)
                    subscribed = true
                }
            } else {
                LogUtils.log("----webSocket:未连接，延迟订阅")
                // Message 2 returns to the handler, which calls this method again. If the socket
                // is still disconnected, it reschedules, so it polls every 5000 ms until connected
                // or until unsubscribeQuote removes the message.
                handler?.sendEmptyMessageDelayed(2, 5000)
            }
        }
    }

    private fun unsubscribeQuote() {
        // Cancels any pending retry first, so a paused activity does not subscribe later.
        handler?.removeMessages(2)
        val code = subscribedContract
        if (code.isNotBlank()) {
            WebSocketClient.getInstance().sendMessage("8", code)
            // Cleared so a second call sends nothing until the next subscribe.
            subscribedContract = ""
            subscribed = false
        }
    }

    internal fun queryOrder(w: String) {
        // A blank w returns without showing the dialog or making any call.
        if (w.isBlank()) return
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(
                Dispatchers.IO,
                ApiCallCoroutine(this@ConditionTriggeredOrderActivity, w, this@ConditionTriggeredOrderActivity)
            )
            // On errorCode 0, RemoveOrderCoroutine receives the same w; otherwise only
            // DismissDialogCoroutine runs.
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main, RemoveOrderCoroutine(this@ConditionTriggeredOrderActivity, w))
            } else {
                withContext(Dispatchers.Main, DismissDialogCoroutine(this@ConditionTriggeredOrderActivity))
            }
        }
    }

    /**
     * 行情数据
     */
    private var lastPostTime = 0L
    /**
     * Runs on the main thread. Once a contract is picked, every quote with a non-blank cd is
     * cached, whatever contract it belongs to. The popup price refreshes only for the picked
     * contract and only while the popup is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionQ(event: MarketWsEvent?) {
        if (contractCode.isNotEmpty() && event != null) {
            val data = event.webSocketBean
            if (data != null) {
                val cd = data.data?.cd
                if (cd != null && cd.isNotBlank()) QuoteCache.put(cd, data)
                // Reading conditionPopWindow here creates it lazily if it has not been used yet.
                if (conditionPopWindow.isShowing() && data.data?.cd == contractCode) {
                    val now = System.currentTimeMillis()
                    // The first event after a gap of more than 200 ms refreshes at once, and later
                    // ones keep pushing a single delayed refresh back. For events at 0, 50 and 120
                    // ms, the price refreshes at 0 and then once at 320 ms.
                    if (now - lastPostTime > 200) {
                        lastPostTime = now
                        conditionPopWindow.binding.captionTwo.post(refreshRunnable)
                    } else {
                        // 合并到一个等待的 runnable 中，确保在 200ms 后刷新到最后值
                        conditionPopWindow.binding.captionTwo.removeCallbacks(refreshRunnable)
                        conditionPopWindow.binding.captionTwo.postDelayed(refreshRunnable, 200)
                    }
                }
            }
        }
    }

    /**
     * 推送通道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(bean: Trade3003WsEvent?) {
        // 显示列表刷新显示
        adapter.setList(ConditionalOrderCache.getOrders().filter { it.state == 1 })
    }

    // 条件单选择
    internal val conditionPopWindow: ConditionPopWindow by lazy { createConditionPopWindow(this) }

    /**
     * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
     * Android needs to create the activity.
     */
    override fun getLayoutRes(): Int  = showLayoutID

    /**
     * Uses the same state 1 filter as actionTrade3003, so both entry points show the same set.
     */
    override fun initData() {
        // 显示列表刷新显示
        adapter.setList(ConditionalOrderCache.getOrders().filter { it.state == 1 })
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.actionWidth = 1
        // The adapter is lazy, so this first access creates it.
        bindingView.N2.adapter = adapter
    }

    override fun network(code: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only result code 333 is handled, with an ExchangeBean expected under "bean"; any other
        // result is ignored.
        if (resultCode == 333) {
            intent?.let {
                // From API 33 the typed overload is used; older releases need the deprecated one.
                val bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("bean", ExchangeBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<ExchangeBean>("bean")
                }
                if (bean != null) {
                    // A null contractCode becomes empty, which makes subscribeQuote and actionQ do
                    // nothing.
                    contractCode = bean.contractCode ?: ""
                    conditionPopWindow.binding.hintOne.text = bean.contractShortCode
                    // The fields are filled only if a quote for this contract is already cached.
                    // Otherwise captionTwo waits for the next market event, and passwordEdit keeps
                    // its old text.
                    val data = QuoteCache.getQuote(contractCode)
                    if (data != null) {
                        data.data?.let {
                            // 取最新价
                            lastPrice = it.lp
                            // The edit field and the caption both get lp formatted with scale py.
                            conditionPopWindow.binding.passwordEdit.setText(CommonUtils.formatWithScale(it.lp, it.py))
                            conditionPopWindow.binding.captionTwo.text = CommonUtils.formatWithScale(it.lp, it.py)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opening the popup starts over: mode 0, a reset window, and volume taken from
            // chooseOrderPriceSetting.
            R.id.d -> {
                selectedMode = 0
                conditionPopWindow.reset()
                volume = chooseOrderPriceSetting
                conditionPopWindow.showPopupWindow()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Quote subscription follows the visible lifetime: dropped here and renewed in onResume.
        unsubscribeQuote()
    }

    override fun onResume() {
        super.onResume()
        subscribeQuote()
    }

    /**
     * These builders are shared mutable buffers. Each getter below returns the same instance, so
     * text that popups or listeners append through it is seen by every other user.
     */
    internal val stopPriceBuilder = StringBuilder("")

    internal val triggerPriceBuilder = StringBuilder("")

    internal val keyboardPopWindow: KeyboardEditPopWindow by lazy { createKeyboardPopWindow(this) }

    private var subscribedContract: String = ""
    /**
     * Built during construction on the current looper, falling back to the main looper, so it
     * exists before onResume first calls subscribeQuote.
     */
    private var handler: WeakHandler? = WeakHandler(Looper.myLooper() ?: Looper.getMainLooper()) { msg ->
        if (msg.what == 2) {
            subscribeQuote()
        }
        false
    }
    internal val tabPopWindow: TabPopWindow by lazy { createTabPopWindow(this) }

    fun getStopPriceBuilderValue(): StringBuilder {
        return stopPriceBuilder
    }

    fun getTriggerPriceBuilderValue(): StringBuilder {
        return triggerPriceBuilder
    }

    internal val orderTextBuilder = java.lang.StringBuilder("")
    fun getOrderTextBuilderValue(): StringBuilder {
        return orderTextBuilder
    }

    internal val tradeTextBuilder = java.lang.StringBuilder("")
    fun getTradeTextBuilderValue(): StringBuilder {
        return tradeTextBuilder
    }

    /**
     * Created on first use, so every throttled post and removeCallbacks in actionQ refers to one
     * Runnable instance.
     */
    private val refreshRunnable: Runnable by lazy { createRefreshRunnable(this) }
    private var pendingIndex: Int = -1

    internal val limitPriceBuilder = StringBuilder("")
    fun getLimitPriceBuilderValue(): StringBuilder {
        return limitPriceBuilder
    }

    internal val defaultPopWindow: DefaultPopWindow by lazy { createDefaultPopWindow(this) }

    internal val quantityBuilder = StringBuilder("")
    fun getQuantityBuilderValue(): StringBuilder {
        return quantityBuilder
    }

    /**
     * Factories for the lazy fields. Each takes the activity explicitly and attaches listener
     * objects that call back into it.
     */
    companion object {

        private fun createKeyboardPopWindow(activity: ConditionTriggeredOrderActivity): KeyboardEditPopWindow {
            val window = KeyboardEditPopWindow(activity)
            window.setOnDismissListener(PopupDismissListener(activity))
            window.listener = KeypadListener(activity)
            return window
        }

        private fun createDefaultPopWindow(activity: ConditionTriggeredOrderActivity): DefaultPopWindow {
            val window = DefaultPopWindow(activity)
            // The two buttons are labelled from resources R.string.C and R.string.v0, and
            // ConfirmDialogListener receives the window itself as well as the activity.
            window.setButtonTexts(activity.getString(R.string.C), CommonUtils.getResString(activity, R.string.v0))
            window.setListener(ConfirmDialogListener(window, activity))
            return window
        }

        private fun createRefreshRunnable(activity: ConditionTriggeredOrderActivity): Runnable {
            // Reads QuoteCache when it runs rather than the event that scheduled it, so a delayed
            // run shows the newest price. It also updates lastPrice, and with no cached quote it
            // changes nothing.
            return Runnable {
                val code = activity.contractCode
                val data = QuoteCache.getQuote(code)
                val quote = data?.data
                if (quote != null) {
                    val py = quote.py
                    activity.lastPrice = quote.lp
                    activity.conditionPopWindow.binding.captionTwo.text = CommonUtils.formatWithScale(activity.lastPrice, py)
                }
            }
        }

        private fun createAdapter(): OrderAdapter {
            // Starts with no data; initData supplies the list.
            return OrderAdapter(null)
        }

        private fun createConditionPopWindow(activity: ConditionTriggeredOrderActivity): ConditionPopWindow {
            val window = ConditionPopWindow(activity)
            window.listener = ConditionSelectListener(activity, window)
            return window
        }

        private fun createTabPopWindow(activity: ConditionTriggeredOrderActivity): TabPopWindow {
            val window = TabPopWindow(activity)
            window.listener = OrderPopListener(activity)
            return window
        }
    }
}
