/*
 * Turns any ID capture failure into a throwable that carries the title and subtitle string
 * resources and the bottom button the screen should show. The companion's from picks the case:
 * upload errors get type-specific text with the retry button, connectivity failures get a
 * no-internet message with a settings button, and everything else falls back to an
 * unknown-server-error message with retry.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState.BottomButton

/**
 * Error carrying the title and subtitle string resources and the action
 * button to present for a failed ID capture.
 */
class IdCapturePresentableError(
    override val cause: Throwable?,
    @StringRes val title: Int = R.string.onboard_sdk_id_capture_error_title,
    @StringRes val subtitle: Int,
    val actionButton: BottomButton = BottomButton.RETRY,
) : Throwable() {
    companion object {

        /**
         * Upload errors are matched first, so the connectivity check runs only for other
         * throwables. Every branch uses the default title except an unacceptable ID.
         */
        fun from(e: Throwable): IdCapturePresentableError = when (e) {
            is IdCaptureUploadError -> IdCapturePresentableError(
                cause = e,
                title = titleResFor(e),
                subtitle = subtitleResFor(e),
            )

            else -> if (e.isNoConnectivityException()) {
                // This is the only branch that swaps the default retry button for settings.
                IdCapturePresentableError(
                    cause = e,
                    subtitle = R.string.onboard_sdk_no_internet_connection,
                    actionButton = BottomButton.SETTINGS,
                )
            } else {
                IdCapturePresentableError(
                    cause = e,
                    subtitle = R.string.onboard_sdk_unknown_server_error,
                )
            }
        }

        @StringRes
        private fun titleResFor(e: IdCaptureUploadError): Int = when (e) {
            is IdCaptureUploadError.UnacceptableId ->
                R.string.onboard_sdk_id_capture_error_unacceptable_title
            else -> R.string.onboard_sdk_id_capture_error_title
        }

        /**
         * The when has no else and covers each sealed subclass, so a new IdCaptureUploadError
         * subclass will not compile until it gets a subtitle here. RetryCountLimit reuses the
         * unknown-server-error text.
         */
        @StringRes
        private fun subtitleResFor(e: IdCaptureUploadError): Int = when (e) {
            is IdCaptureUploadError.Glare -> R.string.onboard_sdk_id_capture_error_glare
            is IdCaptureUploadError.Blur -> R.string.onboard_sdk_id_capture_error_blur
            is IdCaptureUploadError.NoDocumentDetected -> R.string.onboard_sdk_id_capture_error_missing_document
            is IdCaptureUploadError.WrongSide -> R.string.onboard_sdk_id_capture_error_side
            is IdCaptureUploadError.UnacceptableId -> R.string.onboard_sdk_id_capture_error_unacceptable
            is IdCaptureUploadError.Shadow -> R.string.onboard_sdk_id_capture_error_shadow
            is IdCaptureUploadError.Readability -> R.string.onboard_sdk_id_capture_error_readability
            is IdCaptureUploadError.RetryCountLimit -> R.string.onboard_sdk_unknown_server_error
        }
    }
}
