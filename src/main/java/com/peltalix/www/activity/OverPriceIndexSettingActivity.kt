/*
 * Lets the user set a per-product over-price value, with a list of exchanges beside a list of that
 * exchange's products. Picking an exchange reloads the product list from the contract map, keeping
 * one entry per product name. Tapping a product's T1 view stores that row in selectedPosition,
 * seeds the priceInput buffer with the product's current overPrice and opens the keyboard popup.
 * Each key press then edits the buffer, writes the parsed number into ProductIndexCache and
 * refreshes that row. The cache is written out when the activity stops.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltalix.www.R
import com.peltalix.www.adapter.ExchangeNameAdapter2
import com.peltalix.www.adapter.ExchangeProductAdapter
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.app.getAllContractExchanges
import com.peltalix.www.app.getAllExchanges
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ActivityOverPriceIndexSettingBinding
import com.peltalix.www.popwindow.KeyboardEditPopWindow

class OverPriceIndexSettingActivity(
    private val layoutRes: Int = R.layout.a_over_price_index_setting,
) : BaseActivity<ActivityOverPriceIndexSettingBinding>() {
    /**
     * Exchange whose products initData loads first; with 0 that is the first entry returned by
     * getAllExchanges.
     */
    private var exchangeIndex = 0
    /**
     * Digit buffer shared by the product click handler and the keyboard listener; it holds the
     * text of the value being edited and is parsed with toInt after every change.
     */
    val priceInput = java.lang.StringBuilder("")
    /**
     * Built on first use, from the first product click, with a listener that holds this activity.
     */
    private val keyboardPopWindow by lazy { createKeyboardPopWindow() }

    private fun createKeyboardPopWindow(): KeyboardEditPopWindow {
        return KeyboardEditPopWindow(this).apply {
            listener = KeyboardKeyListener(this@OverPriceIndexSettingActivity)
        }
    }

    /**
     * Product row the keyboard edits, or -1 for none; every key callback passes it to getItem, so
     * a row must be picked before the keyboard is shown.
     */
    private var selectedPosition = -1
    private val exchangeAdapter by lazy { createExchangeAdapter() }

    private val productAdapter by lazy { createProductAdapter() }

    /**
     * Turns keyboard keys into edits of priceInput and of the selected product's overPrice; keys
     * with empty bodies do nothing.
     */
    private class KeyboardKeyListener(
        private val activity: OverPriceIndexSettingActivity
    ) : KeyboardEditPopWindow.KeyboardEditListener {
        /**
         * If the buffer is empty it is first filled with the stored value, then incremented:
         * stored 5 with an empty buffer gives "5", then 6.
         */
        override fun onIncrease() {
            val contractBean =
                activity.productAdapter.getItem(activity.selectedPosition)
            val indexBean = ProductIndexCache.getIndex(contractBean.productCode.orEmpty())
            if (activity.priceInput.isEmpty()) {
                activity.priceInput.append(indexBean.overPrice)
            }
            if (activity.priceInput.isNotEmpty()) {
                val value = activity.priceInput.toString().toInt() + 1
                activity.priceInput.clear()
                activity.priceInput.append(value)
            } else {
                activity.priceInput.append("1")
            }
            indexBean.overPrice = activity.priceInput.toString().toInt()
            ProductIndexCache.putIndex(contractBean.productCode.orEmpty(), indexBean)
            // Refreshes only the selected row, passing R.id.T1 as the change payload.
            activity.productAdapter.notifyItemChanged(activity.selectedPosition, R.id.T1)
        }

        override fun onPercent() {
        }

        /**
         * Same seeding as onIncrease, but the value stops at 0 rather than going negative: "12"
         * becomes 11, "0" stays 0.
         */
        override fun onDecrease() {
            val contractBean = activity.productAdapter.getItem(activity.selectedPosition)
            val indexBean = ProductIndexCache.getIndex(contractBean.productCode.orEmpty())
            if (activity.priceInput.isEmpty()) {
                activity.priceInput.append(indexBean.overPrice)
            }
            if (activity.priceInput.isNotEmpty()) {
                val value = activity.priceInput.toString().toInt()
                val newValue = if (value == 0) 0 else value - 1
                activity.priceInput.clear()
                activity.priceInput.append(newValue)
            } else {
                activity.priceInput.append("0")
            }
            indexBean.overPrice = activity.priceInput.toString().toInt()
            ProductIndexCache.putIndex(contractBean.productCode.orEmpty(), indexBean)
            activity.productAdapter.notifyItemChanged(activity.selectedPosition, R.id.T1)
        }

        /**
         * On an empty buffer the value is set to 2 and nothing is deleted. Otherwise the last
         * digit goes: "15" gives 1, then "" gives 0, and a further press finds the buffer empty
         * and sets 2.
         */
        override fun onBackspace() {
            val contractBean = activity.productAdapter.getItem(activity.selectedPosition)
            val indexBean = ProductIndexCache.getIndex(contractBean.productCode.orEmpty())
            if (activity.priceInput.isEmpty()) {
                indexBean.overPrice = 2
                ProductIndexCache.putIndex(contractBean.productCode.orEmpty(), indexBean)
                activity.productAdapter.notifyItemChanged(activity.selectedPosition, R.id.T1)
                return
            }
            activity.priceInput.deleteCharAt(activity.priceInput.length - 1)
            if (activity.priceInput.isNotEmpty()) {
                indexBean.overPrice = activity.priceInput.toString().toInt()
            } else {
                indexBean.overPrice = 0
            }
            ProductIndexCache.putIndex(contractBean.productCode.orEmpty(), indexBean)
            activity.productAdapter.notifyItemChanged(activity.selectedPosition, R.id.T1)
        }

        /**
         * Clears the activity's selected row when the popup closes.
         */
        override fun dismiss() {
            activity.selectedPosition = -1
            activity.productAdapter.notifyItemChanged(activity.selectedPosition)
        }

        override fun onConfirm() {
        }

        override fun onMin() {
        }

        override fun onCommit() {
        }

        override fun onHalf() {
        }

        override fun onReset() {
        }

        override fun onFull() {
        }

        override fun onMax() {
        }

        override fun onClear() {
        }

        override fun onToggle() {
        }

        /**
         * Appends the digit to the buffer, so typing extends the seeded value rather than
         * replacing it: stored 3, then key 4, gives 34.
         */
        override fun onDigit(str: String) {
            // 最多设置7位
            if (activity.priceInput.length < 7) {
                // 处理0是第一个的情况
                if (activity.priceInput.length == 1) {
                    // A lone "0" is dropped before appending, so "0" then 7 gives "7" and zeros
                    // don't use up the 7-character limit.
                    val value = activity.priceInput.toString()
                    if (value.toInt() == 0) {
                        activity.priceInput.clear()
                    }
                }
                activity.priceInput.append(str)
                val contractBean = activity.productAdapter.getItem(activity.selectedPosition)
                val indexBean = ProductIndexCache.getIndex(contractBean.productCode.orEmpty())
                indexBean.overPrice = activity.priceInput.toString().toInt()
                ProductIndexCache.putIndex(contractBean.productCode.orEmpty(), indexBean)
                activity.productAdapter.notifyItemChanged(activity.selectedPosition, R.id.T1)
            }
        }

        override fun onSubmit() {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createExchangeAdapter(): ExchangeNameAdapter2 {
        // The exchange list starts empty; initData fills it.
        return ExchangeNameAdapter2(null)
            .apply {
                setOnItemClickListener { _, _, position ->
                    val exchangeBean = exchangeAdapter.getItem(position)
                    // Inside apply, this is the exchange adapter, so these lines set the
                    // highlighted exchange, not the activity's selected product row.
                    this.selectedPosition = position
                    exchangeAdapter.selectedPosition = this.selectedPosition
                    exchangeAdapter.notifyDataSetChanged()
                    val allContractExchanges = getAllContractExchanges()
                    val contractList = allContractExchanges?.get(exchangeBean.exchangeCode)
                    // Round-trips the map entry through a Gson JSON tree to get typed ExchangeBean
                    // objects; a missing entry yields null, which orEmpty turns into an empty
                    // list.
                    val contractJson = Gson().toJsonTree(contractList)
                    val contractBeans: List<ExchangeBean>? = Gson().fromJson(
                        contractJson,
                        object : TypeToken<List<ExchangeBean>>() {}.type
                    )
                    // Keeps the first contract for each productName and skips later ones: names A,
                    // B, A give A, B. The set accepts null, so only the first unnamed item
                    // survives.
                    val filterSet = HashSet<String?>()
                    val filterContractBeans = ArrayList<ExchangeBean>()
                    for (item in contractBeans.orEmpty()) {
                        if (filterSet.add(item.productName)) {
                            filterContractBeans.add(item)
                        }
                    }
                    productAdapter.setList(filterContractBeans.toMutableList())
                }
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createProductAdapter(): ExchangeProductAdapter {
        return ExchangeProductAdapter(null)
            .apply {
                addChildClickViewIds(R.id.T1)
                // Tapping a row's T1 view sets the shared selected row in both the activity and
                // the adapter, then redraws every row so the highlight moves.
                setOnItemChildClickListener { _, _, position ->
                    this@OverPriceIndexSettingActivity.selectedPosition = position
                    productAdapter.selectedPosition = this@OverPriceIndexSettingActivity.selectedPosition
                    productAdapter.notifyDataSetChanged()
                    val contractBean = productAdapter.getItem(this@OverPriceIndexSettingActivity.selectedPosition)
                    val indexBean = ProductIndexCache.getIndex(contractBean.productCode.orEmpty())
                    // The buffer is reset to this product's stored value before the keyboard
                    // opens, so keys edit that value and not the previous product's.
                    priceInput.clear()
                    priceInput.append(indexBean.overPrice)
                    keyboardPopWindow.showPopupWindow()
                }
            }
    }

    override fun getLayoutRes(): Int {
        return this.layoutRes
    }

    override fun initData() {
        exchangeAdapter.setList(getAllExchanges())
        exchangeAdapter.selectedPosition = exchangeIndex
        val allContractExchanges = getAllContractExchanges()
        // Same load as an exchange click, for the exchange at exchangeIndex, with the same
        // per-name filtering.
        val contractList = allContractExchanges?.get(getAllExchanges()?.get(exchangeIndex)?.exchangeCode)
        val contractJson = Gson().toJsonTree(contractList)
        val contractBeans: List<ExchangeBean>? = Gson().fromJson(
            contractJson,
            object : TypeToken<List<ExchangeBean>>() {}.type
        )
        val filterSet = HashSet<String?>()
        val filterContractBeans = ArrayList<ExchangeBean>()
        for (item in contractBeans.orEmpty()) {
            if (filterSet.add(item.productName)) {
                filterContractBeans.add(item)
            }
        }
        productAdapter.setList(filterContractBeans.toMutableList())
    }

    override fun initView(savedInstanceState: Bundle?) {
        // N2 shows the exchanges and O2 the products, both as vertical lists.
        bindingView.N2.layoutManager = LinearLayoutManager(this@OverPriceIndexSettingActivity)
        bindingView.O2.layoutManager = LinearLayoutManager(this@OverPriceIndexSettingActivity)
        bindingView.N2.adapter = exchangeAdapter
        bindingView.O2.adapter =
            this@OverPriceIndexSettingActivity.productAdapter
    }

    override fun network(type: Int) {
    }

    override fun onStop() {
        super.onStop()
        // Saves the cache on a new thread so the write doesn't run on the thread calling onStop.
        Thread { ProductIndexCache.save() }.start()
    }
}
