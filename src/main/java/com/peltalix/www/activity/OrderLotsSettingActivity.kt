/*
 * A settings screen where the user sets a default lot count for each product, grouped by exchange.
 * Exchanges from ContractCache2 fill the list in N2. Choosing an exchange fills the list in O2
 * with that exchange's products, deep-copied through Gson and deduplicated by productName. Tapping
 * a product's c5 view records its position, loads its cached lots into lotsInput and opens a
 * keyboard popup. The keyboard listener edits lotsInput, writes the number back through
 * ProductIndexCache.put3 and refreshes that row, and onStop saves the cache on a background
 * thread.
 */
package com.peltalix.www.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltalix.www.R
import com.peltalix.www.adapter.ExchangeLotsAdapter
import com.peltalix.www.adapter.ExchangeNameAdapter2
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ActivityOrderLotsSettingBinding
import com.peltalix.www.popwindow.KeyboardEditPopWindow

/**
 * 品种手数设置
 */
class OrderLotsSettingActivity(
    private val layoutRes: Int = R.layout.a_order_lots_setting
) : BaseActivity<ActivityOrderLotsSettingBinding>() {
    /** 当前选中的交易所位置 */
    private var selectedExchangeIndex = 0
    /** 手数编辑 */
    val lotsInput = StringBuilder()
    /**
     * Built on first use, from the product click handler. Its listener keeps the activity so it
     * can reach lotsInput, selectedProductIndex and productAdapter.
     */
    private val keyboardPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            listener = KeyboardLotsListener(this@OrderLotsSettingActivity)
        }
    }

    /**
     * lotsInput is the edit buffer. Each editing callback parses it to Int, stores the result in
     * the selected product's cache entry and refreshes only that row with the c5 payload. The
     * callbacks depend on selectedProductIndex having been set by the item click before the popup
     * is shown.
     */
    private class KeyboardLotsListener(
        private val activity: OrderLotsSettingActivity,
    ) : KeyboardEditPopWindow.KeyboardEditListener {
        override fun dismiss() {
            activity.selectedProductIndex = -1
            activity.productAdapter.notifyItemChanged(activity.selectedProductIndex)
        }

        override fun onToggle() {
        }

        override fun onHalf() {
        }

        override fun onSubmit() {
        }

        /**
         * Digits are accepted only while the buffer is shorter than seven characters, so the
         * number stays within Int range. A lone "0" is cleared before appending, so pressing "0"
         * then "5" gives "5", not "05".
         */
        override fun onDigit(str: String) {
            if (activity.lotsInput.length < 7) {
                if (activity.lotsInput.length == 1) {
                    if (activity.lotsInput.toString().toInt() == 0) {
                        activity.lotsInput.setLength(0)
                    }
                }
                activity.lotsInput.append(str)
                // The product is looked up at the recorded position and keyed in the cache by
                // productCode, with an empty string when productCode is null.
                val productIndex = activity.productAdapter.getItem(activity.selectedProductIndex)
                val index = ProductIndexCache.getIndex(productIndex.productCode ?: "")
                index.lots = activity.lotsInput.toString().toInt()
                ProductIndexCache.put3(productIndex.productCode ?: "", index)
                activity.productAdapter.notifyItemChanged(
                    activity.selectedProductIndex, R.id.c5
                )
            }
        }

        override fun onReset() {
        }

        /**
         * An empty buffer is first seeded with the cached lots, so the step starts from the stored
         * value. For example, cached 3 with an empty buffer becomes "3" and then 4.
         */
        override fun onIncrease() {
            val productIndex = activity.productAdapter.getItem(activity.selectedProductIndex)
            val index = ProductIndexCache.getIndex(productIndex.productCode ?: "")
            if (activity.lotsInput.isEmpty()) {
                activity.lotsInput.append(index.lots)
            }
            if (activity.lotsInput.isNotEmpty()) {
                val number = activity.lotsInput.toString().toInt() + 1
                activity.lotsInput.setLength(0)
                activity.lotsInput.append(number)
            } else {
                activity.lotsInput.append("1")
            }
            index.lots = activity.lotsInput.toString().toInt()
            ProductIndexCache.put3(productIndex.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(
                activity.selectedProductIndex, R.id.c5
            )
        }

        /**
         * Seeded the same way as onIncrease, and the result never goes below 1: 2 becomes 1, 1
         * stays 1, and 0 becomes 1.
         */
        override fun onDecrease() {
            val productIndex = activity.productAdapter.getItem(activity.selectedProductIndex)
            val index = ProductIndexCache.getIndex(productIndex.productCode ?: "")
            if (activity.lotsInput.isEmpty()) {
                activity.lotsInput.append(index.lots)
            }
            if (activity.lotsInput.isNotEmpty()) {
                val number = activity.lotsInput.toString().toInt()
                val finalNumber = if (number > 1) {
                    number - 1
                } else {
                    1
                }
                activity.lotsInput.setLength(0)
                activity.lotsInput.append(finalNumber)
            } else {
                activity.lotsInput.append("0")
            }
            index.lots = activity.lotsInput.toString().toInt()
            ProductIndexCache.put3(productIndex.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(
                activity.selectedProductIndex, R.id.c5
            )
        }

        /**
         * With an empty buffer, the stored lots are reset to 1 and the row is not refreshed.
         * Otherwise the last digit is removed: "25" becomes lots 2, and "7" becomes lots 0.
         */
        override fun onBackspace() {
            val productIndex = activity.productAdapter.getItem(activity.selectedProductIndex)
            val index = ProductIndexCache.getIndex(productIndex.productCode ?: "")
            if (activity.lotsInput.isEmpty()) {
                index.lots = 1
                ProductIndexCache.put3(productIndex.productCode ?: "", index)
                return
            }
            activity.lotsInput.deleteCharAt(activity.lotsInput.length - 1)
            if (activity.lotsInput.isNotEmpty()) {
                index.lots = activity.lotsInput.toString().toInt()
            } else {
                index.lots = 0
            }
            // The buffer is rewritten from index.lots, so an emptied buffer reads "0". The zero
            // rule in onDigit then replaces that "0" when the next digit is pressed.
            activity.lotsInput.setLength(0)
            activity.lotsInput.append(index.lots)
            ProductIndexCache.put3(productIndex.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(
                activity.selectedProductIndex, R.id.c5
            )
        }

        override fun onMax() {
        }

        override fun onConfirm() {
        }

        override fun onCommit() {
        }

        override fun onMin() {
        }

        override fun onFull() {
        }

        override fun onPercent() {
        }

        override fun onClear() {
        }
    }

    /** 品种手数适配器*/
    private val productAdapter: ExchangeLotsAdapter by lazy {
        // Only clicks on the c5 child view are handled.
        ExchangeLotsAdapter(null).apply {
            addChildClickViewIds(
                R.id.c5
            )
            // Order matters here: the position is stored first, then the highlight moves, then
            // lotsInput is seeded from the cached lots before the popup opens. That way, keyboard
            // edits start from the stored value.
            setOnItemChildClickListener { adapter, view, listPosition ->
                // 记录点击位置
                selectedProductIndex = listPosition
                productAdapter.selectedPosition = selectedProductIndex
                // The whole list is redrawn so the old highlight is cleared as well as the new one
                // drawn.
                productAdapter.notifyDataSetChanged()

                val productIndex = productAdapter.getItem(selectedProductIndex)
                val index = ProductIndexCache.getIndex(productIndex.productCode ?: "")
                lotsInput.setLength(0)
                lotsInput.append(index.lots)
                keyboardPopWindow.showPopupWindow() // 显示弹窗
            }
        }
    }
    /** 记录当前点击位置 */
    private var selectedProductIndex = -1

    /** 交易所适配器*/
    private val exchangeAdapter: ExchangeNameAdapter2 by lazy {
        ExchangeNameAdapter2(null).apply {
            // Highlights the chosen exchange and then replaces the product list with that
            // exchange's products.
            setOnItemClickListener { _, _, position ->
                val bean = exchangeAdapter.getItem(position)
                this.selectedPosition = position
                exchangeAdapter.selectedPosition = this.selectedPosition
                exchangeAdapter.notifyDataSetChanged()

                // The contract map is keyed by exchangeCode. A missing map or key ends as an empty
                // list through the elvis fallback below.
                val exchanges = ContractCache2.getAllContractExchanges()
                    ?.get(bean.exchangeCode)
                // 经 JSON 深拷贝，避免改动缓存中的对象
                val deepCopy: MutableList<ExchangeBean> = Gson().fromJson<MutableList<ExchangeBean>?>(
                    Gson().toJsonTree(exchanges),
                    object : TypeToken<List<ExchangeBean>>() {}.type
                ) ?: mutableListOf()
                // 过滤重复
                val unique = deepCopy.distinctBy {
                    // distinctBy keeps the first product for each productName and drops later
                    // ones, even when their productCode differs.
                    it.productName
                }
                // setList replaces the product list, but selectedProductIndex is not reset here.
                productAdapter.setList(unique.toMutableList())
            }
        }
    }

    override fun initData() {
        // Loads the exchange at selectedExchangeIndex, which starts at 0, using the same
        // copy-and-deduplicate steps as the exchange click handler.
        exchangeAdapter.setList(ContractCache2.getAllExchanges())
        exchangeAdapter.selectedPosition = selectedExchangeIndex
        val exchanges = ContractCache2.getAllContractExchanges()
            ?.get(ContractCache2.getAllExchanges()?.get(selectedExchangeIndex)?.exchangeCode)
        val deepCopy: MutableList<ExchangeBean> = Gson().fromJson<MutableList<ExchangeBean>?>(
            Gson().toJsonTree(exchanges),
            object : TypeToken<List<ExchangeBean>>() {}.type
        ) ?: mutableListOf()
        // 过滤重复
        val unique = deepCopy.distinctBy { it.productName }
        productAdapter.setList(unique.toMutableList())
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun initView(savedInstanceState: Bundle?) {
        // N2 holds the exchange list and O2 holds the product list, each laid out vertically.
        bindingView.N2.layoutManager = LinearLayoutManager(this)
        bindingView.O2.layoutManager = LinearLayoutManager(this)
        bindingView.N2.adapter = exchangeAdapter
        bindingView.O2.adapter = productAdapter
    }

    override fun network(type: Int) {
    }

    override fun onStop() {
        super.onStop()
        // The save runs on a new thread so stopping the screen does not wait on it. Edits made
        // while the screen was open are written then.
        Thread { ProductIndexCache.save() }.start()
    }
}
