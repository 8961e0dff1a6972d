/*
 * Groups the two sides of the video upload screen: the presenter accepts requests to upload the
 * video and to publish a selfie result, and the view is told either to move on to the next step or
 * to show a general or network error.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

@StabilityInferred(parameters = 0)
class VideoUploadContract {
    interface View : BaseView {
        fun startNextStep(waitingForResult: Boolean)
        /**
         * Callers that omit the argument pass true.
         */
        fun showError(waitingForIdentification: Boolean = true)
        fun showNetworkError()
    }

    interface Presenter : BasePresenter {
        fun uploadVideo()
        fun publishResult(result: VideoSelfieResult)
    }
}
