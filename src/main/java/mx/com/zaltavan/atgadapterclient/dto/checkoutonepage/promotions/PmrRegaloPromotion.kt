package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.PmrRegalo

/**
 * Представляет акцию с подарками.
 */
class PmrRegaloPromotion : PmrRegalo()
