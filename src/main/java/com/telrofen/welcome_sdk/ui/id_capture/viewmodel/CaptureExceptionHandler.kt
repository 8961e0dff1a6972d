/*
 * Serves as the coroutine exception handler for ID capture: each uncaught exception is logged,
 * then either closes the screen or is handed to the view model to display.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureUploadError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/*
 * Logs uncaught coroutine exceptions, then either closes the screen or shows the error
 */
class CaptureExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: IdCaptureViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)

        // Retry-limit upload errors and device environment errors both end the screen instead of
        // showing an error.
        if (exception is IdCaptureUploadError.RetryCountLimit || exception is DeviceEnvironmentException) {
            // Only the environment error is also reported as terminal; the retry-limit case just
            // closes.
            if (exception is DeviceEnvironmentException) {
                viewModel.idCaptureRepository.reportTerminalError(exception)
            }
            viewModel.activityActionsHandler.closeScreenAction()
        } else {
            // Any other exception type is shown through the view model's error display and leaves
            // the screen open.
            viewModel.showError(exception)
        }
    }
}
