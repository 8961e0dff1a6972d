/*
 * Holds an investments response that Gson fills from code, description and data, and that passes
 * between Android components as a Parcelable. Only code and description enter the parcel, written
 * and read in the same order. A copy rebuilt through CREATOR gets a fresh DataInvestmentsDTO from
 * the primary constructor instead of the original data.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.investments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class InvestmentsDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("data")
    var data: DataInvestmentsDTO? = DataInvestmentsDTO()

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

    companion object CREATOR : Parcelable.Creator<InvestmentsDTO> {
        override fun createFromParcel(parcel: Parcel): InvestmentsDTO {
            return InvestmentsDTO(parcel)
        }

        override fun newArray(size: Int): Array<InvestmentsDTO?> {
            return arrayOfNulls(size)
        }
    }

}
