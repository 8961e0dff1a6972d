/*
 * Network failure kinds that repositories return inside Result.Error, typed as Error so Result
 * accepts them.
 */
package com.zaltavan.core.domain.networking

object DataError {
    enum class Network : Error {
        REQUEST_TIMEOUT,
        UNAUTHORIZED,
        TOO_MANY_REQUESTS,
        CONFLICTS,
        NO_INTERNET,
        SERVER_ERROR,
        SERIALIZATION_ERROR,
        UNKNOWN,
        NO_CONTENT,
    }
}
