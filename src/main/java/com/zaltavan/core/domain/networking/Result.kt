/*
 * Success-or-error outcome; each variant uses Nothing for the unused side, so it fits any Result
 * type.
 */
package com.zaltavan.core.domain.networking

sealed interface Result<out D, out E : Error> {
    data class Success<out D>(val data: D) : Result<D, Nothing>
    data class Error<out E : com.zaltavan.core.domain.networking.Error>(val error: E) : Result<Nothing, E>
}
