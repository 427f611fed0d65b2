package com.peltalix.www.fragment

import android.annotation.SuppressLint
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils

/**
 * 数字键盘输入处理器。
 * 负责处理交易页面数字键盘的输入事件，包括：
 * - 输入数字到数量字段或价格字段
 * - 删除已输入的字符
 * - 增加或减少数量/价格
 * - 将价格字段设置为特定的价格类型文本，并显示对应的行情价格
 *
 * @property fragment 交易页面实例，用于访问 UI 组件和交易状态
 */
class KeypadInputHandler(private val fragment: TradeFragment) : KeyboardEditPopWindow.KeyboardEditListener {
    /**
     * 追加字符到输入字段。
     * 根据当前键盘目标（数量或价格）将字符追加到相应的输入字段中，并更新显示。
     *
     * @param str 要追加的字符（小数点或 0-9）
     *
     * 实现细节:
     * - 如果目标是数量：追加到 volumeBuilder，最多5位数；若之前仅为"0"，则先清空旧值
     * - 如果目标是价格：根据合约精度限制小数位数；如果之前是"0"且新输入非小数点，则重置为该数字；非数字内容会被清空
     */
    override fun onDigit(str: String) {
        val c = fragment.binding
        if (fragment.keyboardTarget == 0) {
            // Volume is capped at 5 characters; a key pressed at the cap is ignored because the
            // branch ends without appending or redisplaying.
            if (fragment.volumeBuilder.length < 5) {
                // A lone "0" is dropped first, so typing 7 after it yields "7", not "07".
                if (fragment.volumeBuilder.length == 1 && fragment.volumeBuilder.toString().toInt() == 0) {
                    fragment.volumeBuilder.setLength(0)
                }
                fragment.volumeBuilder.append(str)
                c.v3.text = fragment.volumeBuilder.toString()
                return
            }
        } else {
            // The lookup key is contractCode followed by the text of isMainConnection, e.g. code
            // "AB" and true give "ABtrue"; onIncrease and onDecrease build the same key.
            val contract = ContractCache.getContract(fragment.exchange?.contractCode + fragment.exchange?.isMainConnection.toString())
            // A decimal point is refused when the field is empty, when the contract has precisions
            // 0, or when the text already splits into two parts around a point.
            if (str == ".") {
                if (fragment.lotsBuilder.isEmpty()) {
                    return
                }
                if (contract?.precisions == 0) return

                if (fragment.lotsBuilder.split(".").size == 2) {
                    return
                }
            }

            // This is set before the contract check, so priceType becomes 7 even when no contract
            // is cached and nothing is appended.
            fragment.priceType = 7
            contract?.let {
                // With a point present, digits are accepted only while the fraction is shorter
                // than precisions: with precisions 2, "12.3" plus "4" gives "12.34", and a further
                // digit is dropped.
                if (fragment.lotsBuilder.split(".").size == 2) {
                    if ((fragment.lotsBuilder.split(".")[1]).length < it.precisions) {
                        fragment.lotsBuilder.append(str)
                        c.j3.setText(fragment.lotsBuilder.toString())
                        c.P2.text = fragment.lotsBuilder.toString()
                        c.u3.text = fragment.lotsBuilder.toString()
                        if (fragment.isPositionHeld()) {
                            c.i3.text = fragment.lotsBuilder.toString()
                        }
                    }
                } else {
                    // A lone "0" is replaced by the next digit (0 then 5 gives "5") but kept
                    // before a point (0 then . gives "0.").
                    if (fragment.lotsBuilder.length == 1) {
                        if (fragment.lotsBuilder.toString().toInt() == 0 && str!=".") {
                            fragment.lotsBuilder.setLength(0)
                        }
                    }
                    // Label text left by onMax, onSubmit and the other label keys is not numeric,
                    // so the first digit typed replaces it instead of being appended to it.
                    if (fragment.lotsBuilder.toString().toDoubleOrNull() == null) {
                        fragment.lotsBuilder.setLength(0)
                    }
                    fragment.lotsBuilder.append(str)
                    c.j3.setText(fragment.lotsBuilder.toString())
                    c.P2.text = fragment.lotsBuilder.toString()
                    c.u3.text = fragment.lotsBuilder.toString()
                    if (fragment.isPositionHeld()) {
                        c.i3.text = fragment.lotsBuilder.toString()
                    }
                }
            }
        }
    }

