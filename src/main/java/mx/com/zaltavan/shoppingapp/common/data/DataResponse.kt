/*
 * Wraps a result as Success with a typed value or Error with an optional ATG adapter DTO.
 */
package mx.com.zaltavan.shoppingapp.common.data

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

sealed class DataResponse<T> {
    companion object {
        fun <T> success(data: T): DataResponse<T>{
            return Success(data)
        }

        fun <T> error(atgAdapterDto: AtgAdapterDto?): DataResponse<T>{
            return Error(atgAdapterDto)
        }
    }

    data class Success<T> constructor(val data: T): DataResponse<T>()
    /**
     * The DTO is private, so outside code can't read it; it still takes part in equals and
     * toString.
     */
    data class Error<T> constructor(private val errorResponseDto: AtgAdapterDto?): DataResponse<T>()
}
