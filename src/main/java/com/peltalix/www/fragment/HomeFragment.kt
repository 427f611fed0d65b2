/*
 * Builds and submits a take-profit or stop-loss order for one position. The position bean comes
 * from the host AddStopProfitLossActivity, and the bundle's "index" picks the page. initViews sets
 * up the radio groups and the input-focus highlighting. The latest price is read once from
 * QuoteCache and then updated from MarketWsEvent posts for the same contract. The confirm button
 * runs a chain of checks in order: trigger price, tick multiple, float-loss value, then volume.
 * submit then runs SubmitOrderCoroutine on IO and hands the result to refresh actions on Main. The
 * form's choices live in internal fields, not in the views.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.peltalix.www.R
import com.peltalix.www.activity.AddStopProfitLossActivity
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.databinding.StopProfitLossFormBinding
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.popwindow.FdzsPopWindow
import com.peltalix.www.utils.CommonUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 给持仓设止盈（第 0 页）或止损（第 1 页）：触发价、浮动止损、手数、有效期，提交为一笔 3004 止盈止损单
 */
class HomeFragment(private val layoutId: Int = R.layout.f_add_stop_profit_loss) :
    BaseFragment<StopProfitLossFormBinding>(), View.OnClickListener {

    /**
     * The position this order protects. It is null when the host is not AddStopProfitLossActivity
     * or holds no bean; loadData, onMarket and the confirm path then return early.
     */
    private var bean: Trade3001Bean? = null

    /** 0: 止盈单，1: 止损单（页序） */
    internal var orderTriggerMode: Int = 0

    /** TradeOrderCoroutine 的说法：1 为止盈单 */
    internal val tradeMode: Int
        get() = if (orderTriggerMode == 0) 1 else 0

    /** 浮动止损是否启用 */
    internal var isStopLossEnabled: Boolean = false

    /**
     * Has no state of its own; it always reads the same flag that setFloatLoss writes.
     */
    internal val isFloatLossEnabled: Boolean
        get() = isStopLossEnabled

    /**
     * Stays 0.0 until loadData finds a cached quote or a MarketWsEvent arrives for this contract.
     */
    internal var latestPrice: Double = 0.0

    /** 0 当日有效，2 永久有效 */
    internal var timeConditionType: Int = 0

    /** 正在输入的框：0 触发价，1 浮动止损，2 手数 */
    internal var currentTab: Int = 0

    /** 下单接口取服务的 Context */
    internal val serviceUrl: Context
        get() = mContext

    internal val accountToken: Context
        get() = mContext

    /**
     * Created on the first tap of tvFloatLossTip. Its dismiss listener is given this fragment.
     */
    private val fdzsPopWindow: FdzsPopWindow by lazy {
        FdzsPopWindow(mContext).apply { onDismissListener = DismissListener(this@HomeFragment) }
    }

    /**
     * Shown when the user checks t5 while float loss is off. Outside taps and back press are
     * disabled, so the dialog closes only through confirm or cancel.
     */
    private val defaultPopWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(mContext).apply {
            setOutSideDismiss(false)
            setBackPressEnable(false)
            setTitleAndMessage(getString(R.string.o7), getString(R.string.f7))
            setButtonTexts(getString(R.string.C), getString(R.string.v0))
            setListener(object : DefaultPopWindow.ConfirmListener {
                override fun confirm() {
                    dismiss()
                    // setFloatLoss(true) sets the flag before checking t5. t5 is already checked,
                    // so the group listener does not fire again.
                    setFloatLoss(true)
                }

                override fun cancel() {
                    dismiss()
                    // Checking h1 changes the group's selection, so the group listener runs with
                    // h1 and calls setFloatLoss(false); the flag stays off.
                    binding.rgFloatLoss.check(R.id.h1)
                }
            })
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun onPageChanged(position: Int) {
    }

    override fun initViews() {
        // Bundle.getInt returns 0 for a missing key, so a missing "index" opens the take-profit
        // page.
        orderTriggerMode = getBundle().getInt("index")
        bean = (activity as? AddStopProfitLossActivity)?.bean
        bean?.let {
            binding.tvContractName.text = it.contractName ?: it.contractCode
            binding.tvDirection.text = getString(if (it.direction == "B") R.string.X3 else R.string.Y3)
            // The volume box starts at the full position volume; onClick rejects anything larger.
            binding.volumeInput.setText(it.volume.toString())
        }
        // Only page 1 (stop loss) shows the float-loss row.
        if (orderTriggerMode == 0) {
            binding.tvTriggerTypeTitle.text = getString(R.string.tb)
            binding.layoutFloatLoss.visibility = View.GONE
        } else {
            binding.tvTriggerTypeTitle.text = getString(R.string.Ma)
            binding.layoutFloatLoss.visibility = View.VISIBLE
        }
        // h1 is checked and the flag cleared before the listener is attached below, so this
        // initial setup never opens the confirmation dialog.
        binding.rgFloatLoss.check(R.id.h1)
        setFloatLoss(false)
        binding.rgFloatLoss.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.t5 && !isStopLossEnabled) {
                // The dialog opens only when t5 is chosen while float loss is off. Choosing h1
                // turns float loss off at once, without asking.
                defaultPopWindow.showPopupWindow()
            } else if (checkedId == R.id.h1) {
                setFloatLoss(false)
            }
        }
        // The default is U7, which selectTimeCondition maps to timeConditionType 0.
        binding.rgTimeCondition.check(R.id.U7)
        selectTimeCondition(R.id.U7)
        binding.rgTimeCondition.setOnCheckedChangeListener { _, checkedId -> selectTimeCondition(checkedId) }
        // The list order (trigger, float loss, volume) must match the tab order in selectTab, so
        // focus on input i highlights tab i and sets currentTab to i.
        listOf(binding.triggerPriceInput, binding.floatLossInput, binding.volumeInput).forEachIndexed { index, input ->
            input.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) selectTab(index) }
        }
        binding.tvFloatLossTip.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun initData() {
        // Runs LoadDataCoroutine in lifecycleScope, so the job is cancelled with the fragment's
        // lifecycle.
        lifecycleScope.launch(block = LoadDataCoroutine(this))
    }

    /** 最新价：行情缓存里的 */
    internal fun loadData() {
        val code = bean?.contractCode ?: return
        // With no cached quote, the price text keeps whatever it showed before.
        val data = QuoteCache.getQuote(code)?.data ?: return
        latestPrice = data.lp
        // data.py is passed to formatWithScale along with the price.
        binding.tvLatestPrice.text = CommonUtils.formatWithScale(latestPrice, data.py)
    }

    /** 提交之后：关掉加载框，刷新最新价 */
    internal fun refresh() {
        // Dismisses the loading dialog that submit shows, then re-reads the price from the cache.
        dismissLoading()
        loadData()
    }

    private fun setFloatLoss(enabled: Boolean) {
        isStopLossEnabled = enabled
        // Both radio buttons are set explicitly. secondTab, the float-loss input's tab, is shown
        // only while float loss is on.
        binding.rgFloatLoss.findViewById<RadioButton>(R.id.t5).isChecked = enabled
        binding.rgFloatLoss.findViewById<RadioButton>(R.id.h1).isChecked = !enabled
        binding.secondTab.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun selectTimeCondition(checkedId: Int) {
        // Any id other than K2 counts as U7. K2 gives timeConditionType 2 and everything else
        // gives 0.
        val selected = if (checkedId == R.id.K2) R.id.K2 else R.id.U7
        timeConditionType = if (selected == R.id.K2) 2 else 0
        listOf(R.id.U7, R.id.K2).forEach { id ->
            val button = binding.rgTimeCondition.findViewById<RadioButton>(id)
            // Only the selected button gets the k0 drawable; the other is reset to the t1 color.
            if (id == selected) button.setBackgroundResource(R.drawable.k0)
            else button.setBackgroundColor(mContext.getColor(R.color.t1))
        }
    }

    private fun selectTab(index: Int) {
        currentTab = index
        // Index 0, 1, 2 maps to firstTab, secondTab, thirdTab.
        listOf(binding.firstTab, binding.secondTab, binding.thirdTab).forEachIndexed { i, tab ->
            if (i == index) tab.setBackgroundResource(R.drawable.S)
            else tab.setBackgroundColor(mContext.getColor(R.color.t1))
        }
    }

    /**
     * EventBus delivers this on the main thread. Quotes for other contracts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarket(event: MarketWsEvent?) {
        val data = event?.webSocketBean?.data ?: return
        if (data.cd != bean?.contractCode) return
        latestPrice = data.lp
        binding.tvLatestPrice.text = CommonUtils.formatWithScale(latestPrice, data.py)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvFloatLossTip -> fdzsPopWindow.showPopupWindow()
            R.id.btnConfirm -> {
                // Without a position bean, confirm does nothing and shows no toast.
                val position = bean ?: return
                val triggerPrice = binding.triggerPriceInput.text.toString()
                // The trigger price must parse as a decimal. "12.5" passes, while "" or "abc"
                // shows j5.
                if (triggerPrice.toBigDecimalOrNull() == null) {
                    CommonUtils.showToast(getString(R.string.j5))
                    return
                }
                // The contract cache key is the position code with "0" appended, e.g. "X" becomes
                // "X0". If no contract is cached, the tick check is skipped.
                val tickSize = ContractCache.getContract("${position.contractCode}0")?.tickSize
                // The remainder is computed with BigDecimal, so decimal prices compare exactly.
                // With tickSize 0.5, 3501.5 leaves 0 and passes, while 3501.3 leaves 0.3 and shows
                // a toast quoting 0.5.
                if (tickSize != null && BigDecimal(triggerPrice).remainder(BigDecimal(tickSize)).compareTo(BigDecimal.ZERO) != 0) {
                    CommonUtils.showToast("${getString(R.string.h5)}$tickSize${getString(R.string.J0)}")
                    return
                }
                // A float-loss value is required only while float loss is on. Its content is not
                // checked beyond being non-empty.
                if (isStopLossEnabled && binding.floatLossInput.text.isEmpty()) {
                    CommonUtils.showToast(getString(R.string.g5))
                    return
                }
                // Text that does not parse as an Int becomes 0 and is rejected like an explicit 0.
                val volume = binding.volumeInput.text.toString().toIntOrNull() ?: 0
                if (volume == 0) {
                    CommonUtils.showToast(getString(R.string.i5))
                    return
                }
                // Holding 5 and entering 6 shows a toast that quotes 5.
                if (volume > position.volume) {
                    CommonUtils.showToast(getString(R.string.add_stop_volume_over, position.volume))
                    return
                }
                submit(position)
            }
        }
    }

    private fun submit(position: Trade3001Bean) {
        // The loading dialog is shown here; refresh() in this class is what dismisses it.
        showLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            // The order request runs on IO with this fragment passed in. errorCode 0 means
            // success.
            val result = withContext(Dispatchers.IO, SubmitOrderCoroutine(mContext, position, this@HomeFragment))
            if (result.errorCode == 0) {
                // On success, the after-action runs on Main first, then the success toast.
                withContext(Dispatchers.Main, RefreshTradeAfterAction(this@HomeFragment))
                withContext(Dispatchers.Main) { CommonUtils.showToast(getString(R.string.operation_success)) }
            } else {
                // On failure, only the refresh action runs; no toast is shown here.
                withContext(Dispatchers.Main, RefreshTradeAction(this@HomeFragment))
            }
        }
    }
}
