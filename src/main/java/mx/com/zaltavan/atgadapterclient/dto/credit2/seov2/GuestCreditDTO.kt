/*
 * Holds guest credit content parsed by Gson: terms, card, login and promotion blocks, and carousel
 * images. Every parameter has a default, so Kotlin adds a no-arg constructor and absent keys keep
 * these defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class GuestCreditDTO (
    @SerializedName("terms") val terms : GuestTerms? = GuestTerms(),
    @SerializedName("temporaryBlock") var temporaryBlock : TemporaryBlock? = null,
    @SerializedName("cardInfo") val cardInfo : CardInfo?  = CardInfo(),
    @SerializedName("loginCard") val loginCard : LoginCard?  = LoginCard(),
    @SerializedName("terms MOD") val termsMOD : TermsMOD?  = TermsMOD(),
    @SerializedName("cardsPromotion") val cardsPromotion : CardsPromotion? = CardsPromotion(),
    @SerializedName("carouselImages") val carouselImages : List<CarouselImage> = emptyList(),
    @SerializedName("carouselPromotions") val carouselPromotions : CarouselPromotions? = CarouselPromotions()
)
