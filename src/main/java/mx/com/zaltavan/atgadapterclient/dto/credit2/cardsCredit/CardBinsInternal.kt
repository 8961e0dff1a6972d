/*
 * Models the card BIN response with code, description and a CardBinsDataDTO, filled by Gson and
 * made Parcelable. Text properties start empty and data starts as an empty CardBinsDataDTO, so a
 * missing key never leaves them null. Only code and description are written to the parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardBinsInternal() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: CardBinsDataDTO? = CardBinsDataDTO()

    /**
     * Reads code and then description to match writeToParcel; data keeps its default.
     */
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

    companion object CREATOR : Parcelable.Creator<CardBinsInternal> {
        override fun createFromParcel(parcel: Parcel): CardBinsInternal {
            return CardBinsInternal(parcel)
        }

        override fun newArray(size: Int): Array<CardBinsInternal?> {
            return arrayOfNulls(size)
        }
    }
}
