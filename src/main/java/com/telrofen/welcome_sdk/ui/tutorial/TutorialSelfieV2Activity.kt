/*
 * Displays the selfie capture tutorial in the light theme and reports how the user left it.
 * Creation sends a tutorial-shown event; the continue button sends a continue event and publishes
 * true on the SDK's selfie tips bus, while the back path publishes false, then each finishes the
 * activity.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.remember
import com.telrofen.welcome_sdk.DisplayMode
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.tutorial.view.SelfieTutorialScreen

internal class TutorialSelfieV2Activity : BaseActivity() {

    override val screenName = ScreenName.SELFIE_CAPTURE_TUTORIAL
    override val module = Modules.SELFIE

    override val config = super.config.copy(
        true,
    )

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        EventUtils.sendTutorialShownEvent(repo, this)
        setContent(null) {
            IncodeTheme.SetContent(DisplayMode.LIGHT) {
                // Both callbacks are remembered keyed on this activity, so recomposition reuses
                // the same function references.
                SelfieTutorialScreen(
                    remember(this@TutorialSelfieV2Activity) { ::onBtnFinishTutorialClicked },
                    // The back action is only offered when the close button is shown
                    if (showCloseButton) {
                        remember(this@TutorialSelfieV2Activity) { ::onBackPressed }
                    } else null
                )
            }
        }
    }

    private fun onBtnFinishTutorialClicked() {
        EventUtils.sendContinueEvent(repo, this)
        closeTutorial(true)
    }

    /**
     * The outcome is published before finish, so subscribers get true from the continue button and
     * false from the exit path.
     */
    private fun closeTutorial(buttonFlow: Boolean) {
        IncodeWelcome.instance.selfieTipsBus.onNext(buttonFlow)
        finish()
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back press does not close directly; handleExit receives a callback that closes with
        // false.
        handleExit { dialogInterface, i -> closeTutorial(false) }
    }

}
