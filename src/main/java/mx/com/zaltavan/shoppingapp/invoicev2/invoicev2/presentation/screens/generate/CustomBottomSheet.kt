/*
 * Shows a modal bottom sheet for one of three invoice view models and picks its body from that
 * view model's UI state. CustomBottomSheet checks the runtime type of its argument and hands off
 * to one of three loaders. Each loader collects invoiceUiState, keeps a sheet state that skips the
 * half-expanded stop, and composes ModalBottomSheet only while isBottomSheetVisible is true. Each
 * loader also collects openLinkState and opens OpenLink URLs through the platform URI handler. On
 * dismissal the sheet is hidden first and the view model's close event is sent after, and each
 * loader handles its own set of BottomSheetContent values.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult.ResultSearchInvoiceScreen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.DataInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.DataInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.Field

/**
 * T has no bound, so the dispatch below is done by runtime type checks.
 */
@Composable
fun <T> CustomBottomSheet(viewModel: T){
    // This when is a statement with no else branch, so an argument of any other type composes
    // nothing.
    when (viewModel) {
        is GenerateInvoiceV2ViewModel -> {
            LoadGenericInvoiceCustomSheet(viewModel)
        }
        is ConsultInvoiceV2ViewModel -> {
            LoadConsultInvoiceCustomSheet(viewModel)
        }
        is DataInvoiceV2ViewModel -> {
            LoadDataInvoiceCustomSheet(viewModel)
        }
    }
}

/**
 * Holds the data-invoice flow. Its sheet can show the RFC help or the tax regimen list.
 */
