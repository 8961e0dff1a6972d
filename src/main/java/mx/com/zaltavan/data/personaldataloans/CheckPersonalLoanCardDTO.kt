/*
 * Response wrapper with a code, a description and a LoanCardDTO, filled by Gson from JSON and
 * passable between Android components as a Parcelable. Only code and description go through a
 * Parcel, so an instance rebuilt by CREATOR holds a new default LoanCardDTO as data.
 */
package mx.com.zaltavan.data.personaldataloans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CheckPersonalLoanCardDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    private var code: Int? = 0

    @SerializedName("description")
    private var description: String? = ""

    @SerializedName("data")
    val data: LoanCardDTO? = LoanCardDTO()

    /**
     * Reads in the same order writeToParcel writes; a null code comes back as null through the
     * safe cast.
     */
    constructor(parcel: Parcel) : this() {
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

    companion object CREATOR : Parcelable.Creator<CheckPersonalLoanCardDTO> {
        override fun createFromParcel(parcel: Parcel): CheckPersonalLoanCardDTO {
            return CheckPersonalLoanCardDTO(parcel)
        }

        override fun newArray(size: Int): Array<CheckPersonalLoanCardDTO?> {
            return arrayOfNulls(size)
        }
    }
}
