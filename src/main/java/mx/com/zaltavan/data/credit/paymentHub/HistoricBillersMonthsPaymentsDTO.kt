/*
 * Describes one past payment as Gson reads it, with every value kept as a string, including dates
 * and amounts. It also passes between Android components as a Parcelable. Every parameter has a
 * default, so Kotlin emits a no-argument constructor. A key missing from the JSON therefore keeps
 * its default, while an explicit JSON null stays null.
 */
package mx.com.zaltavan.data.credit.paymentHub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HistoricBillersMonthsPaymentsDTO(
    @SerializedName("type")
    private val type: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("serviceNumber")
    val serviceNumber: String? = "",
    @SerializedName("paymentDate")
    val paymentDate: String? = "",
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
    @SerializedName("alias")
    val alias: String? = "",
    @SerializedName("billerId")
    val billerId: String? = "",
    @SerializedName("category")
    private val category: String? = "",
    @SerializedName("logo")
    val logo: String? = "",
    @SerializedName("paymentType")
    val paymentType: String? = "",
): Parcelable {
    /**
     * Reads fourteen values in the primary constructor's parameter order, with folios eighth. If
     * this order ever differs from writeToParcel, every later string silently lands in the wrong
     * field.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString()
    ) {
    }

    /**
     * Writes even the private type and category, so a parcel round trip keeps every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(serviceNumber)
        parcel.writeString(paymentDate)
        parcel.writeString(paymentAuthorizationId)
        parcel.writeString(fee)
        parcel.writeString(total)
        // A null folios list is written as a null marker, so createStringArrayList returns null on
        // the reading side rather than an empty list.
        parcel.writeStringList(folios)
        parcel.writeString(description)
        parcel.writeString(alias)
        parcel.writeString(billerId)
        parcel.writeString(category)
        parcel.writeString(logo)
        parcel.writeString(paymentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances. newArray only
     * allocates an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<HistoricBillersMonthsPaymentsDTO> {
        override fun createFromParcel(parcel: Parcel): HistoricBillersMonthsPaymentsDTO {
            return HistoricBillersMonthsPaymentsDTO(parcel)
        }

        override fun newArray(size: Int): Array<HistoricBillersMonthsPaymentsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
