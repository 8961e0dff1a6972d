package com.telrofen.welcome_sdk.data.remote

/**
 * Outcome of one API call as a flow emits it: loading, the parsed body, or the error.
 */
sealed class ApiResult<out T> {

    object Loading : ApiResult<Nothing>()

    data class Success<out T>(val data: T) : ApiResult<T>() {
        fun value(): T = data
    }

    data class Failure(val error: Throwable) : ApiResult<Nothing>() {
        fun exception(): Throwable = error
    }
}
