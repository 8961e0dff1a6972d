/*
 * Hired membership response with code, description and a data object, mapped by Gson and
 * Parcelable so Android components can pass it along.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class DeferredPaymentsHiredMembershipDTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("data")
    var data: DeferredPaymentsHiredMembershipDataDTO? = null

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Reads code then description, matching writeToParcel; data is not parceled, so a rebuilt
     * instance has null data.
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

    /**
     * The framework looks up this CREATOR to rebuild instances and to size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<DeferredPaymentsHiredMembershipDTO> {
        override fun createFromParcel(parcel: Parcel): DeferredPaymentsHiredMembershipDTO {
            return DeferredPaymentsHiredMembershipDTO(parcel)
        }

        override fun newArray(size: Int): Array<DeferredPaymentsHiredMembershipDTO?> {
            return arrayOfNulls(size)
        }
    }
}
