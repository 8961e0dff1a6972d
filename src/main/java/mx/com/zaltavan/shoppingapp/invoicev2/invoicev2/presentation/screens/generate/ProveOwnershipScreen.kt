/*
 * Builds the invoice form for proving ownership of a purchase as three sections stacked in one
 * rounded white card: ticket data, tax data and personal data. Each section reads the shared
 * GenerateInvoiceV2ViewModel through its invoiceUiState flow and sends input back as
 * GenerateInvoiceEvent values through onEvent, so the fields show view model state rather than
 * local text. The tax section shows fixed, disabled values and adds payment fields when the state
 * marks the purchase as marketplace. The personal section holds the editable name, postal code and
 * email fields. The ticket section's callback goes out to the host through eventsHome instead of
 * the view model.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.components.CustomBasicTextField
import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal

/**
 * Hosts the three sections. The caller's modifier comes before the clip, background and 16 dp
 * padding, so any size or outer spacing it sets sits outside the rounded white card.
 */
@Composable
fun ProveOwnershipScreen(
    modifier: Modifier,
    eventsHome: (InvoiceHomeViewState) -> Unit,
    invoiceGenerateViewModel: GenerateInvoiceV2ViewModel,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trailing lambda reports a BottomSheetState built with true and
        // TypeModal.CODE_INVOICE to the host through eventsHome. It does not send an event to the
        // view model.
        TicketDataContent(isGeneric = true, viewModel = invoiceGenerateViewModel) {
            eventsHome(InvoiceHomeViewState.BottomSheetState(true, TypeModal.CODE_INVOICE))
        }

        // Both sections take the same view model instance, so they read one shared state. They are
        // drawn in this order, tax data above personal data.
        TaxDataOwnershipContent(viewModel = invoiceGenerateViewModel)
        PersonalDataOwnershipContent(viewModel = invoiceGenerateViewModel)
    }
}

/**
 * Renders five text fields bound to names, firstLastName, secondLastName, postalCode and email in
 * the view model state. All five are enabled or disabled together by dataEnabled, and each edit is
 * sent as its own event instead of being kept in local state.
 */
@Composable
fun PersonalDataOwnershipContent(viewModel: GenerateInvoiceV2ViewModel) {
    // collectAsState makes this composable recompose when invoiceUiState emits. The text each
    // field shows is read from that state, so an edit appears once the view model has put it into
    // the state.
    val state = viewModel.invoiceUiState.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleSection(3, stringResource(R.string.personal_data_text))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // Input is uppercased before it is sent, so "ana" is sent as "ANA". The Characters
            // capitalization is only a keyboard hint and does not change pasted text, which is why
            // the explicit uppercase call matters.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.value.names,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnNamesChanged(it.toString().uppercase())) },
                placeholderText = stringResource(id = R.string.name_invoice_placeholder),
                isRequired = true,
                isEnabled = state.value.dataEnabled,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next
                ),
            )

            Spacer(modifier = Modifier.height(10.dp))
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.value.firstLastName,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnFirstLastNameChanged(it.toString().uppercase())) },
                placeholderText = stringResource(id = R.string.first_last_name_invoice_placeholder),
                isRequired = true,
                isEnabled = state.value.dataEnabled,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next
                ),
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Second last name is the one personal field with isRequired set to false. It is still
            // uppercased like the two other name fields.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.value.secondLastName,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnSecondLastChanged(it.toString().uppercase())) },
                placeholderText = stringResource(id = R.string.second_last_name_invoice_placeholder),
                isRequired = false,
                isEnabled = state.value.dataEnabled,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next
                ),
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Postal code is forwarded without uppercasing. The Number keyboard type is a hint to
            // the soft keyboard, and this code does no digit filtering of its own.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.value.postalCode,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnPostalCodeChanged(it.toString())) },
                placeholderText = stringResource(id = R.string.cp_invoice_placeholder),
                isRequired = true,
                isEnabled = state.value.dataEnabled,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Email is forwarded as typed, with no uppercasing, so its letter case is kept.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.value.email,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnEmailChanged(it)) },
                placeholderText = stringResource(id = R.string.email_invoice_placeholder),
                isRequired = true,
                isEnabled = state.value.dataEnabled,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next),
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Shows tax fields whose RFC, person type, tax regime and CFDI use are hard-coded and disabled,
 * plus two payment fields that appear when isMarketplace is true. Two remembered local values
 * mirror view model data through LaunchedEffect, and the text and visibility below read those
 * copies.
 */
