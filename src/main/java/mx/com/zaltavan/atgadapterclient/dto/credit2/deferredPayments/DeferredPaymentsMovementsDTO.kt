/*
 * Holds the deferred-payments movements response that Gson fills from JSON, and is Parcelable so
 * it can pass between Android components. Only code and description go through a Parcel; data is
 * not written.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class DeferredPaymentsMovementsDTO(): AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: DeferredPaymentsMovementsDataDTO? = DeferredPaymentsMovementsDataDTO()

    /**
     * Reads must follow the order used in writeToParcel, code then description; data keeps its
     * fresh DeferredPaymentsMovementsDataDTO.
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
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DeferredPaymentsMovementsDTO> {
        override fun createFromParcel(parcel: Parcel): DeferredPaymentsMovementsDTO {
            return DeferredPaymentsMovementsDTO(parcel)
        }

        override fun newArray(size: Int): Array<DeferredPaymentsMovementsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
