/*
 * Null-safe readers for card flags that return false when vplCardData is null.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.utils

import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel

fun PaymentMethodCheckoutModel.isAutoEnroll() = vplCardData?.let { it.autoEnroll  } ?: false
fun PaymentMethodCheckoutModel.isVirtual() = vplCardData?.let { it.isVirtual } ?: false
