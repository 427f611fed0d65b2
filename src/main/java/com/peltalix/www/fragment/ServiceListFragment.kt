/*
 * Lists companies of one kind from openCompany and applies the chosen one's server settings. The
 * bundle's "index" picks the kind: 0 shows "real" entries, anything else shows "simulate". Names
 * are sorted with Chinese collation. A tap writes that entry's quote, trade, file and link
 * addresses into shared globals and UserPrefs. It then returns result code 111 with the name to
 * the host activity and finishes it. The side letter bar scrolls the list to the first name whose
 * leading character has a matching pinyin initial.
 */
package com.peltalix.www.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.github.promeg.pinyinhelper.Pinyin
import com.peltalix.www.R
import com.peltalix.www.adapter.ServicesAdapter
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.baseAppUrl
import com.peltalix.www.app.baseDataUrl
import com.peltalix.www.app.baseFileUrl
import com.peltalix.www.app.baseQuoteWsUrl
import com.peltalix.www.app.baseTradeWsUrl
import com.peltalix.www.app.linksPayment
import com.peltalix.www.app.linksRegister
import com.peltalix.www.app.openCompany
import com.peltalix.www.databinding.ServicesFragmentBinding
import com.peltalix.www.view.SlidView
import java.text.Collator
import java.util.Locale

class ServiceListFragment(private val layoutId:Int = R.layout.f_choose_company) :BaseFragment<ServicesFragmentBinding>(){
    private var tabIndex = 0
    /**
     * The adapter is lazy, so it is created on first use in initViews, after the click listener is
     * attached.
     */
    private val adapter: ServicesAdapter by lazy {
        ServicesAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position).apply {
                    val intent = Intent().apply { putExtra("name",app.name) }
                    // These global addresses are replaced before the activity finishes, so later
                    // requests use the selected entry's servers.
                    baseQuoteWsUrl = quote.websocket
                    baseDataUrl =  quote.restful
                    baseAppUrl =  app.restful
                    UserPrefs.loginAddress = app.name
                    baseTradeWsUrl =  app.websocket
                    linksRegister =  links.register
                    linksPayment =  links.payment
                    baseFileUrl =  log
                    // If the fragment is detached, activity is null: no result is set, but the
                    // globals above are already changed.
                    activity?.apply {
                        setResult(111,intent)
                        finish()
                    }
                }
            }
        }
    }
    override fun onPageChanged(i: Int){}
    override fun getLayoutId() = layoutId
    override fun initData() {}
    override fun initViews() {
        // A missing "index" defaults to 0, which shows the "real" list.
        tabIndex = getBundle().getInt("index", 0)
        getBinding().recyclerView.layoutManager = LinearLayoutManager(getHostContext())
        getBinding().recyclerView.adapter = adapter
       getBinding().slidView.setSlideViewListener(object : SlidView.SlideViewListener{
           override fun onChange(text: String?) {
               if (tabIndex == 0) {
                   // The first character of app.name is converted to pinyin and its first letter
                   // is compared case-insensitively. For example, a name starting with a character
                   // whose pinyin begins with "B" matches "b". indexOfFirst gives -1 when nothing
                   // matches.
                   val scroTo = adapter.data
                       .indexOfFirst {
                           Pinyin.toPinyin(it.app.name[0])[0].toString()
                               .lowercase(Locale.ROOT) == text?.lowercase(Locale.ROOT) }
                   scroTo.let { getBinding().recyclerView.layoutManager?.scrollToPosition(it) }
               } else {
                   val scroTo = adapter.data
                       .indexOfFirst { Pinyin.toPinyin(it.app.name[0])[0].toString().lowercase(Locale.ROOT) == text?.lowercase(Locale.ROOT) }
                   scroTo.let {
                       getBinding().recyclerView.layoutManager?.scrollToPosition(it)
                   }
               }

           }

       })
        if(tabIndex == 0){
            // If openCompany is null, the list stays null and is passed to the adapter as is.
            val list = openCompany?.filter { it.type == "real" }?.toMutableList()
            // Sorting by Locale.CHINA collation keys orders Chinese names as that locale's
            // collator ranks them, not by raw character code.
            Collator.getInstance(Locale.CHINA).let { collator ->
                list?.sortBy { collator.getCollationKey(it.app.name) }
                adapter.setNewInstance(list)
            }
        }else{
            val list = openCompany?.filter { it.type == "simulate" }?.toMutableList()
            Collator.getInstance(Locale.CHINA).let { collator ->
                list?.sortBy { collator.getCollationKey(it.app.name) }
                adapter.setNewInstance(list)
            }
        }
    }

}
