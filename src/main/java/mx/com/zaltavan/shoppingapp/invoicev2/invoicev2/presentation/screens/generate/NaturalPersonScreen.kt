/*
 * Builds the invoice form's three numbered sections in order: ticket data (1), tax data (2) and
 * personal data (3). Each section collects the same invoiceUiState flow from
 * GenerateInvoiceV2ViewModel and draws its fields from that state. User input never changes a
 * field locally; it is sent back as a GenerateInvoiceEvent through onEvent, and the field updates
 * when the view model emits new state. TaxDataContent and TicketDataContent also copy parts of the
 * state into remembered local values through LaunchedEffect blocks, and those copies drive the
 * radio selection, the formatted "code - description" labels and the MutableState objects given to
 * BaseButton. The person type in state decides which name fields the personal section shows.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.VisualTransformation.Companion.None
import com.core.designSystems.components.BaseButton
import com.core.designSystems.components.CustomBasicTextField
import com.core.designSystems.themes.Colors
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeInfo
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

/**
 * Static banner with an info icon, a bold title and a description, both read from string
 * resources; it takes no parameters and reads no state.
 */
@Composable
fun InfoSearchRfc() {
    // fillMaxWidth lets the info background span the whole width, not just the width of the
    // content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.semanticInfo50)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 15.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon has a null contentDescription, so accessibility services skip it and the
            // two texts carry the message.
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(20.dp),
                painter = painterResource(id = R.drawable.info),
                contentDescription = null,
                tint = Colors.semanticInfo700
            )

            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.info_title_search_rfc),
                    modifier = Modifier.padding(end = 8.dp),
                    color = Colors.semanticInfo700,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Adds a fixed 5 dp gap between the title and the description.
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(R.string.info_desc_search_rfc),
                    modifier = Modifier.padding(end = 8.dp),
                    color = Colors.semanticInfo700,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Stacks the ticket, tax and personal sections in one rounded white card. eventsHome is used only
 * by the ticket section's help icon. isGeneric is passed as false, so the generic-invoice banner
 * in TicketDataContent never appears on this screen.
 */
@Composable
fun NaturalPersonScreen(
    modifier: Modifier,
    eventsHome: (InvoiceHomeViewState) -> Unit,
    invoiceGenerateViewModel: GenerateInvoiceV2ViewModel
) {
    // Order matters here: clip comes before background so the white fill gets the 8 dp rounded
    // corners, and padding comes after background so the 16 dp inset sits inside the white area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first argument is isGeneric, passed by position, and the trailing lambda is
        // onIconClick.
        TicketDataContent(false, invoiceGenerateViewModel){
            // This help request goes to the host through eventsHome, not to the view model. It
            // sends a BottomSheetState with true as its first argument and the CODE_INVOICE modal
            // type.
            eventsHome.invoke(InvoiceHomeViewState.BottomSheetState(true, TypeModal.CODE_INVOICE))
        }
        TaxDataContent(invoiceGenerateViewModel)
        PersonalDataContent(invoiceGenerateViewModel)
    }
}

/**
 * Tax section. Values that need formatting or local control are copied from state into remembered
 * variables. Each LaunchedEffect is keyed on only the state values it reads, so it reruns only
 * when one of those values changes. Each formatted label is "first - second" and stays empty
 * unless both parts are non-empty.
 */
