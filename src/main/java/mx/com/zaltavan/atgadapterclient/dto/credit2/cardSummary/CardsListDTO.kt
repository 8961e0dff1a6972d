/*
 * Holds the data for one card, which Gson maps from JSON by the @SerializedName keys and which
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * move the fields through the parcel in one fixed order. Strings go through writeString and
 * readString, each Boolean takes one byte and loanFlag takes an Int. Four fields are never written
 * to the parcel and come back with their defaults: accountLockCodes, minimumDispAmount,
 * availableCreditDisp and binsInternal. CREATOR is the entry Android calls to rebuild an instance.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalOptionsDTO

/**
 * Gson builds instances through this no-argument constructor and then sets only the keys present
 * in the JSON. An absent key keeps the initializer's value, while an explicit JSON null sets the
 * field to null.
 */
class CardsListDTO() : Parcelable {
    @SerializedName("type")
    var type: String? = ""

    @SerializedName("id")
    var id: String? = ""

    @SerializedName("holderName")
    var holderName: String? = ""

    @SerializedName("accountNumber")
    var accountNumber: String? = ""

    @SerializedName("productType")
    var productType: String? = ""

    @SerializedName("brand")
    var brand: String? = ""

    @SerializedName("encryptedCardNumber")
    var encryptedCardNumber: String? = ""

    @SerializedName("cardImage")
    var cardImage: String? = ""

    @SerializedName("cardNumber")
    var cardNumber: String? = ""

    @SerializedName("maskedPhoneNumberVPL")
    var maskedPhoneNumberVPL: String? = ""

    @SerializedName("maskedEmailVPL")
    var maskedEmailVPL: String? = ""

    @SerializedName("holderType")
    var holderType: String? = ""

    @SerializedName("cardBlockingCategory")
    var cardBlockingCategory: String? = ""

    @SerializedName("cardLockCodes")
    var cardLockCodes: String? = ""

    /**
     * Neither writeToParcel nor the Parcel constructor handles this field, so an instance rebuilt
     * from a parcel holds "" here whatever the original held.
     */
    @SerializedName("accountLockCodes")
    var accountLockCodes: String? = ""

    @SerializedName("status")
    var status: String? = ""

    @SerializedName("isVirtual")
    var isVirtual: Boolean? = false

    @SerializedName("customerId")
    var customerId: String? = ""

    @SerializedName("clabe")
    var clabe: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("enrolled")
    var enrolled: Boolean? = false

    @SerializedName("trusted")
    var trusted: Boolean? = false

    @SerializedName("paperlessStatus")
    var paperlessStatus: String? = ""

    @SerializedName("currentBalance")
    var currentBalance: String? = ""

    @SerializedName("creditAvailable")
    var creditAvailable: String? = ""

    @SerializedName("minimumPayment")
    var minimumPayment: String? = ""

    @SerializedName("noInterestPayment")
    var noInterestPayment: String? = ""

    @SerializedName("limitDatePayment")
    var limitDatePayment: String? = ""

    @SerializedName("cutoffDate")
    var cutoffDate: String? = ""

    @SerializedName("miniumPlusNoInterestPayment")
    var miniumPlusNoInterestPayment: String? = ""

    @SerializedName("isExpired")
    var isExpired: Boolean? = false

    @SerializedName("shortCardNumber")
    var shortCardNumber: String? = ""

    @SerializedName("displayName")
    var displayName: String? = ""

    @SerializedName("replacedCardNumber")
    var replacedCardNumber: String? = ""

    /**
     * Like accountLockCodes, this field and availableCreditDisp are left out of the parcel and
     * come back as "".
     */
    @SerializedName("minimumDispAmount")
    var minimumDispAmount: String? = ""

    @SerializedName("availableCreditDisp")
    var availableCreditDisp: String? = ""

    @SerializedName("paperlessEmail")
    var paperlessEmail: String? = ""

    @SerializedName("flexPayments")
    var flexPayments: String? = ""

    @SerializedName("insurancePif")
    var insurancePif: String? = ""

    @SerializedName("increaseCreditLine")
    var increaseCreditLine: String? = ""

    @SerializedName("lockButtons")
    var lockButtons: String? = ""

    @SerializedName("paymentHub")
    var paymentHub: String? = ""

    @SerializedName("accountBlocked")
    var accountBlocked: String? = ""

    @SerializedName("weakHardFlow")
    var weakHardFlow: String? = ""

    /**
     * This defaults to true when the key is absent. A parcel round trip still turns a null value
     * into false, because only a value of exactly true is written as 1.
     */
    @SerializedName("allowDeleteCard")
    var allowDeleteCard: Boolean? = true

    @SerializedName("oportunitiesFlexPayments")
    var oportunitiesFlexPayments: Boolean? = false

    @SerializedName("oportunitiesIncreaseCredit")
    var oportunitiesIncreaseCredit: Boolean? = false

    @SerializedName("strategyFlag")
    var strategyFlag: Boolean? = false

    var binsInternal: List<CardsBinInternalOptionsDTO>? = ArrayList()

    @SerializedName("loanFlag")
    var loanFlag: Int? = 0

