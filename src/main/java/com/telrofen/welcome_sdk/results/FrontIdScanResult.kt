/*
 * Data class wrapping one IdScanResult, so equality and toString come from it alone.
 */
package com.telrofen.welcome_sdk.results

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class FrontIdScanResult(
    override val result: IdScanResult
) : BaseResult(), ActualIdScanResult