    /**
     * 增加当前目标的数量或价格。
     * - 如果目标是数量：如果输入为空则设为0，然后增加1
     * - 如果目标是价格：增加一个 tickSize，结果按交易所精度格式化（默认2位）
     *
     * 价格递增的具体逻辑:
     * - 如果当前 lotsBuilder 为空，则先基于 lastPrice 增加一个 tickSize
     * - 如果 lotsBuilder 为数字，则直接增加 tickSize
     * - 否则根据 priceType 基于 lastPrice、bidPrice 或 askPrice 增加一个 tickSize
     */
    @SuppressLint("SetTextI18n")
    override fun onIncrease() {
        val c = fragment.binding
        if (fragment.keyboardTarget == 0) {
            // An empty volume counts as 0, so the first increase shows "1".
            if (fragment.volumeBuilder.isEmpty()) {
                fragment.volumeBuilder.append("0")
            }

            if (fragment.volumeBuilder.isNotEmpty()) {
                // The builder is rebuilt from the parsed number, e.g. "7" becomes "8".
                val value = fragment.volumeBuilder.toString().toInt()
                fragment.volumeBuilder.setLength(0)
                fragment.volumeBuilder.append(value + 1)
            } else {
                fragment.volumeBuilder.append("1")
            }
            c.v3.text = fragment.volumeBuilder.toString()
            return
        }

        val contract = ContractCache.getContract(fragment.exchange?.contractCode + fragment.exchange?.isMainConnection.toString())

        contract?.let {
            // With no price typed, the step goes up from lastPrice: lastPrice 100.0 and tickSize
            // 0.5 give 100.5, formatted to the exchange precisions, or to 2 when exchange is null.
            if (fragment.lotsBuilder.isEmpty()) {
                fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.lastPrice + it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                c.j3.setText(fragment.lotsBuilder.toString())
                c.P2.text = fragment.lotsBuilder.toString()
                c.u3.text = fragment.lotsBuilder.toString()
                if (fragment.isPositionHeld()) {
                    c.i3.text = fragment.lotsBuilder.toString()
                }
                return@let
            }
            // Label text gives no number to step from, so the base comes from priceType: 4 uses
            // askPrice, 5 uses bidPrice, and 0, 1, 2, 3 and 6 use lastPrice; any other code leaves
            // the field empty.
            if (fragment.lotsBuilder.toString().toDoubleOrNull() == null) {
                fragment.lotsBuilder.setLength(0)
                when (fragment.priceType) {
                    0,1,2,3,6 -> {
                        fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.lastPrice + it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                    }
                    4 -> {
                        fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.askPrice + it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                    }
                    5 -> {
                        fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.bidPrice + it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                    }
                }
                c.j3.setText(fragment.lotsBuilder.toString())
                c.P2.text = fragment.lotsBuilder.toString()
                c.u3.text = fragment.lotsBuilder.toString()
                if (fragment.isPositionHeld()) {
                    c.i3.text = fragment.lotsBuilder.toString()
                }
            } else {
                // Numeric text is stepped directly: "100.50" with tickSize 0.5 becomes 101.0,
                // formatted to the exchange precision.
                val d = fragment.lotsBuilder.toString().toDouble() + it.tickSize.toDouble()
                fragment.lotsBuilder.setLength(0)
                fragment.lotsBuilder.append(CommonUtils.formatWithScale(d, fragment.exchange?.precisions ?: 2))
            }
        }
        // These lines run after every price path, including the early return@let, so the views
        // match lotsBuilder; without a cached contract the text is unchanged but still
        // redisplayed.
        c.j3.setText(fragment.lotsBuilder.toString())
        c.P2.text = fragment.lotsBuilder.toString()
        c.u3.text = fragment.lotsBuilder.toString()
        if (fragment.isPositionHeld()) {
            c.i3.text = fragment.lotsBuilder.toString()
        }
        // This is set only after the priceType switch above has read the old code.
        fragment.priceType = 7
    }

