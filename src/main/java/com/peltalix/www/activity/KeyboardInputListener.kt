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

    override fun onCancel() {

    }

    override fun onRelease() {

    }

    override fun onAccept() {

    }

    override fun onClose() {

    }

    override fun onDeletePressed() {
        with(activity) {
            when (getTriggerType()) {
                0 -> {
                    if (triggerBuffer.isEmpty()) {
                        getConditionPopWindow().binding.tvTrigger.text = "0"
                        return
                    }
                    triggerBuffer.deleteCharAt(triggerBuffer.length - 1)
                    getConditionPopWindow().binding.tvTrigger.text = triggerBuffer.toString()
                }
                1 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (quantityBuffer.isEmpty()) {
                        quantityBuffer.append(CommonUtils.formatWithScale(getLastPrice(), contract?.precisions ?: 2))
                        quantityBuffer.deleteCharAt(quantityBuffer.length - 1)
                        getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                        return
                    }
                    if (quantityBuffer.toString().toDoubleOrNull() != null) {
                        quantityBuffer.deleteCharAt(quantityBuffer.length - 1)
                        getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                    }
                }
                2 -> {
                    if (priceStepBuffer.isEmpty()) {
                        return
                    }
                    if (priceStepBuffer.toString().toDoubleOrNull() != null) {
                        priceStepBuffer.deleteCharAt(priceStepBuffer.length - 1)
                        getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                    }
                }
                3 -> {
                    if (sizeBuffer.isEmpty()) {
                        return
                    }
                    if (sizeBuffer.toString().toDoubleOrNull() != null) {
                        sizeBuffer.deleteCharAt(sizeBuffer.length - 1)
                        getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                    }
                }
                4 -> {
                    if (limitBuffer.isEmpty()) {
                        return
                    }
                    if (limitBuffer.toString().toDoubleOrNull() != null) {
                        limitBuffer.deleteCharAt(limitBuffer.length - 1)
                        getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun onFocus() {

    }

    // 按合约最小变动价位递增
    @SuppressLint("SetTextI18n")
    override fun onPlusPressed() {
        with(activity) {
            when (getTriggerType()) {
                0 -> {
                    if (triggerBuffer.isEmpty()) {
                        triggerBuffer.append("0")
                    }
                    if (triggerBuffer.isNotEmpty()) {
                        val t = triggerBuffer.toString().toInt() + 1
                        triggerBuffer.clear()
                        triggerBuffer.append(t)
                    } else {
                        triggerBuffer.append("1")
                    }
                    getConditionPopWindow().binding.tvTrigger.text = triggerBuffer.toString()
                }
                1 -> {
                    setQuantity(1)
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (quantityBuffer.isEmpty()) {
                            if (getOrderType() == 0) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            } else {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getTriggerPrice() + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            }
                        } else {
                            val currentValue = quantityBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            } else {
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
                    getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                }
                2 -> {
                    setQuantity(4)
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (priceStepBuffer.isEmpty()) {
                            if (getOrderType() == 0) {
                                priceStepBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                            } else {
                                priceStepBuffer.append(
                                    CommonUtils.formatWithScale(
                                        (selectedOrder?.orderPrice ?: 0.0) + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                            }
                        } else {
                            val currentValue = priceStepBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                if (getOrderType() == 0) {
                                    priceStepBuffer.append(
                                        CommonUtils.formatWithScale(
                                            getLastPrice() + contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                                } else {
                                    priceStepBuffer.append(
                                        CommonUtils.formatWithScale(
                                            (selectedOrder?.orderPrice ?: 0.0) + contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                                }
                            } else {
                                val newValue = priceStepBuffer.toString().toDouble() + contract.tickSize.toDouble()
                                priceStepBuffer.clear()
                                priceStepBuffer.append(
                                    CommonUtils.formatWithScale(
                                        newValue,
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                            }
                        }
                    }
                    getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()

                }
                3 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (sizeBuffer.isNotEmpty() && sizeBuffer.toString().toDouble() != 0.0) {
                            val currentValue = sizeBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                sizeBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                            } else {
                                val newValue = if (sizeBuffer.toString().toDouble() == 0.0) {
                                    getLastPrice()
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
                                    getLastPrice(),
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                            return
                        }
                    }
                    getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()

                }
                4 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (limitBuffer.isNotEmpty() && limitBuffer.toString().toDouble() != 0.0) {
                            val currentValue = limitBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                limitBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() + contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                            } else {
                                val newValue = if (limitBuffer.toString().toDouble() == 0.0) {
                                    getLastPrice()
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
                                    getLastPrice(),
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                            return
                        }
                    }
                    getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                }
                else -> {

                }
            }
        }
    }

    // 按合约最小变动价位递减
    override fun onMinusPressed() {
        with(activity) {
            when (getTriggerType()) {
                0 -> {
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
                    getConditionPopWindow().binding.tvTrigger.text = triggerBuffer.toString()
                }
                1 -> {
                    setQuantity(1)
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (quantityBuffer.isEmpty()) {
                            if (getOrderType() == 0) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            } else {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getTriggerPrice() - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            }

                        } else {
                            val currentValue = quantityBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                quantityBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            } else {
                                val currentValue0 = quantityBuffer.toString().toDouble()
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
                    getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                }
                2 -> {
                    setQuantity(4)
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (priceStepBuffer.isEmpty()) {
                            if (getOrderType() == 0) {
                                priceStepBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                            } else {
                                priceStepBuffer.append(
                                    CommonUtils.formatWithScale(
                                        (selectedOrder?.orderPrice ?: 0.0) - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                            }
                        } else {
                            val currentValue = priceStepBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                if (getOrderType() == 0) {
                                    priceStepBuffer.append(
                                        CommonUtils.formatWithScale(
                                            getLastPrice() - contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                                } else {
                                    priceStepBuffer.append(
                                        CommonUtils.formatWithScale(
                                            (selectedOrder?.orderPrice ?: 0.0) - contract.tickSize.toDouble(),
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                    getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                                }
                            } else {
                                val currentValue0 = priceStepBuffer.toString().toDouble()
                                if (currentValue0 >= contract.tickSize.toDouble()) {
                                    val newValue =
                                        priceStepBuffer.toString().toDouble() - contract.tickSize.toDouble()
                                    priceStepBuffer.clear()
                                    priceStepBuffer.append(
                                        CommonUtils.formatWithScale(
                                            newValue,
                                            QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                        )
                                    )
                                } else {
                                    priceStepBuffer.clear()
                                    priceStepBuffer.append(0.0)
                                }
                            }
                        }
                    }
                    getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                }
                3 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (sizeBuffer.isNotEmpty() && sizeBuffer.toString().toDouble() != 0.0) {
                            val currentValue = sizeBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                sizeBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                            } else {
                                val currentValue0 = sizeBuffer.toString().toDouble()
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
                                    sizeBuffer.append(getLastPrice())
                                }
                            }
                        } else {
                            sizeBuffer.clear()
                            sizeBuffer.append(
                                CommonUtils.formatWithScale(
                                    getLastPrice(),
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                            return
                        }
                    }
                    getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                }
                4 -> {
                    val contract = ContractCache.getContract(contractCode + "0")
                    if (contract != null) {
                        if (limitBuffer.isNotEmpty() && limitBuffer.toString().toDouble() != 0.0) {
                            val currentValue = limitBuffer.toString().toDoubleOrNull()
                            if (currentValue == null) {
                                limitBuffer.append(
                                    CommonUtils.formatWithScale(
                                        getLastPrice() - contract.tickSize.toDouble(),
                                        QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                    )
                                )
                                getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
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
                                    limitBuffer.append(getLastPrice())
                                }
                            }
                        } else {
                            limitBuffer.clear()
                            limitBuffer.append(
                                CommonUtils.formatWithScale(
                                    getLastPrice(),
                                    QuoteCache.getQuote(contractCode ?: "")?.data?.py ?: 2
                                )
                            )
                            getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                            return
                        }
                    }
                    getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                }
                else -> {

                }
            }
        }
    }

    override fun onReset() {

    }

    override fun onSelectFirstMode() {
        activity.setQuantity(1)
        activity.getConditionPopWindow().binding.tvPriceStep.text = activity.getString(R.string.price_mode_first)
    }

    override fun onSelectSecondMode() {
        activity.setQuantity(2)
        activity.getConditionPopWindow().binding.tvPriceStep.text = activity.getString(R.string.price_mode_second)
    }

    override fun onSelectZeroMode() {
        activity.setQuantity(0)
        activity.getConditionPopWindow().binding.tvPriceStep.text = activity.getString(R.string.price_mode_zero)
    }

    override fun onShow() {

    }

    override fun onNumberInput(str: String) {
        with(activity) {
            when (getTriggerType()) {
                0 -> {
                    // 整数输入，最多 5 位
                    if (triggerBuffer.length >= 5) return
                    if (triggerBuffer.length == 1 && triggerBuffer.toString().toInt() == 0) triggerBuffer.clear()
                    triggerBuffer.append(str)
                    getConditionPopWindow().binding.tvTrigger.text = triggerBuffer.toString()
                }
                1 -> {
                    setQuantity(1)
                    val contract = ContractCache.getContract(contractCode + "0")

                    if (str == ".") {
                        if (quantityBuffer.isEmpty()) return
                        if (contract != null && contract.precisions == 0) return
                        if (quantityBuffer.split(".").size == 2) return
                    }

                    contract?.let {
                        val parts = quantityBuffer.split(".")
                        if (parts.size != 2) {
                            if (quantityBuffer.length == 1 && quantityBuffer.toString().toInt() == 0 && str != ".") {
                                quantityBuffer.clear()
                            }
                            quantityBuffer.append(str)
                            getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            return
                        }
                        // 小数位数不超过合约精度
                        if (parts[1].length < it.precisions) {
                            quantityBuffer.append(str)
                            getConditionPopWindow().binding.tvQuantity.text = quantityBuffer.toString()
                            return
                        }
                    }
                }
                2 -> {
                    setQuantity(4)
                    val contract = ContractCache.getContract(contractCode + "0")

                    if (str == ".") {
                        if (priceStepBuffer.isEmpty()) return
                        if (contract != null && contract.precisions == 0) return
                        if (priceStepBuffer.split(".").size == 2) return
                    }

                    contract?.let {
                        val parts = priceStepBuffer.split(".")
                        if (parts.size != 2) {
                            if (priceStepBuffer.length == 1 && priceStepBuffer.toString().toInt() == 0 && str != ".") {
                                priceStepBuffer.clear()
                            }
                            priceStepBuffer.append(str)
                            getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                            return
                        }
                        if (parts[1].length < it.precisions) {
                            priceStepBuffer.append(str)
                            getConditionPopWindow().binding.tvPriceStep.text = priceStepBuffer.toString()
                            return
                        }
                    }
                }
                3 -> {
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
                            getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                            return
                        }
                        if (parts[1].length < it.precisions) {
                            sizeBuffer.append(str)
                            getConditionPopWindow().binding.tvSize.text = sizeBuffer.toString()
                            return
                        }
                    }
                }
                4 -> {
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
                            getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
                            return
                        }
                        if (parts[1].length < it.precisions) {
                            limitBuffer.append(str)
                            getConditionPopWindow().binding.tvLimit.text = limitBuffer.toString()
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

    override fun onHide() {

    }
}
