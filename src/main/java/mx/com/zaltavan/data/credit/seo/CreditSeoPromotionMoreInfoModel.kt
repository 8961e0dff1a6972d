/*
 * Nullable detail fields for a promotion, filled from the more-info DTO.
 */
package mx.com.zaltavan.data.credit.seo

data class CreditSeoPromotionMoreInfoModel (
    val urlImage: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val coverage: String?
)
