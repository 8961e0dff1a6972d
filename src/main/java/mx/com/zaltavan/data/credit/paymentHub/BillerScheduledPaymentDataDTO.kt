/*
 * Holds a type string and a nested balance object read by Gson from the "type" and "balance" keys,
 * and lets it pass between Android components as a Parcelable. The Parcel constructor reads values
 * by position, so it must follow the order that writeToParcel uses.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillerScheduledPaymentDataDTO(
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("balance")
    private val balance: BillerScheduledPaymentDataBalanceDTO? = BillerScheduledPaymentDataBalanceDTO()
) : Parcelable {
    /**
     * Reads type and then balance, mirroring writeToParcel. The balance class's loader lets
     * Android find and build the nested Parcelable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(BillerScheduledPaymentDataBalanceDTO::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(balance, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillerScheduledPaymentDataDTO> {
        override fun createFromParcel(parcel: Parcel): BillerScheduledPaymentDataDTO {
            return BillerScheduledPaymentDataDTO(parcel)
        }

        override fun newArray(size: Int): Array<BillerScheduledPaymentDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
