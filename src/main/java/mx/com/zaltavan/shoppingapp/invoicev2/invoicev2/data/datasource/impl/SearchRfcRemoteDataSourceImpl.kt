/*
 * Looks up data for an RFC through the shared ServiceData, exposing the callback-based
 * getInvoiceData call as a suspend function that returns an ApigeeResponse.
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
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.SearchRfcRemoteDataSource

class SearchRfcRemoteDataSourceImpl : SearchRfcRemoteDataSource {

  /**
   * Fetched from WebServicesManager.getInstance() at construction.
   */
  private val service : ServiceData = WebServicesManager.getInstance()

  /**
   * homoclave may be null and is passed to getInvoiceData as is; the success or error dto is
   * wrapped and resumes the caller, which otherwise stays suspended.
   */
  override suspend fun searchRfc(rfc: String, homoclave: String?): ApigeeResponse<ApigeeAdapterDto> = suspendCoroutine {
    service.getInvoiceData(rfc, homoclave, "YOUR_API_KEY",
      object : ApigeeAdapterClientController.ApigeeAdapterClientListener{
        override fun onSuccessResponse(clientOperation: ApigeeAdapterClient.Operation?, successResponseDto: ApigeeAdapterDto) {
          it.resume(ApigeeResponse.success(successResponseDto))
        }

        override fun onErrorResponse(clientOperation: ApigeeAdapterClient.Operation?, errorResponseDto: ApigeeAdapterDto) {
          it.resume(ApigeeResponse.error(errorResponseDto))
        }
    })
  }
}
