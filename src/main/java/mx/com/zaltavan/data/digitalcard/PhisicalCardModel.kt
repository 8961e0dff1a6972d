/*
 * Gson model that pairs one card's detail DTO with a flag telling whether the card is off.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO

/**
 * cardIsOff is a primitive Boolean, so a missing key reads as false.
 */
data class PhisicalCardModel(
        @SerializedName("cardDetails")
        val cardDetails: DataCardDetailsDTO,
        @SerializedName("cardIsOff")
        val cardIsOff: Boolean)