@Composable
fun TaxDataContent(viewModel: GenerateInvoiceV2ViewModel) {

    val invoiceState by viewModel.invoiceUiState.collectAsState()
    // Starts as null, so no radio is selected. It is set both by the effect below and directly on
    // click, so the tapped radio shows as selected before the view model's state arrives.
    var selectedPersona by remember { mutableStateOf<TypePerson?>(null) }
    var selectedRegimen by remember { mutableStateOf("") }
    // The initial value is read only at first composition, because remember ignores later state
    // changes; the effect keyed on btnSearchRfcEnabled keeps this holder in sync afterward.
    val btnSearchRfcEnabled = remember { mutableStateOf(invoiceState.btnSearchRfcEnabled) }
    var selectedCfdiUse by remember { mutableStateOf("") }

    var isMkpEnabled by remember { mutableStateOf(false) }
    var selectedPaymentType by remember { mutableStateOf("") }

    // Only a non-null typePerson is copied. If the state's typePerson later becomes null, the last
    // local selection stays in place.
    LaunchedEffect(invoiceState.typePerson) {
        if(invoiceState.typePerson != null) {
            selectedPersona = invoiceState.typePerson
        }
    }

    // The effect is keyed on code and description rather than on the regimen object, so a change
    // in either one rebuilds the label. Example: code "X1" with description "Desc" gives "X1 -
    // Desc", and code "X1" with an empty description gives "".
    LaunchedEffect(invoiceState.selectedTaxRegimen?.code, invoiceState.selectedTaxRegimen?.description) {

        var code = ""
        var description = ""

        // Comparing with == true makes a null regimen and a null code both count as empty.
        // toString only runs once the value is known to be non-empty.
        if(invoiceState.selectedTaxRegimen?.code?.isNotEmpty() == true){
            code = invoiceState.selectedTaxRegimen?.code.toString()
        }

        if(invoiceState.selectedTaxRegimen?.description?.isNotEmpty()==true){
            description = invoiceState.selectedTaxRegimen?.description.toString()
        }

        // Both parts are required, so a half-filled regimen shows as an empty field rather than as
        // a dangling " - ".
        selectedRegimen = if (code.isNotEmpty() && description.isNotEmpty()) "$code - $description" else ""
    }

    // Same formatting for the CFDI use, built from clave and description and keyed on both.
    LaunchedEffect(invoiceState.selectedCfdiUse?.clave, invoiceState.selectedCfdiUse?.description) {
        var clave = ""
        var description = ""

        if(invoiceState.selectedCfdiUse?.clave?.isNotEmpty() == true){
            clave = invoiceState.selectedCfdiUse?.clave.toString()
        }

        if (invoiceState.selectedCfdiUse?.description?.isNotEmpty() == true) {
            description = invoiceState.selectedCfdiUse?.description.toString()
        }
        selectedCfdiUse = if (clave.isNotEmpty() && description.isNotEmpty()) "$clave - $description" else ""
    }

    // Copies the flag into the MutableState given to the continue button, so the button follows
    // the view model's state.
    LaunchedEffect(invoiceState.btnSearchRfcEnabled) {
        btnSearchRfcEnabled.value = invoiceState.btnSearchRfcEnabled
    }

    // This local copy decides whether the marketplace payment fields are composed.
    LaunchedEffect(invoiceState.isMarketplace) {
        isMkpEnabled = invoiceState.isMarketplace
    }

    // The id is turned into text before the emptiness check, so a missing payment type or a null
    // id leaves the id part empty. Example: an id that prints as 3 with name "Card" gives "3 -
    // Card".
    LaunchedEffect(invoiceState.selectedPaymentType?.id, invoiceState.selectedPaymentType?.name) {
        var id = ""
        var name = ""

        if(invoiceState.selectedPaymentType?.id?.toString()?.isNotEmpty() == true){
            id = invoiceState.selectedPaymentType?.id.toString()
        }

        if (invoiceState.selectedPaymentType?.name?.isNotEmpty() == true) {
            name = invoiceState.selectedPaymentType?.name.toString()
        }

        selectedPaymentType = if (id.isNotEmpty() && name.isNotEmpty()) "$id - $name" else ""
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section number 2 in the sequence started by the ticket section.
        TitleSection(CircleNumber = 2, title = stringResource(id = R.string.tax_data_text))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Explanatory banner shown above the RFC input.
            InfoSearchRfc()
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(vertical = 10.dp)
            ){
                // The TextFieldValue is rebuilt from the state string on every recomposition, with
                // the selection set after the last character. The caret therefore stays at the end
                // of the text after each update.
                OutlinedTextField(
                    value =  TextFieldValue(invoiceState.rfc, TextRange(invoiceState.rfc.length)),
                    onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnRfcChanged(it.text)) },
                    modifier = Modifier.weight(1f),
                    enabled = invoiceState.dataEnabled,
                    textStyle = LocalTextStyle.current,
                    label = { Text(text = "RFC") },
                    visualTransformation = None,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                        keyboardType = KeyboardType.Ascii
                    ),
                    trailingIcon = {
                        if (invoiceState.validRfc) {
                            androidx.compose.foundation.Image(
                                painter = painterResource(R.drawable.ic_success),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Colors.semanticSuccess500),
                            )
                        }
                    },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = colorResource(R.color.black2),
                        unfocusedTextColor = colorResource(R.color.gray2),
                        focusedContainerColor = colorResource(R.color.white),
                        unfocusedContainerColor = colorResource(R.color.white),
                        disabledContainerColor = colorResource(R.color.white),
                        focusedBorderColor = colorResource(R.color.suburia),
                        unfocusedBorderColor = colorResource(R.color.gray1),
                        disabledBorderColor = colorResource(R.color.gray1),
                        focusedLabelColor = colorResource(R.color.gray1),
                        unfocusedLabelColor = colorResource(R.color.gray1),
                        disabledLabelColor = colorResource(R.color.gray1),
                        cursorColor = colorResource(R.color.suburia)
                    )
                )
                // This help icon opens the RFC bottom sheet through the view model, unlike the
                // ticket help icon, which goes through the host callback.
                Icon(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(30.dp)
                        .clickable {
                            viewModel.onEvent(GenerateInvoiceEvent.OnOpenBottomSheet(BottomSheetContent.RFC_CONTENT))
                        },
                    painter = painterResource(id = R.drawable.ic_help_border),
                    contentDescription = null,
                    tint = Colors.carbon300
                )
            }
            // Enabled state comes from the mirrored holder above, not directly from invoiceState.
            BaseButton(
                modifier = Modifier
                    .padding(vertical = 14.dp)
                    .height(40.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.continue_label),
                enabledState = btnSearchRfcEnabled,
                shape = MaterialTheme.shapes.extraSmall,
            ){
                // The RFC is trimmed only when it is submitted; any surrounding spaces stay in the
                // stored state.
                viewModel.onEvent(GenerateInvoiceEvent.SearchRfcInvoice(invoiceState.rfc.trim()))
            }

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Required-field label: the asterisk is styled red.
                Text(buildAnnotatedString {
                    append("Persona: ")
                    withStyle(SpanStyle(color = Color.Red)) {
                        append("*")
                    }
                },
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )

                // One radio button per TypePerson entry, in enum declaration order, each labelled
                // with the entry's label.
                TypePerson.entries.forEach { type ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(end = 4.dp)
                    ) {
                        // On click, the local selection is set first and then that same value is
                        // sent to the view model. The radios are disabled while dataEnabled is
                        // false.
                        RadioButton(
                            selected = (selectedPersona == type),
                            enabled = invoiceState.dataEnabled,
                            onClick = {
                                selectedPersona = type
                                viewModel.onEvent(GenerateInvoiceEvent.OnTypePersonChanged(selectedPersona))
                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = Colors.primary500,
                                unselectedColor = Color.Gray
                            )
                        )
                        Text(text = type.label)
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The displayed text is the formatted regimen label, which is empty until both parts
            // exist. A tap asks the view model to load tax regimens. Enabled only by
            // taxDataEnabled.
            SheetSelectionField(
                label = stringResource(R.string.tax_regimen),
                value = selectedRegimen,
                isEnabled = invoiceState.taxDataEnabled,
                isRequired = true,
                onClick = {
                    viewModel.onEvent(GenerateInvoiceEvent.LoadTaxRegimen)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Needs three things at once: a locally selected person type, a regimen object in
            // state, and cfdiDataEnabled. Until a person and a regimen are chosen, the field
            // cannot be tapped.
            SheetSelectionField(
                label = stringResource(R.string.use_of_cfdi),
                value = selectedCfdiUse,
                isEnabled = (selectedPersona != null && invoiceState.selectedTaxRegimen != null ) && invoiceState.cfdiDataEnabled,
                isRequired = true,
                onClick = {
                    viewModel.onEvent(GenerateInvoiceEvent.LoadCfdiUse)
                }
            )

            // Payment fields appear only while the state's isMarketplace flag is true.
            if(isMkpEnabled){
                Spacer(modifier = Modifier.height(16.dp))
                // Disabled, fixed text and a no-op change handler make this a read-only display of
                // the payment form.
                CustomBasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    valueText = "PAGO EN UNA SOLA EXHIBICIÓN (PUE)",
                    onValueChange = {},
                    placeholderText = stringResource(id = R.string.payment_method_placeholder),
                    isEnabled = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    ),
                    textSize = 14.sp
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Payment type picker, enabled by dataEnabled. isRequired is not passed here,
                // unlike the two pickers above.
                SheetSelectionField(
                    label = stringResource(R.string.method_payment_placeholder),
                    value = selectedPaymentType,
                    isEnabled = invoiceState.dataEnabled,
                    onClick = {
                        viewModel.onEvent(GenerateInvoiceEvent.LoadPaymentType)
                    }
                )
            }
        }
    }
}

