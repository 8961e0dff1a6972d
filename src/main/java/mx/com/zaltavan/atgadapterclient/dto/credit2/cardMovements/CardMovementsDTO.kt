/*
 * Holds a Gson-mapped response made of a code, a description and a nested data payload. It also
 * implements Parcelable so that code and description can be written to and rebuilt from an Android
 * Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class CardMovementsDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("data")
    var data: CardMovementsDataDTO? = null

    /**
     * Reads values in the same order writeToParcel writes them, code then description; changing
     * one order without the other swaps the two strings.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CardMovementsDTO> {

        override fun createFromParcel(parcel: Parcel) = CardMovementsDTO(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CardMovementsDTO>(size)
    }
}
