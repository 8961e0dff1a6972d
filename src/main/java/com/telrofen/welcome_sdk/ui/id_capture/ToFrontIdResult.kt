/*
 * Function object that wraps a generic ID scan result as the front-side result, exposed as
 * BaseResult.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.FrontIdScanResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal object ToFrontIdResult : (IdScanResult) -> BaseResult {
    override fun invoke(result: IdScanResult): BaseResult = FrontIdScanResult(result)
}
