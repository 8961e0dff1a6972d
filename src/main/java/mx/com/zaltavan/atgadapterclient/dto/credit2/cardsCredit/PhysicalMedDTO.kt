/*
 * Wraps the adapter's code, description and PhysicalMedDataDTO payload, and lets Android hand it
 * between components as a Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class PhysicalMedDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("data")
    var data: PhysicalMedDataDTO? = null

    @SerializedName("code")
    var code: String = ""

    @SerializedName("description")
    var description: String = ""

    /**
     * Reads fields in the order writeToParcel writes them, code then description; a null string
     * becomes the text "null", and data stays null because it is never parcelled.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString().toString()
        description = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild instances, or arrays of them, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PhysicalMedDTO> {
        override fun createFromParcel(parcel: Parcel): PhysicalMedDTO {
            return PhysicalMedDTO(parcel)
        }

        override fun newArray(size: Int): Array<PhysicalMedDTO?> {
            return arrayOfNulls(size)
        }
    }

}
