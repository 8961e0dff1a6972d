/*
 * Renders bottom-sheet content where the user reviews invoice data before generating it. Data
 * flows one way: each composable collects the view model's invoiceUiState StateFlow and draws
 * ticket, fiscal and personal sections from it. The only writes go back through viewModel.onEvent.
 * The invoice tab decides which fiscal block is drawn, whether a status box appears, and whether a
 * country or a postal code is shown. Each of the three clickable controls first hides the passed
 * SheetState in the passed scope and then sends either a close or a confirm event, so both must be
 * the ones driving the sheet that hosts this content.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeInfo
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeProcess

/**
 * Entry point that forwards its three arguments unchanged to DataConfirmationScreenUi.
 */
@Composable
fun DataConfirmationScreen(
    viewModel: GenerateInvoiceV2ViewModel,
    sheetState: SheetState,
    scope: CoroutineScope
) {
    DataConfirmationScreenUi(
        viewModel = viewModel,
        sheetState = sheetState,
        scope = scope
    )
}

/**
 * The sheet and scope are supplied by the caller rather than created here, so hiding acts on the
 * sheet the caller displays and the coroutine lives in the caller's scope.
 */
@Composable
fun DataConfirmationScreenUi(
    viewModel: GenerateInvoiceV2ViewModel,
    sheetState: SheetState,
    scope: CoroutineScope
) {
    // Reading through the delegate subscribes this composable to the StateFlow, so any state
    // change recomposes the whole sheet. The two fiscal-content composables collect the same flow
    // on their own.
    val uiState by viewModel.invoiceUiState.collectAsState()
    // Only the top corners are rounded so the surface reads as a sheet rising from the bottom
    // edge.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp
    )

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = Color.White
    ) {
        // animateContentSize animates height changes, for example when switching tabs adds or
        // removes the status box or changes the number of fiscal lines.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and the close icon share this box and are placed by their own align
            // modifiers, so the box's TopStart alignment does not decide their position.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 16.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Confirmación de datos",
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Colors.carbon500,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600
                    )
                )

                // Keyed on scope, sheetState and viewModel, so the same lambda instance is reused
                // across recompositions until one of them changes.
                val onCloseClick: () -> Unit = remember(scope, sheetState, viewModel) {
                    {
                        // The handler is a plain callback, so a coroutine is launched here because
                        // hide() suspends.
                        scope.launch {
                            sheetState.hide()
                            // The event runs in the same coroutine after hide() returns, so the
                            // view model hears about the close only once hiding has completed.
                            viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
                        }
                    }
                }

                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Cerrar",
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .clickable(onClick = onCloseClick)
                )
            }

            // Thin divider separating the header from the scrollable body content.
            HorizontalDivider(
                thickness = 0.8.dp,
                color = colorResource(R.color.disable_gray)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Horizontal padding here aligns all body text with the header's 16 dp inset.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The status box appears only on the physical-person tab, while the rest of the
                // sheet is drawn for both tabs.
                if(uiState.invoiceTab == InvoiceTab.PHYSICAL_PERSON) {
                    // Declared without values and assigned in the when below, which needs every
                    // TypeProcess entry to assign both; adding an entry stops compilation until a
                    // branch is added.
                    val titleLabel: String
                    val typeInfo: TypeInfo

                    // processPersonalData chooses both the localized title and the visual style
                    // passed to the box, keeping the two in step.
                    when(uiState.processPersonalData) {
                        TypeProcess.INFO -> {
                            titleLabel = stringResource(R.string.title_info)
                            typeInfo = TypeInfo.INFO
                        }
                        TypeProcess.WARNING -> {
                            titleLabel = stringResource(R.string.title_warning)
                            typeInfo = TypeInfo.WARNING
                        }
                    }

                    // Only the title is shown: body is empty and showBody is false.
                    InvoiceInfoBox(
                        title = titleLabel,
                        body = "",
                        showBody = false,
                        typeInfo = typeInfo
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Instruction line placed above the three data groups.
                Text(
                    text = "Revisa que tus datos estén correctos.",
                    color = Colors.carbon500,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600
                    )
                )

                // Ticket group: a caption followed by the invoice code and the amount's text as
                // stored in state, with no formatting applied here.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    Text(
                        text = "Datos del ticket",
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon400,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600
                        )
                    )

                    Text(
                        text = uiState.invoiceCode,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon500,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400
                        )
                    )

                    // amount is read through its text property, so this shows exactly what the
                    // amount field currently holds.
                    Text(
                        text = uiState.amount.text,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon500,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400
                        )
                    )
                }

                // Fiscal group, whose lines depend on the tab.
                Column(
                    modifier = Modifier.padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    Text(
                        text = "Datos fiscales",
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon400,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600
                        )
                    )

                    // Any tab other than PHYSICAL_PERSON falls to the foreign-person block.
                    if(uiState.invoiceTab == InvoiceTab.PHYSICAL_PERSON) {
                        NaturalPersonContent(
                            viewModel = viewModel
                        )
                    } else {
                        ForeignPersonContent(
                            viewModel = viewModel
                        )
                    }
                }

                // Personal group: a name line, then a country or postal code line, then the email.
                Column(
                    modifier = Modifier.padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    Text(
                        text = "Datos personales",
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon400,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600
                        )
                    )

                    // The choice depends on typePerson, not on invoiceTab, so either tab can show
                    // either form. The three parts are joined with single spaces, so names "N",
                    // "P" and an empty second surname give "N P " with a trailing space.
                    Text(
                        text = if(uiState.typePerson == TypePerson.FISICA) "${uiState.names} ${uiState.firstLastName} ${uiState.secondLastName}"
                        else uiState.companyName,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon500,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400
                        )
                    )

                    // This checks FOREIGN_PERSON directly, while the status box and fiscal block
                    // check PHYSICAL_PERSON. A tab matching neither therefore gets the foreign
                    // fiscal block but the postal code here.
                    if(uiState.invoiceTab == InvoiceTab.FOREIGN_PERSON) {
                        // With no country selected, the literal "N/A" is shown instead.
                        Text(
                            text = uiState.selectedCountry?.country ?: "N/A",
                            modifier = Modifier.padding(vertical = 2.dp),
                            color = Colors.carbon500,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400
                            )
                        )
                    } else {
                        // The postal code is prefixed with "C.P. " and shown as stored, so an
                        // empty code leaves just the prefix.
                        Text(
                            text = "C.P. ${uiState.postalCode}",
                            modifier = Modifier.padding(vertical = 2.dp),
                            color = Colors.carbon500,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400
                            )
                        )
                    }

                    Text(
                        text = uiState.email,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = Colors.carbon500,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400
                        )
                    )
                }
                // Gap between the last data group and the action buttons.
                Spacer(modifier = Modifier.height(10.dp))

                // Labels are resolved in composition because stringResource is composable and
                // cannot be called inside the click lambdas.
                val correctDataLabel = stringResource(R.string.correct_data_label)
                val generateInvoiceLabel = stringResource(R.string.generate_invoice_label)

                // This does exactly what the header's close icon does: hide, then send
                // OnCloseBottomSheet. Going back to correct data therefore just dismisses the
                // sheet.
                val onCorrectDataClick: () -> Unit = remember(scope, sheetState, viewModel) {
                    {
                        scope.launch {
                            sheetState.hide()
                            viewModel.onEvent(GenerateInvoiceEvent.OnCloseBottomSheet)
                        }
                    }
                }

                // Same hide-then-send order as the other handlers, but the event is
                // OnConfirmDataInvoice, so confirmation reaches the view model only after the
                // sheet is hidden.
                val onGenerateClick: () -> Unit = remember(scope, sheetState, viewModel) {
                    {
                        scope.launch {
                            sheetState.hide()
                            viewModel.onEvent(GenerateInvoiceEvent.OnConfirmDataInvoice)
                        }
                    }
                }

                // btnTitle1 pairs with onBack and continueTitle with onContinue.
                // navigationBarsPadding keeps the buttons clear of the system navigation bar.
                ButtonsContent(
                    modifier = Modifier.navigationBarsPadding(),
                    btnTitle1 = correctDataLabel,
                    continueTitle = generateInvoiceLabel,
                    onBack = onCorrectDataClick,
                    onContinue = onGenerateClick
                )
            }
        }
    }
}

