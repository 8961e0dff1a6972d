/*
 * Contract for a source that returns all its promotions as one Promo list.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promo

interface Promotions {
    fun getAllPromotions(): List<Promo>
}
