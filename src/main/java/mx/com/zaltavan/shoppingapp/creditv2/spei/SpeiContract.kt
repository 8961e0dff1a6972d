/*
 * Lets the SPEI list adapter report when a row's account is chosen or deleted.
 */
package mx.com.zaltavan.shoppingapp.creditv2.spei

import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO

interface SpeiContract {
  fun itemSelected(item: SpeiItemDTO)

  fun itemOnckickDelete(item: SpeiItemDTO)
}
