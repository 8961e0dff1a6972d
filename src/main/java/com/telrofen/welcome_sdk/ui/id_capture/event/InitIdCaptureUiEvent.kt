/*
 * Events for setup before capture: choosing a document, granting permission, leaving the tutorial.
 */
package com.telrofen.welcome_sdk.ui.id_capture.event

internal sealed interface InitIdCaptureUiEvent {
    /**
     * Lets handlers match either document choice together.
     */
    sealed class DocumentSelectionUiEventInit : InitIdCaptureUiEvent {
        object IdentityCardSelected : DocumentSelectionUiEventInit()

        object PassportSelected : DocumentSelectionUiEventInit()
    }

    object PermissionGranted : InitIdCaptureUiEvent

    object ContinueFromTutorial : InitIdCaptureUiEvent
}
