/*
 * Holds one credit card's details as Gson maps them from JSON, lets Android move the card between
 * components as a Parcelable, and converts it into two list shapes. Gson fills the annotated
 * properties. The Parcel constructor and writeToParcel must walk the same fields in the same
 * order, because a Parcel carries no names. Both converters copy most scalar fields and turn
 * nested objects into their toString() text. Several properties, including the nested objects and
 * the lists, are not parceled, so a copy rebuilt from a Parcel keeps their initial values.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTOArray

/**
 * The empty primary constructor gives Gson and the Parcel constructor a starting object whose
 * property initialisers have already run. Keys missing from the JSON therefore keep the defaults
 * below instead of null, but a key sent as JSON null still sets null.
 */
class DataCardDetailsDTO() :
    Parcelable {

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

    @SerializedName("canGenerateDigitalCard")
    var canGenerateDigitalCard: Boolean? = false

    @SerializedName("canUseDigitalCard")
    var canUseDigitalCard: Boolean? = false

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

    @SerializedName("limitPaymentDate")
    var limitPaymentDate: String? = ""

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
     * The five nested objects start as fresh empty instances. None of them is written to the
     * Parcel, so after a round trip each is a new empty instance again, not the one the sender
     * held.
     */
    @SerializedName("flexPayments")
    var flexPayments: FlexPaymentsDTO? = FlexPaymentsDTO()

    @SerializedName("insurancePif")
    var insurancePif: InsurancePifDTO? = InsurancePifDTO()

    @SerializedName("increaseCreditLine")
    var increaseCreditLine: IncreaseCreditLineDTO? = IncreaseCreditLineDTO()

    @SerializedName("lockButtons")
    var lockButtons: LockButtonsDTO? = LockButtonsDTO()

    @SerializedName("paymentHub")
    var paymentHub: DataCardPaymentHubDTO? = DataCardPaymentHubDTO()

    @SerializedName("accountBlocked")
    var accountBlocked: Boolean? = false

    @SerializedName("weakHardFlow")
    var weakHardFlow: String? = ""

    /**
     * Unlike the other flags, this one defaults to true, so a response without the key leaves
     * deletion allowed.
     */
    @SerializedName("allowDeleteCard")
    var allowDeleteCard: Boolean? = true

    @SerializedName("accountStatus")
    var accountStatus: String? = ""

    @SerializedName("oportunitiesFlexPayments")
    var oportunitiesFlexPayments: Boolean? = false

    @SerializedName("oportunitiesIncreaseCredit")
    var oportunitiesIncreaseCredit: Boolean? = false

    @SerializedName("strategyFlag")
    var strategyFlag: Boolean? = false

    /**
     * Stored as Int?. toCardsListDTOArray replaces null with 0, while toCardsListDTO passes null
     * through unchanged.
     */
    @SerializedName("loanFlag")
    var loanFlag: Int? = 0

    @SerializedName("digitalCardAssociated")
    var digitalCardAssociated: Boolean? = false

    @SerializedName("paperlessEmail")
    var paperlessEmail: String? = ""

    /**
     * Has no SerializedName annotation and is not parceled. It is the only list handed on by
     * toCardsListDTO, and the array conversion leaves it out.
     */
    var binsInternal: List<CardsBinInternalOptionsDTO>? = arrayListOf()

    @SerializedName("reengineeringApplied")
    var reengineeringApplied: Boolean? = false

    /**
     * Amount defaults here are the text "0.00" rather than empty. Both this and minimumDispAmount
     * travel through the Parcel, but neither converter copies them.
     */
    @SerializedName("availableCreditDisp")
    var availableCreditDisp: String? = "0.00"

    @SerializedName("minimumDispAmount")
    var minimumDispAmount: String? = "0.00"

    /**
     * Neither parceled nor copied by the converters, so it exists only on the instance Gson built.
     */
    @SerializedName("strategies")
    var strategies: List<StrategyDTO>? = emptyList()

    /**
     * Non-null, unlike the other flags. It is parceled as a single byte (1 or 0) rather than
     * through writeValue, and neither converter copies it.
     */
    var isOffCard: Boolean = false

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field on one
     * side without the other shifts every later read onto the wrong slot. For example, swapping
     * the order of brand and encryptedCardNumber here alone would give each field the other's
     * string.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        id = parcel.readString()
        holderName = parcel.readString()
        accountNumber = parcel.readString()
        productType = parcel.readString()
        // readValue returns the boxed value that writeValue stored, or null when null was written.
        // The safe cast also yields null, rather than throwing, if the slot holds another type.
        canGenerateDigitalCard = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        canUseDigitalCard = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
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
        isVirtual = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        customerId = parcel.readString()
        clabe = parcel.readString()
        name = parcel.readString()
        enrolled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        trusted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        paperlessStatus = parcel.readString()
        currentBalance = parcel.readString()
        creditAvailable = parcel.readString()
        minimumPayment = parcel.readString()
        noInterestPayment = parcel.readString()
        limitPaymentDate = parcel.readString()
        cutoffDate = parcel.readString()
        miniumPlusNoInterestPayment = parcel.readString()
        isExpired = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        shortCardNumber = parcel.readString()
        displayName = parcel.readString()
        replacedCardNumber = parcel.readString()
        // accountBlocked and accountLockCodes sit at this point in the stream, not in declaration
        // order, and the writer uses the same position.
        accountBlocked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        accountLockCodes = parcel.readString()
        weakHardFlow = parcel.readString()
        allowDeleteCard = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        accountStatus = parcel.readString()
        oportunitiesFlexPayments = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        oportunitiesIncreaseCredit = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        strategyFlag = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        loanFlag = parcel.readValue(Int::class.java.classLoader) as? Int
        digitalCardAssociated = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        paperlessEmail = parcel.readString()
        // Any non-zero byte reads as true, matching the 1 or 0 written for this field.
        isOffCard = parcel.readByte() != 0.toByte()
        reengineeringApplied = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        availableCreditDisp = parcel.readString()
        minimumDispAmount = parcel.readString()
    }

    /**
     * writeString and writeValue both accept null, so nullable fields round-trip as null. The five
     * nested objects, binsInternal and strategies are not written here at all.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(holderName)
        parcel.writeString(accountNumber)
        parcel.writeString(productType)
        parcel.writeValue(canGenerateDigitalCard)
        parcel.writeValue(canUseDigitalCard)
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
        parcel.writeValue(isVirtual)
        parcel.writeString(customerId)
        parcel.writeString(clabe)
        parcel.writeString(name)
        parcel.writeValue(enrolled)
        parcel.writeValue(trusted)
        parcel.writeString(paperlessStatus)
        parcel.writeString(currentBalance)
        parcel.writeString(creditAvailable)
        parcel.writeString(minimumPayment)
        parcel.writeString(noInterestPayment)
        parcel.writeString(limitPaymentDate)
        parcel.writeString(cutoffDate)
        parcel.writeString(miniumPlusNoInterestPayment)
        parcel.writeValue(isExpired)
        parcel.writeString(shortCardNumber)
        parcel.writeString(displayName)
        parcel.writeString(replacedCardNumber)
        parcel.writeValue(accountBlocked)
        parcel.writeString(accountLockCodes)
        parcel.writeString(weakHardFlow)
        parcel.writeValue(allowDeleteCard)
        parcel.writeString(accountStatus)
        parcel.writeValue(oportunitiesFlexPayments)
        parcel.writeValue(oportunitiesIncreaseCredit)
        parcel.writeValue(strategyFlag)
        parcel.writeValue(loanFlag)
        parcel.writeValue(digitalCardAssociated)
        parcel.writeString(paperlessEmail)
        // Written as a plain byte because isOffCard is non-null. The readByte call on the reading
        // side must stay at this same position.
        parcel.writeByte(if (isOffCard) 1 else 0)
        parcel.writeValue(reengineeringApplied)
        parcel.writeString(availableCreditDisp)
        parcel.writeString(minimumDispAmount)
    }

    /**
     * Builds a fresh CardsListDTO by assigning properties one at a time. reengineeringApplied,
     * availableCreditDisp, minimumDispAmount, digitalCardAssociated, paperlessEmail, strategies
     * and isOffCard are not carried over.
     */
    fun toCardsListDTO(): CardsListDTO {
        val cardsList = CardsListDTO()
        cardsList.type = type
        cardsList.id = id
        cardsList.holderName = holderName
        cardsList.accountNumber = accountNumber
        cardsList.productType = productType
        cardsList.brand = brand
        cardsList.encryptedCardNumber = encryptedCardNumber
        cardsList.cardImage = cardImage
        cardsList.cardNumber = cardNumber
        cardsList.maskedEmailVPL = maskedEmailVPL
        cardsList.maskedPhoneNumberVPL = maskedPhoneNumberVPL
        cardsList.holderName = holderName
        cardsList.holderType = holderType
        cardsList.cardBlockingCategory = cardBlockingCategory
        cardsList.cardLockCodes = cardLockCodes
        cardsList.accountLockCodes = accountLockCodes
        cardsList.status = status
        cardsList.isVirtual = isVirtual
        cardsList.allowDeleteCard = allowDeleteCard
        cardsList.customerId = customerId
        cardsList.clabe = clabe
        cardsList.name = name
        cardsList.enrolled = enrolled
        cardsList.trusted = trusted
        cardsList.paperlessStatus = paperlessStatus
        cardsList.currentBalance = currentBalance
        cardsList.creditAvailable = creditAvailable
        cardsList.minimumPayment = minimumPayment
        cardsList.noInterestPayment = noInterestPayment
        // The target property is named limitDatePayment, making this the one renamed field in the
        // copy.
        cardsList.limitDatePayment = limitPaymentDate
        cardsList.cutoffDate = cutoffDate
        cardsList.miniumPlusNoInterestPayment = miniumPlusNoInterestPayment
        cardsList.isExpired = isExpired
        cardsList.shortCardNumber = shortCardNumber
        cardsList.displayName = displayName
        cardsList.replacedCardNumber = replacedCardNumber
        // toString() on a nullable reference gives the text "null" when the object is null, so the
        // list always receives a string. Its content depends on each nested type's own toString.
        cardsList.flexPayments = flexPayments.toString()
        cardsList.insurancePif = insurancePif.toString()
        cardsList.increaseCreditLine = increaseCreditLine.toString()
        cardsList.lockButtons = lockButtons.toString()
        cardsList.paymentHub = paymentHub.toString()
        // A Boolean? becomes "true", "false" or "null" here.
        cardsList.accountBlocked = accountBlocked.toString()
        cardsList.weakHardFlow = weakHardFlow
        cardsList.oportunitiesFlexPayments = oportunitiesFlexPayments
        cardsList.oportunitiesIncreaseCredit = oportunitiesIncreaseCredit
        cardsList.strategyFlag = strategyFlag
        cardsList.loanFlag = loanFlag
        cardsList.binsInternal = binsInternal
        return cardsList
    }

    /**
     * Builds the same data through one positional constructor call. Values are matched to
     * parameters by position, so reordering this argument list silently moves values between
     * parameters of the same type. binsInternal is not passed, and loanFlag falls back to 0 when
     * null.
     */
    fun toCardsListDTOArray(): CardsListDTOArray {
        return CardsListDTOArray(
            type, id, holderName, accountNumber, productType, brand, encryptedCardNumber,
            cardImage, cardNumber, maskedPhoneNumberVPL, maskedEmailVPL, holderType,
            cardBlockingCategory, cardLockCodes, accountLockCodes, status, isVirtual,
            customerId, clabe, name, enrolled, trusted, paperlessStatus, currentBalance,
            creditAvailable, minimumPayment, noInterestPayment, limitPaymentDate, cutoffDate,
            miniumPlusNoInterestPayment, isExpired, shortCardNumber, displayName,
            replacedCardNumber, flexPayments.toString(), insurancePif.toString(),
            increaseCreditLine.toString(), lockButtons.toString(), paymentHub.toString(),
            accountBlocked.toString(), weakHardFlow, allowDeleteCard, oportunitiesFlexPayments,
            oportunitiesIncreaseCredit, strategyFlag, loanFlag ?: 0
        )
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DataCardDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): DataCardDetailsDTO {
            return DataCardDetailsDTO(parcel)
        }

        /**
         * Creates an array of the requested size filled with nulls, for Parcel code that reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<DataCardDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
