/*
 * Function object that sends a back-side ID scan through the repository and blocks the calling
 * thread until the upload's first response arrives, returning it directly.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.IdScanRequest
import com.telrofen.welcome_sdk.data.remote.beans.IdScanResponse

internal object AwaitBackIdScan : (IncodeWelcomeRepository, IdScanRequest) -> IdScanResponse {
    // Blocks until the back side upload emits its first response.
    override fun invoke(repository: IncodeWelcomeRepository, request: IdScanRequest): IdScanResponse =
        repository.sendBackIdScan(request).blockingFirst()
}
