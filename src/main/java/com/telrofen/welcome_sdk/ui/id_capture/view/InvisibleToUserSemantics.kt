/*
 * Provides a semantics block as a function object that marks its receiver invisibleToUser, so
 * accessibility services treat that node as hidden.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object InvisibleToUserSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) = applyInvisibleToUser(receiver)
}

/**
 * The opt-in is needed because invisibleToUser is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun applyInvisibleToUser(receiver: SemanticsPropertyReceiver) {
    receiver.invisibleToUser()
}
