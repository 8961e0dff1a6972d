/*
 * Declares suspend calls for looking up invoices from a SearchInvoice and emailing an invoice from
 * a SendEmailInvoiceModel, each returning an ApigeeAdapterDto wrapped in ApigeeResponse.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel

interface ConsultInvoiceRemoteDataSource {
    suspend fun consultInvoice(apigeeAdapterParams: SearchInvoice): ApigeeResponse<ApigeeAdapterDto>
    suspend fun sendEmailInvoice(model: SendEmailInvoiceModel): ApigeeResponse<ApigeeAdapterDto>
}
