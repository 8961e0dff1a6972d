/*
 * Turns two callback-based invoice requests on the shared ServiceData into suspend functions: an
 * invoice search and sending an invoice by email. Each method suspends the caller and hands the
 * request object to the service together with an anonymous listener. Whichever listener callback
 * fires resumes the caller with ApigeeResponse.success or ApigeeResponse.error wrapping the dto it
 * received, null included.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl

import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.ConsultInvoiceRemoteDataSource

class ConsultInvoiceRemoteDataSourceImpl : ConsultInvoiceRemoteDataSource {

  /**
   * Taken from WebServicesManager.getInstance() once, when this object is constructed; both
   * methods send through it.
   */
  private val service : ServiceData = WebServicesManager.getInstance()

  /**
   * suspendCoroutine is not cancellable: if the service never calls either listener method, the
   * caller stays suspended, and a second resume throws IllegalStateException.
   */
  override suspend fun consultInvoice(invoice : SearchInvoice): ApigeeResponse<ApigeeAdapterDto> = suspendCoroutine {
    service.requestToSearchInvoice(object : ApigeeAdapterClientController.ApigeeAdapterClientListener{
      override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation?, dto: ApigeeAdapterDto?) {
        it.resume(ApigeeResponse.success(dto))
      }

      override fun onErrorResponse(operation: ApigeeAdapterClient.Operation?, dto: ApigeeAdapterDto?) {
        it.resume(ApigeeResponse.error(dto))
      }
    }, invoice)
  }

  override suspend fun sendEmailInvoice(
    model: SendEmailInvoiceModel
  ): ApigeeResponse<ApigeeAdapterDto> = suspendCoroutine {
    // Same bridge as consultInvoice; an error reply resumes normally rather than throwing, so
    // callers must check the ApigeeResponse.
    service.requestToSendEmailInvoice(
      object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
        override fun onSuccessResponse(
          operation: ApigeeAdapterClient.Operation?,
          dto: ApigeeAdapterDto?,
        ) {
          it.resume(ApigeeResponse.success(dto))
        }

        override fun onErrorResponse(
          operation: ApigeeAdapterClient.Operation?,
          dto: ApigeeAdapterDto?,
        ) {
          it.resume(ApigeeResponse.error(dto))
        }

      },
      model
    )
  }
}
