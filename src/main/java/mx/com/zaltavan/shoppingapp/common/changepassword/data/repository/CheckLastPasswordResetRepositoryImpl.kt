/*
 * Repository that passes the last-password-reset check straight to its remote data source. It adds
 * no caching, mapping or error handling, so whatever DataResponse the source builds, success or
 * failure, reaches the use case unchanged.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.data.repository

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.changepassword.data.datasource.ICheckLastPasswordResetRemoteDataSource
import mx.com.zaltavan.shoppingapp.common.changepassword.domain.repository.ICheckLastPasswordResetRepository
import mx.com.zaltavan.shoppingapp.common.data.DataResponse

class CheckLastPasswordResetRepositoryImpl(
    private val checkLastPasswordResetRemoteDataSource: ICheckLastPasswordResetRemoteDataSource
): ICheckLastPasswordResetRepository {
    override suspend fun checkLastPasswordReset(): DataResponse<AtgAdapterDto> {
        return checkLastPasswordResetRemoteDataSource.checkLastPasswordReset()
    }
}
