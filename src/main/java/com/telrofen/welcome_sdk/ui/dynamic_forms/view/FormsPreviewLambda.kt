/*
 * Wraps the Preview_FormsCountrySelectorOldScreen_Default composable as a plain Function2 of
 * Composer and Int. Its invoke casts the stored lambda to that shape and runs it with the Composer
 * and the constructor's flags with the lowest bit set. Visibility errors are suppressed for the
 * whole file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class FormsPreviewLambda(private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    private val preview: @Composable () -> Unit = { Preview_FormsCountrySelectorOldScreen_Default() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (preview as Function2<Composer, Int, Unit>).invoke(composer, updateChangedFlags(changedFlags or 0b1))
    }
}
