/*
 * Wraps the loan calculation response, whose data field Gson fills with a LoanCalculationDTO, and
 * makes it Parcelable. Only code and description go through the Parcel, so an instance rebuilt
 * from a Parcel holds a fresh default data object.
 */
package mx.com.zaltavan.data.personaldataloans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class ResponseLoanCalculationDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    private var code: Int? = 0

    @SerializedName("description")
    private var description: String? = ""

    @SerializedName("data")
    val data: LoanCalculationDTO = LoanCalculationDTO()

    constructor(parcel: Parcel) : this() {
        // Reads values in the same order writeToParcel writes them. The safe cast yields null when
        // the stored value was null.
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseLoanCalculationDTO> {
        override fun createFromParcel(parcel: Parcel): ResponseLoanCalculationDTO {
            return ResponseLoanCalculationDTO(parcel)
        }

        override fun newArray(size: Int): Array<ResponseLoanCalculationDTO?> {
            return arrayOfNulls(size)
        }
    }
}
