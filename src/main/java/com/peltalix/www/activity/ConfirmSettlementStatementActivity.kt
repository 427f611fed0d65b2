/*
 * Shows the settlement statement for the previous weekday and lets the user confirm it. initData
 * stores that date in settleDate and starts loadSettlement. loadSettlement shows a progress dialog
 * and gets a result on the IO dispatcher. On success it fills the fund summary and hands the four
 * record lists to the adapters that initView attached. The confirm button sets
 * UserPrefs.confirmSettlement and closes the screen, while the close button only closes it.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.adapter.DealRecordAdapter
import com.peltalix.www.adapter.OffsetDealAdapter
import com.peltalix.www.adapter.PositionCollectAdapter
import com.peltalix.www.adapter.PositionRecordAdapter
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.SettlementStatementBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Android needs to create the activity.
 */
class ConfirmSettlementStatementActivity(
    private val layoutId: Int = R.layout.a_confirm_settlement
) : BaseActivity<SettlementStatementBinding>() {

    /**
     * These are lazy, so initView and loadSettlement share the same adapter instances, whichever
     * of them touches each one first.
     */
    internal val positionRecordAdapter by lazy { createPositionRecordAdapter() }
    internal val positionCollectAdapter by lazy { createPositionCollectAdapter() }
    internal val dealRecordAdapter by lazy { createDealRecordAdapter() }
    internal val offsetDealRecordAdapter by lazy { createOffsetDealAdapter() }
    /**
     * Holds the "yyyy-MM-dd" text of the previous weekday. It stays empty until initData runs.
     */
    internal var settleDate: String = ""

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun initData() {
        val calendar = previousTradingDay()
        val time = calendar.time
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        settleDate = format.format(time)
        loadSettlement()
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.rvPositionRecord.adapter = positionRecordAdapter
        bindingView.rvPositionCollect.adapter = positionCollectAdapter
        bindingView.rvDealRecord.adapter = dealRecordAdapter
        bindingView.rvOffsetDealRecord.adapter = offsetDealRecordAdapter
        bindingView.btnConfirm.setOnClickListener {
            // The flag is written before finish(). Leaving through btnClose does not change it.
            UserPrefs.confirmSettlement = true
            finish()
        }
        bindingView.btnClose.setOnClickListener {
            finish()
        }
    }

    /**
     * 上一交易日
     */
    private fun previousTradingDay(): Calendar {
        //1.获取当前时间
        val calendar = Calendar.getInstance()
        //前一天
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        //跳过周六、周日
        while (calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
            || calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
        ) {
            // Only Saturday and Sunday are skipped, going by day of week. Run on a Monday: Sunday,
            // then Saturday, then Friday is returned. Run on a Sunday: Saturday, then Friday.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        return calendar
    }

    /**
     * The adapters start with no data. Rows arrive later through setList in loadSettlement.
     */
    private fun createOffsetDealAdapter(): OffsetDealAdapter {
        return OffsetDealAdapter(null)
    }

    private fun createPositionCollectAdapter(): PositionCollectAdapter {
        return PositionCollectAdapter(null)
    }

    private fun createPositionRecordAdapter(): PositionRecordAdapter {
        return PositionRecordAdapter(null)
    }

    private fun createDealRecordAdapter(): DealRecordAdapter {
        return DealRecordAdapter(null)
    }

    override fun network(count: Int) {
    }

    /**
     * 请求结算单数据
     */
    private fun loadSettlement() {
        // Both errorCode branches dismiss this dialog on the main thread.
        showProgressDialog()
        // lifecycleScope ties the request to this activity's lifecycle. The block's return value
        // is used as the result.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(
                Dispatchers.IO,
                HandleResultCoroutine(
                    this@ConfirmSettlementStatementActivity,
                    this@ConfirmSettlementStatementActivity
                )
            )

            // Only errorCode 0 fills the screen. Any other code just dismisses the dialog and
            // shows no message here.
            when (result.errorCode) {
                0 -> {
                    // The binding views are touched only after switching to the main thread.
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()

                        val userData = result.data
                        // If data is null, every view keeps whatever it showed before.
                        if (userData != null) {
                            val userFund = userData.userFund
                            if (userFund != null) {
                                bindingView.tvBaseCurrency.text = getString(R.string.base_currency) + "：" + userFund.baseCurrency
                                bindingView.tvYesterdayEquity.text = userFund.yesterdayEquity

                                // Shows outflow first, then inflow, for example "100/250".
                                bindingView.tvOutInMoney.text = userFund.todayOutMoney + "/" + userFund.todayInMoney
                                bindingView.tvOffsetGainLoss.text = userFund.offsetGainLoss
                                bindingView.tvPositionGainLoss.text = userFund.basePositionGainLoss

                                bindingView.tvFee.text = userFund.systemFee
                                bindingView.tvDynamicEquity.text = userFund.dynamicEquity
                                bindingView.tvMargin.text = userFund.systemMargin
                                bindingView.tvAvailableFund.text = userFund.availableFund
                                bindingView.tvRiskDegree.text = userFund.riskDegree

                                bindingView.tvAccount.text = getString(R.string.login_account) + "：" + userData.userLoginName
                                bindingView.tvCreateTime.text = getString(R.string.create_time) + "：" + userData.createTime


                                // The fund block is visible only when userFund is present and
                                // hidden otherwise.
                                bindingView.layoutUserFund.visibility = View.VISIBLE
                            } else {
                                bindingView.layoutUserFund.visibility = View.GONE
                            }


                            val positionRecordList = userData.positionRecordList
                            // A null list leaves its count label and rows untouched. An empty list
                            // shows a count of 0 and clears the rows. For example, 3 records show
                            // the total_count text followed by ":3".
                            if (positionRecordList != null) {
                                bindingView.tvPositionRecordCount.text = getString(R.string.total_count) + ":" + positionRecordList.size
                                positionRecordAdapter.setList(positionRecordList)
                            }

                            val positionCollectList = userData.positionCollectList
                            if (positionCollectList != null) {
                                bindingView.tvPositionCollectCount.text = getString(R.string.total_count) + ":" + positionCollectList.size
                                positionCollectAdapter.setList(positionCollectList)
                            }

                            val dealRecordList = userData.dealRecordList
                            if (dealRecordList != null) {
                                bindingView.tvDealRecordCount.text = getString(R.string.total_count) + ":" + dealRecordList.size
                                dealRecordAdapter.setList(dealRecordList)
                            }

                            val offsetDealRecordList = userData.offsetDealRecordList
                            if (offsetDealRecordList != null) {
                                bindingView.tvOffsetDealRecordCount.text = getString(R.string.total_count) + ":" + offsetDealRecordList.size
                                offsetDealRecordAdapter.setList(offsetDealRecordList)
                            }
                        }
                    }
                }

                else -> {
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()

                    }
                }
            }
        }
    }
}
