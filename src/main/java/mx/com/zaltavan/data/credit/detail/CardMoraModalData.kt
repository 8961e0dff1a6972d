/*
 * Holds the five display strings of a modal and implements Parcelable by hand so the object can be
 * put in a Bundle or Intent.
 */
package mx.com.zaltavan.data.credit.detail

import android.os.Parcel
import android.os.Parcelable

data class CardMoraModalData (
    val header: String = "",
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val button: String = "",
): Parcelable{
    /**
     * Reads the strings in the same order writeToParcel writes them, so reordering either side
     * would put values into the wrong fields on restore.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(button)
    }

    /**
     * Returns zero because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<CardMoraModalData> {
        override fun createFromParcel(parcel: Parcel): CardMoraModalData {
            return CardMoraModalData(parcel)
        }

        override fun newArray(size: Int): Array<CardMoraModalData?> {
            return arrayOfNulls(size)
        }
    }
}
