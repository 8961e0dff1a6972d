/*
 * Marker interface with no members, implemented by Promotion.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base

interface Promo