    /**
     * 减少当前目标的数量或价格。
     * 与 increasePrice() 对称，处理数量或价格的递减逻辑。
     *
     * 递减的具体逻辑:
     * - 如果数量为空则设为0，否则减1（不低于0）
     * - 价格小于一个 tickSize 时置为 "0.00"，防止负数
     */
    override fun onDecrease() {
        val c = fragment.binding
        if (fragment.keyboardTarget == 0) {
            // Volume floors at 0: "0" stays "0" and "3" becomes "2"; an empty field is treated as
            // "0".
            if (fragment.volumeBuilder.isEmpty()) {
                fragment.volumeBuilder.append("0")
            }

            if (fragment.volumeBuilder.isNotEmpty()) {
                var value = fragment.volumeBuilder.toString().toInt()
                value = if (value == 0) {
                    0
                } else {
                    value - 1
                }
                fragment.volumeBuilder.setLength(0)
                fragment.volumeBuilder.append(value)
            } else {
                fragment.volumeBuilder.append("0")
            }
            c.v3.text = fragment.volumeBuilder.toString()
            return
        }
        val contract = ContractCache.getContract(fragment.exchange?.contractCode + fragment.exchange?.isMainConnection.toString())

        contract?.let {
            // This mirrors onIncrease: an empty field steps down from lastPrice, and label text
            // steps down from the price picked by priceType.
            if (fragment.lotsBuilder.isEmpty()) {
                fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.lastPrice - it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                c.j3.setText(fragment.lotsBuilder.toString())
                c.P2.text = fragment.lotsBuilder.toString()
                c.u3.text = fragment.lotsBuilder.toString()
                if (fragment.isPositionHeld()) {
                    c.i3.text = fragment.lotsBuilder.toString()
                }
                return@let
            }
            if (fragment.lotsBuilder.toString().toDoubleOrNull() == null) {
                fragment.lotsBuilder.setLength(0)
                when (fragment.priceType) {
                    0,1,2,3,6 -> {
                        fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.lastPrice - it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                    }
                    4 -> {
                        fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.askPrice - it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                    }
                    5 -> {
                        fragment.lotsBuilder.append(CommonUtils.formatWithScale(fragment.bidPrice - it.tickSize.toDouble(), fragment.exchange?.precisions ?: 2))
                    }
                }
                c.j3.setText(fragment.lotsBuilder.toString())
                c.P2.text = fragment.lotsBuilder.toString()
                c.u3.text = fragment.lotsBuilder.toString()
                if (fragment.isPositionHeld()) {
                    c.i3.text = fragment.lotsBuilder.toString()
                }
            } else {
                val value = fragment.lotsBuilder.toString().toDouble()
                // A price below one tick would go negative, so it is clamped: "0.3" with tickSize
                // 0.5 becomes "0.00", written with two decimals whatever the precision.
                if (value >= it.tickSize.toDouble()) {
                    val d = value - it.tickSize.toDouble()
                    fragment.lotsBuilder.setLength(0)
                    fragment.lotsBuilder.append(CommonUtils.formatWithScale(d, fragment.exchange?.precisions ?: 2))

                } else {
                    fragment.lotsBuilder.setLength(0)
                    fragment.lotsBuilder.append("0.00")
                }
            }
        }
        c.j3.setText(fragment.lotsBuilder.toString())
        c.P2.text = fragment.lotsBuilder.toString()
        c.u3.text = fragment.lotsBuilder.toString()
        if (fragment.isPositionHeld()) {
            c.i3.text = fragment.lotsBuilder.toString()
        }
        fragment.priceType = 7
    }