    /**
     * The reads must follow exactly the order writeToParcel used, because Parcel data is
     * positional. Adding, removing or reordering a field on only one side shifts every later value
     * into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        // A string written as null comes back as null here, not as the "" default.
        type = parcel.readString()
        id = parcel.readString()
        holderName = parcel.readString()
        accountNumber = parcel.readString()
        productType = parcel.readString()
        brand = parcel.readString()
        encryptedCardNumber = parcel.readString()
        cardImage = parcel.readString()
        cardNumber = parcel.readString()
        maskedPhoneNumberVPL = parcel.readString()
        maskedEmailVPL = parcel.readString()
        holderType = parcel.readString()
        cardBlockingCategory = parcel.readString()
        cardLockCodes = parcel.readString()
        status = parcel.readString()
        // Any non-zero byte gives true, so a null or false written earlier reads back as false,
        // never as null.
        isVirtual = parcel.readByte().toInt() != 0
        customerId = parcel.readString()
        clabe = parcel.readString()
        name = parcel.readString()
        enrolled = parcel.readByte().toInt() != 0
        trusted = parcel.readByte().toInt() != 0
        paperlessStatus = parcel.readString()
        currentBalance = parcel.readString()
        creditAvailable = parcel.readString()
        minimumPayment = parcel.readString()
        noInterestPayment = parcel.readString()
        limitDatePayment = parcel.readString()
        cutoffDate = parcel.readString()
        miniumPlusNoInterestPayment = parcel.readString()
        isExpired = parcel.readByte().toInt() != 0
        shortCardNumber = parcel.readString()
        displayName = parcel.readString()
        replacedCardNumber = parcel.readString()
        paperlessEmail = parcel.readString()
        flexPayments = parcel.readString()
        insurancePif = parcel.readString()
        increaseCreditLine = parcel.readString()
        lockButtons = parcel.readString()
        paymentHub = parcel.readString()
        accountBlocked = parcel.readString()
        weakHardFlow = parcel.readString()
        allowDeleteCard = parcel.readByte().toInt() != 0
        oportunitiesFlexPayments = parcel.readByte().toInt() != 0
        oportunitiesIncreaseCredit = parcel.readByte().toInt() != 0
        strategyFlag = parcel.readByte().toInt() != 0
        // After unparcelling, loanFlag is never null, because the write side turns null into 0.
        loanFlag = parcel.readInt()
    }

    /**
     * writeString accepts null. Each Boolean becomes a single byte that is 1 only when the value
     * is exactly true, so false and null both become 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(holderName)
        parcel.writeString(accountNumber)
        parcel.writeString(productType)
        parcel.writeString(brand)
        parcel.writeString(encryptedCardNumber)
        parcel.writeString(cardImage)
        parcel.writeString(cardNumber)
        parcel.writeString(maskedPhoneNumberVPL)
        parcel.writeString(maskedEmailVPL)
        parcel.writeString(holderType)
        parcel.writeString(cardBlockingCategory)
        parcel.writeString(cardLockCodes)
        parcel.writeString(status)
        // For example, isVirtual = null writes 0, and the Parcel constructor then reads 0 and sets
        // isVirtual to false.
        parcel.writeByte((if (isVirtual == true) 1 else 0).toByte())
        parcel.writeString(customerId)
        parcel.writeString(clabe)
        parcel.writeString(name)
        parcel.writeByte((if (enrolled == true) 1 else 0).toByte())
        parcel.writeByte((if (trusted == true) 1 else 0).toByte())
        parcel.writeString(paperlessStatus)
        parcel.writeString(currentBalance)
        parcel.writeString(creditAvailable)
        parcel.writeString(minimumPayment)
        parcel.writeString(noInterestPayment)
        parcel.writeString(limitDatePayment)
        parcel.writeString(cutoffDate)
        parcel.writeString(miniumPlusNoInterestPayment)
        parcel.writeByte((if (isExpired == true) 1 else 0).toByte())
        parcel.writeString(shortCardNumber)
        parcel.writeString(displayName)
        parcel.writeString(replacedCardNumber)
        parcel.writeString(paperlessEmail)
        parcel.writeString(flexPayments)
        parcel.writeString(insurancePif)
        parcel.writeString(increaseCreditLine)
        parcel.writeString(lockButtons)
        parcel.writeString(paymentHub)
        parcel.writeString(accountBlocked)
        parcel.writeString(weakHardFlow)
        parcel.writeByte((if (allowDeleteCard == true) 1 else 0).toByte())
        parcel.writeByte((if (oportunitiesFlexPayments == true) 1 else 0).toByte())
        parcel.writeByte((if (oportunitiesIncreaseCredit == true) 1 else 0).toByte())
        parcel.writeByte((if (strategyFlag == true) 1 else 0).toByte())
        // A null loanFlag, such as one from "loanFlag": null in the JSON, is written as its default 0.
        parcel.writeInt(loanFlag ?: 0)
    }

    /**
     * This returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field, which
     * Android looks up to rebuild this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CardsListDTO> {
        override fun createFromParcel(parcel: Parcel): CardsListDTO {
            return CardsListDTO(parcel)
        }

        /**
         * This returns an array of the requested size with every slot null, for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<CardsListDTO?> {
            return arrayOfNulls(size)
        }
    }
}
