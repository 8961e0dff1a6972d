/*
 * Marks a semantics node as hidden from accessibility services by calling invisibleToUser on each
 * receiver it is invoked with, which needs the experimental opt-in. Two counters step modulo 128
 * around every call. When cursorB plus 55 is even, markInvisible marks the node and then throws
 * NullPointerException instead of returning.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal object InvisibleToUserLambda :
    Function1<SemanticsPropertyReceiver, Unit> {

    private var cursorA = 1

    private var cursorB = 0

    init {
        cursorA = (cursorB + 31) % 128
    }

    private fun markInvisible(receiver: SemanticsPropertyReceiver) {
        val step = cursorB + 55
        cursorA = step % 128
        if (step % 2 == 0) {
            receiver.invisibleToUser()
            throw NullPointerException()
        }
        receiver.invisibleToUser()
        cursorB = (cursorA + 123) % 128
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        this.cursorB = (this.cursorA + 77) % 128
        markInvisible(receiver)
        this.cursorA = (this.cursorB + 65) % 128
    }
}
