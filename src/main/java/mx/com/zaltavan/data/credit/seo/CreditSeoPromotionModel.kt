/*
 * A promotion model whose fields all default to null, so any of them may be omitted.
 */
package mx.com.zaltavan.data.credit.seo

data class CreditSeoPromotionModel (
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnail: String? = null,
    val moreInfo: CreditSeoPromotionMoreInfoModel? = null
)
