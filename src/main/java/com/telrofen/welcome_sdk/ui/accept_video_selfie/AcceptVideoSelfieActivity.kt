/*
 * Shows a confirmation screen and reports the user's decision through the acceptVideoSelfieBus on
 * the IncodeWelcome instance. Tapping confirm publishes a SUCCESS result and closes the screen.
 * Pressing back publishes USER_CANCELLED and then hands off to the base back handling.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.binding.AcceptVideoSelfieBinding
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

@StabilityInferred(parameters = 0)
class AcceptVideoSelfieActivity : BaseActivity() {
    override val screenName = ScreenName.ACCEPT_VIDEO_SELFIE

    override val module: Modules
        get() = Modules.ACCEPT_VIDEO_SELFIE

    private lateinit var binding: AcceptVideoSelfieBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        // The binding is inflated here, before its root is set as content and before the confirm
        // listener is attached to its button.
        binding = AcceptVideoSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    override fun onBackButtonPressed() {
        // The cancellation is published before the base back handling runs, so subscribers get the
        // result first.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(AcceptVideoSelfieResult(ResultCode.USER_CANCELLED))
        super.onBackButtonPressed()
    }

    private fun publishSuccessAndFinish() {
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(AcceptVideoSelfieResult(ResultCode.SUCCESS))
        // The activity is finished only after the SUCCESS result has been pushed onto the bus.
        finish()
    }

    private fun onConfirmClicked(v: View) {
        v.preventDoubleClick()
        publishSuccessAndFinish()
    }
}
