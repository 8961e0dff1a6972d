/*
 * Carries a login card's title, subtitle, image link and the labels for its two buttons, all as
 * nullable strings that default to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class LoginCard(
    @SerializedName("title") val title: String? = "",
    @SerializedName("imageUrl") val imageUrl: String? = "",
    @SerializedName("subtitle") val subtitle: String? = "",
    @SerializedName("loginBtnValue") val loginBtnValue: String? = "",
    @SerializedName("requestCardBtnValue") val requestCardBtnValue: String? = ""
)
