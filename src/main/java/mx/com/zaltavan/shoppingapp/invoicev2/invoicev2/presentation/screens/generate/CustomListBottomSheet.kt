/*
 * Shows a bottom sheet that lists catalog options and passes the tapped option to one of three
 * invoice view models. CustomListBottomSheet checks the runtime type of the view model and picks a
 * screen-specific wrapper. Each wrapper renders the shared CustomListContent and supplies its
 * select and close callbacks. Both callbacks launch a coroutine on the caller's scope that first
 * hides the sheet and then sends an event to the view model. The Field argument decides which
 * event a selection produces, and unhandled fields only hide the sheet.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.DataInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.DataInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CatalogOption
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.Field

@Composable
fun <T> CustomListBottomSheet(
    viewModel: T,
    content: Field,
    title:  String,
    items: List<CatalogOption>,
    sheetState: SheetState,
    scope: CoroutineScope
) {
    // T has no upper bound, so the dispatch happens at runtime through smart casts. The when has
    // no else branch, so a view model of any other type renders nothing at all.
    when (viewModel) {
        is GenerateInvoiceV2ViewModel -> {
            GenericCustomListBottomSheet(viewModel, content, title = title, items = items, sheetState = sheetState, scope = scope)
        }
        is ConsultInvoiceV2ViewModel -> {
            ConsultCustomListBottomSheet(viewModel, content, title = title, items = items, sheetState = sheetState, scope = scope)
        }
        is DataInvoiceV2ViewModel -> {
            DataCustomListBottomSheet(viewModel, content, title = title, items = items, sheetState = sheetState, scope = scope)
        }
    }
}

/**
 * Shared layout for every wrapper: a header with the title and a close icon, a divider, then a
 * scrolling list of options. oneText chooses whether each row shows the description alone or the
 * code and the description together.
 */
@Composable
private fun CustomListContent(
    title: String,
    items: List<CatalogOption>,
    oneText: Boolean = false,
    onItemSelected: (CatalogOption) -> Unit,
    onClose: () -> Unit
) {
    // Caps the sheet at 60% of the screen height in dp. On an 800dp-tall screen it grows to at
    // most 480dp, and longer lists scroll inside the LazyColumn.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight * 0.60f),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.White
    ) {
        // animateContentSize animates the column's height when its measured content changes size,
        // such as when the item count changes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and the close icon share one Box. They are aligned to the start and end
            // edges rather than laid out in a row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = Colors.carbon500,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                // The close icon calls onClose. The wrappers use that callback to hide the sheet
                // and then send their close event.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Cerrar",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable { onClose() }
                )
            }
            HorizontalDivider(
                thickness = 0.8f.dp,
                color = colorResource(R.color.disable_gray)
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(bottom = 24.dp)
            ) {
                // The index is used only to decide whether a divider follows the row.
                itemsIndexed(items) { index, option ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemSelected(option) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // With oneText false, a row for code "X1" and description "Item" reads "X1
                        // - Item". With oneText true, it reads just "Item".
                        Text(
                            text = if(oneText) option.description else option.code +" - "+option.description,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    // Dividers go only between rows. With 3 items lastIndex is 2, so dividers
                    // follow indexes 0 and 1. An empty list draws no rows and no dividers.
                    if (index < items.lastIndex) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = colorResource(R.color.disable_gray)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DataCustomListBottomSheet(
    viewModel: DataInvoiceV2ViewModel,
    content: Field,
    title:  String,
    items: List<CatalogOption>,
    sheetState: SheetState,
    scope: CoroutineScope
) {
    // Leaves oneText at its default of false, so rows show both code and description.
    CustomListContent(
        title = title,
        items = items,
        onItemSelected = { option ->
            scope.launch {
                // hide() suspends until the sheet has finished hiding, so the view model gets the
                // event only afterwards. If the coroutine is cancelled while hiding, the lines
                // after it do not run.
                sheetState.hide()
                // Only TAX_REGIMEN produces an event here. For any other field the sheet hides and
                // the chosen option is dropped.
                when (content) {
                    Field.TAX_REGIMEN -> viewModel.onEvent(
                        DataInvoiceEvent.OnTaxRegimenChanged(option.code, option.description)
                    )
                    else -> {}
                }
            }
        },
        onClose = {
            scope.launch {
                sheetState.hide()
                // Sent after hide() returns, so the view model learns of the close only once the
                // sheet is already hidden.
                viewModel.onEvent(DataInvoiceEvent.OnCloseBottomSheet)
            }
        }
    )
}

@Composable
fun ConsultCustomListBottomSheet(
    viewModel: ConsultInvoiceV2ViewModel,
    content: Field,
    title:  String,
    items: List<CatalogOption>,
    sheetState: SheetState,
    scope: CoroutineScope
) {
    // Passes oneText = true, so rows show only option descriptions.
    CustomListContent(
        title = title,
        items = items,
        oneText = true,
        onItemSelected = { option ->
            scope.launch {
                sheetState.hide()
                // Years and months are the two fields handled here. Each event carries both the
                // option's code and its description, so the view model receives the value and its
                // display text together.
                when (content) {
                    Field.YEARS -> viewModel.onEvent(
                        ConsultInvoiceEvent.OnYearChanged(option.code, option.description)
                    )
                    Field.MONTHS -> viewModel.onEvent(
                        ConsultInvoiceEvent.OnMonthChanged(option.code, option.description)
                    )
                    else -> {}
                }
            }
        },
        onClose = {
            scope.launch {
                sheetState.hide()
                viewModel.onEvent(ConsultInvoiceEvent.OnCloseBottomSheet)
            }
        }
    )
}

@Composable
fun GenericCustomListBottomSheet(
    viewModel: GenerateInvoiceV2ViewModel,
    content: Field,
    title:  String,
    items: List<CatalogOption>,
    sheetState: SheetState,
    scope: CoroutineScope
) {
    // Uses the default oneText, so rows show "code - description" for every catalog.
    CustomListContent(
        title = title,
        items = items,
        onItemSelected = { option ->
            scope.launch {
                sheetState.hide()
                // Four fields map to their own events here, with the same code-and-description
                // arguments. Any other Field value hides the sheet and sends nothing.
                when (content) {
                    Field.CFDI_USE -> viewModel.onEvent(
                        GenerateInvoiceEvent.OnCfdiUseChanged(option.code, option.description)
                    )
                    Field.PAYMENT_TYPE -> viewModel.onEvent(
                        GenerateInvoiceEvent.OnPaymentTypeChanged(option.code, option.description)
                    )
                    Field.COUNTRY -> viewModel.onEvent(
                        GenerateInvoiceEvent.OnCountryChanged(option.code, option.description)
                    )
                    Field.TAX_REGIMEN -> viewModel.onEvent(
                        GenerateInvoiceEvent.OnTaxRegimenChanged(option.code, option.description)
                    )
                    else -> {}
                }
            }
        },
        onClose = {
            scope.launch {
                sheetState.hide()
                // Same order as the other wrappers: the sheet hides first, and only then is the
                // close event sent.
                viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
            }
        }
    )
}
