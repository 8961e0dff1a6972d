/*
 * Top-level OTP functionality response: Gson fills code, description and the nested data tree. The
 * Parcelable members let the object pass between Android components by writing and then reading
 * code followed by description.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class OtpFunctionalityDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("data")
    var data: OtpFunctionalityDataDTO? = null

    /**
     * Reads in the same order writeToParcel writes, so the two must change together; data is not
     * in the parcel and stays null on the rebuilt object.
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

    companion object CREATOR : Parcelable.Creator<OtpFunctionalityDTO> {
        override fun createFromParcel(parcel: Parcel): OtpFunctionalityDTO {
            return OtpFunctionalityDTO(parcel)
        }

        override fun newArray(size: Int): Array<OtpFunctionalityDTO?> {
            return arrayOfNulls(size)
        }
    }
}
