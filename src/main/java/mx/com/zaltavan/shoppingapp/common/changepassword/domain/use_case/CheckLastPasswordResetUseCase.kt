/*
 * Use case called like a function, as useCase(), from a coroutine; it returns the repository's
 * reset-check result without changing it.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.domain.use_case

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.changepassword.domain.repository.ICheckLastPasswordResetRepository
import mx.com.zaltavan.shoppingapp.common.data.DataResponse

class CheckLastPasswordResetUseCase(private val repository: ICheckLastPasswordResetRepository) {

    suspend operator fun invoke(): DataResponse<AtgAdapterDto> {
        return repository.checkLastPasswordReset()
    }
}
