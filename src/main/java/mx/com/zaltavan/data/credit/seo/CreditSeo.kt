/*
 * Holds a possibly null SEO response DTO as one value.
 */
package mx.com.zaltavan.data.credit.seo

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO

data class CreditSeo (
    val seo: SeoV2DTO?
)
