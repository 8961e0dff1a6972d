/*
 * Builds the invoice data form in Compose: the entry composable resolves two view models and hands
 * the home view model's sheet state and event handler, plus the data view model, to
 * ConsultInvoiceV2ScreenUi. That composable lays out a white card with the tax section above the
 * personal section, then the terms and buttons row and two bottom sheets. Every sub-composable
 * collects invoiceUiState from DataInvoiceV2ViewModel on its own and sends each edit or click back
 * as a DataInvoiceEvent through onEvent. The view model therefore owns every field value. Effects
 * in the screen react to a loaded dataInvoice, the continue-button flag and link requests.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.dataInvoice

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel

import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography
import com.zaltavan.uicompose.feature.invoice.presentation.screen.CustomBasicTextField

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.CustomBottomSheet
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.SheetSelectionField
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate.TermsAndButtonsSection
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home.InvoiceBottomSheetScreen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.DataInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.DataInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.InvoiceHomeV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

@Composable
fun DataInvoiceV2Screen(
    onBackClicked: () -> Unit
) {
    // The as cast throws ClassCastException when the current context is not a ComponentActivity.
    // Using the activity as the owner scopes DataInvoiceV2ViewModel to the activity rather than to
    // this destination. Any other composable that passes the same activity receives the same
    // instance, with the same form state.
    val activity = LocalContext.current as ComponentActivity
    val dataInvoiceV2ViewModel = koinViewModel<DataInvoiceV2ViewModel>(viewModelStoreOwner = activity)

    // This view model uses the nearest ViewModelStoreOwner in the composition, so its lifetime can
    // differ from the activity-scoped data view model above. checkNotNull throws
    // IllegalStateException with the given message when no owner is provided.
    val invoiceHomeV2ViewModel = koinViewModel<InvoiceHomeV2ViewModel>(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })

    // Passed through unchanged to the UI composable, where it drives InvoiceHomeV2ViewModel's
    // bottom sheet.
    val state = invoiceHomeV2ViewModel.state

    ConsultInvoiceV2ScreenUi(
        stateHome = state,
        eventsHome = invoiceHomeV2ViewModel::handleEvent,
        dataInvoiceV2ViewModel = dataInvoiceV2ViewModel,
        onBackClicked = onBackClicked,
    )
}

@Composable
fun DataFormInvoiceContent(
    dataInvoiceV2ViewModel: DataInvoiceV2ViewModel
) {
    // collectAsState subscribes to the flow, and each new value recomposes this section. The child
    // composables below collect the same flow separately rather than receiving values from here.
    val invoiceUiState by dataInvoiceV2ViewModel.invoiceUiState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Text(
                text = stringResource(id = R.string.personal_data_text),
                style = Typography.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = 8.dp)
            )

            Column() {
                // Only TypePerson.MORAL shows the single company-name field. Any other value falls
                // through to the three personal-name fields.
                if (invoiceUiState.typePerson == TypePerson.MORAL) {
                    DataLegalPersonContent(dataInvoiceV2ViewModel)
                } else {
                    DataNaturalPersonContent(dataInvoiceV2ViewModel)
                }

                Spacer(modifier = Modifier.height(10.dp))

                // The text goes to the view model exactly as typed. KeyboardType.Number only picks
                // the soft keyboard layout, so pasted non-digit text still arrives in
                // OnPostalCodeChanged. Editing is allowed only while dataEnabled is true.
                CustomBasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    valueText = invoiceUiState.postalCode,
                    onValueChange = { code ->
                        dataInvoiceV2ViewModel.onEvent(
                            DataInvoiceEvent.OnPostalCodeChanged(code)
                        )
                    },
                    placeholderText = stringResource(R.string.cp_invoice_placeholder),
                    textSize = 14.sp,
                    isEnabled = invoiceUiState.dataEnabled,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Last field of the form, so its IME action is Done rather than Next. It shares
                // the dataEnabled gate with the other personal fields.
                CustomBasicTextField(
                    modifier = Modifier.fillMaxWidth(),
                    valueText = invoiceUiState.email,
                    onValueChange = { email ->
                        dataInvoiceV2ViewModel.onEvent(
                            DataInvoiceEvent.OnEmailChanged(email)
                        )
                    },
                    placeholderText = stringResource(R.string.email_invoice_placeholder),
                    textSize = 14.sp,
                    isEnabled = invoiceUiState.dataEnabled,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    )
                )

                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

@Composable
fun TaxFormInvoiceContent(
    dataInvoiceV2ViewModel: DataInvoiceV2ViewModel
) {
    val invoiceUiState by dataInvoiceV2ViewModel.invoiceUiState.collectAsState()

    // Display text for the regime selector, kept in remembered local state and rebuilt by the
    // effect below. Because LaunchedEffect runs after composition, the first frame after a change
    // still shows the previous text.
    var regimenText by remember { mutableStateOf("") }
    // Keyed on both code and description, so the label is rebuilt when either changes. A null
    // regime yields two empty strings.
    LaunchedEffect(key1 = invoiceUiState.selectedTaxRegimen?.code, invoiceUiState.selectedTaxRegimen?.description) {
        val code = invoiceUiState.selectedTaxRegimen?.code ?: ""
        val description = invoiceUiState.selectedTaxRegimen?.description ?: ""
        // Both parts must be non-empty. For example, code "A1" with description "Desc" gives "A1 -
        // Desc", while code "A1" with a null description gives "".
        regimenText = if (code.isNotEmpty() && description.isNotEmpty()) {
            "$code - $description"
        } else {
            ""
        }
    }

    var cfdiUseText by remember { mutableStateOf("") }
    LaunchedEffect(key1 = invoiceUiState.selectedCfdiUse?.clave, invoiceUiState.selectedCfdiUse?.description) {
        val clave = invoiceUiState.selectedCfdiUse?.clave ?: ""
        val description = invoiceUiState.selectedCfdiUse?.description ?: ""
        cfdiUseText = if (clave.isNotEmpty() && description.isNotEmpty()) {
            "$clave - $description"
        } else {
            ""
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Text(
                text = stringResource(id = R.string.tax_data_text),
                style = Typography.typography.bodyLarge,
                modifier = Modifier.padding(top = 10.dp)
            )

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the personal fields, the RFC field is hard-wired to enabled and its text
                // is forwarded without uppercasing. The success tick in the trailing icon appears
                // only while the view model reports validRfc.
                OutlinedTextField(
                    value = invoiceUiState.rfc,
                    onValueChange = { rfc ->
                        dataInvoiceV2ViewModel.onEvent(
                            DataInvoiceEvent.OnRfcChanged(rfc)
                        )
                    },
                    enabled = true,
                    textStyle = LocalTextStyle.current,
                    label = { Text(text = "RFC") },
                    visualTransformation = VisualTransformation.None,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    ),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = colorResource(id = R.color.black2),
                        unfocusedTextColor = colorResource(id = R.color.gray2),
                        focusedContainerColor = colorResource(id = R.color.white),
                        unfocusedContainerColor = colorResource(id = R.color.white),
                        disabledContainerColor = colorResource(id = R.color.white),
                        cursorColor = colorResource(id = R.color.suburia),
                        focusedBorderColor = colorResource(id = R.color.suburia),
                        unfocusedBorderColor = colorResource(id = R.color.gray1),
                        disabledBorderColor = colorResource(id = R.color.gray1),
                        focusedLabelColor = colorResource(id = R.color.gray1),
                        unfocusedLabelColor = colorResource(id = R.color.gray1),
                        disabledLabelColor = colorResource(id = R.color.gray1)
                    ),
                    modifier = Modifier.weight(1f),
                    trailingIcon = {
                        if (invoiceUiState.validRfc) {
                            Image(painter = painterResource(id = R.drawable.ic_success),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(Colors.semanticSuccess500)
                            )
                        }
                    }
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_help_border),
                    contentDescription = null,
                    tint = Colors.carbon300,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .width(30.dp)
                        .height(30.dp)
                        .clickable {
                            // The help icon does not open a sheet itself. It sends
                            // OnOpenBottomSheet with RFC_CONTENT and leaves it to the view model
                            // to change which sheet content is shown.
                            dataInvoiceV2ViewModel.onEvent(
                                DataInvoiceEvent.OnOpenBottomSheet(
                                    BottomSheetContent.RFC_CONTENT
                                )
                            )
                        }
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The regime selector stays disabled until rfc has at least one non-whitespace
            // character. Clicking sends LoadTaxRegimen, and the chosen regime comes back through
            // selectedTaxRegimen, which feeds regimenText above.
            SheetSelectionField(
                label = stringResource(id = R.string.tax_regimen),
                value = regimenText,
                isEnabled = invoiceUiState.rfc.isNotBlank(),
                onClick = {
                    dataInvoiceV2ViewModel.onEvent(
                        DataInvoiceEvent.LoadTaxRegimen
                    )
                }
            )
        }
    }
}

@Composable
fun ConsultInvoiceV2ScreenUi(
    stateHome: InvoiceHomeViewState.BottomSheetState,
    eventsHome: (InvoiceHomeViewState) -> Unit,
    dataInvoiceV2ViewModel: DataInvoiceV2ViewModel,
    onBackClicked: () -> Unit = {},
) {
    // This collection drives the screen-level effects below. The sections collect their own copies
    // for field values.
    val invoiceUiState by dataInvoiceV2ViewModel.invoiceUiState.collectAsState()

    // The effect re-runs only when dataInvoice changes by equality. A non-null value opens the
    // results sheet once, a change back to null does nothing, and re-emitting an equal value does
    // not reopen the sheet.
    LaunchedEffect(key1 = invoiceUiState.dataInvoice) {
        if (invoiceUiState.dataInvoice != null) {
            dataInvoiceV2ViewModel.onEvent(
                DataInvoiceEvent.OnOpenBottomSheet(
                    BottomSheetContent.RESULTS_DATA_CONTENT
                )
            )
        }
    }

    // Mutable state passed by reference into TermsAndButtonsSection, which reads it for the
    // continue button. It starts as true and takes btnContinueEnabled only once the effect below
    // has run after composition.
    val enabledState = remember { mutableStateOf(true) }
    LaunchedEffect(key1 = invoiceUiState.btnContinueEnabled) {
        enabledState.value = invoiceUiState.btnContinueEnabled
    }

    val uriHandler = LocalUriHandler.current
    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. Emissions while the screen is not composed are not handled here.
    LaunchedEffect(Unit) {
        // Each emission is cast to DataInvoiceEvent.OpenLink. Its url is trimmed of surrounding
        // whitespace and then handed to the platform URI handler.
        dataInvoiceV2ViewModel.openLinkState.collect { url ->
            val finalUrl = (url as? DataInvoiceEvent.OpenLink)?.url.orEmpty().trim()
            uriHandler.openUri(finalUrl)
        }
    }

    // The outer column holds the scrolling form followed by the two bottom-sheet composables. The
    // sheets are siblings of the form, not children of the scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this inner column scrolls, so the card and the terms section move together while
        // the sheets stay outside the scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rounded white card. The tax section is placed before the personal section, so RFC
            // and regime come first on screen.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //DATOS FISCALES
                TaxFormInvoiceContent(dataInvoiceV2ViewModel)

                //DATOS PERSONALES
                DataFormInvoiceContent(dataInvoiceV2ViewModel)
            }

            // Continue sends OnConfirmDataInvoice. Back goes straight to the caller's
            // onBackClicked without passing through the view model. Terms and privacy clicks are
            // bound to view model methods.
            TermsAndButtonsSection(
                enabledState = enabledState,
                onBackClicked = onBackClicked,
                onContinueClicked = {
                    dataInvoiceV2ViewModel.onEvent(
                        DataInvoiceEvent.OnConfirmDataInvoice
                    )
                },
                onTermsClicked = dataInvoiceV2ViewModel::onTermsClicked,
                onPrivacyClicked = dataInvoiceV2ViewModel::onPrivacyClicked
            )
        }
        // Driven by InvoiceHomeV2ViewModel's state and event handler, not by the data view model.
        InvoiceBottomSheetScreen(
            state = stateHome,
            events = eventsHome
        )
        // Receives the whole data view model, so the OnOpenBottomSheet events sent above (RFC help
        // and results) go to the same instance this sheet is given.
        CustomBottomSheet(
            viewModel = dataInvoiceV2ViewModel
        )
    }
}

@Composable
fun DataLegalPersonContent(
    dataInvoiceV2ViewModel: DataInvoiceV2ViewModel
) {
    val invoiceUiState by dataInvoiceV2ViewModel.invoiceUiState.collectAsState()

    Spacer(modifier = Modifier.height(10.dp))

    // The name is uppercased before it reaches the view model, so stored text is uppercase even
    // when pasted or typed with a keyboard that ignores the Characters hint. Kotlin's uppercase()
    // is locale-invariant, so the result does not depend on the device language.
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceUiState.companyName,
        onValueChange = { name ->
            dataInvoiceV2ViewModel.onEvent(
                DataInvoiceEvent.OnCompanyNameChanged(name.uppercase())
            )
        },
        placeholderText = stringResource(id = R.string.company_name_invoice_placeholder),
        textSize = 14.sp,
        isEnabled = invoiceUiState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
    )
}

@Composable
fun DataNaturalPersonContent(
    dataInvoiceV2ViewModel: DataInvoiceV2ViewModel
) {
    val invoiceUiState by dataInvoiceV2ViewModel.invoiceUiState.collectAsState()

    Spacer(modifier = Modifier.height(10.dp))

    // First of three personal-name fields. Each one uppercases its input before sending, shares
    // the dataEnabled gate, and uses ImeAction.Next because the postal code field follows them in
    // DataFormInvoiceContent.
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceUiState.names,
        onValueChange = { name ->
            dataInvoiceV2ViewModel.onEvent(
                DataInvoiceEvent.OnNamesChanged(name.uppercase())
            )
        },
        placeholderText = stringResource(id = R.string.name_invoice_placeholder),
        textSize = 14.sp,
        isEnabled = invoiceUiState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
    )

    Spacer(modifier = Modifier.height(10.dp))

    // The first surname goes through its own event, OnFirstLastNameChanged, so each name part is
    // stored separately in the view model state.
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceUiState.firstLastName,
        onValueChange = { name ->
            dataInvoiceV2ViewModel.onEvent(
                DataInvoiceEvent.OnFirstLastNameChanged(name.uppercase())
            )
        },
        placeholderText = stringResource(id = R.string.first_last_name_invoice_placeholder),
        textSize = 14.sp,
        isEnabled = invoiceUiState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
    )

    Spacer(modifier = Modifier.height(10.dp))

    // The second surname is sent as OnSecondLastChanged and shown from secondLastName. Otherwise
    // it is configured the same as the two fields above.
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceUiState.secondLastName,
        onValueChange = { name ->
            dataInvoiceV2ViewModel.onEvent(
                DataInvoiceEvent.OnSecondLastChanged(name.uppercase())
            )
        },
        placeholderText = stringResource(id = R.string.second_last_name_invoice_placeholder),
        textSize = 14.sp,
        isEnabled = invoiceUiState.dataEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
    )
}
