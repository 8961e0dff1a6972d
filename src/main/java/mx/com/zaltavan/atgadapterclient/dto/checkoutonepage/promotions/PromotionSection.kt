/*
 * Groups promotions of one PromotionType into a single Promo. The list is empty when none is
 * given.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promo
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promotion

/**
 * Promotion here is the imported base type, not this package's data class.
 */
class PromotionSection(
    val type: PromotionType,
    val promotion: List<Promotion> = emptyList()
) : Promo
