/*
 * Turns key presses from the condition-order pop-up keypad into edits of text buffers held by the
 * activity. Each callback switches on activity.orderType (0 to 4) to pick one StringBuilder on
 * ConditionTriggeredOrderActivity and the conditionPopWindow binding view that mirrors it. It
 * edits that builder, then writes the builder back to the view. Digit keys append within a
 * decimal-precision limit from ContractCache, the plus and minus keys step by the contract's
 * tickSize from the current text or from activity.lastPrice, and backspace drops the last
 * character. Several paths also set activity.volume, so typing changes activity state as a side
 * effect.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.utils.CommonUtils

/**
 * Holds no state of its own: every buffer, price and view it touches lives on the passed activity.
 * The activity must therefore have built conditionPopWindow and its binding before any key
 * callback fires.
 */
class KeypadListener(private  val activity: ConditionTriggeredOrderActivity) : KeyboardEditPopWindow.KeyboardEditListener {

    override fun onToggle() {

    }

    /**
     * onMin, onHalf and onMax each store a fixed volume code (0, 1, 2) on the activity and replace
     * the inputEdit text with a string resource. They leave orderTextBuilder unchanged, although
     * onDigit and the step keys for orderType 2 also write that builder to inputEdit.
     */
    override fun onMin() {
        activity.apply {
            // This volume code overwrites whatever onDigit or the step keys last set for orderType
            // 1 or 2, and those keys overwrite it in turn.
            this.volume =  0
            activity.conditionPopWindow.binding.inputEdit.setText(this.getString(R.string.x6))
        }
    }

    override fun onHalf() {
        activity.apply {
            this.volume =  1
            activity.conditionPopWindow.binding.inputEdit.setText(getString(R.string.Q))
        }
    }

    override fun onMax() {
        activity.apply {
            this.volume =  2
            activity.conditionPopWindow.binding.inputEdit.setText(getString(R.string.X))
        }
    }

    override fun onFull() {

    }

    override fun onPercent() {

    }

    override fun onReset() {

    }

    override fun onSubmit() {

    }

    override fun dismiss() {

    }

