/*
 * Wraps four remote invoice calls on the shared ServiceData as suspend functions: creating an
 * invoice, creating a marketplace invoice, searching a ticket and processing tax data. The first
 * three go through the ATG adapter client and resume with a ResponseAtgDto. processTaxDataInvoice
 * goes through the Apigee adapter client and resumes with an ApigeeResponse. In every method,
 * whichever listener callback fires resumes the suspended caller with the received dto wrapped as
 * success or error, so failures come back as values rather than exceptions.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl

import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.CreateInvoiceRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData

class CreateInvoiceRemoteDataSourceImpl : CreateInvoiceRemoteDataSource {

  /**
   * Obtained from WebServicesManager.getInstance() when the object is created and shared by all
   * four methods.
   */
  private val service : ServiceData = WebServicesManager.getInstance()

  /**
   * The coroutine resumes only from the listener; if neither callback fires, the caller waits
   * indefinitely, since suspendCoroutine offers no cancellation hook.
   */
  override suspend fun createInvoice(model: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto> = suspendCoroutine {
    service.requestToNewCreateInvoice(object : AtgAdapterClientController.AtgAdapterClientListener{
      override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        it.resume(ResponseAtgDto.success(dto))
      }

      override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        it.resume(ResponseAtgDto.error(dto))
      }

    }, model)
  }

  /**
   * Matches createInvoice except for the service entry point,
   * requestToNewCreateInvoiceMarketPlace; the same NewInvoiceModel type is forwarded unchanged.
   */
  override suspend fun createInvoiceMkp(model: NewInvoiceModel): ResponseAtgDto<AtgAdapterDto> = suspendCoroutine {
    service.requestToNewCreateInvoiceMarketPlace(object : AtgAdapterClientController.AtgAdapterClientListener{
      override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        it.resume(ResponseAtgDto.success(dto))
      }

      override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        it.resume(ResponseAtgDto.error(dto))
      }

    }, model)
  }

  /**
   * The SearchTicketParams type comes from the ATG client library and is forwarded exactly as the
   * caller built it.
   */
  override suspend fun searchTicketInvoice(params: SearchTicketParams): ResponseAtgDto<AtgAdapterDto> = suspendCoroutine {
    service.searchTicketInvoice(object : AtgAdapterClientController.AtgAdapterClientListener{
      override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        it.resume(ResponseAtgDto.success(dto))
      }

      override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        it.resume(ResponseAtgDto.error(dto))
      }

    }, params)
  }

  /**
   * Unlike the other three methods, this one uses the Apigee listener type, so the result is an
   * ApigeeResponse<ApigeeAdapterDto>, not a ResponseAtgDto.
   */
  override suspend fun processTaxDataInvoice(data : EntityTaxData): ApigeeResponse<ApigeeAdapterDto> = suspendCoroutine {
    service.processDataFactInvoice(object : ApigeeAdapterClientController.ApigeeAdapterClientListener{
      override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation?, dto: ApigeeAdapterDto?) {
        it.resume(ApigeeResponse.success(dto))
      }

      override fun onErrorResponse(operation: ApigeeAdapterClient.Operation?, dto: ApigeeAdapterDto?) {
        it.resume(ApigeeResponse.error(dto))
      }

    }, data)
  }
}
