/*
 * Top-level Gson response that carries a code, a description and a nested data object, and is also
 * passed between Android components as a Parcelable. Only code and description go through the
 * Parcel, and the secondary constructor and CREATOR rebuild an instance from it.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class SeoV2DTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("data")
    var data: SeoV2DataDTO? = SeoV2DataDTO()

    /**
     * Reads in the same order that writeToParcel writes, because a different order would shift
     * values between fields.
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

    companion object CREATOR : Parcelable.Creator<SeoV2DTO> {
        override fun createFromParcel(parcel: Parcel): SeoV2DTO {
            return SeoV2DTO(parcel)
        }

        override fun newArray(size: Int): Array<SeoV2DTO?> {
            return arrayOfNulls(size)
        }
    }
}
