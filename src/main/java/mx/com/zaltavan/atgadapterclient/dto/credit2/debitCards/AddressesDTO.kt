/*
 * Holds the reply listing saved addresses: a status code and description plus data with the
 * address list, read from JSON through the SerializedName keys.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class AddressesDTO() : AtgAdapterDto(), Parcelable {

    @SerializedName("code")
    var code : String? = ""

    @SerializedName("description")
    var description : String? = ""

    @SerializedName("data")
    var data : AddressesDataDTO? = AddressesDataDTO()

    /**
     * Reads code then description, matching writeToParcel; reordering either side swaps the two
     * strings.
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
     * Used by Android to rebuild instances and arrays of them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddressesDTO> {
        override fun createFromParcel(parcel: Parcel): AddressesDTO {
            return AddressesDTO(parcel)
        }

        override fun newArray(size: Int): Array<AddressesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
