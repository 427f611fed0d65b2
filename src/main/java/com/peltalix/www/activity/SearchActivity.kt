/*
 * Runs a contract search screen. The list starts with every contract whose isMainConnection is 0,
 * and each text change or filter-button toggle rebuilds a source list from ContractCache2 and
 * narrows it by the typed query through filterContracts. A row tap looks up the full contract in
 * ContractCache and, depending on the "type" extra read in initView, either opens the detail
 * screen or returns the contract to the caller. The child view R.id.Q toggles the contract's
 * optional state through a background request; on success it updates the bean and the cache,
 * refreshes the row and posts OptionalSuccessEvent.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.github.promeg.pinyinhelper.Pinyin
import com.peltalix.www.R
import com.peltalix.www.adapter.ExchangeAdapter
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ActivitySearchBinding
import com.peltalix.www.event.OptionalSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

class SearchActivity(private val layoutRes: Int = R.layout.a_search) :
    BaseActivity<ActivitySearchBinding>(), View.OnClickListener {
    override fun getLayoutRes() = layoutRes

    /**
     * Holds the current filtered results; filterContracts clears and refills it, then hands it to
     * the adapter, so it always mirrors what is displayed.
     */
    private var list: MutableList<ExchangeBean> = ArrayList()
    /**
     * Set from the intent in initView. A value of 0 opens FuturesDetailActivity, 2 finishes with
     * result code 333, and any other value finishes with result code 222 plus a "type" of 3.
     */
    private var type = 0
    /**
     * Each of these two flags selects, together with the other, which ContractCache2 list the
     * search runs over; onClick flips them.
     */
    var mainFilterOn = false
    var optionFilterOn = false

    /**
     * Built on first access, which is when initView attaches it to the RecyclerView. Its click
     * handlers read type and the filter state at click time, not at creation.
     */
    private val adapter: ExchangeAdapter by lazy {
        ExchangeAdapter(null).apply {
            addChildClickViewIds(R.id.Q)
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // The cache key is contractCode concatenated with isMainConnection, so code "X"
                // with isMainConnection 0 is looked up as "X0". If no cached contract exists, the
                // tap does nothing.
                val beanT = ContractCache.getContract(item.contractCode + item.isMainConnection)
                if (beanT != null) {
                    if (type == 0) {
                        val bundle = Bundle().apply {
                            putParcelable("bean", beanT)
                            putInt("type", 3)
                        }
                        this@SearchActivity.baseStartActivity(FuturesDetailActivity::class.java, bundle, true)
                    } else if (type == 2) {
                        val intent = Intent().apply { putExtra("bean", beanT as Serializable) }
                        this@SearchActivity.setResult(333, intent)
                        this@SearchActivity.finish()
                    } else {
                        val intent = Intent().apply {
                            putExtra("bean", beanT as Serializable)
                            putExtra("type", 3)
                        }
                        this@SearchActivity.setResult(222, intent)
                        this@SearchActivity.finish()
                    }
                }
            }
            // Decides between removing and adding by the cached contract's isOption flag, not by
            // the row bean's flag, so the cache is the source of truth for the toggle.
            setOnItemChildClickListener { _, _, position ->
                // 添加自选，取消自选
                val beanT = adapter.getItem(position)
                val bean = ContractCache.getContract(beanT.contractCode + beanT.isMainConnection)
                if (bean != null) {
                    if (bean.isOption == true) {
                        removeOptionContract(adapter, beanT, position)
                    } else {
                        addOptionContract(adapter, beanT, position)
                    }
                }
            }
        }
    }

    /**
     * If any character of str is Chinese, an item matches when its name contains the query or its
     * exchangeCode contains the lowercased query. Otherwise the query is matched against the
     * pinyin initials of the name, or against contractCode with spaces removed. A null list yields
     * an empty display, and an empty query keeps every item because contains("") is true.
     */
    fun filterContracts(str: String, list: List<ExchangeBean>?) {
        var isChinese = false
        // 检查字符串是否含有中文字符
        for (i in 0 until str.length) {
            if (Pinyin.isChinese(str[i])) {
                isChinese = true
            }
        }
        this.list.clear()
        if (list != null) {
            this.list.addAll(
                list.filter {
                    if (isChinese) {
                        ((it.contractName?.lowercase(Locale.getDefault())
                            ?.contains(str.lowercase(Locale.getDefault())) == true) || it.exchangeCode.toString()
                            .contains(str.lowercase(Locale.getDefault())))
                    } else {
                        // 合约名称各字拼音首字母
                        var pinyin = ""
                        it.contractName?.let { name ->
                            for (ch in name) {
                                pinyin += Pinyin.toPinyin(ch)?.firstOrNull()?.toString()?.lowercase(Locale.ROOT)
                            }
                        }
                        (pinyin.contains(str.lowercase(Locale.ROOT)) || it.contractCode.toString()
                            .replace(" ", "").lowercase(Locale.ROOT)
                            .contains(str.replace(" ", "").lowercase(Locale.ROOT)))
                    }
                },
            )
        }
        adapter.setList(this.list)
    }

    override fun initData() {
        // Shows the unfiltered starting list. The let runs even when getAllContracts returns null,
        // passing null to setList.
        ContractCache2.getAllContracts()?.filter { it.isMainConnection == 0 }?.toMutableList().let {
            adapter.setList(it)
        }

        getBindingView().M2.imeOptions = EditorInfo.IME_ACTION_DONE
        getBindingView().M2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Rebuilds the source list from the current filter flags on every edit, then filters
            // it by the whole current text. This is the same selection used in both onClick
            // branches, and all three copies must stay in step.
            override fun afterTextChanged(s: Editable?) {
                val listTemp: MutableList<ExchangeBean>? = when {
                    // With both flags on, the source is the optional contracts restricted to
                    // isMain 1. With only mainFilterOn, it is all optional contracts. With only
                    // optionFilterOn, it is getMainContracts, which is used without a null check.
                    // With neither flag on, it is every contract. Every branch keeps only
                    // isMainConnection 0.
                    mainFilterOn && optionFilterOn -> {
                        val temp = ContractCache2.getOptionalContracts()
                        temp?.filter {
                            it.isMain == 1 && it.isMainConnection == 0
                        }?.toMutableList()
                    }

                    mainFilterOn -> {
                        val temp = ContractCache2.getOptionalContracts()
                        temp?.filter {
                            it.isMainConnection == 0
                        }?.toMutableList()
                    }

                    optionFilterOn -> {
                        ContractCache2.getMainContracts().filter {
                            it.isMainConnection == 0
                        }.toMutableList()
                    }

                    else -> {
                        val temp = ContractCache2.getAllContracts()
                        temp?.filter {
                            it.isMainConnection == 0
                        }?.toMutableList()
                    }
                }
                filterContracts(s.toString(), listTemp)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before any row click, because the item click listener branches on type. It
        // defaults to 0, which opens the detail screen, when the extra is absent.
        type = intentExtras.getInt("type", 0)
        getBindingView().P2.layoutManager = LinearLayoutManager(this)
        getBindingView().P2.adapter = adapter
        getBindingView().O2.setOnClickListener(this)
        getBindingView().N2.setOnClickListener(this)
    }

    override fun network(type: Int) {
    }

    override fun onClick(v: View) {
        // Each branch flips its flag and recolors its button (l1 when on, t1 when off). It then
        // reruns the search with the text already in M2, so the list reflects the new filter
        // without further typing.
        when (v.id) {
            R.id.u5 -> {
                if (mainFilterOn) {
                    mainFilterOn = false
                    getBindingView().O2.setBackgroundResource(R.color.t1)
                } else {
                    mainFilterOn = true
                    getBindingView().O2.setBackgroundResource(R.color.l1)
                }
                val listTemp: MutableList<ExchangeBean>? = when {
                    mainFilterOn && optionFilterOn -> {
                        val temp = ContractCache2.getOptionalContracts()
                        temp?.filter {
                            it.isMain == 1 && it.isMainConnection == 0
                        }?.toMutableList()
                    }

                    mainFilterOn -> {
                        val temp = ContractCache2.getOptionalContracts()
                        temp?.filter {
                            it.isMainConnection == 0
                        }?.toMutableList()
                    }

                    optionFilterOn -> {
                        ContractCache2.getMainContracts().filter {
                            it.isMainConnection == 0
                        }.toMutableList()
                    }

                    else -> {
                        val temp = ContractCache2.getAllContracts()
                        temp?.filter {
                            it.isMainConnection == 0
                        }?.toMutableList()
                    }
                }
                filterContracts(getBindingView().M2.text.toString(), listTemp)
            }

            R.id.e5 -> {
                if (optionFilterOn) {
                    optionFilterOn = false
                    getBindingView().N2.setBackgroundResource(R.color.t1)
                } else {
                    optionFilterOn = true
                    getBindingView().N2.setBackgroundResource(R.color.l1)
                }
                val listTemp: MutableList<ExchangeBean>? = when {
                    mainFilterOn && optionFilterOn -> {
                        val temp = ContractCache2.getOptionalContracts()
                        temp?.filter {
                            it.isMain == 1 && it.isMainConnection == 0
                        }?.toMutableList()
                    }

                    mainFilterOn -> {
                        val temp = ContractCache2.getOptionalContracts()
                        temp?.filter {
                            it.isMainConnection == 0
                        }?.toMutableList()
                    }

                    optionFilterOn -> {
                        ContractCache2.getMainContracts().filter {
                            it.isMainConnection == 0
                        }.toMutableList()
                    }

                    else -> {
                        val temp = ContractCache2.getAllContracts()
                        temp?.filter {
                            it.isMainConnection == 0
                        }?.toMutableList()
                    }
                }
                filterContracts(getBindingView().M2.text.toString(), listTemp)
            }
        }
    }

    /**
     * The request id is productCode for main-connection entries and contractCode otherwise, and
     * isMainConnection is sent alongside it. The request runs on IO. A nonzero errorCode shows the
     * message on Main and leaves all state unchanged.
     */
    private fun addOptionContract(adapter: ExchangeAdapter, bean: ExchangeBean, position: Int) {
        val data = JSONObject()
        data["contractId"] = if (bean.isMainConnection == 1) {
            bean.productCode
        } else {
            bean.contractCode
        }
        data["isMainConnection"] = bean.isMainConnection
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(
                Dispatchers.IO,
                ExchangeRequestCoroutine(
                    context = this@SearchActivity,
                    activity = this@SearchActivity, param = data,
                ),
            )
            if (result.errorCode != 0) {
                withContext(Dispatchers.Main, ShowResultMessage(result = result))
            } else {
                // Both the row bean and the cached contract are marked optional, because the child
                // click listener reads the cached copy to choose the next action. The key is built
                // the same way as in the lookups.
                bean.isOption = true
                ContractCache.getContract(bean.contractCode + bean.isMainConnection.toString())?.isOption = true
                // The row refresh runs on Main because adapter updates must happen on the UI
                // thread. The event is posted afterwards so other screens can reload their
                // optional lists.
                withContext(
                    Dispatchers.Main,
                    ContractChangedNotifier(
                        bean = bean, activity = this@SearchActivity,
                        adapter = adapter, position = position,
                    ),
                )
                EventBus.getDefault().post(OptionalSuccessEvent())
            }
        }
    }

    /**
     * Unlike addOptionContract, this sends only contractId. It uses the same
     * productCode/contractCode choice.
     */
    private fun removeOptionContract(adapter: ExchangeAdapter, bean: ExchangeBean, position: Int) {
        val data = JSONObject()
        data["contractId"] = if (bean.isMainConnection == 1) {
            bean.productCode
        } else {
            bean.contractCode
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(
                Dispatchers.IO,
                FetchExchange(
                    context = this@SearchActivity,
                    activity = this@SearchActivity, params = data,
                ),
            )
            if (result.errorCode != 0) {
                withContext(Dispatchers.Main, ShowResultMessage(result = result))
            } else {
                // On success the row bean itself is put into ContractCache under the usual key,
                // replacing the cached object rather than mutating it. Later lookups therefore
                // return this bean with isOption false.
                bean.isOption = false
                ContractCache.putContract(
                    bean.contractCode + bean.isMainConnection.toString(),
                    bean,
                )
                withContext(
                    Dispatchers.Main,
                    ContractStateNotifier(
                        bean = bean, activity = this@SearchActivity,
                        adapter = adapter, position = position,
                    ),
                )
                EventBus.getDefault().post(OptionalSuccessEvent())
            }
        }
    }
}
