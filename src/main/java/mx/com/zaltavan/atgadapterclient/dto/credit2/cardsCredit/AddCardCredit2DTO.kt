/*
 * Models a response carrying a code, a description and a card record, read from JSON by Gson
 * through the serialized names and made Parcelable so Android can pass it in a parcel. Only code
 * and description go into the parcel, so an instance rebuilt from a parcel holds a fresh, empty
 * AddCardCredit2DataDTO as data.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class AddCardCredit2DTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("data")
    var data: AddCardCredit2DataDTO? = AddCardCredit2DataDTO()

    /**
     * Reads code and then description, the same order writeToParcel writes them; data keeps the
     * default set by the primary constructor.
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

    companion object CREATOR : Parcelable.Creator<AddCardCredit2DTO> {
        override fun createFromParcel(parcel: Parcel): AddCardCredit2DTO {
            return AddCardCredit2DTO(parcel)
        }

        override fun newArray(size: Int): Array<AddCardCredit2DTO?> {
            return arrayOfNulls(size)
        }
    }
}
