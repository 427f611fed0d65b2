/*
 * Bottom sheet popup for editing a chart analysis line's drawing type, color, width, line effect,
 * extension, price type and five golden-section ratios, with its own numeric keypad for typing
 * ratio values. Its state lives in a few fields (lineEntity, analysisTag, color, width, effectTag,
 * extend, selectedTool, readOnly). reloadFromEntity fills these fields from the current line or
 * from AnalysisDefaults, and the apply* methods repaint the option highlights from them. Each view
 * registered in init is handled by onClick, which updates a field and usually caches the choice in
 * AnalysisDefaults. onClick then repaints through an apply* method with immediate = true, which
 * reports to the AnalysisListener. onShowing clears the current line, so setLineEntity must be
 * called after the popup starts showing for a line to stay selected.
 */
package com.peltalix.www.popwindow

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import com.github.brivelio.entities.CustomLineEntity
import com.peltalix.www.R
import com.peltalix.www.app.AnalysisDefaults
import com.peltalix.www.databinding.PopupAnalysisBinding
import com.peltalix.www.view.SelectTextView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig
import app.chart.util.PriceFormatter

/**
 * 画线分析的属性设置弹窗：绘图方式、颜色、线宽、线型、延伸、价格类型以及黄金分割比例。
 *
 * 用户的操作通过 [AnalysisListener] 回调出去。
 */
