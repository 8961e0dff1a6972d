/*
 * Wraps a capture UI state in a fill-the-frame error together with a shared boolean flag.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import kotlin.jvm.internal.Ref

internal class FillTheFrameMapper(
    private val flagRef: Ref.BooleanRef,
) : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState) = toFillFrameState(state)
    /**
     * The flag is read at each call, not at construction.
     */
    private fun toFillFrameState(state: CaptureUiState) = CaptureUiState.ErrorFillTheFrame(state, flagRef.element)
}
