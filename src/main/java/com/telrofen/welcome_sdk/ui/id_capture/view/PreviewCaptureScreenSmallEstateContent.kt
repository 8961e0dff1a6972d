/*
 * Wraps the PreviewCaptureScreenSmallEstate composable as a @Composable lambda: invoke calls it
 * through invokeSmallEstatePreview. The changed argument is accepted but not stored, and the
 * companion counters are shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable

private class PreviewCaptureScreenSmallEstateContent(
    changed: Int
) : @Composable () -> Unit {

    @Composable
    private fun invokeSmallEstatePreview() {
        val i = swapCounter + 113
        swapState = i % 128
        i % 2
        PreviewCaptureScreenSmallEstate()
    }

    @Composable
    override fun invoke() {
        swapState = (swapCounter + 85) % 128
        invokeSmallEstatePreview()
        swapCounter = (swapState + 85) % 128
    }

    companion object {
        private var swapState: Int = 1
        private var swapCounter: Int = 0
    }
}
