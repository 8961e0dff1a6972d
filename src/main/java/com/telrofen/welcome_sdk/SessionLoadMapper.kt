/*
 * Maps one selfie scan to a MaybeSource of the delayed face-match result. It passes the held
 * manager, session accessor, scan and face-match request to
 * DelayedOnboardingManager.buildFlowMaybe. OnboardingFlatMapper creates one mapper per request and
 * applies it to each scan found.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.RepositoryAccessor
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.DelayedFaceMatchRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import io.reactivex.MaybeSource

internal class SessionLoadMapper(
    private val service: DelayedOnboardingManager,
    private val sessionComponent: RepositoryAccessor,
    private val request: FaceMatchEntity
) : (SelfieScan2) -> MaybeSource<out DelayedFaceMatchRepository> {

    override fun invoke(scan: SelfieScan2): MaybeSource<out DelayedFaceMatchRepository> {
        val step = stateA + 95
        stateE = step % 128
        // The parity is taken before the build call but checked after it, so buildFlowMaybe has
        // always run by then. First call: stateA is 1, step is 96 with parity 0, and next is 102,
        // which is even, so the result is returned.
        val parity = step % 2
        stateE = (stateA + 83) % 128

        val result = DelayedOnboardingManager.buildFlowMaybe(service, sessionComponent, scan, request)
        val next = stateA + 101
        stateE = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        stateA = (stateE + 25) % 128
        return result
    }

    companion object {
        // Rolling state counters advanced on every call.
        private var stateA = 1
        private var stateE = 0
    }
}
