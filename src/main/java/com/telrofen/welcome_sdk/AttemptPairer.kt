/*
 * Pairs a face login attempt with an integer index for the sync flow's zip step; invoke just
 * delegates to pairOf.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt

object AttemptPairer: Function2<FaceLoginAttempt, Int, Pair<FaceLoginAttempt, Int>> {

    override fun invoke(attempt: FaceLoginAttempt, index: Int): Pair<FaceLoginAttempt, Int> {
        return pairOf(attempt, index)
    }

    fun pairOf(attempt: FaceLoginAttempt, index: Int): Pair<FaceLoginAttempt, Int> {
        return attempt to index
    }
}
