package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

/**
 * Представляет группу акций с подарками.
 *
 * @property promotions Список подарочных акций.
 */
class GiftWithPromotion(val promotions: List<Promotion>? = null) : AtgAdapterDto()
