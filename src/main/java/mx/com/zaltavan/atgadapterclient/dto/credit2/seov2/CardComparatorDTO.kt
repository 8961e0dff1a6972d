/*
 * Holds the card comparator content that Gson reads from JSON: a header image, an app share link,
 * a nested card carousel, terms and conditions, and an optional temporary block.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other nested objects, temporaryBlock defaults to null rather than an empty instance,
 * and it is a var so it can be set after parsing.
 */
data class CardComparatorDTO(
    @SerializedName("headerImage")
    val headerImage: String? = "",
    @SerializedName("shareLinkApp")
    val shareLinkApp: String? = "",
    @SerializedName("cardsCarousel")
    val cardsCarousel: CardsCarousel? = CardsCarousel(),
    @SerializedName("termsAndConditions")
    val termsAndConditions: TermsAndConditionsCardComparator? = TermsAndConditionsCardComparator(),
    @SerializedName("temporaryBlock")
    var temporaryBlock: TemporaryBlock? = null
)
