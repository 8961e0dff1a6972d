/*
 * Function object that wraps a generic ID scan result as the back-side result, exposed as
 * BaseResult.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BackIdScanResult
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal object ToBackIdResult : (IdScanResult) -> BaseResult {
    override fun invoke(result: IdScanResult): BaseResult = BackIdScanResult(result)
}
