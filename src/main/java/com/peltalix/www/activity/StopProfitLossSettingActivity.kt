/*
 * Lets the user pick an exchange, browse its products with duplicates removed, and edit each
 * product's stop-profit or stop-loss whole number on a pop-up keypad. A click on an exchange
 * reloads the product adapter from ContractCache2. A click on a product's profit or loss cell
 * records the row and mode, seeds inputBuffer from that product's ProductIndexCache entry and
 * opens the keypad. StopProfitInputCallback then edits inputBuffer, writes the parsed number back
 * into the entry with put3 and refreshes the row, so a product click must set selectedRow,
 * stopMode and inputBuffer before any key arrives. The cache is written to storage on a background
 * thread each time the activity stops.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltalix.www.R
import com.peltalix.www.adapter.ExchangeNameAdapter2
import com.peltalix.www.adapter.StopProfitLossAdapter
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.StopProfitLossSettingBinding
import com.peltalix.www.popwindow.KeyboardEditPopWindow

class StopProfitLossSettingActivity constructor(private val layoutRes: Int = R.layout.a_stop_profit_loss_setting) : BaseActivity<StopProfitLossSettingBinding>() {

    /**
     * Read only in initData, to choose which exchange's products load first; it starts at 0, so
     * the first exchange is shown when the screen opens.
     */
    private var selectedPosition = 0  //  选中的交易所 Index

    /**
     * Set by onProductClick and read by every editing key handler to decide whether stopProfit or
     * stopLoss receives the parsed buffer.
     */
    private var stopMode = 0 // 止盈 还是 止损， 0 代表止盈， 1 代表止损

    /**
     * 0 - 7 位实时滚动输入
     */
    val inputBuffer = StringBuilder("")

    /**
     * Created on first use; its listener holds this activity, so key presses edit this activity's
     * buffer and adapters.
     */
    private val keyboardWindow: KeyboardEditPopWindow by lazy { createKeyboardWindow(this) }
    /**
     * Lazy, so the click lambdas built in the companion can refer back to
     * activity.exchangeAdapter; those lambdas only run on a click, after the adapter already
     * exists.
     */
    private val exchangeAdapter: ExchangeNameAdapter2 by lazy { createExchangeAdapter(this) }
    private val productAdapter: StopProfitLossAdapter by lazy { createProductAdapter(this) }

    /**
     * Product row being edited, or -1 for none; the key handlers pass it straight to getItem, so
     * they rely on a product click having set it first.
     */
    private var selectedRow = -1

    /**
     * 绑定布局
     */
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Fills the exchange list from ContractCache2 and highlights the row at selectedPosition.
        exchangeAdapter.setList(ContractCache2.getAllExchanges())
        exchangeAdapter.selectedPosition = selectedPosition

        // 初始化 产品 数据
        // 1.拿到选中的交易所的数据
        // 2.拿到选中的交易所下面的产品列表数据
        val contractProductMap = ContractCache2.getAllContractExchanges()
        // Looks up the product list by the selected exchange's exchangeCode; a missing map, a
        // missing exchange list or a missing entry all give a null productList.
        val productList = contractProductMap?.get(ContractCache2.getAllExchanges()?.get(selectedPosition)?.exchangeCode)
        // Converts through a Gson tree to rebuild the cached list as ExchangeBean objects; a null
        // source ends up as an empty list through the elvis fallback.
        val json = Gson().toJsonTree(productList)
        val products: MutableList<ExchangeBean> = Gson().fromJson<MutableList<ExchangeBean>?>(json, object : TypeToken<MutableList<ExchangeBean>>() {}.type) ?: mutableListOf()
        // 去重
        val distinctList = products.distinctBy { it.productName }.toMutableList()
        // Products that share a productName are shown once, and distinctBy keeps the first
        // occurrence; for example, A, B, A2 with A2 named like A yields A, B.
        productAdapter.setList(distinctList)
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindingView.exchangeRecyclerView.setLayoutManager(LinearLayoutManager(this))
        bindingView.productRecyclerView.setLayoutManager(LinearLayoutManager(this))

        bindingView.exchangeRecyclerView.adapter = exchangeAdapter
        bindingView.productRecyclerView.adapter = productAdapter
    }

    /**
     * The builders and handlers take the activity as a parameter and reach its state only through
     * that reference.
     */
    private companion object {
        fun createKeyboardWindow(activity: StopProfitLossSettingActivity): KeyboardEditPopWindow {
            return KeyboardEditPopWindow(activity).apply {
                listener = StopProfitInputCallback(activity)
            }
        }

        fun createExchangeAdapter(activity: StopProfitLossSettingActivity): ExchangeNameAdapter2 {
            // Clicking an exchange highlights it and replaces the product list with that
            // exchange's products, using the same conversion and duplicate removal as initData.
            return ExchangeNameAdapter2(null).apply {
                setOnItemClickListener { _, _, position ->
                    //  交易所列表 选择
                    val item = activity.exchangeAdapter.getItem(position)

                    selectedPosition = position
                    activity.exchangeAdapter.selectedPosition = selectedPosition
                    // A full refresh redraws both the previously highlighted row and the new one.
                    activity.exchangeAdapter.notifyDataSetChanged()

                    val contractProductMap = ContractCache2.getAllContractExchanges()
                    // Uses the clicked item's exchangeCode directly instead of indexing the
                    // exchange list again.
                    val productList = contractProductMap?.get(item.exchangeCode)
                    val json = Gson().toJsonTree(productList)
                    val temp: MutableList<ExchangeBean> = Gson().fromJson<MutableList<ExchangeBean>?>(json, object : TypeToken<MutableList<ExchangeBean>>() {}.type) ?: mutableListOf()
                    // 去重
                    val distinctList = temp.distinctBy { it.productName }.toMutableList()
                    activity.productAdapter.setList(distinctList)
                }
            }
        }

        fun createProductAdapter(activity: StopProfitLossSettingActivity): StopProfitLossAdapter {
            return StopProfitLossAdapter(null).apply {
                // Only taps on these two cells reach the child-click listener; taps elsewhere on
                // the row do nothing here.
                addChildClickViewIds(R.id.stopProfitItem, R.id.stopLossItem)
                setOnItemChildClickListener { adapter, view, position -> onProductClick(activity, adapter, view, position) }
            }
        }

        /**
         * Both branches run the same steps for their own mode: record the row and mode, highlight
         * that cell, load the product's stored value into inputBuffer and show the keypad. For
         * example, tapping the loss cell of row 3, whose stopLoss is 20, leaves selectedRow 3,
         * stopMode 1 and inputBuffer "20".
         */
        fun onProductClick(activity: StopProfitLossSettingActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            //  产品列表 点击
            activity.selectedRow = position
            when (view.id) {

                R.id.stopProfitItem -> {  // 止盈
                    activity.stopMode = 0
                    activity.productAdapter.setSelectedPosition(activity.selectedRow)
                    activity.productAdapter.setHighlightMode(activity.stopMode)
                    // Redraws every row, so a row highlighted earlier loses its highlight.
                    activity.productAdapter.notifyDataSetChanged()

                    val item = activity.productAdapter.getItem(activity.selectedRow)
                    val index = ProductIndexCache.getIndex(item.productCode ?: "")
                    // The buffer is cleared first so that digits from the previous row never carry
                    // over.
                    activity.inputBuffer.setLength(0) // 重置输入
                    activity.inputBuffer.append(index.stopProfit) // 添加初始默认值
                    activity.keyboardWindow.showPopupWindow()
                }

                R.id.stopLossItem -> {  // 止损
                    activity.stopMode = 1
                    activity.productAdapter.setSelectedPosition(activity.selectedRow)
                    activity.productAdapter.setHighlightMode(activity.stopMode)
                    activity.productAdapter.notifyDataSetChanged()

                    val item = activity.productAdapter.getItem(activity.selectedRow)
                    val index = ProductIndexCache.getIndex(item.productCode ?: "")
                    activity.inputBuffer.setLength(0) // 重置输入
                    activity.inputBuffer.append(index.stopLoss) // 添加初始默认值
                    activity.keyboardWindow.showPopupWindow()
                }
            }
        }
    }

    override fun network(resultCode: Int) {

    }

    override fun onStop() {
        // Every key press has already put its value into ProductIndexCache; save2 runs on a new
        // thread here so that writing to storage does not block the UI thread.
        super.onStop()
        // 在后台线程保存
        Thread { ProductIndexCache.save2() }.start()
    }

    /**
     * Keypad listener in which only backspace, digit, increase, decrease and dismiss do anything.
     * Each editing handler leaves inputBuffer and the stored value of the current mode equal,
     * stores the entry with put3 and refreshes the selected row.
     */
    class StopProfitInputCallback(private val activity: StopProfitLossSettingActivity) : KeyboardEditPopWindow.KeyboardEditListener {
        override fun onMax() {
        }

        override fun onMin() {
        }

        override fun onFull() {
        }

        override fun onClear() {
        }

        override fun onPercent() {
        }

        override fun onHalf() {
        }

        override fun onReset() {
        }

        override fun onSubmit() {
        }

        /**
         * Drops the last digit and stores what remains. For example, "125" becomes "12" and stores
         * 12, while "5" becomes empty, stores 0 and refills the buffer with "0".
         */
        override fun onBackspace() {
            val item = activity.productAdapter.getItem(activity.selectedRow)
            val index = ProductIndexCache.getIndex(item.productCode ?: "")

            // Reached only when the buffer is already empty: the value becomes 1 but the buffer
            // stays empty, and the handler returns without refreshing the row.
            if (activity.inputBuffer.isEmpty()) {
                // 删除完了默认为1
                if (activity.stopMode == 0) {
                    index.stopProfit = 1
                } else {
                    index.stopLoss = 1
                }

                ProductIndexCache.put3(item.productCode ?: "", index)
                return
            }

            activity.inputBuffer.deleteCharAt(activity.inputBuffer.length - 1)
            if (activity.inputBuffer.isNotEmpty()) {
                if (activity.stopMode == 0) {
                    index.stopProfit = (activity.inputBuffer.toString()).toInt()
                } else {
                    index.stopLoss = (activity.inputBuffer.toString()).toInt()
                }
            } else {
                // 没有数字
                if (activity.stopMode == 0) {
                    index.stopProfit = 0
                } else {
                    index.stopLoss = 0
                }
            }

            // Rebuilds the buffer from the stored number so the two match; an emptied buffer
            // therefore shows "0".
            activity.inputBuffer.setLength(0)
            if (activity.stopMode == 0) {
                activity.inputBuffer.append(index.stopProfit)
            } else {
                activity.inputBuffer.append(index.stopLoss)
            }

            ProductIndexCache.put3(item.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(activity.selectedRow, R.id.stopProfitItem)
        }

        override fun onDigit(str: String) {
            // Caps input at 7 digits, so the parsed value stays below 10,000,000 and always fits
            // in an Int.
            if (activity.inputBuffer.length >= 7) return  // 最多7位

            // 当前只有一个 0 时，先清除再追加输入
            if (activity.inputBuffer.length == 1) {
                // A lone "0" is cleared before the new digit is appended, so typing 5 gives "5"
                // rather than "05"; typing 0 again leaves "0".
                if (activity.inputBuffer.toString().toInt() == 0) {
                    activity.inputBuffer.setLength(0)
                }
            }

            // The whole buffer is parsed again after each digit; for example, "12" plus "3" stores
            // 123.
            activity.inputBuffer.append(str)

            val item = activity.productAdapter.getItem(activity.selectedRow)
            val index = ProductIndexCache.getIndex(item.productCode ?: "")
            if (activity.stopMode == 0) {
                index.stopProfit = (activity.inputBuffer.toString()).toInt()
            } else {
                index.stopLoss = (activity.inputBuffer.toString()).toInt()
            }

            ProductIndexCache.put3(item.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(activity.selectedRow, R.id.stopProfitItem)
        }

        override fun onCommit() {
        }

        override fun dismiss() {
            // Leaves no row marked as being edited once the keypad closes.
            activity.selectedRow = -1
            activity.productAdapter.notifyItemChanged(activity.selectedRow)
        }

        /**
         * An empty buffer is first seeded from the stored value, then the number is raised by one
         * and stored; for example, "9" becomes "10". This path is not bound by the 7-digit cap, so
         * 9999999 becomes 10000000, after which onDigit rejects further digits.
         */
        override fun onIncrease() {
            val item = activity.productAdapter.getItem(activity.selectedRow)
            val index = ProductIndexCache.getIndex(item.productCode ?: "")
            if (activity.inputBuffer.isEmpty()) {
                if (activity.stopMode == 0) {
                    activity.inputBuffer.append(index.stopProfit) // 添加初始默认值
                } else {
                    activity.inputBuffer.append(index.stopLoss) // 添加初始默认值
                }
            }

            if (activity.inputBuffer.isNotEmpty()) {
                val content = activity.inputBuffer.toString()
                val num = content.toInt() + 1

                activity.inputBuffer.setLength(0) // 重置输入

                activity.inputBuffer.append(num)
            } else {
                activity.inputBuffer.append("1")
            }

            if (activity.stopMode == 0) {
                index.stopProfit = (activity.inputBuffer.toString()).toInt()
            } else {
                index.stopLoss = (activity.inputBuffer.toString()).toInt()
            }
            ProductIndexCache.put3(item.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(activity.selectedRow, R.id.stopProfitItem)
        }

        /**
         * Seeds an empty buffer the same way as onIncrease, then lowers the number by one; for
         * example, "1" becomes "0".
         */
        override fun onDecrease() {
            val item = activity.productAdapter.getItem(activity.selectedRow)
            val index = ProductIndexCache.getIndex(item.productCode ?: "")
            if (activity.inputBuffer.isEmpty()) {
                if (activity.stopMode == 0) {
                    activity.inputBuffer.append(index.stopProfit) // 添加初始默认值
                } else {
                    activity.inputBuffer.append(index.stopLoss) // 添加初始默认值
                }
            }

            if (activity.inputBuffer.isNotEmpty()) {
                val content = activity.inputBuffer.toString()
                var num = content.toInt()

                // Clamps at 0 so the stored value never goes negative; "0" stays "0".
                num = if (num <= 0) {
                    0
                } else {
                    num - 1
                }

                activity.inputBuffer.setLength(0) // 重置输入
                activity.inputBuffer.append(num)
            } else {
                activity.inputBuffer.append("0")
            }

            if (activity.stopMode == 0) {
                index.stopProfit = (activity.inputBuffer.toString()).toInt()
            } else {
                index.stopLoss = (activity.inputBuffer.toString()).toInt()
            }
            ProductIndexCache.put3(item.productCode ?: "", index)
            activity.productAdapter.notifyItemChanged(activity.selectedRow, R.id.stopProfitItem)
        }

        override fun onConfirm() {
        }

        override fun onToggle() {
        }
    }
}
