/*
 * Holds the card record found under the data key of AddCardCredit2DTO, as a flat Gson model with
 * one property per JSON key. Text properties start as empty strings and flag properties start as
 * false. A key missing from the JSON leaves that default in place, while a key sent as JSON null
 * sets the property to null. Amounts, dates and statuses all arrive as strings and are kept
 * unparsed.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable, and AddCardCredit2DTO's parcel carries none of these values.
 */
class AddCardCredit2DataDTO {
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
    /**
     * encryptedCardNumber, cardNumber, shortCardNumber and replacedCardNumber are separate keys;
     * each is copied as received and none is derived from another.
     */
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
    @SerializedName("status")
    var status: String? = ""
    /**
     * Boolean? rather than Boolean, so a JSON null stays distinct from an explicit false, and
     * callers must handle null too.
     */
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
    /**
     * Balances and payment amounts stay strings; arithmetic needs explicit parsing, with the empty
     * default and null handled first.
     */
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
    /**
     * Each serialized name must match the server key character for character as spelled here; a
     * property can be renamed only while its annotation string stays unchanged.
     */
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
    @SerializedName("allowDeleteCard")
    var allowDeleteCard: Boolean? = false
    @SerializedName("accountStatus")
    var accountStatus: String? = ""
    @SerializedName("oportunitiesFlexPayments")
    var oportunitiesFlexPayments: Boolean? = false
    @SerializedName("oportunitiesIncreaseCredit")
    var oportunitiesIncreaseCredit: Boolean? = false
    @SerializedName("loanFlag")
    var loanFlag: Boolean? = false
}
