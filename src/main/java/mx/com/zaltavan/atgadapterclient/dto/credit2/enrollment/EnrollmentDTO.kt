/*
 * Holds an enrollment response that Gson fills from the JSON keys data, code and description, and
 * that can pass between Android components as a Parcelable. Only code and description enter the
 * parcel, so a copy rebuilt through CREATOR keeps data null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class EnrollmentDTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("data")
    var data: EnrollmentDataDTO? = null

    @SerializedName("code")
    var code: String = ""

    @SerializedName("description")
    var description: String = ""

    constructor(parcel: Parcel) : this() {
        // Reads follow the order in writeToParcel: code first, then description. If readString
        // returns null, toString turns it into the text "null", so both fields stay non-null.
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

    companion object CREATOR : Parcelable.Creator<EnrollmentDTO> {
        override fun createFromParcel(parcel: Parcel): EnrollmentDTO {
            return EnrollmentDTO(parcel)
        }

        override fun newArray(size: Int): Array<EnrollmentDTO?> {
            return arrayOfNulls(size)
        }
    }

}
