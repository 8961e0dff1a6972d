/*
 * Wraps a code, a description and a nested TelcelDataDTO, read by Gson and parcelled in that
 * order. Parcelling of the nested object is handed to its own writeToParcel and CREATOR.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TelcelDTO(
    @SerializedName("code")
    private val code: String? = "",
    @SerializedName("description")
    private val description: String? = "",
    @SerializedName("data")
    private val data: TelcelDataDTO? = null,
) : Parcelable {
    /**
     * readParcelable is given TelcelDataDTO's class loader so it can find that class's CREATOR,
     * and a null data written by writeParcelable comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TelcelDataDTO::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelcelDTO> {
        override fun createFromParcel(parcel: Parcel): TelcelDTO {
            return TelcelDTO(parcel)
        }

        override fun newArray(size: Int): Array<TelcelDTO?> {
            return arrayOfNulls(size)
        }
    }
}
