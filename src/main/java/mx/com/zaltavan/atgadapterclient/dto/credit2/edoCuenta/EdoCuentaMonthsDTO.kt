/*
 * Response envelope for the month list, combining code, description and an EdoCuentaMonthsDataDTO
 * payload mapped by Gson. It is Parcelable, but only the two strings cross a parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class EdoCuentaMonthsDTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Not written to or read from the parcel, so after unparcelling this is a new empty
     * EdoCuentaMonthsDataDTO.
     */
    @SerializedName("data")
    var data: EdoCuentaMonthsDataDTO? = EdoCuentaMonthsDataDTO()

    /**
     * Must read in writeToParcel's order, code first and description second.
     */
    constructor(parcel: Parcel) : this() {
        this.code = parcel.readString()
        this.description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion carries the required CREATOR name that Android uses to unparcel.
     */
    companion object CREATOR : Parcelable.Creator<EdoCuentaMonthsDTO> {
        override fun createFromParcel(parcel: Parcel): EdoCuentaMonthsDTO {
            return EdoCuentaMonthsDTO(parcel)
        }

        override fun newArray(size: Int): Array<EdoCuentaMonthsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
