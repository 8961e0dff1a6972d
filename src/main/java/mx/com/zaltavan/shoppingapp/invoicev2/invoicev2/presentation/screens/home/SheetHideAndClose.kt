/*
 * Hides the required bottom sheet and then sends a closed BottomSheetState(false) event to the
 * callback.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.material3.SheetState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState

/**
 * Clase encargada de ocultar el modal y notificar su cierre.
 */
internal class SheetHideAndClose(
    private val sheetState: SheetState,
    private val events: (InvoiceHomeViewState) -> Unit
) {
    suspend operator fun invoke() {
        sheetState.hide()
        // This is sent only after hide returns; if the coroutine is cancelled during hide, no
        // event is sent.
        events(InvoiceHomeViewState.BottomSheetState(false))
    }
}