@Composable
fun LoadDataInvoiceCustomSheet(
    viewModel: DataInvoiceV2ViewModel
){
    // The delegate reads the latest state at each recomposition, so every field used below
    // reflects the current emission.
    val invoiceUiState by viewModel.invoiceUiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, show() opens the sheet fully instead of stopping at
    // half height.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The effect restarts on every change of the flag, in either direction, and each run calls
    // show(). The launch goes into the remembered scope, not the effect's own scope, so a restart
    // of the effect does not cancel a running show() job.
    LaunchedEffect(key1 = invoiceUiState.isBottomSheetVisible) {
        coroutineScope.launch {
            modalSheetState.show()
        }
    }
    // Read during composition because CompositionLocals cannot be read inside the effect's
    // coroutine.
    val uriHandler = LocalUriHandler.current
    // Keyed on Unit, so collection starts once and lasts while this composable stays in
    // composition. Events other than OpenLink are ignored.
    LaunchedEffect(Unit) {
        viewModel.openLinkState.collect { event ->
            when (event) {
                is DataInvoiceEvent.OpenLink -> {
                    uriHandler.openUri(event.url)
                }
                else -> {}
            }
        }
    }
    // The sheet stays in composition for as long as this flag is true in the collected state.
    if (invoiceUiState.isBottomSheetVisible){
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the sheet finishes hiding, so the close event reaches
                    // the view model only after that.
                    modalSheetState.hide()
                    viewModel.onEvent(DataInvoiceEvent.OnCloseBottomSheet)
                }
            },
            sheetState = modalSheetState,
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            containerColor = Color.White,
            dragHandle = null,
        ){
            // When the content value has no branch here, an empty white sheet is shown.
            when(invoiceUiState.bottomSheetContent){
                BottomSheetContent.RFC_CONTENT -> {
                    // The first callback sends the close event. The second one forwards the "more
                    // info" tap for the RFC. The sheet state and scope used by this
                    // ModalBottomSheet are passed along too.
                    RfcBottomSheetScreen(
                        modalSheetState,
                        coroutineScope,
                        {
                            viewModel.onEvent(DataInvoiceEvent.OnCloseBottomSheet)
                        },
                        {
                            // The view model handles this tap. Any link it produces arrives
                            // through openLinkState, collected above.
                            viewModel.onMoreInfoRfcClicked()
                        }
                    )
                }
                BottomSheetContent.TAX_REGIMEN_CONTENT -> {
                    // The title is looked up from resources through Utilities on each
                    // recomposition of this branch.
                    val title = Utilities.getString(R.string.tax_regimen_title)
                    // Field.TAX_REGIMEN tells the shared list sheet which field the chosen item
                    // belongs to.
                    CustomListBottomSheet(
                        viewModel,
                        Field.TAX_REGIMEN,
                        title,
                        invoiceUiState.itemsTaxRegimen,
                        modalSheetState,
                        coroutineScope
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Holds the consult-invoice flow. Its sheet can show the RFC help, search results, or the year and
 * month pickers, and it shares its show, link and dismiss handling with the other loaders.
 */
@Composable
fun LoadConsultInvoiceCustomSheet(
    viewModel: ConsultInvoiceV2ViewModel
){
    val invoiceUiState by viewModel.invoiceUiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    LaunchedEffect(key1 = invoiceUiState.isBottomSheetVisible) {
        coroutineScope.launch {
            modalSheetState.show()
        }
    }
    val uriHandler = LocalUriHandler.current
    LaunchedEffect(Unit) {
        viewModel.openLinkState.collect { event ->
            when (event) {
                is ConsultInvoiceEvent.OpenLink -> {
                    uriHandler.openUri(event.url)
                }
                else -> {}
            }
        }
    }
    if (invoiceUiState.isBottomSheetVisible){
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // As in the other loaders, the close event is sent only after hide() returns.
                    modalSheetState.hide()
                    viewModel.onEvent(ConsultInvoiceEvent.OnCloseBottomSheet)
                }
            },
            sheetState = modalSheetState,
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            containerColor = Color.White,
            dragHandle = null,
        ){
            when(invoiceUiState.bottomSheetContent){
                BottomSheetContent.RFC_CONTENT -> {
                    RfcBottomSheetScreen(
                        modalSheetState,
                        coroutineScope,
                        {
                            viewModel.onEvent(ConsultInvoiceEvent.OnCloseBottomSheet)
                        },
                        {
                            viewModel.onMoreInfoRfcClicked()
                        }
                    )
                }
                // The results screen gets the view model so it can send events, plus the search
                // data from the current state.
                BottomSheetContent.RESULTS_SEARCH_INVOICE_CONTENT -> {
                    ResultSearchInvoiceScreen(
                        viewModel,
                        invoiceUiState.infoSearchInvoice
                    )
                }
                // Unlike the other list titles, the year and month titles are literal strings, not
                // resource lookups.
                BottomSheetContent.YEARS -> {
                    CustomListBottomSheet(
                        viewModel,
                        Field.YEARS,
                        "Selecciona año de facturación",
                        invoiceUiState.itemsYears,
                        modalSheetState,
                        coroutineScope
                    )
                }
                BottomSheetContent.MONTHS -> {
                    // Same list sheet as the year picker, but for Field.MONTHS with itemsMonths.
                    CustomListBottomSheet(
                        viewModel,
                        Field.MONTHS,
                        "Selecciona mes de facturación",
                        invoiceUiState.itemsMonths,
                        modalSheetState,
                        coroutineScope
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Holds the generate-invoice flow. Its sheet has the most content types: RFC help, invoice data,
 * confirmation, and four list pickers for tax regimen, CFDI use, country and payment type.
 */
@Composable
fun LoadGenericInvoiceCustomSheet(
    viewModel: GenerateInvoiceV2ViewModel
){
    val invoiceUiState by viewModel.invoiceUiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    LaunchedEffect(key1 = invoiceUiState.isBottomSheetVisible) {
        coroutineScope.launch {
            modalSheetState.show()
        }
    }
    val uriHandler = LocalUriHandler.current
    LaunchedEffect(Unit) {
        viewModel.openLinkState.collect { event ->
            when (event) {
                is GenerateInvoiceEvent.OpenLink -> {
                    uriHandler.openUri(event.url)
                }
                else -> {}
            }
        }
    }
    if (invoiceUiState.isBottomSheetVisible){
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // As in the other loaders, the close event follows the end of hide().
                    modalSheetState.hide()
                    viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
                }
            },
            sheetState = modalSheetState,
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            containerColor = Color.White,
            dragHandle = null,
        ){
            when(invoiceUiState.bottomSheetContent){
                BottomSheetContent.RFC_CONTENT -> {
                    RfcBottomSheetScreen(
                        modalSheetState,
                        coroutineScope,
                        {
                            viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
                        },
                        {
                            viewModel.onMoreInfoRfcClicked()
                        }
                    )
                }
                // Shows the invoice data from the current state. The screen also gets the view
                // model for its own events.
                BottomSheetContent.RESULTS_DATA_CONTENT -> {
                    DataInvoiceScreen(
                        viewModel,
                        invoiceUiState.dataInvoice
                    )
                }
                // For each list picker in this loader, the Field value and items list must match.
                // For example, TAX_REGIMEN uses itemsTaxRegimen, and CFDI_USE uses itemsCfdiUse.
                BottomSheetContent.TAX_REGIMEN_CONTENT -> {
                    val title = Utilities.getString(R.string.tax_regimen_title)
                    CustomListBottomSheet(
                        viewModel,
                        Field.TAX_REGIMEN,
                        title,
                        invoiceUiState.itemsTaxRegimen,
                        modalSheetState,
                        coroutineScope
                    )
                }
                BottomSheetContent.USE_CFDI_CONTENT -> {
                    val title = Utilities.getString(R.string.cfdi_use_title)
                    CustomListBottomSheet(
                        viewModel,
                        Field.CFDI_USE,
                        title,
                        invoiceUiState.itemsCfdiUse,
                        modalSheetState,
                        coroutineScope
                    )
                }
                BottomSheetContent.COUNTRY -> {
                    val title = Utilities.getString(R.string.country_title)
                    CustomListBottomSheet(
                        viewModel,
                        Field.COUNTRY,
                        title,
                        invoiceUiState.itemsCountry,
                        modalSheetState,
                        coroutineScope
                    )
                }
                // The confirmation screen gets this sheet's state and scope, so it works with the
                // same sheet instance as the dismiss handler.
                BottomSheetContent.CONFIRM_CONTENT -> {
                    DataConfirmationScreen(
                        viewModel,
                        modalSheetState,
                        coroutineScope
                    )
                }
                BottomSheetContent.PAYMENT_TYPE_CONTENT -> {
                    // The title comes from the payment-method placeholder string resource, not a
                    // separate title resource.
                    val title = Utilities.getString(R.string.method_payment_placeholder)
                    CustomListBottomSheet(
                        viewModel,
                        Field.PAYMENT_TYPE,
                        title,
                        invoiceUiState.itemsPaymentType,
                        modalSheetState,
                        coroutineScope
                    )
                }
                else -> {}
            }
        }
    }
}
