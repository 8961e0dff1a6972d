/*
 * Describes one balance entry of a scheduled payment: an id, creation day, type, service number,
 * biller id and an enabled flag, all mapped from JSON and all private. It is parceled field by
 * field in declaration order, and the Parcel constructor reads back exactly what writeToParcel
 * wrote.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillerScheduledPaymentDataBalanceDTO(
    @SerializedName("id")
    private val id: Int? = 0,

    @SerializedName("createDay")
    private val createDay: String? = "",

    @SerializedName("type")
    private val type: String? = "",

    @SerializedName("serviceNumber")
    private val serviceNumber: String? = "",

    @SerializedName("billerId")
    private val billerId: String? = "",

    @SerializedName("enabled")
    private val enabled: Boolean? = null
) : Parcelable {
    /**
     * id and enabled go through readValue with safe casts because they are nullable boxed values.
     * writeValue records a type tag, so a null Int or Boolean comes back as null instead of 0 or
     * false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(createDay)
        parcel.writeString(type)
        parcel.writeString(serviceNumber)
        parcel.writeString(billerId)
        parcel.writeValue(enabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillerScheduledPaymentDataBalanceDTO> {
        override fun createFromParcel(parcel: Parcel): BillerScheduledPaymentDataBalanceDTO {
            return BillerScheduledPaymentDataBalanceDTO(parcel)
        }

        override fun newArray(size: Int): Array<BillerScheduledPaymentDataBalanceDTO?> {
            return arrayOfNulls(size)
        }
    }
}
