/*
 * One action button: icon resource, button enum and an enabled flag that defaults to true.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter

import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

class DetailCardActionButtons (
    val icon: Int,
    val text: CreditUtilities.DetailCardButtons,
    val enabled: Boolean? = true,
)
