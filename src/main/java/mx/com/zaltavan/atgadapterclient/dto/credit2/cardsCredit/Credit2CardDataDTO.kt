/*
 * Holds the data block of Credit2CardDTO as decoded by Gson. Missing keys leave the strings empty
 * and id at 0, while explicit JSON nulls set null, which the nullable types allow.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class Credit2CardDataDTO {

    @SerializedName("createDay")
    var createDay: String? = ""

    @SerializedName("weakHardFlow")
    var weakHardFlow: String? = ""

    @SerializedName("phoneToValidate")
    var phoneToValidate: String? = ""

    @SerializedName("emailToValidate")
    var emailToValidate: String? = ""

    @SerializedName("id")
    var id: Int? = 0

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("productType")
    var productType: String? = ""
}
