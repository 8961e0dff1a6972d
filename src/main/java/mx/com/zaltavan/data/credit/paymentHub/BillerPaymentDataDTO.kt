package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A made payment and its voucher (a PDF the receipt screen can share).
 */
data class BillerPaymentDataDTO(
    @SerializedName("payment")
    val payment: BillerPaymentDataPaymentDTO? = null,
    @SerializedName("voucher")
    val voucher: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BillerPaymentDataPaymentDTO::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(payment, flags)
        parcel.writeString(voucher)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillerPaymentDataDTO> {
        override fun createFromParcel(parcel: Parcel) = BillerPaymentDataDTO(parcel)

        override fun newArray(size: Int): Array<BillerPaymentDataDTO?> = arrayOfNulls(size)
    }
}
