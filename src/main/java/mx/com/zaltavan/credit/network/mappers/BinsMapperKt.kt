/*
 * Builds adapter-client DTOs from the Bins, BinInternal and Option entities, the reverse of
 * BinsMapper. Each extension creates an empty DTO, copies fields onto it inside also, and calls
 * the next level down, so one call on Bins converts the whole tree, including every option.
 */
@file:JvmName("BinsMapperKt")

package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsDataCardsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalOptionsDTO
import mx.com.zaltavan.credit.entities.BinInternal
import mx.com.zaltavan.credit.entities.Bins
import mx.com.zaltavan.credit.entities.Option

fun Bins.toCardBinsDataCardsDTO(): CardBinsDataCardsDTO {
    return CardBinsDataCardsDTO().also {
        it.cardEnd = this.cardEnd
        it.binInternal = this.binInternal.toCardsBinInternalDTO()
    }
}

fun BinInternal.toCardsBinInternalDTO(): CardsBinInternalDTO {
    return CardsBinInternalDTO().also {
        it.createDay = this.createDay
        it.type = this.type
        // Options are converted one by one in list order, and an empty list stays an empty list
        // rather than becoming null.
        it.options = this.options.map { option -> option.toCardsBinInternalOptionsDTO() }
    }
}

fun Option.toCardsBinInternalOptionsDTO(): CardsBinInternalOptionsDTO {
    return CardsBinInternalOptionsDTO().also {
        it.id = this.id
        it.createDay = this.createDay
        it.updateDay = this.updateDay
        it.description = this.description
        it.active = this.active
        it.web = this.web
        it.ios = this.ios
        it.android = this.android
    }
}
