/*
 * Lets the user edit one existing stop-profit or stop-loss order, passed in the intent as a
 * Trade3004Bean under "bean". initView fills the form from that bean. It picks profit mode when
 * triggerProfitPrice is positive; otherwise it picks loss mode, which has an optional float-loss
 * field. Three StringBuilder buffers hold the volume, trigger-price and float-loss text, and one
 * shared keypad popup edits whichever buffer pendingAction selects, as set by onClick. Quotes
 * arrive as main-thread MarketWsEvents, are cached in QuoteCache and are throttled onto the
 * latest-price label, while onResume/onPause subscribe and unsubscribe the contract over the
 * WebSocket.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.databinding.ChangeStopProfitLossBinding
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.popwindow.FdzsPopWindow
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.WeakHandler
import com.peltalix.www.webSocket.WebSocketClient
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * layoutId defaults to the screen's layout resource and is handed back through getLayoutRes.
 */
class ChangeStopProfitLossActivity(private val layoutId: Int = R.layout.a_change_stop_profit_loss) :
    BaseActivity<ChangeStopProfitLossBinding>(),
    View.OnClickListener {

    /**
     * Set from the intent extra in initView and read by the keypad volume limit, the quote
     * subscription, the tick-size lookups and submitOrder; while it is null, submitOrder and
     * actionQ do nothing.
     */
    var trade: Trade3004Bean? = null

    /**
     * Mirrors the volume field's text. The keypad builds each new value from it, and
     * onConfirm(text) rewrites it and etVolume together, so both stay in step.
     */
    val volumeBuffer: StringBuilder = StringBuilder("")

    /**
     * Trigger-price text edited by the keypad while pendingAction is 1; every change is written to
     * etTriggerPrice.
     */
    val stopBuffer: StringBuilder = StringBuilder("")

    /**
     * Float-loss text. When the bean's floatLoss is nonzero, initView seeds it; while
     * pendingAction is 2, the keypad edits it, and it is shown in tvFloatLoss.
     */
    val floatLossBuffer: StringBuilder = StringBuilder("")

    /**
     * Created on first use. Digit, backspace and clear keys all go through onConfirm(text) for the
     * buffer that pendingAction selects, the no-argument onConfirm only closes the popup, and the
     * remaining keys do nothing here.
     */
    private val keyboardPopWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            listener = object : KeyboardEditPopWindow.KeyboardEditListener {
                // The keypad edits the buffer of the field being edited; each edit is applied through onConfirm(text)
                private fun editing(): StringBuilder = when (pendingAction) {
                    1 -> stopBuffer
                    2 -> floatLossBuffer
                    else -> volumeBuffer
                }

                // Example: with volumeBuffer "1" and pendingAction 0, pressing "2" calls
                // onConfirm("12").
                override fun onDigit(digit: String) = onConfirm("${editing()}$digit")
                // On an empty buffer dropLast gives "", so backspace just leaves the field empty.
                override fun onBackspace() = onConfirm(editing().dropLast(1).toString())
                override fun onClear() = onConfirm("")
                override fun onSubmit() {}
                override fun onFull() {}
                override fun onReset() {}
                override fun onConfirm() = this@apply.dismiss()
                override fun onCommit() {}
                override fun onToggle() {}
                override fun onPercent() {}
                override fun onDecrease() {}
                override fun onMin() {}
                override fun onIncrease() {}
                override fun onMax() {}
                override fun onHalf() {}

                // Replaces the selected buffer's contents with text and copies it into the
                // matching view; only the volume case can refuse the new value.
                fun onConfirm(text: String) {
                    when (pendingAction) {
                        1 -> {
                            stopBuffer.clear()
                            stopBuffer.append(text)
                            bindingView.etTriggerPrice.setText(stopBuffer)
                        }

                        2 -> {
                            floatLossBuffer.clear()
                            floatLossBuffer.append(text)
                            bindingView.tvFloatLoss.text = floatLossBuffer
                        }

                        else -> {
                            // Empty or non-numeric text gives null and skips the limit check, so
                            // clearing the field is always accepted.
                            val numVal = text.toIntOrNull()
                            // Example: an order volume of 5.0 gives a limit of 5. Typing "2" after
                            // "1" produces "12", which is refused with a toast, and the buffer and
                            // field keep "1". With no trade the limit is 0, so any positive number
                            // is refused.
                            val maxVolume = trade?.volume?.toInt() ?: 0
                            if (numVal != null && numVal > maxVolume) {
                                CommonUtils.showToast("\u5f53\u524d\u6700\u5927\u4ed3\u4f4d0$maxVolume\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")
                                return
                            }
                            volumeBuffer.clear()
                            volumeBuffer.append(text)
                            bindingView.etVolume.setText(volumeBuffer)
                            // Moves the caret to the end after the programmatic setText.
                            bindingView.etVolume.setSelection(bindingView.etVolume.text.length)
                        }
                    }
                }

                override fun dismiss() = this@apply.dismiss()
            }
        }
    }

    /**
     * Opened only by the float-loss tip (R.id.G7) and needs no setup.
     */
    private val fdzsPopWindow: FdzsPopWindow by lazy {
        FdzsPopWindow(this)
    }

    /**
     * 0 means profit mode and 1 means loss mode; initView sets it from the bean, and onClick asks
     * for float-loss text only when it is 1.
     */
    internal var triggerType: Int = 0

    /**
     * Confirmation shown when the user picks R.id.t5 in the float-loss group. It ignores outside
     * taps and the back key, so the user has to press a button. Confirm turns float loss on and
     * shows tvFloatLoss, while cancel only closes it and leaves floatLossEnabled as it was.
     */
    private val defaultPopWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(this).apply {
            setOutSideDismiss(false)
            setBackPressEnable(false)
            setTitleAndMessage(
                getString(R.string.o7),
                getString(R.string.f7)
            )
            setButtonTexts(
                getString(R.string.C),
                getString(R.string.v0)
            )
            setListener(object : DefaultPopWindow.ConfirmListener {
                override fun confirm() {
                    dismiss()
                    floatLossEnabled = true
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.t5).setBackgroundResource(R.drawable.k0)
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.h1).setBackgroundColor(getColor(R.color.t1))
                    bindingView.tvFloatLoss.visibility = View.VISIBLE
                }

                override fun cancel() = dismiss()
            })
        }
    }

    /**
     * Selects the field that the keypad edits: 0 volume, 1 trigger price, 2 float loss. onClick
     * sets it before the keypad is shown.
     */
    internal var pendingAction: Int = 0
    /**
     * Last traded price, taken from QuoteCache in initView and refreshed by updateRunnable; it
     * stays 0.0 until a quote is cached.
     */
    internal var latestPrice: Double = 0.0
    private var lastUpdateTime: Long = 0L
    /**
     * Contract currently subscribed, or empty when none is, so unsubscribeQuote sends "8" only
     * after a successful "7".
     */
    private var subscribedContractCode: String = ""
    /**
     * Message 2 is the delayed retry of subscribeQuote. Returning false leaves the message
     * unconsumed.
     */
    private var handler: WeakHandler? = WeakHandler(Looper.myLooper() ?: Looper.getMainLooper()) { msg ->
        if (msg.what == 2) subscribeQuote()
        false
    }
    /**
     * Reads the cache when it runs, not when the event arrived, so a delayed run still shows the
     * newest price, formatted with the quote's py.
     */
    private val updateRunnable: Runnable by lazy {
        Runnable {
            val curContract = trade?.contractCode ?: ""
            val data = QuoteCache.getQuote(curContract)?.data
            if (data != null) {
                val py = data.py
                latestPrice = data.lp
                bindingView.tvLatestPrice.text = CommonUtils.formatWithScale(latestPrice, py)
            }
        }
    }
    /**
     * Parsed from the bean's timeConditionType in initView, and 0 when that is null.
     */
    internal var timeConditionType: Int = 0
    internal var triggerPrice: Double = 0.0
    private var subscribed = false
    /**
     * Becomes true only when the bean has a nonzero floatLoss or the user confirms
     * defaultPopWindow; choosing R.id.h1 sets it back to false.
     */
    internal var floatLossEnabled: Boolean = false

    override fun getLayoutRes(): Int = layoutId

    /**
     * Counts the digits after the decimal point of the plain string, caps the count at 10, rounds
     * HALF_UP and strips trailing zeros. Example: 3.0 gives "3.0", scale 1, which strips to "3";
     * 2.25 stays "2.25".
     */
    private fun formatPrice(value: Double): String {
        val bigVal = BigDecimal.valueOf(value)
        val currentScale = bigVal.toPlainString().let { it.length - it.indexOf('.') - 1 }
        return bigVal.setScale(currentScale.coerceAtMost(10), RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    // An order carrying both a profit and a loss trigger is split into two single-trigger orders
    internal fun splitBeans(beans: List<Trade3004Bean>): List<Trade3004Bean> =
        beans.flatMap { bean ->
            if (bean.triggerLossPrice == 0.0 || bean.triggerProfitPrice == 0.0) {
                listOf(bean)
            } else {
                listOf(
                    bean.copy(triggerLossPrice = 0.0),
                    bean.copy(triggerProfitPrice = 0.0)
                )
            }
        }

    /**
     * When connected it sends "7" for the trade's contract. Otherwise it schedules message 2 for
     * five seconds later, and keeps retrying like this until the socket connects or
     * unsubscribeQuote removes the pending message.
     */
    private fun subscribeQuote() {
        val client = WebSocketClient.getInstance()
        if (client.connectedFlag.get()) {
            LogUtils.log("----webSocket\uff1a\u5df2\u8fde\u63a5")
            // Drops any previous subscription first, so at most one contract is subscribed from
            // this screen at a time.
            unsubscribeQuote()
            subscribedContractCode = trade?.contractCode ?: ""
            // A blank contract code sends nothing and leaves subscribed false.
            if (subscribedContractCode.isNotBlank()) {
                client.sendMessage("7", subscribedContractCode)
                subscribed = true
            }
        } else {
            LogUtils.log("----webSocket:\u672a\u8fde\u63a5\uff0c\u5ef6\u8fdf\u8ba2\u9605")
            handler?.sendEmptyMessageDelayed(2, 5000)
        }
    }

    private fun unsubscribeQuote() {
        // Removing the pending retry first stops a paused screen from subscribing again five
        // seconds later.
        handler?.removeMessages(2)
        if (subscribedContractCode.isNotBlank()) {
            WebSocketClient.getInstance().sendMessage("8", subscribedContractCode)
            subscribedContractCode = ""
            subscribed = false
        }
    }

    /**
     * Does nothing without a trade. It shows the progress dialog, runs
     * SubmitStopProfitLossCoroutine on the IO dispatcher, then on the main thread runs
     * SuccessFinishTask when errorCode is 0 and DismissProgressTask for any other code.
     */
    private fun submitOrder() {
        trade?.let { trade1 ->
            showProgressDialog()
            lifecycleScope.launch(Dispatchers.Default) {
                val res = withContext(
                    Dispatchers.IO,
                    SubmitStopProfitLossCoroutine(this@ChangeStopProfitLossActivity, trade1, this@ChangeStopProfitLossActivity)
                )
                if (res.errorCode == 0) {
                    withContext(Dispatchers.Main, SuccessFinishTask(this@ChangeStopProfitLossActivity))
                } else {
                    withContext(Dispatchers.Main, DismissProgressTask(this@ChangeStopProfitLossActivity))
                }
            }
        }
    }

    /**
     * Every event with a nonblank cd is cached, even for other contracts, as long as a trade is
     * loaded; only events for this trade's contract refresh the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionQ(event: MarketWsEvent?) {
        trade ?: return
        event ?: return
        val wsBean = event.webSocketBean ?: return
        wsBean.data?.let { cvo ->
            cvo.cd?.takeIf { it.isNotBlank() }?.let { cd ->
                QuoteCache.putQuote(cd, wsBean)
            }
        }
        // Checked after caching, so quotes for other contracts still reach QuoteCache.
        if (wsBean.data?.cd != trade?.contractCode) return
        // Throttle price refreshes to one every 200 ms
        if (System.currentTimeMillis() - lastUpdateTime > 200) {
            lastUpdateTime = System.currentTimeMillis()
            bindingView.tvLatestPrice.post(updateRunnable)
        } else {
            bindingView.tvLatestPrice.removeCallbacks(updateRunnable)
            bindingView.tvLatestPrice.postDelayed(updateRunnable, 200)
        }
    }

    override fun network(netState: Int) {
    }

    /**
     * Fills the form from the bean and wires the click, text and radio-group listeners; every
     * state field that onClick and submitOrder read starts here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        trade = getIntentExtras().getSerializable("bean") as Trade3004Bean
        trade?.let { trade1 ->
            bindingView.tvContractName.text = trade1.contractName
            bindingView.tvLatestPrice.text = QuoteCache.getQuote(trade1.contractCode)?.data?.lp.toString()
            // Falls back to 0.0 when the contract has no cached quote yet.
            latestPrice = QuoteCache.getQuote(trade1.contractCode)?.data?.lp ?: 0.0
            timeConditionType = trade1.timeConditionType?.toInt() ?: 0
            // "0" checks and highlights U7; any other value, null included, checks K2.
            if (trade1.timeConditionType == "0") {
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.U7).isChecked = true
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.U7).setBackgroundResource(R.drawable.k0)
                bindingView.tvTimeConditionFirst.setTextColor(getColor(R.color.u1))
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.K2).isChecked = false
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.K2).setBackgroundColor(getColor(R.color.t1))
            } else {
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.K2).isChecked = true
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.K2).setBackgroundResource(R.drawable.k0)
                bindingView.tvTimeConditionSecond.setTextColor(getColor(R.color.u1))
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.U7).isChecked = false
                bindingView.rgTimeCondition.findViewById<RadioButton>(R.id.U7).setBackgroundColor(getColor(R.color.t1))
            }
            // A positive profit price chooses profit mode and hides the float-loss rows; otherwise
            // the loss price is used and the float-loss rows are shown.
            if (trade1.triggerProfitPrice > 0.0) {
                triggerType = 0
                bindingView.tvTriggerTypeTitle.text = getString(R.string.tb)
                triggerPrice = trade1.triggerProfitPrice.toString().toDouble()
                bindingView.etTriggerPrice.setText(trade1.triggerProfitPrice.toString())
                bindingView.btnConfirm.text = getString(R.string.S8)
                bindingView.layoutFloatLossTitle.visibility = View.GONE
                bindingView.layoutFloatLossOption.visibility = View.GONE
            } else {
                triggerType = 1
                bindingView.tvTriggerTypeTitle.text = getString(R.string.Ma)
                triggerPrice = trade1.triggerLossPrice.toString().toDouble()
                bindingView.etTriggerPrice.setText(trade1.triggerLossPrice.toString())
                bindingView.btnConfirm.text = getString(R.string.R8)
                bindingView.layoutFloatLossTitle.visibility = View.VISIBLE
                bindingView.layoutFloatLossOption.visibility = View.VISIBLE
                // A floatLoss of 0.0 means float loss is off: h1 is checked and the value field is
                // hidden.
                if (trade1.floatLoss == 0.0) {
                    floatLossEnabled = false
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.h1).isChecked = true
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.h1).setBackgroundResource(R.drawable.k0)
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.t5).isChecked = false
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.t5).setBackgroundColor(getColor(R.color.t1))
                    bindingView.tvFloatLoss.visibility = View.GONE
                } else {
                    floatLossEnabled = true
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.t5).isChecked = true
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.t5).setBackgroundResource(R.drawable.k0)
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.h1).isChecked = false
                    bindingView.rgFloatLoss.findViewById<RadioButton>(R.id.h1).setBackgroundColor(getColor(R.color.t1))
                    bindingView.tvFloatLoss.visibility = View.VISIBLE
                    bindingView.tvFloatLoss.setText(formatPrice(trade1.floatLoss ?: 0.0))
                    // Seeds the buffer with the shown value, so keypad edits continue from it.
                    floatLossBuffer.append(formatPrice(trade1.floatLoss ?: 0.0))
                }
            }
            // "B" selects the F3/X3 texts and colour O; any other direction selects G3/Y3 and L0.
            if (trade1.direction == "B") {
                bindingView.tvDirection.text = getString(R.string.F3)
                bindingView.tvDirectionTag.text = getString(R.string.X3)
                bindingView.tvDirectionTag.setBackgroundColor(getColor(R.color.O))
            } else {
                bindingView.tvDirection.text = getString(R.string.G3)
                bindingView.tvDirectionTag.text = getString(R.string.Y3)
                bindingView.tvDirectionTag.setBackgroundColor(getColor(R.color.L0))
            }
            // Volume is truncated to a whole number for both the buffer and the field, e.g. 3.0
            // becomes "3".
            volumeBuffer.append(trade1.volume.toInt().toString())
            bindingView.etVolume.setText(trade1.volume.toInt().toString())
        }
        bindingView.layoutVolume.setOnClickListener(this)
        bindingView.etVolume.setOnClickListener(this)
        bindingView.etTriggerPrice.setOnClickListener(this)
        bindingView.btnConfirm.setOnClickListener(this)
        bindingView.tvFloatLoss.setOnClickListener(this)
        bindingView.tvFloatLossTip.setOnClickListener(this)
        bindingView.etVolume.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Keeps the caret at the end after every change, whether typed or set by the keypad.
            override fun afterTextChanged(s: Editable?) {
                bindingView.etVolume.setSelection(s?.length ?: 0)
            }
        })
        // Choosing t5 changes no state by itself, since only confirming the popup enables float
        // loss; choosing h1 turns it off at once and hides tvFloatLoss.
        bindingView.rgFloatLoss.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.t5) {
                defaultPopWindow.showPopupWindow()
            } else if (checkedId == R.id.h1) {
                floatLossEnabled = false
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId)
                    .setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.t5).isChecked = false
                group.findViewById<RadioButton>(R.id.t5)
                    .setBackgroundColor(getColor(R.color.t1))
                bindingView.tvFloatLoss.visibility = View.GONE
            }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Quotes are subscribed only while the screen is in the foreground; onPause undoes this.
        subscribeQuote()
    }

    override fun onPause() {
        super.onPause()
        unsubscribeQuote()
    }

    /**
     * All three editable fields share one keypad. Each branch sets pendingAction before any key is
     * pressed and highlights its own field with R.drawable.S.
     */
    override fun onClick(v: View) {

        when (v.id) {
            // Both the volume row and the volume field open the keypad for volume and show the
            // order's volume as its content.
            R.id.i7, R.id.h7 -> {
                pendingAction = 0
                keyboardPopWindow.updateButtonVisibility(1)
                trade?.let {
                    keyboardPopWindow.setContent("${getString(R.string.ha)}：${it.volume}")
                }
                if (!keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.showPopupWindow()
                } else {
                    // When the keypad is already open, the previously highlighted field's
                    // background is reset before the new field is marked.
                    bindingView.etTriggerPrice.setBackgroundResource(R.drawable.e)
                }
                bindingView.layoutVolume.setBackgroundResource(R.drawable.S)
            }

            R.id.R5 -> {
                pendingAction = 1
                // The tick size is looked up under the contract code with "0" appended; the
                // confirm check uses the same key.
                keyboardPopWindow.setContent(getString(
                    R.string.J6,
                    ContractCache.getContract("${this.trade?.contractCode}0")?.tickSize
                ))
                keyboardPopWindow.updateButtonVisibility(2)
                if (!keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.showPopupWindow()
                }else{
                    bindingView.layoutVolume.setBackgroundColor(getColor(R.color.t1))
                }
                bindingView.etTriggerPrice.setBackgroundResource(R.drawable.S)
            }

            R.id.B2 -> {
                pendingAction = 2
                keyboardPopWindow.setContent(getString(
                    R.string.J6,
                    ContractCache.getContract("${this.trade?.contractCode}0")?.tickSize
                ))
                keyboardPopWindow.updateButtonVisibility(2)
                if (!keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.showPopupWindow()
                }else{
                    bindingView.layoutVolume.setBackgroundColor(getColor(R.color.t1))
                    bindingView.etTriggerPrice.setBackgroundColor(getColor(R.color.t1))
                }
                bindingView.tvFloatLoss.setBackgroundResource(R.drawable.S)
            }

            R.id.G7 -> {
                fdzsPopWindow.showPopupWindow()
            }

            // Validation runs in order: non-empty, nonzero volume; a trigger price that is present
            // and parses as a number; a multiple of the tick size; then float-loss text in loss
            // mode. The first failure shows a toast and returns without submitting.
            R.id.d -> {
                if (bindingView.etVolume.text.isEmpty() || bindingView.etVolume.text.toString()
                        .toInt() == 0
                ) {
                    CommonUtils.showToast(getString(R.string.i5))
                    return
                }
                if (bindingView.etTriggerPrice.text.isEmpty()) {
                    CommonUtils.showToast(getString(R.string.j5))
                    return
                }
                if (bindingView.etTriggerPrice.text.isEmpty()) {
                    CommonUtils.showToast(getString(R.string.j5))
                    return
                }
                // The trigger price must be a whole multiple of the contract's tick size
                val priceValue = bindingView.etTriggerPrice.text.toString().toBigDecimalOrNull() ?: run {
                    CommonUtils.showToast(getString(R.string.j5))
                    return
                }
                // When the contract or its tickSize is missing, the multiple check is skipped.
                val tickSizeValue = ContractCache.getContract("${this.trade?.contractCode}0")?.tickSize?.let { BigDecimal(it) }
                // Example: with tick 0.5, the price 101.3 leaves remainder 0.3 and is refused,
                // while 101.5 leaves 0. compareTo ignores scale, so 0.0 counts as zero.
                if (tickSizeValue != null && priceValue.remainder(tickSizeValue).compareTo(BigDecimal.ZERO) != 0) {
                    CommonUtils.showToast(
                        "${getString(R.string.h5)}${
                            ContractCache.getContract("${this.trade?.contractCode}0")?.tickSize
                        }${getString(R.string.J0)}"
                    )
                    return
                }
                // Float-loss text is required only in loss mode with float loss turned on.
                if (triggerType == 1 && floatLossEnabled) {
                    if (bindingView.tvFloatLoss.text.isEmpty()) {
                        CommonUtils.showToast(getString(R.string.g5))
                        return
                    }
                }
                submitOrder()
            }
        }
    }

}
