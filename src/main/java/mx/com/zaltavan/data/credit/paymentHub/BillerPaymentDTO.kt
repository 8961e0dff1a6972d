package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BillerPaymentDTO(
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("data")
    val data: BillerPaymentDataDTO? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BillerPaymentDataDTO::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillerPaymentDTO> {
        override fun createFromParcel(parcel: Parcel) = BillerPaymentDTO(parcel)

        override fun newArray(size: Int): Array<BillerPaymentDTO?> = arrayOfNulls(size)
    }
}
