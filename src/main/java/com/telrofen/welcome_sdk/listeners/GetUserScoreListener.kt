package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.results.UserScoreResult

/**
 * Receives the user's onboarding score.
 */
interface GetUserScoreListener : BaseListener {
    fun onUserScoreFetched(userScoreResult: UserScoreResult)
}
