/*
 * Holds one exchange contract record, with its exchange, product and currency fields, trading
 * flags and trading-time lists, so it can be passed between Android components as a Parcelable or
 * through Java serialization. writeToParcel flattens every property in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must change together. Two extra accessors expose isMainConnection as a function and
 * isOption under the name option.
 */
package com.peltalix.www.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Default values apply only to Kotlin calls that leave those arguments out; the Parcel constructor
 * passes every argument, so a parcelled copy keeps the sender's values. The getter is renamed on
 * the JVM because the function isMainConnection() below would otherwise have the same JVM
 * signature.
 */
data class ExchangeBean(@get:JvmName("mainConnection") var isMainConnection : Int = 0,
                        val exchangeCode: String?,
                        val exchangeId: String?,
                        val exchangeName: String?,
                        val contractCode: String?,
                        var contractName: String?,
                        var contractShowCode: String?,
                        var contractShortCode: String?,
                        var currencyId: String?,
                        var currencyName : String?,
                        val productCode : String?,
                        val productId: String?,
                        var productName: String?,
                        val exchangeDisplay: String?,
                        val deliveryDate: String?,
                        val isDel: Int = 0,
                        val isDelName: String = "",
                        val isLimitPrice: Int = 0,
                        val isLimitPriceName: String = "",
                        val isMain: Int = 0,
                        val isExponent: Int = 0,
                        val isTrade: Int = 0,
                        val isWhiteList: Int = 1,
                        val isWhiteListName: String = "",
                        val multiple : Double = 0.0,
                        val precisions : Int = 0,
                        val tickSize : String = "",
                        val showRealTimeList: String?,
                        val timeList: String? ="",
                        val winterTimeList: String? ="",
                        val contractId: String?,
                        val userId: String?,
                        val id: String?,
                        var isOption: Boolean? = false) : Parcelable,Serializable {
    // Fields are read by position with no tags, so any type or order mismatch with writeToParcel
    // shifts every later field. The !! reads belong to non-null String properties, and a null in
    // those slots throws NullPointerException.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a presence flag precedes the value
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isMainConnection)
        parcel.writeString(exchangeCode)
        parcel.writeString(exchangeId)
        parcel.writeString(exchangeName)
        parcel.writeString(contractCode)
        parcel.writeString(contractName)
        parcel.writeString(contractShowCode)
        parcel.writeString(contractShortCode)
        parcel.writeString(currencyId)
        parcel.writeString(currencyName)
        parcel.writeString(productCode)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(exchangeDisplay)
        parcel.writeString(deliveryDate)
        parcel.writeInt(isDel)
        parcel.writeString(isDelName)
        parcel.writeInt(isLimitPrice)
        parcel.writeString(isLimitPriceName)
        parcel.writeInt(isMain)
        parcel.writeInt(isExponent)
        parcel.writeInt(isTrade)
        parcel.writeInt(isWhiteList)
        parcel.writeString(isWhiteListName)
        parcel.writeDouble(multiple)
        parcel.writeInt(precisions)
        parcel.writeString(tickSize)
        parcel.writeString(showRealTimeList)
        parcel.writeString(timeList)
        parcel.writeString(winterTimeList)
        parcel.writeString(contractId)
        parcel.writeString(userId)
        parcel.writeString(id)
        val option = isOption
        // The nullable Boolean is written as two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0. The constructor reads the first int and reads a second one only
        // when the first is non-zero.
        if (option == null) parcel.writeInt(0) else {parcel.writeInt(1) ;parcel.writeInt(if (option) 1 else 0)}

    }

    override fun describeContents(): Int {
        // Nothing written here is a file descriptor, so the contents flag stays 0.
        return 0
    }

    /** <P>函数形式的读取（ShowExchangeInfo、ContractConnectedToast、ContractDisconnectedToast）：1 主连，0 普通合约</P> */
    fun isMainConnection(): Int = isMainConnection

    /** <P>是否自选，isOption 的另一个写法（MainActivity、ContractDisconnectedToast 写作 option）</P> */
    var option: Boolean?
        get() = isOption
        // The setter is renamed because the setter of isOption already compiles to
        // setOption(Boolean?), and this setter would have the same signature.
        @JvmName("updateOption")
        set(value) {
            isOption = value
        }

    // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
    // Parcel unmarshalling looks up.
    companion object CREATOR : Parcelable.Creator<ExchangeBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeBean {
            return ExchangeBean(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeBean?> {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects for typed array reads.
            return arrayOfNulls(size)
        }
    }

}
