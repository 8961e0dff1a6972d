/*
 * Carries a response's code, description and data block, and makes the object Parcelable. Only
 * code and description travel through a Parcel, so after unparceling, data holds its default
 * PaymentHubBillersDataDTO().
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentHubDTO(
    @SerializedName("code")
    private val code: String? = "",
    @SerializedName("description")
    private val description: String? = "",
    @SerializedName("data")
    val data: PaymentHubBillersDataDTO? = PaymentHubBillersDataDTO()

) : Parcelable {
    /**
     * Reads code, then description, in the order writeToParcel writes them; data is not read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Any string added here must be read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHubDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentHubDTO {
            return PaymentHubDTO(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHubDTO?> {
            return arrayOfNulls(size)
        }
    }
}
