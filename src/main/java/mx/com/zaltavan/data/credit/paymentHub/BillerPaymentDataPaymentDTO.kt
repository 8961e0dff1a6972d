/*
 * Holds one biller payment record mapped from JSON through Gson's SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel flattens the twenty-one
 * properties into a Parcel in declaration order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Every property is nullable, so a
 * null value survives the round trip as null rather than as the empty-string default.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * type, canScheduledPayment and operationHour are private, so other code cannot read them, yet
 * they are still mapped from JSON and still parceled.
 */
data class BillerPaymentDataPaymentDTO(
    @SerializedName("type")
    private val type: String? = "",

    @SerializedName("name")
    val name: String? = "",

    @SerializedName("serviceNumber")
    val serviceNumber: String? = "",

    @SerializedName("paymentDate")
    val paymentDate: String? = "",

    @SerializedName("paymentLimitDate")
    val paymentLimitDate: String? = "",

    @SerializedName("paymentAuthorizationId")
    val paymentAuthorizationId: String? = "",

    @SerializedName("fee")
    val fee: String? = "",

    @SerializedName("total")
    val total: String? = "",

    @SerializedName("folios")
    val folios: List<String>? = arrayListOf(),

    @SerializedName("description")
    val description: String? = "",

    @SerializedName("canScheduledPayment")
    private val canScheduledPayment: String? = "",

    @SerializedName("paymentReceipt")
    val paymentReceipt: String? = "",

    @SerializedName("operationCode")
    val operationCode: String? = "",

    @SerializedName("operationHour")
    private val operationHour: String? = "",

    @SerializedName("paymentReference")
    val paymentReference: String? = "",

    @SerializedName("chargeAccount")
    val chargeAccount: String? = "",

    @SerializedName("clientNumber")
    val clientNumber: String? = "",

    @SerializedName("paymentChannel")
    val paymentChannel: String? = "",

    @SerializedName("paymentMethod")
    val paymentMethod: String? = "",

    @SerializedName("paymentKey")
    val paymentKey: String? = "",

    @SerializedName("paymentAmount")
    val paymentAmount: String? = ""
) : Parcelable {
    // The nth read fills the nth property. The ninth slot uses createStringArrayList because
    // folios is written as a list, not as a string.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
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
        parcel.readString()
    ) {
    }

    // Adding, removing or reordering a write here without the same change in the Parcel
    // constructor shifts every later read onto the wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(serviceNumber)
        parcel.writeString(paymentDate)
        parcel.writeString(paymentLimitDate)
        parcel.writeString(paymentAuthorizationId)
        parcel.writeString(fee)
        parcel.writeString(total)
        // writeStringList stores a length before the items and stores a null list as -1, which
        // createStringArrayList turns back into null.
        parcel.writeStringList(folios)
        parcel.writeString(description)
        parcel.writeString(canScheduledPayment)
        parcel.writeString(paymentReceipt)
        parcel.writeString(operationCode)
        parcel.writeString(operationHour)
        parcel.writeString(paymentReference)
        parcel.writeString(chargeAccount)
        parcel.writeString(clientNumber)
        parcel.writeString(paymentChannel)
        parcel.writeString(paymentMethod)
        parcel.writeString(paymentKey)
        parcel.writeString(paymentAmount)
    }

    // Zero means the parceled data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this CREATOR when unparceling. createFromParcel delegates to the Parcel
    // constructor, and newArray only allocates a null-filled array of the given size.
    companion object CREATOR : Parcelable.Creator<BillerPaymentDataPaymentDTO> {
        override fun createFromParcel(parcel: Parcel): BillerPaymentDataPaymentDTO {
            return BillerPaymentDataPaymentDTO(parcel)
        }

        override fun newArray(size: Int): Array<BillerPaymentDataPaymentDTO?> {
            return arrayOfNulls(size)
        }
    }

}
