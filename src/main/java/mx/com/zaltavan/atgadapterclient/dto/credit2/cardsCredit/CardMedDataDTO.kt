/*
 * Holds card data fields decoded by Gson and makes them Parcelable with a fixed field order: type,
 * cardType, balanceToDate, and then one byte for isTransferAllowed.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CardMedDataDTO() : Parcelable {
    @SerializedName("type")
    var type: String = ""
    @SerializedName("cardType")
    var cardType: String = ""
    @SerializedName("balanceToDate")
    var balanceToDate: String = ""
    /**
     * Defaults to true, so a payload without this key allows transfer.
     */
    @SerializedName("isTransferAllowed")
    var isTransferAllowed: Boolean = true

    constructor(parcel: Parcel) : this() {
        type = parcel.readString().toString()
        cardType = parcel.readString().toString()
        balanceToDate = parcel.readString().toString()
        // Any non-zero byte reads as true. writeToParcel writes 1 for true and 0 for false, so
        // true round-trips because 1 != 0 and false round-trips because 0 == 0.
        isTransferAllowed = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(cardType)
        parcel.writeString(balanceToDate)
        parcel.writeByte(if (isTransferAllowed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardMedDataDTO> {
        override fun createFromParcel(parcel: Parcel): CardMedDataDTO {
            return CardMedDataDTO(parcel)
        }

        override fun newArray(size: Int): Array<CardMedDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
