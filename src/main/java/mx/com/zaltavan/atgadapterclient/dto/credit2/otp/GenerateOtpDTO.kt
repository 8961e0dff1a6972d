/*
 * Holds a response with a code, a description and an optional GenerateOtpDataDTO, mapped from JSON
 * by Gson and passed as a Parcelable. Every field here starts as null rather than as an empty
 * value.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.otp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class GenerateOtpDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("data")
    var data: GenerateOtpDataDTO? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * Must read code then description to match writeToParcel. Data is not parceled, so it stays
     * null after unparceling.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<GenerateOtpDTO> {
        override fun createFromParcel(parcel: Parcel): GenerateOtpDTO {
            return GenerateOtpDTO(parcel)
        }

        override fun newArray(size: Int): Array<GenerateOtpDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
