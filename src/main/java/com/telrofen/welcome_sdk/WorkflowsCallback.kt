/*
 * Adapts an optional FetchWorkflowListener into a (List<Workflow>) -> Unit function that forwards
 * each received workflow list unchanged to onWorkflowsFetched; with a null listener the list is
 * dropped.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.Workflow
import com.telrofen.welcome_sdk.listeners.FetchWorkflowListener

internal class WorkflowsCallback(private val listener: FetchWorkflowListener?) :
    (List<Workflow>) -> Unit {
    override fun invoke(workflows: List<Workflow>) {
        dispatchWorkflows(workflows)
    }

    private fun dispatchWorkflows(workflows: List<Workflow>) {
        listener?.onWorkflowsFetched(workflows)
    }
}
