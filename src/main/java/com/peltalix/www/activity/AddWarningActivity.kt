/*
 * Creates or edits a price alert for one contract and saves it into WarningCache. The screen shows
 * the latest price and gain from QuoteCache. While resumed it keeps that quote live by sending a
 * type 7 subscribe on the WebSocket, and it sends type 8 on pause or when the contract changes.
 * Four tabs share one keypad popup, and inputMode and tabIndex record which field it edits. Saving
 * reads the four text views and requires at least one nonzero value. It then stores the bean by
 * warnId, posts a WarningEvent and closes.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.WarningCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.AAddWarningBinding
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.WarningEvent
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.webSocket.WebSocketClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 价格预警：新建（type 0）或修改（type 1，"bean" 为要改的预警）。
 * 选合约（SearchActivity 返回 222），用键盘输入上涨价、下跌价、涨幅高于、涨幅低于，保存进 WarningCache。
 */
class AddWarningActivity(private val layoutRes: Int = R.layout.a_add_warning) :
    BaseActivity<AAddWarningBinding>(), View.OnClickListener {

    override fun getLayoutRes() = layoutRes

    /**
     * Internal so other classes in the module, such as the keypad listeners built with this
     * activity, can reach the views.
     */
    internal val binding: AAddWarningBinding
        get() = bindingView

    // 0 新建，1 修改
    internal var priceType = 0

    // 修改时传入的预警
    internal var warning: WarningBean? = null

    // 合约代码
    internal var contractId: String? = null

    /**
     * Shown as the title and copied into the saved bean. While it is null the title shows the
     * select_contract_first prompt.
     */
    private var contractName: String? = null

    // 最新价、涨幅
    internal var currentPrice = 0.0
    /**
     * Set by showQuote from the cached quote. It is 0.0 when no quote is cached, so a real zero
     * gain and missing data look the same.
     */
    internal var currentGain = 0.0

    // 键盘正在输入的项：0 上涨价，1 下跌价，2 涨幅高于，3 涨幅低于
    internal var inputMode = 0

    // 选中的输入框
    internal var tabIndex = 0

    /**
     * Text buffers for the four inputs; a contract change clears all four. saveWarning reads the
     * text views, not these buffers.
     */
    internal val upPriceBuilder = StringBuilder("")
    internal val downPriceBuilder = StringBuilder("")
    internal val upGainBuilder = StringBuilder("")
    internal val downGainBuilder = StringBuilder("")

    /**
     * Code currently subscribed on the socket, or empty. It stops duplicate subscribe messages and
     * tells unsubscribeQuote what to release.
     */
    private var subscribedContract = ""

    /**
     * Built on first use. Its dismiss and key listeners get this activity so they can work on the
     * fields above.
     */
    private val keyboardPopWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            setOnDismissListener(DismissListener(this@AddWarningActivity))
            listener = KeypadInputListener(this@AddWarningActivity)
        }
    }

    /**
     * In edit mode (type 1) the passed warning fills in the contract and the four inputs. A stored
     * 0.0 counts as unset and is shown blank. Prices are formatted with the quote's py as the
     * scale, and gains with scale 2.
     */
    override fun initView(savedInstanceState: Bundle?) {
        priceType = getIntentExtras().getInt("type", 0)
        if (priceType == 1) {
            // If "bean" is missing, warning stays null. The screen then has no contract, and
            // saving would create a new alert.
            warning = getIntentExtras().getSerializable("bean") as WarningBean?
            warning?.let {
                contractId = it.contractCode
                contractName = it.name
                // The quote may not be cached yet, so py falls back to 2.
                val py = QuoteCache.getQuote(it.contractCode ?: "")?.data?.py ?: 2
                binding.upPriceInput.text = if (it.warningUpPrice == 0.0) "" else CommonUtils.formatWithScale(it.warningUpPrice, py)
                binding.downPriceInput.text = if (it.warningDownPrice == 0.0) "" else CommonUtils.formatWithScale(it.warningDownPrice, py)
                binding.upGainInput.text = if (it.warningUpGain == 0.0) "" else CommonUtils.formatWithScale(it.warningUpGain, 2)
                binding.downGainInput.text = if (it.warningDownGain == 0.0) "" else CommonUtils.formatWithScale(it.warningDownGain, 2)
                binding.remarkInput.setText(it.remark)
            }
        }
        binding.contractName.text = contractName ?: getString(R.string.select_contract_first)
        // Labels show "--" until a quote for this contract is in QuoteCache.
        showQuote()

        binding.contractName.setOnClickListener(this)
        binding.firstTab.setOnClickListener(this)
        binding.secondTab.setOnClickListener(this)
        binding.thirdTab.setOnClickListener(this)
        binding.fourthTab.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
    }

    override fun initData() {}

    override fun network(status: Int) {}

    override fun onResume() {
        super.onResume()
        // Subscribing here and unsubscribing in onPause means the socket streams this contract
        // only while the screen is in the foreground.
        subscribeQuote()
    }

    override fun onPause() {
        super.onPause()
        unsubscribeQuote()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.contractName -> {
                // The keypad is dismissed so it does not stay open over the search screen.
                if (keyboardPopWindow.isShowing()) keyboardPopWindow.dismiss()
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // The result is matched on resultCode 222 in onActivityResult, not on this request
                // code.
                baseStartActivityForResult(SearchActivity::class.java, bundle, 222)
            }

            R.id.firstTab -> showKeyboard(0)
            R.id.secondTab -> showKeyboard(1)
            R.id.thirdTab -> showKeyboard(2)
            R.id.fourthTab -> showKeyboard(3)

            R.id.saveButton -> saveWarning()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result that comes back with resultCode 222 is treated as a contract pick, whatever
        // request started it.
        if (resultCode == 222) {
            @Suppress("DEPRECATION")
            val bean = intent?.getSerializableExtra("bean") as ExchangeBean? ?: return
            // Picking the same contract again changes nothing. For a new one, the old subscription
            // is released before contractId changes, because unsubscribeQuote sends the stored
            // code. The new contract is subscribed in the onResume that follows the result.
            if (bean.contractCode != contractId) {
                unsubscribeQuote()
                contractId = bean.contractCode
                contractName = bean.contractName
                binding.contractName.text = contractName
                // 换了合约，已输入的值作废
                upPriceBuilder.setLength(0)
                downPriceBuilder.setLength(0)
                upGainBuilder.setLength(0)
                downGainBuilder.setLength(0)
                binding.upPriceInput.text = ""
                binding.downPriceInput.text = ""
                binding.upGainInput.text = ""
                binding.downGainInput.text = ""
                showQuote()
            }
        }
    }

    /**
     * 行情数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionQ(event: MarketWsEvent?) {
        // Quote events for every subscribed code arrive here. Events for other contracts are
        // dropped; matching ones are cached and then displayed.
        val wsBean = event?.webSocketBean ?: return
        val cd = wsBean.data?.cd
        if (cd.isNullOrBlank() || cd != contractId) return
        QuoteCache.putQuote(cd, wsBean)
        showQuote()
    }

    private fun showQuote() {
        // When no quote is cached, currentPrice and currentGain become 0.0 and both labels show
        // "--".
        val data = QuoteCache.getQuote(contractId ?: "")?.data
        currentPrice = data?.lp ?: 0.0
        currentGain = data?.crt ?: 0.0
        binding.latestPrice.text = if (data == null) "--" else CommonUtils.formatWithScale(data.lp, data.py)
        binding.latestGain.text = if (data == null) "--" else CommonUtils.formatTwoDecimals(data.crt)
    }

    /**
     * Nothing is sent when there is no contract or it is already subscribed. If the socket is not
     * connected, subscribedContract stays empty, so the next onResume tries again.
     */
    private fun subscribeQuote() {
        val code = contractId ?: ""
        if (code.isBlank() || code == subscribedContract) return
        val client = WebSocketClient.getInstance()
        if (client.connectedFlag.get()) {
            client.sendMessage("7", code)
            subscribedContract = code
        }
    }

    /**
     * The stored code is cleared after the type 8 message, so repeated calls send it at most once.
     */
    private fun unsubscribeQuote() {
        if (subscribedContract.isNotBlank()) {
            WebSocketClient.getInstance().sendMessage("8", subscribedContract)
            subscribedContract = ""
        }
    }

    /**
     * Index 3 and any higher index map to the fourth tab.
     */
    private fun tabOf(index: Int): View = when (index) {
        0 -> binding.firstTab
        1 -> binding.secondTab
        2 -> binding.thirdTab
        else -> binding.fourthTab
    }

    /**
     * A contract must be picked first. Indexes 0 and 1 are prices: they get button mode 2 and a
     * hint built from the tickSize of the contract looked up under the code with "0" appended.
     * Indexes 2 and 3 are gains, with mode 0 and their own hints. For example, tapping the third
     * tab sets inputMode 2 and shows warning_up_gain.
     */
    private fun showKeyboard(index: Int) {
        if (contractId.isNullOrBlank()) {
            CommonUtils.showToast(getString(R.string.select_contract_first))
            return
        }
        // When the open keypad moves to another tab, the old tab's highlight is reset first.
        if (keyboardPopWindow.isShowing() && tabIndex != index) {
            tabOf(tabIndex).setBackgroundResource(R.drawable.e)
        }
        tabIndex = index
        inputMode = index
        if (index < 2) {
            keyboardPopWindow.updateButtonVisibility(2)
            keyboardPopWindow.setContent(
                getString(R.string.J6, ContractCache.getContract("${contractId}0")?.tickSize)
            )
        } else {
            keyboardPopWindow.updateButtonVisibility(0)
            keyboardPopWindow.setContent(
                getString(if (index == 2) R.string.warning_up_gain else R.string.warning_down_gain)
            )
        }
        tabOf(index).setBackgroundResource(R.drawable.S)
        // If the popup is already showing, switching tabs reuses it instead of showing it again.
        if (!keyboardPopWindow.isShowing()) {
            keyboardPopWindow.showPopupWindow()
        }
    }

    /**
     * Blank or unparsable text counts as 0.0, and an alert with all four values at zero is
     * rejected with a toast. For example, entering only an up price of 3600 gives 3600.0, 0.0,
     * 0.0, 0.0, which is accepted.
     */
    private fun saveWarning() {
        val code = contractId
        if (code.isNullOrBlank()) {
            CommonUtils.showToast(getString(R.string.select_contract_first))
            return
        }
        val upPrice = binding.upPriceInput.text.toString().toDoubleOrNull() ?: 0.0
        val downPrice = binding.downPriceInput.text.toString().toDoubleOrNull() ?: 0.0
        val upGain = binding.upGainInput.text.toString().toDoubleOrNull() ?: 0.0
        val downGain = binding.downGainInput.text.toString().toDoubleOrNull() ?: 0.0
        if (upPrice == 0.0 && downPrice == 0.0 && upGain == 0.0 && downGain == 0.0) {
            CommonUtils.showToast(getString(R.string.t5))
            return
        }
        if (keyboardPopWindow.isShowing()) keyboardPopWindow.dismiss()

        // In edit mode the passed-in bean is updated in place. Otherwise a new id is built from
        // "warning_" plus the millisecond clock.
        val bean = warning ?: WarningBean("warning_" + System.currentTimeMillis(), code, contractName)
        bean.contractCode = code
        bean.name = contractName
        bean.warningUpPrice = upPrice
        bean.warningDownPrice = downPrice
        bean.warningUpGain = upGain
        bean.warningDownGain = downGain
        bean.remark = binding.remarkInput.text.toString()

        // Because it is stored under warnId, editing replaces the earlier entry. The WarningEvent
        // is posted before finish so subscribers can refresh.
        WarningCache.putWarning(bean.warnId, bean)
        EventBus.getDefault().post(WarningEvent())
        CommonUtils.showToast(getString(R.string.save_success))
        finish()
    }
}