    /**
     * 收集手动输入的数字
     */
    override fun onDigit(input: String) {
        // orderType picks the buffer and its view: 0 edits stopPriceBuilder, 1
        // triggerPriceBuilder, 2 orderTextBuilder, 3 quantityBuilder and 4 limitPriceBuilder. Any
        // other value ignores the key.
        when(activity.orderType) {
            0-> {
                // stopPriceBuilder is capped at five characters and is read back with toInt by the
                // step keys. A key pressed when the buffer is full is dropped without refreshing
                // errorText.
                if(activity.stopPriceBuilder.length < 5){
                    activity.stopPriceBuilder.run {
                        // A lone "0" is cleared before appending, so the buffer never keeps a
                        // leading zero: "0" then "7" gives "7", not "07".
                        if(this.length == 1){
                            if(this.toString().toInt() == 0){
                                this.setLength(0)
                            }
                        }
                        this.append(input)
                    }
                    // errorText shows the whole buffer after every accepted key.
                    activity.conditionPopWindow.binding.errorText.text = activity.stopPriceBuilder.toString()
                }
            }
            1-> {
                // Every key for this buffer sets activity.volume to 1, including keys rejected
                // just below.
                activity.volume = 1

                // A decimal point is refused when the buffer is empty or already holds one.
                // Splitting on "." yields two parts exactly when one point is present, even a
                // trailing one: "12." splits into "12" and an empty fraction.
                if(input == "."){
                    if(activity.triggerPriceBuilder.length == 0){
                        return
                    }
                    if(activity.triggerPriceBuilder.split(".").size == 2){
                        return
                    }
                }

                // The contract is looked up under contractCode with "0" appended. If no contract
                // is cached, the key is ignored, because its precisions value is needed to limit
                // decimals.
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: return

                activity.triggerPriceBuilder.run {
                    this.split(".").let {
                        if(it.size == 2){
                            // Once a point exists, a character is appended only while the fraction
                            // is shorter than contract.precisions. With precisions 2, "3.1" plus
                            // "4" gives "3.14", and a further "5" is dropped without touching the
                            // view.
                            if(it[1].length < contract.precisions){
                                this.append(input)
                                activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                                return
                            }
                        }else {
                            // Without a point, a lone "0" is cleared before a digit but kept
                            // before ".": "0" then "8" becomes "8", while "0" then "." becomes
                            // "0.". The single character is always a digit here, because a point
                            // cannot be typed into an empty buffer.
                            if(this.length == 1){
                                if(this.toString().toInt() == 0){
                                    if(input != "."){
                                        this.setLength(0)
                                    }
                                }
                            }
                            // Integer digits have no length limit here, unlike the five-character
                            // cap on stopPriceBuilder.
                            this.append(input)
                            activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())

                            return
                        }
                    }
                }
            }

            2-> {
                // Uses the same rules as orderType 1, applied to orderTextBuilder and shown in
                // inputEdit, and sets volume code 4.
                activity.volume = 4
                if(input == "."){
                    if(activity.orderTextBuilder.length == 0){
                        return
                    }
                    if(activity.orderTextBuilder.split(".").size == 2){
                        return
                    }
                }

                val contract = ContractCache.getContract(activity.contractCode + "0") ?: return

                activity.orderTextBuilder.run {
                    this.split(".").let {
                        if(it.size == 2){
                            if(it[1].length < contract.precisions){
                                this.append(input)
                                activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                                return
                            }
                        }else {
                            if(this.length == 1){
                                if(this.toString().toInt() == 0){
                                    if(input != "."){
                                        this.setLength(0)
                                    }
                                }
                            }
                            this.append(input)
                            activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                            return
                        }
                    }
                }
            }

            // Uses the same point and precision rules as orderType 1, applied to quantityBuilder
            // and shown in footerText. Volume is left unchanged, and the decimal limit still comes
            // from contract.precisions.
            3-> {
                if(input == "."){
                    if(activity.quantityBuilder.length == 0){
                        return
                    }
                    if(activity.quantityBuilder.split(".").size == 2){
                        return
                    }
                }

                val contract = ContractCache.getContract(activity.contractCode + "0") ?: return

                activity.quantityBuilder.run {
                    this.split(".").let {
                        if(it.size == 2){
                            if(it[1].length < contract.precisions){
                                this.append(input)
                                activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                                return
                            }
                        }else {
                            if(this.length == 1){
                                if(this.toString().toInt() == 0){
                                    if(input != "."){
                                        this.setLength(0)
                                    }
                                }
                            }
                            this.append(input)
                            activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                            return
                        }
                    }
                }
            }

            // Uses the same rules again for limitPriceBuilder, shown in optionTwo, with volume
            // left unchanged.
            4-> {
                if(input == "."){
                    if(activity.limitPriceBuilder.length == 0){
                        return
                    }
                    if(activity.limitPriceBuilder.split(".").size == 2){
                        return
                    }
                }

                val contract = ContractCache.getContract(activity.contractCode + "0") ?: return

                activity.limitPriceBuilder.run {
                    this.split(".").let {
                        if(it.size == 2){
                            if(it[1].length < contract.precisions){
                                this.append(input)
                                activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                                return
                            }
                        }else {
                            if(this.length == 1){
                                if(this.toString().toInt() == 0){
                                    if(input != "."){
                                        this.setLength(0)
                                    }
                                }
                            }
                            this.append(input)

                            activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                            return
                        }
                    }
                }
            }
        }

    }

    override fun onConfirm() {

    }

    override fun onClear() {

    }

    /**
     * 减号回调
     */
    override fun onDecrease() {
        // The minus key steps the chosen buffer down. orderType 0 counts down by one as an
        // integer. The other types move down by one contract tickSize, and seed an empty buffer
        // from activity.lastPrice.
        when(activity.orderType){
            0 -> {
                // An empty buffer is first treated as "0", so the decrement below always has a
                // number to parse. The count stops at 0: "3" becomes "2", and "0" stays "0".
                if(activity.stopPriceBuilder.length == 0){
                    activity.stopPriceBuilder.append("0")
                }

                if(activity.stopPriceBuilder.isNotEmpty()){
                    var num = activity.stopPriceBuilder.toString().toInt()
                    num = if(num == 0){
                        0
                    }else{
                        num -1
                    }
                    // The old text is cleared so that the new number replaces it rather than being
                    // appended to it.
                    activity.stopPriceBuilder.setLength(0)
                    activity.stopPriceBuilder.append(num)
                }else{
                    activity.stopPriceBuilder.append("0")
                }
                activity.conditionPopWindow.binding.errorText.text = activity.stopPriceBuilder.toString()
            }
            1->{
                activity.volume = 1
                // Without a cached contract there is no tickSize, so the view is only refreshed
                // from the unchanged buffer.
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                }
                // An empty buffer is seeded one tick below the last price, formatted to the cached
                // quote's py scale, or to 2 when no quote is cached. For example, lastPrice 100.5
                // with tickSize 0.1 seeds roughly 100.4.
                if(activity.triggerPriceBuilder.length == 0){
                    activity.triggerPriceBuilder.append(CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                }
                val price = if(activity.triggerPriceBuilder.toString().toDoubleOrNull() == null){
                    activity.triggerPriceBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                } else if(activity.triggerPriceBuilder.toString().toDouble() < contract.tickSize.toDouble()) {
                    activity.triggerPriceBuilder.setLength(0)
                    activity.triggerPriceBuilder.append(0.0)
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                } else {
                    // Otherwise one tick is subtracted in Double arithmetic, and the result is
                    // rewritten through formatWithScale with the same py scale used for seeding.
                    // "10.05" with tickSize 0.01 gives a value close to 10.04 before formatting.
                    activity.triggerPriceBuilder.toString().toDouble() - contract.tickSize.toDouble()
                }
                // The buffer is cleared and refilled rather than edited in place, so later digit
                // keys continue from the formatted text.
                activity.triggerPriceBuilder.setLength(0)
                activity.triggerPriceBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
            }
            2->{
                // orderTextBuilder follows the orderType 1 stepping rules, writes to inputEdit and
                // sets volume code 4.
                activity.volume = 4
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                }
                if(activity.orderTextBuilder.length == 0){
                    activity.orderTextBuilder.append(CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                }
                val price = if(activity.orderTextBuilder.toString().toDoubleOrNull() == null){
                    activity.orderTextBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                } else if(activity.orderTextBuilder.toString().toDouble() < contract.tickSize.toDouble()) {
                    activity.orderTextBuilder.setLength(0)
                    activity.orderTextBuilder.append(0.0)
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                }else{
                    activity.orderTextBuilder.toString().toDouble() - contract.tickSize.toDouble()
                }
                activity.orderTextBuilder.setLength(0)
                activity.orderTextBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
            }
            // quantityBuilder steps by tickSize like the price buffers. It differs only in the
            // below-one-tick case further down.
            3->{
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                }
                if(activity.quantityBuilder.length == 0){
                    activity.quantityBuilder.append(CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                }

                val price = if(activity.quantityBuilder.toString().toDoubleOrNull() == null){
                    activity.quantityBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                }else if(activity.quantityBuilder.toString().toDouble() < contract.tickSize.toDouble()){
                    // Here a value under one tick is replaced by activity.lastPrice, appended as a
                    // raw Double without the py formatting used on the other paths.
                    activity.quantityBuilder.setLength(0)
                    activity.quantityBuilder.append(activity.lastPrice)
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                }else{
                    activity.quantityBuilder.toString().toDouble() - contract.tickSize.toDouble()
                }
                activity.quantityBuilder.setLength(0)
                activity.quantityBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
            }
            // Stepping limitPriceBuilder works exactly as for orderType 3, including the reset to
            // activity.lastPrice, with optionTwo as the view.
            4->{
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                }
                if(activity.limitPriceBuilder.length == 0){
                    activity.limitPriceBuilder.append(CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                }
                val price = if(activity.limitPriceBuilder.toString().toDoubleOrNull() == null){
                    activity.limitPriceBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice - contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                }else if(activity.limitPriceBuilder.toString().toDouble() < contract.tickSize.toDouble()){
                    activity.limitPriceBuilder.setLength(0)
                    activity.limitPriceBuilder.append(activity.lastPrice)
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                }else {
                    activity.limitPriceBuilder.toString().toDouble() - contract.tickSize.toDouble()
                }
                activity.limitPriceBuilder.setLength(0)
                activity.limitPriceBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
            }
        }
    }

    /**
     * 加号回调
     */
    @SuppressLint("SetTextI18n")
    override fun onIncrease() {
        // The plus key mirrors onDecrease but has no upper clamp. orderType 0 adds one to the
        // integer. The other types add one tickSize, and seed an empty buffer one tick above
        // activity.lastPrice.
        when(activity.orderType){
            0 -> {
                if(activity.stopPriceBuilder.length == 0){
                    activity.stopPriceBuilder.append("0")
                }

                if(activity.stopPriceBuilder.isNotEmpty()){
                    // An empty buffer was turned into "0" just above, so the first press shows
                    // "1".
                    val num = activity.stopPriceBuilder.toString().toInt() + 1
                    activity.stopPriceBuilder.setLength(0)
                    activity.stopPriceBuilder.append(num)
                }else{
                    activity.stopPriceBuilder.append("1")
                }
                activity.conditionPopWindow.binding.errorText.text = activity.stopPriceBuilder.toString()
            }
            1->{
                // Stepping this buffer also sets volume code 1, as digit entry does.
                activity.volume = 1
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                }
                // For an empty buffer, lastPrice 100.5 with tickSize 0.1 seeds roughly 100.6,
                // formatted to the py scale, or to 2 places when no quote is cached.
                if(activity.triggerPriceBuilder.length == 0){
                    activity.triggerPriceBuilder.append(CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                }
                val price = if(activity.triggerPriceBuilder.toString().toDoubleOrNull() == null){
                    activity.triggerPriceBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
                    return
                } else {
                    // Any parsed value simply gains one tick, with no clamp: "2.5" with tickSize
                    // 0.5 becomes 3.0 before formatting.
                    activity.triggerPriceBuilder.toString().toDouble() + contract.tickSize.toDouble()
                }
                activity.triggerPriceBuilder.setLength(0)
                activity.triggerPriceBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
            }
            2->{
                // orderTextBuilder follows the orderType 1 rules, shown in inputEdit, with volume
                // code 4.
                activity.volume = 4
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                }
                if(activity.orderTextBuilder.length == 0){
                    activity.orderTextBuilder.append(CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                }
                val price = if(activity.orderTextBuilder.toString().toDoubleOrNull() == null){
                    activity.orderTextBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
                    return
                } else {
                    activity.orderTextBuilder.toString().toDouble() + contract.tickSize.toDouble()
                }
                activity.orderTextBuilder.setLength(0)
                activity.orderTextBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
            }
            3->{
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                }
                if(activity.quantityBuilder.length == 0){
                    activity.quantityBuilder.append(CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                }

                val price = if(activity.quantityBuilder.toString().toDoubleOrNull() == null){
                    activity.quantityBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
                    return
                } else if (activity.quantityBuilder.toString().toDouble() == 0.0) {
                    // A buffer holding exactly zero, such as "0" or the "0.0" that onDecrease can
                    // leave, jumps straight to the last price instead of climbing from zero one
                    // tick at a time.
                    activity.lastPrice
                } else {
                    activity.quantityBuilder.toString().toDouble() + contract.tickSize.toDouble()
                }
                activity.quantityBuilder.setLength(0)
                activity.quantityBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
            }
            4->{
                val contract = ContractCache.getContract(activity.contractCode + "0") ?: run {
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                }
                if(activity.limitPriceBuilder.length == 0){
                    activity.limitPriceBuilder.append(CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                }
                val price = if(activity.limitPriceBuilder.toString().toDoubleOrNull() == null){
                    activity.limitPriceBuilder.append(
                        CommonUtils.formatWithScale(activity.lastPrice + contract.tickSize.toDouble(), QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2)
                    )
                    activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
                    return
                } else if (activity.limitPriceBuilder.toString().toDouble() == 0.0) {
                    // A zero limitPriceBuilder makes the same jump to activity.lastPrice,
                    // formatted to the py scale below.
                    activity.lastPrice
                } else {
                    activity.limitPriceBuilder.toString().toDouble() + contract.tickSize.toDouble()
                }
                activity.limitPriceBuilder.setLength(0)
                activity.limitPriceBuilder.append(CommonUtils.formatWithScale(price, QuoteCache.getQuote(activity.contractCode ?: "")?.data?.py ?: 2))
                activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
            }
        }
    }

    /**
     * 退格回调
     */
    override fun onBackspace() {
        // Backspace removes the last character of the chosen buffer. Unlike digit entry and
        // stepping, it never looks up the contract, so it works even when no contract is cached.
        when(activity.orderType){
            0 -> {
                // An empty stopPriceBuilder makes errorText show "0" while the buffer itself stays
                // empty. The step keys then treat that empty buffer as 0.
                if(activity.stopPriceBuilder.isEmpty()){
                    activity.conditionPopWindow.binding.errorText.text = "0"
                    return
                }
                // Deleting the only digit leaves both the buffer and errorText empty; no "0" is
                // shown.
                activity.stopPriceBuilder.deleteCharAt(activity.stopPriceBuilder.length - 1)
                activity.conditionPopWindow.binding.errorText.text = activity.stopPriceBuilder.toString()
            }
            1->{
                // An empty buffer is left as is, with no view refresh.
                if(activity.triggerPriceBuilder.length == 0){
                    return
                }
                // Text that does not parse as a Double is also left untouched, so no character is
                // removed from it.
                if(activity.triggerPriceBuilder.toString().toDoubleOrNull() == null){
                    return
                }
                // Removing the last fraction digit leaves a trailing point: "12.3" becomes "12.".
                // That text still parses, and onDigit can add decimals again up to
                // contract.precisions.
                activity.triggerPriceBuilder.deleteCharAt(activity.triggerPriceBuilder.length - 1)
                activity.conditionPopWindow.binding.passwordEdit.setText(activity.triggerPriceBuilder.toString())
            }
            2->{
                // orderTextBuilder, quantityBuilder and limitPriceBuilder use the same guards and
                // single-character deletion, and each refreshes its own view.
                if(activity.orderTextBuilder.length == 0){
                    return
                }

                if(activity.orderTextBuilder.toString().toDoubleOrNull() == null){
                    return
                }

                activity.orderTextBuilder.deleteCharAt(activity.orderTextBuilder.length - 1)
                activity.conditionPopWindow.binding.inputEdit.setText(activity.orderTextBuilder.toString())
            }
            3->{
                if(activity.quantityBuilder.length == 0){
                    return
                }
                if(activity.quantityBuilder.toString().toDoubleOrNull() == null){
                    return
                }
                activity.quantityBuilder.deleteCharAt(activity.quantityBuilder.length - 1)
                // Deleting the last remaining character writes an empty string to footerText.
                activity.conditionPopWindow.binding.footerText.text = activity.quantityBuilder.toString()
            }
            4->{
                if(activity.limitPriceBuilder.length == 0){
                    return
                }
                if(activity.limitPriceBuilder.toString().toDoubleOrNull() == null){
                    return
                }
                activity.limitPriceBuilder.deleteCharAt(activity.limitPriceBuilder.length - 1)
                activity.conditionPopWindow.binding.optionTwo.text = activity.limitPriceBuilder.toString()
            }
        }
    }

    override fun onCommit() {

    }

}
