package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

/**
 * Accessibility configuration for announcing change to screen readers.
 * Uses liveRegion = Assertive to ensure immediate announcement.
 */
private object LiveRegionSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setAssertiveLiveRegion(receiver)
    }

    private fun setAssertiveLiveRegion(receiver: SemanticsPropertyReceiver) {
        receiver.liveRegion = LiveRegionMode.Assertive
    }
}
