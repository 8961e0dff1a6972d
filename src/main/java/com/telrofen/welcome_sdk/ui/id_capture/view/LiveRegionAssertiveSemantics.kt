/*
 * A semantics block that marks the receiving Compose node as an assertive live region, so
 * accessibility services announce changes to its content immediately and interrupt ongoing speech.
 * invoke delegates to setAssertiveLiveRegion. The two counters are private to this object and
 * never reach the semantics property.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

private object LiveRegionAssertiveSemantics : (SemanticsPropertyReceiver) -> Unit {
    private var swapState = 1
    private var swapCounter = 0

    private fun setAssertiveLiveRegion(receiver: SemanticsPropertyReceiver) {
        val i = swapState + 45

        swapCounter = i % 128
        if (i % 2 != 0) {
            receiver.liveRegion =
                LiveRegionMode.Companion.Assertive
            throw NullPointerException()
        }
        receiver.liveRegion =
            LiveRegionMode.Companion.Assertive
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        swapCounter = (swapState + 85) % 128
        setAssertiveLiveRegion(receiver)
        swapCounter = (swapState + 95) % 128
    }

    init {
        val i = swapState + 5
        swapCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }
}
