/*
 * Wraps a scheduled-payment response as a code, a description and a nested data object, and
 * parcels all three so the wrapper can be passed between Android components. The two strings are
 * written first, then the nested BillerScheduledPaymentDataDTO as its own Parcelable.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillerScheduledPaymentDTO(
    @SerializedName("code")
    private val code: String? = "",

    @SerializedName("description")
    private val description: String? = "",

    @SerializedName("data")
    val data: BillerScheduledPaymentDataDTO? =
        BillerScheduledPaymentDataDTO()
) : Parcelable {

    /**
     * readParcelable needs the nested type's class loader to rebuild it. A null data value written
     * by writeParcelable comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BillerScheduledPaymentDataDTO::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillerScheduledPaymentDTO> {
        override fun createFromParcel(parcel: Parcel): BillerScheduledPaymentDTO {
            return BillerScheduledPaymentDTO(parcel)
        }

        override fun newArray(size: Int): Array<BillerScheduledPaymentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
