/*
 * Gson-bound model of a titled list of CardPromotionList entries, plus the label and redirect URL
 * of a comparator button.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor, and a key absent
 * from the JSON keeps its default.
 */
data class CardsPromotion(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("subtitle")
    val subtitle : String? = "",
    @SerializedName("cardPromotionList")
    val cardPromotionList : MutableList<CardPromotionList>? = arrayListOf(),
    @SerializedName("comparatorBtnValue")
    val comparatorBtnValue: String? = "",
    @SerializedName("comparatorBtnRedirectUrl")
    val comparatorBtnRedirectUrl : String? = ""

)
