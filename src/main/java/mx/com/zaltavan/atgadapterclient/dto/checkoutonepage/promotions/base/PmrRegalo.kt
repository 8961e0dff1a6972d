/*
 * Abstract promotion that keeps its data in mutable nullable properties set after construction.
 * Promotion is built with no arguments, so id, months, monthly price and descriptions return their
 * empty defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base

abstract class PmrRegalo: Promotion(){
    var idPMR: String? = null
    var promoGroupId: String? = null
    var commerceItemId: String? = null
    var bank: String? = null
    var discountAmount: Double? = null
    var itemTotal: Double? = null
    var promoType: String? = null
    var minimumPurchaseAmount: Double? = null
    var minimumPurchaseUnit: String? = null

    /**
     * Uses this class's itemTotal, not the base itemtotal, and falls back to 0.0 when it is unset.
     */
    override fun total(): Double {
        return itemTotal ?: 0.0
    }
}
