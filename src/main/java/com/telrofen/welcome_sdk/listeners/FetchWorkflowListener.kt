package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.remote.beans.Workflow

/**
 * Receives the workflows configured for the organization.
 */
interface FetchWorkflowListener {
    fun onWorkflowsFetched(workflows: List<Workflow>)

    fun onError(error: Throwable)
}
