/*
 * Provides a screen for entering an invoice code. GenerateInvoiceScreen gets two view models from
 * Koin and passes their state and event handlers to GenerateInvoiceScreenUI, which shows a card
 * with the entry form and a footer that includes the given date. GenerateContent keeps the typed
 * code in saveable local state, filters each edit through the generate view model's basic check,
 * and enables the send button from its length check. Sending emits ValidateInvoiceCode; when the
 * generate state reports goToSearchFragment with a bundle, that bundle goes to
 * onValidateInvoiceCode. Tapping the description asks the home view model to open the bottom
 * sheet.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.screen

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.invoice.presentation.viewEvents.GenerateInvoiceEvents
import com.zaltavan.uicompose.feature.invoice.presentation.viewEvents.InvoiceHomeEvents
import com.zaltavan.uicompose.feature.invoice.presentation.viewModel.GenerateInvoiceViewModel
import com.zaltavan.uicompose.feature.invoice.presentation.viewModel.InvoiceHomeViewModel
import com.zaltavan.uicompose.feature.invoice.presentation.viewState.GenerateInvoiceState
import com.zaltavan.uicompose.feature.invoice.presentation.viewState.InvoiceHomeState
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models come from koinViewModel, so later recompositions under the same
 * ViewModelStoreOwner receive the same instances instead of new ones.
 */
@Composable
fun GenerateInvoiceScreen(
    date: String,
    onValidateInvoiceCode: (Bundle) -> Unit
) {

    val viewModel = koinViewModel<GenerateInvoiceViewModel>()
    val invoiceHomeViewModel = koinViewModel<InvoiceHomeViewModel>()
    val state = viewModel.state
    val stateInvoiceHome = invoiceHomeViewModel.state
    // Keying remember on the view model keeps the bound function reference stable across
    // recompositions, so children taking the handler see an unchanged parameter unless the view
    // model itself changes.
    val eventsGenerateInvoice = remember(viewModel) { viewModel::onEvent }
    val eventsInvoiceHome = remember(invoiceHomeViewModel) { invoiceHomeViewModel::onEvent }


    // The generate view model is passed along with its state because GenerateContent calls its
    // validation methods directly, while GenerateContent receives only the home state.
    GenerateInvoiceScreenUI(
        date = date,
        viewModel = viewModel,
        stateGenerateInvoice = state,
        stateInvoiceHome = stateInvoiceHome,
        eventsGenerateInvoice = eventsGenerateInvoice,
        eventsInvoiceHome = eventsInvoiceHome,
        onValidateInvoiceCode = onValidateInvoiceCode
    )

}

/**
 * The form card and the footer are siblings in one Box. stateGenerateInvoice is read only by the
 * navigation effect and never drawn.
 */
@Composable
fun GenerateInvoiceScreenUI(
    date: String,
    viewModel: GenerateInvoiceViewModel,
    stateGenerateInvoice: GenerateInvoiceState,
    stateInvoiceHome: InvoiceHomeState,
    eventsGenerateInvoice: (GenerateInvoiceEvents) -> Unit,
    eventsInvoiceHome: (InvoiceHomeEvents) -> Unit,
    onValidateInvoiceCode: (Bundle) -> Unit,
) {

    // Runs once per change of goToSearchFragment or bundle, not on every recomposition; a null
    // bundle skips the callback even when the flag is set.
    LaunchedEffect(stateGenerateInvoice.goToSearchFragment, stateGenerateInvoice.bundle) {
        if (stateGenerateInvoice.goToSearchFragment) {
            stateGenerateInvoice.bundle?.let {
                onValidateInvoiceCode(it)
            }
        }
    }

    // imePadding shrinks the Box while the keyboard is open, so the bottom-aligned footer moves
    // above the keyboard instead of being covered by it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(colorResource(id = R.color.gray5))
            .padding(top = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The card sits at the top through the Box's TopStart alignment; because the footer is
        // laid out independently at the bottom, tall card content can overlap it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
                contentColor = colorResource(id = R.color.black1)
            )
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                GenerateContent(
                    model = viewModel,
                    state = stateInvoiceHome,
                    onGenerateEvent = eventsGenerateInvoice,
                    onHomeEvent = eventsInvoiceHome
                )

            }
        }


        // align(BottomCenter) overrides the Box's TopStart alignment for this column only, pinning
        // the white footer strip to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .wrapContentHeight(align = Alignment.CenterVertically)
                .background(color = colorResource(id = R.color.white))
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            Row(
            ) {
                // The asterisk is a separate Text so the 3.dp start padding on the next Text
                // separates it from the description.
                Text(
                    text = "*",
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.W400,
                        fontStyle = FontStyle.Normal
                    )
                )
                // The footer line is the resource text, a space, then date unchanged. For example,
                // resource "Issued" with date "D" shows "Issued D" after the asterisk.
                Text(
                    text = stringResource(R.string.generate_invoice_footer_desc) + " " + date,
                    modifier = Modifier.padding(start = 3.dp),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.W400,
                        fontStyle = FontStyle.Normal
                    )
                )
            }
        }
    }
}

