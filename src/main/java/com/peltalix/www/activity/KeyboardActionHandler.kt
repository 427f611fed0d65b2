/*
 * Turns key presses from a KeyboardEditPopWindow into edits of buffers and views owned by
 * FuturesDetailActivity. The mode keys store a number in owner.InputMode and refill the title and
 * price views. They show either a string resource or a field of the current contract's quote. The
 * editing keys for digits, backspace and steps up or down read that stored number to choose a
 * buffer: quantity, bid price, volume, price, take-profit or stop-loss. Price steps add or
 * subtract the contract's tickSize, which comes from ContractCache, and are formatted to the
 * exchange's precisions. All state lives on the owner, so a mode key or some other write to
 * InputMode decides where the next edit lands.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils

/**
 * Keeps no state of its own beyond the owner reference. Every read and write goes through the
 * activity's fields and bindings, so the activity must have its bindings and buffers ready before
 * any callback fires.
 */
class KeyboardActionHandler(private val owner: FuturesDetailActivity) : KeyboardEditPopWindow.KeyboardEditListener {

    /**
     * Mode keys such as this one only switch owner.InputMode and relabel the views. They never
     * clear an input buffer, so earlier typing stays in its buffer. Mode 0 sends later digit,
     * backspace and step keys to quantityInput.
     */
    override fun onMin() {
        owner.InputMode = 0
        owner.mainBinding.titleView.text = owner.getString(R.string.x6)
        owner.mainBinding.topPriceView.text = owner.getString(R.string.x6)
        owner.mainBinding.middlePriceView.text = owner.getString(R.string.x6)
        // The bottom price view is written only while the owner reports it visible. The same guard
        // appears before every write to bottomPriceView in this class.
        if (owner.isBottomPriceVisible()) {
            owner.mainBinding.bottomPriceView.text = owner.getString(R.string.x6)
        }
    }

    override fun onMax() {
        // Mode 6 has no branch in onIncrease, onDigit, onBackspace or onDecrease. After this key
        // those editing keys do nothing until another mode key changes InputMode.
        owner.InputMode = 6
        owner.mainBinding.titleView.text = owner.getString(R.string.X)
        owner.mainBinding.topPriceView.text = owner.getString(R.string.X)
        owner.mainBinding.middlePriceView.text = owner.getString(R.string.X)
        if (owner.isBottomPriceVisible()) {
            owner.mainBinding.bottomPriceView.text = owner.getString(R.string.X)
        }
    }

    override fun onSubmit() {
        // Mode 4 sends editing keys to takeProfitInput.
        owner.InputMode = 4
        // With no current exchange only the mode changes, and the title and price views keep their
        // previous text.
        owner.getCurrentExchange()?.let {
            owner.mainBinding.titleView.text = owner.getString(R.string.k6)
            // The quote is looked up again for each view. A null contract code falls back to an
            // empty key.
            owner.mainBinding.topPriceView.text =
                QuoteCache.getQuote(it.contractCode ?: "")?.data?.ap1.toString()
            owner.mainBinding.middlePriceView.text =
                QuoteCache.getQuote(it.contractCode ?: "")?.data?.ap1.toString()
            if (owner.isBottomPriceVisible()) {
                owner.mainBinding.bottomPriceView.text =
                    QuoteCache.getQuote(it.contractCode ?: "")?.data?.ap1.toString()
            }
        }
    }

    override fun onReset() {
        // Mode 5 sends editing keys to stopLossInput. The views are filled from the quote's bp1
        // field, where onSubmit uses ap1.
        owner.InputMode = 5
        owner.getCurrentExchange()?.let {
            owner.mainBinding.titleView.text = owner.getString(R.string.v)
            owner.mainBinding.topPriceView.text =
                QuoteCache.getQuote(it.contractCode ?: "")?.data?.bp1.toString()
            owner.mainBinding.middlePriceView.text =
                QuoteCache.getQuote(it.contractCode ?: "")?.data?.bp1.toString()
            if (owner.isBottomPriceVisible()) {
                owner.mainBinding.bottomPriceView.text =
                    QuoteCache.getQuote(it.contractCode ?: "")?.data?.bp1.toString()
            }
        }
    }

