@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Captures the flags once; every invocation reuses them and ignores `changed`.
 */
private class FormsPreviewLambda(private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is always ORed into the captured flags before forwarding.
        Preview_FormsCountrySelectorOldScreen_Default(composer, updateChangedFlags(changedFlags or 0b1))
    }
}
