/*
 * Holds a response with a code, a description and a SepomexCPDataDTO that lists SepomexCityDTO
 * entries. Gson maps it from JSON, and it is passed as a Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class SepomexCPDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("data")
    var data: SepomexCPDataDTO? = SepomexCPDataDTO()

    /**
     * Reads code then description in writeToParcel's order. Data, with its cities list, is not
     * parceled, so it returns as a new SepomexCPDataDTO with an empty list.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<SepomexCPDTO> {
        override fun createFromParcel(parcel: Parcel): SepomexCPDTO {
            return SepomexCPDTO(parcel)
        }

        override fun newArray(size: Int): Array<SepomexCPDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
