/*
 * Implements the invoice consult repository by forwarding each call unchanged to the injected
 * remote data source. The Apigee response, whether success or error, reaches the caller exactly as
 * the data source produced it.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.ConsultInvoiceRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.ConsultInvoiceRepository

class ConsultInvoiceRepositoryImpl(
    private val dataSource : ConsultInvoiceRemoteDataSource
) : ConsultInvoiceRepository {

    /**
     * Neither method maps, caches or catches anything, so any exception the data source throws
     * reaches the caller.
     */
    override suspend fun consultInvoice(invoiceParams: SearchInvoice): ApigeeResponse<ApigeeAdapterDto> {
        return dataSource.consultInvoice(invoiceParams)
    }

    override suspend fun sendEmailInvoice(model: SendEmailInvoiceModel): ApigeeResponse<ApigeeAdapterDto> {
        return dataSource.sendEmailInvoice(model)
    }
}
