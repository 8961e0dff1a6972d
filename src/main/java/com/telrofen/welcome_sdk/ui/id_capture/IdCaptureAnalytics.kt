/*
 * These helpers compare a current value with the previous one and fire a callback only on the
 * transition that matters. A separate mapping turns a document type into its camera screen name.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

fun isChanged(
    isReadableNew: Boolean,
    isReadablePrevious: Boolean,
    notify: (Boolean) -> Unit,
) {
    // Only a change in readability notifies, and the new value is passed on. Equal values are
    // ignored.
    if (isReadableNew == isReadablePrevious) return

    return notify(isReadableNew)
}

fun isShown(
    isLoadedCurrent: Boolean,
    isLoadedPrevious: Boolean,
    run: () -> Unit,
) {
    // Fires only on the false-to-true transition, so staying loaded or becoming unloaded does
    // nothing.
    if (isLoadedCurrent && !isLoadedPrevious) {
        run.invoke()
    }
}

fun isShown(
    suggestionCurrent: SuggestionBoxModel?,
    previousSuggestion: SuggestionBoxModel?,
    notify: (SuggestionBoxModel) -> Unit,
) {
    if (suggestionCurrent == null) return
    // A null current model never notifies, and a model equal to the previous one counts as already
    // shown.
    if (suggestionCurrent == previousSuggestion) return

    notify(suggestionCurrent)
}

fun isShown(
    currentInfo: InfoModel?,
    previousInfo: InfoModel?,
    notify: (InfoModel) -> Unit,
) {
    if (currentInfo == null) return
    if (currentInfo == previousInfo) return

    notify(currentInfo)
}

fun DocumentType.toScreenName(): ScreenName =
    when (this) {
        DocumentType.PASSPORT -> ScreenName.PASSPORT_CAMERA_CAPTURE
        DocumentType.FRONT_ID -> ScreenName.FRONT_ID_CAMERA_CAPTURE
        DocumentType.BACK_ID -> ScreenName.BACK_ID_CAMERA_CAPTURE
        else -> ScreenName.VALIDATION
    }
