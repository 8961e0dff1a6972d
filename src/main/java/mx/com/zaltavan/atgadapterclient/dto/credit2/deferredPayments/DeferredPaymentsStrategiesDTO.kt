/*
 * Holds the deferred-payments strategies response that Gson fills from JSON, and is Parcelable so
 * it can pass between Android components. Unlike the movements response, data starts as null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class DeferredPaymentsStrategiesDTO(): AtgAdapterDto(), Parcelable {

    /**
     * Stays null when the JSON has no data key, and after any Parcel round trip, so callers must
     * null-check it.
     */
    @SerializedName("data")
    var data: DeferredPaymentsStrategiesDataDTO? = null
    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""

    /**
     * Reads must follow the order used in writeToParcel, code then description.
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

    companion object CREATOR : Parcelable.Creator<DeferredPaymentsStrategiesDTO> {
        override fun createFromParcel(parcel: Parcel): DeferredPaymentsStrategiesDTO {
            return DeferredPaymentsStrategiesDTO(parcel)
        }

        override fun newArray(size: Int): Array<DeferredPaymentsStrategiesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
