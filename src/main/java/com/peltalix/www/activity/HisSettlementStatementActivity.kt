/*
 * Shows the settlement statement for one day. On start it selects today's date and fetches. A date
 * picker replaces the date string, and a reload click fetches again. Fetching runs
 * SettlementErrorHandler on the IO dispatcher from a background coroutine. Back on the main
 * thread, it either binds the result or only closes the progress dialog. Binding fills the fund
 * summary texts and feeds four record lists into four adapters that initView attaches to list
 * views.
 */
package com.peltalix.www.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.adapter.DealRecordAdapter
import com.peltalix.www.adapter.OffsetDealAdapter
import com.peltalix.www.adapter.PositionCollectAdapter
import com.peltalix.www.adapter.PositionRecordAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PositionDetailsBean
import com.peltalix.www.databinding.HisSettlementStatementBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HisSettlementStatementActivity(
    private val layoutRes: Int = R.layout.a_his_settlement_statement
) : BaseActivity<HisSettlementStatementBinding>(), View.OnClickListener {

    /**
     * Each adapter is created empty on first access. bindSettlement replaces its list, so one
     * instance serves every reload.
     */
    private val positionRecordAdapter: PositionRecordAdapter by lazy { PositionRecordAdapter(null) }
    private val positionCollectAdapter: PositionCollectAdapter by lazy { PositionCollectAdapter(null) }
    private val dealRecordAdapter: DealRecordAdapter by lazy { DealRecordAdapter(null) }
    private val offsetDealAdapter: OffsetDealAdapter by lazy { OffsetDealAdapter(null) }

    /**
     * Day in yyyy-MM-dd form, set by initData and the date picker and shown in R2. It is internal,
     * so other code in the module can reach it.
     */
    internal var selectedDate: String = ""

    override fun getLayoutRes(): Int = layoutRes

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initData() {
        // Today's date from the device clock, formatted with the default locale.
        selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
        bindingView.R2.text = selectedDate
        loadSettlement()
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.S2.setOnClickListener(this)
        bindingView.f3.setOnClickListener(this)
        bindingView.e3.adapter = positionRecordAdapter
        bindingView.c3.adapter = positionCollectAdapter
        bindingView.m3.adapter = dealRecordAdapter
        bindingView.Z2.adapter = offsetDealAdapter
    }

    override fun network(isWifiConnected: Int) {}

    override fun onClick(v: View) {
        when (v.id) {
            // Dispatch goes by view id: E1 opens the picker, g6 fetches again, and any other id
            // does nothing.
            R.id.E1 -> showDatePicker()
            R.id.g6 -> loadSettlement()
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker always opens on today, not on selectedDate. Choosing a day changes only the
        // text, and no fetch follows until a reload click.
        DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, { _, mYear, mMonth, mDay ->
            selectedDate = if (mMonth + 1 <= 9) {
                if (mDay <= 9) {
                    "$mYear-0${mMonth + 1}-0$mDay"
                } else {
                    "$mYear-0${mMonth + 1}-$mDay"
                }
            } else {
                if (mDay <= 9) {
                    "$mYear-${mMonth + 1}-0$mDay"
                } else {
                    "$mYear-${mMonth + 1}-$mDay"
                }
            }
            bindingView.R2.text = selectedDate
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun loadSettlement() {
        showProgressDialog()
        // The progress dialog shown above is closed on both result paths: by bindSettlement on
        // success, or directly on error.
        lifecycleScope.launch(Dispatchers.Default) {
            val errorHandler: HttpResult<PositionDetailsBean> = withContext(
                Dispatchers.IO,
                SettlementErrorHandler(this@HisSettlementStatementActivity, this@HisSettlementStatementActivity)
            )
            // An errorCode of 0 means success; any other value only dismisses the dialog and
            // leaves the screen as it was.
            if (errorHandler.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    bindSettlement(errorHandler)
                }
            } else {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                }
            }
        }
    }

    private fun bindSettlement(result: HttpResult<PositionDetailsBean>) {
        // Dismissed before the null check, so a result without data still closes the dialog.
        dismissProgressDialog()
        val data = result.data ?: return
        // With a fund summary, the texts are filled and i3 is shown in place of U2. Without one,
        // U2 shows and the old texts stay.
        data.userFund?.let { userFund ->
            bindingView.Q2.text = "${getString(R.string.x)}：${userFund.baseCurrency}"
            bindingView.h3.text = userFund.yesterdayEquity
            bindingView.P2.text = "${userFund.todayOutMoney}/${userFund.todayInMoney}"
            bindingView.a3.text = userFund.offsetGainLoss
            bindingView.O2.text = userFund.basePositionGainLoss
            bindingView.V2.text = userFund.systemFee
            bindingView.T2.text = userFund.dynamicEquity
            bindingView.N2.text = userFund.systemMargin
            bindingView.W2.text = userFund.availableFund
            bindingView.g3.text = userFund.riskDegree
            bindingView.L2.text = "${getString(R.string.qa)}：${data.userLoginName}"
            bindingView.j3.text = "${getString(R.string.Q5)}：${data.createTime}"
            bindingView.U2.visibility = View.GONE
            bindingView.i3.visibility = View.VISIBLE
        } ?: run {
            bindingView.U2.visibility = View.VISIBLE
            bindingView.i3.visibility = View.GONE
        }

        // Each non-null list sets its count label and replaces the adapter rows; three records
        // give the a2 text followed by ":3". A null list keeps the previous label and rows.
        data.positionRecordList?.let {
            bindingView.d3.text = "${getString(R.string.a2)}:${it.size}"
            positionRecordAdapter.setList(it)
        }
        data.positionCollectList?.let {
            bindingView.b3.text = "${getString(R.string.a2)}:${it.size}"
            positionCollectAdapter.setList(it)
        }
        data.dealRecordList?.let {
            bindingView.l3.text = "${getString(R.string.a2)}:${it.size}"
            dealRecordAdapter.setList(it)
        }
        data.offsetDealRecordList?.let {
            bindingView.Y2.text = "${getString(R.string.a2)}:${it.size}"
            offsetDealAdapter.setList(it)
        }
    }
}
