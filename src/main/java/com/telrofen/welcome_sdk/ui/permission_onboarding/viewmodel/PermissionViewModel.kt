/*
 * Drives a camera-permission onboarding screen whose only state is the current onboarding step,
 * held in a StateFlow that starts at the settings fallback when the permission checker asks for it
 * and at the intro otherwise. UI events enter through onEvent, which reports each one to analytics
 * and then dispatches it in viewModelScope to private handlers that change the step, open system
 * settings or ask to quit. A denied permission result ends the flow by setting the Terminal step,
 * publishing an error result on ResultBus and closing the screen.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ActivityHelper
import com.telrofen.welcome_sdk.commons.ConsentOptions
import com.telrofen.welcome_sdk.commons.PermissionChecker2
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.CameraPermissionDeniedException
import com.telrofen.welcome_sdk.ResultBus
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The collaborators split the work: permissionGateway opens system settings, screenNavigator
 * records screen names, actionsHandler quits or closes the screen, and permissionHelper picks the
 * first step and records that permission was requested.
 */
class PermissionViewModel(
    private val permissionGateway: ActivityHelper,
    private val idCaptureAnalytics: IdCaptureAnalytics,
    private val screenNavigator: ConsentOptions,
    private val actionsHandler: ActivityActionsHandler,
    private val permissionHelper: PermissionChecker2,
) : ViewModel() {

    private companion object {
        private var opSeedA = 1
        private var opSeedB = 0
        private var stepCounterA = 0
        private var stepCounterB = 1
    }

    /**
     * The first step is chosen once, at construction; after that it changes only through the
     * update calls in the handlers below.
     */
    private val mutableState =
        MutableStateFlow(
            State(
                if (permissionHelper.shouldShowSettingsFallback())
                    PermissionOnboardingStep.OpenSettingsFallback
                else
                    PermissionOnboardingStep.Intro
            )
        )

    private val stateFlow = mutableState.asStateFlow()

    /**
     * Collectors get the read-only view, so no one outside this class can set the step.
     */
    val state: StateFlow<State>
        get() {
            val next = opSeedB + 23
            opSeedA = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return stateFlow
        }

    /**
     * Analytics receives every event before dispatch, so events that match no branch are still
     * reported but change nothing else.
     */
    fun onEvent(event: PermissionOnboardingEvent) {
        viewModelScope.launch {
            stepCounterA = (stepCounterB + 109) % 128
            idCaptureAnalytics.handlePermissionOnboardingEvent(event)
            val type = event

            // The allow buttons on the intro and on the learn-more step take the same path to
            // AskForRealPermission.
            val allowClicked = if (type ==
                PermissionOnboardingEvent.OnIntroAllowPermissionClicked
            ) {
                stepCounterA = (stepCounterB + 117) % 128
                true
            } else {
                type ==
                    PermissionOnboardingEvent.OnLearnMoreAllowPermissionClicked
            }

            if (allowClicked) {
                val next = stepCounterA + 41
                stepCounterB = next % 128
                showAskForRealPermission()
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            } else if (type ==
                PermissionOnboardingEvent.OnIntroLearnMoreClicked
            ) {
                handleLearnMore()
            } else if (type ==
                PermissionOnboardingEvent
                    .OnOpenSystemSettingsClicked
            ) {
                openSystemSettings()
            } else if (type is PermissionOnboardingEvent.OnPermissionResult) {
                val next = stepCounterA + 29
                stepCounterB = next % 128
                onPermissionResult(type)
                if (next % 2 == 0) {
                    val y = 23 / 0
                }
            } else if (type ==
                PermissionOnboardingEvent
                    .OnQuitClicked
            ) {
                // Quitting is left to the actions handler and does not change the step.
                actionsHandler.moduleQuitAttempt()
            }
        }
        val next = opSeedB + 93
        opSeedA = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * markPermissionRequested runs for granted and denied results alike; a granted result changes
     * no step here. On denial the order is Terminal step, screen tracking, published error result,
     * then closing the screen.
     */
    private fun onPermissionResult(result: PermissionOnboardingEvent.OnPermissionResult) {
        opSeedB = (opSeedA + 73) % 128
        permissionHelper.markPermissionRequested()
        if (!result.granted) {
            val next = opSeedA + 79
            opSeedB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            mutableState.update { it.copy(permissionStep = PermissionOnboardingStep.Terminal) }
            screenNavigator.trackScreen(ScreenName.REAL_PERMISSION_DECLINE)
            ResultBus.publish(
                IdScanCompleted(
                    ResultCode.ERROR,
                    CameraPermissionDeniedException()
                )
            )
            actionsHandler.closeScreenAction()
        }
    }

    /**
     * The step is left unchanged, so on return from system settings the user sees the same step as
     * before.
     */
    private fun openSystemSettings() {
        opSeedB = (opSeedA + 77) % 128
        permissionGateway.openSystemSettings()
        val next = opSeedB + 31
        opSeedA = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Moves to the LearnMore step and records the FAKE_PERMISSION_DECLINE screen name, separate
     * from the REAL_PERMISSION_DECLINE name used when the system result is a denial.
     */
    private fun handleLearnMore() {
        val next = opSeedA + 77
        opSeedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        opSeedA = (opSeedB + 49) % 128
        mutableState.update { it.copy(permissionStep = PermissionOnboardingStep.LearnMore) }
        screenNavigator.trackScreen(ScreenName.FAKE_PERMISSION_DECLINE)
        val after = opSeedA + 3
        opSeedB = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Both branches end with the same AskForRealPermission step; update applies the copy
     * atomically to the current state.
     */
    private fun showAskForRealPermission() {
        val next = opSeedB + 79
        opSeedA = next % 128
        if (!(next % 2 == 0)) {
            mutableState.update { it.copy(permissionStep = PermissionOnboardingStep.AskForRealPermission) }
        } else {
            val y = 15 / 0
            mutableState.update { it.copy(permissionStep = PermissionOnboardingStep.AskForRealPermission) }
        }
        val after = opSeedB + 47
        opSeedA = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * As a data class, State compares by value, so StateFlow emits nothing when the step set
     * equals the current one: clicking learn more twice emits LearnMore once.
     */
    data class State(val permissionStep: PermissionOnboardingStep)
}
