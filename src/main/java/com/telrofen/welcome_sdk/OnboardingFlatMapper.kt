/*
 * Turns a FaceMatchEntity into a MaybeSource of the delayed face-match result. It looks up selfie
 * scans by the held FlowModule's moduleId through the session DAO. It then flat-maps each found
 * scan through a SessionLoadMapper built for this request, which produces the result through
 * DelayedOnboardingManager. Companion counters shared by all instances advance on each invoke and
 * on each mapping step.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.components.RepositoryAccessor
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.DelayedFaceMatchRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import io.reactivex.MaybeSource

internal class OnboardingFlatMapper(
    private val sessionComponent: RepositoryAccessor,
    private val stateRepository: FlowModule,
    private val service: DelayedOnboardingManager
) : (FaceMatchEntity) -> MaybeSource<out DelayedFaceMatchRepository> {

    override fun invoke(request: FaceMatchEntity): MaybeSource<out DelayedFaceMatchRepository> {
        stateD = (stateC + 51) % 128
        val source = fetchOnboarding(request)
        // First call: invoke sets stateD to 52, and fetchOnboarding computes 52 + 115 = 167, which
        // is odd, so it passes and sets stateC to 39. This step is then 39 + 13 = 52, which is
        // even, so the source is returned.
        val step = stateC + 13
        stateD = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return source
    }

    private fun fetchOnboarding(request: FaceMatchEntity): MaybeSource<out DelayedFaceMatchRepository> {
        val loaded = sessionComponent.sessionDao.findByModuleId(
            stateRepository.moduleId
        )
        // A new SessionLoadMapper is made per request, so the same FaceMatchEntity goes into every
        // scan's mapping.
        val mapper = SessionLoadMapper(service, sessionComponent, request)
        val mapped = loaded.flatMap { scan -> applyMapper(mapper, scan) }
        val step = stateD + 115
        stateC = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return mapped
    }

    companion object {
        // Rolling state counters advanced on every call.
        private var stateC = 1
        private var stateD = 0

        private fun applyMapper(
            function: (SelfieScan2) -> MaybeSource<out DelayedFaceMatchRepository>,
            value: SelfieScan2
        ): MaybeSource<out DelayedFaceMatchRepository> {
            // Runs when a scan is emitted, not when the chain is built, because flatMap calls its
            // lambda lazily. The counters read here are the ones current at emission.
            val step = stateC + 59
            stateD = step % 128
            val source = function.invoke(value)
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            stateD = (stateC + 51) % 128
            return source
        }
    }
}
