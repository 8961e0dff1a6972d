/*
 * Gson body for adding a debit card: each field is written under its @SerializedName key, and the
 * defaults (a new AddressDebitCardsParams, empty strings, false) allow building it without
 * arguments.
 */
package mx.com.zaltavan.atgadapterclient.params.credit2

import com.google.gson.annotations.SerializedName

data class AddDebitCardCredit2Params(

    @SerializedName("address")
    var address: AddressDebitCardsParams? = AddressDebitCardsParams(),
    @SerializedName("cardNumber")
    var cardNumber: String? = "",
    @SerializedName("nickname")
    var nickname: String? = "",
    @SerializedName("isDefault")
    var isDefault: Boolean? = false,
    @SerializedName("brand")
    var brand: String? = ""
)
