/*
 * Decorates an OnboardingCallback so each outcome first tears down shared onboarding state on the
 * IncodeWelcome before the wrapped listener hears of it. Error and cancellation also dispose the
 * finish-onboarding subscription, hide the transition loader, stop activity-stack tracking, send
 * an analytics event and clear stored onboarding state. Event callbacks clear the shared event
 * subscriptions once an error or cancellation event passes through.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.commons.exceptions.IncodeHttpException
import com.telrofen.welcome_sdk.commons.extensions.getStackTraceAsString
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.commons.utils.Disposables
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.results.InterviewEventResult
import io.reactivex.disposables.CompositeDisposable

internal class WrappedOnboardingListener(
    listener: IncodeWelcome.OnboardingListener,
    private val compositeDisposables: Array<CompositeDisposable>,
    private val welcome: IncodeWelcome,
    detailedResult: Boolean,
) : OnboardingCallback(listener, detailedResult) {

    override fun onSuccess() {
        Disposables.disposeAll(*compositeDisposables)
        welcome.unsafeEnvironmentDetected.set(false)
        super.onSuccess()
    }

    override fun onError(throwable: Throwable) {
        welcome.finishOnboardingDisposable?.dispose()
        // The flag is set only for DeviceEnvironmentException; other errors leave its previous
        // value untouched, while success and cancellation reset it.
        if (throwable is DeviceEnvironmentException) {
            welcome.unsafeEnvironmentDetected.set(true)
        }
        welcome.hideTransitionLoader()
        Disposables.disposeAll(*compositeDisposables)
        welcome.stopActivityStackTracking()
        // The payload always carries the exception's simple class name, such as
        // DeviceEnvironmentException; message and description come from the HTTP error accessors
        // or from the message and stack trace.
        val eventMap = HashMap<String, Any>()
        eventMap[EventValues.ERROR_TYPE.value] = throwable.javaClass.simpleName
        if (throwable is IncodeHttpException) {
            val exception: IncodeHttpException = throwable
            eventMap[EventValues.ERROR_MESSAGE.value] = exception.errorMessage()
            eventMap[EventValues.ERROR_DESCRIPTION.value] = exception.errorDescription()
        } else {
            // A null message and a blank stack trace are left out of the map rather than sent
            // empty.
            throwable.message?.also { eventMap[EventValues.ERROR_MESSAGE.value] = it }
            val trace = throwable.getStackTraceAsString()
            if (StringUtils.isNotBlank(trace)) {
                eventMap[EventValues.ERROR_DESCRIPTION.value] = trace
            }
        }
        // The error event is sent before stored state is cleared and before the wrapped listener
        // is told.
        EventUtils.sendEvent(welcome.incodeWelcomeRepository, Event.ERROR, null, eventMap)
        welcome.clearStoredOnboardingState()
        super.onError(throwable)
    }

    override fun onUserCancelled() {
        welcome.finishOnboardingDisposable?.dispose()
        welcome.hideTransitionLoader()
        Disposables.disposeAll(*compositeDisposables)
        welcome.unsafeEnvironmentDetected.set(false)
        welcome.stopActivityStackTracking()
        val eventMap = HashMap<String, Any>()
        // The screen name is added only when a current screen is known, and the event is tagged
        // with the current module.
        if (welcome.incodeWelcomeRepository.currentScreenName != null) {
            eventMap[EventValues.SCREEN_NAME.value] =
                welcome.incodeWelcomeRepository.currentScreenName.name
        }
        EventUtils.sendEvent(
            welcome.incodeWelcomeRepository,
            Event.USER_CANCELLED,
            welcome.incodeWelcomeRepository.currentModule,
            eventMap
        )
        welcome.clearStoredOnboardingState()
        super.onUserCancelled()
    }

    /**
     * Section completion disposes subscriptions and hides the loader but keeps the
     * finish-onboarding subscription, tracking and stored state.
     */
    override fun onOnboardingSectionCompleted(section: String) {
        welcome.hideTransitionLoader()
        Disposables.disposeAll(*compositeDisposables)
        super.onOnboardingSectionCompleted(section)
    }

    @Deprecated("Deprecated")
    @Suppress("DEPRECATION")
    override fun onEvent(event: Event, map: HashMap<String, Any>?) {
        // Error and cancellation events clear, not dispose, compositeDisposableEvents, so the
        // container stays usable for later subscriptions.
        when (event) {
            Event.ERROR, Event.USER_CANCELLED -> {
                welcome.compositeDisposableEvents.clear()
            }
            else -> {}
        }
        super.onEvent(event, map)
    }

    override fun onEvent(result: InterviewEventResult) {
        super.onEvent(result)
        // Event names are compared as strings against the values of the error and cancellation
        // events.
        if (result.eventName == Event.ERROR.value || result.eventName == Event.USER_CANCELLED.value) {
            welcome.compositeDisposableEvents.clear()
        }
    }

}
