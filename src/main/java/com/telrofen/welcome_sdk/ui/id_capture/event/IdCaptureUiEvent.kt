/*
 * Lists the user and device events the ID-capture screen reports. Each is a stateless singleton,
 * so a `when` over this sealed interface can cover every case without an `else` branch.
 */
package com.telrofen.welcome_sdk.ui.id_capture.event

internal sealed interface IdCaptureUiEvent {
    object RetryClicked : IdCaptureUiEvent

    object ContinueClicked : IdCaptureUiEvent

    object RetakeScanClicked : IdCaptureUiEvent

    object SmallScreenDeviceDetected : IdCaptureUiEvent

    object ScanTheFrontClicked : IdCaptureUiEvent

    object ScanTheBackClicked : IdCaptureUiEvent

    object HelpClicked : IdCaptureUiEvent

    object HelpManualScanClicked : IdCaptureUiEvent

    object HelpScanClicked : IdCaptureUiEvent

    object HelpCloseClicked : IdCaptureUiEvent

    object ManualCaptureClicked : IdCaptureUiEvent
}
