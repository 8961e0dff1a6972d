/*
 * Wraps only a result code for the global watchlist step, with no error or payload.
 */
package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Result for Global Watchlist module
 */
@Keep
@StabilityInferred(parameters = 0)
class GlobalWatchlistResult(resultCode: ResultCode) : BaseResult(resultCode) {

    /**
     * The output shows just resultCode.
     */
    override fun toString(): String {
        return "GlobalWatchlistResult{ resultCode =" +resultCode +
                '}'
    }
}
