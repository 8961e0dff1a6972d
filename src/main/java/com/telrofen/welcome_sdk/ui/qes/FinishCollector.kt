/*
 * Adapts a Boolean flow to the activity: every emitted true finishes the QESActivity, and false
 * does nothing.
 */
package com.telrofen.welcome_sdk.ui.qes

import kotlinx.coroutines.flow.FlowCollector

internal class FinishCollector(private val activity: QESActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        finishIfRequested(value)
    }

    private fun finishIfRequested(finish: Boolean) {
        if (finish) {
            activity.finish()
        }
    }
}
