/*
 * Implements invoice creation as a thin pass-through to the injected remote data source. The
 * invoice and ticket calls return ResponseAtgDto, while the tax-data call returns an
 * ApigeeResponse, so callers handle two wrapper types depending on the method. Nothing is
 * transformed, cached or caught here.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.CreateInvoiceRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.CreateInvoiceRepository
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData

class CreateInvoiceRepositoryImpl(
    private val dataSource : CreateInvoiceRemoteDataSource
) : CreateInvoiceRepository {

    override suspend fun createInvoice(invoice: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto> {
        return dataSource.createInvoice(invoice)
    }

    override suspend fun createInvoiceMkp(invoice: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto> {
        // Takes the same NewInvoiceModel as createInvoice and differs only in which data-source
        // method it calls, so the caller decides which path the invoice takes.
        return dataSource.createInvoiceMkp(invoice)
    }

    override suspend fun searchTicketInvoice(
        params: SearchTicketParams
    ): ResponseAtgDto<AtgAdapterDto> {
        // The search parameters are passed on as the caller built them, with no checks at this
        // layer.
        return dataSource.searchTicketInvoice(params)
    }

    override suspend fun processTaxDataInvoice(entityTaxData: EntityTaxData): ApigeeResponse<ApigeeAdapterDto> {
        return dataSource.processTaxDataInvoice(entityTaxData)
    }

}
