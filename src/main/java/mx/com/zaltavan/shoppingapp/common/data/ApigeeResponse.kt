/*
 * Wraps the outcome of an Apigee adapter call as Success or Error, built through the companion
 * factories; both cases carry the same nullable ApigeeAdapterDto, so callers branch on the
 * subtype.
 */
package mx.com.zaltavan.shoppingapp.common.data

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

sealed class ApigeeResponse<T> {
    companion object {
        fun <T> success(apigeeAdapterDto: ApigeeAdapterDto?): ApigeeResponse<T> {
            return Success(apigeeAdapterDto)
        }

        fun <T> error(apigeeAdapterDto: ApigeeAdapterDto?): ApigeeResponse<T> {
            return Error(apigeeAdapterDto)
        }
    }

    data class Success<T> constructor(val data: ApigeeAdapterDto?): ApigeeResponse<T>()
    data class Error<T> constructor(val errorResponseDto: ApigeeAdapterDto?): ApigeeResponse<T>()
}
