/*
 * Holds one selectable biller category entry as Gson maps it from JSON, with its name, amount,
 * logo and nested description lines. It is Parcelable: writeToParcel and the Parcel constructor
 * must move the same fields in the same order, and CREATOR rebuilds instances through that
 * constructor. selected and category are var, so callers can change them after parsing.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentHubBillersCategoriesCategoriesDTO (

    @SerializedName("selected")
    var selected: Boolean? = false,

    @SerializedName("category")
    var category: String? = "",

    @SerializedName("categoryId")
    var categoryId: String? = "",

    @SerializedName("modalityId")
    val modalityId: String? = "",

    @SerializedName("id")
    val id: String? = "",

    @SerializedName("name")
    val name: String? = "",

    @SerializedName("amount")
    val amount: Double? = 0.00,

    @SerializedName("logo")
    val logo: String? = "",

    @SerializedName("descriptions")
    val descriptions: List<PaymentHubBillersCategoriesCategoriesDescriptionsDTO>? = arrayListOf()

): Parcelable {

    // modalityId and descriptions are not parcelled; they keep their defaults
    constructor(parcel: Parcel) : this(
        selected = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        category = parcel.readString(),
        categoryId = parcel.readString(),
        id = parcel.readString(),
        name = parcel.readString(),
        amount = parcel.readValue(Double::class.java.classLoader) as? Double,
        logo = parcel.readString()
    ) {

    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, because adding
     * a field on one side alone shifts every later value. writeValue is used for selected and
     * amount because it records a type tag, so a null Boolean or Double comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(selected)
        parcel.writeString(category)
        parcel.writeString(categoryId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeValue(amount)
        parcel.writeString(logo)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when unparcelling.
     * createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PaymentHubBillersCategoriesCategoriesDTO> {
        override fun createFromParcel(parcel: Parcel): PaymentHubBillersCategoriesCategoriesDTO {
            return PaymentHubBillersCategoriesCategoriesDTO(parcel)
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentHubBillersCategoriesCategoriesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
