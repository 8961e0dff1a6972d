/*
 * Describes one biller as Gson maps it from JSON: ids and name, logo and help text, barCodeType,
 * mask and serviceNumberValidation, nested categories and productsModalities, and a showCamera
 * flag. type, barCodeType, mask and serviceNumberValidation are private, so outside code cannot
 * read them, yet they still take part in parcelling, equals and toString. The Parcel constructor
 * and writeToParcel move the same twelve fields in the same order.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentHubBillersDTO(
        @SerializedName("type") private val type: String? = "",
        @SerializedName("billerId") val billerId: String? = "",
        @SerializedName("name") val name: String? = "",
        @SerializedName("logo") val logo: String? = "",
        @SerializedName("category") val category: String? = "",
        @SerializedName("barCodeType") private val barCodeType: String? = "",
        @SerializedName("mask") private val mask: String? = "",
        @SerializedName("serviceNumberValidation") private val serviceNumberValidation: String? = "",
        @SerializedName("flowType") val flowType: String? = "",
        @SerializedName("helpText") val helpText: String? = "",
        @SerializedName("helpTextImage") val helpTextImage: String? = "",
        @SerializedName("categories") val categories: List<PaymentHubBillersCategoriesDTO>? = arrayListOf(),
        @SerializedName("productsModalities") val productsModalities: List<PaymentHubBillersProductsModalitiesDTO>? = arrayListOf(),
        @SerializedName("showCamera") val showCamera: Boolean? = false
): Parcelable {

    // categories and productsModalities are not parcelled; they keep their defaults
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
            showCamera = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {}

    /**
     * On reading, the eleven strings fill the first eleven constructor parameters by position, so
     * this order is tied to the primary constructor's parameter order. For example, swapping mask
     * and serviceNumberValidation here would give a rebuilt biller each value in the other's
     * field. showCamera goes last through writeValue so that a null flag survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(billerId)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(category)
        parcel.writeString(barCodeType)
        parcel.writeString(mask)
        parcel.writeString(serviceNumberValidation)
        parcel.writeString(flowType)
        parcel.writeString(helpText)
        parcel.writeString(helpTextImage)
        parcel.writeValue(showCamera)
    }

    /**
     * Zero means nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int { return 0 }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field; createFromParcel delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PaymentHubBillersDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentHubBillersDTO {
            return PaymentHubBillersDTO(parcel)
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentHubBillersDTO?> {
            return arrayOfNulls(size)
        }
    }
}
