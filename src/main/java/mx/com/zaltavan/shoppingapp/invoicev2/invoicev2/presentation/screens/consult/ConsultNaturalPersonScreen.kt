/*
 * Builds the white, rounded consultation card for a natural person. It stacks four sections, and
 * all of them read from and write to one shared view model. InfoInvoiceContent collects the view
 * model's invoiceUiState. It renders the RFC and email fields from that state and sends every edit
 * back as a ConsultInvoiceEvent, so the displayed text always comes from the view model rather
 * than local state. It also keeps two remembered strings, rebuilt from the selected tax regimen
 * and CFDI use whenever their fields change.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography
import com.zaltavan.uicompose.feature.invoice.presentation.screen.CustomBasicTextField

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent

/**
 * Passes the same view model instance to every section so they share one state, and the call order
 * of the children sets their top-to-bottom order in the card.
 */
@Composable
fun ConsultNaturalPersonScreen(consultInvoiceV2ViewModel: ConsultInvoiceV2ViewModel) {
    // Clip comes before background so the white fill follows the 8 dp rounded corners, and padding
    // comes after background so the 16 dp inset falls inside the white area.
    Column(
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
fun InfoInvoiceContent(
    consultInvoiceV2ViewModel: ConsultInvoiceV2ViewModel
){
    // collectAsState recomposes this composable on each new invoiceUiState emission, which is how
    // view model updates reach the fields below.
    val invoiceUiState by consultInvoiceV2ViewModel.invoiceUiState.collectAsState()
    // remember keeps the formatted regimen text across recompositions; it starts empty until the
    // effect below fills it.
    var selectedRegimen by remember { mutableStateOf("") }
    // The code and description are pulled out as separate values so they can serve as the effect
    // keys below.
    val getTaxRegimenCode = invoiceUiState.selectedTaxRegimen?.code
    val getTaxRegimenDescription = invoiceUiState.selectedTaxRegimen?.description

    // The effect relaunches only when the code or description value changes, not on every
    // recomposition, so unrelated state changes leave selectedRegimen untouched.
    LaunchedEffect(getTaxRegimenCode, getTaxRegimenDescription) {
        val code = invoiceUiState.selectedTaxRegimen?.code ?: ""
        val description = invoiceUiState.selectedTaxRegimen?.description ?: ""
        // Both parts must be non-empty. A code of "A1" with description "X" gives "A1 - X". A null
        // regimen or a blank description gives "".
        selectedRegimen = if (code.isNotEmpty() && description.isNotEmpty()) {
            "$code - $description"
        } else {
            ""
        }
    }

    // The CFDI use follows the same pattern as the regimen, keyed on clave and description instead
    // of code and description.
    var selectedCfdi by remember { mutableStateOf("") }
    val getCfdiUseCode = invoiceUiState.selectedCfdiUse?.clave
    val getCfdiUseDescription = invoiceUiState.selectedCfdiUse?.description
    LaunchedEffect(getCfdiUseCode, getCfdiUseDescription) {
        val clave = invoiceUiState.selectedCfdiUse?.clave ?: ""
        val description = invoiceUiState.selectedCfdiUse?.description ?: ""
        // A null selectedCfdiUse or either empty part leaves selectedCfdi as an empty string
        // rather than a half-formatted "clave - " text.
        selectedCfdi = if (clave.isNotEmpty() && description.isNotEmpty()) {
            "$clave - $description"
        } else {
            ""
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
    ) {

    Text(
        text = "Datos de la factura",
        modifier = Modifier.padding(horizontal = 8.dp),
        style = Typography.typography.labelSmall
    )

    Spacer(modifier = Modifier.height(10.dp)) // Espacio entre el texto y los TextFields

    Row (
        modifier = Modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is a controlled field: value comes from state and onValueChange only dispatches
        // OnRfcChanged. Whatever the view model stores as rfc is what appears, so input it drops
        // or rewrites never shows. The weight of 1f lets the field take the row width left after
        // the help icon.
        OutlinedTextField(
            value = invoiceUiState.rfc,
            onValueChange = { text -> consultInvoiceV2ViewModel.onEvent(ConsultInvoiceEvent.OnRfcChanged(text)) },
            label = {
                Text(
                    text = "RFC",
                    modifier = Modifier
                        .padding(1.dp),
                    color = colorResource(R.color.colorTextStyleBody4Regular2),
                    style = Typography.typography.displaySmall.copy(fontSize = 14.sp)
                )
            },
            modifier = Modifier.weight(1f),
            textStyle = LocalTextStyle.current,
            enabled = invoiceUiState.rfcEnabled,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Done
            ),
            visualTransformation = VisualTransformation.None,
            singleLine = true,
            trailingIcon = {
                if (invoiceUiState.validRfc) {
                    // The success check appears only while the view model reports validRfc;
                    // otherwise the trailing slot stays empty.
                    Image(
                        painter = painterResource(id = R.drawable.ic_success),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Colors.semanticSuccess500)
                    )
                }
            },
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
        // The help icon sits beside the RFC field and does nothing locally; tapping it only asks
        // the view model to open the bottom sheet.
        Icon(painter = painterResource(R.drawable.ic_help_border), contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .width(30.dp)
                .height(30.dp)
                .clickable {
                    // RFC_CONTENT tells the view model which explanation the bottom sheet should
                    // show.
                    consultInvoiceV2ViewModel.onEvent(ConsultInvoiceEvent.OnOpenBottomSheet(
                        content = BottomSheetContent.RFC_CONTENT
                    ))
                },
            tint = Colors.carbon300
        )
    }

    Spacer(modifier = Modifier.height(10.dp))

    // Unlike the RFC field, the email input is always enabled, and its text is likewise driven by
    // invoiceUiState.email with edits routed through OnEmailChanged.
    CustomBasicTextField(
        modifier = Modifier.fillMaxWidth(),
        valueText = invoiceUiState.email,
        onValueChange = { consultInvoiceV2ViewModel.onEvent(ConsultInvoiceEvent.OnEmailChanged(it)) },
        placeholderText = stringResource(id = R.string.email_invoice_placeholder),
        isEnabled = true,
        textSize = 14.sp,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Done
        )
    )

    Spacer(modifier = Modifier.height(10.dp))

    }
}
