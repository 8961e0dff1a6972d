/*
 * Top-level response for the credit switches list: Gson fills code, description and data. The
 * Parcelable members carry code and then description between Android components.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.switches

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class SwitchesCredit2DTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Starts as an empty SwitchesCredit2DataDTO, so an object rebuilt from a parcel, or parsed
     * without a data key, still has a non-null data; an explicit JSON null replaces it.
     */
    @SerializedName("data")
    var data: SwitchesCredit2DataDTO? = SwitchesCredit2DataDTO()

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

    companion object CREATOR : Parcelable.Creator<SwitchesCredit2DTO> {
        override fun createFromParcel(parcel: Parcel): SwitchesCredit2DTO {
            return SwitchesCredit2DTO(parcel)
        }

        override fun newArray(size: Int): Array<SwitchesCredit2DTO?> {
            return arrayOfNulls(size)
        }
    }

}
