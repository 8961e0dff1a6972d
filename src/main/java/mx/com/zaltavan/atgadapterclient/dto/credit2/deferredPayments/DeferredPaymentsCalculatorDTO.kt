/*
 * Holds the deferred payments calculator response fields code, description and data, which Gson
 * maps through SerializedName, and lets Android pass the object between components as a
 * Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class DeferredPaymentsCalculatorDTO() : AtgAdapterDto(), Parcelable {
    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("data")
    var data: DeferredPaymentsCalculatorDataDTO? = DeferredPaymentsCalculatorDataDTO()

    /**
     * Reads in the same order writeToParcel writes, code then description; data is not in the
     * parcel, so a rebuilt instance keeps its default empty DeferredPaymentsCalculatorDataDTO.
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
     * Must be named CREATOR so the Android framework finds it when unparceling single instances
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<DeferredPaymentsCalculatorDTO> {
        override fun createFromParcel(parcel: Parcel): DeferredPaymentsCalculatorDTO {
            return DeferredPaymentsCalculatorDTO(parcel)
        }

        override fun newArray(size: Int): Array<DeferredPaymentsCalculatorDTO?> {
            return arrayOfNulls(size)
        }
    }
}
