/*
 * Wraps a card summary response: Gson fills data, code and description from their JSON keys, and
 * the object can travel as a Parcelable. Only code and description go through the parcel, in the
 * same order on write and read, so an instance rebuilt from a parcel has data = null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardsSummaryDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("data")
    var data: DataCardSummaryDTO? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null


    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardsSummaryDTO> {
        override fun createFromParcel(parcel: Parcel): CardsSummaryDTO {
            return CardsSummaryDTO(parcel)
        }

        override fun newArray(size: Int): Array<CardsSummaryDTO?> {
            return arrayOfNulls(size)
        }
    }
}
