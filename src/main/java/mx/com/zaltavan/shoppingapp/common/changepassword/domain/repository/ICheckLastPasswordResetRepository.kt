/*
 * Domain contract the use case calls; the data layer implements it by delegating to the remote
 * source.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.domain.repository

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.DataResponse

interface ICheckLastPasswordResetRepository {
    suspend fun checkLastPasswordReset(): DataResponse<AtgAdapterDto>
}
