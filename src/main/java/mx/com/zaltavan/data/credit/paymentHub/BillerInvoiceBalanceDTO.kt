package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillerInvoiceBalanceDTO(
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("data")
    val data: BillerInvoiceBalanceDataDTO? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BillerInvoiceBalanceDataDTO::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillerInvoiceBalanceDTO> {
        override fun createFromParcel(parcel: Parcel) = BillerInvoiceBalanceDTO(parcel)

        override fun newArray(size: Int): Array<BillerInvoiceBalanceDTO?> = arrayOfNulls(size)
    }
}