    override fun onFull() {
        // Mode 1 shares its editing branch with mode 7, and both work on bidPriceInput. The views
        // are filled from the quote's lp field.
        owner.InputMode = 1
        owner.getCurrentExchange()?.let {
            owner.mainBinding.titleView.text = owner.getString(R.string.Za)
            owner.mainBinding.topPriceView.text =
                QuoteCache.getQuote(it.contractCode ?: "")?.data?.lp.toString()
            owner.mainBinding.middlePriceView.text =
                QuoteCache.getQuote(it.contractCode ?: "")?.data?.lp.toString()
            if (owner.isBottomPriceVisible()) {
                owner.mainBinding.bottomPriceView.text =
                    QuoteCache.getQuote(it.contractCode ?: "")?.data?.lp.toString()
            }
        }
    }

    override fun onCommit() {
        // Mode 3 sends editing keys to priceInput, which is shown in the keyboard's own priceView,
        // not the main price views.
        owner.InputMode = 3
        // A missing exchange does not stop this method. The lookup then uses an empty key, and the
        // title below is still set even when no quote is found.
        val quote = QuoteCache.getQuote(owner.getCurrentExchange()?.contractCode ?: "")
        owner.mainBinding.titleView.text = owner.getString(R.string.i1)
        // The top view gets ap1, and the middle and bottom views get bp1. Each value is passed to
        // formatWithScale with the quote's py field as the scale argument.
        quote?.data?.let { quoteData ->
            owner.mainBinding.topPriceView.text =
                CommonUtils.formatWithScale(quoteData.ap1, quoteData.py)
            owner.mainBinding.middlePriceView.text =
                CommonUtils.formatWithScale(quoteData.bp1, quoteData.py)
            if (owner.isBottomPriceVisible()) {
                owner.mainBinding.bottomPriceView.text =
                    CommonUtils.formatWithScale(quoteData.bp1, quoteData.py)
            }
        }

    }

    override fun onClear() {
        // Mode 2 sends editing keys to volumeInput.
        owner.InputMode = 2
        owner.mainBinding.titleView.text = owner.getString(R.string.s3)
        owner.mainBinding.topPriceView.text = owner.getString(R.string.s3)
        owner.mainBinding.middlePriceView.text = owner.getString(R.string.s3)
        if (owner.isBottomPriceVisible()) {
            owner.mainBinding.bottomPriceView.text = owner.getString(R.string.s3)
        }
    }

    /**
     * These four keys are accepted from the keyboard but change nothing here.
     */
    override fun onConfirm() {}

    override fun onHalf() {}

    override fun onPercent() {}

    override fun onToggle() {}

