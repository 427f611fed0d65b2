/*
 * Runs an order screen for one contract: it shows the contract's quote, the account figures and
 * any held position, and turns buy, sell and close clicks into order requests sent through
 * WebSocketManager. Data comes in from the shared caches (QuoteCache, PositionCache, TradeCache,
 * ProductIndexCache) through initData, the EventBus handlers, onPositionSelected and throttled
 * quote updates. Each of these paths writes the same price views in the way priceType selects. The
 * click handlers compute orderPrice and then either show the confirmation popup or call
 * submitOrder directly; submitOrder sends the request and appends a trade log entry. Child pages
 * sit in a pager that only the tab clicks in onClick can switch.
 */
package com.peltalix.www.fragment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.activity.FuturesDetailActivity
import com.peltalix.www.adapter.ExchangeNameAdapter
import com.peltalix.www.adapter.MarketPagerAdapter
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.PositionCache
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.TradeCache
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.orderCancelReverse
import com.peltalix.www.app.orderPriceSetting
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.FragmentTradeBinding
import com.peltalix.www.event.OptionalSuccessEvent
import com.peltalix.www.event.Trade2001WsEvent
import com.peltalix.www.event.Trade3001WsEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.popwindow.OrderOptionContractPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.webSocket.WebSocketManager
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout id defaults to R.layout.f_order and is handed back through getLayoutId. The fragment
 * is itself the click listener that initViews registers on the tab, order, keypad and contract
 * views, so every click on those views arrives in onClick.
 */
