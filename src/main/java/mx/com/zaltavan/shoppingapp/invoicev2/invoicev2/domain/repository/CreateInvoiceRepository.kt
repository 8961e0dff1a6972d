/*
 * Declares suspending invoice operations taking EntityTaxData, NewInvoiceModel or
 * SearchTicketParams; only processTaxDataInvoice answers with an ApigeeResponse, the other three
 * with ResponseAtgDto.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData

interface CreateInvoiceRepository {
    suspend fun processTaxDataInvoice(model: EntityTaxData): ApigeeResponse<ApigeeAdapterDto>
    suspend fun createInvoice(model: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto>
    /**
     * Shares createInvoice's parameter and result types; callers choose which of the two methods
     * to call.
     */
    suspend fun createInvoiceMkp(model: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto>
    suspend fun searchTicketInvoice(model: SearchTicketParams): ResponseAtgDto<AtgAdapterDto>
}
