/*
 * Shows a paged list of messages, running each request on a background dispatcher and applying the
 * results to the list adapter on the main thread. The shared page counter drives paging. onResume
 * resets it to 1 and reloads, the adapter's load-more callback requests the current page, and each
 * successful load advances it. Tapping a message opens the detail screen and marks it read, and
 * long-pressing asks for confirmation and then deletes it. Both of these then reload the list from
 * page 1.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.MessageListAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.databinding.MessageCenterBinding
import com.peltalix.www.http.ApiClient
import com.peltalix.www.popwindow.DefaultPopWindow
import http.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息中心
 */

class MessageCenterActivity constructor(private val layoutId: Int = R.layout.a_message_center) : BaseActivity<MessageCenterBinding>(){

    /**
     * Lazy, so the adapter and its click handlers are built on first use in initView.
     */
    private val adapter by lazy { createAdapter() }

    private var pageSize  = 20
    /**
     * Next page to request, starting at 1. It is reset to 1 before every full reload and advanced
     * after every successful load.
     */
    private var page = 1
    override fun getLayoutRes()=layoutId
    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.messageRecycler.layoutManager = LinearLayoutManager(this)
        bindingView.messageRecycler.adapter = adapter
        // Fires when the list is scrolled to its end. The page value was already advanced by the
        // previous success, so the following page is requested.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMessages()
        }
    }

    override fun network(reqCode: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Resetting here makes a return to the screen replace the list instead of appending to it.
        page = 1
        loadMessages()
    }

    private fun loadMessages() {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val fastMap = JSONObject()
            fastMap["rows"] = pageSize
            fastMap["page"] = page
            val activity = this@MessageCenterActivity
            // An errorCode of 0 counts as success; any other value only dismisses the dialog.
            val result: HttpResult<MessageBean?> =
                withContext(Dispatchers.IO, MessageFetchLambda(activity, activity, fastMap))
            if (result.errorCode == 0) {
                // Adapter changes and dialog dismissal are switched to the main thread.
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    // Page 1 replaces the whole list, while later pages append to it.
                    if (page == 1) {
                        adapter.setNewInstance(result.data?.records?.toMutableList())

                        // every record is shown: end load-more
                        if (adapter.data.size == result.data?.total?.toInt() ?: 0) {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        // If a later page has null records, the load-more state is left untouched.
                        if (result.data?.records != null) {
                            if (result.data?.records?.size!! > 0) {
                                adapter.addData(result.data?.records!!)
                                // For example, with pageSize 20 and a total of 45, page 2 brings
                                // the size to 40, so loadMoreComplete allows another load. Page 3
                                // adds 5, the size reaches 45 and load-more ends. A missing total
                                // is compared as 0.
                                if (adapter.data.size == result.data?.total?.toInt() ?: 0) {
                                    adapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                            } else {
                                // An empty later page ends load-more even if the total is higher.
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                    // The page advances only on success, so a failed request is retried with the
                    // same page next time.
                    page++
                }

            } else {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                }
            }
        }
    }

    private fun createAdapter(): MessageListAdapter {
        val adapter = MessageListAdapter(null).apply {
            setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                onItemClick(baseQuickAdapter, view, position)
            }
            // Returning true consumes the long press.
            setOnItemLongClickListener { _, _, position ->
                confirmDelete(getItem(position).id)
                true
            }
        }
        return adapter
    }

    /**
     * A single popup is reused, and each confirmDelete replaces its title and listener.
     */
    private val deletePopWindow: DefaultPopWindow by lazy { DefaultPopWindow(this) }

    /** 长按消息：确认后删除并刷新列表 */
    private fun confirmDelete(id: String) {
        deletePopWindow.setTitleAndMessage(null, getString(R.string.message_delete_confirm))
        deletePopWindow.setListener(object : DefaultPopWindow.ConfirmListener {
            override fun confirm() {
                deletePopWindow.dismiss()
                showProgressDialog()
                lifecycleScope.launch {
                    // The delete call runs to completion in this coroutine before the list reloads
                    // from page 1.
                    deleteMessage(id, this@MessageCenterActivity)(this)
                    page = 1
                    loadMessages()
                }
            }

            override fun cancel() {
                deletePopWindow.dismiss()
            }
        })
        deletePopWindow.showPopupWindow()
    }

    private fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bundle = Bundle()
        // The whole message item is passed to the detail screen under the key "type".
        bundle.putSerializable("type", adapter.getItem(position))
        baseStartActivity(
            MessageDetailActivity::class.java, bundle, false
        )

        // The read call starts after the detail screen is launched, and on success it reloads from
        // page 1.
        markAsRead(adapter.getItem(position).id)

    }


    /**
     * Any Throwable from the request becomes the return value through ApiException.factory.map
     * instead of propagating.
     */
    private suspend fun readMessage(id: String): HttpResult<MessageBean?>? = try {
        ApiClient.apiService(this).readMessage(JSONObject().apply { put("id", id) })
    } catch (e: Throwable) {
        ApiException.factory.map(this, e)
    }

    private fun markAsRead(
        id: String
    ) {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val result: HttpResult<MessageBean?> =
                withContext(Dispatchers.IO) { readMessage(id)!! }


            if (result.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    page = 1
                    loadMessages()
                }

            } else {
                // On failure the result's message is shown as a toast on the main thread.
                withContext(Dispatchers.Main, ShowResultErrorCoroutine(result))
            }
        }

    }

}
