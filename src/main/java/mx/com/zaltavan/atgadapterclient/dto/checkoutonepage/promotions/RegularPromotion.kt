/*
 * A subtype of the base Promotion that adds no fields or behavior.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promotion

class RegularPromotion : Promotion()
