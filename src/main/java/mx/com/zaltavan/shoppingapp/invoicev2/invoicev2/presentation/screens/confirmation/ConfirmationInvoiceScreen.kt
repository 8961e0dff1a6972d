/*
 * Renders the confirmation page shown when an invoice flow ends, reading one UI state flow from
 * ConfirmationInvoiceViewModel. ConfirmationInvoiceScreenUi collects that state and picks the
 * heading from whether dataInfoInvoice is set. It then picks one summary card, plus the primary
 * button's label and callback, from whichever of dataInvoice, dataConsultInvoice or
 * dataInfoInvoice is non-null, checked in that order. Each summary card collects the same flow
 * itself and formats its fields as plain lines of text. Navigation is left to the caller: both
 * buttons only pass a ConfirmationInvoiceCallbacks value to onGoToConfirmationInvoice.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.confirmation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.components.BaseButton
import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.constants.ConfirmationInvoiceCallbacks
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConfirmationInvoiceViewModel

/**
 * Entry point that passes both arguments unchanged to ConfirmationInvoiceScreenUi.
 */
@Composable
fun ConfirmationInvoiceScreen(
    viewModel: ConfirmationInvoiceViewModel,
    onGoToConfirmationInvoice: (ConfirmationInvoiceCallbacks) -> Unit
) {
    ConfirmationInvoiceScreenUi(
        viewModel,
        onGoToConfirmationInvoice
    )
}

/**
 * Lays out a vertically scrollable column with two parts: first a white rounded panel holding the
 * image, heading and summary card, then a padded column with the two action buttons.
 */
