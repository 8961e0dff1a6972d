/*
 * Models a response with a code, a description and a data block of countries. Gson fills it from
 * JSON by the annotated key names, and Parcelable lets it pass between Android components.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class SepomexCountriesDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: SepomexCountriesDataDTO? = SepomexCountriesDataDTO()

    /**
     * Reads code, then description, the same order writeToParcel writes them. Data is never
     * parceled, so it keeps its fresh default block.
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

    companion object CREATOR : Parcelable.Creator<SepomexCountriesDTO> {
        override fun createFromParcel(parcel: Parcel): SepomexCountriesDTO {
            return SepomexCountriesDTO(parcel)
        }

        override fun newArray(size: Int): Array<SepomexCountriesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
