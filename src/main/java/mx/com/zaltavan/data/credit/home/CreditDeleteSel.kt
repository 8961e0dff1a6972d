/*
 * Holds an optional CardApplyDto in a private, nullable property.
 */
package mx.com.zaltavan.data.credit.home

import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto

data class CreditDeleteSel(
  private val cardApplyDel: CardApplyDto?
)
