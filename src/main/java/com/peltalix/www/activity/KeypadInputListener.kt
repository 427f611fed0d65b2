/*
 * Turns keypad presses from a KeyboardEditPopWindow into edits of four text buffers held by
 * AddWarningActivity: up price, down price, up gain and down gain. Each handler reads
 * owner.inputMode (0 to 3) to pick one buffer. It changes that StringBuilder in place and then
 * copies the builder's text into the matching input view on owner.binding, so the builder holds
 * the text and the view only mirrors it. Price steps and decimal limits come from the contract in
 * ContractCache, display scale comes from the quote in QuoteCache, and starting values come from
 * owner.warning, currentPrice and currentGain. An inputMode outside 0 to 3 makes every handler do
 * nothing.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils

/**
 * Keeps no state of its own: every handler reads and writes the activity's builders, inputMode,
 * priceType and binding directly, so those must be set up before the keypad sends events.
 */
class KeypadInputListener(private val owner: AddWarningActivity) :
    KeyboardEditPopWindow.KeyboardEditListener {

    /**
     * Keypad actions that have no effect on this screen; only digits, stepping, sign toggle and
     * backspace edit a field.
     */
    override fun onClear() {}
    override fun onSubmit() {}
    override fun onFull() {}
    override fun onReset() {}
    override fun onConfirm() {}
    override fun onCommit() {}
    override fun onPercent() {}
    override fun onMin() {}
    override fun onMax() {}
    override fun onHalf() {}

    /**
     * Appends one key to the active buffer. A '.' is refused when the buffer is empty or already
     * has a point, and in price modes also when the contract has zero precision. Digits after the
     * point are capped at contract.precisions for prices and at 2 for gains. A lone "0" is
     * replaced by the next digit, so '0' then '7' gives "7", while '0' then '.' gives "0.". When
     * no contract is cached for the key, nothing is appended in any mode.
     */
    override fun onDigit(input: String) {
        when (owner.inputMode) {
            0 -> { //处理上价
                // The contract key is contractId with "0" appended; a null result does not stop
                // the '.' checks below, but it blocks the append further down.
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (input == ".") {
                    // A point may not start the number, so an empty buffer ignores '.'.
                    if (owner.upPriceBuilder.isEmpty()) return
                    // Zero precision allows whole numbers only, so the point is refused.
                    contract?.let { if (it.precisions == 0) return }
                    // Splitting on "." gives two parts exactly when a point is already present,
                    // which makes a second point a no-op.
                    val split = owner.upPriceBuilder.split(".")
                    if (split.size == 2) return
                }
                contract?.let {
                    var split = owner.upPriceBuilder.split(".")
                    // Worked case with precisions 2: buffer "12.3" splits to ["12","3"], so '4' is
                    // kept and gives "12.34"; a further digit meets a fraction of length 2 and is
                    // dropped with no change to the view.
                    if (split.size == 2) {
                        //已经有小数点符号
                        if (split[1].length < it.precisions) {
                            owner.upPriceBuilder.append(input)
                            owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                        }
                    } else {
                        // Only a buffer that is exactly "0" is cleared before a digit, so a value
                        // never starts with a redundant zero; a longer integer part such as "10"
                        // keeps its zero.
                        if (owner.upPriceBuilder.length == 1) {
                            val limitPriceAmount = owner.upPriceBuilder.toString()
                            if (limitPriceAmount.toIntOrNull() == 0 && input != ".") {
                                owner.upPriceBuilder.setLength(0)
                            }
                        }
                        owner.upPriceBuilder.append(input)
                        owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                    }
                }
            }
            // Same rules as mode 0, applied to downPriceBuilder and downPriceInput.
            1 -> {    //处理下价
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (input == ".") {
                    if (owner.downPriceBuilder.isEmpty()) return
                    contract?.let { if (it.precisions == 0) return }
                    val split = owner.downPriceBuilder.split(".")
                    if (split.size == 2) return
                }
                contract?.let {
                    val split = owner.downPriceBuilder.split(".")
                    if (split.size == 2) {
                        //已经有小数点符号
                        if (split[1].length < it.precisions) {
                            owner.downPriceBuilder.append(input)
                            owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                        }
                    } else {
                        if (owner.downPriceBuilder.length == 1) {
                            val limitPriceAmount = owner.downPriceBuilder.toString()
                            if (limitPriceAmount.toIntOrNull() == 0 && input != ".") {
                                owner.downPriceBuilder.setLength(0)
                            }
                        }
                        owner.downPriceBuilder.append(input)
                        owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                    }
                }
            }
            // Gain modes skip the precision test on '.' and cap the fraction at two digits
            // whatever the contract's precision; the contract lookup only decides whether anything
            // is appended at all.
            2 -> { //处理上浮动
                if (input == ".") {
                    if (owner.upGainBuilder.isEmpty()) return
                    val split = owner.upGainBuilder.split(".")
                    if (split.size == 2) return
                }
                // After onToggle the buffer may begin with '-', so "-0" has length 2 and its zero
                // is not stripped by the rule below; a digit is simply appended, giving e.g.
                // "-05".
                ContractCache.getContract(owner.contractId + "0")?.let {
                    var split = owner.upGainBuilder.split(".")
                    if (split.size == 2) {
                        //已经有小数点符号
                        if (split[1].length < 2) {
                            owner.upGainBuilder.append(input)
                            owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                        }
                    } else {
                        if (owner.upGainBuilder.length == 1) {
                            val limitPriceAmount = owner.upGainBuilder.toString()
                            if (limitPriceAmount.toIntOrNull() == 0 && input != ".") {
                                owner.upGainBuilder.setLength(0)
                            }
                        }
                        owner.upGainBuilder.append(input)
                        owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                    }
                }
            }
            // Mirror of mode 2 for downGainBuilder and downGainInput.
            3 -> {  //处理下浮动
                if (input == ".") {
                    if (owner.downGainBuilder.isEmpty()) return
                    val split = owner.downGainBuilder.split(".")
                    if (split.size == 2) return
                }
                ContractCache.getContract(owner.contractId + "0")?.let {
                    var split = owner.downGainBuilder.split(".")
                    if (split.size == 2) {
                        //已经有小数点符号
                        if (split[1].length < 2) {
                            owner.downGainBuilder.append(input)
                            owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                        }
                    } else {
                        if (owner.downGainBuilder.length == 1) {
                            val limitPriceAmount = owner.downGainBuilder.toString()
                            if (limitPriceAmount.toIntOrNull() == 0 && input != ".") {
                                owner.downGainBuilder.setLength(0)
                            }
                        }
                        owner.downGainBuilder.append(input)
                        owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                    }
                }
            }
        }

    }

    /**
     * Steps the active value up: prices by contract.tickSize, gains by a fixed 0.01. An empty
     * buffer is seeded first. With priceType 1 it starts from owner.warning's stored value plus
     * one step, or from the current price or gain unchanged when that stored value is 0.0. With
     * any other priceType it starts from the current value plus one step. A filled buffer is
     * parsed, taken as 0.0 if it does not parse, stepped and rewritten. Nothing changes if no
     * contract is cached.
     */
    @SuppressLint("SetTextI18n")
    override fun onIncrease() {
        when (owner.inputMode) {
            0 -> { //上价
                // The contract supplies tickSize for the step; without it the branch below is
                // skipped and only the view refresh at the end runs.
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.upPriceBuilder.isEmpty()) {
                        // priceType 1 takes the starting point from owner.warning; any other value
                        // starts from owner.currentPrice.
                        if (owner.priceType == 1) {
                            // If warning is null, the ?. call yields null, which is not equal to
                            // 0.0, so this branch runs and the seed becomes 0.0 plus one tick.
                            if (owner.warning?.warningUpPrice != 0.0) {
                                owner.upPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningUpPrice
                                            ?: 0.0) + contract.tickSize.toDouble(), QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                            } else {
                                // When the stored up price is 0.0, the field starts at
                                // currentPrice with no tick added.
                                owner.upPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        owner.currentPrice, QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                            }
                        } else {
                            // Worked case: currentPrice 250.0 and tickSize 0.2 pass 250.2 to
                            // formatWithScale, with the quote's py as scale or 2 when no quote is
                            // cached.
                            owner.upPriceBuilder.append(
                                CommonUtils.formatWithScale(
                                    owner.currentPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(
                                        owner.contractId ?: ""
                                    )?.data?.py ?: 2
                                )
                            )
                            owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                        }
                    } else {
                        // Worked case: tickSize 0.5 and buffer "100.5" give 100.5 + 0.5 = 101.0,
                        // which is formatted with the quote's py or 2. Text that does not parse as
                        // a number is stepped from 0.0.
                        val currentStr = owner.upPriceBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        // Clearing first makes the formatted result replace the old text instead
                        // of being added to its end.
                        owner.upPriceBuilder.setLength(0)
                        owner.upPriceBuilder.append(
                            CommonUtils.formatWithScale(
                                current + contract.tickSize.toDouble(), QuoteCache.getQuote(
                                    owner.contractId ?: ""
                                )?.data?.py ?: 2
                            )
                        )
                    }
                }
                // Runs whether or not a contract was found, so after any press in this mode the
                // view shows the builder's current text.
                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
            }
            // Same seeding and stepping as mode 0, using warningDownPrice, downPriceBuilder and
            // downPriceInput.
            1 -> {
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.downPriceBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            if (owner.warning?.warningDownPrice != 0.0) {
                                owner.downPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningDownPrice
                                            ?: 0.0) + contract.tickSize.toDouble(), QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                            } else {
                                owner.downPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        owner.currentPrice, QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                            }
                        } else {
                            owner.downPriceBuilder.append(
                                CommonUtils.formatWithScale(
                                    owner.currentPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(
                                        owner.contractId ?: ""
                                    )?.data?.py ?: 2
                                )
                            )
                            owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                        }
                    } else {
                        val currentStr = owner.downPriceBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        owner.downPriceBuilder.setLength(0)
                        owner.downPriceBuilder.append(
                            CommonUtils.formatWithScale(
                                current + contract.tickSize.toDouble(), QuoteCache.getQuote(
                                    owner.contractId ?: ""
                                )?.data?.py ?: 2
                            )
                        )
                    }
                }
                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
            }
            // Gain modes step by 0.01 and format with scale 2. The one exception is the seed taken
            // from the warning's gain, which uses the quote's py like the price modes. The
            // contract here only gates the edit; none of its fields are used.
            2 -> {
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.upGainBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            if (owner.warning?.warningUpGain != 0.0) {
                                owner.upGainBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningUpGain ?: 0.0) + 0.01,
                                        QuoteCache.getQuote(owner.contractId ?: "")?.data?.py ?: 2
                                    )
                                )
                                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                            } else {
                                // When the warning's up gain is 0.0, the field shows currentGain
                                // with no step and scale 2.
                                owner.upGainBuilder.append(
                                    CommonUtils.formatWithScale(owner.currentGain, 2)
                                )
                                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                            }
                        } else {
                            // Worked case: currentGain 1.234 passes 1.244 to formatWithScale with
                            // scale 2.
                            owner.upGainBuilder.append(
                                CommonUtils.formatWithScale(owner.currentGain + 0.01, 2)
                            )
                            owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                        }
                    } else {
                        // Stepping "1.25" gives 1.26. After onToggle, "-1.25" parses as -1.25 and
                        // becomes -1.24, so pressing increase moves a negative gain toward zero.
                        val currentStr = owner.upGainBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        owner.upGainBuilder.setLength(0)
                        owner.upGainBuilder.append(
                            CommonUtils.formatWithScale(current + 0.01, 2)
                        )
                    }
                }
                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
            }
            // Mirror of mode 2 for the down gain, seeding from warningDownGain and writing
            // downGainBuilder and downGainInput.
            3 -> {
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.downGainBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            if (owner.warning?.warningDownGain != 0.0) {
                                owner.downGainBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningDownGain ?: 0.0) + 0.01,
                                        QuoteCache.getQuote(owner.contractId ?: "")?.data?.py ?: 2
                                    )
                                )
                                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                            } else {
                                owner.downGainBuilder.append(
                                    CommonUtils.formatWithScale(owner.currentGain, 2)
                                )
                                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                            }
                        } else {
                            owner.downGainBuilder.append(
                                CommonUtils.formatWithScale(owner.currentGain + 0.01, 2)
                            )
                            owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                        }
                    } else {
                        val currentStr = owner.downGainBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        owner.downGainBuilder.setLength(0)
                        owner.downGainBuilder.append(
                            CommonUtils.formatWithScale(current + 0.01, 2)
                        )
                    }
                }
                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
            }

        }
    }

    /**
     * Steps the active value down, using the same seeding rules as onIncrease but subtracting
     * tickSize for prices and 0.01 for gains. For prices a filled buffer is stepped only while its
     * parsed value is zero or more, so the value can drop below zero once but no further. Gains
     * have no such floor.
     */
    override fun onDecrease() {
        when (owner.inputMode) {
            0 -> { //上价
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.upPriceBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            // A null warning also lands here and seeds 0.0 minus one tick, which
                            // starts the field at a negative value.
                            if (owner.warning?.warningUpPrice != 0.0) {
                                owner.upPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningUpPrice
                                            ?: 0.0) - contract.tickSize.toDouble(), QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                            } else {
                                owner.upPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        owner.currentPrice, QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                            }
                        } else {
                            // Worked case: currentPrice 250.0 and tickSize 0.2 seed 249.8 before
                            // formatting.
                            owner.upPriceBuilder.append(
                                CommonUtils.formatWithScale(
                                    owner.currentPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(
                                        owner.contractId ?: ""
                                    )?.data?.py ?: 2
                                )
                            )
                            owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
                        }
                    } else {
                        val currentStr = owner.upPriceBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        // Worked case: tickSize 0.5 and "0.2" give -0.3. The next press parses
                        // -0.3, fails this test and leaves the text unchanged. A buffer that does
                        // not parse counts as 0.0 and passes, becoming -0.5.
                        if (current >= 0) {
                            owner.upPriceBuilder.setLength(0)
                            owner.upPriceBuilder.append(
                                CommonUtils.formatWithScale(
                                    current - contract.tickSize.toDouble(), QuoteCache.getQuote(
                                        owner.contractId ?: ""
                                    )?.data?.py ?: 2
                                )
                            )
                        }
                    }
                }
                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
            }
            // Mirror of mode 0 for the down price, with the same zero-or-more guard on a filled
            // buffer.
            1 -> { //下价
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.downPriceBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            if (owner.warning?.warningDownPrice != 0.0) {
                                owner.downPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningDownPrice
                                            ?: 0.0) - contract.tickSize.toDouble(), QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                            } else {
                                owner.downPriceBuilder.append(
                                    CommonUtils.formatWithScale(
                                        owner.currentPrice, QuoteCache.getQuote(
                                            owner.contractId ?: ""
                                        )?.data?.py ?: 2
                                    )
                                )
                                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                            }
                        } else {
                            owner.downPriceBuilder.append(
                                CommonUtils.formatWithScale(
                                    owner.currentPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(
                                        owner.contractId ?: ""
                                    )?.data?.py ?: 2
                                )
                            )
                            owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
                        }
                    } else {
                        val currentStr = owner.downPriceBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        if (current >= 0) {
                            owner.downPriceBuilder.setLength(0)
                            owner.downPriceBuilder.append(
                                CommonUtils.formatWithScale(
                                    current - contract.tickSize.toDouble(), QuoteCache.getQuote(
                                        owner.contractId ?: ""
                                    )?.data?.py ?: 2
                                )
                            )
                        }
                    }
                }
                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
            }
            // No lower bound for gains: "0.00" steps to -0.01 and keeps going on each press.
            2 -> {  //上浮动
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.upGainBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            if (owner.warning?.warningUpGain != 0.0) {
                                owner.upGainBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningUpGain ?: 0.0) - 0.01,
                                        QuoteCache.getQuote(owner.contractId ?: "")?.data?.py ?: 2
                                    )
                                )
                                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                            } else {
                                owner.upGainBuilder.append(
                                    CommonUtils.formatWithScale(owner.currentGain, 2)
                                )
                                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                            }
                        } else {
                            owner.upGainBuilder.append(
                                CommonUtils.formatWithScale(owner.currentGain - 0.01, 2)
                            )
                            owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                        }
                    } else {
                        // The parsed value is always stepped here, so a buffer holding only "-"
                        // (left by backspace) counts as 0.0 and becomes -0.01.
                        val currentStr = owner.upGainBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        owner.upGainBuilder.setLength(0)
                        owner.upGainBuilder.append(
                            CommonUtils.formatWithScale(current - 0.01, 2)
                        )
                    }
                }
                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
            }
            // Mirror of mode 2 for the down gain, seeding from warningDownGain.
            3 -> {  //下浮动
                val contract = ContractCache.getContract(owner.contractId + "0")
                if (contract != null) {
                    if (owner.downGainBuilder.isEmpty()) {
                        if (owner.priceType == 1) {
                            if (owner.warning?.warningDownGain != 0.0) {
                                owner.downGainBuilder.append(
                                    CommonUtils.formatWithScale(
                                        (owner.warning?.warningDownGain ?: 0.0) - 0.01,
                                        QuoteCache.getQuote(owner.contractId ?: "")?.data?.py ?: 2
                                    )
                                )
                                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                            } else {
                                owner.downGainBuilder.append(
                                    CommonUtils.formatWithScale(owner.currentGain, 2)
                                )
                                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                            }
                        } else {
                            owner.downGainBuilder.append(
                                CommonUtils.formatWithScale(owner.currentGain - 0.01, 2)
                            )
                            owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                        }
                    } else {
                        // Same stepping as the up gain: parse, subtract 0.01, rewrite with scale
                        // 2.
                        val currentStr = owner.downGainBuilder.toString()
                        val current = currentStr.toDoubleOrNull() ?: 0.0
                        owner.downGainBuilder.setLength(0)
                        owner.downGainBuilder.append(
                            CommonUtils.formatWithScale(current - 0.01, 2)
                        )
                    }
                }
                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
            }
        }
    }

    /**
     * Flips the sign of a gain buffer; the price modes 0 and 1 are ignored. An empty buffer is
     * first filled from currentGain, formatted with the quote's py or 2, so the first press shows
     * the current gain negated. Example: "1.25" becomes "-1.25", and a second press returns
     * "1.25".
     */
    override fun onToggle() {
        when (owner.inputMode) {
            2 -> {
                if (owner.upGainBuilder.isEmpty()) {
                    owner.upGainBuilder.append(
                        CommonUtils.formatWithScale(
                            owner.currentGain, QuoteCache.getQuote(
                                owner.contractId ?: ""
                            )?.data?.py ?: 2
                        )
                    )
                }
                // Checked after seeding so that the flip and the refresh apply to the freshly
                // seeded value as well as to text the user typed.
                if (owner.upGainBuilder.isNotEmpty()) {
                    val currentStr = owner.upGainBuilder.toString()
                    // Removing index 0 relies on the minus sign being at the front, which is where
                    // the insert below puts it.
                    if (currentStr.contains("-")) {
                        owner.upGainBuilder.replace(0, 1, "");
                    } else {
                        owner.upGainBuilder.insert(0, "-");
                    }
                    owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
                }
            }
            // Same sign flip for downGainBuilder, seeded from the same currentGain as the up gain
            // when empty.
            3 -> {
                if (owner.downGainBuilder.isEmpty()) {
                    owner.downGainBuilder.append(
                        CommonUtils.formatWithScale(
                            owner.currentGain, QuoteCache.getQuote(
                                owner.contractId ?: ""
                            )?.data?.py ?: 2
                        )
                    )
                }
                if (owner.downGainBuilder.isNotEmpty()) {
                    val currentStr = owner.downGainBuilder.toString()
                    if (currentStr.contains("-")) {
                        owner.downGainBuilder.replace(0, 1, "");
                    } else {
                        owner.downGainBuilder.insert(0, "-");
                    }
                    owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
                }
            }
        }

    }

    /**
     * Drops the last character of the active buffer and refreshes its view; an empty buffer is
     * left as is. Deleting the point of "12." returns "12", which then accepts a new point. In a
     * gain buffer, deleting digits can leave a lone "-".
     */
    override fun onBackspace() {
        when (owner.inputMode) {
            0 -> {
                if (owner.upPriceBuilder.isEmpty()) return
                owner.upPriceBuilder.deleteCharAt(owner.upPriceBuilder.length - 1)
                owner.binding.upPriceInput.setText(owner.upPriceBuilder.toString())
            }
            1 -> {
                if (owner.downPriceBuilder.isEmpty()) return
                owner.downPriceBuilder.deleteCharAt(owner.downPriceBuilder.length - 1)
                owner.binding.downPriceInput.setText(owner.downPriceBuilder.toString())
            }
            // Gain buffers are trimmed the same way; a leading '-' is removed only once every
            // character after it has gone.
            2 -> {
                if (owner.upGainBuilder.isEmpty()) return
                owner.upGainBuilder.deleteCharAt(owner.upGainBuilder.length - 1)
                owner.binding.upGainInput.setText(owner.upGainBuilder.toString())
            }
            3 -> {
                if (owner.downGainBuilder.isEmpty()) return
                owner.downGainBuilder.deleteCharAt(owner.downGainBuilder.length - 1)
                owner.binding.downGainInput.setText(owner.downGainBuilder.toString())
            }
        }
    }

    /**
     * Nothing to release here, since the listener holds only the activity reference.
     */
    override fun dismiss() {
    }

}
