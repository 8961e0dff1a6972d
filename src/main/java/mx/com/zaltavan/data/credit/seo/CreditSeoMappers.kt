/*
 * Converts promotion DTOs into the data-layer promotion model, nesting the converted more-info
 * block.
 */
package mx.com.zaltavan.data.credit.seo

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.MoreInfo
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.Promotion

/**
 * A null moreInfo stays null instead of being converted.
 */
fun Promotion.toModel() = CreditSeoPromotionModel(
    title,
    subtitle,
    thumbnail,
    moreInfo?.toModel()
)

private fun MoreInfo.toModel() = CreditSeoPromotionMoreInfoModel(
    urlImage,
    title,
    subtitle,
    description,
    coverage
)
