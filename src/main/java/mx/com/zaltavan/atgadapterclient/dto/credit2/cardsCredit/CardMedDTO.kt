/*
 * Holds a response envelope with code and description as non-null strings that default to empty,
 * plus optional CardMedDataDTO data that stays null until Gson fills it. It is Parcelable:
 * writeToParcel writes code and then description, and the Parcel constructor reads them back in
 * that order, turning each read into a non-null String with toString.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardMedDTO() : AtgAdapterDto(), Parcelable {
    @SerializedName(value = "data")
    var data: CardMedDataDTO? = null
    @SerializedName(value = "code")
    var code: String = ""
    @SerializedName(value = "description")
    var description: String = ""

    constructor(parcel: Parcel) : this() {
        code = parcel.readString().toString()
        description = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardMedDTO> {
        override fun createFromParcel(parcel: Parcel): CardMedDTO {
            return CardMedDTO(parcel)
        }

        override fun newArray(size: Int): Array<CardMedDTO?> {
            return arrayOfNulls(size)
        }
    }
}
