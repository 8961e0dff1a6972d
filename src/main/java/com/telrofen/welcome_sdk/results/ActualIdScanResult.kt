package com.telrofen.welcome_sdk.results

/** A front or back ID scan result: the scan it wraps. */
interface ActualIdScanResult {
    val result: IdScanResult
}
