/*
 * Builds a screen that shows each exchange as a collapsible section. Each section has a horizontal
 * product filter and a three-column grid of contracts, and tapping a contract adds it to or
 * removes it from the optional list. Sections are inflated once in initView from ContractCache2,
 * and header taps and the M2 button change their visibility. A contract tap checks ContractCache
 * to choose enableOption or disableOption. Both send a request on the IO dispatcher, update the
 * item's isOption flag and the cache, refresh the grid row on the main thread and post an
 * OptionalSuccessEvent over EventBus.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltalix.www.R
import com.peltalix.www.adapter.ContractAdapter
import com.peltalix.www.adapter.NameSelectAdapter
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.NameSelectBean
import com.peltalix.www.databinding.ExchangeSectionBinding
import com.peltalix.www.databinding.OptionalContractManagerBinding
import com.peltalix.www.event.OptionalSuccessEvent
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class OptionalContractManagerActivity(private val layoutRes: Int = R.layout.a_optional_cantract_manage) : BaseActivity<OptionalContractManagerBinding>() {
    /**
     * Returns the constructor argument, which defaults to the contract manager layout.
     */
    override fun getLayoutRes() = layoutRes


    /**
     * Expand-all state, flipped only by toggleAll; single-section toggles leave it as it is.
     */
    private var expanded = false

    override fun initData() { }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {

        // ⭐ 绑定点击事件
        bindingView.M2.setOnClickListener { button ->
            toggleAll(this,button)
        }

        // If getAllExchanges returns null, the safe call skips the loop and no sections are added.
        val exchanges=ContractCache2.getAllExchanges()
        // ⭐ 添加过程

        exchanges?.forEachIndexed { index, exchangeBean ->
            val sectionBinding: ExchangeSectionBinding by lazy {
                // The lazy delegate inflates on first access, at the name assignment below, with
                // no parent so that the root can be added to O2 afterwards.
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_optional_contract_manager, null, false)
            }

            sectionBinding.O2.text=exchangeBean.exchangeName
            sectionBinding.P2.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            sectionBinding.L2.layoutManager = GridLayoutManager(this, 3)
            val allContractCodes=ContractCache2.getAllContractExchanges()
            // beans is the raw contract list stored under this exchange's code; the "all" filter
            // entry reloads from it later.
            val beans=allContractCodes?.get(exchangeBean.exchangeCode)

            val array=Gson().toJsonTree(beans)
            // Round-tripping through a Gson JSON tree builds new ExchangeBean objects, so the grid
            // does not hold the cached instances; a null result becomes an empty list.
            val allContractList: MutableList<ExchangeBean> = Gson().fromJson<MutableList<ExchangeBean>?>(array, ExchangeListTypeToken().type) ?: mutableListOf()

            // one entry per product name, keeping the first contract of each product
            val contracts = allContractList.distinctBy { it.productName }.toMutableList()

            val nameSelectList= contracts.map {
                NameSelectBean(it.productName,it.productCode,false)
            }.toMutableList()

            // Index 0 is the preselected "all" entry with an empty code, so product i of contracts
            // sits at filter index i+1; for example, three products give four filter entries.
            nameSelectList.add(0,NameSelectBean(getString(R.string.E4),"",true))
            val nameSelectAdapter=NameSelectAdapter(nameSelectList)
            val contractAdapter= ContractAdapter(allContractList)

            sectionBinding.P2.adapter=nameSelectAdapter
            sectionBinding.L2.adapter=contractAdapter
            nameSelectAdapter.setOnItemClickListener{ba,v,po->

                val _nameSelectList= nameSelectAdapter.data
                // Marks only the tapped entry as selected. Position 0 reloads the exchange's full
                // list from beans. Any other position looks up contracts by that product code, and
                // if none are found the grid keeps its current list.
                val select=_nameSelectList[po]
                _nameSelectList.forEachIndexed { index, nameSelectBean ->
                    nameSelectBean.select=(index==po)
                }
                nameSelectAdapter.notifyDataSetChanged()
                if (po==0){
                    // A fresh copy is built on every tap, so earlier changes to grid items are not
                    // carried over.
                    val _array=Gson().toJsonTree(beans)
                    val _allContractList= Gson().fromJson<MutableList<ExchangeBean>>(_array, object :
                        TypeToken<MutableList<ExchangeBean>>(){}.type)

                    contractAdapter.setList(_allContractList)
                }else{
                    val codes=ContractCache2.getAllContractCodes()
                    val _beans=codes?.get(select.code)
                    _beans?.let {
                        val _array=Gson().toJsonTree(it)
                         val _allContractList= Gson().fromJson<MutableList<ExchangeBean>>(_array, object :
                            TypeToken<MutableList<ExchangeBean>>(){}.type)

                        contractAdapter.setList(_allContractList)
                    }
                }
            }


            contractAdapter.setOnItemClickListener { _, view, position ->

                val item= contractAdapter.getItem(position)
                // The cache key is the contract code with isMainConnection appended; for example,
                // code "C" with flag 0 gives "C0". A missing cache entry falls through to
                // enableOption, so an uncached contract is treated as not yet added.
                val breed=ContractCache.getContract(item.contractCode+item.isMainConnection)
                if (breed?.isOption==true) {
                    disableOption(contractAdapter, item, position)
                }
                else{
                    enableOption(contractAdapter, item, position)
                }
            }

            sectionBinding.N2.setOnClickListener { header->
                toggleSection(sectionBinding,header)

            }

            // N2 is the section root. setSectionsExpanded expects each child of O2 to be a
            // LinearLayout whose first child is the header RelativeLayout and whose second child
            // is the content LinearLayout.
            bindingView.O2.addView(sectionBinding.N2)
        }





    }

    override fun network(methodFlag: Int) { }



    // --------------------------------------------------------
    // 全展开或全收起
    // --------------------------------------------------------
    private fun toggleAll(activity: OptionalContractManagerActivity, button: View) {
        // Inverts expanded and applies the new state to every section.
        if (expanded) {
             expanded = false
            setSectionsExpanded(false)
        } else {
            expanded = true
            setSectionsExpanded(true)
        }
    }

    // --------------------------------------------------------
    // 控制所有 section 展开/收起
    // --------------------------------------------------------
    private fun setSectionsExpanded(isExpand: Boolean) {
        // Each pass also sets the screen-level N2 arrow, so it ends up matching the requested
        // state; with no sections it is left unchanged.
        for (i in 0 until bindingView.O2.childCount) {

            val sectionView = bindingView.O2.getChildAt(i) as LinearLayout
            val header = sectionView.getChildAt(0) as RelativeLayout
            val content = sectionView.getChildAt(1) as LinearLayout
            val arrow = header.findViewById<ImageView>(R.id.d3)

            if (isExpand) {
                content.visibility = View.VISIBLE
                arrow.setImageResource(R.drawable.A0)
                bindingView.N2.setImageResource(R.drawable.A0)
            } else {
                content.visibility = View.GONE
                arrow.setImageResource(R.drawable.C0)
                bindingView.N2.setImageResource(R.drawable.C0)
            }
        }
    }

    // --------------------------------------------------------
    // 单个 section 展开逻辑
    // --------------------------------------------------------
    private fun toggleSection(binding: ExchangeSectionBinding,v:View) {
        // Q2 is the section content and M2 its arrow. GONE content opens, and any other visibility
        // closes.
        if (binding.Q2.visibility==View.GONE) {
            binding.Q2.visibility=View.VISIBLE
            binding.M2.setImageResource(R.drawable.A0)
        } else {
            binding.Q2.visibility=View.GONE
            binding.M2.setImageResource(R.drawable.C0)
        }
    }

    // --------------------------------------------------------
    // 添加合约
    // --------------------------------------------------------

    private fun enableOption(adapter: ContractAdapter, item: ExchangeBean, position: Int) {
        showProgressDialog()
        val json= JSONObject()
        // For a main-connection item (isMainConnection == 1) the product code is sent as
        // contractId; otherwise the contract code is sent.
        json["contractId"]=if (item.isMainConnection==1){item.productCode} else{item.contractCode}
        json["isMainConnection"]=item.isMainConnection
        lifecycleScope.launch(Dispatchers.IO) {
            val response= withContext(Dispatchers.IO,
                ExchangeRequestLambda(this@OptionalContractManagerActivity, this@OptionalContractManagerActivity, json))
            // A non-zero errorCode dismisses the dialog, shows the server message and stops before
            // any state changes.
            if (response.errorCode!=0){
                withContext(Dispatchers.Main){
                    dismissProgressDialog()
                    CommonUtils.showToast(response.message)
                }
                return@launch
            }
            // Both the grid item and the cached contract are marked, so the next tap on this row
            // goes to disableOption. If the cache has no entry, only the grid item changes.
            item.isOption=true

            val contract=ContractCache.getContract(item.contractCode+item.isMainConnection)
            contract?.isOption=true

            withContext(Dispatchers.Main){
                dismissProgressDialog()
                adapter.notifyItemChanged(position)

            }

            // Posted from the IO coroutine after the row refresh has run on the main thread.
            EventBus.getDefault().post(OptionalSuccessEvent())
        }
    }

    private fun disableOption(adapter: ContractAdapter, item: ExchangeBean,position: Int){
        showProgressDialog()
        val json= JSONObject()
        // Unlike enableOption, this request carries no isMainConnection field.
        json["contractId"]=if (item.isMainConnection==1){item.productCode} else{item.contractCode}
        lifecycleScope.launch(Dispatchers.IO) {
            val response= withContext(Dispatchers.IO,
                ExchangeFetchCoroutine(this@OptionalContractManagerActivity, this@OptionalContractManagerActivity, json))
            if (response.errorCode!=0){
                withContext(Dispatchers.Main,
                    ErrorMessageLambda(this@OptionalContractManagerActivity, response))
                return@launch
            }
            item.isOption=false
            // Stores the grid item itself under the same key, replacing the cached entry rather
            // than only changing its flag.
            ContractCache.putContract(item.contractCode+item.isMainConnection,item)
            // On success the main-thread step receives the adapter and the tapped position for the
            // row update.
            withContext(Dispatchers.Main,
                RefreshItemLambda(this@OptionalContractManagerActivity, adapter, position))

            EventBus.getDefault().post(OptionalSuccessEvent())

        }
    }

}
