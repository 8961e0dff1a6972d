/*
 * Singleton function that receives a SemanticsPropertyReceiver and adds nothing to it. Calls go
 * through invoke to applySemantics, so it can fill any (SemanticsPropertyReceiver) -> Unit
 * parameter.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object DocumentSelectionSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        applySemantics(receiver)
    }

    // Sets no semantics properties.
    @Suppress("UNUSED_PARAMETER")
    private fun applySemantics(receiver: SemanticsPropertyReceiver) = Unit
}
