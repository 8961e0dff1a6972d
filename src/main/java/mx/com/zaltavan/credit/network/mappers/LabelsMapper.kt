/*
 * Converts a label DTO into the Labels entity.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.entities.Labels

object LabelsMapper {

    /**
     * An absent id becomes 0, and absent key, site, value or brand become empty strings.
     */
    fun map(input: LabelCredit2DTO): Labels {
        return Labels(
            id = input.id ?: 0,
            key = input.key.orEmpty(),
            site = input.site.orEmpty(),
            value = input.value.orEmpty(),
            brand = input.brand.orEmpty()
        )
    }

}
