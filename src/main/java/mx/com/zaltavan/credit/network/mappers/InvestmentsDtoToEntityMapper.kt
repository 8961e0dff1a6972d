/*
 * Copies an investments DTO into the Investments entity field by field and applies no defaults, so
 * nulls pass straight through.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.DataInvestmentsDTO
import mx.com.zaltavan.credit.entities.Investment
import mx.com.zaltavan.credit.entities.Investments

object InvestmentsDtoToEntityMapper {
    fun map(input: DataInvestmentsDTO): Investments {
        // An absent investment object stays null; when present, its seven fields are copied
        // unchanged into a new Investment entity.
        return Investments(
            type = input.type,
            investment =
                input.investment?.let { dto ->
                    Investment(
                        type = dto.type,
                        brand = dto.brand,
                        displayName = dto.displayName,
                        cardImage = dto.cardImage,
                        urlActinver = dto.urlActinver,
                        displayNameLink = dto.displayNameLink,
                        hasAccount = dto.hasAccount
                    )
                }
        )
    }
}
