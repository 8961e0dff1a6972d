package com.telrofen.welcome_sdk.data.remote.beans

/** The server's list of onboarding flows. */
class FlowsResponse(private val flows: List<Flow>) {
    fun flows(): List<Flow> = flows
}