@Composable
fun ConfirmationInvoiceScreenUi(
    viewModel: ConfirmationInvoiceViewModel,
    onGoToConfirmationInvoice: (ConfirmationInvoiceCallbacks) -> Unit
) {

    // collectAsState subscribes to the flow and recomposes this function on each new state, so
    // every branch below reads the latest emission through state.value.
    val state = viewModel.invoiceUiState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2)).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier.padding(16.dp).clip(RoundedCornerShape(8.dp)).fillMaxWidth()
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ImageConfirmation()
                // The heading depends only on dataInfoInvoice, while the card choice below gives
                // dataInvoice and dataConsultInvoice priority. If dataInfoInvoice and dataInvoice
                // are both set, the "updated information" heading appears above the ticket card.
                if (state.value.dataInfoInvoice != null) {
                    TitleSection("Información actualizada")
                    SubtitleSection(
                        "Tu información ha sido actualizada correctamente."
                    )
                } else {
                    TitleSection("Confirmación de factura")
                    SubtitleSection(
                        "Tu factura está en proceso de envío."
                    )
                    SubtitleSection(
                        "La recibirás en el correo electrónico que proporcionaste de 3 a 5 días."
                    )
                }

                // At most one card is shown: the first non-null of dataInvoice, dataConsultInvoice
                // and dataInfoInvoice, in that order. When all three are null, no card is drawn.
                if (state.value.dataInvoice != null) {
                    TicketCard(viewModel)
                } else if (state.value.dataConsultInvoice != null) {
                    TicketCardConsult(viewModel)
                } else if (state.value.dataInfoInvoice != null) {
                    TicketInfoCard(viewModel)
                }
            }
        }


        // Follows the same precedence as the card choice, so the label matches the card on screen.
        // When all three are null, the label is an empty string.
        val titlePrimaryButton =
            if (state.value.dataInvoice != null) {
                stringResource(R.string.generate_another_invoice)
            } else if (state.value.dataConsultInvoice != null) {
                stringResource(R.string.consult_another_invoice)
            } else if (state.value.dataInfoInvoice != null) {
                "Regresar a Facturación"
            } else {
                ""
            }

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembered so the flag keeps its value across recompositions. It is handed to
            // BaseButton as a MutableState and starts enabled.
            val isEnabled = remember { mutableStateOf(true) }
            // The onClick lambda reads state.value when tapped, not when composed, so the callback
            // reflects the state at that moment. dataInvoice sends NEW_INVOICE and
            // dataConsultInvoice sends NEW_CONSULT. Everything else sends FINISHED_DATA, which
            // covers both dataInfoInvoice and the case where all three are null.
            BaseButton(
                modifier = Modifier.height(48.dp).fillMaxWidth(),
                iconRight = null,
                iconLeft = null,
                text = titlePrimaryButton,
                enabledState = isEnabled,
                onClick = {
                    onGoToConfirmationInvoice(
                        if (state.value.dataInvoice != null) {
                            ConfirmationInvoiceCallbacks.NEW_INVOICE
                        } else if (state.value.dataConsultInvoice != null) {
                            ConfirmationInvoiceCallbacks.NEW_CONSULT
                        } else {
                            ConfirmationInvoiceCallbacks.FINISHED_DATA
                        }
                    )
                },
                shape = MaterialTheme.shapes.extraSmall
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Shown in every state, and always sends the same fixed callback value whatever the
            // state holds.
            OutlinedButton(
                onClick = { onGoToConfirmationInvoice(ConfirmationInvoiceCallbacks.GO_TO_LIVERPOOL) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.5.dp, Colors.primary500)
            ) {
                Text(
                    text = "Regresar a Almacenes Ejemplo\n",
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Decorative header image. Tint Color.Unspecified keeps the drawable's own colours instead of
 * applying the icon content colour.
 */
@Composable
fun ImageConfirmation() {
    Icon(
        painter = painterResource(R.drawable.ic_confirmation_invoice),
        contentDescription = "Home Icon",
        modifier = Modifier.padding(vertical = 16.dp).width(147.dp).height(129.dp),
        tint = Color.Unspecified
    )
}

/**
 * Centred body text. The horizontal padding keeps long sentences off the panel edges, and the
 * vertical padding separates stacked subtitles.
 */
@Composable
fun SubtitleSection(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = Colors.carbon500,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}

/**
 * Summary of a generated invoice, built from dataInvoice in three sections: ticket data, tax data
 * and personal data. It collects the flow itself, so it recomposes on new state without the parent
 * passing values down.
 */
@Composable
fun TicketCard(viewModel: ConfirmationInvoiceViewModel) {
    val state = viewModel.invoiceUiState.collectAsState()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(1.dp, Colors.carbon50, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Datos del ticket", fontWeight = FontWeight.Bold)
            // The Elvis fallback renders an empty line when either dataInvoice or the field is
            // null.
            Text(text = state.value.dataInvoice?.invoiceCode ?: "")
            Text(text = state.value.dataInvoice?.amount ?: "")

            Spacer(modifier = Modifier.height(12.dp))

            Text(text = "Datos fiscales", fontWeight = FontWeight.Bold)
            Text(text = "${state.value.dataInvoice?.rfc1} ${state.value.dataInvoice?.rfc2} ${state.value.dataInvoice?.rfc3}")
            Text("Persona ${state.value.dataInvoice?.personType}")
            Text("${state.value.dataInvoice?.regFiscal} - ${state.value.dataInvoice?.regFiscalDescription}")
            Text("${state.value.dataInvoice?.cfdi} - ${state.value.dataInvoice?.cfdiDescription}")

            Spacer(modifier = Modifier.height(12.dp))

            Text("Datos personales", fontWeight = FontWeight.Bold)
            // Shows companyName only when both name and pathernalLastName are null or empty.
            // Otherwise it joins the three name parts with spaces. For example, name null and
            // pathernalLastName "" gives companyName, while name "Ana" with an empty paternal last
            // name takes the joined branch.
            val fullName =
                if (state.value.dataInvoice?.name.isNullOrEmpty() && state.value.dataInvoice?.pathernalLastName.isNullOrEmpty()) {
                    state.value.dataInvoice?.companyName
                } else {
                    "${state.value.dataInvoice?.name} ${state.value.dataInvoice?.pathernalLastName} ${state.value.dataInvoice?.mathernalLastName}"
                }
            // companyName can itself be null, so the line falls back to an empty string.
            Text(fullName ?: "")
            // The postal code line appears only when both country and countryDescription are null
            // or empty. Otherwise the country is shown, and "N/A" replaces it only when country is
            // null, for example when country is null but countryDescription is set.
            if (state.value.dataInvoice?.country.isNullOrEmpty() && state.value.dataInvoice?.countryDescription.isNullOrEmpty()) {
                Text("C.P. ${state.value.dataInvoice?.postalCode}")
            } else {
                Text("${state.value.dataInvoice?.country ?: "N/A"}")
            }
            Text("${state.value.dataInvoice?.email}")
        }
    }
}

/**
 * Summary for the consult flow, built from dataConsultInvoice: billing period, invoice data, and
 * the address the invoice will be resent to.
 */
@Composable
fun TicketCardConsult(viewModel: ConfirmationInvoiceViewModel) {
    val state = viewModel.invoiceUiState.collectAsState()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(1.dp, Colors.carbon50, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {

            Text(text = "Periodo de facturación", fontWeight = FontWeight.Bold)
            Text(text = state.value.dataConsultInvoice?.year ?: "")
            Text(text = state.value.dataConsultInvoice?.month ?: "")

            Spacer(modifier = Modifier.height(12.dp))

            Text(text = "Datos de la factura", fontWeight = FontWeight.Bold)
            Text(text = "${state.value.dataConsultInvoice?.rfc}")
            // Exact string comparison: only that one personType value hides the type and email
            // rows. A null personType or any other value shows them.
            if (state.value.dataConsultInvoice?.personType != "Acreditar propiedad") {
                Text("${state.value.dataConsultInvoice?.personType}")
                Text("${state.value.dataConsultInvoice?.email}")
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text("Correo electrónico donde se reenviará la factura", fontWeight = FontWeight.Bold)
            Text("${state.value.dataConsultInvoice?.sendEmail}")
        }
    }
}

/**
 * Summary after updating information, built from dataInfoInvoice. It has the same tax and personal
 * sections as TicketCard but no person type or CFDI lines, and it shows the postal code
 * unconditionally.
 */
@Composable
fun TicketInfoCard(viewModel: ConfirmationInvoiceViewModel) {
    val state = viewModel.invoiceUiState.collectAsState()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(1.dp, Colors.carbon50, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "Datos fiscales", fontWeight = FontWeight.Bold)
            Text(text = "${state.value.dataInfoInvoice?.rfc1} ${state.value.dataInfoInvoice?.rfc2} ${state.value.dataInfoInvoice?.rfc3}")
            Text("${state.value.dataInfoInvoice?.regFiscal} - ${state.value.dataInfoInvoice?.regFiscalDescription}")

            Spacer(modifier = Modifier.height(12.dp))

            Text("Datos personales", fontWeight = FontWeight.Bold)
            // Same name rule as in TicketCard: companyName is used only when both name and
            // pathernalLastName are null or empty.
            val fullName =
                if (state.value.dataInfoInvoice?.name.isNullOrEmpty() && state.value.dataInfoInvoice?.pathernalLastName.isNullOrEmpty()) {
                    state.value.dataInfoInvoice?.companyName
                } else {
                    "${state.value.dataInfoInvoice?.name} ${state.value.dataInfoInvoice?.pathernalLastName} ${state.value.dataInfoInvoice?.mathernalLastName}"
                }
            Text(fullName ?: "")
            Text("C.P. ${state.value.dataInfoInvoice?.postalCode}")
            Text("${state.value.dataInfoInvoice?.email}")
        }
    }
}

/**
 * Heading text in the primary colour. It sets no textAlign, so its position comes from the parent
 * column's CenterHorizontally alignment.
 */
@Composable
fun TitleSection(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = Colors.primary500,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal
    )
}