    /**
     * 删除当前目标字段的最后一个字符。
     *
     * 删除逻辑:
     * - 如果目标是数量：若为空则显示0，否则删除 volumeBuilder 的最后一个字符
     * - 如果目标是价格：若为空则不处理；若内容为数字则删除 lotsBuilder 的最后一个字符并更新显示
     */
    override fun onBackspace() {
        val c = fragment.binding
        if (fragment.keyboardTarget == 0) {
            // An empty volume shows "0" on v3 but the builder stays empty, so onIncrease later
            // starts from 0.
            if (fragment.volumeBuilder.isEmpty()) {
                c.v3.text = "0"
                return
            }
            fragment.volumeBuilder.deleteCharAt(fragment.volumeBuilder.length - 1)
            c.v3.text = fragment.volumeBuilder.toString()
            return
        }
        if (fragment.lotsBuilder.isEmpty()) {
            return
        }

        // Only numeric text loses its last character, e.g. "12.34" becomes "12.3"; label text is
        // left whole, though priceType still becomes 7 below. Removing the last digit leaves an
        // empty field, which the step methods then base on lastPrice.
        if (fragment.lotsBuilder.toString().toDoubleOrNull() != null) {
            fragment.lotsBuilder.deleteCharAt(fragment.lotsBuilder.length - 1)
            c.j3.setText(fragment.lotsBuilder.toString())
            c.P2.text = fragment.lotsBuilder.toString()
            c.u3.text = fragment.lotsBuilder.toString()

            if (fragment.isPositionHeld()) {
                c.i3.text = fragment.lotsBuilder.toString()
            }
        }

        fragment.priceType = 7
    }

    /**
     * These keypad callbacks change nothing on the trade form.
     */
    override fun onConfirm() {

    }

    override fun onHalf() {

    }

    override fun onToggle() {

    }

    override fun onPercent() {

    }

    override fun dismiss() {

    }

    /**
     * 将价格字段设置为 R.string.Za 对应的文本，并在各价格控件显示最新价 lp。
     */
    override fun onFull() {
        val c = fragment.binding
        // Code 1 makes a later step on this label start from lastPrice; with exchange null, only
        // priceType changes and the field keeps its old text.
        fragment.priceType = 1
        fragment.exchange?.run {
            fragment.lotsBuilder.setLength(0)
            fragment.lotsBuilder.append(fragment.getString(R.string.Za))
            c.j3.setText(fragment.getString(R.string.Za))
            c.P2.text = QuoteCache.getQuote(contractCode ?: "")?.data?.lp.toString()
            c.u3.text = QuoteCache.getQuote(contractCode ?: "")?.data?.lp.toString()
            if (fragment.isPositionHeld()) {
                c.i3.text = QuoteCache.getQuote(contractCode ?: "")?.data?.lp.toString()
            }
        }
    }

    /**
     * 将价格字段设置为 R.string.v 对应的文本，并在各价格控件显示买一价 bp1。
     */
    override fun onReset() {
        // Code 5 makes a later onIncrease or onDecrease step from bidPrice; with exchange null,
        // nothing but priceType changes.
        fragment.priceType = 5
        fragment.exchange?.run {
            fragment.lotsBuilder.setLength(0)
            fragment.lotsBuilder.append(fragment.getString(R.string.v))
            fragment.binding.j3.setText(fragment.getString(R.string.v))
            fragment.binding.P2.text = QuoteCache.getQuote(contractCode ?: "")?.data?.bp1.toString()
            fragment.binding.u3.text = QuoteCache.getQuote(contractCode ?: "")?.data?.bp1.toString()
            if (fragment.isPositionHeld()) {
                fragment.binding.i3.text = QuoteCache.getQuote(contractCode ?: "")?.data?.bp1.toString()
            }
        }

    }

