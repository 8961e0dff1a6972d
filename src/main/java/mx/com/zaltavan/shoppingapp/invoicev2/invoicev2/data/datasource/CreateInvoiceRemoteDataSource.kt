/*
 * Declares suspend calls for the invoice-creation flow: tax data goes in as EntityTaxData and
 * comes back as an Apigee response, while invoice creation and ticket search return ATG adapter
 * responses.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData

interface CreateInvoiceRemoteDataSource {
    suspend fun processTaxDataInvoice(invoiceData: EntityTaxData): ApigeeResponse<ApigeeAdapterDto>

    /**
     * createInvoice and createInvoiceMkp take the same NewInvoiceModel and return the same type,
     * so the caller decides which one to use.
     */
    suspend fun createInvoice(model: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto>

    suspend fun createInvoiceMkp(model: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto>

    suspend fun searchTicketInvoice(searchParams: SearchTicketParams): ResponseAtgDto<AtgAdapterDto>
}
