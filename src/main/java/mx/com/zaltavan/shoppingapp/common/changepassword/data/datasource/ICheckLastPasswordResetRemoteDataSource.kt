/*
 * Contract for a suspending check of the last password reset that returns a wrapped adapter DTO.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.data.datasource

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.DataResponse

interface ICheckLastPasswordResetRemoteDataSource {
    suspend fun checkLastPasswordReset(): DataResponse<AtgAdapterDto>
}
