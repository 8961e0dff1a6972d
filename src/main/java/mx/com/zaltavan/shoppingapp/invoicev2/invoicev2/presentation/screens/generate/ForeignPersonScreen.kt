/*
 * Builds a single invoice form as a white rounded card with three stacked sections: ticket data,
 * tax information and personal data. Every section reads the same `invoiceUiState` flow from
 * `GenerateInvoiceV2ViewModel`, and every edit or picker tap is sent back as a
 * `GenerateInvoiceEvent` through `onEvent`, so the fields show only what the view model stores.
 * Several tax values are fixed, disabled text that input cannot change. The payment type and the
 * country are held in remembered local strings, rebuilt by `LaunchedEffect` blocks whenever the
 * selected item's fields change. One callback is different: the ticket icon reports to the host
 * through `eventsHome` instead of the view model.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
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
 * Entry composable for the form. It draws the three sections in fixed order and hands the same
 * view model instance to each, so they all observe one shared state.
 */
@Composable
fun ForeignPersonScreen(
    modifier: Modifier,
    eventsHome: (InvoiceHomeViewState) -> Unit,
    invoiceGenerateViewModel: GenerateInvoiceV2ViewModel,
) {
    // Modifier order matters here: `clip` comes before `background`, so the white fill gets
    // rounded corners, and `padding` comes after it, so the inset stays inside the white area.
    Column (
        modifier = modifier.clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon tap does not pass through the view model. It asks the host to open a bottom
        // sheet by sending `BottomSheetState(true, TypeModal.CODE_INVOICE)` through `eventsHome`.
        TicketDataContent(
            onIconClick = {
                eventsHome(
                    InvoiceHomeViewState.BottomSheetState(true, TypeModal.CODE_INVOICE)
                )
            },
            viewModel = invoiceGenerateViewModel
        )
        TaxInformationForeignersContent(
            viewModel = invoiceGenerateViewModel
        )
        PersonalDataForeignerContent(viewModel = invoiceGenerateViewModel )
    }
}

/**
 * Tax section. Most fields are disabled constants. The tax id is editable only when
 * `state.rfcEnabled` is true, and the payment fields appear only while the purchase is flagged as
 * marketplace.
 */
@Composable
fun TaxInformationForeignersContent(viewModel: GenerateInvoiceV2ViewModel){
    // `collectAsState` recomposes this section on every emission of the flow. The other section
    // collects the same flow on its own.
    val state by viewModel.invoiceUiState.collectAsState()

    var paymentType by remember { mutableStateOf("") }

    // Keyed on both the id and the name, so the label is rebuilt only when one of them changes,
    // not on every state emission.
    LaunchedEffect(state.selectedPaymentType?.id,state.selectedPaymentType?.name) {
        // The label is built as "id - name", so id 1 with name "X" gives "1 - X". A null selection
        // turns the id into the text "null", which is not empty, so in that case only the
        // empty-name check blanks the label.
        paymentType =  if(state.selectedPaymentType?.id.toString().isNotEmpty() &&  (state.selectedPaymentType?.name ?: "").isNotEmpty())
            "${state.selectedPaymentType?.id.toString()} - ${state.selectedPaymentType?.name ?: ""}"
        else {
            ""
        }

    }
    // Local mirror of `state.isMarketplace`. It starts false and is set only after the effect
    // runs, so the first frame never shows the payment fields.
    var isMkpEnabled by remember {
        mutableStateOf(false)
    }

    // Runs on first composition and again whenever the marketplace flag changes.
    LaunchedEffect(state.isMarketplace) {
        isMkpEnabled = state.isMarketplace

    }
    Column {
    TitleSection(2,stringResource(R.string.tax_data_text))
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 10.dp)
        ) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Fixed, disabled text with a no-op change handler. It always shows the same value
                // whatever the state holds.
                CustomBasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    valueText = "XEXX - 010101 - 000",
                    onValueChange = {  },
                    placeholderText = stringResource(R.string.rfc_invoice_placeholder),
                    textSize = 14.sp,
                    isRequired = true,
                    isEnabled = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    )
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = buildAnnotatedString {
                        append("Persona: ")
                        withStyle(style = SpanStyle(color = Color.Red)) {
                            append("*")
                        }
                    },
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(end = 8.dp)
                )

                Row(
                    modifier = Modifier.padding(end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Disabled and permanently selected. It is the only option shown, so the user
                    // cannot choose a different person type, and the empty `onClick` is never
                    // reached.
                    RadioButton(
                        enabled = false,
                        selected = true,
                        onClick = {

                        },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Colors.primary500,
                            unselectedColor = Colors.primary75
                        )
                    )
                    Text(text = "Física")
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Fixed, disabled tax regime. The arrow icon is only visual, because the field cannot
            // be enabled.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = "616 - SIN OBLIGACIONES FISCALES",
                onValueChange = { },
                placeholderText = stringResource(R.string.tax_regimen),
                textSize = 14.sp,
                isRequired = true,
                isEnabled = false,
                icon = painterResource(id = R.drawable.ic_arrow_down),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                ),
                )

            Spacer(modifier = Modifier.height(16.dp))

            // Fixed, disabled CFDI use, handled the same way as the tax regime field above it.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = "S01 - SIN EFECTOS FISCALES",
                onValueChange = { },
                placeholderText = stringResource(R.string.use_of_cfdi),
                textSize = 14.sp,
                isRequired = true,
                isEnabled = false,
                icon = painterResource(id = R.drawable.ic_arrow_down),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The only input in this section that writes back. Each keystroke goes to the view
            // model as `OnTaxIdChanged`, and the field redraws from `state.taxId`, so a value the
            // view model rejects or rewrites is what appears.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.taxId,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnTaxIdChanged(it.toString())) },
                placeholderText = stringResource(R.string.registro_tributario),
                textSize = 14.sp,
                isRequired = true,
                isEnabled = state.rfcEnabled,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
            )

            // Payment fields are only shown for marketplace purchases
            if (isMkpEnabled) {
                Spacer(modifier = Modifier.height(16.dp))
                // Fixed, disabled payment method shown alongside the selectable payment type.
                CustomBasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    valueText = "PAGO EN UNA SOLA EXHIBICIÓN (PUE)",
                    onValueChange = { },
                    placeholderText = stringResource(id = R.string.payment_method_placeholder),
                    textSize = 14.sp,
                    isRequired = true,
                    isEnabled = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                // `isEnabled` is always true here because this code runs only inside the
                // marketplace check. A tap sends `LoadPaymentType`, and the chosen item returns
                // through `selectedPaymentType`, which the effect above turns into `paymentType`.
                SheetSelectionField(
                    label  = stringResource(R.string.method_payment_placeholder),
                    value = paymentType,
                    isEnabled = isMkpEnabled,
                    onClick = {
                        viewModel.onEvent(GenerateInvoiceEvent.LoadPaymentType)
                    }
                )
            }
        }
    }
}

