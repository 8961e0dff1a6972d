/*
 * Describes one saved debit card as listed by the service, with each field mapped to its JSON key
 * and given a non-null default. Unlike the wrapper replies, every field crosses an Android Parcel:
 * writeToParcel writes all fourteen in a fixed order, and the Parcel constructor reads them back
 * in that same order because a Parcel holds no field names.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DebitCardDTO() : Parcelable {

    @SerializedName("bin")
    var bin: String? = ""

    @SerializedName("brand")
    var brand: String? = ""

    @SerializedName("cardNumber")
    var cardNumber: String? = ""

    @SerializedName("cardType")
    var cardType: String? = ""

    @SerializedName("createDay")
    var createDay: String? = ""

    /**
     * deleted is a String here, not a Boolean as in AddDebitCardDataDTO.
     */
    @SerializedName("deleted")
    var deleted: String? = ""

    @SerializedName("isDefault")
    var isDefault: Boolean? = false

    @SerializedName("issuing")
    var issuing: String? = ""

    @SerializedName("nature")
    var nature: String? = ""

    @SerializedName("nickname")
    var nickname: String? = ""

    @SerializedName("panicBlocked")
    var panicBlocked: Boolean? = false

    @SerializedName("repositoryId")
    var repositoryId: String? = ""

    @SerializedName("shortCardNumber")
    var shortCardNumber: String? = ""

    @SerializedName("type")
    var type: String? = ""

    constructor(parcel: Parcel) : this() {
        bin = parcel.readString()
        brand = parcel.readString()
        cardNumber = parcel.readString()
        cardType = parcel.readString()
        createDay = parcel.readString()
        deleted = parcel.readString()
        // readValue gives back the Boolean written by writeValue, including null, so as? keeps a
        // null isDefault null instead of failing.
        isDefault = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        issuing = parcel.readString()
        nature = parcel.readString()
        nickname = parcel.readString()
        panicBlocked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        repositoryId = parcel.readString()
        shortCardNumber = parcel.readString()
        type = parcel.readString()
    }

    /**
     * The order here is the contract for the Parcel constructor; a field added on one side only
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bin)
        parcel.writeString(brand)
        parcel.writeString(cardNumber)
        parcel.writeString(cardType)
        parcel.writeString(createDay)
        parcel.writeString(deleted)
        // writeValue tags the type, so a null flag survives the round trip and must be read back
        // with readValue.
        parcel.writeValue(isDefault)
        parcel.writeString(issuing)
        parcel.writeString(nature)
        parcel.writeString(nickname)
        parcel.writeValue(panicBlocked)
        parcel.writeString(repositoryId)
        parcel.writeString(shortCardNumber)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DebitCardDTO> {
        override fun createFromParcel(parcel: Parcel): DebitCardDTO {
            return DebitCardDTO(parcel)
        }

        override fun newArray(size: Int): Array<DebitCardDTO?> {
            return arrayOfNulls(size)
        }
    }
}
