/*
 * Lets the user pick one of fifteen chart indicators, edit that indicator's numeric parameters
 * through a keyboard popup, and then save the edits to IndexParamsStore or clear them. The
 * indicator list decides which store list the parameter list shows. Tapping a parameter row copies
 * that row's shown text into inputText, records selectedParamPosition and opens keyboardPopWindow
 * with the row's allowed range; the popup's listener is handed the activity itself. Saving checks
 * every row's changeValue against minValue and maxValue and writes copies back to the store only
 * when all rows pass. Resetting blanks every changeValue.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalix.www.R
import com.peltalix.www.adapter.IndexParameterAdapter
import com.peltalix.www.adapter.NameSelectAdapter2
import com.peltalix.www.app.IndexParamsStore
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.IndexParameterBean
import com.peltalix.www.bean.NameSelectBean
import com.peltalix.www.databinding.ActivityIndexParameterBinding
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils

/**
 * Suppresses the lint warning for the full notifyDataSetChanged calls that both adapters make
 * after flipping select flags.
 */
@SuppressLint("NotifyDataSetChanged")
class IndexParameterActivity(
    private val layoutRes: Int = R.layout.a_index_parameter,
) : BaseActivity<ActivityIndexParameterBinding>(), View.OnClickListener {
    /**
     * Index into nameSelectBeans of the indicator now shown. It starts at 0 to match "MA" being
     * preselected and maParams being loaded in initView. Save and reset both read the indicator's
     * name through this index.
     */
    private var selectedPosition = 0
    /**
     * Row in paramAdapter that the user last tapped; it is set on every parameter click.
     */
    internal var selectedParamPosition = 0

    /**
     * Order and names of the indicator list. Each name must match a branch string in the three
     * when blocks below, otherwise tapping, saving or resetting that indicator changes no list.
     * Only the first entry starts selected.
     */
    private val nameSelectBeans = mutableListOf(
        NameSelectBean("MA", "", true),
        NameSelectBean("BBI", "", false),
        NameSelectBean("EMA", "", false),
        NameSelectBean("PUBU", "", false),
        NameSelectBean("BOLL", "", false),
        NameSelectBean("SAR", "", false),
        NameSelectBean("MACD", "", false),
        NameSelectBean("RSI", "", false),
        NameSelectBean("BIAS", "", false),
        NameSelectBean("PSY", "", false),
        NameSelectBean("KDJ", "", false),
        NameSelectBean("WR", "", false),
        NameSelectBean("CR", "", false),
        NameSelectBean("DMA", "", false),
        NameSelectBean("CCI", "", false)
    )

    /**
     * Built lazily because its click handler refers to paramAdapter and keyboardPopWindow, which
     * are also lazy and are created on first use.
     */
    private val indicatorAdapter: NameSelectAdapter2 by lazy {
        NameSelectAdapter2(null).apply {
            setOnItemClickListener { _, _, position ->
                if (keyboardPopWindow.isShowing()) {
                    // Closes the editor before the parameter list is swapped, so it does not stay
                    // open over rows from another indicator.
                    keyboardPopWindow.dismiss()
                }
                // Kept so that save and reset later know which store list the visible rows belong
                // to.
                selectedPosition = position
                // Clears every other flag so that exactly one row is highlighted; for example,
                // tapping index 3 leaves only PUBU selected.
                for (i in data.indices) {
                    data[i].select = i == position
                }
                notifyDataSetChanged()
                // Picks the store list by indicator name and hands that list object straight to
                // paramAdapter. A name with no branch leaves the current rows in place.
                when(indicatorAdapter.getItem(position).name){
                    "MA" -> paramAdapter.setList(IndexParamsStore.maParams)
                    "BBI" -> paramAdapter.setList(IndexParamsStore.bbiParams)
                    "EMA" -> paramAdapter.setList(IndexParamsStore.emaParams)
                    "PUBU" -> paramAdapter.setList(IndexParamsStore.pubuParams)
                    "BOLL" -> paramAdapter.setList(IndexParamsStore.bollParams)
                    "SAR" -> paramAdapter.setList(IndexParamsStore.sarParams)
                    "MACD" -> paramAdapter.setList(IndexParamsStore.macdParams)
                    "RSI" -> paramAdapter.setList(IndexParamsStore.rsiParams)
                    "BIAS" -> paramAdapter.setList(IndexParamsStore.biasParams)
                    "PSY" -> paramAdapter.setList(IndexParamsStore.psyParams)
                    "KDJ" -> paramAdapter.setList(IndexParamsStore.kdjParams)
                    "WR" -> paramAdapter.setList(IndexParamsStore.wrParams)
                    "CR" -> paramAdapter.setList(IndexParamsStore.crParams)
                    "DMA" -> paramAdapter.setList(IndexParamsStore.dmaParams)
                    "CCI" -> paramAdapter.setList(IndexParamsStore.cciParams)
                }
            }
        }
    }

    internal val paramAdapter: IndexParameterAdapter by lazy {
        IndexParameterAdapter(null).apply {
            // Each tap selects one parameter row and opens or refreshes the keyboard popup for it.
            setOnItemClickListener { _, _, position ->
                for (i in data.indices) {
                    data[i].select = i == position
                }
                // Taken before notifyDataSetChanged; the range shown below comes from this bean.
                val indexParameterBean = data[position]
                notifyDataSetChanged()
                // The value is read from the row's displayed text rather than from the bean, so
                // editing starts from whatever the row currently shows.
                val valueTextView = paramAdapter.getViewByPosition(
                    position, R.id.m2
                ) as TextView
                // Empties the shared buffer before refilling it, so typing continues from the
                // tapped row's value and not from a previous row's.
                inputText.setLength(0)
                inputText.append(valueTextView.text.toString())
                selectedParamPosition = position
                // A maxValue of 0 means the row has no upper limit. For example, min 1 and max 0
                // builds the text from R.string.m1 with 1 only, while min 1 and max 100 uses
                // R.string.n1 with both.
                val paramDes: String = if (indexParameterBean.maxValue.toInt() == 0) {
                    getString(R.string.R9) + "：" + getString(
                        R.string.m1,
                        indexParameterBean.minValue
                    )
                } else {
                    getString(R.string.R9) + "：" + getString(
                        R.string.n1,
                        indexParameterBean.minValue,
                        indexParameterBean.maxValue
                    )
                }
                keyboardPopWindow.setContent(paramDes)
                // Shows the popup only when it is hidden; tapping again while it is open just
                // replaces its text.
                if (!keyboardPopWindow.isShowing()) {
                    keyboardPopWindow.showPopupWindow()
                }
            }
        }
    }

    private val keyboardPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            // The listener receives the activity, which exposes inputText, paramAdapter and
            // selectedParamPosition to it as non-private members.
            listener = IndexParameterKeyboardListener(this@IndexParameterActivity)
        }
    }
    /**
     * Characters being typed for the selected row. A row tap refills it, and both save and reset
     * empty it.
     */
    val inputText = StringBuilder("")

    override fun getLayoutRes() = layoutRes

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        // Layout managers and adapters are attached before the lists are filled. The first
        // parameter list is maParams because "MA" is the preselected indicator.
        bindingView.rvIndicator.layoutManager = LinearLayoutManager(this@IndexParameterActivity)
        bindingView.rvParameter.layoutManager = LinearLayoutManager(this@IndexParameterActivity)
        bindingView.rvIndicator.adapter = indicatorAdapter
        indicatorAdapter.setList(nameSelectBeans)
        bindingView.rvParameter.adapter = paramAdapter
        paramAdapter.setList(IndexParamsStore.maParams)
        bindingView.btnSave.setOnClickListener(this)
        bindingView.btnReset.setOnClickListener(this)
    }

    override fun network(flag: Int) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.L6 -> {
                // Drops any half-typed input before the rows are checked and stored.
                inputText.setLength(0)
                val selectedIndicatorBean = indicatorAdapter.getItem(selectedPosition)
                val selectedParams = paramAdapter.data
                // Reject the save when any entered value lies outside its allowed range
                for(i in selectedParams.indices){
                    val indexParameterBean = selectedParams[i]
                    val paramDes: String
                    // Builds the same range text as a row tap, so a rejection message can tell the
                    // user the allowed range.
                    if (indexParameterBean.maxValue.toInt() == 0) {
                        paramDes = getString(R.string.R9) + "：" + getString(
                            R.string.m1,
                            indexParameterBean.minValue
                        )
                    } else {
                        paramDes = getString(R.string.R9) + "：" + getString(
                            R.string.n1,
                            indexParameterBean.minValue,
                            indexParameterBean.maxValue
                        )
                    }
                    // An empty changeValue is never checked, so that row passes.
                    // changeValue.toInt() throws NumberFormatException on text that is not an
                    // integer, such as "1.5".
                    if (indexParameterBean.changeValue.isNotEmpty() && indexParameterBean.changeValue.toInt() != 0) {
                        if (indexParameterBean.maxValue.toInt() != 0) {
                            // Both bounds are inclusive. With min 1 and max 100, "100" passes,
                            // while "150" shows the message and returns before anything is written
                            // to the store.
                            if (indexParameterBean.changeValue.toInt() < indexParameterBean.minValue.toInt() || indexParameterBean.changeValue.toInt() > indexParameterBean.maxValue.toInt()) {
                                CommonUtils.showToast(getString(R.string.z0, getString(R.string.y0) + indexParameterBean.name, indexParameterBean.changeValue) + paramDes)
                                return
                            }
                        } else if (indexParameterBean.changeValue.toInt() < indexParameterBean.minValue.toInt()) {
                            CommonUtils.showToast(getString(R.string.z0, getString(R.string.y0) + indexParameterBean.name, indexParameterBean.changeValue) + paramDes)
                            return
                        }
                    } else if (indexParameterBean.changeValue == "0") {
                        if (indexParameterBean.maxValue.toInt() != 0) {
                            CommonUtils.showToast(getString(R.string.z0, getString(R.string.y0) + indexParameterBean.name, indexParameterBean.changeValue) + paramDes)
                            return
                        } else if (indexParameterBean.minValue.toInt()>0) {
                            CommonUtils.showToast(getString(R.string.z0, getString(R.string.y0) + indexParameterBean.name, indexParameterBean.changeValue) + paramDes)
                            return
                        }
                    }
                }
                // Reached only when every row passed. Each row is copied with select cleared, so
                // the stored beans are new objects and no row highlight is saved.
                when(selectedIndicatorBean.name){
                    "MA" -> IndexParamsStore.maParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "BBI" -> IndexParamsStore.bbiParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "EMA" -> IndexParamsStore.emaParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "PUBU" -> IndexParamsStore.pubuParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "BOLL" -> IndexParamsStore.bollParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "SAR" -> IndexParamsStore.sarParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "MACD" -> IndexParamsStore.macdParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "RSI" -> IndexParamsStore.rsiParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "BIAS" -> IndexParamsStore.biasParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "PSY" -> IndexParamsStore.psyParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "KDJ" -> IndexParamsStore.kdjParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "WR" -> IndexParamsStore.wrParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "CR" -> IndexParamsStore.crParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "DMA" -> IndexParamsStore.dmaParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                    "CCI" -> IndexParamsStore.cciParams = selectedParams.map { it.copy(select = false) }.toMutableList()
                }
                // The success toast follows the store write. An indicator name with no branch
                // above skips the write but still shows this toast.
                CommonUtils.showToast(getString(R.string.B0))
            }

            R.id.y6 -> {
                // Drops any half-typed input so the keyboard does not carry it into the cleared
                // rows.
                inputText.setLength(0)
                // Clear the entered values of the selected indicator and show its defaults again
                when(indicatorAdapter.getItem(selectedPosition).name){
                    "MA" -> {
                        // Each indicator branch replaces its store list with copies whose
                        // changeValue is blank and whose select flag is cleared, then shows that
                        // list. The safe-call chain leaves a null store list as null, and a null
                        // list is then passed to setList.
                        IndexParamsStore.maParams = IndexParamsStore.maParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.maParams)
                    }
                    "BBI" -> {
                        IndexParamsStore.bbiParams = IndexParamsStore.bbiParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.bbiParams)
                    }
                    "EMA" -> {
                        IndexParamsStore.emaParams = IndexParamsStore.emaParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.emaParams)
                    }
                    "PUBU" -> {
                        IndexParamsStore.pubuParams = IndexParamsStore.pubuParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.pubuParams)
                    }
                    "BOLL" -> {
                        IndexParamsStore.bollParams = IndexParamsStore.bollParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.bollParams)
                    }
                    "SAR" -> {
                        IndexParamsStore.sarParams = IndexParamsStore.sarParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.sarParams)
                    }
                    "MACD" -> {
                        IndexParamsStore.macdParams = IndexParamsStore.macdParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.macdParams)
                    }
                    "RSI" -> {
                        IndexParamsStore.rsiParams = IndexParamsStore.rsiParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.rsiParams)
                    }
                    "BIAS" -> {
                        IndexParamsStore.biasParams = IndexParamsStore.biasParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.biasParams)
                    }
                    "PSY" -> {
                        IndexParamsStore.psyParams = IndexParamsStore.psyParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.psyParams)
                    }
                    "KDJ" -> {
                        IndexParamsStore.kdjParams = IndexParamsStore.kdjParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.kdjParams)
                    }
                    "WR" -> {
                        IndexParamsStore.wrParams = IndexParamsStore.wrParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.wrParams)
                    }
                    "CR" -> {
                        IndexParamsStore.crParams = IndexParamsStore.crParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.crParams)
                    }
                    "DMA" -> {
                        IndexParamsStore.dmaParams = IndexParamsStore.dmaParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.dmaParams)
                    }
                    "CCI" -> {
                        IndexParamsStore.cciParams = IndexParamsStore.cciParams?.map { it.copy(changeValue = "", select = false) }?.toMutableList()
                        paramAdapter.setList(IndexParamsStore.cciParams)
                    }
                }
            }
        }
    }
}
