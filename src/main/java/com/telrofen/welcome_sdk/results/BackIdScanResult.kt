package com.telrofen.welcome_sdk.results

/** The back side's counterpart of [FrontIdScanResult]. */
data class BackIdScanResult(
    override val result: IdScanResult
) : BaseResult(), ActualIdScanResult
