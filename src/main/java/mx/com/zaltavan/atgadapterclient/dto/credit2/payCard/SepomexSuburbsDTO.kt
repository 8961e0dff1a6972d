/*
 * Models a response with a code, a description and a data block of suburbs. Gson fills it by the
 * annotated key names, and Parcelable carries it across Android components.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class SepomexSuburbsDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: SepomexSuburbsDataDTO? = SepomexSuburbsDataDTO()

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

    /**
     * Rebuilds an instance through the parcel constructor, which restores only code and
     * description, so data arrives as a new empty block. newArray returns an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<SepomexSuburbsDTO> {
        override fun createFromParcel(parcel: Parcel): SepomexSuburbsDTO {
            return SepomexSuburbsDTO(parcel)
        }

        override fun newArray(size: Int): Array<SepomexSuburbsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
