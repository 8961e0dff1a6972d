/*
 * Receives the result of a user-score request and forwards a successful score to the activity's
 * validation view model as a ValidateScore action, combining it with the data and flag held by the
 * GetScore state.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.telrofen.welcome_sdk.listeners.GetUserScoreListener
import com.telrofen.welcome_sdk.results.UserScoreResult

class LoadObserversScoreListener(private val activity: SelV2Activity,private val state: ValidationDataV2State) :
    GetUserScoreListener {
    override fun onUserScoreFetched(userScoreResult: UserScoreResult) {
        // The state given at construction must be ValidationDataV2State.GetScore, or this cast
        // throws ClassCastException when the score arrives.
        val getScore = state as ValidationDataV2State.GetScore
        activity.viewModelVaidationData.executeAction(
            ValidationDataV2Actions.ValidateScore(getScore.data,
                getScore.fromValidation,
                userScoreResult
            )
        )
    }

    override fun onError(error: Throwable) {

    }

    override fun onUserCancelled() {

    }
}
