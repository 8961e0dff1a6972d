/*
 * Holds a response with a code, a description and a nested DataMedDTO. Gson fills it from the JSON
 * keys in the annotations, and Android passes it between components as a Parcelable. Only code and
 * description go through the parcel, so a copy rebuilt from a parcel has data as null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.med

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class MedDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("data")
    var data: DataMedDTO? = null

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<MedDTO> {
        override fun createFromParcel(parcel: Parcel): MedDTO {
            return MedDTO(parcel)
        }

        override fun newArray(size: Int): Array<MedDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