    /**
     * 将价格字段设置为 R.string.i1 对应的文本。
     * 有行情数据时，P2 显示卖一价 ap1，u3（持仓时还有 i3）显示买一价 bp1，按行情精度格式化。
     */
    override fun onCommit() {
        // Unlike onFull, the label is written even when exchange is null, with an empty code
        // looked up. The quote views change only when quote data is cached, and code 3 makes later
        // steps start from lastPrice.
        fragment.priceType = 3
        val quoteData = QuoteCache.getQuote(fragment.exchange?.contractCode ?: "")
        fragment.lotsBuilder.setLength(0)
        fragment.lotsBuilder.append(fragment.getString(R.string.i1))
        fragment.binding.j3.setText(fragment.getString(R.string.i1))

        quoteData?.data?.let {
            fragment.binding.P2.text = CommonUtils.formatWithScale(it.ap1, it.py)
            fragment.binding.u3.text = CommonUtils.formatWithScale(it.bp1, it.py)
            if (fragment.isPositionHeld()) {
                fragment.binding.i3.text = CommonUtils.formatWithScale(it.bp1, it.py)
            }
        }
    }

    /**
     * 将价格字段及各价格控件设置为 R.string.X 对应的文本。
     */
    override fun onMax() {
        // All four views show the label itself rather than a price, and code 6 makes a later step
        // start from lastPrice.
        fragment.priceType = 6
        fragment.lotsBuilder.setLength(0)
        fragment.lotsBuilder.append(fragment.getString(R.string.X))
        fragment.binding.j3.setText(fragment.getString(R.string.X))
        fragment.binding.P2.text = fragment.getString(R.string.X)
        fragment.binding.u3.text = fragment.getString(R.string.X)
        if (fragment.isPositionHeld()) {
            fragment.binding.i3.text = fragment.getString(R.string.X)
        }
    }

    /**
     * 将价格字段及各价格控件设置为 R.string.x6 对应的文本。
     */
    override fun onMin() {
        // As with onMax, the views show only the label; code 0 makes a later step start from
        // lastPrice.
        fragment.priceType = 0
        fragment.lotsBuilder.setLength(0)
        fragment.lotsBuilder.append(fragment.getString(R.string.x6))
        fragment.binding.j3.setText(fragment.getString(R.string.x6))
        fragment.binding.P2.text = fragment.getString(R.string.x6)
        fragment.binding.u3.text = fragment.getString(R.string.x6)
        if (fragment.isPositionHeld()) {
            fragment.binding.i3.text = fragment.getString(R.string.x6)
        }
    }

    /**
     * 将价格字段及各价格控件设置为 R.string.s3 对应的文本。
     */
    override fun onClear() {
        // Code 2 likewise makes a later step on this label start from lastPrice.
        fragment.priceType = 2
        fragment.lotsBuilder.setLength(0)
        fragment.lotsBuilder.append(fragment.getString(R.string.s3))
        fragment.binding.j3.setText(fragment.getString(R.string.s3))
        fragment.binding.P2.text = fragment.getString(R.string.s3)
        fragment.binding.u3.text = fragment.getString(R.string.s3)
        if (fragment.isPositionHeld()) {
            fragment.binding.i3.text = fragment.getString(R.string.s3)
        }
    }

    /**
     * 将价格字段设置为 R.string.k6 对应的文本，并在各价格控件显示卖一价 ap1。
     */
    override fun onSubmit() {
        // Code 4 pairs this ap1 display with later steps from askPrice; like onFull, it needs a
        // non-null exchange to change the field.
        fragment.priceType = 4
        fragment.exchange?.run {
            fragment.lotsBuilder.setLength(0)
            fragment.lotsBuilder.append(fragment.getString(R.string.k6))
            fragment.binding.j3.setText(fragment.getString(R.string.k6))
            fragment.binding.P2.text = QuoteCache.getQuote(contractCode ?: "")?.data?.ap1.toString()
            fragment.binding.u3.text = QuoteCache.getQuote(contractCode ?: "")?.data?.ap1.toString()
            if (fragment.isPositionHeld()) {
                fragment.binding.i3.text = QuoteCache.getQuote(contractCode ?: "")?.data?.ap1.toString()
            }
        }
    }
}