/**
 * Ticket section (number 1). It reads the invoice code and the amount from state, sends code edits
 * to the view model, and sends both values when the search button is pressed. isGeneric adds a
 * banner above the section, and onIconClick is the caller's handler for the help icon.
 */
@Composable
fun TicketDataContent(
    isGeneric: Boolean = false,
    viewModel: GenerateInvoiceV2ViewModel,
    onIconClick: () -> Unit
) {

    val invoiceState by viewModel.invoiceUiState.collectAsState()
    // Same pattern as the RFC button: the holder is seeded once, then kept in sync by the effect
    // on btnSearchTicketEnabled.
    val isButtonEnabled = remember { mutableStateOf(invoiceState.btnSearchTicketEnabled) }

    LaunchedEffect(invoiceState.btnSearchTicketEnabled) {
        isButtonEnabled.value = invoiceState.btnSearchTicketEnabled
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The generic-invoice info box is shown only when the caller passes isGeneric as true.
        if (isGeneric) {
            InvoiceInfoBox(
                title = stringResource(R.string.invoice_generic_label),
                body = stringResource(R.string.body_invoice_generic_label),
                showBody = true,
                typeInfo = TypeInfo.INFO
            )
        }

        TitleSection(CircleNumber = 1, title = stringResource(id = R.string.ticket_data_text))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 5.dp)
            ){
            // The code field is always enabled, unlike the data fields that depend on dataEnabled.
            // The success icon and its color are both set only when validAmount and
            // validBillingCode are both true; otherwise both are null.
            CustomBasicTextField(
                modifier = Modifier.weight(1f),
                valueText = invoiceState.invoiceCode,
                onValueChange = {
                    viewModel.onEvent(GenerateInvoiceEvent.OnCodeChanged(it))
                },
                placeholderText = stringResource(id = R.string.code_invoice_placeholder),
                isEnabled = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                ),
                textSize = 14.sp,
                icon = if (invoiceState.validAmount && invoiceState.validBillingCode) {
                    painterResource(R.drawable.ic_success)
                } else null,
                iconColor = if (invoiceState.validAmount && invoiceState.validBillingCode) {
                    Colors.semanticSuccess500
                } else null
            )
            // The help icon calls the caller's lambda, which NaturalPersonScreen maps to a host
            // bottom-sheet request.
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(30.dp)
                    .clickable {
                        onIconClick.invoke()
                    },
                painter = painterResource(id = R.drawable.ic_help_border),
                contentDescription = null,
                tint = Colors.carbon300
                )

        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The Total field is disabled, so the amount is shown here but not typed.
            // invoiceState.amount is used directly as the field value, and its text is what the
            // search event sends.
            OutlinedTextField(
                value =  invoiceState.amount,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnPriceChanged(it)) },
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                textStyle = LocalTextStyle.current,
                label = { Text(text = "Total") },
                visualTransformation = None,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Number,
                ),
                trailingIcon = {
                    if (invoiceState.validAmount && invoiceState.validBillingCode) {
                        Image(
                            painter = painterResource(R.drawable.ic_success),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(Colors.semanticSuccess500)
                        )
                    }
                },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorResource(R.color.black2),
                    unfocusedTextColor = colorResource(R.color.gray2),
                    focusedContainerColor = colorResource(R.color.white),
                    unfocusedContainerColor = colorResource(R.color.white),
                    disabledContainerColor = colorResource(R.color.white),
                    focusedBorderColor = colorResource(R.color.suburia),
                    unfocusedBorderColor = colorResource(R.color.gray1),
                    disabledBorderColor = colorResource(R.color.gray1),
                    focusedLabelColor = colorResource(R.color.gray1),
                    unfocusedLabelColor = colorResource(R.color.gray1),
                    disabledLabelColor = colorResource(R.color.gray1),
                    cursorColor = colorResource(R.color.suburia)
                )
            )
            // The search button's enabled state comes from isButtonEnabled, which follows
            // btnSearchTicketEnabled.
            BaseButton(
                modifier = Modifier
                    .padding(vertical = 14.dp)
                    .height(40.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.search_ticket),
                enabledState = isButtonEnabled,
                shape = MaterialTheme.shapes.extraSmall
            ) {
                // Sends the current code and the amount text together in one search event; neither
                // value is trimmed, unlike the RFC.
                viewModel.onEvent(
                    GenerateInvoiceEvent.SearchTicketInvoice(
                    invoiceCode = invoiceState.invoiceCode,
                    amount = invoiceState.amount.text.toString()
                )
                )
            }
        }
    }
}

