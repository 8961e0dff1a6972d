/*
 * Shows a white, top-rounded panel that lists a DataInvoice's clients with radio buttons and lets
 * the user confirm one. DataInvoiceScreen owns the selected index and passes it to
 * RfcSelectionScreen, which draws one RfcItem per client and reports taps back through onSelect.
 * Each RfcItem reads the view model's invoice UI state to choose between a composed personal name
 * and a business name, and asks the view model to resolve the regime code. The close icon and the
 * back button both send OnCloseBottomSheet. Continue sends SetDataRfcInvoice with the client at
 * the selected index, or null when there is none.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.components.BaseButton
import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.ClientDataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.DataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

@Composable
fun DataInvoiceScreen(viewModel: GenerateInvoiceV2ViewModel, data: DataInvoice?) {
    // The selection survives recomposition and starts at 0, so the first client is preselected
    // whenever the list is non-empty.
    var selectedIndex by remember { mutableIntStateOf(0) }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.White
    ) {
        // When the list or text changes height, animateContentSize animates the panel's resize
        // instead of jumping to the new size.
        Column(
            modifier = Modifier.animateContentSize()
        ) {
            HeaderInvoiceContent(
                onClose = {
                    viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
                }
            )

            HorizontalDivider(thickness = 0.8.dp, color = colorResource(R.color.disable_gray))
            Spacer(modifier = Modifier.height(16.dp))
            // The child does not keep its own selection. Its onSelect writes selectedIndex here,
            // which recomposes the list with the new radio button marked.
            RfcSelectionScreen(
                viewModel = viewModel,
                invoice = data,
                selectedIndex = selectedIndex,
                onSelect = { selectedIndex = it}
            )
            // onContinue uses getOrNull, so an index outside the list yields null instead of
            // throwing. For example, with three clients and index 2 it sends the third client, and
            // with null or empty clients it sends null.
            ButtonsContent(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                btnTitle1 = stringResource(id = R.string.back_label),
                continueTitle = stringResource(id = R.string.continue_label),
                onBack = {
                    viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
                },
                onContinue = {
                    viewModel.onEvent(GenerateInvoiceEvent.SetDataRfcInvoice(data?.clients?.getOrNull(selectedIndex)))

                }
            )
        }
    }
}

/**
 * The title sits at the start and the close icon at the end of the same Box. onClose defaults to a
 * no-op, so the header can be used without a handler.
 */
@Composable
fun HeaderInvoiceContent(
    onClose: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = "Resultados de consulta",
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.W600)

        )
        Icon(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(onClick = onClose),
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Cerrar"
        )
    }
}

/**
 * Each button appears only when its title is non-null and non-empty. Both use weight(1f), so two
 * buttons split the width equally with a 12dp gap, and a lone button takes the whole row.
 */
@Composable
fun ButtonsContent(
    modifier: Modifier,
    btnTitle1: String?,
    continueTitle: String?,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The isNullOrEmpty check also smart-casts btnTitle1 to String, which the Text below
        // requires.
        if (!btnTitle1.isNullOrEmpty()) {
            OutlinedButton(
                onClick = onBack,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Colors.primary500),
                border = BorderStroke(1.dp, Colors.primary500)
            ) {
                Text(text = btnTitle1)
            }
        }
        if (!continueTitle.isNullOrEmpty()) {
            BaseButton(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                text = continueTitle,
                textSize = 15.sp,
                shape = MaterialTheme.shapes.extraSmall,
                onClick = onContinue
            )
        }
    }
}

/**
 * The bold title keeps its natural width. The value takes the remaining space through weight(1f),
 * so long values wrap within that column instead of pushing the title aside.
 */
@Composable
fun ItemLabel(title: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Text(text = title, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Visible
        )
    }
}

@Composable
fun RfcItem(
    viewModel: GenerateInvoiceV2ViewModel,
    item: ClientDataInvoice,
    selected: Boolean,
    onClick: () -> Unit

) {
    // Collecting the state here makes every item recompose when invoiceUiState changes, for
    // example when typePerson switches and the displayed name must change.
    val state by viewModel.invoiceUiState.collectAsState()
    // The regime is resolved on each recomposition, with a missing regime passed as an empty
    // string. The lookup may return null, which is handled by safe calls below.
    val regimen = viewModel.getRegimen(item.regime.orEmpty())
    // The Row and the RadioButton both call onClick, so tapping anywhere on the item selects it.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = Colors.primary500)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.padding(vertical = 4.dp)) {
            // Natural persons get a name built from its parts. A missing first, second or maternal
            // name becomes empty and leaves a double space. Any other person type uses businessName,
            // and a null result falls back to an empty string.
            val name = when(state.typePerson == TypePerson.FISICA ) {
                true -> "${item.firstName.orEmpty()} ${item.secondName.orEmpty()} ${item.paternalName} ${item.maternalName.orEmpty()}"
                false -> item.businessName
            } ?: ""

            Text(
                text = name,
                color = Colors.carbon500,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.W600)
            )
            ItemLabel(stringResource(R.string.cp_invoice_placeholder), item.postalCode.toString())
            ItemLabel(stringResource(R.string.rfc_invoice_placeholder), item.rfc.toString())
            // The email is shown in lowercase, and a null email becomes an empty value rather than
            // text.
            ItemLabel(stringResource(R.string.email), item.email?.lowercase().orEmpty())
            // Because of the safe calls, a null regimen still renders, and the string template
            // writes the text null for each missing part.
            ItemLabel(stringResource(R.string.regimen), "${regimen?.code} - ${regimen?.description}")
        }
    }
}

/**
 * The Column and the LazyColumn are both fixed at 400dp, so the panel keeps that height even with
 * few clients and scrolls when items overflow it.
 */
@Composable
fun RfcSelectionScreen(
    viewModel: GenerateInvoiceV2ViewModel,
    invoice: DataInvoice?,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    Column(modifier = Modifier
        .height(400.dp)
        .padding(horizontal = 16.dp, vertical = 0.dp)) {
        LazyColumn(modifier = Modifier
            .height(400.dp)
            .padding(vertical = 8.dp)) {
            // A null invoice or null clients falls back to an empty list, which draws no rows. The
            // index is what onSelect reports and what is compared with selectedIndex, so exactly
            // one row is marked when the index is in range.
            itemsIndexed(invoice?.clients ?: arrayListOf()) { index, item ->
                RfcItem(
                    viewModel = viewModel,
                    item = item,
                    selected = index == selectedIndex,
                    onClick = {
                        onSelect(index)
                    }
                )
                // The spacer follows every item, the last included, so there is also an 8dp gap
                // after the final row.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