class TradeFragment(
    private val layoutId: Int = R.layout.f_order
) : BaseFragment<FragmentTradeBinding>(), View.OnClickListener {
    
    /**
     * Built on first use, which is initViews attaching it to A3. setExchange, onQuoteUpdate,
     * onResume and reloadPages then push the current contract, market data and refreshes into the
     * same instance, so the child pages follow this fragment.
     */
    private val pagerAdapter by lazy {
        createPagerAdapter()
    }

    /**
     * Lazy, so the popup is only built once fragmentContext is needed. The buy, sell and close
     * handlers fill its title and message, and show it only when orderCancelReverse is set.
     * ConfirmDialogHandler receives both the popup and this fragment, and submitOrder dismisses
     * the popup before sending.
     */
    private val confirmPopWindow by lazy {
        createConfirmPopWindow()
    }

    /**
     * This one adapter is shared with contractPopWindow's grid. The P6 click refills it from
     * ContractCache2.getOptionalContracts just before the popup shows, and a tap on an item goes
     * to onContractItemClick.
     */
    private val contractAdapter by lazy {
        createContractAdapter()
    }

    /**
     * Lazy, and built on the P6 click after contractAdapter exists, because
     * createContractPopWindow binds that adapter into the popup's grid.
     */
    private val contractPopWindow by lazy {
        createContractPopWindow()
    }

    /**
     * The keypad popup is configured per field by the i7 and S5/R5 clicks. Those calls set
     * keyboardTarget, the button visibility and the content text before the popup shows.
     */
    private val keyboardPopWindow by lazy {
        createKeyboardPopWindow()
    }

    /**
     * A single stored Runnable is kept because View.removeCallbacks only cancels a pending post of
     * that same instance. If onQuoteUpdate built a new Runnable each time, the delayed refreshes
     * could not be merged into one.
     */
    private val quoteRefresher: Runnable by lazy {
        createQuoteRefresher()
    }

    /**
     * -1 means no list row is chosen, and selectPosition then matches by contract. Any other value
     * is an index into the list that listMode picks. onPositionSelected sets it, and it persists
     * across later position events.
     */
    private var selectedIndex = -1
    /**
     * 0 selects PositionCache.positions and any other value selects TradeCache.getPositionList().
     * It starts at 1 and flips only when tab s0 is tapped while page 0 is already showing. The new
     * value is passed to PositionFragment.setListMode.
     */
    private var listMode = 1
    /**
     * Flips between 0 and 1 when X0 is tapped while page 3 is already showing. Each new value goes
     * to PositionSummaryFragment.setTabIndex.
     */
    private var toggleState = 0
    /**
     * The i7 click sets this to 0 and the S5/R5 click sets it to 1, each before the keypad opens.
     * It is internal, so other classes in the module can read which target was last chosen.
     */
    internal var keyboardTarget = 0

    /**
     * Only read by the f6 click when neither page 4 nor page 5 is showing. 0 opens page 4 with the
     * z1 label, and any other value opens page 5 with the period label.
     */
    private var sortMode = 0

    /**
     * Loaded from UserPrefs in initViews and replaced by setKlinePeriod.
     * CommonUtils.getPeriodLabel turns it into the bracketed V2 label whenever page 5 or a
     * TradeKLineFragment is current.
     */
    private var klinePeriod: KlinePeriodBean? = null
    /**
     * Set to 1, 2 or 3 by the buy (i0), sell (U6) and close (I5) handlers respectively, just
     * before the order price is worked out.
     */
    internal var tradeType = 1
    /**
     * The contract being traded. When it is null, cache lookups use "" keys, initData stops after
     * the account figures, and the order handlers skip their whole exchange?.apply block, so
     * nothing is shown or sent.
     */
    internal var exchange: ExchangeBean? = null
    /**
     * submitOrder sends "B" for 1 and "S" for anything else. Buy sets 1 and sell sets 2. Close
     * sets the opposite of positionDirection, so closing a position held as "B" sends "S".
     */
    private var tradeDirection = 0
    /**
     * 1 when the resolved position's direction is "B", 2 for any other direction, and 0 before any
     * position is seen. It drives positionLabel, positionText, the close direction and which side
     * of the book mode 3 uses for i3.
     */
    private var positionDirection = 0
    /**
     * 1 for buy and sell and 2 for close. submitOrder sends the value unchanged and also copies it
     * into the trade log entry.
     */
    private var openOffset = 0
    /**
     * Reset from orderPriceSetting by initData and onContractItemClick, but only when a quote is
     * cached. It picks which quote value each price view shows and how the handlers derive
     * orderPrice. submitOrder sends "M" with lastPrice for 0, and "L" with orderPrice for every
     * other value.
     */
    internal var priceType = 0
    /**
     * lastPrice, bidPrice and askPrice are overwritten every time a quote is written to the views,
     * so they always match the latest quote shown rather than the one at order time.
     */
    internal var lastPrice = 0.0
    /**
     * Copied from whichever position was resolved last. The no-position branches do not clear it.
     */
    private var positionId = ""
    internal var bidPrice = 0.0
    internal var askPrice = 0.0
    /**
     * Set by the click handlers for every priceType except 0, just before confirming or
     * submitting. In modes 2 and 6 it is only changed when a quote is cached, so a missing quote
     * leaves the value from the previous click.
     */
    private var orderPrice = 0.0
    /**
     * volume minus frozenVolume of the resolved position, and 0.0 when none is held. Example:
     * volume 5 with 2 frozen gives 3.0. The close handler then rejects any entered volume above 3,
     * because it compares against the integer part.
     */
    private var availableVolume = 0.0

    /**
     * Kept in step with v3 wherever the code resets v3: the buffer is cleared with setLength(0),
     * then the same text is appended. volumeBuilder hands out this same buffer.
     */
    private val volumeText = StringBuilder("")
    private val lotsText = StringBuilder("")
    
    /**
     * Set true whenever a position is resolved and false when none is found. It decides whether i3
     * gets a price or the a8 string, and whether actionTrade3001 refreshes i3 at all.
     */
    internal var positionHeld = false
    /**
     * Time of the last immediate refresh in onQuoteUpdate. Delayed refreshes do not update it, so
     * it measures the gap since the last immediate post, not since the last actual redraw.
     */
    private var lastQuoteTime = 0L
    /**
     * Text for the close confirmation: G3 for direction 1, F3 for direction 2, and empty before
     * any position is seen.
     */
    private val positionLabel: String
        get() = when (positionDirection) {
            1 -> getString(R.string.G3)
            2 -> getString(R.string.F3)
            else -> ""
        }

    /**
     * Written to g3. It is the q4 string on its own when no direction is known, and q4 followed by
     * H0 or d3 in brackets for direction 1 or 2.
     */
    private val positionText: String
        get() = when (positionDirection) {
            1 -> "${getString(R.string.q4)}(${getString(R.string.H0)})"
            2 -> "${getString(R.string.q4)}(${getString(R.string.d3)})"
            else -> getString(R.string.q4)
        }

    /**
     * Returns the live buffer, not a copy, so a caller that edits volumeBuilder changes volumeText
     * here too. The next position event or onResume overwrites it.
     */
    val volumeBuilder: StringBuilder get() = volumeText

    val lotsBuilder: StringBuilder get() = lotsText

    /**
     * Gives the same value as the internal positionHeld field, for callers that use a function.
     */
    fun isPositionHeld(): Boolean = positionHeld

    /**
     * Exposes the base class's binding to code outside this class, such as the handler objects
     * given this fragment.
     */
    val viewBinding: FragmentTradeBinding get() = binding

    /**
     * Adds the current contract to the optional list. A main-connection contract is sent by
     * productCode, and any other by contractCode, with the flag sent as 1 or 0. submitOrder calls
     * this only when ContractCache2 does not already list the contract.
     */
    private fun saveOptionalContract() {
        val params = JSONObject().apply {
            put(
                "contractId",
                if (exchange?.isMainConnection == 1) exchange?.productCode else exchange?.contractCode
            )
            put("isMainConnection", if (exchange?.isMainConnection == 1) 1 else 0)
        }
        // Running in lifecycleScope ties the request to the fragment's lifecycle, so it is
        // cancelled rather than touching binding after the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(
                Dispatchers.Main,
                ExchangeRequestCoroutine(fragmentContext, this@TradeFragment, params)
            )
            // Only errorCode 0 counts as success. The cache key is the contract code joined to the
            // flag, e.g. code "X" with isMainConnection 1 gives "X1". OptionalSuccessEvent lets
            // other subscribers refresh their lists.
            if (response.errorCode == 0) {
                ContractCache.getContract(exchange?.contractCode + exchange?.isMainConnection)?.option =
                    true
                EventBus.getDefault().post(OptionalSuccessEvent())
            }
        }
    }

    /**
     * Applies the result of selectPosition. Null clears the held state and resets i3 and g3. A
     * bean copies its id, available volume and direction but leaves i3 alone, so callers such as
     * actionTrade3001 rewrite i3 afterwards.
     */
    private fun updatePosition(bean: Trade3001Bean?) {
        if (bean == null) {
            positionHeld = false
            availableVolume = 0.0
            binding.i3.setText(getString(R.string.a8))
            binding.g3.setText(getString(R.string.q4))
            return
        }

        positionId = bean.positionId
        // Available volume is total minus frozen. For example volume "5" with frozenVolume 2.0
        // gives 3.0.
        availableVolume = bean.volume.toDouble() - bean.frozenVolume
        positionHeld = true
        // Anything other than "B", including an empty direction, counts as direction 2.
        positionDirection = if (bean.direction == "B") 1 else 2
        binding.g3.setText(positionText)
    }

    /**
     * Builds the confirmation popup with the C string and the y8 resource text as button labels.
     * ConfirmDialogHandler gets the popup and this fragment.
     */
    private fun createConfirmPopWindow(): DefaultPopWindow {
        val popup = DefaultPopWindow(fragmentContext)
        popup.setButtonTexts(
            getString(R.string.C),
            CommonUtils.getResourceText(fragmentContext, R.string.y8)
        )
        popup.setListener(ConfirmDialogHandler(popup, this@TradeFragment))
        return popup
    }

    /**
     * BackgroundResetListener runs when the keypad closes, and KeypadInputHandler receives the
     * keypad input. Both are given this fragment.
     */
    private fun createKeyboardPopWindow(): KeyboardEditPopWindow {
        val popup = KeyboardEditPopWindow(fragmentContext)
        popup.setOnDismissListener(BackgroundResetListener(this@TradeFragment))
        popup.listener = KeypadInputHandler(this@TradeFragment)
        return popup
    }

    /**
     * Starts with no data. Items appear only when the P6 click calls setList, and each tap goes to
     * onContractItemClick with the adapter position.
     */
    private fun createContractAdapter(): ExchangeNameAdapter {
        val filterBackendNotFound: ExchangeNameAdapter = ExchangeNameAdapter(null)
        filterBackendNotFound.setOnItemClickListener { adapter, view, position ->
            onContractItemClick(adapter, view, position)
        }
        return filterBackendNotFound
    }

    /**
     * Switches trading to a contract chosen in the optional-contract popup. It closes the popup,
     * looks the contract up in ContractCache, shows its name and quote, sets priceType from
     * orderPriceSetting, resolves any held position, resets the volume to the product's lots,
     * tells FuturesDetailActivity to switch, and refreshes a current PositionFragment.
     */
    private fun onContractItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The popup is dismissed first, so it closes even when the cache lookups below find
        // nothing.
        contractPopWindow.dismiss()
        val selected = contractAdapter.getItem(position)
        // The key joins the code and the flag as text, e.g. "X" and 0 give "X0". A contract
        // missing from ContractCache skips the whole apply block, but the position lookup and
        // activity switch below still run.
        val contract =
            ContractCache.getContract(selected.contractCode + selected.isMainConnection)
        contract?.apply {
            // Contracts with flag 0 show contractName, and the rest show productName followed by
            // the za string.
            if (this.isMainConnection == 0) {
                binding.f3.text = contractName
            } else {
                binding.f3.text = productName + getString(R.string.za)
            }

            // A contract with no cached quote leaves every quote and price view, and priceType,
            // exactly as before.
            val quoteData = QuoteCache.getQuote(contractCode ?: "")?.data
            quoteData?.apply {
                binding.q3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                binding.r3.text = CommonUtils.formatGroupedAdaptive(this.`as1`)
                binding.L2.text = CommonUtils.formatWithScale(this.bp1, this.py)
                binding.M2.text = CommonUtils.formatGroupedAdaptive(this.bs1)
                binding.Z2.text = CommonUtils.formatWithScale(this.lp, this.py)
                binding.a3.text = CommonUtils.formatGroupedAdaptive(this.ts)
                lastPrice = this.lp
                bidPrice = this.bp1
                askPrice = this.ap1
                // priceType is reset to the saved orderPriceSetting on each switch. The branches
                // cover 0, 1, 3, 4, 5 and 6, and any other value leaves j3, P2, u3 and i3
                // unchanged.
                priceType = orderPriceSetting
                when (orderPriceSetting) {
                    0 -> {
                        binding.j3.setText(getString(R.string.x6))
                        binding.P2.text = getString(R.string.x6)
                        binding.u3.text = getString(R.string.x6)
                        if (positionHeld) {
                            binding.i3.text = getString(R.string.x6)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    // Mode 1 shows the last price on the buy view P2, the sell view u3 and, for a
                    // held position, the close view i3, each scaled by py.
                    1 -> {
                        binding.j3.setText(getString(R.string.Za))
                        binding.P2.text = CommonUtils.formatWithScale(this.lp, this.py)
                        binding.u3.text = CommonUtils.formatWithScale(this.lp, this.py)
                        if (positionHeld) {
                            binding.i3.text = CommonUtils.formatWithScale(this.lp, this.py)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    // Mode 3 shows the ask on P2 and the bid on u3. The close view takes the bid
                    // when the position is direction 1 and the ask otherwise, which the close
                    // handler later reads back from i3.
                    3 -> {
                        binding.j3.setText(getString(R.string.i1))
                        binding.P2.text = CommonUtils.formatWithScale(this.ap1, this.py)
                        binding.u3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                        if (positionHeld) {
                            if (positionDirection == 1) {
                                binding.i3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                            } else {
                                binding.i3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                            }
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    // Mode 4 uses the ask price for buy, sell and close alike.
                    4 -> {
                        binding.j3.setText(getString(R.string.k6))
                        binding.P2.text = CommonUtils.formatWithScale(this.ap1, this.py)
                        binding.u3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                        if (positionHeld) {
                            binding.i3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    // Mode 5 uses the bid price for buy, sell and close alike.
                    5 -> {
                        binding.j3.setText(getString(R.string.v))
                        binding.P2.text = CommonUtils.formatWithScale(this.bp1, this.py)
                        binding.u3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                        if (positionHeld) {
                            binding.i3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    // Mode 6 shows the X string on every price view. The handlers compute the real
                    // price from lp and overPrice at click time.
                    6 -> {
                        binding.j3.setText(getString(R.string.X))
                        binding.P2.text = getString(R.string.X)
                        binding.u3.text = getString(R.string.X)
                        if (positionHeld) {
                            binding.i3.text = getString(R.string.X)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }
                }
            }

            // Finds the first cached position with the same contractCode. A match fills the held
            // state and resets v3 and volumeText to the product's lots, and no match clears it.
            val position =
                TradeCache.getPositionList()?.firstOrNull { (it.contractCode == contractCode) }
            if (position != null) {
                positionId = position.positionId
                availableVolume = position.volume.toDouble() - position.frozenVolume
                positionHeld = true
                positionDirection = if (position.direction == "B") 1 else 2
                binding.g3.setText(positionText)
                binding.v3.text =
                    ProductIndexCache.getIndex(productCode ?: "").lots.toString()
                volumeText.setLength(0)
                volumeText.append(
                    "${
                        ProductIndexCache.getIndex(productCode ?: "").lots.toString()
                    }"
                )
                // A held position in mode 0 or 6 gets the label text in i3 rather than the a8
                // string set earlier.
                if (priceType == 0) {
                    binding.i3.setText(getString(R.string.x6))
                } else if (priceType == 6) {
                    binding.i3.setText(getString(R.string.X))
                }
            } else {
                positionHeld = false
                availableVolume = 0.0
                binding.i3.setText(getString(R.string.a8))
                binding.g3.setText(getString(R.string.q4))
            }
        }

        // A second lookup, keyed by the clicked item's own contractCode. It runs even when the
        // contract was not in ContractCache, and its outcome is what remains in positionHeld and
        // the related fields.
        val position =
            TradeCache.getPositionList()?.firstOrNull { (it.contractCode == selected.contractCode) }
        position?.let {
            positionId = it.positionId
            availableVolume = it.volume.toDouble() - it.frozenVolume
            positionHeld = true
            positionDirection = if (it.direction == "B") 1 else 2
            binding.g3.setText(positionText)
        } ?: run {
            positionHeld = false
            availableVolume = 0.0
            binding.i3.setText(getString(R.string.a8))
            binding.g3.setText(getString(R.string.q4))
        }
        // v3 is set from the clicked item's productCode. This runs whether or not a position was
        // found.
        binding.v3.text =
            ProductIndexCache.getIndex(selected.productCode ?: "").lots.toString()

        (activity as FuturesDetailActivity).switchContract(contract)
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
        // default is the position. So this finds the page now showing, and only a PositionFragment
        // there is refreshed.
        val fragment =
            childFragmentManager.findFragmentByTag("f" + binding.A3.currentItem)
        if (fragment is PositionFragment) {
            fragment.refreshData()
        }
    }

    /**
     * Backs A3. The second argument is passed through unchanged.
     */
    private fun createPagerAdapter(): MarketPagerAdapter = MarketPagerAdapter(this@TradeFragment, 6)

    /**
     * Shows the optional contracts in a three-column grid backed by contractAdapter.
     * PopupDismissHandler runs when the popup closes.
     */
    private fun createContractPopWindow(): OrderOptionContractPopWindow {
        val popup = OrderOptionContractPopWindow(fragmentContext)
        popup.binding.O2.setLayoutManager(GridLayoutManager(fragmentContext, 3))
        popup.binding.O2.setAdapter(contractAdapter)
        popup.setOnDismissListener(PopupDismissHandler(this@TradeFragment))
        return popup
    }

    /**
     * The Runnable only calls refreshQuote, so each run reads the cache at run time.
     */
    private fun createQuoteRefresher(): Runnable = Runnable { refreshQuote() }

    /**
     * Redraws the book and last price from the latest cached quote, so a delayed run shows the
     * newest data rather than the update that scheduled it. Only modes 1, 3, 4 and 5 rewrite P2,
     * u3 and i3. Modes 0, 6 and 7 keep their text, and i3 changes only while a position is held.
     */
    private fun refreshQuote() {
        val quoteData = QuoteCache.getQuote(exchange?.contractCode ?: "")?.data
        quoteData?.apply {
            binding.q3.text = CommonUtils.formatWithScale(this.ap1, this.py)
            binding.r3.text = CommonUtils.formatGroupedAdaptive(this.`as1`)
            binding.L2.text = CommonUtils.formatWithScale(this.bp1, this.py)
            binding.M2.text = CommonUtils.formatGroupedAdaptive(this.bs1)
            binding.Z2.text = CommonUtils.formatWithScale(this.lp, this.py)
            binding.a3.text = CommonUtils.formatGroupedAdaptive(this.ts)
            lastPrice = this.lp
            bidPrice = this.bp1
            askPrice = this.ap1
            when (priceType) {
                1 -> {
                    binding.P2.text = CommonUtils.formatWithScale(this.lp, this.py)
                    binding.u3.text = CommonUtils.formatWithScale(this.lp, this.py)
                    if (positionHeld) {
                        binding.i3.text = CommonUtils.formatWithScale(this.lp, this.py)
                    }
                }

                3 -> {
                    binding.P2.text = CommonUtils.formatWithScale(this.ap1, this.py)
                    binding.u3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                    if (positionHeld) {
                        if (positionDirection == 1) {
                            binding.i3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                        } else {
                            binding.i3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                        }
                    }
                }

                4 -> {
                    binding.P2.text = CommonUtils.formatWithScale(this.ap1, this.py)
                    binding.u3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                    if (positionHeld) {
                        binding.i3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                    }
                }

                5 -> {
                    binding.P2.text = CommonUtils.formatWithScale(this.bp1, this.py)
                    binding.u3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                    if (positionHeld) {
                        binding.i3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                    }
                }
            }
        }
    }

    /**
     * With a row selected, returns the raw record at that index from the list listMode picks, not
     * the grouped one, and out of range gives null. Without a selection it searches the grouped
     * list passed in. Example: selectedIndex 2 in mode 0 returns PositionCache.positions[2].
     */
    private fun selectPosition(bean: MutableList<Trade3001Bean>): Trade3001Bean? {
        return if (selectedIndex >= 0) {
            if (listMode == 0) {
                PositionCache.positions.getOrNull(selectedIndex)
            } else {
                TradeCache.getPositionList()?.getOrNull(selectedIndex)
            }
        } else {
            // The first grouped entry for the current contract with non-zero volume wins. If both
            // a "B" and an "S" group exist for that contract, the order of the groups decides
            // which is shown.
            bean.firstOrNull { it.contractCode == exchange?.contractCode && it.volume.toDouble() != 0.0 }
        }
    }

    /**
     * Stores the new contract and re-runs initData if the view exists. When the fragment is not
     * visible, it marks the data as not loaded and skips the pager update; onResume pushes the
     * contract to the pager later.
     */
    fun setExchange(bean: ExchangeBean?) {
        exchange = bean
        if (isViewCreated) {
            initData()
        }
        if (!userVisible) {
            isDataLoaded = false
            return
        }
        pagerAdapter.updateExchange(bean)
    }

    override fun onPageChanged(position: Int) {}

    /**
     * Always stores the period. The V2 label changes only while visible: a DayLineFragment page
     * shows c5, and a TradeKLineFragment page shows the bracketed period label.
     */
    fun setKlinePeriod(period: KlinePeriodBean) {
        klinePeriod = period
        if (userVisible) {
            val fragment =
                childFragmentManager.findFragmentByTag("f" + binding.A3.getCurrentItem())
            if (fragment is DayLineFragment) {
                binding.V2.setText(getString(R.string.c5))
            } else if (fragment is TradeKLineFragment) {
                binding.V2.setText(
                    "(${
                        CommonUtils.getPeriodLabel(
                            fragmentContext,
                            klinePeriod
                        )
                    })"
                )
            }
        }
    }

    /**
     * Applies a tapped row from the position list. It copies the row's id, available volume and
     * direction, shows its contract name, sets v3 to the available volume, retargets a current
     * chart page and the activity, then redraws the quote for that contract under the current
     * priceType. -1 only clears selectedIndex.
     */
    fun onPositionSelected(position: Int) {
        selectedIndex = position
        if (position != -1) {
            if (listMode == 0) {
                val position1 = PositionCache.positions[position]
                // Rows are looked up with flag "0" appended, e.g. code "X" gives "X0", so a
                // main-connection entry is never matched here.
                val contractBean = ContractCache.getContract(position1.contractCode + "0")
                binding.f3.setText(contractBean?.contractName)
                positionId = position1.positionId
                availableVolume = position1.volume.toDouble() - position1.frozenVolume
                positionHeld = true
                positionDirection = if (position1.direction == "B") 1 else 2
                binding.g3.setText(positionText)
                // Unlike the other paths, which use the product's lots, v3 here gets the row's
                // free volume. Example: volume 5 with 2 frozen gives 3 through formatInteger, and
                // volumeText is set to the same text.
                binding.v3.text =
                    CommonUtils.formatInteger(position1.volume.toDouble() - position1.frozenVolume)
                volumeText.setLength(0)
                volumeText.append(
                    "${
                        CommonUtils.formatInteger(position1.volume.toDouble() - position1.frozenVolume)
                    }"
                )
                // Only a current DayLineFragment or TradeKLineFragment page gets the new contract.
                // Other pages are left as they are.
                val fragment =
                    childFragmentManager.findFragmentByTag("f" + binding.A3.currentItem)
                if (fragment is DayLineFragment) {
                    fragment.setExchange(contractBean)
                } else if (fragment is TradeKLineFragment) {
                    fragment.setExchange(contractBean)
                }

                (activity as FuturesDetailActivity).switchContract(contractBean)
            } else {
                // A null row from TradeCache still updates the name and the pages but leaves the
                // held state and volume untouched.
                val position1 = TradeCache.getPositionList()?.get(position)
                val contractBean = ContractCache.getContract(position1?.contractCode + "0")
                binding.f3.setText(contractBean?.contractName)
                position1?.let {
                    positionId = it.positionId
                    availableVolume = it.volume.toDouble() - it.frozenVolume
                    positionHeld = true
                    positionDirection = if (it.direction == "B") 1 else 2
                    binding.g3.setText(positionText)
                    binding.v3.text =
                        CommonUtils.formatInteger(it.volume.toDouble() - it.frozenVolume)
                    volumeText.setLength(0)
                    volumeText.append(
                        "${
                            CommonUtils.formatInteger(it.volume.toDouble() - it.frozenVolume)
                        }"
                    )
                }
                val fragment =
                    childFragmentManager.findFragmentByTag("f" + binding.A3.currentItem)
                if (fragment is DayLineFragment) {
                    fragment.setExchange(contractBean)
                } else if (fragment is TradeKLineFragment) {
                    fragment.setExchange(contractBean)
                }

                (activity as FuturesDetailActivity).switchContract(contractBean)
            }
            // The quote is read for the row's contract, falling back to the current exchange and
            // then to "". It uses the same list that listMode chose above.
            val holdPosition = if (listMode == 0) {
                PositionCache.positions.getOrNull(position)?.contractCode
            } else {
                TradeCache.getPositionList()?.getOrNull(position)?.contractCode
            }
            val contractCode = holdPosition ?: exchange?.contractCode ?: ""
            // updateQuoteBindingFromData writes the book and last price first, and the branches
            // below then set the price views. Unlike initData, this path keeps the current
            // priceType rather than resetting it.
            QuoteCache.getQuote(contractCode)?.data?.let { data ->
                updateQuoteBindingFromData(data)
                val py = data.py
                when (priceType) {
                    0 -> {
                        binding.j3.setText(getString(R.string.x6))
                        binding.P2.text = getString(R.string.x6)
                        binding.u3.text = getString(R.string.x6)
                        if (positionHeld) {
                            binding.i3.text = getString(R.string.x6)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    1 -> {
                        binding.j3.setText(getString(R.string.Za))
                        binding.P2.text = CommonUtils.formatWithScale(data.lp, py)
                        binding.u3.text = CommonUtils.formatWithScale(data.lp, py)
                        if (positionHeld) {
                            binding.i3.text = CommonUtils.formatWithScale(data.lp, py)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    3 -> {
                        binding.j3.setText(getString(R.string.i1))
                        binding.P2.text = CommonUtils.formatWithScale(data.ap1, py)
                        binding.u3.text = CommonUtils.formatWithScale(data.bp1, py)
                        if (positionHeld) {
                            if (positionDirection == 1) {
                                binding.i3.text = CommonUtils.formatWithScale(data.bp1, py)
                            } else {
                                binding.i3.text = CommonUtils.formatWithScale(data.ap1, py)
                            }
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    4 -> {
                        binding.j3.setText(getString(R.string.k6))
                        binding.P2.text = CommonUtils.formatWithScale(data.ap1, py)
                        binding.u3.text = CommonUtils.formatWithScale(data.ap1, py)
                        if (positionHeld) {
                            binding.i3.text = CommonUtils.formatWithScale(data.ap1, py)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    5 -> {
                        binding.j3.setText(getString(R.string.v))
                        binding.P2.text = CommonUtils.formatWithScale(data.bp1, py)
                        binding.u3.text = CommonUtils.formatWithScale(data.bp1, py)
                        if (positionHeld) {
                            binding.i3.text = CommonUtils.formatWithScale(data.bp1, py)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    6 -> {
                        binding.j3.setText(getString(R.string.X))
                        binding.P2.text = getString(R.string.X)
                        binding.u3.text = getString(R.string.X)
                        if (positionHeld) {
                            binding.i3.text = getString(R.string.X)
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }

                    // Mode 7 has no quote-driven price. A held position copies P2's text into i3,
                    // so closing uses the same price as the buy view.
                    7 -> {
                        if (positionHeld) {
                            binding.i3.text = binding.P2.getText().toString()
                        } else {
                            binding.i3.text = getString(R.string.a8)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and sends the order from the state the click handler left behind: contractId,
     * direction, openOffset, priceType, price, the v3 text as volume, and stop-profit/loss
     * settings. It then adds the contract to the optional list if needed and appends a local trade
     * log entry.
     */
    fun submitOrder() {
        confirmPopWindow.dismiss()
        val params = JSONObject()
        params.put("contractId", exchange?.contractId)
        params.put("direction", if (tradeDirection == 1) "B" else "S")
        params.put("openOffset", openOffset)
        // Example: priceType 0 sends "M" with lastPrice, while priceType 6 sends "L" with the
        // orderPrice computed from lp and overPrice.
        params.put("priceType", if (priceType == 0) "M" else "L")
        params.put("userId", UserPrefs.userInfo?.userId)
        params.put("volume", binding.v3.getText().toString())
        params.put("price", if (priceType == 0) lastPrice else orderPrice)
        // When the product enables stop orders, the product's stopLoss and stopProfit are sent
        // with the flag 1. Otherwise all three fields are sent as 0.
        if (ProductIndexCache.getIndex(exchange?.productCode ?: "").stopProfitLossOrder) {
            params.put(
                "stopLossPoint",
                ProductIndexCache.getIndex(exchange?.productCode ?: "").stopLoss
            )
            params.put("stopProfitLoss", 1)
            params.put(
                "stopProfitPoint",
                ProductIndexCache.getIndex(exchange?.productCode ?: "").stopProfit
            )
        } else {
            params.put("stopLossPoint", 0)
            params.put("stopProfitLoss", 0)
            params.put("stopProfitPoint", 0)
        }
        // The request is sent without waiting for a reply. The optional-list check and the log
        // entry below run whatever the outcome.
        WebSocketManager.getInstance().sendRequest("2500", params, "2")
        // The != true test also treats a null list from ContractCache2 as missing, so
        // saveOptionalContract runs in that case as well.
        if (ContractCache2.getOptionalContracts()?.any {
                it.contractCode == exchange?.contractId && it.isMainConnection == exchange?.isMainConnection
            } != true) {
            saveOptionalContract()
        }
        // The constructor gets 3 when the product has stop orders enabled and 2 otherwise.
        val logBean =
            TradeLogBean.LogBean(
                if (ProductIndexCache.getIndex(exchange?.productCode ?: "").stopProfitLossOrder) {
                    3
                } else {
                    2
                }
            )
        logBean.account = UserPrefs.loginName
        logBean.openOffset = openOffset
        // The log stores the x6 string for priceType 0 and the V8 string for every other mode,
        // with tradePrice "0" for mode 0.
        logBean.priceType =
            if (priceType == 0) getString(R.string.x6) else getString(R.string.V8)
        logBean.tradePrice = if (priceType == 0) "0" else orderPrice.toString()
        logBean.direction =
            if (tradeDirection == 1) getString(R.string.Z3) else getString(R.string.I3)
        logBean.exchangeId = exchange?.exchangeId ?: ""
        logBean.contractCode = exchange?.contractCode ?: ""
        logBean.volume = binding.v3.getText().toString()
        // The content is Bb with the stop values when stop orders are on, and H8 otherwise.
        logBean.conditionType = getString(R.string.h1)
        if (ProductIndexCache.getIndex(exchange?.productCode ?: "").stopProfitLossOrder) {
            logBean.content = getString(R.string.Bb)
            logBean.stopLoss =
                ProductIndexCache.getIndex(exchange?.productCode ?: "").stopLoss.toString()
            logBean.stopProfit =
                ProductIndexCache.getIndex(exchange?.productCode ?: "").stopProfit.toString()
        } else {
            logBean.content = getString(R.string.H8)
        }
        logBean.time = DateUtils.getNowTime()
        // The entry is stored under the login name and grouped by today's date from DateUtils.
        TradeLogCache.appendLog(UserPrefs.loginName, TradeLogBean(DateUtils.getToday(), logBean))
    }

    /**
     * Handles each market push. Items without data, or arriving while the fragment is hidden, are
     * dropped. Visible items always reach the pager, but only those for the current contract
     * schedule a redraw here.
     */
    fun onQuoteUpdate(item: MarketWsDataBean) {
        val data = item.data ?: return
        if (!userVisible) {
            return
        }
        pagerAdapter.updateMarketData(item)
        if (data.cd != exchange?.contractCode) {
            return
        }
        // Refresh at most every 200 ms; quicker updates are coalesced into one delayed refresh
        if (System.currentTimeMillis() - lastQuoteTime > 200L) {
            // Trace: an update at t=0 posts at once and records 0. One at 80 ms is delayed to 280.
            // One at 150 ms cancels that and delays to 350, where the latest cached quote is
            // drawn. One at 400 ms is more than 200 ms after 0, so it posts at once.
            lastQuoteTime = System.currentTimeMillis()
            binding.Z2.post(quoteRefresher)
        } else {
            binding.Z2.removeCallbacks(quoteRefresher)
            binding.Z2.postDelayed(quoteRefresher, 200L)
        }
    }

    /**
     * Delivered on the main thread, so it may write views directly. Each account figure is
     * prefixed with ":" and the risk figure also ends with "%".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade2001(event: Trade2001WsEvent?) {
        event?.webSocketBean?.apply {
            binding.U2.text = ":$dynamicEquity"
            binding.Y2.text = ":$availableFund"
            binding.n3.text = ":$riskDegree%"
        }
    }

    /**
     * Uses the event only as a trigger, returning when its bean is null. It rebuilds grouped
     * positions from PositionCache, resolves the one to show, refreshes i3 while a position is
     * held, and finally resets v3 and volumeText to the product's lots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3001(event: Trade3001WsEvent?) {
        event?.webSocketBean ?: return
        // Zero-volume records are dropped and the rest are grouped by contract and direction.
        // Example: two "B" records for X fall into group "X-B", and an "S" record for X goes to
        // "X-S".
        val positions = PositionCache.positions
            .filter { it.volume.toDouble() != 0.0 }
            .groupBy { "${it.contractCode}-${it.direction}" }
            .values.map { list ->
                val volume = list.sumOf { it.volume.toInt() }
                val contractMargin = list.sumOf { it.contractMargin }
                val systemMargin = list.sumOf { it.systemMargin }
                val frozenVolume = list.sumOf { it.frozenVolume }
                // Records whose contract has a cached quote get their profit recomputed from the
                // live last price. This writes gainLossCalculatePrice and positionGainLoss back
                // into each record. Records without a quote keep their stored positionGainLoss.
                val profitLoss = list.sumOf { ct ->
                    val data = QuoteCache.getQuote(ct.contractCode)?.data
                    if (data == null) {
                        ct.positionGainLoss
                    } else {
                        if (ct.direction == "B") {
                            ct.gainLossCalculatePrice = data.lp - ct.tradePrice
                            // Going through toString lets BigDecimal take the shortest decimal
                            // form of each double. Example: lp 0.3 and tradePrice 0.1 give exactly
                            // 0.2, where double subtraction gives 0.19999999999999998. A long at
                            // 100 with lp 105, volume 2 and multiple 10 earns 100.
                            ct.positionGainLoss = data.lp.toString().toBigDecimal()
                                .subtract(ct.tradePrice.toString().toBigDecimal())
                                .multiply(ct.volume.toBigDecimal())
                                .multiply(ct.contractMultiple.toString().toBigDecimal())
                                .toDouble()
                        } else {
                            ct.gainLossCalculatePrice = ct.tradePrice - data.lp
                            // Short positions reverse the subtraction. Entry 100 with lp 105,
                            // volume 2 and multiple 10 gives -100.
                            ct.positionGainLoss = ct.tradePrice.toString().toBigDecimal()
                                .subtract(data.lp.toString().toBigDecimal())
                                .multiply(ct.volume.toBigDecimal())
                                .multiply(ct.contractMultiple.toString().toBigDecimal())
                                .toDouble()
                        }
                        ct.positionGainLoss
                    }
                }
                // Volume-weighted entry price: 1 lot at 100 and 3 lots at 110 give (100 + 330) / 4
                // = 107.5. The division is in double, because the BigDecimal sum is converted
                // before dividing by the Int volume.
                val averagePrice = list.fold(BigDecimal.valueOf(0L)) { bd, ct ->
                    bd.add(
                        ct.tradePrice.toString().toBigDecimal().multiply(ct.volume.toBigDecimal())
                    )
                }.toDouble() / volume
                // Each group becomes whatever updateValues returns when called on the group's
                // first record with the summed figures.
                list.first()
                    .updateValues(
                        volume,
                        contractMargin,
                        profitLoss,
                        averagePrice,
                        frozenVolume,
                        systemMargin
                    )
            }.toMutableList()
        // The grouped list is searched only when no row is selected. Otherwise the indexed raw
        // record is used.
        updatePosition(selectPosition(positions))
        // While a position is held, the book is redrawn and i3 is set for the current mode. Modes
        // 0 and 6 show labels, mode 3 picks bid or ask by direction, and mode 7 copies P2.
        if (positionHeld) {
            QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.let { data ->
                updateQuoteBindingFromData(data)
                val py = data.py
                when (priceType) {
                    0 -> {
                        binding.i3.text = getString(R.string.x6)
                    }

                    1 -> {
                        binding.i3.text = CommonUtils.formatWithScale(data.lp, py)
                    }

                    3 -> {
                        if (positionDirection == 1) {
                            binding.i3.text = CommonUtils.formatWithScale(data.bp1, py)
                        } else {
                            binding.i3.text = CommonUtils.formatWithScale(data.ap1, py)
                        }
                    }
                    4 -> {
                        binding.i3.text = CommonUtils.formatWithScale(data.ap1, py)
                    }
                    5 -> {
                        binding.i3.text = CommonUtils.formatWithScale(data.bp1, py)
                    }
                    6 -> {
                        binding.i3.text = getString(R.string.X)
                    }
                    7 -> {
                        binding.i3.text = binding.P2.getText().toString()
                    }
                }
            }
        }
        // Every position event resets the entered volume to the product's lots, replacing any
        // value typed since.
        binding.v3.text = ProductIndexCache.getIndex(exchange?.productCode ?: "").lots.toString()
        volumeText.setLength(0)
        volumeText.append("${ProductIndexCache.getIndex(exchange?.productCode ?: "").lots.toString()}")
    }

    /**
     * The common redraw of the book and last price, which also keeps lastPrice, bidPrice and
     * askPrice in step. Several other methods repeat these writes inline.
     */
    private fun updateQuoteBindingFromData(data: QuoteBean) {
        binding.q3.text = CommonUtils.formatWithScale(data.ap1, data.py)
        binding.r3.text = CommonUtils.formatGroupedAdaptive(data.`as1`)
        binding.L2.text = CommonUtils.formatWithScale(data.bp1, data.py)
        binding.M2.text = CommonUtils.formatGroupedAdaptive(data.bs1)
        binding.Z2.text = CommonUtils.formatWithScale(data.lp, data.py)
        binding.a3.text = CommonUtils.formatGroupedAdaptive(data.ts)
        lastPrice = data.lp
        bidPrice = data.bp1
        askPrice = data.ap1
    }

    /**
     * Routes every registered click. The tab ids switch A3 pages and restyle the tabs, P6 and O6
     * open contract pickers, i7 and S5/R5 open the keypad, and i0, U6 and I5 start buy, sell and
     * close orders.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The first tap shows page 0 and highlights its tab: drawable W and text color u1 for
            // the selected tab, and color t1 and A0 for the rest. A further tap while page 0 is
            // showing toggles listMode instead.
            R.id.s0 -> {
                if (binding.A3.getCurrentItem() != 0) {
                    binding.A3.setCurrentItem(0)
                    binding.R2.setBackgroundResource(R.drawable.W)
                    binding.W2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                    binding.B3.setBackgroundColor(
                        fragmentContext.getColor(R.color.t1)
                    )
                    binding.T2.setBackgroundColor(
                        fragmentContext.getColor(R.color.t1)
                    )
                    binding.m3.setBackgroundColor(
                        fragmentContext.getColor(R.color.t1)
                    )
                    binding.Q2.setTextColor(fragmentContext.getColor(R.color.u1))
                    binding.X2.setTextColor(fragmentContext.getColor(R.color.u1))
                    binding.W2.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.B3.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.S2.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.e3.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.l3.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.V2.setTextColor(fragmentContext.getColor(R.color.A0))
                } else {
                    // Each toggle swaps between the l2 and c4 labels and passes the new mode to a
                    // current PositionFragment.
                    if (listMode == 0) {
                        listMode = 1
                        binding.X2.setText(getString(R.string.l2))
                    } else {
                        listMode = 0
                        binding.X2.setText(getString(R.string.c4))
                    }
                    val fragment =
                        childFragmentManager.findFragmentByTag("f" + binding.A3.getCurrentItem())
                    if (fragment is PositionFragment) {
                        fragment.setListMode(listMode)
                    }
                }
            }

            // Always moves to page 1 and restyles the tabs. Tapping again does not toggle
            // anything.
            R.id.U2 -> {
                binding.A3.setCurrentItem(1)
                binding.W2.setBackgroundResource(R.drawable.W)
                binding.R2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.B3.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.T2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.m3.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.Q2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.X2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.W2.setTextColor(fragmentContext.getColor(R.color.u1))
                binding.B3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.S2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.e3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.l3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.V2.setTextColor(fragmentContext.getColor(R.color.A0))
            }

            // Always moves to page 2, with the same restyling pattern.
            R.id.a9 -> {
                binding.A3.setCurrentItem(2)
                binding.B3.setBackgroundResource(R.drawable.W)
                binding.R2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.W2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.T2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.m3.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.Q2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.X2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.W2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.B3.setTextColor(fragmentContext.getColor(R.color.u1))
                binding.S2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.e3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.l3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.V2.setTextColor(fragmentContext.getColor(R.color.A0))
            }

            // The first tap shows page 3 and colors both S2 and e3 with u1. A tap while on page 3
            // flips toggleState between 0 and 1, swaps the e3 label between l2 and c4, and passes
            // the state to a current PositionSummaryFragment.
            R.id.X0 -> {
                if (binding.A3.getCurrentItem() != 3) {
                    binding.A3.setCurrentItem(3)
                    binding.T2.setBackgroundResource(R.drawable.W)
                    binding.R2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                    binding.W2.setBackgroundColor(
                        fragmentContext.getColor(R.color.t1)
                    )
                    binding.B3.setBackgroundColor(
                        fragmentContext.getColor(R.color.t1)
                    )
                    binding.m3.setBackgroundColor(
                        fragmentContext.getColor(R.color.t1)
                    )
                    binding.Q2.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.X2.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.W2.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.B3.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.S2.setTextColor(fragmentContext.getColor(R.color.u1))
                    binding.e3.setTextColor(fragmentContext.getColor(R.color.u1))
                    binding.l3.setTextColor(fragmentContext.getColor(R.color.A0))
                    binding.V2.setTextColor(fragmentContext.getColor(R.color.A0))
                } else {
                    if (toggleState == 0) {
                        toggleState = 1
                        binding.e3.setText(getString(R.string.l2))
                    } else {
                        toggleState = 0
                        binding.e3.setText(getString(R.string.c4))
                    }
                    val position =
                        childFragmentManager.findFragmentByTag("f" + binding.A3.getCurrentItem())
                    if (position is PositionSummaryFragment) {
                        position.setTabIndex(toggleState)
                    }
                }
            }

            // Cycles between pages 4 and 5. From 4 it goes to 5 with the bracketed period label,
            // and from 5 it goes back to 4 with the z1 label. From any other page, sortMode picks
            // the target. The tab is highlighted after the page change in every case.
            R.id.f6 -> {
                if (binding.A3.getCurrentItem() == 4) {
                    binding.V2.setText(
                        "(${
                            CommonUtils.getPeriodLabel(
                                fragmentContext,
                                klinePeriod
                            )
                        })"
                    )
                    binding.A3.setCurrentItem(5)
                } else if (binding.A3.getCurrentItem() == 5) {
                    binding.V2.setText(getString(R.string.z1))
                    binding.A3.setCurrentItem(4)
                } else {
                    if (sortMode == 0) {
                        binding.V2.setText(
                            getString(R.string.z1),
                        )
                        binding.A3.setCurrentItem(4)
                    } else {
                        binding.V2.setText(
                            "(${
                                CommonUtils.getPeriodLabel(
                                    fragmentContext,
                                    klinePeriod
                                )
                            })"
                        )
                        binding.A3.setCurrentItem(5)
                    }
                }

                binding.m3.setBackgroundResource(R.drawable.W)
                binding.R2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.W2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.B3.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.T2.setBackgroundColor(fragmentContext.getColor(R.color.t1))
                binding.Q2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.X2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.W2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.B3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.S2.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.e3.setTextColor(fragmentContext.getColor(R.color.A0))
                binding.l3.setTextColor(fragmentContext.getColor(R.color.u1))
                binding.V2.setTextColor(fragmentContext.getColor(R.color.u1))
            }

            // Closes the keypad if open, loads the optional contracts into the grid, shows the
            // contract popup and sets drawable S on p3.
            R.id.P6 -> {
                if (keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.dismiss()
                }
                contractAdapter.setList(ContractCache2.getOptionalContracts())
                contractPopWindow.showPopupWindow()
                binding.p3.setBackgroundResource(R.drawable.S)
            }

            // Closes the contract popup if open, then asks FuturesDetailActivity to show its
            // contract list.
            R.id.O6 -> {
                if (contractPopWindow.isShowing()) {
                    contractPopWindow.dismiss()
                }
                (activity as FuturesDetailActivity).showContractList()
            }

            // Opens the keypad for target 0 with button visibility 1 and the K6 text. If the
            // keypad is already showing, it is not re-shown and k3 gets drawable e instead.
            R.id.i7 -> {
                keyboardTarget = 0
                if (contractPopWindow.isShowing()) {
                    contractPopWindow.dismiss()
                }
                keyboardPopWindow.updateButtonVisibility(1)
                keyboardPopWindow.setContent(getString(R.string.K6))
                if (!keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.showPopupWindow()
                } else {
                    binding.k3.setBackgroundResource((R.drawable.e))
                }
                binding.w3.setBackgroundResource(R.drawable.S)
            }

            // Opens the keypad for target 1 with button visibility 0. The J6 text is formatted
            // with the cached contract's tickSize, which is null when the contract is not cached.
            // If the keypad is already showing, w3 gets drawable e.
            R.id.S5, R.id.R5 -> {
                keyboardTarget = 1
                if (contractPopWindow.isShowing()) {
                    contractPopWindow.dismiss()
                }
                keyboardPopWindow.setContent(
                    getString(
                        R.string.J6,
                        ContractCache.getContract(exchange?.contractCode + exchange?.isMainConnection)?.tickSize
                    )
                )
                keyboardPopWindow.updateButtonVisibility(0)
                if (!keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.showPopupWindow()
                } else {
                    binding.w3.setBackgroundResource((R.drawable.e))
                }

                binding.k3.setBackgroundResource(R.drawable.S)
            }

            // Buy order. It checks j3 and v3, sets the buy direction and openOffset 1, adds any
            // stop values to the message, works out orderPrice for the current priceType, checks
            // mode-7 prices against the tick size, then confirms or submits.
            R.id.i0 -> {
                // Because && binds tighter than ||, this reads as empty, or numeric and equal to
                // zero. Example: "" and "0.0" are rejected with h5, while non-numeric label text
                // such as the x6 string passes.
                if (binding.j3.getText().toString().length == 0 || binding.j3
                        .getText()
                        .toString()
                        .toDoubleOrNull() != null && binding
                        .j3
                        .getText()
                        .toString()
                        .toDouble() == 0.0
                ) {
                    CommonUtils.showToast(getString(R.string.h5))
                    return
                }
                // An empty volume or exactly "0" is rejected with f5 before any order state
                // changes.
                if (binding.v3.getText().length == 0 || binding.v3.getText().toString() == "0") {
                    CommonUtils.showToast(getString(R.string.f5))
                    return
                }
                tradeType = 1
                tradeDirection = 1
                openOffset = 1

                // The stop suffix is only built when the product enables stop orders, and zero
                // values are skipped. Example: stopProfit 20 and stopLoss 0 add just the sb string
                // and ":20" after a comma.
                val builder = StringBuilder()
                ProductIndexCache.getIndex(exchange?.productCode ?: "").apply {
                    if (this.stopProfitLossOrder) {
                        if (this.stopProfit != 0) {
                            builder.append(
                                "," + getString(R.string.sb) + ":${this.stopProfit}"
                            )
                        }
                        if (this.stopLoss != 0) {
                            builder.append(
                                "," + getString(R.string.La) + ":${this.stopLoss}"
                            )
                        }
                    }

                }

                // With no exchange nothing is shown or sent, though tradeType, tradeDirection and
                // openOffset have already changed.
                exchange?.apply {
                    when (priceType) {
                        0 -> {
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${getString(R.string.x6)}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        1 -> {
                            // Modes 1, 3, 4, 5 and 7 take the buy price from P2's text, which the
                            // quote paths fill with last, ask, ask, bid or the text copied there.
                            orderPrice = binding.P2.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        // Mode 2 adds one tick to the bid, rounds to py through formatWithScale
                        // and parses it back. Example: bid 100.0 with tick 0.5 gives 100.5. With
                        // no cached quote, orderPrice keeps its earlier value.
                        2 -> {
                            QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                orderPrice = CommonUtils.formatWithScale(
                                    bp1 + (exchange?.tickSize?.toDouble() ?: 0.0),
                                    py
                                ).toDouble()
                            }
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        3 -> {
                            orderPrice = binding.P2.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        4 -> {
                            orderPrice = binding.P2.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        5 -> {
                            orderPrice = binding.P2.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        // Mode 6 adds tickSize times the product's overPrice to the last price.
                        // Example: lp 100, tick 0.5 and overPrice 3 give 101.5.
                        6 -> {
                            val overPrice =
                                ProductIndexCache.getIndex(productCode ?: "").overPrice
                            QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                orderPrice = lp.toString().toBigDecimal()
                                    .add(
                                        exchange?.tickSize?.toBigDecimal()
                                            ?.multiply(overPrice.toLong().toBigDecimal())
                                    ).toDouble()
                            }
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName,${orderPrice},${getString(R.string.Z3)},${binding.v3.getText()}$builder"
                            )
                        }

                        7 -> {
                            orderPrice = binding.P2.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.Z3)}，${binding.v3.getText()}$builder"
                            )
                        }
                    }
                    // Mode-7 prices must be whole multiples of tickSize. Example: 100.3 with tick
                    // 0.5 leaves 0.3 and is rejected with a message naming the tick size, while
                    // 100.5 leaves 0 and proceeds.
                    if (priceType == 7) {
                        if (orderPrice.toString().toBigDecimal()
                                .remainder(BigDecimal(tickSize)).compareTo(BigDecimal.ZERO) != 0
                        ) {
                            CommonUtils.showToast("${getString(R.string.h5)}${tickSize}${getString(R.string.J0)}")
                            return
                        }
                    }

                    // With orderCancelReverse set, the user confirms first and
                    // ConfirmDialogHandler continues from there. Otherwise the order goes out at
                    // once.
                    if (orderCancelReverse) {
                        confirmPopWindow.showPopupWindow()
                    } else {
                        submitOrder()
                    }
                }
            }

            // Sell order, the mirror of the buy handler. It sets direction 2, takes prices from
            // u3, and moves prices one way or the other below the quote. Its checks and
            // confirmation flow match the buy path.
            R.id.U6 -> {
                if (binding.j3.getText().toString().length == 0 || binding.j3
                        .getText()
                        .toString()
                        .toDoubleOrNull() != null && binding
                        .j3
                        .getText()
                        .toString()
                        .toDouble() == 0.0
                ) {
                    CommonUtils.showToast(getString(R.string.h5))
                    return
                }
                if (binding.v3.getText().length == 0 || binding.v3.getText().toString() == "0") {
                    CommonUtils.showToast(getString(R.string.f5))
                    return
                }
                tradeType = 2
                tradeDirection = 2
                openOffset = 1
                val builder = java.lang.StringBuilder()
                ProductIndexCache.getIndex(exchange?.productCode ?: "").apply {
                    if (this.stopProfitLossOrder) {
                        if (this.stopProfit != 0) {
                            builder.append(
                                "," + getString(R.string.sb) + ":${this.stopProfit}"
                            )
                        }
                        if (this.stopLoss != 0) {
                            builder.append(
                                "," + getString(R.string.La) + ":${this.stopLoss}"
                            )
                        }
                    }

                }

                exchange?.apply {
                    when (priceType) {
                        0 -> {
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${getString(R.string.x6)}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        1 -> {
                            // Modes 1, 3, 4, 5 and 7 take the sell price from u3, which the quote
                            // paths fill with last, bid, ask, bid or leave as entered.
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        // Mode 2 subtracts one tick from the ask. Example: ask 101.0 with tick 0.5
                        // gives 100.5 after rounding to py.
                        2 -> {
                            QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                orderPrice = CommonUtils.formatWithScale(
                                    ap1 - (exchange?.tickSize?.toDouble() ?: 0.0),
                                    py
                                ).toDouble()
                            }
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        3 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        4 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        5 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }

                        // Mode 6 subtracts tickSize times overPrice from the last price. Example:
                        // lp 100, tick 0.5 and overPrice 3 give 98.5.
                        6 -> {
                            val overPrice =
                                ProductIndexCache.getIndex(productCode ?: "").overPrice
                            QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                orderPrice = lp.toString().toBigDecimal()
                                    .subtract(
                                        exchange?.tickSize?.toBigDecimal()?.multiply(
                                            overPrice.toLong().toBigDecimal()
                                        )
                                    ).toDouble()
                            }
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName,${orderPrice},${getString(R.string.I3)},${binding.v3.getText()}$builder"
                            )
                        }

                        7 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${getString(R.string.I3)}，${binding.v3.getText()}$builder"
                            )
                        }
                    }
                    if (priceType == 7) {
                        if (orderPrice.toString().toBigDecimal()
                                .remainder(BigDecimal(tickSize)).compareTo(BigDecimal.ZERO) != 0
                        ) {
                            CommonUtils.showToast("${getString(R.string.h5)}${tickSize}${getString(R.string.J0)}")
                            return
                        }
                    }

                    if (orderCancelReverse) {
                        confirmPopWindow.showPopupWindow()
                    } else {
                        submitOrder()
                    }
                }
                return
            }

            // Close order. Beyond the price and volume checks, the volume may not exceed
            // availableVolume. The trade goes opposite to the held direction with openOffset 2,
            // and the message uses positionLabel with no stop suffix.
            R.id.I5 -> {
                if (binding.j3.getText().toString().length == 0 || binding.j3
                        .getText()
                        .toString()
                        .toDoubleOrNull() != null && binding
                        .j3
                        .getText()
                        .toString()
                        .toDouble() == 0.0
                ) {
                    CommonUtils.showToast(getString(R.string.h5))
                    return
                }
                if (binding.v3.getText().length == 0) {
                    CommonUtils.showToast(getString(R.string.f5))
                    return
                } else if (binding.v3.getText().toString() == "0") {
                    CommonUtils.showToast(getString(R.string.f5))
                    return
                } else if (binding.v3.getText().toString().toInt() > availableVolume.toInt()) {
                    CommonUtils.showToast(getString(R.string.i6))
                    return
                }
                tradeType = 3
                // Closing a direction-1 position sells and closing any other buys. Example: a "B"
                // position gives tradeDirection 2, which submitOrder sends as "S".
                tradeDirection = if (positionDirection == 1) 2 else 1
                openOffset = 2
                exchange?.apply {
                    when (priceType) {
                        0 -> {
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${getString(R.string.x6)}，${positionLabel}，${binding.v3.getText()}"
                            )
                        }

                        1 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${positionLabel}，${binding.v3.getText()}"
                            )
                        }

                        // Close mode 2 prices from the last price, not the book: a direction-1
                        // position subtracts tickSize times overPrice and the other adds it.
                        // Example: lp 100, tick 0.5 and overPrice 2 give 99.0 for a "B" position.
                        2 -> {
                            val overPrice =
                                ProductIndexCache.getIndex(productCode ?: "").overPrice
                            if (positionDirection == 1) {
                                QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                    orderPrice = lp.toString().toBigDecimal()
                                        .subtract(
                                            exchange?.tickSize?.toBigDecimal()?.multiply(
                                                overPrice.toLong().toBigDecimal()
                                            )
                                        )
                                        .toDouble()
                                }
                            } else {
                                QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                    orderPrice = lp.toString().toBigDecimal()
                                        .add(
                                            exchange?.tickSize?.toBigDecimal()?.multiply(
                                                overPrice.toLong().toBigDecimal()
                                            )
                                        )
                                        .toDouble()
                                }
                            }
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName,${orderPrice},${positionLabel},${binding.v3.getText()}"
                            )
                        }

                        // Mode 3 reads i3, which holds the bid for direction-1 positions and the
                        // ask for others. Modes 1, 4, 5 and 7 read u3.
                        3 -> {
                            orderPrice = binding.i3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${positionLabel}，${binding.v3.getText()}"
                            )
                        }

                        4 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${positionLabel}，${binding.v3.getText()}"
                            )
                        }

                        5 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${positionLabel}，${binding.v3.getText()}"
                            )
                        }

                        // Mode 6 uses the same last-price offset rule as mode 2 for closing,
                        // moving against the held direction by tickSize times overPrice.
                        6 -> {
                            val overPrice =
                                ProductIndexCache.getIndex(productCode ?: "").overPrice
                            if (positionDirection == 1) {
                                QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                    orderPrice = lp.toString().toBigDecimal()
                                        .subtract(
                                            exchange?.tickSize?.toBigDecimal()
                                                ?.multiply(overPrice.toLong().toBigDecimal())
                                        )
                                        .toDouble()
                                }
                            } else {
                                QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.apply {
                                    orderPrice = lp.toString().toBigDecimal()
                                        .add(
                                            exchange?.tickSize?.toBigDecimal()
                                                ?.multiply(overPrice.toLong().toBigDecimal())
                                        )
                                        .toDouble()
                                }
                            }
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName,${orderPrice},${positionLabel},${binding.v3.getText()}"
                            )
                        }

                        7 -> {
                            orderPrice = binding.u3.getText().toString().toDouble()
                            confirmPopWindow.setTitleAndMessage(
                                getString(R.string.p8),
                                "$contractName，${orderPrice}，${positionLabel}，${binding.v3.getText()}"
                            )
                        }
                    }
                    if (priceType == 7) {
                        if (orderPrice.toString().toBigDecimal()
                                .remainder(BigDecimal(tickSize)).compareTo(BigDecimal.ZERO) != 0
                        ) {
                            CommonUtils.showToast("${getString(R.string.h5)}${tickSize}${getString(R.string.J0)}")
                            return
                        }
                    }

                    if (orderCancelReverse) {
                        confirmPopWindow.showPopupWindow()
                    } else {
                        submitOrder()
                    }
                }
            }
        }
    }

    /**
     * On each resume it refreshes a current PositionFragment, resets v3 and volumeText to the
     * product's lots, and pushes the stored contract to the pager, which also covers updates
     * skipped by setExchange while hidden.
     */
    override fun onResume() {
        super.onResume()
        (childFragmentManager.findFragmentByTag("f" + binding.A3.getCurrentItem()) as? PositionFragment)?.refreshData()
        binding.v3.text = ProductIndexCache.getIndex(exchange?.productCode ?: "").lots.toString()
        volumeText.setLength(0)
        volumeText.append("${ProductIndexCache.getIndex(exchange?.productCode ?: "").lots.toString()}")
        pagerAdapter.updateExchange(exchange)
    }

    override fun getLayoutId(): Int = layoutId

    /**
     * Fills the whole screen from the caches. It shows the account figures, then, if the contract
     * is cached, its name, the resolved position, the lots as volume, the book, and price views
     * under priceType reset from orderPriceSetting.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The account figures come from the last cached trade push, in the same ":" format as
        // actionTrade2001.
        TradeCache.userTradeWsData?.data?.apply {
            binding.U2.text = ":$dynamicEquity"
            binding.Y2.text = ":$availableFund"
            binding.n3.text = ":$riskDegree%"
        }
        // Everything below is skipped when exchange is null or its code-plus-flag key is not in
        // ContractCache.
        exchange?.let { ctx ->
            ContractCache.getContract(ctx.contractCode + ctx.isMainConnection)?.apply {
                if (this.isMainConnection == 0) {
                    binding.f3.text = contractName
                } else {
                    binding.f3.text = productName + getString(R.string.za)
                }

                // The same grouping and profit recalculation as actionTrade3001, so both entry
                // points resolve the held position from identical figures.
                val positions = PositionCache.positions
                    .filter { it.volume.toDouble() != 0.0 }
                    .groupBy { "${it.contractCode}-${it.direction}" }
                    .values.map { list ->
                        val volume = list.sumOf { it.volume.toInt() }
                        val contractMargin = list.sumOf { it.contractMargin }
                        val systemMargin = list.sumOf { it.systemMargin }
                        val frozenVolume = list.sumOf { it.frozenVolume }
                        val profitLoss = list.sumOf { ct ->
                            val data = QuoteCache.getQuote(ct.contractCode)?.data
                            if (data == null) {
                                ct.positionGainLoss
                            } else {
                                if (ct.direction == "B") {
                                    ct.gainLossCalculatePrice = data.lp - ct.tradePrice
                                    ct.positionGainLoss = data.lp.toString().toBigDecimal()
                                        .subtract(ct.tradePrice.toString().toBigDecimal())
                                        .multiply(ct.volume.toBigDecimal())
                                        .multiply(ct.contractMultiple.toString().toBigDecimal())
                                        .toDouble()
                                } else {
                                    ct.gainLossCalculatePrice = ct.tradePrice - data.lp
                                    ct.positionGainLoss = ct.tradePrice.toString().toBigDecimal()
                                        .subtract(data.lp.toString().toBigDecimal())
                                        .multiply(ct.volume.toBigDecimal())
                                        .multiply(ct.contractMultiple.toString().toBigDecimal())
                                        .toDouble()
                                }
                                ct.positionGainLoss
                            }
                        }
                        val averagePrice = list.fold(BigDecimal.valueOf(0L)) { bd, ct ->
                            bd.add(
                                ct.tradePrice.toString().toBigDecimal()
                                    .multiply(ct.volume.toBigDecimal())
                            )
                        }.toDouble() / volume
                        list.first()
                            .updateValues(
                                volume,
                                contractMargin,
                                profitLoss,
                                averagePrice,
                                frozenVolume,
                                systemMargin
                            )
                    }.toMutableList()
                // Resolving the position before the quote block lets the price branches see the
                // current positionHeld and positionDirection.
                updatePosition(selectPosition(positions))

                binding.v3.text =
                    ProductIndexCache.getIndex(exchange?.productCode ?: "").lots.toString()
                volumeText.setLength(0)
                volumeText.append(
                    "${
                        ProductIndexCache.getIndex(exchange?.productCode ?: "").lots.toString()
                    }"
                )
                // priceType is reset from orderPriceSetting only when a quote is cached. Modes 2
                // and 7 have no branch here, so the price views keep their old text.
                val quoteData =
                    QuoteCache.getQuote(exchange?.contractCode ?: "")?.data
                quoteData?.apply {
                    binding.q3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                    binding.r3.text =
                        CommonUtils.formatGroupedAdaptive(this.`as1`)
                    binding.L2.text = CommonUtils.formatWithScale(this.bp1, this.py)
                    binding.M2.text = CommonUtils.formatGroupedAdaptive(this.bs1)
                    binding.Z2.text = CommonUtils.formatWithScale(this.lp, this.py)
                    binding.a3.text = CommonUtils.formatGroupedAdaptive(this.ts)
                    lastPrice = this.lp
                    bidPrice = this.bp1
                    askPrice = this.ap1
                    priceType = orderPriceSetting
                    when (orderPriceSetting) {
                        0 -> {
                            binding.j3.setText(getString(R.string.x6))
                            binding.P2.text = getString(R.string.x6)
                            binding.u3.text = getString(R.string.x6)
                            if (positionHeld) {
                                binding.i3.text = getString(R.string.x6)
                            } else {
                                binding.i3.text = getString(R.string.a8)
                            }
                        }

                        1 -> {
                            binding.j3.setText(getString(R.string.Za))
                            binding.P2.text = CommonUtils.formatWithScale(this.lp, this.py)
                            binding.u3.text = CommonUtils.formatWithScale(this.lp, this.py)
                            if (positionHeld) {
                                binding.i3.text = CommonUtils.formatWithScale(this.lp, this.py)
                            } else {
                                binding.i3.text = getString(R.string.a8)
                            }
                        }

                        3 -> {
                            binding.j3.setText(getString(R.string.i1))
                            binding.P2.text = CommonUtils.formatWithScale(this.ap1, this.py)
                            binding.u3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                            if (positionHeld) {
                                if (positionDirection == 1) {
                                    binding.i3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                                } else {
                                    binding.i3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                                }
                            } else {
                                binding.i3.text = getString(R.string.a8)
                            }
                        }

                        4 -> {
                            binding.j3.setText(getString(R.string.k6))
                            binding.P2.text = CommonUtils.formatWithScale(this.ap1, this.py)
                            binding.u3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                            if (positionHeld) {
                                binding.i3.text = CommonUtils.formatWithScale(this.ap1, this.py)
                            } else {
                                binding.i3.text = getString(R.string.a8)
                            }
                        }

                        5 -> {
                            binding.j3.setText(getString(R.string.v))
                            binding.P2.text = CommonUtils.formatWithScale(this.bp1, this.py)
                            binding.u3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                            if (positionHeld) {
                                binding.i3.text = CommonUtils.formatWithScale(this.bp1, this.py)
                            } else {
                                binding.i3.text = getString(R.string.a8)
                            }
                        }

                        6 -> {
                            binding.j3.setText(getString(R.string.X))
                            binding.P2.text = getString(R.string.X)
                            binding.u3.text = getString(R.string.X)
                            if (positionHeld) {
                                binding.i3.text = getString(R.string.X)
                            } else {
                                binding.i3.text = getString(R.string.a8)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the pager and the click listeners and loads the saved chart period. This must run
     * before the click handlers or setKlinePeriod use A3 or klinePeriod.
     */
    override fun initViews() {
        (binding.A3.getChildAt(0) as? RecyclerView)?.setOverScrollMode(2)
        // With swiping disabled, pages change only through setCurrentItem in onClick, so the tab
        // highlight always matches the page.
        binding.A3.setUserInputEnabled(false)
        binding.A3.setAdapter(pagerAdapter)
        binding.A3.setCurrentItem(0)
        // ViewPager2 keeps up to five pages on each side of the current one. That covers items 0
        // to 5 used in onClick, so findFragmentByTag can still reach pages that are not showing.
        binding.A3.setOffscreenPageLimit(5)
        binding.R2.setOnClickListener(this)
        binding.W2.setOnClickListener(this)
        binding.B3.setOnClickListener(this)
        binding.T2.setOnClickListener(this)
        binding.m3.setOnClickListener(this)
        binding.p3.setOnClickListener(this)
        binding.o3.setOnClickListener(this)
        binding.w3.setOnClickListener(this)
        binding.k3.setOnClickListener(this)
        binding.N2.setOnClickListener(this)
        binding.s3.setOnClickListener(this)
        binding.h3.setOnClickListener(this)
        binding.j3.setOnClickListener(this)
        // The watcher only acts after each change, keeping the cursor on j3 at the end of the new
        // text.
        binding.j3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // The length of the new text is always a valid position, and a null Editable falls
                // back to 0.
                binding.j3.setSelection(s?.length ?: 0)
            }
        })
        // Restores the last saved chart period so the first bracketed V2 label uses it.
        klinePeriod = UserPrefs.klinePeriod
    }

    /**
     * Passes a refresh request straight to the pager adapter, so its child pages reload.
     */
    fun reloadPages() {
        pagerAdapter.refresh()
    }
}