class DrawAnalysisPopWindow(private val context: Context) : BasePopupWindow(
    context,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
), View.OnClickListener {

    /** 当前选中的分析线（null = 未选中） */
    private var lineEntity: CustomLineEntity? = null

    /** 懒加载的布局 Binding */
    internal val binding: PopupAnalysisBinding by lazy {
        // Built on first access, which is the setContentView call in init. Every later binding
        // reference reuses this one inflated layout, so view state such as visibility, tags and
        // backgrounds persists between showings unless code resets it.
        DataBindingUtil.inflate<PopupAnalysisBinding>(
            LayoutInflater.from(context),
            R.layout.pop_draw_analysis,
            null,
            false
        )
    }

    /** 当前展开的属性面板（与工具按钮的 tag 对应，0=无） */
    private var selectedTool = 0

    /**
     * 只读模式。
     * true 时不显示 analysis_broken 的破位点按钮。
     */
    private var readOnly = false

    /** 属性变更回调 */
    private var listener: AnalysisListener? = null

    /** 当前分析类型 tag，空字符串=尚未选择工具 */
    private var analysisTag = ""

    /** 当前颜色（hex 字符串，如 "#FFFFFF"） */
    private var color = "#FFFFFF"

    /** 当前线宽 */
    private var width = 2

    /** 当前线型效果（1~5） */
    private var effectTag = 1

    /** 当前延伸形式（1~3） */
    private var extend = 1

    init {
        // This is the first access to binding, so the layout is inflated here. The popup then
        // fills the width and wraps its content height, as set by the constructor arguments.
        setContentView(binding.root)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(context.getColor(R.color.popup_background))
        setOverlayMask(true)
        setOutSideTouchable(true)
        // Every control, including each keypad key, uses this class as its click listener, so
        // onClick is the only dispatcher. An id registered here without a matching branch in
        // onClick simply does nothing.
        binding.lockButton.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.pointButton.setOnClickListener(this)
        binding.toolTypeButton.setOnClickListener(this)
        binding.toolColorButton.setOnClickListener(this)
        binding.toolWidthButton.setOnClickListener(this)
        binding.toolEffectButton.setOnClickListener(this)
        binding.toolExtendButton.setOnClickListener(this)
        binding.toolPriceButton.setOnClickListener(this)
        binding.analysisHorizontal.setOnClickListener(this)
        binding.analysisTrend.setOnClickListener(this)
        binding.analysisRoute.setOnClickListener(this)
        binding.analysisBroken.setOnClickListener(this)
        binding.analysisGold.setOnClickListener(this)
        binding.colorOption1.setOnClickListener(this)
        binding.colorOption2.setOnClickListener(this)
        binding.colorOption3.setOnClickListener(this)
        binding.colorOption4.setOnClickListener(this)
        binding.colorOption5.setOnClickListener(this)
        binding.widthOption1.setOnClickListener(this)
        binding.widthOption2.setOnClickListener(this)
        binding.widthOption3.setOnClickListener(this)
        binding.widthOption4.setOnClickListener(this)
        binding.widthOption5.setOnClickListener(this)
        binding.effectOption1.setOnClickListener(this)
        binding.effectOption2.setOnClickListener(this)
        binding.effectOption3.setOnClickListener(this)
        binding.effectOption4.setOnClickListener(this)
        binding.effectOption5.setOnClickListener(this)
        binding.extendOption1.setOnClickListener(this)
        binding.extendOption2.setOnClickListener(this)
        binding.extendOption3.setOnClickListener(this)
        binding.breakClearButton.setOnClickListener(this)
        binding.breakSaveButton.setOnClickListener(this)
        binding.priceType3Button.setOnClickListener(this)
        binding.priceType2Button.setOnClickListener(this)
        binding.priceType1Button.setOnClickListener(this)
        binding.ratioCheck1.setOnClickListener(this)
        binding.ratioCheck2.setOnClickListener(this)
        binding.ratioCheck3.setOnClickListener(this)
        binding.ratioCheck4.setOnClickListener(this)
        binding.ratioCheck5.setOnClickListener(this)
        binding.ratioValue1.setOnClickListener(this)
        binding.ratioValue2.setOnClickListener(this)
        binding.ratioValue3.setOnClickListener(this)
        binding.ratioValue4.setOnClickListener(this)
        binding.ratioValue5.setOnClickListener(this)
        binding.key1.setOnClickListener(this)
        binding.key2.setOnClickListener(this)
        binding.key3.setOnClickListener(this)
        binding.key4.setOnClickListener(this)
        binding.key5.setOnClickListener(this)
        binding.key6.setOnClickListener(this)
        binding.key7.setOnClickListener(this)
        binding.key8.setOnClickListener(this)
        binding.key9.setOnClickListener(this)
        binding.key0.setOnClickListener(this)
        binding.keyHide.setOnClickListener(this)
        binding.keyDot.setOnClickListener(this)
        binding.keyPlus.setOnClickListener(this)
        binding.keyMinus.setOnClickListener(this)
        binding.keyDelete.setOnClickListener(this)
    }

    /**
     * 弹窗内所有按钮的点击处理
     */
    override fun onClick(v: View?) {
        // A null view has no id to dispatch on. Every branch below keys off v.id, and ids that are
        // not listed fall through the when with no effect.
        if (v == null) return
        when (v.id) {
            // Toggles the flag on the shared lineEntity object before notifying, so the listener
            // sees the new value both in the argument and on the entity. With no line set nothing
            // happens, which matches refreshButtonStates disabling this button in that state.
            R.id.lock_button -> { // 锁定/解锁
                lineEntity?.let {
                    it.isLock = !it.isLock
                    listener?.onLockChanged(it.isLock)
                    updateLockIcon()
                }
            }
            // Only the id is reported. The popup keeps its lineEntity and panels unchanged, so
            // removing the line and any follow-up, such as another setLineEntity call, is left to
            // the listener.
            R.id.delete_button -> { // 删除画线
                lineEntity?.let {
                    listener?.onLineRemoved(it.id)
                }
            }
            R.id.point_button -> { // 破位点：取最后一个选中的点
                lineEntity?.let{
                    // Requires more than three points: a line with 4 points goes on, while one
                    // with 3 shows the tip toast instead. Among the points, the one with the
                    // highest index whose isSelect is true is reported.
                    if (it.points.size>3){
                        val index = it.points.indexOfLast { point ->
                            point.isSelect
                        }
                        // indexOfLast returns -1 when no point is selected, and in that case
                        // nothing is sent and no toast is shown either.
                        if (index != -1){
                            listener?.onPointSelected(it.points[index].cId)
                        }
                    }else{
                        Toast.makeText(context, context.getString(R.string.draw_analysis_tip), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            R.id.tool_type_button, R.id.tool_color_button, R.id.tool_width_button,
            R.id.tool_effect_button, R.id.tool_extend_button, R.id.tool_price_button -> { // 展开/收起属性面板
                // The button's tag picks the panel: 1 type, 2 color, 3 width, 4 effect, 5 extend,
                // 6 price, matching the branches of applyToolRow. The tag must be an integer
                // string, and a missing tag falls back to 1. Passing true makes applyToolRow
                // toggle that one panel instead of collapsing everything.
                selectedTool = (v.tag?.toString() ?: "1").toInt()
                applyToolRow(true)
            }
            R.id.analysis_horizontal -> { // 水平线
                // Each drawing-type branch sets analysisTag first, because applyAnalysisTag reads
                // it. From the tag it highlights the option, shows or hides the first extend
                // option, refreshes the tool buttons and reports the tag; then the type panel is
                // closed. Only this branch also clears the type tool button's highlight.
                analysisTag = "analysis_horizontal"
                applyAnalysisTag(true)
                binding.analysisTypeLayout.visibility = View.GONE
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
            }
            R.id.analysis_trend -> { // 趋势线
                analysisTag = "analysis_trend"
                applyAnalysisTag(true)
                binding.analysisTypeLayout.visibility = View.GONE
            }
            R.id.analysis_route -> {
                analysisTag = "analysis_route"
                applyAnalysisTag(true)
                binding.analysisTypeLayout.visibility = View.GONE
            }
            R.id.analysis_broken -> { // 破位
                analysisTag = "analysis_broken"
                // Like the other types, this passes through applyAnalysisTag, which fires
                // onAnalysisTagChanged. After that, the break action panel with its clear and save
                // buttons is shown, and onBrokenSelected fires, so listeners see the tag change
                // before the break notice.
                applyAnalysisTag(true)
                binding.analysisTypeLayout.visibility = View.GONE
                binding.breakActionLayout.visibility = View.VISIBLE
                listener?.onBrokenSelected()
            }
            R.id.analysis_gold -> { // 黄金分割
                analysisTag = "analysis_gold"
                applyAnalysisTag(true)
                binding.analysisTypeLayout.visibility = View.GONE
            }
            R.id.color_option_1, R.id.color_option_2, R.id.color_option_3,
            R.id.color_option_4, R.id.color_option_5 -> { // 选择颜色
                // Color, width, effect and extend choices are ignored until a drawing type is set.
                // refreshButtonStates only dims the color, width and effect buttons in that state
                // and leaves them clickable, so this guard is what actually blocks the edit.
                if (analysisTag.isNotBlank()) {
                    // The option's tag holds the color string, and that string becomes both the
                    // current color and the cached default. An option without a tag does nothing,
                    // and its panel stays open.
                    val newColor = v.tag?.toString()
                    newColor?.let {
                        color = it
                        AnalysisDefaults.cacheColor(it)
                        applyPathColor(true)
                        binding.colorLayout.visibility = View.GONE
                        binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }
            }
            R.id.width_option_1, R.id.width_option_2, R.id.width_option_3,
            R.id.width_option_4, R.id.width_option_5 -> { // 选择线宽
                if (analysisTag.isNotBlank()) {
                    // The option's tag must parse as an integer, and a missing tag falls back to
                    // width 1. The new width is cached as the default before applyPathWidth
                    // highlights the matching option, reports it, and the panel closes.
                    width = v.tag?.toString()?.toInt() ?: 1
                    AnalysisDefaults.cacheWidth(width)
                    applyPathWidth(true)
                    binding.widthLayout.visibility = View.GONE
                    binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
            R.id.effect_option_1, R.id.effect_option_2, R.id.effect_option_3,
            R.id.effect_option_4, R.id.effect_option_5 -> { // 线型效果
                if (analysisTag.isNotBlank()) {
                    // Same flow as the width options: a tag of "3" gives effectTag 3, which is
                    // cached, highlighted on the third option and reported through
                    // onPathEffectChanged.
                    effectTag = v.tag?.toString()?.toInt() ?: 1
                    AnalysisDefaults.cacheEffectTag(effectTag)
                    applyPathEffect(true)
                    binding.effectLayout.visibility = View.GONE
                    binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
            R.id.extend_option_1, R.id.extend_option_2, R.id.extend_option_3 -> { // 线型延伸
                if (analysisTag.isNotBlank()) {
                    // Same flow for the extension. The cached value is what reloadFromEntity uses
                    // for extend the next time the popup shows without a line.
                    extend = v.tag?.toString()?.toInt() ?: 1
                    AnalysisDefaults.cacheExtend(extend)
                    applyPathExtra(true)
                    binding.extendLayout.visibility = View.GONE
                    binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
            R.id.break_clear_button -> { // 清除破位画线
                // Only hides the break panel and asks the listener to clear; no popup field
                // changes here.
                binding.breakActionLayout.visibility = View.GONE
                listener?.onClearRequested()
            }
            R.id.break_save_button -> { // 保存破位画线，绘制中则提示
                val entity = lineEntity
                // Saving is blocked only when an entity exists and reports isInProgress. With no
                // entity at all, the save still goes through.
                if (entity != null && entity.isInProgress) {
                    Toast.makeText(context, context.getString(R.string.draw_analysis_tip), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // After saving, the break panel closes and button states are refreshed, so the
                    // lock, delete and point buttons match whatever lineEntity holds at that
                    // moment.
                    binding.breakActionLayout.visibility = View.GONE
                    listener?.onSaveRequested()
                    refreshButtonStates()
                }
            }
            R.id.price_type1_button -> { // 价格类型 1
                lineEntity?.let {
                    // Price type buttons act only on a selected horizontal or golden-section line,
                    // and a tap on the type already active is ignored. Each return exits onClick
                    // entirely, which has no side effect because nothing follows the when.
                    if (it.tag != "analysis_horizontal" && it.tag != "analysis_gold") {
                        return
                    }
                    if (it.priceType == 1) {
                        return
                    }
                    // The entity's priceType is not changed here. The new type goes to the
                    // defaults cache and to the listener, and the three backgrounds are swapped so
                    // that only this button shows its selected drawable.
                    AnalysisDefaults.cachePrice(1)
                    binding.priceType3Button.setBackgroundResource(R.drawable.bg_price_type3_normal)
                    binding.priceType2Button.setBackgroundResource(R.drawable.bg_price_type2_normal)
                    binding.priceType1Button.setBackgroundResource(R.drawable.bg_price_type1_selected)
                    listener?.onPriceTypeChanged(1)
                }
            }
            R.id.price_type2_button -> { // 价格类型 2
                lineEntity?.let {
                    if (it.tag != "analysis_horizontal" && it.tag != "analysis_gold") {
                        return
                    }
                    if (it.priceType == 2) {
                        return
                    }
                    // Same steps as price type 1, with index 2 cached, highlighted and reported.
                    AnalysisDefaults.cachePrice(2)
                    binding.priceType3Button.setBackgroundResource(R.drawable.bg_price_type3_normal)
                    binding.priceType2Button.setBackgroundResource(R.drawable.bg_price_type2_selected)
                    binding.priceType1Button.setBackgroundResource(R.drawable.bg_price_type1_normal)
                    listener?.onPriceTypeChanged(2)
                }
            }
            R.id.price_type3_button -> { // 价格类型 3
                lineEntity?.let {
                    if (it.tag != "analysis_horizontal" && it.tag != "analysis_gold") {
                        return
                    }
                    if (it.priceType == 3) {
                        return
                    }
                    // Same steps as price type 1, with index 3 cached, highlighted and reported.
                    AnalysisDefaults.cachePrice(3)
                    binding.priceType3Button.setBackgroundResource(R.drawable.bg_price_type3_selected)
                    binding.priceType2Button.setBackgroundResource(R.drawable.bg_price_type2_normal)
                    binding.priceType1Button.setBackgroundResource(R.drawable.bg_price_type1_normal)
                    listener?.onPriceTypeChanged(3)
                }
            }
            R.id.ratio_check_1, R.id.ratio_check_2, R.id.ratio_check_3,
            R.id.ratio_check_4, R.id.ratio_check_5 -> { // 勾选/取消某个黄金分割比例
                // The tag (1 to 5) picks both the defaults key and the entity's list slot: tag 3
                // flips "ratio3" in AnalysisDefaults and ratios[2] on the line, so the two stay in
                // step. A missing tag falls back to 1.
                val index = v.tag?.toString()?.toInt() ?: 1
                // When the defaults have no entry for the key, nothing happens at all: no entity
                // update, no callback and no icon change.
                AnalysisDefaults.getRatios()["ratio$index"]?.let {
                    it.isSelect = !it.isSelect
                    // The whole ratio map from getRatios is written back after the one entry has
                    // been flipped.
                    AnalysisDefaults.saveRatios(AnalysisDefaults.getRatios())
                    // onRatioChanged fires only when a line is selected; without one, the change
                    // lives only in the defaults. getOrNull skips the entity update when its ratio
                    // list has no slot at that index.
                    lineEntity?.let { entity ->
                        entity.ratios.getOrNull(index - 1)?.isSelect = it.isSelect
                        listener?.onRatioChanged()
                    }
                    // The tapped check view shows the state itself, so its start drawable is
                    // swapped to the checked or unchecked icon to match the new isSelect value.
                    if (v is TextView) {
                        v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (it.isSelect) R.mipmap.ic_ratio_checked else R.mipmap.ic_ratio_unchecked, 0, 0, 0
                        )
                    }
                }
            }
            R.id.ratio_value_1, R.id.ratio_value_2, R.id.ratio_value_3,
            R.id.ratio_value_4, R.id.ratio_value_5 -> {
                // Tapping a value makes it the ratio that the keypad below edits, and opens the
                // keypad.
                selectRatioItem(v)
            }
            R.id.key_hide -> {
                // Hides the keypad with its animation and also clears every ratio check, so later
                // key taps find no current ratio and return early.
                hideKeyboard(binding.keyBoard)
            }
            R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_0 -> {
                // 在当前选中的比例后追加数字，必须以 "0." 开头且最多 5 个字符
                lineEntity ?: return
                // Each key is a TextView whose text is the digit itself, so the digit is read from
                // the label. With no line or no checked ratio the tap is ignored.
                if (v is TextView) {
                    val currentValue = getCurrentRatio() ?: return
                    val value = currentValue.text.toString()
                    val digit = v.text.toString().toInt()
                    // Example: "0.6" plus key 1 gives "0.61", while "0.618" already has five
                    // characters and is left alone. Text without "0.", such as "" or "0", is
                    // replaced by "0" instead of taking the digit, so typing has to go through the
                    // dot key first.
                    if (value.length < 5) {
                        val newValue = if (value.contains("0.")) value + digit else "0"
                        if (value != newValue) {
                            currentValue.text = newValue
                            // Only a positive number is stored, so "0" or "0.0" updates the text
                            // but not the saved ratio. The defaults key comes from the view's tag
                            // (tag 2 gives "ratio2"), and only the defaults map is written; the
                            // entity's ratio list is not touched here.
                            if (newValue.isNotBlank() && (newValue.toDoubleOrNull() ?: 0.0) > 0.0) {
                                val ratioEntity = AnalysisDefaults.getRatios()["ratio" + currentValue.tag]
                                ratioEntity?.let {
                                    it.ratio = newValue.toFloat()
                                    AnalysisDefaults.saveRatios(AnalysisDefaults.getRatios())
                                }
                                listener?.onRatioChanged()
                            }
                        }
                    }
                }
            }
            R.id.key_dot -> {
                lineEntity ?: return
                // 当前选中的比例为 "0" 时补上小数点
                val currentValue = getCurrentRatio() ?: return
                val value = currentValue.text.toString()
                // Only an exact "0" gains the dot and becomes "0.". Any other text, including one
                // that already has a dot, stays as it is, and nothing is stored or reported.
                currentValue.text = if (value == "0") "0." else value
            }
            R.id.key_minus -> {
                // 当前选中的比例减 0.001，不小于 0.001，保留 3 位小数
                lineEntity ?: return
                val currentValue = getCurrentRatio() ?: return
                val value = currentValue.text.toString()
                // An empty or "0." text jumps straight to "0.001". Otherwise the text must parse
                // as a Double; it drops by 0.001 only while above 0.001 and is formatted to three
                // decimals, so "0.618" becomes "0.617". The rounding also removes the
                // floating-point error from the subtraction.
                val newValue =
                    if (value == "0." || value == "") "0.001" else value.toDouble().let { current ->
                        val next = if (current > 0.001) current - 0.001 else current
                        PriceFormatter.formatPriceRounded(next, 3)
                    }
                // The stored ratio and the listener are updated only when the formatted text
                // differs from the shown text. When they are equal, as at the bound, nothing is
                // stored or reported.
                if (value != newValue) {
                    currentValue.text = newValue
                    val ratioEntity = AnalysisDefaults.getRatios()["ratio" + currentValue.tag]
                    ratioEntity?.let {
                        it.ratio = newValue.toFloat()
                        AnalysisDefaults.saveRatios(AnalysisDefaults.getRatios())
                    }
                    listener?.onRatioChanged()
                }
            }
            R.id.key_plus -> {
                // 当前选中的比例加 0.001，不超过 0.999，保留 3 位小数
                lineEntity ?: return
                val currentValue = getCurrentRatio() ?: return
                val value = currentValue.text.toString()
                // This mirrors the minus key with an upper bound: "0.998" becomes "0.999", while
                // "0.999" is only reformatted, and an empty or "0." text starts at "0.001".
                val newValue =
                    if (value == "0." || value == "") "0.001" else value.toDouble().let { current ->
                        val next = if (current < 0.999) current + 0.001 else current
                        PriceFormatter.formatPriceRounded(next, 3)
                    }
                // The same change check as the minus key applies here: text, defaults and listener
                // are updated only when the formatted value differs.
                if (value != newValue) {
                    currentValue.text = newValue
                    val ratioEntity = AnalysisDefaults.getRatios()["ratio" + currentValue.tag]
                    ratioEntity?.let {
                        it.ratio = newValue.toFloat()
                        AnalysisDefaults.saveRatios(AnalysisDefaults.getRatios())
                    }
                    listener?.onRatioChanged()
                }
            }
            R.id.key_delete -> {
                // 删除当前选中比例的最后一个字符
                lineEntity ?: return
                val currentValue = getCurrentRatio() ?: return
                val value = currentValue.text.toString()
                if (value.isNotBlank()) {
                    // Removes one trailing character, so "0.61" becomes "0.6". An empty text is
                    // left as it is.
                    val newValue = value.substring(0, value.length - 1)
                    currentValue.text = newValue
                }
                val newValue = currentValue.text.toString()
                // The trimmed text is read again and saved only if it parses to a positive number.
                // "0.6" is stored as 0.6 and reported, while trimming down to "0.", "0" or ""
                // changes only the display.
                if (newValue.isNotBlank() && (newValue.toDoubleOrNull() ?: 0.0) > 0) {
                    val ratioEntity = AnalysisDefaults.getRatios()["ratio" + currentValue.tag]
                    ratioEntity?.let {
                        it.ratio = newValue.toFloat()
                        AnalysisDefaults.saveRatios(AnalysisDefaults.getRatios())
                    }
                    listener?.onRatioChanged()
                }
            }
        }
    }

    /**
     * 刷新操作按钮的启用状态和透明度。
     *
     * - 有 lineEntity：锁定/删除可用；analysis_broken 且非只读时显示破位点按钮
     * - 没有 lineEntity：锁定/删除置灰不可点，破位相关按钮隐藏
     * - 延伸按钮仅 analysis_trend / analysis_route / analysis_gold 可用
     * - 价格按钮仅 analysis_horizontal / analysis_gold 可用
     */
    private fun refreshButtonStates() {
        val entity = lineEntity
        if (entity != null) {
            binding.lockButton.isEnabled = true
            binding.lockButton.setBackgroundResource(R.drawable.bg_lock_button)
            binding.lockIcon.alpha = 1f

            binding.deleteButton.isEnabled = true
            binding.deleteButton.setBackgroundResource(R.drawable.bg_delete_button)
            binding.deleteIcon.alpha = 1f

            // The point button also needs readOnly to be false, so a read-only break line still
            // shows lock and delete but no point button.
            if (entity.tag == "analysis_broken" && !readOnly) {
                binding.pointButton.visibility = View.VISIBLE
            } else {
                binding.pointButton.visibility = View.GONE
            }
        } else {
            // With no line, lock and delete are disabled and dimmed, and both the point button and
            // the break action panel are closed here.
            binding.lockButton.isEnabled = false
            binding.lockButton.setBackgroundResource(R.drawable.bg_button_disabled)
            binding.lockIcon.alpha = 0.5f

            binding.deleteButton.isEnabled = false
            binding.deleteButton.setBackgroundResource(R.drawable.bg_button_disabled)
            binding.deleteIcon.alpha = 0.5f

            binding.pointButton.visibility = View.GONE
            binding.breakActionLayout.visibility = View.GONE
        }


        // The color, width and effect buttons stay enabled in both branches, and only their alpha
        // changes. Their panels can still open; it is the analysisTag checks in onClick that
        // ignore option taps until a type is chosen.
        if (analysisTag.isNotBlank()) {
            binding.toolColorButton.isEnabled = true
            binding.toolColorButton.alpha = 1f
            binding.toolWidthButton.isEnabled = true
            binding.toolWidthButton.alpha = 1f
            binding.toolEffectButton.isEnabled = true
            binding.toolEffectButton.alpha = 1f
        } else {
            // 还没选择绘图方式，属性按钮置灰（仍可点击）
            binding.toolColorButton.isEnabled = true
            binding.toolColorButton.alpha = 0.5f
            binding.toolWidthButton.isEnabled = true
            binding.toolWidthButton.alpha = 0.5f
            binding.toolEffectButton.isEnabled = true
            binding.toolEffectButton.alpha = 0.5f

        }
        // These checks use analysisTag rather than the entity's tag, so the enabled state follows
        // a type just picked in the type panel, even before the listener has changed the line.
        when(analysisTag){
            "analysis_trend", "analysis_route", "analysis_gold" -> {
                // 这三种有延伸属性
                binding.toolExtendButton.isEnabled = true
                binding.toolExtendButton.alpha = 1f
            }else -> {
                binding.toolExtendButton.isEnabled = false
                binding.toolExtendButton.alpha = 0.5f
            }
        }
        when(analysisTag){
            "analysis_horizontal", "analysis_gold" -> {
                // 这两种可以设置价格
                binding.toolPriceButton.isEnabled = true
                binding.toolPriceButton.alpha = 1f
            }else -> {
                binding.toolPriceButton.isEnabled = false
                binding.toolPriceButton.alpha = 0.5f
            }
        }
    }

    /**
     * 切换工具行按钮对应属性面板的显示，并高亮当前展开的工具按钮。
     *
     * @param immediate false 时清空所有高亮并收起所有面板
     */
    private fun applyToolRow(immediate: Boolean) {
        // Collapse path used by reloadFromEntity: all six tool button highlights are cleared and
        // all six panels hidden. Unlike the else branch below, it leaves the break action panel as
        // it is.
        if (!immediate) {
            // 清空所有选中背景色
            binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
            binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
            binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
            binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
            binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
            binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
            //  隐藏所有属性面板
            binding.analysisTypeLayout.visibility = View.GONE
            binding.colorLayout.visibility = View.GONE
            binding.widthLayout.visibility = View.GONE
            binding.effectLayout.visibility = View.GONE
            binding.extendLayout.visibility = View.GONE
            binding.priceLayout.visibility = View.GONE
            return
        }
        // Each numbered branch clears the other five button highlights and hides the other five
        // panels, then toggles its own. A second tap on the same button closes its panel and
        // removes the highlight, so at most one panel is open at a time.
        when(selectedTool){
            1 -> {
                // 绘图方式面板
                binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                // 顺带关闭其余属性面板
                binding.colorLayout.visibility = View.GONE
                binding.widthLayout.visibility = View.GONE
                binding.effectLayout.visibility = View.GONE
                binding.extendLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.GONE
                if (binding.analysisTypeLayout.visibility == View.VISIBLE) {
                    binding.analysisTypeLayout.visibility = View.GONE
                    binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    // Opening the type panel also repaints the current type's highlight through
                    // applyAnalysisTag(false). That call refreshes button states but sends no
                    // listener callback.
                    binding.analysisTypeLayout.visibility = View.VISIBLE
                    binding.toolTypeButton.setBackgroundColor(Color.parseColor("#FF7F00"))
                    // 高亮当前绘图方式
                    applyAnalysisTag(false)
                }
            }
            2 -> {
                // 颜色面板
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                // 顺带关闭其余属性面板
                binding.analysisTypeLayout.visibility = View.GONE
                binding.widthLayout.visibility = View.GONE
                binding.effectLayout.visibility = View.GONE
                binding.extendLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.GONE
                if (binding.colorLayout.visibility == View.VISIBLE) {
                    binding.colorLayout.visibility = View.GONE
                    binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    binding.colorLayout.visibility = View.VISIBLE
                    binding.toolColorButton.setBackgroundColor(Color.parseColor("#FF7F00"))
                }
            }
            3 -> {
                // 线宽面板
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                // 顺带关闭其余属性面板
                binding.analysisTypeLayout.visibility = View.GONE
                binding.colorLayout.visibility = View.GONE
                binding.effectLayout.visibility = View.GONE
                binding.extendLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.GONE
                if (binding.widthLayout.visibility == View.VISIBLE) {
                    binding.widthLayout.visibility = View.GONE
                    binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    binding.widthLayout.visibility = View.VISIBLE
                    binding.toolWidthButton.setBackgroundColor(Color.parseColor("#FF7F00"))
                }
            }
            4 -> {
                // 线型面板
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                // 顺带关闭其余属性面板
                binding.analysisTypeLayout.visibility = View.GONE
                binding.colorLayout.visibility = View.GONE
                binding.widthLayout.visibility = View.GONE
                binding.extendLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.GONE
                if (binding.effectLayout.visibility == View.VISIBLE) {
                    binding.effectLayout.visibility = View.GONE
                    binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    binding.effectLayout.visibility = View.VISIBLE
                    binding.toolEffectButton.setBackgroundColor(Color.parseColor("#FF7F00"))
                }
            }
            5 -> {
                // 延伸面板
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                // 顺带关闭其余属性面板
                binding.analysisTypeLayout.visibility = View.GONE
                binding.colorLayout.visibility = View.GONE
                binding.widthLayout.visibility = View.GONE
                binding.effectLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.GONE
                if (binding.extendLayout.visibility == View.VISIBLE) {
                    binding.extendLayout.visibility = View.GONE
                    binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    binding.extendLayout.visibility = View.VISIBLE
                    binding.toolExtendButton.setBackgroundColor(Color.parseColor("#FF7F00"))
                }
            }
            6 -> {
                // 价格/黄金分割面板
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                // 顺带关闭其余属性面板
                binding.analysisTypeLayout.visibility = View.GONE
                binding.colorLayout.visibility = View.GONE
                binding.widthLayout.visibility = View.GONE
                binding.effectLayout.visibility = View.GONE
                binding.extendLayout.visibility = View.GONE
                if (binding.priceLayout.visibility == View.VISIBLE) {
                    binding.priceLayout.visibility = View.GONE
                    binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    // Set to INVISIBLE rather than VISIBLE at first, so the panel takes part in
                    // layout and its children get measured heights while it stays hidden until its
                    // height is fixed below.
                    binding.priceLayout.visibility = View.INVISIBLE
                    binding.toolPriceButton.setBackgroundColor(Color.parseColor("#FF7F00"))
                    // Runs before the delayed block, so the visibility of the ratio list, the
                    // keypad state and the price highlights are settled before any height is read.
                    updatePriceTypeButtons()
                    // 需要等界面布局之后才有高度，再设置面板高度
                    binding.priceLayout.postDelayed({
                        // After 50 ms, the height becomes the sum of the visible parts plus the
                        // extra dimension. For the golden section that is ratio list + price type
                        // row + extra, otherwise price type row + extra: heights 400 and 120 with
                        // an extra of 40 give 560 or 160. analysisTag is read when the delay ends.
                        val layoutParams = binding.priceLayout.layoutParams
                        if (analysisTag == "analysis_gold") {
                            binding.goldRatioLayout.visibility = View.VISIBLE
                            layoutParams.height =
                                binding.goldRatioLayout.height + binding.priceTypeLayout.height + context.resources.getDimension(
                                    com.peltalix.www.R.dimen.analysis_panel_extra_height
                                ).toInt()
                        } else {
                            binding.goldRatioLayout.visibility = View.GONE
                            layoutParams.height = binding.priceTypeLayout.height +
                                    context.resources.getDimension(com.peltalix.www.R.dimen.analysis_panel_extra_height).toInt()
                        }
                        binding.priceLayout.layoutParams = layoutParams
                        binding.priceLayout.visibility = View.VISIBLE
                    }, 50)
                }
            }
            else -> {
                // 隐藏所有属性面板
                binding.toolTypeButton.setBackgroundColor(Color.parseColor("#00000000"))
                // Reached for selectedTool 0 or any value outside 1 to 6. Besides clearing every
                // highlight and panel, this branch also hides the break action panel.
                binding.toolColorButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolWidthButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolEffectButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolExtendButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.toolPriceButton.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisTypeLayout.visibility = View.GONE
                binding.colorLayout.visibility = View.GONE
                binding.widthLayout.visibility = View.GONE
                binding.effectLayout.visibility = View.GONE
                binding.extendLayout.visibility = View.GONE
                binding.priceLayout.visibility = View.GONE
                // 隐藏破位操作按钮
                binding.breakActionLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新价格/黄金分割面板：收起键盘，黄金分割时显示比例列表，并按价格类型高亮按钮。
     */
    private fun updatePriceTypeButtons() {
        // The keypad is hidden at once with no animation, and its translationY is left unchanged.
        // hideKeyboard only animates when that value is 0, and showKeyboard sets it again before
        // showing.
        binding.keyBoard.visibility = View.GONE
        if (analysisTag == "analysis_gold") {
            binding.goldRatioLayout.visibility = View.VISIBLE
            // Ratio checks are cleared, so no value is the keypad target when the panel reopens.
            // refreshRatioViews then fills in the icons and values.
            clearRatioCheck()
            refreshRatioViews()
        } else {
            binding.goldRatioLayout.visibility = View.GONE
        }
        // The line's own price type takes priority over the cached default. Any value other than 2
        // or 3 highlights button 1.
        val priceType = lineEntity?.priceType ?: AnalysisDefaults.getPriceType()
        when (priceType) {
            2 -> {
                binding.priceType3Button.setBackgroundResource(R.drawable.bg_price_type3_normal)
                binding.priceType2Button.setBackgroundResource(R.drawable.bg_price_type2_selected)
                binding.priceType1Button.setBackgroundResource(R.drawable.bg_price_type1_normal)
            }

            3 -> {
                binding.priceType3Button.setBackgroundResource(R.drawable.bg_price_type3_selected)
                binding.priceType2Button.setBackgroundResource(R.drawable.bg_price_type2_normal)
                binding.priceType1Button.setBackgroundResource(R.drawable.bg_price_type1_normal)
            }

            else -> {
                binding.priceType3Button.setBackgroundResource(R.drawable.bg_price_type3_normal)
                binding.priceType2Button.setBackgroundResource(R.drawable.bg_price_type2_normal)
                binding.priceType1Button.setBackgroundResource(R.drawable.bg_price_type1_selected)
            }
        }
    }

    /**
     * 刷新黄金分割比例的勾选图标和数值：有分析线时取其比例，否则取缓存的默认比例。
     */
    private fun refreshRatioViews() {
        val entity = lineEntity
        if (entity != null) {
            // All five slots are read, so a line with fewer than five ratios skips the whole
            // block. For example, a list of 4 leaves the icons and values from the last refresh in
            // place.
            if (entity.ratios.size > 4) {
                binding.ratioCheck1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (entity.ratios[0].isSelect) R.mipmap.ic_ratio_checked else R.mipmap.ic_ratio_unchecked, 0, 0, 0
                )
                binding.ratioCheck2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (entity.ratios[1].isSelect) R.mipmap.ic_ratio_checked else R.mipmap.ic_ratio_unchecked, 0, 0, 0
                )
                binding.ratioCheck3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (entity.ratios[2].isSelect) R.mipmap.ic_ratio_checked else R.mipmap.ic_ratio_unchecked, 0, 0, 0
                )
                binding.ratioCheck4.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (entity.ratios[3].isSelect) R.mipmap.ic_ratio_checked else R.mipmap.ic_ratio_unchecked, 0, 0, 0
                )
                binding.ratioCheck5.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (entity.ratios[4].isSelect) R.mipmap.ic_ratio_checked else R.mipmap.ic_ratio_unchecked, 0, 0, 0
                )
                // Values are shown with Float.toString, so 0.618f appears as "0.618". This text is
                // what the keypad handlers later edit and parse.
                binding.ratioValue1.text = entity.ratios[0].ratio.toString()
                binding.ratioValue2.text = entity.ratios[1].ratio.toString()
                binding.ratioValue3.text = entity.ratios[2].ratio.toString()
                binding.ratioValue4.text = entity.ratios[3].ratio.toString()
                binding.ratioValue5.text = entity.ratios[4].ratio.toString()
            }
        } else {
            // Without a line, the cached defaults drive the display. A missing key shows the
            // unchecked icon, and a missing value leaves the old text in place.
            binding.ratioCheck1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (AnalysisDefaults.getRatios()["ratio1"]?.isSelect == true) R.mipmap.ic_ratio_checked
                else R.mipmap.ic_ratio_unchecked, 0, 0, 0
            )
            binding.ratioCheck2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (AnalysisDefaults.getRatios()["ratio2"]?.isSelect == true) R.mipmap.ic_ratio_checked
                else R.mipmap.ic_ratio_unchecked, 0, 0, 0
            )
            binding.ratioCheck3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (AnalysisDefaults.getRatios()["ratio3"]?.isSelect == true) R.mipmap.ic_ratio_checked
                else R.mipmap.ic_ratio_unchecked, 0, 0, 0
            )
            binding.ratioCheck4.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (AnalysisDefaults.getRatios()["ratio4"]?.isSelect == true) R.mipmap.ic_ratio_checked
                else R.mipmap.ic_ratio_unchecked, 0, 0, 0
            )
            binding.ratioCheck5.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (AnalysisDefaults.getRatios()["ratio5"]?.isSelect == true) R.mipmap.ic_ratio_checked
                else R.mipmap.ic_ratio_unchecked, 0, 0, 0
            )
            AnalysisDefaults.getRatios()["ratio1"]?.let {
                binding.ratioValue1.text = it.ratio.toString()
            }
            AnalysisDefaults.getRatios()["ratio2"]?.let {
                binding.ratioValue2.text = it.ratio.toString()
            }
            AnalysisDefaults.getRatios()["ratio3"]?.let {
                binding.ratioValue3.text = it.ratio.toString()
            }
            AnalysisDefaults.getRatios()["ratio4"]?.let {
                binding.ratioValue4.text = it.ratio.toString()
            }
            AnalysisDefaults.getRatios()["ratio5"]?.let {
                binding.ratioValue5.text = it.ratio.toString()
            }
        }
    }

    /**
     * 切换线型选项的选中高亮。
     *
     * @param immediate true 时调用 listener.onPathEffectChanged(effectTag)
     */
    private fun applyPathEffect(immediate: Boolean) {
        // For effectTag 1 to 5, exactly one option gets the highlight background; any other value
        // clears all five.
        when (effectTag) {
            1 -> {
                binding.effectOption1.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.effectOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption3.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption4.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption5.setBackgroundColor(Color.parseColor("#00000000"))
            }

            2 -> {
                binding.effectOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption2.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.effectOption3.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption4.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption5.setBackgroundColor(Color.parseColor("#00000000"))
            }

            3 -> {
                binding.effectOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption3.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.effectOption4.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption5.setBackgroundColor(Color.parseColor("#00000000"))
            }

            4 -> {
                binding.effectOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption3.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption4.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.effectOption5.setBackgroundColor(Color.parseColor("#00000000"))
            }

            5 -> {
                binding.effectOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption3.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption4.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption5.setBackgroundColor(Color.parseColor("#33FF7F00"))
            }

            else -> {
                binding.effectOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption3.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption4.setBackgroundColor(Color.parseColor("#00000000"))
                binding.effectOption5.setBackgroundColor(Color.parseColor("#00000000"))
            }
        }
        // Reported only when immediate is true and effectTag is positive, so reloadFromEntity's
        // calls with false never echo a loaded value back to the listener.
        if (effectTag > 0 && immediate) {
            listener?.onPathEffectChanged(effectTag)
        }
    }

    /**
     * 切换延伸选项的选中高亮；黄金分割时第一项隐藏，默认值 1 高亮第二项。
     *
     * @param immediate true 时调用 listener.onPathExtraChanged(extend)
     */
    private fun applyPathExtra(immediate: Boolean) {
        when (extend) {
            1 -> {
                // For the golden section, applyAnalysisTag hides the first option, so the value 1
                // is highlighted on the second option instead. extend itself stays 1, and with
                // immediate it is 1 that gets reported.
                if (analysisTag == "analysis_gold") {
                    binding.extendOption1.setBackgroundColor(Color.parseColor("#00000000"))
                    binding.extendOption2.setBackgroundColor(Color.parseColor("#33FF7F00"))
                    binding.extendOption3.setBackgroundColor(Color.parseColor("#00000000"))
                } else {
                    binding.extendOption1.setBackgroundColor(Color.parseColor("#33FF7F00"))
                    binding.extendOption2.setBackgroundColor(Color.parseColor("#00000000"))
                    binding.extendOption3.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }

            2 -> {
                binding.extendOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.extendOption2.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.extendOption3.setBackgroundColor(Color.parseColor("#00000000"))
            }

            3 -> {
                binding.extendOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.extendOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.extendOption3.setBackgroundColor(Color.parseColor("#33FF7F00"))
            }

            else -> {
                binding.extendOption1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.extendOption2.setBackgroundColor(Color.parseColor("#00000000"))
                binding.extendOption3.setBackgroundColor(Color.parseColor("#00000000"))
            }
        }
        // Values outside 1 to 3 clear all three highlights, but any positive value is still
        // reported when immediate is true.
        if (extend > 0 && immediate) {
            listener?.onPathExtraChanged(extend)
        }
    }

    /**
     * 切换线宽选项的选中高亮，按各选项的 tag 匹配当前线宽。
     *
     * @param immediate true 时调用 listener.onPathWidthChanged(width)
     */
    private fun applyPathWidth(immediate: Boolean) {
        // Each option's tag must be an integer string. The options are tested in order, and the
        // first one whose tag equals width is highlighted: width 2 highlights the option tagged
        // "2". A width matching no tag leaves all five plain.
        if (width == binding.widthOption1.tag.toString().toInt()) {
            binding.widthOption1.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.widthOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption5.setBackgroundColor(Color.parseColor("#00000000"))
        } else if (width == binding.widthOption2.tag.toString().toInt()) {
            binding.widthOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption2.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.widthOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption5.setBackgroundColor(Color.parseColor("#00000000"))
        } else if (width == binding.widthOption3.tag.toString().toInt()) {
            binding.widthOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption3.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.widthOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption5.setBackgroundColor(Color.parseColor("#00000000"))
        } else if (width == binding.widthOption4.tag.toString().toInt()) {
            binding.widthOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption4.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.widthOption5.setBackgroundColor(Color.parseColor("#00000000"))
        } else if (width == binding.widthOption5.tag.toString().toInt()) {
            binding.widthOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption5.setBackgroundColor(Color.parseColor("#33FF7F00"))
        } else {
            binding.widthOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.widthOption5.setBackgroundColor(Color.parseColor("#00000000"))
        }
        // The Int width is compared with 0f here. Any positive width is reported when immediate is
        // true, even one that matched no option.
        if (width > 0f && immediate) {
            listener?.onPathWidthChanged(width)
        }
    }

    /**
     * 切换颜色选项的选中高亮，按各选项的 tag 匹配当前颜色。
     *
     * @param immediate true 时调用 listener.onPathColorChanged(color)
     */
    private fun applyPathColor(immediate: Boolean) {
        // This is plain string equality against the tags, so "#ffffff" does not match a tag of
        // "#FFFFFF". A color matching no tag, or an option whose tag is null, leaves that option
        // unhighlighted.
        if (color == binding.colorOption1.tag?.toString()){
            binding.colorOption1.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.colorOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption5.setBackgroundColor(Color.parseColor("#00000000"))
        }else if (color == binding.colorOption2.tag?.toString()){
            binding.colorOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption2.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.colorOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption5.setBackgroundColor(Color.parseColor("#00000000"))
        }else if (color == binding.colorOption3.tag?.toString()){
            binding.colorOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption3.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.colorOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption5.setBackgroundColor(Color.parseColor("#00000000"))
        }else if (color == binding.colorOption4.tag?.toString()){
            binding.colorOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption4.setBackgroundColor(Color.parseColor("#33FF7F00"))
            binding.colorOption5.setBackgroundColor(Color.parseColor("#00000000"))
        }else if (color == binding.colorOption5.tag?.toString()){
            binding.colorOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption5.setBackgroundColor(Color.parseColor("#33FF7F00"))
        }else{
            binding.colorOption1.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption2.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption3.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption4.setBackgroundColor(Color.parseColor("#00000000"))
            binding.colorOption5.setBackgroundColor(Color.parseColor("#00000000"))
        }
        // A blank color is never reported. Any other string is, even one that highlighted no
        // option.
        if (color.isNotBlank() && immediate) {
            listener?.onPathColorChanged(color)
        }
    }

    /**
     * 高亮当前 analysisTag 对应的绘图方式，黄金分割时隐藏第一个延伸选项，然后刷新按钮状态。
     *
     * @param immediate true 时调用 listener.onAnalysisTagChanged(tag)
     */
    private fun applyAnalysisTag(immediate: Boolean) {
        // Only the golden section hides the first extend option. Every other value, including an
        // empty tag, makes it visible again, so switching away from the golden section restores
        // it.
        when (analysisTag) {
            "analysis_trend" -> { // 趋势线
                binding.extendOption1.visibility = View.VISIBLE
                binding.analysisHorizontal.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisTrend.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.analysisRoute.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisBroken.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisGold.setBackgroundColor(Color.parseColor("#00000000"))
            }

            "analysis_horizontal" -> { // 水平线
                binding.extendOption1.visibility = View.VISIBLE
                binding.analysisHorizontal.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.analysisTrend.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisRoute.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisBroken.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisGold.setBackgroundColor(Color.parseColor("#00000000"))
            }

            "analysis_route" -> {
                binding.extendOption1.visibility = View.VISIBLE
                binding.analysisHorizontal.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisTrend.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisRoute.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.analysisBroken.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisGold.setBackgroundColor(Color.parseColor("#00000000"))
            }

            "analysis_broken" -> { // 破位
                binding.extendOption1.visibility = View.VISIBLE
                binding.analysisHorizontal.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisTrend.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisRoute.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisBroken.setBackgroundColor(Color.parseColor("#33FF7F00"))
                binding.analysisGold.setBackgroundColor(Color.parseColor("#00000000"))
            }

            "analysis_gold" -> { // 黄金分割
                binding.extendOption1.visibility = View.GONE
                binding.analysisHorizontal.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisTrend.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisRoute.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisBroken.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisGold.setBackgroundColor(Color.parseColor("#33FF7F00"))
            }

            else->{
                binding.extendOption1.visibility = View.VISIBLE
                binding.analysisHorizontal.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisTrend.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisRoute.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisBroken.setBackgroundColor(Color.parseColor("#00000000"))
                binding.analysisGold.setBackgroundColor(Color.parseColor("#00000000"))
            }
        }
        // 绘图方式变化后，重置按钮状态
        refreshButtonStates()

        // An empty tag is never reported, so loading with no line selected sends nothing to the
        // listener.
        if (analysisTag.isNotBlank() && immediate) {
            listener?.onAnalysisTagChanged(analysisTag)
        }
    }

    /**
     * 更新"锁定"按钮的图标：锁定与未锁定显示不同图标。
     */
    private fun updateLockIcon() {
        // A null line or an unlocked one shows the unlocked icon. The icon is set as the view's
        // background, not as an image source.
        binding.lockIcon.setBackgroundResource(if (lineEntity?.isLock == true) R.mipmap.ic_locked else R.mipmap.ic_unlocked)
    }

    /**
     * 创建弹窗时传入的 Context
     */
    fun getHostContext(): Context = context

    /**
     * 设置属性变更回调
     */
    fun setListener(listener: AnalysisListener) {
        // Only one listener is held, and a later call replaces the earlier one. Before any call,
        // every callback in onClick is skipped through the null-safe calls.
        this.listener = listener
    }

    /**
     * 复位
     */
    override fun onShowing() {
        super.onShowing()
        // Each time the popup shows, the panel choice, the line and the read-only flag are
        // cleared. The fields are then reloaded from AnalysisDefaults, so a line passed to
        // setLineEntity before this runs is dropped and has to be set again afterwards.
        selectedTool = 0
        lineEntity = null
        readOnly = false
        reloadFromEntity()
    }

    /**
     * 收起动画：从当前位置向下平移滑出，时长 200ms。
     */
    override fun onCreateDismissAnimation(): Animation {
        // Uses the same 200 ms and bottom direction as onCreateShowAnimation, so the sheet leaves
        // along the path it entered by.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200L).from(Direction.IDLE).to(Direction.BOTTOM))
            .toDismiss()
    }

    /**
     * 弹出动画：从底部向上平移滑入，时长 200ms。
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200L).from(Direction.BOTTOM))
            .toShow()
    }

    // ====================== Ratio ======================

    /**
     * 从底部弹出输入键盘，并随动画调整面板高度
     */
    private fun showKeyboard(v: View) {
        // 初始状态
        v.visibility = View.INVISIBLE
        // The offset is applied before the view becomes visible, so the keypad starts shifted down
        // by its own height instead of appearing at its resting spot.
        v.translationY = v.height.toFloat()
        v.visibility = View.VISIBLE
        // 执行向上动画
        v.postDelayed({
            // The height is read again here, after the 50 ms delay, rather than reusing the value
            // read before posting. The animation runs from that height to 0 over 200 ms.
            val animator = ObjectAnimator.ofFloat(v, "translationY", v.height.toFloat(), 0f)
            animator.duration = 200
            animator.addListener(ExpandAnimationListener(v, this))
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                v.translationY = value
                val layoutParams = binding.priceLayout.layoutParams
                // Each frame sets the price panel to ratio list + price type row + the part of the
                // keypad already on screen (height minus translationY). With a 300 px keypad at
                // translationY 120, the panel gets 180 px for the keypad. Unlike applyToolRow, no
                // extra dimension is added.
                layoutParams.height =
                    binding.goldRatioLayout.height + binding.priceTypeLayout.height + (v.height - value.toInt())
                binding.priceLayout.layoutParams = layoutParams
            }
            animator.start()
        }, 50)
    }

    /**
     * 选中某个黄金分割比例数值，并弹出输入键盘
     */
    private fun selectRatioItem(v: View) {
        when (v) {
            is SelectTextView -> {
                // The gate uses the view's selected state. The loop then marks exactly one
                // SelectTextView among the ratio list's direct children as checked, the tapped
                // one, which getCurrentRatio later returns.
                if (!v.isSelected) {
                    binding.goldRatioLayout.forEach {
                        if (it is SelectTextView) {
                            it.isCheck = it == v
                        }
                    }
                    // The keypad animation starts every time a new value is checked this way.
                    showKeyboard(binding.keyBoard)
                }
            }
        }
    }

    /**
     * 取出当前选中的黄金分割数值控件，没有选中时返回 null
     */
    private fun getCurrentRatio(): SelectTextView? {
        // Only direct children of the ratio list are scanned, and the first checked SelectTextView
        // is returned. After clearRatioCheck none is checked, so the keypad handlers get null and
        // stop.
        for (i in 0 until binding.goldRatioLayout.childCount) {
            val child = binding.goldRatioLayout.getChildAt(i)
            if (child is SelectTextView && child.isCheck) {
                return child
            }
        }
        return null
    }

    /**
     * 取消所有黄金分割数值的选中
     */
    private fun clearRatioCheck() {
        // Non-SelectTextView children, such as the check toggles, are skipped.
        binding.goldRatioLayout.forEach {
            if (it is SelectTextView) {
                it.isCheck = false
            }
        }
    }

    /**
     * 取消比例选中，并将键盘向下收起
     */
    private fun hideKeyboard(v: View) {
        // Checks are cleared first, even when the keypad is not fully shown and no animation runs.
        clearRatioCheck()
        // Animates only from the fully open position, translationY 0. A keypad that is
        // mid-animation or already down is left where it is.
        if (v.translationY == 0f) {
            val animator = ObjectAnimator.ofFloat(v, "translationY", 0f, v.height.toFloat())
            animator.duration = 200
            animator.addListener(CollapseAnimationListener(v, this))
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                v.translationY = value
                val layoutParams = binding.priceLayout.layoutParams
                // Uses the same height formula as showKeyboard, so the panel shrinks back to ratio
                // list + price type row as translationY reaches the keypad height.
                layoutParams.height =
                    binding.goldRatioLayout.height + binding.priceTypeLayout.height + v.height - value.toInt()
                binding.priceLayout.layoutParams = layoutParams
            }
            animator.start()
        }
    }

    /**
     * 设置当前分析线；id 相同时保留原对象。
     */
    fun setLineEntity(lineEntity: CustomLineEntity?, readOnly: Boolean) {
        // readOnly is set before the reload, so the point button visibility worked out in
        // refreshButtonStates uses the new flag.
        this.readOnly = readOnly
        // The stored object is replaced when there is none yet or when the ids differ, and passing
        // null while a line is set clears it. A line with the same id keeps the old object, so
        // values carried only by the new instance are not read.
        if (this.lineEntity == null || this.lineEntity?.id != lineEntity?.id) {
            this.lineEntity = lineEntity
        }
        reloadFromEntity()
        refreshButtonStates()
    }

    /**
     * 从当前分析线（没有时取缓存的默认值）读取属性，并刷新所有面板的显示
     */
    private fun reloadFromEntity() {
        val entity = lineEntity
        if (entity != null) {
            // The line's own properties replace the popup fields. Its tag in particular decides
            // extend highlighting and which tool buttons are enabled.
            analysisTag = entity.tag
            color = entity.pathColor
            width = entity.pathWidth.toInt()
            effectTag = entity.pathEffectTag
            extend = entity.pathEx
        } else {
            // With no line, the tag is empty, so color, width, effect and extend edits are ignored
            // and nothing is reported. The cached defaults still drive the highlights.
            analysisTag = ""
            color = AnalysisDefaults.getColor()
            width = AnalysisDefaults.getWidth()
            effectTag = AnalysisDefaults.getEffectTag()
            extend = AnalysisDefaults.getExtend()
        }
        updateLockIcon()
        // Every apply* call here passes false, so panels collapse and highlights are repainted
        // from the fields with no listener callback, and loading is never reported as a user edit.
        applyToolRow(false)
        applyAnalysisTag(false)
        applyPathColor(false)
        applyPathWidth(false)
        applyPathEffect(false)
        applyPathExtra(false)
    }

    /**
     * 属性弹窗的回调接口，每个方法对应一次用户操作。
     */
    interface AnalysisListener {

        /**
         * 用户点击锁定按钮，isLock 为切换后的锁定状态。
         */
        fun onLockChanged(isLock: Boolean)

        /**
         * 用户点击删除按钮。
         */
        fun onLineRemoved(id: String)

        /**
         * 用户点击破位的保存按钮。
         */
        fun onSaveRequested()

        /**
         * 用户点击破位的清除按钮。
         */
        fun onClearRequested()

        /**
         * 用户选择了破位绘图方式。
         */
        fun onBrokenSelected()

        /**
         * 用户选择了新的线型效果。
         * @param tag 效果标识（1~5）
         */
        fun onPathEffectChanged(tag: Int)

        /**
         * 用户选择了新的延伸形式。
         *
         * @param extra 延伸标识（1~3）
         */
        fun onPathExtraChanged(extra: Int)

        /**
         * 用户选择了新的线宽。
         */
        fun onPathWidthChanged(width: Int)

        /**
         * 用户选择了新的颜色。
         * @param color hex 字符串（如 "#FFFFFF"）
         */
        fun onPathColorChanged(color: String)

        /**
         * 用户选择了新的绘图方式。
         */
        fun onAnalysisTagChanged(tag: String)

        /**
         * 黄金分割比例的数值发生了变化。
         */
        fun onRatioChanged()

        /**
         * 用户切换了价格类型。
         *
         * @param index 价格类型（1/2/3）
         */
        fun onPriceTypeChanged(index: Int)

        /**
         * 用户点击破位点按钮，回传最后一个选中点的 id。
         */
        fun onPointSelected(id: String)

    }
}