/**
 * Fiscal lines for the foreign-person case. Four of them are fixed literals, and only the tax id
 * and payment type come from state.
 */
@Composable
fun ForeignPersonContent(
    viewModel: GenerateInvoiceV2ViewModel
) {
    // Collects the same state flow as the parent, so this block recomposes on its own when state
    // changes.
    val uiState by viewModel.invoiceUiState.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed literal shown regardless of any entered data.
        Text(
            text = "XEXX 010101 000",
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        Text(
            text = "Persona Física",
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        Text(
            text = "616 - Sin Obligaciones Fiscales",
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        Text(
            text = "S01 - Sin Efectos Fiscales",
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        // The tax id line appears only when the tab is FOREIGN_PERSON. toString() turns a null
        // taxId into the text "null".
        if(uiState.invoiceTab == InvoiceTab.FOREIGN_PERSON) {
            Text(
                text = uiState.taxId.toString(),
                modifier = Modifier.padding(vertical = 2.dp),
                color = Colors.carbon500,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }

        // Both payment lines depend on isMarketplace: the first is fixed text and the second comes
        // from the selected payment type.
        if(uiState.isMarketplace) {
            Text(
                text = "Pago En Una Sola Exhibición (PUE)",
                modifier = Modifier.padding(vertical = 2.dp),
                color = Colors.carbon500,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )

            // Each part falls back to an empty string, so with no payment type selected the line
            // reads " - " rather than showing null.
            Text(
                text = "${uiState.selectedPaymentType?.id ?: ""} - ${uiState.selectedPaymentType?.name ?: ""}",
                modifier = Modifier.padding(vertical = 2.dp),
                color = Colors.carbon500,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}

/**
 * Fiscal lines for the physical-person tab, all taken from state, plus the same marketplace
 * payment lines as the foreign block.
 */
@Composable
fun NaturalPersonContent(
    viewModel: GenerateInvoiceV2ViewModel
) {
    // Separate collection of the same StateFlow, matching the parent's and the foreign block's.
    val uiState by viewModel.invoiceUiState.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // toString() renders a null rfc as the text "null" rather than leaving the line blank.
        Text(
            text = uiState.rfc.toString(),
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        // No fallback is used here: with no regimen selected, string templates print "null -
        // null", unlike the payment line below, which uses empty strings.
        Text(
            text = "${uiState.selectedTaxRegimen?.code} - ${uiState.selectedTaxRegimen?.description}",
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        // The CFDI use line follows the same pattern, clave then description. An unset selection
        // prints "null - null".
        Text(
            text = "${uiState.selectedCfdiUse?.clave} - ${uiState.selectedCfdiUse?.description}",
            modifier = Modifier.padding(vertical = 2.dp),
            color = Colors.carbon500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
        )

        // The marketplace-only block is identical to the foreign-person one, so changes to the
        // payment display must be made in both places.
        if(uiState.isMarketplace) {
            Text(
                text = "Pago En Una Sola Exhibición (PUE)",
                modifier = Modifier.padding(vertical = 2.dp),
                color = Colors.carbon500,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )

            // Empty-string fallbacks make an unselected payment type render as " - ".
            Text(
                text = "${uiState.selectedPaymentType?.id ?: ""} - ${uiState.selectedPaymentType?.name ?: ""}",
                modifier = Modifier.padding(vertical = 2.dp),
                color = Colors.carbon500,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}
