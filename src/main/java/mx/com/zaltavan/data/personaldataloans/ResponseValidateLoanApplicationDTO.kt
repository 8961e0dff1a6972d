/*
 * Carries the loan application validation response as code, description and a
 * ValidateLoanApplicationDTO data block, and implements Parcelable by hand. Writing and reading
 * must keep the same order, code then description. The data block is not written, so a copy
 * restored from a Parcel has a default data object.
 */
package mx.com.zaltavan.data.personaldataloans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class ResponseValidateLoanApplicationDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    private var code: Int? = 0

    @SerializedName("description")
    private var description: String? = ""

    @SerializedName("data")
    val data: ValidateLoanApplicationDTO = ValidateLoanApplicationDTO()

    constructor(parcel: Parcel) : this() {
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseValidateLoanApplicationDTO> {
        override fun createFromParcel(parcel: Parcel): ResponseValidateLoanApplicationDTO {
            return ResponseValidateLoanApplicationDTO(parcel)
        }

        override fun newArray(size: Int): Array<ResponseValidateLoanApplicationDTO?> {
            return arrayOfNulls(size)
        }
    }
}
