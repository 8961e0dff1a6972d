/*
 * Passes the list returned by response.flows() to the listener's onFlowsFetched, and does nothing
 * when the listener is null. The companion counters are shared by all instances and stepped modulo
 * 128 before and during the call.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.FlowsResponse

internal class FetchFlowsResponseHandler(private var listener: IncodeWelcome.FetchFlowsListener?) :
        (FlowsResponse) -> Unit {

    override fun invoke(response: FlowsResponse) {
        val step = sequenceCursor + 85
        stateIndex = step % 128
        val parity = step % 2
        handleFlows(response)
        if (parity != 0) {
            throw NullPointerException()
        }
    }

    private fun handleFlows(response: FlowsResponse) {
        // On the first call, invoke has already set stateIndex to (1 + 85) % 128 = 86, so this
        // gives (86 + 65) % 128 = 23.
        sequenceCursor = (stateIndex + 65) % 128
        // apply runs the block with the listener as receiver, so onFlowsFetched is called on the
        // listener itself and is skipped when the listener is null.
        listener?.apply {
            val step = sequenceCursor + 37
            stateIndex = step % 128
            if (step % 2 != 0) {
                onFlowsFetched(response.flows())
                throw NullPointerException()
            }
            onFlowsFetched(response.flows())
        }
    }

    companion object {
        private var sequenceCursor: Int = 1
        private var stateIndex: Int = 0
    }
}
