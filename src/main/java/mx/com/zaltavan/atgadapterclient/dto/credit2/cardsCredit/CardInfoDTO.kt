/*
 * Wraps a card-info response with code, description and a nested CardInfoDataDTO, mapped from JSON
 * by Gson and made Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardInfoDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Starts as an empty CardInfoDataDTO rather than null, so a response without a data key still
     * yields an object whose fields keep their defaults.
     */
    @SerializedName("data")
    var data: CardInfoDataDTO? = CardInfoDataDTO()

    /**
     * Reads code and then description, mirroring the order used by writeToParcel.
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

    companion object CREATOR : Parcelable.Creator<CardInfoDTO> {
        override fun createFromParcel(parcel: Parcel): CardInfoDTO {
            return CardInfoDTO(parcel)
        }

        override fun newArray(size: Int): Array<CardInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
