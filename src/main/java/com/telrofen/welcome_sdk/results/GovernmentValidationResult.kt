/*
 * Reports government validation as a result code, an optional error and a success flag that stays
 * false unless passed, with Java overloads for the shorter forms.
 */
package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Result for Government Validation Module
 */
@Keep
@StabilityInferred(parameters = 0)
class GovernmentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    e: Throwable? = null,
    @JvmField val isSuccess: Boolean = false,
) : BaseResult(resultCode, e) {

    /**
     * Leaves the error out of the text.
     */
    override fun toString(): String {
        return "GovernmentValidationResult{" +
                "success=" + isSuccess +
                ", resultCode=" + resultCode +
                '}'
    }
}