@Composable
fun TaxDataOwnershipContent(viewModel: GenerateInvoiceV2ViewModel) {
    val state = viewModel.invoiceUiState.collectAsState()
    // Holds the formatted payment label. remember keeps it across recompositions, and it stays
    // empty until the effect below fills it.
    var selectedPaymentType by remember {
        mutableStateOf("")
    }

    // Shows the selected payment type as "id - name", or nothing when either part is empty
    LaunchedEffect(key1 = state.value.selectedPaymentType?.id, key2 = state.value.selectedPaymentType?.name){
        // When selectedPaymentType is null, the safe call yields null and toString turns it into
        // the text "null", which is not empty. The name then falls back to "", so the label still
        // ends up empty. With id 3 and name "CARD" the label becomes "3 - CARD".
        val paymentId = state.value.selectedPaymentType?.id.toString()
        val paymentName = state.value.selectedPaymentType?.name ?: ""
        selectedPaymentType = if(paymentId.isNotEmpty() && paymentName.isNotEmpty())
            "$paymentId - $paymentName"
        else
            ""
    }

    // Local copy of isMarketplace. It starts false and is set by the effect after the first
    // composition, so even when the flag is already true the marketplace fields show up on a later
    // recomposition.
    var isMkpEnabled by remember {
        mutableStateOf(false)
    }
    // Keyed on isMarketplace, so the copy follows each change of that flag. A switch back to false
    // hides the payment fields again.
    LaunchedEffect(state.value.isMarketplace) {
        isMkpEnabled = state.value.isMarketplace
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleSection(2, stringResource(R.string.tax_data_text))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed RFC text shown disabled. Its onValueChange is empty, so this field sends
                // nothing to the view model.
                CustomBasicTextField(
                    modifier = Modifier.weight(1f),
                    valueText = "XEXX - 010101 - 000",
                    onValueChange = {  },
                    placeholderText = stringResource(id = R.string.rfc_invoice_placeholder),
                    isRequired = true,
                    isEnabled = false,
                    textSize = 14.sp,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
                )
                // Tapping the help icon opens the RFC bottom sheet through the view model with
                // BottomSheetContent.RFC_CONTENT. This differs from the ticket callback, which
                // goes through eventsHome.
                Icon(
                    painter = painterResource(id = R.drawable.ic_help_border),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .width(30.dp)
                        .height(30.dp)
                        .clickable { viewModel.onEvent(GenerateInvoiceEvent.OnOpenBottomSheet(BottomSheetContent.RFC_CONTENT)) },
                    tint = Colors.carbon300
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = buildAnnotatedString {
                        // Built as an annotated string so that only the asterisk after "Persona: "
                        // is drawn in red.
                        append("Persona: ")
                        withStyle(style = SpanStyle(color = Color.Red)) {
                            append("*")
                        }
                    },
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
                Row(
                    modifier = Modifier.padding(end = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed as selected and disabled, with an empty click handler, so "Física" is
                    // the one person type this screen offers.
                    RadioButton(
                        selected = true,
                        onClick = { },
                        enabled = false,
                        colors = RadioButtonDefaults.colors(selectedColor = Colors.primary500, unselectedColor = Colors.primary75)
                    )
                    Text(text = "Física")
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            // Tax regime here and CFDI use below are constant, disabled values. The arrow-down
            // icon is passed, but neither field can be changed from this screen.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = "616 - SIN OBLIGACIONES FISCALES",
                onValueChange = {  },
                placeholderText = stringResource(id = R.string.tax_regimen),
                isRequired = true,
                isEnabled = false,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
                icon = painterResource(id = R.drawable.ic_arrow_down)
            )

            Spacer(modifier = Modifier.height(16.dp))
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = "S01 - SIN EFECTOS FISCALES",
                onValueChange = {  },
                placeholderText = stringResource(id = R.string.use_of_cfdi),
                isRequired = true,
                isEnabled = false,
                textSize = 14.sp,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
                icon = painterResource(id = R.drawable.ic_arrow_down)
            )

            // The payment fields depend on the local copy set by the effect, not on reading
            // isMarketplace directly during composition.
            if (isMkpEnabled)
            {
                Spacer(modifier = Modifier.height(16.dp))
                // Payment method is a fixed, disabled value shown only in the marketplace case.
                CustomBasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    valueText = "PAGO EN UNA SOLA EXHIBICIÓN (PUE)",
                    onValueChange = {  },
                    placeholderText = stringResource(id = R.string.payment_method_placeholder),
                    isRequired = true,
                    isEnabled = false,
                    textSize = 14.sp,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done)
                )

                Spacer(modifier = Modifier.height(16.dp))
                // The payment type field is the one enabled field in this section. Its click sends
                // LoadPaymentType, and the text it shows comes from the label effect once the view
                // model sets selectedPaymentType. isRequired is isMkpEnabled, which is true
                // whenever this branch is drawn.
                SheetSelectionField(
                    label = stringResource(id = R.string.method_payment_placeholder),
                    value = selectedPaymentType,
                    isRequired = isMkpEnabled,
                    isEnabled = true,
                    onClick = {
                        viewModel.onEvent(GenerateInvoiceEvent.LoadPaymentType)
                    }
                )
            }
        }
    }
}
