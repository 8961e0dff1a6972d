/*
 * Each call returns a new ID-scan-completed result with the user-cancelled code, so it can stand
 * in for any function that returns a base result.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode

internal object CancelledScanProvider : () -> BaseResult {
    private fun cancelledResult(): BaseResult =
        IdScanCompleted(ResultCode.USER_CANCELLED)

    override fun invoke(): BaseResult = cancelledResult()
}
