/*
 * Keeps the List<InvoicePaymentType> type argument at runtime, which erasure would otherwise hide
 * from Gson during deserialization.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import com.google.gson.reflect.TypeToken
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.InvoicePaymentType

class InvoicePaymentTypeListToken : TypeToken<List<InvoicePaymentType>>()
