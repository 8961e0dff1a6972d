/*
 * Outcome of a remote call: Success with data, or Error with the exception and optional details.
 */
package mx.com.zaltavan.data

import mx.com.zaltavan.data.app.AppStatusResponseModel

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Being Result<Nothing> with out T, one Error fits any Result type.
     */
    data class Error(
        val exception: Exception,
        val httpError: AppStatusResponseModel? = null,
        val httpCode: Int? = null,
        val creditCode: String = ""
    ) : Result<Nothing>()
}
