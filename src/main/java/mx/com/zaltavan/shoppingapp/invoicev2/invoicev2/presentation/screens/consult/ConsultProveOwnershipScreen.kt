/*
 * Builds the invoice-consultation panel from four stacked sections: an info banner, a
 * billing-period picker, the invoice content section and a resend-email field. Each section that
 * takes the ConsultInvoiceV2ViewModel collects its invoiceUiState on its own, so it recomposes
 * when that flow emits. Every user action is sent back as a ConsultInvoiceEvent through onEvent.
 * The composables only read state and raise events; any change to what they show has to come from
 * a new invoiceUiState value.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography
import com.zaltavan.uicompose.feature.invoice.presentation.screen.CustomBasicTextField

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.SheetSelectionField
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel

@Composable
fun ConsultProveOwnershipScreen(
    consultInvoiceV2ViewModel: ConsultInvoiceV2ViewModel
) {

    // The modifier order matters: clip comes before background so the white fill gets the 8dp
    // rounded corners, and padding comes after background so the 16dp inset sits inside the white
    // area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {

        InfoConsultInvoice()

        PeriodInvoice(consultInvoiceV2ViewModel)

        InfoInvoiceContent(consultInvoiceV2ViewModel)

        SendEmailInvoice(consultInvoiceV2ViewModel)

    }

}


@Composable
fun SendEmailInvoice(
    consultInvoiceV2ViewModel: ConsultInvoiceV2ViewModel
) {
    // collectAsState subscribes while this composable is in composition, and reading state.value
    // below makes this section recompose on each new emission.
    val state = consultInvoiceV2ViewModel.invoiceUiState.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
    ) {

        Spacer(Modifier.height(10.dp))
        Text(
            text = "Correo electrónico donde se reenviará la factura",
            style = Typography.typography.bodyMedium,
            modifier = Modifier.padding(horizontal = 8.dp)
        )

        Spacer(Modifier.height(10.dp))

        val emailSend = state.value.emailSend

        // The field is state-driven: it shows emailSend from the state and forwards each edit as
        // OnEmailSendChanged. Typed text only stays visible if the ViewModel writes it back into
        // emailSend.
        CustomBasicTextField(modifier = Modifier.fillMaxWidth(),
            valueText = emailSend,
            onValueChange = {
                consultInvoiceV2ViewModel.onEvent(
                    ConsultInvoiceEvent.OnEmailSendChanged(it)
                )
            },
            placeholderText = stringResource(R.string.email_invoice_placeholder),
            isEnabled = true,
            textSize = 14.sp,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Done,
            )
        )

        Spacer(Modifier.height(10.dp))
    }
}

/**
 * Takes no parameters and reads only resources, so it can be rendered as a preview without a
 * ViewModel.
 */
@Preview(showBackground = true)
@Composable
fun InfoConsultInvoice() {


    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.semanticInfo50)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 15.dp)
        ) {

            // contentDescription is null, so accessibility services skip the icon and read only
            // the two texts next to it.
            Icon(
                painter = painterResource(R.drawable.info),
                contentDescription = null,
                tint = Colors.semanticInfo700,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(20.dp)
                    .height(20.dp)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = 10.dp)
            ) {

                Text(
                    text = stringResource(R.string.info_title_search_invoice),
                    color = Colors.semanticInfo700,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(end = 8.dp)
                )

                Spacer(Modifier.height(5.dp))

                Text(
                    text = stringResource(R.string.info_desc_search_invoice),
                    color = Colors.semanticInfo700,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(end = 8.dp)
                )

            }
        }
    }

}


@Composable
fun PeriodInvoice(
    consultInvoiceV2ViewModel: ConsultInvoiceV2ViewModel
) {
    val state = consultInvoiceV2ViewModel.invoiceUiState.collectAsState()


    // Año
    val selectedYearName = remember { mutableStateOf("") }
    // Keying on both id and name restarts the effect whenever either one changes. The displayed
    // name is then recomputed from the latest state.
    LaunchedEffect(
        key1 = state.value.selectedYear?.id,
        key2 = state.value.selectedYear?.name
    ) {
        val idYear = "${state.value.selectedYear?.id}"
        // The elvis fallback turns a missing year or missing name into "". The condition below
        // then yields "", so the picker shows an empty value instead of a stale name.
        val nameYear = "${state.value.selectedYear?.name ?: ""}"
        // This local copy is written from an effect, which runs after composition. On the first
        // frame, or right after a new selection, it holds the previous value for one frame.
        selectedYearName.value = if (idYear.isNotEmpty() && nameYear.isNotEmpty()) nameYear else ""
    }


    // Mes
    val selectedMonthName = remember { mutableStateOf("") }
    // Follows the same pattern as the year effect, but for selectedMonth. The month label is
    // refreshed independently of the year label.
    LaunchedEffect(
        key1 = state.value.selectedMonth?.id,
        key2 = state.value.selectedMonth?.name
    ) {
        val idMonth = "${state.value.selectedMonth?.id}"
        val nameMonth = "${state.value.selectedMonth?.name ?: ""}"
        selectedMonthName.value = if (idMonth.isNotEmpty() && nameMonth.isNotEmpty()) nameMonth else ""
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
    ) {

        Text(
            text = "Periodo de facturación",
            style = Typography.typography.bodyMedium,
            modifier = Modifier.padding(horizontal = 8.dp)
        )

        Spacer(Modifier.height(10.dp))


        // Tapping only raises LoadYearUse. Whatever list or sheet that opens is handled by the
        // ViewModel, and the chosen year comes back through selectedYear in the state.
        SheetSelectionField(
            label = "Año",
            value = selectedYearName.value,
            isEnabled = true,
            onClick = {
                consultInvoiceV2ViewModel.onEvent(
                    ConsultInvoiceEvent.LoadYearUse
                )
            }
        )

        Spacer(Modifier.height(10.dp))

        // The month picker is enabled only after the year label is non-empty, so the user must
        // pick a year before a month. For example, with no selected year the label is "" and this
        // field stays disabled.
        SheetSelectionField(
            label = "Mes",
            value = selectedMonthName.value,
            isEnabled = selectedYearName.value.isNotEmpty(),
            onClick = {
                consultInvoiceV2ViewModel.onEvent(
                    ConsultInvoiceEvent.LoadMonthUse
                )
            }
        )

    }
}
