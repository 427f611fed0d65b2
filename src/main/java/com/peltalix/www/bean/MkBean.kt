/*
 * Carries three nullable strings and implements Parcelable, so instances can be flattened into a
 * Parcel and rebuilt by CREATOR through the secondary constructor.
 */
package com.peltalix.www.bean

import android.os.Parcel
import android.os.Parcelable

data class MkBean(
    var rf: String?,
    var rp: String?,
    var rt: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them (rf, rp, rt); changing only one
     * of the two orders shifts values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(rf)
            writeString(rp)
            writeString(rt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MkBean> {
        override fun createFromParcel(parcel: Parcel): MkBean {
            return MkBean(parcel)
        }

        override fun newArray(size: Int): Array<MkBean?> {
            return arrayOfNulls(size)
        }
    }


}
