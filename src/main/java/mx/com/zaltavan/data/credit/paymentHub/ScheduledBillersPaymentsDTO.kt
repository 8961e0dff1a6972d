/*
 * Holds one scheduled biller payment, filled by Gson from the JSON keys named in each
 * SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes sixteen values and the Parcel constructor reads them back in the same order, so adding,
 * removing or reordering a field means changing both lists together. The CREATOR companion is what
 * Android uses to rebuild single objects and arrays from a Parcel.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Private fields are still parcelled and set by Gson. Because this is a data class, equals,
 * hashCode, toString and copy still cover all seventeen properties, movements included.
 */
data class ScheduledBillersPaymentsDTO(
    @SerializedName("type")
    private val type: String? = "",
    @SerializedName("name")
     val name: String? = "",
    @SerializedName("serviceNumber")
     val serviceNumber: String? = "",
    @SerializedName("paymentDate")
    private val paymentDate: String? = "",
    @SerializedName("paymentLimitDate")
    private val paymentLimitDate: String? = "",
    @SerializedName("amount")
    private val amount: String? = "",
    @SerializedName("alias")
     val alias: String? = "",
    @SerializedName("billerId")
     val billerId: String? = "",
    @SerializedName("category")
     val category: String? = "",
    @SerializedName("logo")
     val logo: String? = "",
    @SerializedName("periodicity")
     val periodicity: String? = "",
    @SerializedName("enabled")
     val enabled: Boolean? = true,
    @SerializedName("scheduledPaymentId")
    private val scheduledPaymentId: String? = "",
    @SerializedName("scheduledActivationDate")
    private val scheduledActivationDate: String? = "",
    @SerializedName("paymentRejected")
    private val paymentRejected: String? = "",
    @SerializedName("paymentRejectedDescription")
    private val paymentRejectedDescription: String? = "",
    @SerializedName("movements")
    private val movements: MutableList<Any?>? = mutableListOf()
    ): Parcelable {


    // movements is not parcelled and falls back to an empty list
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * writeString accepts null, so a null string comes back as null, not as the empty-string
     * default. enabled goes through writeValue, which tags the value so a null Boolean reads back
     * as null through the safe cast in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(serviceNumber)
        parcel.writeString(paymentDate)
        parcel.writeString(paymentLimitDate)
        parcel.writeString(amount)
        parcel.writeString(alias)
        parcel.writeString(billerId)
        parcel.writeString(category)
        parcel.writeString(logo)
        parcel.writeString(periodicity)
        parcel.writeValue(enabled)
        parcel.writeString(scheduledPaymentId)
        parcel.writeString(scheduledActivationDate)
        parcel.writeString(paymentRejected)
        parcel.writeString(paymentRejectedDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR. newArray only allocates a null-filled array
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ScheduledBillersPaymentsDTO> {
        override fun createFromParcel(parcel: Parcel): ScheduledBillersPaymentsDTO {
            return ScheduledBillersPaymentsDTO(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledBillersPaymentsDTO?> {
            return arrayOfNulls(size)
        }
    }

}
