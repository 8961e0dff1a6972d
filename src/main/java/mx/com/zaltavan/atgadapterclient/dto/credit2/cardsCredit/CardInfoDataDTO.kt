/*
 * Carries the card's descriptive fields, decoded by Gson from the JSON keys named in each
 * SerializedName annotation. Every string starts empty and each Boolean starts false, so a key
 * missing from the payload leaves that default in place. An explicit JSON null still sets the
 * property to null, which is why the types are nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class CardInfoDataDTO {
    @SerializedName("type")
    var type: String? = ""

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

    @SerializedName("status")
    var status: String? = ""

    @SerializedName("isVirtual")
    var isVirtual: Boolean? = false

    @SerializedName("clabe")
    var clabe: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("displayName")
    var displayName: String? = ""

    /**
     * Like isVirtual, this is a Boolean?, so callers must treat null separately from false.
     */
    @SerializedName("accountBlocked")
    var accountBlocked: Boolean? = false

    @SerializedName("weakHardFlow")
    var weakHardFlow: String? = ""
}
