package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promotion

/**
 * Представляет акцию типа пагос фихос.
 *
 * @property isMinipagosPromo Тип акции: false - пагос фихос, true - мини пагос.
 */
class PagoPromotion(val isMinipagosPromo: Boolean = false) : Promotion()
