/*
 * Models a BIN information response with code, description and data, filled by Gson and made
 * Parcelable. Every property defaults to null, so a missing key stays null. The parcel carries
 * only code and description, which leaves data null on an instance rebuilt from a parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class BinsInfoDTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("code")
    var code: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("data")
    var data: BinsInfoDataDTO? = null

    /**
     * Reads fields in the same order writeToParcel writes them.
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

    companion object CREATOR : Parcelable.Creator<BinsInfoDTO> {
        override fun createFromParcel(parcel: Parcel): BinsInfoDTO {
            return BinsInfoDTO(parcel)
        }

        override fun newArray(size: Int): Array<BinsInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