/**
 * Personal data section. The name and email inputs are gated by `state.dataEnabled`, while the
 * country picker stays enabled at all times.
 */
@Composable
fun PersonalDataForeignerContent(viewModel: GenerateInvoiceV2ViewModel) {
    val state by viewModel.invoiceUiState.collectAsState()

    // The initial text comes from `state.country` only at first composition. The effect below also
    // runs on that first composition and overwrites it, leaving it empty if no country is selected
    // yet.
    var countryText by remember { mutableStateOf(state.country.toString()) }
    LaunchedEffect(state.selectedCountry?.countryId, state.selectedCountry?.country) {
        // Both the id and the name must be non-empty. For example, id "A" with country "B" gives
        // "A - B", while a missing selection or either part blank gives "".
        countryText = if ((state.selectedCountry?.countryId ?: "").isNotEmpty() &&
            (state.selectedCountry?.country ?: "").isNotEmpty()
        ) {
            "${state.selectedCountry?.countryId ?: ""} - ${state.selectedCountry?.country ?: ""}"
        } else {
            ""
        }
    }
    // Read once per recomposition and shared by the name and email fields, but not by the country
    // picker.
    val dataEnabled = state.dataEnabled

    Column {
    TitleSection(3, stringResource(R.string.personal_data_text))

        Column {
            Spacer(modifier = Modifier.height(10.dp))

            // Text is uppercased before it reaches the view model, so the stored name is uppercase
            // even when the keyboard ignores `Characters` capitalization or text is pasted.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.names,
                onValueChange = {viewModel.onEvent(GenerateInvoiceEvent.OnNamesChanged(it.toString().uppercase()))},
                placeholderText = stringResource(R.string.name_invoice_placeholder),
                textSize = 14.sp,
                isRequired = true,
                isEnabled = dataEnabled,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Same uppercase round trip as the names field, sending `OnFirstLastNameChanged`.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.firstLastName,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnFirstLastNameChanged(it.toString().uppercase())) },
                placeholderText = stringResource(R.string.first_last_name_invoice_placeholder),
                textSize = 14.sp,
                isRequired = true,
                isEnabled = dataEnabled,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The only input in this section marked not required. It is otherwise uppercased and
            // gated like the other name fields.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.secondLastName,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnSecondLastChanged(it.toString().uppercase())) },
                placeholderText = stringResource(R.string.second_last_name_invoice_placeholder),
                textSize = 14.sp,
                isRequired = false,
                isEnabled = dataEnabled,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Always enabled, even when `dataEnabled` is false. A tap asks the view model to open
            // the COUNTRY bottom sheet, and the pick comes back through `selectedCountry` into
            // `countryText`.
            SheetSelectionField(
                label  = stringResource(R.string.country_label),
                value = countryText,
                isEnabled = true,
                onClick = {
                    viewModel.onEvent(GenerateInvoiceEvent.OnOpenBottomSheet(BottomSheetContent.COUNTRY))
                }
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Unlike the name fields, the email is sent unchanged, with no uppercasing and no
            // capitalization option.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = state.email,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnEmailChanged(it.toString())) },
                placeholderText = stringResource(R.string.email_invoice_placeholder),
                textSize = 14.sp,
                isRequired = true,
                isEnabled = dataEnabled,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                )
            )

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