    @SuppressLint("SetTextI18n")
    override fun onIncrease() {
        when (owner.InputMode) {
            0 -> {
                owner.incrementInput(owner.quantityInput, owner.mainBinding.quantityView)
            }
            1, 7 -> {
                // The cache key is the contract code with isMainConnection appended as text. If no
                // contract is cached, the let body is skipped and only the view refresh and mode
                // switch below run.
                ContractCache.getContract(owner.getCurrentExchange()?.contractCode + owner.getCurrentExchange()?.isMainConnection)?.let { contract ->
                    if (owner.bidPriceInput.isEmpty()) {
                        owner.bidPriceInput.append(
                            CommonUtils.formatWithScale(
                                owner.priceBase + contract.tickSize.toDouble(),
                                owner.getCurrentExchange()?.precisions ?: 2
                            )
                        )
                        owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                        if (owner.isBottomPriceVisible()) {
                            owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                        }
                        // Leaves only the let block, so the refresh and the switch to mode 7
                        // further down still run.
                        return@let
                    }

                    // Text that does not parse as a number, such as a lone point, is not stepped.
                    // It is cleared and rebuilt from the base that activeField selects.
                    if (owner.bidPriceInput.toString().toDoubleOrNull() == null) {
                        owner.bidPriceInput.clear()
                        // activeField picks the base. Value 4 uses takeProfitBase, 5 uses
                        // stopLossBase, and 0, 1, 2, 3 and 6 use priceBase. Any other value leaves
                        // the buffer empty after the clear.
                        when (owner.activeField) {
                            0, 1, 2, 3, 6 -> {
                                owner.bidPriceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.priceBase + contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            4 -> {
                                owner.bidPriceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.takeProfitBase + contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            5 -> {
                                owner.bidPriceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.stopLossBase + contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            else -> {}
                        }
                        owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                        if (owner.isBottomPriceVisible()) {
                            owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                        }
                    } else {
                        // A numeric buffer is stepped from its own value. For example, 12.25 with
                        // tickSize 0.25 gives 12.5, which is then reformatted to the exchange
                        // precisions. The views are updated after the let block.
                        val currentPrice = owner.bidPriceInput.toString().toDouble() + contract.tickSize.toDouble()
                        owner.bidPriceInput.clear()
                        owner.bidPriceInput.append(
                            CommonUtils.formatWithScale(
                                currentPrice,
                                owner.getCurrentExchange()?.precisions ?: 2
                            )
                        )
                    }

                }


                // This refresh runs on every path, including when no contract was found, so the
                // main views always show the buffer after a step.
                owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                if (owner.isBottomPriceVisible()) {
                    owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                }

                // After any step the mode is 7, even if it was 1. Both values take the same branch
                // in every editing key of this class.
                owner.InputMode = 7
            }

            2 -> {
                // Volume, take-profit and stop-loss are stepped by the owner's incrementInput,
                // which also receives the view to update.
                owner.incrementInput(owner.volumeInput, owner.keyboardBinding.contentBinding().volumeView)
            }

            3 -> {
                // Follows the same rules as the bid branch above, but works on priceInput and its
                // keyboard priceView, and leaves InputMode at 3.
                ContractCache.getContract(owner.getCurrentExchange()?.contractCode + owner.getCurrentExchange()?.isMainConnection)?.let { contract ->
                    if (owner.priceInput.isEmpty()) {
                        owner.priceInput.append(
                            CommonUtils.formatWithScale(
                                owner.priceBase + contract.tickSize.toDouble(),
                                owner.getCurrentExchange()?.precisions ?: 2
                            )
                        )
                        owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
                        return@let
                    }

                    // As in the bid branch, a buffer that fails to parse is rebuilt from the base
                    // chosen by activeField, not stepped.
                    if (owner.priceInput.toString().toDoubleOrNull() == null) {
                        owner.priceInput.clear()
                        when (owner.activeField) {
                            0, 1, 2, 3, 6 -> {
                                owner.priceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.priceBase + contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            4 -> {
                                owner.priceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.takeProfitBase + contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            5 -> {
                                owner.priceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.stopLossBase + contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            else -> {}
                        }
                        owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
                    } else {
                        // Worked case: priceInput 3 with tickSize 0.5 gives 3.5 before formatting
                        // to the exchange precisions.
                        val currentPrice = owner.priceInput.toString().toDouble() + contract.tickSize.toDouble()
                        owner.priceInput.clear()
                        owner.priceInput.append(
                            CommonUtils.formatWithScale(
                                currentPrice,
                                owner.getCurrentExchange()?.precisions ?: 2
                            )
                        )
                    }
                }

                // Written again after the let block so the view matches the buffer on every path.
                // This matters most for the numeric step above, which does not set the view
                // itself.
                owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
            }

            4 -> {
                owner.incrementInput(owner.takeProfitInput, owner.keyboardBinding.contentBinding().takeProfitView)
            }

            5 -> {
                owner.incrementInput(owner.stopLossInput, owner.keyboardBinding.contentBinding().stopLossView)
            }
        }
    }

    /**
     * Appends one key's text to the buffer chosen by InputMode. Modes without a branch, such as 6,
     * drop the key.
     */
    override fun onDigit(input: String) {
        when (owner.InputMode) {
            0 -> {
                // Quantity accepts keys only while shorter than five characters, so it holds at
                // most five.
                if (owner.quantityInput.length < 5) {
                    // A lone leading 0 is replaced, not extended. Typing 0 then 7 gives 7, not 07.
                    if (owner.quantityInput.length == 1) {
                        if (owner.quantityInput.toString().toIntOrNull() == 0) {
                            owner.quantityInput.clear()
                        }
                    }
                    owner.quantityInput.append(input)
                    owner.mainBinding.quantityView.text = owner.quantityInput.toString()
                }
            }
            1, 7 -> {
                // A point is refused on an empty buffer and when the buffer already contains one,
                // so the bid price never holds two points.
                if (input == ".") {
                    if (owner.bidPriceInput.length == 0) {
                        return
                    } else if (owner.bidPriceInput.split(".").size == 2) {
                        return
                    }
                }

                // The mode becomes 7 before the contract lookup, so it changes even when no
                // contract is cached and the key is then dropped.
                owner.InputMode = 7
                ContractCache.getContract(owner.getCurrentExchange()?.contractCode + owner.getCurrentExchange()?.isMainConnection)?.let {
                    val split = owner.bidPriceInput.split(".")
                    // Once a point is present, only the fraction length counts. With contract
                    // precisions 2, 12.3 accepts one more digit to give 12.34, and the next digit
                    // is ignored. The limit here comes from the contract, while step formatting
                    // uses the exchange's precisions.
                    if (split.size == 2) {
                        if (split[1].length < it.precisions) {
                            owner.bidPriceInput.append(input)
                            owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                            owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                            owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                            if (owner.isBottomPriceVisible()) {
                                owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                            }
                        }
                        return
                    }
                    // A buffer that is exactly 0 is cleared before a digit but kept before a
                    // point. So 0 then 5 gives 5, and 0 then a point gives 0 followed by the
                    // point.
                    if (owner.bidPriceInput.length == 1) {
                        if (owner.bidPriceInput.toString().toIntOrNull() == 0 && input != ".") {
                            owner.bidPriceInput.clear()
                        }
                    }

                    // Remaining text that fails to parse is dropped, so the new key starts a fresh
                    // number. An empty buffer also fails to parse, but clearing it changes
                    // nothing.
                    if (owner.bidPriceInput.toString().toDoubleOrNull() == null) {
                        owner.bidPriceInput.clear()
                    }

                    owner.bidPriceInput.append(input)
                    owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                    owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                    owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                    if (owner.isBottomPriceVisible()) {
                        owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                    }
                }
            }

            2 -> {
                if (owner.volumeInput.length < 5) {
                    if (owner.volumeInput.length == 1) {
                        if (owner.volumeInput.toString().toIntOrNull() == 0) {
                            owner.volumeInput.clear()
                        }
                    }
                    owner.volumeInput.append(input)
                    owner.keyboardBinding.contentBinding().volumeView.text = owner.volumeInput.toString()
                }
            }

            3 -> {
                // A second point is ignored once priceInput already holds one. The rest follows
                // the bid branch without the reset of non-numeric text, and InputMode stays 3.
                if (input == "." && owner.priceInput.split(".").size == 2) {
                    // 不操作
                } else {
                    // Uses the same contract lookup as the bid branch. The fraction is capped by
                    // the contract's precisions, and a lone 0 is replaced by a following digit.
                    ContractCache.getContract(owner.getCurrentExchange()?.contractCode + owner.getCurrentExchange()?.isMainConnection)?.let {
                        val split = owner.priceInput.split(".")
                        if (split.size == 2) {
                            if (split[1].length < it.precisions) {
                                owner.priceInput.append(input)
                                owner.keyboardBinding.contentBinding().priceView.text =
                                    owner.priceInput.toString()
                            }
                            return
                        }
                        if (owner.priceInput.length == 1) {
                            if (owner.priceInput.toString().toIntOrNull() == 0 && input != ".") {
                                owner.priceInput.clear()
                            }
                        }
                        owner.priceInput.append(input)
                        owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
                    }
                }

            }

            4 -> {
                // Take-profit follows the quantity rules: at most five characters, and a lone 0
                // replaced by the next key.
                if (owner.takeProfitInput.length < 5) {
                    if (owner.takeProfitInput.length == 1) {
                        if (owner.takeProfitInput.toString().toIntOrNull() == 0) {
                            owner.takeProfitInput.clear()
                        }
                    }
                    owner.takeProfitInput.append(input)
                    owner.keyboardBinding.contentBinding().takeProfitView.text =
                        owner.takeProfitInput.toString()
                }
            }

            5 -> {
                // Stop-loss follows the same five-character cap and leading-zero rule as quantity
                // and take-profit.
                if (owner.stopLossInput.length < 5) {
                    if (owner.stopLossInput.length == 1) {
                        if (owner.stopLossInput.toString().toIntOrNull() == 0) {
                            owner.stopLossInput.clear()
                        }
                    }
                    owner.stopLossInput.append(input)
                    owner.keyboardBinding.contentBinding().stopLossView.text = owner.stopLossInput.toString()
                }
            }

        }
    }

    /**
     * Removes the last character of the buffer chosen by InputMode. Integer buffers show 0 once
     * they are empty. Price buffers are trimmed only while their text parses as a number.
     */
    override fun onBackspace() {
        when (owner.InputMode) {
            0 -> {
                // An empty buffer stays empty and only its view shows 0, so the next digit starts
                // from nothing.
                if (owner.quantityInput.isEmpty()) {
                    owner.mainBinding.quantityView.text = "0"
                    return
                }
                owner.quantityInput.deleteCharAt(owner.quantityInput.length - 1)
                owner.mainBinding.quantityView.text = owner.quantityInput.toString()
            }

            1, 7 -> {
                // Text that does not parse, including an empty buffer, is left alone. This check
                // keeps deleteCharAt from running on an empty buffer.
                if (owner.bidPriceInput.toString().toDoubleOrNull() != null) {
                    owner.bidPriceInput.deleteCharAt(owner.bidPriceInput.length - 1)
                    owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                    owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                    owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                    if (owner.isBottomPriceVisible()) {
                        owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                    }
                }
                // Set to 7 even when nothing was deleted.
                owner.InputMode = 7
            }

            2 -> {
                if (owner.volumeInput.isEmpty()) {
                    owner.keyboardBinding.contentBinding().volumeView.text = "0"
                    return
                }
                owner.volumeInput.deleteCharAt(owner.volumeInput.length - 1)
                owner.keyboardBinding.contentBinding().volumeView.text = owner.volumeInput.toString()
            }

            3 -> {
                // Uses the same parse guard as the bid branch. InputMode stays 3, and the keyboard
                // priceView is updated only when a character was removed.
                if (owner.priceInput.toString().toDoubleOrNull() != null) {
                    owner.priceInput.deleteCharAt(owner.priceInput.length - 1)
                    owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
                }
            }

            4 -> {
                // Same empty-buffer handling as quantity: the view shows 0 and the buffer stays
                // empty.
                if (owner.takeProfitInput.isEmpty()) {
                    owner.keyboardBinding.contentBinding().takeProfitView.text = "0"
                    return
                }
                owner.takeProfitInput.deleteCharAt(owner.takeProfitInput.length - 1)
                owner.keyboardBinding.contentBinding().takeProfitView.text = owner.takeProfitInput.toString()
            }

            5 -> {
                if (owner.stopLossInput.isEmpty()) {
                    owner.keyboardBinding.contentBinding().stopLossView.text = "0"
                    return
                }
                owner.stopLossInput.deleteCharAt(owner.stopLossInput.length - 1)
                owner.keyboardBinding.contentBinding().stopLossView.text = owner.stopLossInput.toString()
            }
        }
    }

    /**
     * Lowers the buffer chosen by InputMode by one step, mirroring onIncrease. The difference is
     * that a numeric price buffer is floored at zero instead of going negative.
     */
    override fun onDecrease() {
        when (owner.InputMode) {
            0 -> {
                owner.decrementInput(owner.quantityInput, owner.mainBinding.quantityView)
            }

            1, 7 -> {
                ContractCache.getContract(owner.getCurrentExchange()?.contractCode + owner.getCurrentExchange()?.isMainConnection)?.let { contract ->
                    if (owner.bidPriceInput.isEmpty()) {
                        owner.bidPriceInput.append(
                            CommonUtils.formatWithScale(
                                owner.priceBase - contract.tickSize.toDouble(),
                                owner.getCurrentExchange()?.precisions ?: 2
                            )
                        )
                        owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                        if (owner.isBottomPriceVisible()) {
                            owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                        }
                        return@let
                    }
                    // Text that fails to parse is rebuilt from the activeField base minus one
                    // tick, using the same field-to-base mapping as onIncrease.
                    if (owner.bidPriceInput.toString().toDoubleOrNull() == null) {
                        owner.bidPriceInput.clear()
                        when (owner.activeField) {
                            0, 1, 2, 3, 6 -> {
                                owner.bidPriceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.priceBase - contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            4 -> {
                                owner.bidPriceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.takeProfitBase - contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            5 -> {
                                owner.bidPriceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.stopLossBase - contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            else -> {}
                        }
                        owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                        owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                        if (owner.isBottomPriceVisible()) {
                            owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                        }
                    } else {
                        // Values of at least one tick are lowered by tickSize, so 1.0 with
                        // tickSize 0.25 gives 0.75. Anything smaller is reset to zero, so 0.1 with
                        // tickSize 0.25 becomes zero.
                        val currentPrice = owner.bidPriceInput.toString().toDouble()
                        if (currentPrice >= contract.tickSize.toDouble()) {
                            val newPrice = currentPrice - contract.tickSize.toDouble()
                            owner.bidPriceInput.clear()
                            owner.bidPriceInput.append(
                                CommonUtils.formatWithScale(
                                    newPrice,
                                    owner.getCurrentExchange()?.precisions ?: 2
                                )
                            )
                        } else {
                            owner.bidPriceInput.clear()
                            // The zero is appended as a Double, not through formatWithScale, so
                            // the buffer reads 0.0 whatever the precisions.
                            owner.bidPriceInput.append(0.0)
                        }
                    }


                }
                // As in onIncrease, the refresh and the switch to mode 7 run on every path,
                // including when no contract was cached.
                owner.mainBinding.titleView.text = owner.bidPriceInput.toString()
                owner.mainBinding.topPriceView.text = owner.bidPriceInput.toString()
                owner.mainBinding.middlePriceView.text = owner.bidPriceInput.toString()
                if (owner.isBottomPriceVisible()) {
                    owner.mainBinding.bottomPriceView.text = owner.bidPriceInput.toString()
                }
                owner.InputMode = 7
            }

            2 -> {
                owner.decrementInput(owner.volumeInput, owner.keyboardBinding.contentBinding().volumeView)
            }

            3 -> {
                // This is the priceInput version of the bid branch, shown in the keyboard
                // priceView. InputMode stays 3.
                ContractCache.getContract(owner.getCurrentExchange()?.contractCode + owner.getCurrentExchange()?.isMainConnection)?.let { contract ->
                    if (owner.priceInput.isEmpty()) {
                        owner.priceInput.append(
                            CommonUtils.formatWithScale(
                                owner.priceBase - contract.tickSize.toDouble(),
                                owner.getCurrentExchange()?.precisions ?: 2
                            )
                        )
                        owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
                        return@let
                    }
                    if (owner.priceInput.toString().toDoubleOrNull() == null) {
                        owner.priceInput.clear()
                        when (owner.activeField) {
                            0, 1, 2, 3, 6 -> {
                                owner.priceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.priceBase - contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            4 -> {
                                owner.priceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.takeProfitBase - contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            5 -> {
                                owner.priceInput.append(
                                    CommonUtils.formatWithScale(
                                        owner.stopLossBase - contract.tickSize.toDouble(),
                                        owner.getCurrentExchange()?.precisions ?: 2
                                    )
                                )
                            }

                            else -> {}
                        }
                        owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
                    } else {
                        // Uses the same floor at zero as the bid branch. For example, 0.4 with
                        // tickSize 0.5 becomes 0.0, and 2.0 with tickSize 0.5 becomes 1.5 before
                        // formatting.
                        val currentValue = owner.priceInput.toString().toDouble()
                        if (currentValue >= contract.tickSize.toDouble()) {
                            val newValue = currentValue - contract.tickSize.toDouble()
                            owner.priceInput.clear()
                            owner.priceInput.append(
                                CommonUtils.formatWithScale(
                                    newValue,
                                    owner.getCurrentExchange()?.precisions ?: 2
                                )
                            )
                        } else {
                            owner.priceInput.clear()
                            owner.priceInput.append(0.0)
                        }
                    }
                }

                // Refreshed after the let block so the view follows the buffer on every path,
                // including the numeric step that does not set it inside.
                owner.keyboardBinding.contentBinding().priceView.text = owner.priceInput.toString()
            }

            4 -> {
                owner.decrementInput(owner.takeProfitInput, owner.keyboardBinding.contentBinding().takeProfitView)
            }

            5 -> {
                owner.decrementInput(owner.stopLossInput, owner.keyboardBinding.contentBinding().stopLossView)
            }
        }
    }

    /**
     * Restores the screen when the keyboard closes. The tag on keyboardTagView is set to the text
     * 0, scrolling is enabled again, and the keyboard view's vertical offset goes back to zero.
     * Input buffers and InputMode are left unchanged, so reopening continues from the same state.
     */
    override fun dismiss() {
        owner.mainBinding.keyboardTagView.tag = "0"
        owner.mainBinding.scrollView.isScrollAble = true
        owner.mainBinding.keyboardView.translationY = 0f
    }

}
