/*
 * Wraps an ATG adapter reply as Success or Error through the companion factories; unlike
 * DataResponse, both cases hold a readable nullable AtgAdapterDto, and T types neither payload.
 */
package mx.com.zaltavan.shoppingapp.common.data

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

sealed class ResponseAtgDto<T> {
    companion object {
        fun <T> success(data: AtgAdapterDto?): ResponseAtgDto<T> {
            return Success(data)
        }

        fun <T> error(data: AtgAdapterDto?): ResponseAtgDto<T>{
            return Error(data)
        }
    }

    data class Success<T> constructor(val data: AtgAdapterDto?): ResponseAtgDto<T>()
    data class Error<T> constructor(val errorResponseDto: AtgAdapterDto?): ResponseAtgDto<T>()
}
