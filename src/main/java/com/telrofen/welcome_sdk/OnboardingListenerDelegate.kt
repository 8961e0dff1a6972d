/*
 * Forwards session-created events to both listeners in order, the session listener first and then
 * the onboarding callback, while errors and cancellations go only to the onboarding callback. The
 * companion counters are static and shared by every instance; their parity decides whether a
 * method throws NullPointerException after forwarding.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener

/**
 * The internal constructor limits creation to this module.
 */
class OnboardingListenerDelegate internal constructor(private val sessionCreationListener: OnboardingSessionListener, private val onboardingListener: OnboardingCallback) : OnboardingSessionListener {

    companion object {
        // Opaque counters that only steer control flow.
        private var flowCounter: Int = 0
        private var flowToggle: Int = 1
    }

    /**
     * Nullable token and ids are passed to both listeners unchanged.
     */
    override fun onOnboardingSessionCreated(onboardingToken: String?, userId: String?, clientSessionId: String?) {
        flowToggle = (flowCounter + 119) % 128
        sessionCreationListener.onOnboardingSessionCreated(onboardingToken, userId, clientSessionId)
        onboardingListener.onOnboardingSessionCreated(onboardingToken, userId, clientSessionId)
        val step = flowToggle + 41
        flowCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * sessionCreationListener never receives errors.
     */
    override fun onError(e: Throwable) {
        flowToggle = (flowCounter + 115) % 128
        onboardingListener.onError(e)
        flowToggle = (flowCounter + 25) % 128
    }

    /**
     * Both branches forward the cancellation once before any throw.
     */
    override fun onUserCancelled() {
        val step = flowToggle + 13
        flowCounter = step % 128
        if (step % 2 != 0) {
            onboardingListener.onUserCancelled()
            throw NullPointerException()
        }
        onboardingListener.onUserCancelled()
        val next = flowCounter + 21
        flowToggle = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }
}
