/*
 * Holds a response envelope of code, description and nested card-details data, filled by Gson
 * through the SerializedName keys and passable between Android components as a Parcelable.
 * writeToParcel writes code and then description, and the Parcel constructor reads them back in
 * that same order, so the two methods must always change together.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardDetailsDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("data")
    var data: DataCardDetailsDTO? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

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
     * The system calls createFromParcel to rebuild an instance and newArray to size typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<CardDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): CardDetailsDTO {
            return CardDetailsDTO(
                parcel
            )
        }

        override fun newArray(size: Int): Array<CardDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
