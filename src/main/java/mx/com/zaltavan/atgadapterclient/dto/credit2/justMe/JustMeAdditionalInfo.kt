/*
 * Section pairing a title with a list of question-and-answer items; either may be null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class JustMeAdditionalInfo (

    @SerializedName("title") val title: String? = null,
    @SerializedName("listAdditionalInfo") val listAdditionalInfo: List<ListAdditionalInfoItem>? = null
)
