/*
 * Marks a finished ID scan by code and optional error, as an IdScanResultType.
 */
package com.telrofen.welcome_sdk.results

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class IdScanCompleted(resultCode: ResultCode, e: Throwable? =
    null
) : BaseResult(resultCode, e), IdScanResultType
