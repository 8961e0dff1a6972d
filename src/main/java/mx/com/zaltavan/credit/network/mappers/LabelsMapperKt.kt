/*
 * Builds a LabelCredit2DTO from a Labels entity, the reverse of LabelsMapper.
 */
@file:JvmName("LabelsMapperKt")

package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.entities.Labels

/**
 * Inbound defaults, such as id 0 or an empty key, go back as real values.
 */
fun Labels.toLabelCredit2DTO(): LabelCredit2DTO {
    return LabelCredit2DTO().also {
        it.id = this.id
        it.key = this.key
        it.site = this.site
        it.value = this.value
        it.brand = this.brand
    }
}
