/*
 * Forwards a fetched Flow to the listener's onFlowFetched. When no listener is set, the flow is
 * not delivered and only the shared counters change.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.Flow

internal class FetchFlowResponseHandler(private var listener: IncodeWelcome.FetchFlowListener?) :
  (Flow) -> Unit {

  companion object {
    private var sequenceState: Int = 0
    private var sequenceBase: Int = 1
  }

  override fun invoke(flow: Flow) {
    sequenceState = (sequenceBase + 15) % 128
    handleFlow(flow)
    sequenceState = (sequenceBase + 95) % 128
  }

  private fun handleFlow(flow: Flow) {
    // listener?.also yields the listener when it is set, so the run block executes only when the
    // listener is null.
    listener?.also { l ->
      sequenceState = (sequenceBase + 35) % 128
      l.onFlowFetched(flow)
    } ?: run {
      val step = sequenceState + 45
      sequenceBase = step % 128
      if (step % 2 == 0) {
        throw NullPointerException()
      }
    }
  }
}
