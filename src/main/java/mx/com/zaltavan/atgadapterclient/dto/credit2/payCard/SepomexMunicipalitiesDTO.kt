/*
 * Models a response with a code, a description and a data block of municipalities. Gson fills it
 * by the annotated key names, and Parcelable lets it cross Android component boundaries.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class SepomexMunicipalitiesDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: SepomexMunicipalitiesDataDTO? = SepomexMunicipalitiesDataDTO()

    /**
     * Must read fields in the order writeToParcel writes them, code before description. The data
     * block is not parceled and comes back as an empty default.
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

    companion object CREATOR : Parcelable.Creator<SepomexMunicipalitiesDTO> {
        override fun createFromParcel(parcel: Parcel): SepomexMunicipalitiesDTO {
            return SepomexMunicipalitiesDTO(parcel)
        }

        override fun newArray(size: Int): Array<SepomexMunicipalitiesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