/**
 * Personal section (number 3). It shows name fields that depend on the person type, followed by
 * postal code and email, which are always shown. Every field is enabled by dataEnabled, and each
 * edit goes to the view model as its own event.
 */
@Composable
fun PersonalDataContent(viewModel: GenerateInvoiceV2ViewModel) {

    val invoiceState by viewModel.invoiceUiState.collectAsState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleSection(CircleNumber = 3, title = stringResource(id = R.string.personal_data_text))
        Column {
            // FISICA and any other value, including a null typePerson before a choice is made,
            // show the natural-person name fields; only MORAL shows the company name field.
            when (invoiceState.typePerson) {
                TypePerson.FISICA -> {
                    DataNaturalPersonContent(viewModel)
                }
                TypePerson.MORAL -> {
                    DataLegalPersonContent(viewModel)
                }
                else -> {
                    DataNaturalPersonContent(viewModel)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Postal code uses a number keyboard, and Next moves on to the email field.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = invoiceState.postalCode,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnPostalCodeChanged(it)) },
                placeholderText = stringResource(id = R.string.cp_invoice_placeholder),
                isEnabled = invoiceState.dataEnabled,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                textSize = 14.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Email is the last field, so its keyboard action is Done.
            CustomBasicTextField(
                modifier = Modifier.fillMaxWidth(),
                valueText = invoiceState.email,
                onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnEmailChanged(it)) },
                placeholderText = stringResource(id = R.string.email_invoice_placeholder),
                isEnabled = invoiceState.dataEnabled,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Done
                ),
                textSize = 14.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Company name field for the MORAL person type. The text is upper-cased before the event is sent,
 * so the stored value is uppercase even if the keyboard's character capitalization is ignored. The
 * spacer and the field are emitted straight into the caller's Column.
 */
