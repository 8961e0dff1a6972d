/*
 * Lists the three kinds that a PromotionSection's type can take.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

enum class PromotionType { PAGOS_FIJOS, MINI_PAGOS, REGULAR_PROMOTION }
