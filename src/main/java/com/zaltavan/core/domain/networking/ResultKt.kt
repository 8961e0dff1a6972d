/*
 * Turns any Result into a Result of Unit, keeping success or passing the original error through
 * unchanged.
 */
@file:JvmName("ResultKt")

package com.zaltavan.core.domain.networking

inline fun <T, E : Error> Result<T, E>.asEmptyDataResult(): Result<Unit, E> {
    return when (this) {
        is Result.Success -> {
            Result.Success(Unit)
        }
        is Result.Error -> Result.Error(error)
    }
}
