/*
 * Turns an ErrorBean response into a Completable that, on subscription, builds a flow config and
 * runs the IncodeWelcome setup steps in a fixed order. Those steps are disk space, internal
 * config, validation modules, then module handling.
 */
package com.telrofen.welcome_sdk

import android.content.Context

import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean
import com.telrofen.welcome_sdk.modules.Modules

import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class FlowCompletionAction(
	private val sessionConfig: SessionConfig,
	private val modules: Modules?, private val welcome: IncodeWelcome,
	private val autoCreate: Boolean, private val context: Context, private val callback: OnboardingCallback
) : Function1<ErrorBean, CompletableSource> {

	/**
	 * Nothing runs on invoke itself; the setup happens only when the returned Completable is
	 * subscribed.
	 */
	override fun invoke(response: ErrorBean): CompletableSource =
		Completable.fromAction { completeFlowSetup(sessionConfig, modules, welcome, response, autoCreate, context, callback) }

	companion object {
		@JvmStatic
		private fun completeFlowSetup(config: SessionConfig, modules: Modules?, welcome: IncodeWelcome,
							response: ErrorBean, autoCreate: Boolean, context: Context, callback: OnboardingCallback) {
			// Modules are passed only when the session has an interviewId; otherwise the flow
			// config is built with null modules.
			val flowConfig = welcome.createFlowConfig(if (config.interviewId == null) null else modules, response)
			if (autoCreate) {
				if (config.interviewId != null) {
					// Logged only when both autoCreate is true and an interviewId exists.
					welcome.logFinishGptEvent(config.interviewId as String)
				}
			}
			welcome.calculateDiskSpace(context, flowConfig)
			welcome.setInternalConfig(config, flowConfig)
			welcome.setupValidationModules(flowConfig, config)
			// Module handling comes last, after the internal config and validation modules are set
			// up.
			welcome.handleModules(context, flowConfig, callback)
		}
	}
}
