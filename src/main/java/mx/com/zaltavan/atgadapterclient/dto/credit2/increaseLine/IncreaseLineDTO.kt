/*
 * Holds a credit line increase response that Gson fills from the keys code, description and data,
 * and that can travel between Android components as a Parcelable. The fields start as empty
 * strings and an empty IncreaseLineDataDTO, so a missing key leaves a non-null default. Only code
 * and description are parceled, so a rebuilt copy keeps the empty data object.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class IncreaseLineDTO() : AtgAdapterDto(),Parcelable{

    @SerializedName("code")
    var code:String? = ""

    @SerializedName("description")
    var description:String? = ""

    @SerializedName("data")
    var data:IncreaseLineDataDTO? = IncreaseLineDataDTO()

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

    companion object CREATOR : Parcelable.Creator<IncreaseLineDTO> {
        override fun createFromParcel(parcel: Parcel): IncreaseLineDTO {
            return IncreaseLineDTO(parcel)
        }

        override fun newArray(size: Int): Array<IncreaseLineDTO?> {
            return arrayOfNulls(size)
        }
    }
}
