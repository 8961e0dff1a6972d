/*
 * Carries the details of one added debit card as Gson maps them from the data object, each field
 * defaulting to an empty string, false or a fresh address when its key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards

import com.google.gson.annotations.SerializedName

class AddDebitCardDataDTO {

    @SerializedName("createDay")
    var createDay: String? = ""

    @SerializedName("brand")
    var brand: String? = ""

    @SerializedName("cardNumber")
    var cardNumber: String? = ""

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("shortCardNumber")
    var shortCardNumber: String? = ""

    @SerializedName("bin")
    var bin: String? = ""

    /**
     * Here cardType and deleted are Booleans, unlike the String fields of the same keys in
     * DebitCardDTO.
     */
    @SerializedName("cardType")
    var cardType: Boolean? = false

    @SerializedName("issuing")
    var issuing: String? = ""

    @SerializedName("nature")
    var nature: String? = ""

    @SerializedName("nickname")
    var nickname: String? = ""

    @SerializedName("deleted")
    var deleted: Boolean? = false

    @SerializedName("isDefault")
    var isDefault: Boolean? = false

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("address")
    var address: AddressDTO? = AddressDTO()
}