/**
 * Emits its children straight into the caller's Column, so they stack vertically and are centred
 * horizontally by that Column's alignment.
 */
@Composable
private fun GenerateContent(
    model: GenerateInvoiceViewModel,
    state: InvoiceHomeState,
    onGenerateEvent: (GenerateInvoiceEvents) -> Unit,
    onHomeEvent: (InvoiceHomeEvents) -> Unit
) {

    val annotatedString = buildAnnotatedString {

        append(stringResource(id = R.string.generate_invoice_desc))
        // The id must match the key used in inlineContent below; if no entry matches, the
        // alternate text is drawn instead of the icon.
        appendInlineContent(id = "inlineContent", alternateText = "[icon]")

    }

    // The placeholder is sized in sp, so the icon grows with the text size, and its bottom is
    // aligned to the bottom of the text line.
    val inlineContent = mapOf(
        Pair(
            "inlineContent",
            InlineTextContent(
                placeholder = Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom
                ),
                children = {
                    Icon(
                        imageVector = Icons.Outlined.Help,
                        contentDescription = "Help info invoice",
                        tint = Color.Black
                    )
                }
            )
        )
    )


    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_generate_invoice),
        contentDescription = "Principal icon"
    )

    Text(
        text = stringResource(R.string.generate_invoice_title),
        modifier = Modifier
            .padding(top = 16.dp),
        fontSize = 24.sp,
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.W600
        )
    )


    // The clickable covers the whole description, not only the trailing icon, so a tap anywhere on
    // it opens the bottom sheet.
    Text(
        text = annotatedString,
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(start = 16.dp)
            .clickable(onClick = remember(onHomeEvent) {{
                onHomeEvent.invoke(
                    InvoiceHomeEvents.ChangeBottomSheetState(
                        true
                    )
                )
            }}),
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        inlineContent = inlineContent,
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.W400,
            fontStyle = FontStyle.Normal,
            lineHeight = 20.sp
        )
    )
    Spacer(modifier = Modifier.height(16.dp))

    // rememberSaveable keeps the typed code and the check result across configuration changes.
    // codeLength holds the Boolean result of validateLengthCode, not a length.
    val code = rememberSaveable { mutableStateOf("") }
    val codeLength = rememberSaveable { mutableStateOf(false) }

    // valueText always comes from code, so rejected input never reaches the field: the field keeps
    // showing the last accepted value.
    CustomBasicTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(40.dp),
        valueText = code.value,
        // Input failing the basic code check is dropped
        onValueChange = remember(model, code, codeLength) {{ testCode ->
            if (model.validateBasicCode(testCode)) {
                code.value = testCode
                // The length check runs on the same text just stored, so the required flag and the
                // button's enabled state always match the text on screen. Rejected input leaves
                // both values as they were.
                codeLength.value = model.validateLengthCode(testCode)
            }
        }},
        placeholderText = stringResource(id = R.string.generate_invoice_code_placeholder),
        isEnabled = true,
        isRequired = codeLength.value,
        textSize = 14.sp,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Done,
        )
    )

    // The remembered lambda holds the state object, not a copy of the string, so each click sends
    // whatever code.value is at that moment.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp)
            .height(40.dp),
        onClick = remember(onGenerateEvent, code) {{ onGenerateEvent.invoke(
            GenerateInvoiceEvents.ValidateInvoiceCode(code.value)
        ) }},
        enabled = codeLength.value,
        shape = MaterialTheme.shapes.extraSmall,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.suburia),
            contentColor = Color.White
        )
    ) {
        Text(
            text = stringResource(R.string.generate_invoice_btn_send),
            textAlign = TextAlign.Start
        )
    }

    // The bottom sheet is composed every time; whether it is shown is left to the home state and
    // handler passed to it, which the description tap updates.
    InvoiceModalBottomSheet(
        state = state,
        event = onHomeEvent
    )

}
