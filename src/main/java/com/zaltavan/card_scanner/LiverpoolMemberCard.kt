package com.zaltavan.card_scanner

import android.os.Parcel
import android.os.Parcelable

/**
 * A scanned member card: the 13-digit card number and the 4-digit serial read beside it.
 */
data class LiverpoolMemberCard(
    val cardNumber: String,
    val serialNumber: String
) : Parcelable {

    fun isValid(): Boolean = cardNumber.isNotEmpty() && serialNumber.isNotEmpty()

    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(serialNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiverpoolMemberCard> {
        override fun createFromParcel(parcel: Parcel) = LiverpoolMemberCard(parcel)

        override fun newArray(size: Int): Array<LiverpoolMemberCard?> = arrayOfNulls(size)
    }
}
