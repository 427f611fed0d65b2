/*
 * Lists pending conditional orders and lets the user set up a new one in a popup, keeping that
 * popup's price display in step with live WebSocket quotes. A contract chosen in another screen
 * comes back through onActivityResult, which sets contractCode and fills the popup from
 * QuoteCache. onResume reloads the list and subscribes to quotes for contractCode, and onPause
 * unsubscribes. Each quote event is stored in QuoteCache and triggers a throttled refreshQuote.
 * submitOrder and requestContractInfo do their work on the IO dispatcher and hand the result to
 * actions run on the main thread.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.adapter.OrderAdapter
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.getChooseOrderPriceSetting
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.databinding.ActivityConditionOrderBinding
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

class ConditionOrderActivity(private val layoutRes: Int = R.layout.a_condition_order) : BaseActivity<ActivityConditionOrderBinding>(),
    View.OnClickListener {
    /**
     * Last traded price (lp) of the current contract, updated when a contract is picked and on
     * every quote refresh.
     */
    internal var lastPrice: Double = 0.0
    internal var triggerPrice: Double = 0.0
    internal var inputPrice: String = ""
    /**
     * Input buffers shared with the popup and keyboard handlers; they are cleared here when a new
     * contract is picked or a new order is started, so digits from an earlier order do not carry
     * over.
     */
    val priceBuffer = StringBuilder()
    val triggerBuffer = StringBuilder()
    val sizeBuffer = StringBuilder()
    val quantityBuffer = StringBuilder()
    val stopBuffer = StringBuilder()
    val limitBuffer = StringBuilder()
    /**
     * Reset to 1 when a contract is picked and to the saved setting from
     * getChooseOrderPriceSetting when a new order is started.
     */
    var quantity: Int = 1
    internal var orderType: Int = 0
    internal var triggerType: Int = 0
    /**
     * Contract whose price was last written into passwordEdit; refreshQuote compares it with
     * contractCode so the field is filled once per contract switch instead of being overwritten on
     * every tick.
     */
    var lastContractCode: String = ""
    var contractCode: String = ""
    var selectedOrder: Trade3003Bean? = null
    /**
     * Row of the long-pressed order, or -1 when no row has been chosen yet.
     */
    private var selectedRow = -1
    /**
     * Time of the last immediate quote refresh, used by the 200 ms throttle in actionQ.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Contract code sent with the last subscription request, kept apart from contractCode so that
     * unsubscribeMarket targets this code even after the user picks another contract.
     */
    private var subscribedContractCode = ""
    private var subscribed = false

    // Message 2 retries the delayed market subscription
    private val handler = WeakHandler(Looper.myLooper() ?: Looper.getMainLooper()) {
        if (it.what == 2) {
            subscribeMarket()
        }
        false
    }

    internal val defaultPopWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(this).apply {
            setButtonTexts(
                this@ConditionOrderActivity.getString(R.string.C),
                this@ConditionOrderActivity.getString(R.string.v0)
            )
            setListener(ConditionOrderConfirmHandler(this, this@ConditionOrderActivity))
        }
    }

    internal val tabPopWindow: TabPopWindow by lazy {
        TabPopWindow(this).apply {
            listener = OrderPickerCallback(this@ConditionOrderActivity)
        }
    }

    internal val conditionPopWindow: ConditionPopWindow by lazy {
        ConditionPopWindow(this).apply {
            listener = ConditionOrderPopHandler(this@ConditionOrderActivity, this)
        }
    }

    internal val keyboardPopWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            setOnDismissListener(ConditionOrderDismissHandler(this@ConditionOrderActivity))
            listener = KeyboardInputListener(this@ConditionOrderActivity)
        }
    }

    internal val adapter: OrderAdapter by lazy {
        OrderAdapter(null).apply {
            // A long press records the order and its row for the TabPopWindow callback, then
            // returns true so the press is consumed.
            setOnItemLongClickListener { _, _, position ->
                selectedOrder = getItem(position)
                selectedRow = position
                tabPopWindow.showPopupWindow()
                true
            }
        }
    }

    /**
     * One shared Runnable instance, so that removeCallbacks in actionQ can cancel a refresh that
     * is still pending.
     */
    private val quoteTask: Runnable by lazy {
        Runnable { refreshQuote() }
    }

    override fun getLayoutRes(): Int = layoutRes
    override fun initView(savedInstanceState: Bundle?) {
        bindingView.L2.setOnClickListener(this)
        bindingView.R2.setOnClickListener(this)
        bindingView.O2.adapter = adapter
    }

    override fun initData() {
    }

    override fun network(method: Int) {
    }

    /**
     * The trade log is saved on a separate thread to keep that work off the main thread while the
     * activity stops.
     */
    override fun onStop() {
        super.onStop()
        Thread {
            TradeLogCache.save()
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 333 is the result code this screen expects from the contract picker; from API 33 on, the
        // type-safe getParcelableExtra overload is used.
        if (resultCode == 333 && data != null) {
            val bean = if (Build.VERSION.SDK_INT >= 33) data.getParcelableExtra("bean",
                ExchangeBean::class.java) else data.getParcelableExtra<ExchangeBean>("bean")
            if (bean == null) return
            contractCode = bean.contractCode.orEmpty()
            conditionPopWindow.binding.hintOne.text = bean.contractShortCode
            val wsBean = QuoteCache.getQuote(contractCode)
            val wsDataBean = wsBean?.data
            // Fields are reset only when a quote for the contract is already cached. Otherwise
            // lastContractCode keeps the old code, so the first refreshQuote for the new contract
            // sees a mismatch and fills passwordEdit with that contract's lp.
            if (wsDataBean != null) {
                lastPrice = wsDataBean.lp
                lastContractCode = contractCode
                sizeBuffer.setLength(0)
                limitBuffer.setLength(0)
                quantityBuffer.setLength(0)
                stopBuffer.setLength(0)
                triggerBuffer.setLength(0)
                conditionPopWindow.binding.optionTwo.text = CommonUtils.formatWithScale(0.0, wsDataBean.py)
                conditionPopWindow.binding.footerText.text = CommonUtils.formatWithScale(0.0, wsDataBean.py)
                conditionPopWindow.binding.passwordEdit.setText(CommonUtils.formatWithScale(wsDataBean.lp, wsDataBean.py))
                conditionPopWindow.binding.captionTwo.text = CommonUtils.formatWithScale(wsDataBean.lp, wsDataBean.py)
                conditionPopWindow.binding.errorText.text = "1"
                quantity = 1
                conditionPopWindow.binding.inputEdit.setText(getString(R.string.Q))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Starts a fresh order: order type 0, cleared quantity, stop, size and limit buffers,
            // and a reset popup.
            R.id.d -> {
                orderType = 0
                quantityBuffer.setLength(0)
                stopBuffer.setLength(0)
                sizeBuffer.setLength(0)
                limitBuffer.setLength(0)
                conditionPopWindow.reset()
                conditionPopWindow.setContentText(getString(com.peltalix.www.R.string.H2))
                conditionPopWindow.binding.arrowImage.visibility = View.VISIBLE
                conditionPopWindow.binding.seventhFrame.isEnabled = true
                quantity = getChooseOrderPriceSetting()
                conditionPopWindow.showPopupWindow()
            }

            R.id.Q8 -> {
                baseStartActivity(ConditionTriggeredOrderActivity::class.java, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Quotes are only needed while the screen is visible; onResume subscribes again.
        unsubscribeMarket()
    }

    override fun onResume() {
        super.onResume()
        // Only orders with state 0 are shown.
        adapter.setList(ConditionalOrderCache.getOrders().filter { it.state == 0 })
        subscribeMarket()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionQ(wsBean: MarketWsEvent?) {
        // Quotes are cached only once a contract has been chosen, but then every quote with a
        // non-blank cd is stored, not just those for contractCode.
        if (contractCode.length > 0 && wsBean?.webSocketBean != null) {
            if (wsBean.webSocketBean?.data != null && wsBean.webSocketBean?.data!!.cd != null
                && !wsBean.webSocketBean?.data!!.cd.isNullOrBlank()
            ) {
                QuoteCache.putQuote(wsBean.webSocketBean?.data!!.cd!!, wsBean.webSocketBean!!)
            }
            if (conditionPopWindow.isShowing) {
                val data = wsBean.webSocketBean?.data
                if (data?.cd == contractCode) {
                    // Refresh at most once every 200 ms; later updates are deferred
                    if (System.currentTimeMillis() - lastUpdateTime > 200L) {
                        lastUpdateTime = System.currentTimeMillis()
                        conditionPopWindow.binding.captionTwo.post(quoteTask)
                    } else {
                        conditionPopWindow.binding.captionTwo.removeCallbacks(quoteTask)
                        conditionPopWindow.binding.captionTwo.postDelayed(quoteTask, 200L)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(wsBean: Trade3003WsEvent?) {
        // Any trade event reloads the whole list from ConditionalOrderCache; the event's contents
        // are not read.
        adapter.setList(ConditionalOrderCache.getOrders().filter { it.state == 0 })
    }

    /**
     * Reads the newest cached quote instead of the event that scheduled it, so a deferred refresh
     * still shows the latest price.
     */
    private fun refreshQuote() {
        QuoteCache.getQuote(contractCode)?.let { bean ->
            bean.data?.let { data ->
                val py = data.py
                val lp = data.lp
                lastPrice = lp
                conditionPopWindow.binding.captionTwo.text = CommonUtils.formatWithScale(lp, py)
                if (lastContractCode != contractCode) {
                    lastContractCode = contractCode
                    conditionPopWindow.binding.passwordEdit.setText(CommonUtils.formatWithScale(lp, py))
                }
            }
        }
    }

    /**
     * The progress dialog is shown first. When errorCode is 0, OrderListRefreshAction runs on the
     * main thread with the result; any other code only dismisses the dialog.
     */
    internal fun submitOrder(cmd: String) {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(
                Dispatchers.IO,
                SubmitOrderCoroutine(this@ConditionOrderActivity, this@ConditionOrderActivity, cmd)
            )
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main, OrderListRefreshAction(this@ConditionOrderActivity, result))
            } else {
                withContext(Dispatchers.Main, DismissProgressAction(this@ConditionOrderActivity))
            }
        }
    }

    /**
     * Does nothing until a contract is chosen. While the socket is disconnected, message 2 brings
     * this method back after 5000 ms, so it retries every 5 s until the socket connects or
     * unsubscribeMarket removes the message.
     */
    private fun subscribeMarket() {
        if (contractCode.length == 0) {
            return
        }
        subscribedContractCode = contractCode.orEmpty()
        if (subscribedContractCode.isNotBlank()) {
            if (WebSocketClient.getInstance().connectedFlag.get()) {
                LogUtils.log("----webSocket：已连接")
                if (subscribedContractCode.isNotBlank()) {
                    WebSocketClient.getInstance()
                        .sendMessage("7", subscribedContractCode)
                    subscribed = true
                }
            } else {
                LogUtils.log("----webSocket:未连接，延迟订阅")
                handler.sendEmptyMessageDelayed(2, 5000L)
            }
        }
    }

    internal fun unsubscribeMarket() {
        // The pending retry is removed first so that a paused screen does not subscribe later.
        handler.removeMessages(2)
        if (subscribedContractCode.isNotBlank()) {
            WebSocketClient.getInstance()
                .sendMessage("8", subscribedContractCode)
            subscribedContractCode = ""
            subscribed = false
        }
    }

    /**
     * A blank code is ignored without showing the dialog. When errorCode is 0, RemoveOrderAction
     * runs on the main thread with cd; any other code only dismisses the dialog.
     */
    internal fun requestContractInfo(cd: String) {
        if (cd.isNotBlank()) {
            showProgressDialog()
            lifecycleScope.launch(Dispatchers.Default) {
                val result = withContext(
                    Dispatchers.IO,
                    SendTradeRequestAction(this@ConditionOrderActivity, cd, this@ConditionOrderActivity)
                )
                if (result.errorCode == 0) {
                    withContext(Dispatchers.Main, RemoveOrderAction(this@ConditionOrderActivity, cd))
                } else {
                    withContext(Dispatchers.Main, DismissProgressAction(this@ConditionOrderActivity))
                }
            }
        }
    }
}
