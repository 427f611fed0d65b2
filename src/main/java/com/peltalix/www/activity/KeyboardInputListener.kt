/*
 * Turns presses on the popup numeric keyboard into edits of one of five StringBuilder buffers
 * owned by the activity, then copies that buffer into a view of its conditionPopWindow binding.
 * The activity's triggerType picks the pair: 0 is triggerBuffer and errorText, 1 is quantityBuffer
 * and passwordEdit, 2 is stopBuffer and inputEdit, 3 is sizeBuffer and footerText, and 4 is
 * limitBuffer and optionTwo; other values do nothing. Digit and backspace keys edit the text.
 * Increase and decrease step the value by the contract's tickSize from ContractCache and reformat
 * it with the QuoteCache scale for contractCode, or 2 without a quote. The listener keeps no state
 * of its own.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils

/**
 * 数字键盘输入监听器
 */
class KeyboardInputListener internal constructor(private val activity: ConditionOrderActivity) :
    KeyboardEditPopWindow.KeyboardEditListener {

    override fun onClear() {

    }

    override fun onCommit() {

    }

    override fun onConfirm() {

    }

    override fun onSubmit() {

    }

    /**
     * Removes the last character of the active buffer and shows the result. Each mode has its own
     * rule for an empty buffer, and modes 1 to 4 skip the deletion when the text is not in a form
     * they accept.
     */
    override fun onBackspace() {
        // Inside with(activity), triggerType, the buffers, the prices, contractCode and
        // conditionPopWindow all resolve against the activity, so every edit here changes the
        // activity's state directly.
        with(activity) {
            when (triggerType) {
                0 -> {
                    // An empty trigger buffer stays empty; the view only shows "0" in its place,
                    // and the method returns before it can delete from a zero-length builder.
                    if (triggerBuffer.isEmpty()) {
                        conditionPopWindow.binding.errorText.text = "0"
                        return
                    }
                    triggerBuffer.deleteCharAt(triggerBuffer.length - 1)
                    conditionPopWindow.binding.errorText.text = triggerBuffer.toString()
                }
                1 -> {
                    // The key contractCode + "0" is the one used by every ContractCache lookup in
                    // this listener. In this branch the contract is needed only for its precisions
                    // on the empty-buffer path.
                    val contract = ContractCache.getContract(contractCode + "0")
                    // With nothing typed, backspace starts from the last price. It is formatted
                    // with the contract's precisions (2 with no contract) and its final character
                    // is dropped, so lastPrice 12.34 at precision 2 shows "12.3". Unlike the step
                    // keys, which take the scale from the quote's py, this path uses the
                    // contract's precisions.
                    if (quantityBuffer.isEmpty()) {
                        quantityBuffer.append(CommonUtils.formatWithScale(lastPrice, contract?.precisions ?: 2))
                        quantityBuffer.deleteCharAt(quantityBuffer.length - 1)
                        conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                        return
                    }
                    // Only text that parses as a number, or a lone "-", is shortened and shown
                    // again. Any other text is left in the buffer as it is, with no view update.
                    if (quantityBuffer.toString().toDoubleOrNull() != null || quantityBuffer.toString() == "-") {
                        quantityBuffer.deleteCharAt(quantityBuffer.length - 1)
                        conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                    }
                }
                2 -> {
                    // Unlike mode 1, an empty stop buffer is not seeded from a price; the key
                    // simply does nothing.
                    if (stopBuffer.isEmpty()) {
                        return
                    }
                    // The accept rule is the same as in mode 1: a parseable number or a lone "-".
                    if (stopBuffer.toString().toDoubleOrNull() != null || stopBuffer.toString() == "-") {
                        stopBuffer.deleteCharAt(stopBuffer.length - 1)
                        conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                    }
                }
                3 -> {
                    // Unlike modes 1 and 2, a lone "-" is not accepted here; only text that parses
                    // as a number is shortened.
                    if (sizeBuffer.isEmpty()) {
                        return
                    }
                    if (sizeBuffer.toString().toDoubleOrNull() != null) {
                        sizeBuffer.deleteCharAt(sizeBuffer.length - 1)
                        conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                    }
                }
                4 -> {
                    // Same rules as mode 3, applied to limitBuffer and shown in optionTwo.
                    if (limitBuffer.isEmpty()) {
                        return
                    }
                    if (limitBuffer.toString().toDoubleOrNull() != null) {
                        limitBuffer.deleteCharAt(limitBuffer.length - 1)
                        conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun onToggle() {

    }

    // 按合约最小变动价位递增
    @SuppressLint("SetTextI18n")
    override fun onIncrease() {
        // Raises the active value by one in mode 0 and by one tickSize in modes 1 to 4. An empty
        // or unusable buffer is seeded from a reference price instead. When ContractCache has no
        // contract, modes 1 to 4 change nothing and only show the current buffer again.
        with(activity) {
            when (triggerType) {
                0 -> {
                    // An empty trigger buffer is first set to "0", so the integer parse below
                    // always has text to read. An empty buffer therefore becomes "1", and "7"
                    // becomes "8".
                    if (triggerBuffer.isEmpty()) {
                        triggerBuffer.append("0")
                    }
                    if (triggerBuffer.isNotEmpty()) {
                        // The buffer is parsed as an Int and replaced by its successor, so "99"
                        // becomes "100". The text must hold digits only for toInt to succeed.
                        val t = triggerBuffer.toString().toInt() + 1
                        triggerBuffer.clear()
                        triggerBuffer.append(t)
                    } else {
                        triggerBuffer.append("1")
                    }
                    // errorText is always set to the new count in mode 0.
                    conditionPopWindow.binding.errorText.text = triggerBuffer.toString()
                }
                1 -> {
                    // In mode 1 quantity is set to 1 before stepping, the same value that onDigit
                    // and onHalf assign.
                    quantity = 1
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // The first step with nothing typed starts from lastPrice when orderType
                        // is 0, and from triggerPrice otherwise. For example, lastPrice 100.5 with
                        // tickSize 0.5 gives 101.0 before formatting.
                        if (quantityBuffer.isEmpty()) {
                            if (orderType == 0) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            } else {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        triggerPrice + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            }
                        } else {
                            // When the buffer holds text that does not parse, the stepped last
                            // price is appended after that text rather than replacing it. A lone
                            // "-" followed by 101.0 therefore reads "-101.0".
                            val currentValue = quantityBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            } else {
                                // Numeric text is replaced by itself plus one tickSize. For
                                // example, "100.25" with tickSize 0.05 gives about 100.30, which
                                // formatWithScale then writes at the quote's scale.
                                val newValue = quantityBuffer.toString().toDouble() + contract.tickSize.toDouble()
                                quantityBuffer.clear()
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        newValue,
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                            }
                        }
                    }
                    // This closing setText covers the numeric-step path, which does not update the
                    // view itself. When no contract was found, it shows the unchanged buffer.
                    conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                }
                2 -> {
                    // In mode 2 quantity becomes 4, matching onDecrease and onDigit for this mode.
                    quantity = 4
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // The empty-buffer seed is lastPrice when orderType is 0; otherwise it is
                        // the selected order's orderPrice, or 0.0 when no order is selected. With
                        // no order, the first press therefore gives 0.0 plus one tickSize.
                        if (stopBuffer.isEmpty()) {
                            if (orderType == 0) {
                                stopBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                            } else {
                                stopBuffer.append(
                                    CommonUtils.formatWithScale(
                                        (selectedOrder?.orderPrice ?: 0.0) + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                            }
                        } else {
                            // Text that does not parse also has the seed appended after it, and
                            // the base price is chosen by orderType as in the empty case.
                            val currentValue = stopBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                if (orderType == 0) {
                                    stopBuffer.append(
                                        CommonUtils.formatWithScale(
                                            lastPrice + contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                                } else {
                                    stopBuffer.append(
                                        CommonUtils.formatWithScale(
                                            (selectedOrder?.orderPrice ?: 0.0) + contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                                }
                            } else {
                                // A parseable stop value is replaced by itself plus one tickSize,
                                // formatted with the quote's py scale, or 2 without a quote.
                                val newValue = stopBuffer.toString().toDouble() + contract.tickSize.toDouble()
                                stopBuffer.clear()
                                stopBuffer.append(
                                    CommonUtils.formatWithScale(
                                        newValue,
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                            }
                        }
                    }
                    // Shows the stepped value. When no contract was found, it shows the unchanged
                    // buffer.
                    conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())

                }
                3 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // Modes 3 and 4 treat empty text or a zero value as unset. Such a buffer
                        // is replaced by the formatted lastPrice with no tick added, and the
                        // method returns early, so "0" with lastPrice 250.0 becomes 250.0 at the
                        // quote's scale.
                        if (sizeBuffer.isNotEmpty() && sizeBuffer.toString().toDouble() != 0.0) {
                            val currentValue = sizeBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                sizeBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                            } else {
                                // A nonzero size value gains one tickSize. For example, "250" with
                                // tickSize 0.2 gives 250.2 before formatting.
                                val newValue = if (sizeBuffer.toString().toDouble() == 0.0) {
                                    lastPrice
                                } else sizeBuffer.toString().toDouble() + contract.tickSize.toDouble()
                                sizeBuffer.clear()
                                sizeBuffer.append(
                                    CommonUtils.formatWithScale(
                                        newValue,
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                            }
                        } else {
                            sizeBuffer.clear()
                            sizeBuffer.append(
                                CommonUtils.formatWithScale(
                                    lastPrice,
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                            return
                        }
                    }
                    // Shows the stepped value, or the unchanged buffer when no contract was found.
                    conditionPopWindow.binding.footerText.text = sizeBuffer.toString()

                }
                4 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // Same flow as mode 3, applied to limitBuffer and shown in optionTwo.
                        if (limitBuffer.isNotEmpty() && limitBuffer.toString().toDouble() != 0.0) {
                            val currentValue = limitBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                limitBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                            } else {
                                val newValue = if (limitBuffer.toString().toDouble() == 0.0) {
                                    lastPrice
                                } else limitBuffer.toString().toDouble() + contract.tickSize.toDouble()
                                limitBuffer.clear()
                                limitBuffer.append(
                                    CommonUtils.formatWithScale(
                                        newValue,
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                            }
                        } else {
                            limitBuffer.clear()
                            limitBuffer.append(
                                CommonUtils.formatWithScale(
                                    lastPrice,
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                            return
                        }
                    }
                    // Shows the stepped limit value, or the unchanged buffer when no contract was
                    // found.
                    conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                }
                else -> {

                }
            }
        }
    }

    // 按合约最小变动价位递减
    override fun onDecrease() {
        // Mirrors onIncrease but subtracts. A typed value under one tick is not stepped: in modes
        // 1 and 2 it becomes "0.0", and in modes 3 and 4 it jumps to lastPrice.
        with(activity) {
            when (triggerType) {
                0 -> {
                    // An empty buffer is first treated as "0", and 0 stays 0. The trigger count
                    // therefore never goes below zero, and "5" becomes "4".
                    if (triggerBuffer.isEmpty()) {
                        triggerBuffer.append("0")
                    }
                    if (triggerBuffer.isNotEmpty()) {
                        var t = triggerBuffer.toString().toInt()
                        if (t == 0) {
                            t = 0
                        } else {
                            t--
                        }
                        triggerBuffer.clear()
                        triggerBuffer.append(t)
                    } else {
                        triggerBuffer.append("0")
                    }
                    conditionPopWindow.binding.errorText.text = triggerBuffer.toString()
                }
                1 -> {
                    // In mode 1 quantity is set to 1, the same as in onIncrease.
                    quantity = 1
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // The seed is one tick below lastPrice when orderType is 0, or below
                        // triggerPrice otherwise. The seed has no lower bound, so lastPrice 0.3
                        // with tickSize 0.5 yields -0.2 before formatting.
                        if (quantityBuffer.isEmpty()) {
                            if (orderType == 0) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            } else {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        triggerPrice - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            }

                        } else {
                            val currentValue = quantityBuffer.toString().toDoubleOrNull()
                            // As in onIncrease, text that does not parse gets the stepped last
                            // price appended after it.
                            if (currentValue == null) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            } else {
                                val currentValue0 = quantityBuffer.toString().toDouble()
                                // Only a value of at least one tick is decremented. A smaller
                                // value, including 0, is replaced by the Double 0.0 appended
                                // directly, so the buffer reads "0.0" without formatting; for
                                // example, "0.3" with tickSize 0.5 gives "0.0".
                                if (currentValue0 >= contract.tickSize.toDouble()) {

                                    val newValue =
                                        quantityBuffer.toString().toDouble() - contract.tickSize.toDouble()
                                    quantityBuffer.clear()
                                    quantityBuffer.append(
                                        CommonUtils.formatWithScale(
                                            newValue,
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                } else {
                                    quantityBuffer.clear()
                                    quantityBuffer.append(0.0)
                                }
                            }
                        }
                    }
                    // Shows the result of the decrement or reset, or the unchanged buffer when no
                    // contract was found.
                    conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                }
                2 -> {
                    // quantity becomes 4 in mode 2, as in onIncrease.
                    quantity = 4
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // The seed is lastPrice when orderType is 0, or the selected order's
                        // orderPrice (0.0 when none), minus one tick. With no order selected, this
                        // gives -tickSize before formatting.
                        if (stopBuffer.isEmpty()) {
                            if (orderType == 0) {
                                stopBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                            } else {
                                stopBuffer.append(
                                    CommonUtils.formatWithScale(
                                        (selectedOrder?.orderPrice ?: 0.0) - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                            }
                        } else {
                            val currentValue = stopBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                if (orderType == 0) {
                                    stopBuffer.append(
                                        CommonUtils.formatWithScale(
                                            lastPrice - contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                                } else {
                                    stopBuffer.append(
                                        CommonUtils.formatWithScale(
                                            (selectedOrder?.orderPrice ?: 0.0) - contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                                }
                            } else {
                                val currentValue0 = stopBuffer.toString().toDouble()
                                // The same floor as mode 1 applies: a stop value under one tick
                                // becomes the unformatted "0.0".
                                if (currentValue0 >= contract.tickSize.toDouble()) {
                                    val newValue =
                                        stopBuffer.toString().toDouble() - contract.tickSize.toDouble()
                                    stopBuffer.clear()
                                    stopBuffer.append(
                                        CommonUtils.formatWithScale(
                                            newValue,
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                } else {
                                    stopBuffer.clear()
                                    stopBuffer.append(0.0)
                                }
                            }
                        }
                    }
                    // Shows the stop buffer after the decrement, the reset or the seed.
                    conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                }
                3 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // Empty or zero text is replaced by the formatted lastPrice, and the
                        // method returns early, as in onIncrease.
                        if (sizeBuffer.isNotEmpty() && sizeBuffer.toString().toDouble() != 0.0) {
                            val currentValue = sizeBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                sizeBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                            } else {
                                val currentValue0 = sizeBuffer.toString().toDouble()
                                // A size value under one tick jumps to lastPrice, appended as a
                                // raw Double and not passed through formatWithScale. For example,
                                // "0.1" with tickSize 0.5 and lastPrice 250.0 gives "250.0".
                                if (currentValue0 >= contract.tickSize.toDouble()) {
                                    val newValue =
                                        sizeBuffer.toString().toDouble() - contract.tickSize.toDouble()
                                    sizeBuffer.clear()
                                    sizeBuffer.append(
                                        CommonUtils.formatWithScale(
                                            newValue,
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                } else {
                                    sizeBuffer.clear()
                                    sizeBuffer.append(lastPrice)
                                }
                            }
                        } else {
                            sizeBuffer.clear()
                            sizeBuffer.append(
                                CommonUtils.formatWithScale(
                                    lastPrice,
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                            return
                        }
                    }
                    // Shows the decremented or reset size, or the unchanged buffer when no
                    // contract was found.
                    conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                }
                4 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        // Same flow as mode 3, applied to limitBuffer and optionTwo, including the
                        // raw lastPrice fallback for values under one tick.
                        if (limitBuffer.isNotEmpty() && limitBuffer.toString().toDouble() != 0.0) {
                            val currentValue = limitBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                limitBuffer.append(
                                    CommonUtils.formatWithScale(
                                        lastPrice - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                            } else {
                                val currentValue0 = limitBuffer.toString().toDouble()
                                if (currentValue0 >= contract.tickSize.toDouble()) {
                                    val newValue =
                                        limitBuffer.toString().toDouble() - contract.tickSize.toDouble()
                                    limitBuffer.clear()
                                    limitBuffer.append(
                                        CommonUtils.formatWithScale(
                                            newValue,
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                } else {
                                    limitBuffer.clear()
                                    limitBuffer.append(lastPrice)
                                }
                            }
                        } else {
                            limitBuffer.clear()
                            limitBuffer.append(
                                CommonUtils.formatWithScale(
                                    lastPrice,
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                            return
                        }
                    }
                    // Shows the limit buffer after the change, or unchanged when no contract was
                    // found.
                    conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                }
                else -> {

                }
            }
        }
    }

    override fun onReset() {

    }

    override fun onHalf() {
        // Sets quantity to 1 and puts a string resource into inputEdit. stopBuffer is left as it
        // is, so a later mode 2 key that updates the view replaces this label with the buffer's
        // text.
        activity.quantity = 1
        activity.conditionPopWindow.binding.inputEdit.setText(activity.getString(R.string.price_mode_first))
    }

    override fun onMax() {
        // Sets quantity to 2 and shows the matching label in inputEdit. As in onHalf, stopBuffer
        // is left unchanged.
        activity.quantity = 2
        activity.conditionPopWindow.binding.inputEdit.setText(activity.getString(R.string.price_mode_second))
    }

    override fun onMin() {
        // Sets quantity to 0 and shows the matching label in inputEdit, again leaving stopBuffer
        // as it was.
        activity.quantity = 0
        activity.conditionPopWindow.binding.inputEdit.setText(activity.getString(R.string.price_mode_zero))
    }

    override fun onFull() {

    }

    override fun onDigit(str: String) {
        // Appends the key's text to the active buffer under the format rules of each mode, then
        // shows the buffer. A key that breaks a rule is dropped with no view update.
        with(activity) {
            when (triggerType) {
                0 -> {
                    // 整数输入，最多 5 位
                    if (triggerBuffer.length >= 5) return
                    // A lone "0" is replaced rather than extended, so "0" followed by "7" gives
                    // "7" instead of "07".
                    if (triggerBuffer.length == 1 && triggerBuffer.toString().toInt() == 0) triggerBuffer.clear()
                    triggerBuffer.append(str)
                    conditionPopWindow.binding.errorText.text = triggerBuffer.toString()
                }
                1 -> {
                    // Typing in mode 1 also sets quantity to 1, the same as the step keys do.
                    quantity = 1
                    val contract = ContractCache.getContract(contractCode + "0")

                    // A decimal point is refused when the buffer is empty, when the contract has
                    // precisions 0, or when a point is already present. Splitting "12." on "."
                    // gives two parts, so a second point is caught even before any decimal digit
                    // is typed.
                    if (str == ".") {
                        if (quantityBuffer.isEmpty()) return
                        if (contract != null && contract.precisions == 0) return
                        if (quantityBuffer.split(".").size == 2) return
                    }

                    // Every append in modes 1 to 4 runs inside this let, so without a contract in
                    // ContractCache no key changes the buffer.
                    contract?.let {
                        val parts = quantityBuffer.split(".")
                        // Before a point is typed, the integer part takes any key with no length
                        // limit. A lone "0" is replaced by a following digit but kept before ".",
                        // so "0" then "." gives "0.".
                        if (parts.size != 2) {
                            if (quantityBuffer.length == 1 && quantityBuffer.toString() == "0" && str != ".") {
                                quantityBuffer.clear()
                            }
                            quantityBuffer.append(str)
                            conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            return
                        }
                        // 小数位数不超过合约精度
                        if (parts[1].length < it.precisions) {
                            // With precisions 2, "3.1" accepts one more digit and becomes "3.14",
                            // and any further digit is dropped.
                            quantityBuffer.append(str)
                            conditionPopWindow.binding.passwordEdit.setText(quantityBuffer.toString())
                            return
                        }
                    }
                }
                2 -> {
                    // Mode 2 sets quantity to 4 and applies mode 1's rules to stopBuffer, shown in
                    // inputEdit.
                    quantity = 4
                    val contract = ContractCache.getContract(contractCode + "0")

                    if (str == ".") {
                        if (stopBuffer.isEmpty()) return
                        if (contract != null && contract.precisions == 0) return
                        if (stopBuffer.split(".").size == 2) return
                    }

                    contract?.let {
                        val parts = stopBuffer.split(".")
                        if (parts.size != 2) {
                            if (stopBuffer.length == 1 && stopBuffer.toString() == "0" && str != ".") {
                                stopBuffer.clear()
                            }
                            stopBuffer.append(str)
                            conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                            return
                        }
                        // Decimal digits are capped at the contract's precisions, the same as in
                        // mode 1.
                        if (parts[1].length < it.precisions) {
                            stopBuffer.append(str)
                            conditionPopWindow.binding.inputEdit.setText(stopBuffer.toString())
                            return
                        }
                    }
                }
                3 -> {
                    // Mode 3 applies mode 1's rules to sizeBuffer and footerText, but leaves
                    // quantity unchanged. Its leading-zero test parses the single character with
                    // toInt instead of comparing it with "0".
                    val contract = ContractCache.getContract(contractCode + "0")

                    if (str == ".") {
                        if (sizeBuffer.isEmpty()) return
                        if (contract != null && contract.precisions == 0) return
                        if (sizeBuffer.split(".").size == 2) return
                    }

                    contract?.let {
                        val parts = sizeBuffer.split(".")
                        if (parts.size != 2) {
                            if (sizeBuffer.length == 1 && sizeBuffer.toString().toInt() == 0 && str != ".") {
                                sizeBuffer.clear()
                            }
                            sizeBuffer.append(str)
                            conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                            return
                        }
                        if (parts[1].length < it.precisions) {
                            sizeBuffer.append(str)
                            conditionPopWindow.binding.footerText.text = sizeBuffer.toString()
                            return
                        }
                    }
                }
                4 -> {
                    // Mode 4 applies the same rules as mode 3 to limitBuffer and optionTwo,
                    // including the toInt leading-zero test.
                    val contract = ContractCache.getContract(contractCode + "0")

                    if (str == ".") {
                        if (limitBuffer.isEmpty()) return
                        if (contract != null && contract.precisions == 0) return
                        if (limitBuffer.split(".").size == 2) return
                    }

                    contract?.let {
                        val parts = limitBuffer.split(".")
                        if (parts.size != 2) {
                            if (limitBuffer.length == 1 && limitBuffer.toString().toInt() == 0 && str != ".") {
                                limitBuffer.clear()
                            }
                            limitBuffer.append(str)
                            conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                            return
                        }
                        if (parts[1].length < it.precisions) {
                            limitBuffer.append(str)
                            conditionPopWindow.binding.optionTwo.text = limitBuffer.toString()
                            return
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun dismiss() {

    }

    override fun onPercent() {

    }
}
