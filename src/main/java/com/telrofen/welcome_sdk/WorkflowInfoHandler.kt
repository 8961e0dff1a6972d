/*
 * Applies a workflow info response to IncodeWelcome as soon as it is invoked. It stores the
 * auto-create flag, builds a flow config, then runs disk space, internal config and module
 * handling in that order, with no validation module step.
 */
package com.telrofen.welcome_sdk

import android.content.Context

import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowInfo

internal class WorkflowInfoHandler(
	private val welcome: IncodeWelcome, private val context: Context,
	private val sessionConfig: SessionConfig, private val callback: OnboardingCallback
) : Function1<ResponseWorkflowInfo, Unit> {

	override fun invoke(workflowInfo: ResponseWorkflowInfo) = applyWorkflowInfo(workflowInfo)

	private fun applyWorkflowInfo(workflowInfo: ResponseWorkflowInfo) {
		// The flag is stored before any flow setup step runs.
		welcome.autoCreateIdentityIfSuccessful = workflowInfo.autoCreateIdentityIfSuccessful
		val flowConfig = welcome.createFlowConfig(workflowInfo)
		welcome.calculateDiskSpace(context, flowConfig)
		welcome.setInternalConfig(sessionConfig, flowConfig)
		welcome.handleModules(context, flowConfig, callback)
	}
}
