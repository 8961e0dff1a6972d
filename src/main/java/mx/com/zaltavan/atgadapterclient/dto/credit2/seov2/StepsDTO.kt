/*
 * Mutable Gson model that holds four step texts in fixed, named fields; each starts as an empty
 * string and accepts null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class StepsDTO {
    @SerializedName("firstStep")
    var firstStep: String? = ""

    @SerializedName("secondStep")
    var secondStep: String? = ""

    @SerializedName("thirdStep")
    var thirdStep: String? = ""

    @SerializedName("fourthStep")
    var fourthStep: String? = ""
}
