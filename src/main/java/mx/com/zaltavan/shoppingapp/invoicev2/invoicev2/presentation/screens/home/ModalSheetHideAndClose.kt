/*
 * Optionally hides the bottom sheet and then sends a closed BottomSheetState(false) event to the
 * callback.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.material3.SheetState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState

/**
 * Clase encargada de cerrar el modal
 */
internal class ModalSheetHideAndClose(
    private val sheetState: SheetState?,
    private val events: (InvoiceHomeViewState) -> Unit
) {
    suspend operator fun invoke() {
        // When the sheet state is null, the hide step is skipped and the close event is still
        // sent.
        sheetState?.hide()
        // This is sent only after hide returns; if the coroutine is cancelled during hide, no
        // event is sent.
        events(InvoiceHomeViewState.BottomSheetState(false))
    }
}
