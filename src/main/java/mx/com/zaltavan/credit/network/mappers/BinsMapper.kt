/*
 * Converts a card-bins DTO into the Bins entity and replaces absent values with defaults; map
 * passes the nested bin-internal object and its options to the private extensions below.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsDataCardsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalOptionsDTO
import mx.com.zaltavan.credit.entities.BinInternal
import mx.com.zaltavan.credit.entities.Bins
import mx.com.zaltavan.credit.entities.Option

object BinsMapper {

    fun map(input: CardBinsDataCardsDTO): Bins {
        // An absent binInternal becomes an empty placeholder with blank strings and no options,
        // not null.
        return Bins(
            input.cardEnd.orEmpty(),
            binInternal = input.binInternal?.toBinInternal()
                ?: BinInternal("", "", listOf())
        )
    }

    private fun CardsBinInternalDTO.toBinInternal() = BinInternal(
        createDay = this.createDay.orEmpty(),
        type = this.type.orEmpty(),
        options = this.options?.map { it.toOption() } ?: listOf()
    )

    /**
     * Absent android defaults to true, while absent active, web and ios default to false; absent
     * id becomes 0.
     */
    private fun CardsBinInternalOptionsDTO.toOption() = Option(
        id = this.id ?: 0,
        createDay = this.createDay.orEmpty(),
        updateDay = this.updateDay,
        description = this.description.orEmpty(),
        active = this.active ?: false,
        web = this.web ?: false,
        ios = this.ios ?: false,
        android = this.android ?: true
    )
}
