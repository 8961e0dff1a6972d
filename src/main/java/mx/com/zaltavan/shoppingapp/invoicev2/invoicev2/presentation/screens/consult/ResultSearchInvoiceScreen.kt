/*
 * Renders the content of a bottom sheet that lists invoice search results as checkable rows and
 * sends the checked ones. ResultSearchInvoiceScreen stacks a header, the scrollable list from
 * InvoiceSelectionScreen and a pair of buttons, and every user action is turned into a
 * ConsultInvoiceEvent passed to the ConsultInvoiceV2ViewModel. The row-selection index lives in
 * the outer screen and flows down as a value plus an onSelect callback. Each RfcItem keeps its own
 * checkbox state and reports toggles to the ViewModel by folio.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors
import com.mitedor.apigeeshoppings.dto.getInvoice.InfoSearchInvoiceDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.ButtonsContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.HeaderInvoiceContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.ItemLabel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel

@Composable
fun ResultSearchInvoiceScreen(viewModel: ConsultInvoiceV2ViewModel, data: InfoSearchInvoiceDto?) {
    // Uses plain remember, so the index resets to 0 when this composable leaves the composition or
    // the activity is recreated; starting at 0 means the first row counts as selected before any
    // tap.
    val selectedIndex = remember { mutableIntStateOf(0) }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.White, tonalElevation = 0.dp, shadowElevation = 0.dp
    ) {
        // animateContentSize animates the sheet's height as the list grows or shrinks.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's callback and the first button lambda below send the same close event.
            HeaderInvoiceContent { viewModel.onEvent(ConsultInvoiceEvent.OnCloseBottomSheet) }
            HorizontalDivider(
                thickness = 0.8.dp,
                color = colorResource(id = R.color.disable_gray))
            Spacer(modifier = Modifier.height(16.dp))
            // The selection index is hoisted here, so each row tap updates this screen's state and
            // recomposes the list with the new value.
            InvoiceSelectionScreen(
                viewModel = viewModel,
                dto = data,
                selectedIndex = selectedIndex.value,
                onSelect = { selectedIndex.value = it }
            )
            // Arguments are positional: a modifier, a null, the send label, then two lambdas.
            ButtonsContent(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                null,
                stringResource(R.string.send_label),
                {
                    // This first lambda closes the sheet without sending.
                    viewModel.onEvent(ConsultInvoiceEvent.OnCloseBottomSheet)
                },
                {
                    // This second lambda sends SendInvoicesSelected with no payload.
                    viewModel.onEvent(ConsultInvoiceEvent.SendInvoicesSelected)
                }
            )
        }
    }
}

@Composable
fun InvoiceSelectionScreen(
   viewModel: ConsultInvoiceV2ViewModel,
    dto: InfoSearchInvoiceDto?,
    selectedIndex: Int,
   onSelect: (Int) -> Unit,
    ) {
    // A LazyColumn needs a bounded height inside a Column, so both are at most 400dp; longer lists
    // scroll inside that area, shorter ones leave "Enviar" right under them (a fixed 400dp pushed it
    // below a small screen's sheet, out of a finger's reach).
    Column(modifier = Modifier.heightIn(max = 400.dp).padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        LazyColumn(modifier = Modifier.heightIn(max = 400.dp).padding(vertical = 8.dp)) {
            // A null dto, content or data gives an empty list, so only the header and buttons
            // show.
            val listData = dto?.content?.data ?: arrayListOf()
            // Items have no key, so rows are identified by position in the list.
            itemsIndexed(listData) { index, rfcItem ->
                RfcItem(
                    viewModel = viewModel,
                    item = rfcItem,
                    selected = index == selectedIndex,
                    onClick = {
                        onSelect(index)
                    }
                )
                // The spacer sits inside each item, so the last row also gets 8dp below it.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}


@Composable
fun RfcItem(viewModel: ConsultInvoiceV2ViewModel, item: InfoSearchInvoiceDto.InfoSearchInvoiceData.InfoSearchInvoiceItem, selected: Boolean, onClick: () -> Unit) {
    // Checked state is per row and survives recreation through rememberSaveable; it starts
    // unchecked and is never read from the dto.
    val isChecked = rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = {
                item.folio?.let { folio ->
                    isChecked.value = it
                    // Runs only when the item has a folio; with a null folio the box stays as it
                    // is and no event is sent. The event carries only the folio, not the new
                    // checked value, so checking and unchecking emit the same event.
                    viewModel.onEvent(ConsultInvoiceEvent.CheckDataInvoice(folio = folio))
                }
            },
            colors = CheckboxDefaults.colors(checkedColor = Colors.primary500)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemLabel("Fecha", item.formatFecha)
            // Serie and folio are joined with nulls as empty text: serie "A" and folio "123" give
            // "A123", and both null give an empty label.
            ItemLabel("Factura", "${item.serie ?: ""}${item.folio ?: ""}")
            ItemLabel("Monto", item.formatImporte)
        }
    }
}