@Composable
fun DataLegalPersonContent(viewModel: GenerateInvoiceV2ViewModel) {

    val invoiceState by viewModel.invoiceUiState.collectAsState()

    Spacer(modifier = Modifier.height(10.dp))
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceState.companyName,
        onValueChange = { viewModel.onEvent(
            GenerateInvoiceEvent.OnCompanyNameChanged(it.uppercase())
        ) },
        placeholderText = stringResource(id = R.string.company_name_invoice_placeholder),
        isEnabled = invoiceState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        textSize = 14.sp
    )
}

/**
 * Names, first last name and second last name for a natural person, each upper-cased before its
 * own change event is sent. The three spacer-and-field pairs are emitted into the caller's Column.
 */
@Composable
fun DataNaturalPersonContent(viewModel: GenerateInvoiceV2ViewModel) {

    val invoiceState by viewModel.invoiceUiState.collectAsState()

    Spacer(modifier = Modifier.height(10.dp))
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceState.names,
        onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnNamesChanged(it.uppercase())) },
        placeholderText = stringResource(id = R.string.name_invoice_placeholder),
        isEnabled = invoiceState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Next
        ),
        textSize = 14.sp
    )

    Spacer(modifier = Modifier.height(10.dp))
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceState.firstLastName,
        onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnFirstLastNameChanged(it.uppercase())) },
        placeholderText = stringResource(id = R.string.first_last_name_invoice_placeholder),
        isEnabled = invoiceState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Next
        ),
        textSize = 14.sp
    )

    Spacer(modifier = Modifier.height(10.dp))
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceState.secondLastName,
        onValueChange = { viewModel.onEvent(GenerateInvoiceEvent.OnSecondLastChanged(it.uppercase())) },
        placeholderText = stringResource(id = R.string.second_last_name_invoice_placeholder),
        isEnabled = invoiceState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Next
        ),
        textSize = 14.sp
    )
}
