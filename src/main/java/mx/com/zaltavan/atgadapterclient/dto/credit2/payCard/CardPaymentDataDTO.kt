/*
 * Holds the details of a card payment: identifiers, amount, date, message, the source and
 * destination cards and the customer, all read from JSON by Gson. It is Parcelable on its own and
 * writes nine scalar fields in a fixed order. A Parcel carries no field names, so the Parcel
 * constructor must mirror that order exactly, including applied sitting between amount and date.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CardPaymentDataDTO() : Parcelable {
    @SerializedName("type")
    var type: String? = ""

    @SerializedName("id")
    var id: Int? = 0

    @SerializedName("order")
    var order: String? = ""

    @SerializedName("authorization")
    var authorization: String? = ""

    @SerializedName("amount")
    var amount: String? = ""

    @SerializedName("date")
    var date: String? = ""

    @SerializedName("message")
    var message: String? = ""

    @SerializedName("source")
    var source: CardPaymentDataSourceDTO? = CardPaymentDataSourceDTO()

    @SerializedName("destination")
    var destination: CardPaymentDataDestinationDTO? = CardPaymentDataDestinationDTO()

    @SerializedName("debitPayment")
    var debitPayment: String? = ""

    @SerializedName("customer")
    var customer: CardPaymentDataCustomerDTO? = CardPaymentDataCustomerDTO()

    /**
     * Starts as null rather than false, so a response without this key can be told apart from one
     * that says false.
     */
    @SerializedName("applied")
    var applied: Boolean? = null

    /**
     * Source, destination and customer are not parceled, so they come back as new, empty
     * instances.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        // readValue and writeValue tag each value with its type, so a null id or applied survives
        // the round trip, which readInt could not do.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        order = parcel.readString()
        authorization = parcel.readString()
        amount = parcel.readString()
        applied = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        date = parcel.readString()
        message = parcel.readString()
        debitPayment = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeValue(id)
        dest.writeString(order)
        dest.writeString(authorization)
        dest.writeString(amount)
        dest.writeValue(applied)
        dest.writeString(date)
        dest.writeString(message)
        dest.writeString(debitPayment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardPaymentDataDTO> {
        override fun createFromParcel(parcel: Parcel): CardPaymentDataDTO {
            return CardPaymentDataDTO(parcel)
        }

        override fun newArray(size: Int): Array<CardPaymentDataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
