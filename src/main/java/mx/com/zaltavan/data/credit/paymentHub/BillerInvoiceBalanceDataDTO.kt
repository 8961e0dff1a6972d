package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Balance of one service: the amount owed, the fee and their total.
 */
data class BillerInvoiceBalanceDataDTO(
    @SerializedName("serviceNumber")
    val serviceNumber: String? = "",
    @SerializedName("amount")
    var amount: String? = "",
    @SerializedName("fee")
    var fee: String? = "",
    @SerializedName("total")
    var total: String? = "",
    @SerializedName("periodicity")
    val periodicity: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceNumber)
        parcel.writeString(amount)
        parcel.writeString(fee)
        parcel.writeString(total)
        parcel.writeString(periodicity)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillerInvoiceBalanceDataDTO> {
        override fun createFromParcel(parcel: Parcel) = BillerInvoiceBalanceDataDTO(parcel)

        override fun newArray(size: Int): Array<BillerInvoiceBalanceDataDTO?> = arrayOfNulls(size)
    }
}
