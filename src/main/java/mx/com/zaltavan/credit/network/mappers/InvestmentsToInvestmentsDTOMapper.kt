/*
 * Rebuilds the network InvestmentsDTO from the Investments entity, the reverse of
 * InvestmentsDtoToEntityMapper. The entity becomes the data payload of a new wrapper, and fields
 * are assigned inside nested apply blocks, where unqualified names refer to the DTO being built.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.DataInvestmentsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.Investment
import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.InvestmentsDTO
import mx.com.zaltavan.credit.entities.Investments

object InvestmentsToInvestmentsDTOMapper {
    fun map(input: Investments): InvestmentsDTO {
        return InvestmentsDTO().apply {
            data =
                DataInvestmentsDTO().apply {
                    type = input.type
                    // A null investment stays null. Otherwise the entity is referred to as it, so
                    // its fields stay distinct from those of the DTO receiver.
                    investment =
                        input.investment?.let {
                            Investment().apply {
                                type = it.type
                                brand = it.brand
                                displayName = it.displayName
                                cardImage = it.cardImage
                                urlActinver = it.urlActinver
                                displayNameLink = it.displayNameLink
                                hasAccount = it.hasAccount
                            }
                        }
                }
        }
    }
}
