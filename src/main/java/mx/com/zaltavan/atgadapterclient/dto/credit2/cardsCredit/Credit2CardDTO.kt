/*
 * Wraps a credit card response with code, description and a Credit2CardDataDTO, decoded by Gson
 * and passable as a Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class Credit2CardDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Built up front so data is non-null when the JSON lacks a data key; an explicit null in the
     * payload still replaces it.
     */
    @SerializedName("data")
    var data: Credit2CardDataDTO? = Credit2CardDataDTO()

    /**
     * Must read code before description because writeToParcel writes them in that order.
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

    companion object CREATOR : Parcelable.Creator<Credit2CardDTO> {
        override fun createFromParcel(parcel: Parcel): Credit2CardDTO {
            return Credit2CardDTO(parcel)
        }

        override fun newArray(size: Int): Array<Credit2CardDTO?> {
            return arrayOfNulls(size)
        }
    }

}
