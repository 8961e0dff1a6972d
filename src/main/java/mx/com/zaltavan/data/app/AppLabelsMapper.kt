/*
 * Maps LabelCredit2DTO to AppLabelsModel; null text fields become empty strings, while id may stay
 * null.
 */
package mx.com.zaltavan.data.app

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO

fun LabelCredit2DTO.toModel() = AppLabelsModel(
    id = this.id,
    key = this.key ?: "",
    site = this.site ?: "",
    value = this.value ?: "",
    brand = this.brand
        ?: ""
)
