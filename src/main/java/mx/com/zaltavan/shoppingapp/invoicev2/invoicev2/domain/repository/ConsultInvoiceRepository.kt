/*
 * Declares the suspending contract for looking up an invoice from a SearchInvoice and for emailing
 * one from a SendEmailInvoiceModel, both answered as ApigeeResponse wrappers.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel

interface ConsultInvoiceRepository {
    suspend fun consultInvoice(model: SearchInvoice): ApigeeResponse<ApigeeAdapterDto>
    suspend fun sendEmailInvoice(model: SendEmailInvoiceModel): ApigeeResponse<ApigeeAdapterDto>
}
