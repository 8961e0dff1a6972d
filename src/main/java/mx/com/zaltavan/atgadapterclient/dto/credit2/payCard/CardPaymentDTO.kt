/*
 * Holds a card payment response made of a code, a description and a CardPaymentDataDTO. Gson maps
 * it from JSON, and it travels as a Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardPaymentDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("data")
    var data: CardPaymentDataDTO? = CardPaymentDataDTO()

    /**
     * Restores only code and description, in the order writeToParcel writes them. Data is left as
     * the fresh CardPaymentDataDTO from its initializer, even though that class is Parcelable
     * itself.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<CardPaymentDTO> {
        override fun createFromParcel(parcel: Parcel): CardPaymentDTO {
            return CardPaymentDTO(parcel)
        }

        override fun newArray(size: Int): Array<CardPaymentDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
