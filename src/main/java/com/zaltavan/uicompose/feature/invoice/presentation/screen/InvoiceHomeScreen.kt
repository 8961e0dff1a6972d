/*
 * Builds an invoice home screen in Jetpack Compose with a fixed white header holding two tappable
 * options, a scrolling card of instructions about the tax data a customer must provide, and a
 * modal bottom sheet. InvoiceHomeScreen takes its view model from Koin and hands the state and the
 * onEvent handler to InvoiceHomeUI, which holds no state of its own, so it can be driven with
 * plain values. Header taps leave the screen through onGoToGenerateInvoice with an
 * InvoiceCallbacks value. The help icon in the instructions sends ChangeBottomSheetState(true) to
 * the view model instead, and InvoiceModalBottomSheet receives that same state and event handler.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.screen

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.designSystems.themes.Typography
import com.mitedor.uicompose.feature.invoice.presentation.constants.InvoiceCallbacks
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.invoice.presentation.viewEvents.InvoiceHomeEvents
import com.zaltavan.uicompose.feature.invoice.presentation.viewModel.InvoiceHomeViewModel
import com.zaltavan.uicompose.feature.invoice.presentation.viewState.InvoiceHomeState
import org.koin.androidx.compose.koinViewModel

@Composable
fun InvoiceHomeScreen(onGoToGenerateInvoice: (InvoiceCallbacks) -> Unit) {
    // koinViewModel resolves the view model against the current ViewModelStoreOwner, so the same
    // instance is returned on every recomposition rather than a new one being created.
    val model: InvoiceHomeViewModel = koinViewModel()
    val state = model.state
    // Remembering the bound reference keyed on model keeps one function object across
    // recompositions. Children that take events then see a stable lambda, and a new one is made
    // only if a different model instance arrives.
    val event = remember(model) { (model::onEvent) }
    InvoiceHomeUI(state, event, onGoToGenerateInvoice)
}

@Composable
fun InvoiceHomeUI(
    state: InvoiceHomeState,
    events: (InvoiceHomeEvents) -> Unit,
    onGoToGenerateInvoice: (InvoiceCallbacks) -> Unit,
) {

    // Only the inner column scrolls, so the header placed first in this outer column stays pinned
    // while the instructions move beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderContent(onGoToGenerateInvoice)
        // Inside a Column, fillMaxSize on this child claims the height left below the header, and
        // verticalScroll lets the instruction card scroll within that area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))
            // The trailing lambda is the card's onIconClick. It changes nothing locally and only
            // asks the view model to open the bottom sheet.
            InvoiceInstructions(modifier = Modifier.padding(horizontal = 16.dp)) {
                events(InvoiceHomeEvents.ChangeBottomSheetState(true))
            }
        }

        // The sheet is given the whole state and the event handler, so it can read its own
        // visibility and send events back without going through this composable.
        InvoiceModalBottomSheet(state, events)
    }
}

@Composable
fun HeaderContent(onGoToGenerateInvoice: (InvoiceCallbacks) -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // SpaceEvenly spreads the two options and the divider between them with equal gaps across
        // the full header width.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(Color.White),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // Both options call the same callback, and only the enum value tells the caller which
            // flow to open, here CHECK_INVOICE and below GENERATE_INVOICE.
            InvoiceItem(
                icon = R.drawable.ic_consulta_factura,
                text = stringResource(R.string.invoice_home_consultar),
                onClick = { onGoToGenerateInvoice(InvoiceCallbacks.CHECK_INVOICE) })
            // This resolves to the VerticalDivider at the end of this file, whose width and height
            // parameters draw a solid bar 2 dp wide and 64 dp tall.
            VerticalDivider(
                color = Color(0xFFEBEBEB),
                width = 2.dp,
                height = 64.dp
            )
            InvoiceItem(
                icon = R.drawable.ic_genera_factura,
                text = stringResource(R.string.invoice_home_title),
                onClick = { onGoToGenerateInvoice(InvoiceCallbacks.GENERATE_INVOICE) })

        }
    }
}


/**
 * The caller's modifier is applied before the background, so its horizontal padding stays outside
 * the white card as a margin, while the 32 dp padding sits inside it.
 */
@Composable
fun InvoiceInstructions(
    modifier: Modifier,
    onIconClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(Color.White)
            .padding(32.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(R.string.invoice_home_title_need),
                modifier = Modifier.padding(bottom = 24.dp),
                color = colorResource(R.color.black1),
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typography.primaryFontFamily,
            )

            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_zero_section))
            // This is the only item given an icon and onIconClick, so its help icon is the only
            // tap target in the card that opens the bottom sheet.
            InvoiceInstructionItem(
                text = stringResource(R.string.invoice_home_option_code),
                color = colorResource(R.color.suburia),
                icon = R.drawable.ic_help,
                onIconClick = onIconClick,
                bold = true
            )
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_first_section))
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_second_section))
            // The string is kept in a variable because it appears twice: once here as a regular
            // item and again further down as a bold required field.
            val textSection = stringResource(R.string.invoice_home_options_third_section)
            InvoiceInstructionItem(text = textSection)
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_fourth_section))
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_fifth_section))

            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                thickness = 1.dp,
                color = Color(0xFFEBEBEB)
            )


            // A padding modifier on an empty Spacer adds to its size, so this produces a 24 dp
            // gap, the same as height(24.dp).
            Spacer(Modifier.padding(top = 24.dp))
            Text(
                text = "Sobre tu información fiscal:",
                modifier = Modifier.padding(bottom = 16.dp),
                color = colorResource(R.color.black1),
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typography.primaryFontFamily,
            )

            // grayText and color below both read R.color.black2. grayText colours the closing
            // paragraph and color the first span of the annotated text.
            val grayText = colorResource(R.color.black2)

            val textDispFisc = stringResource(R.string.invoice_home_long_text_disp_fiscal)
            val color = colorResource(id = R.color.black2)
            val suburbblue = colorResource(id = R.color.suburia)
            val font = Typography.primaryFontFamily
            // The annotated string joins the resource text and a literal suffix into one
            // paragraph, with the suffix shown in the suburia accent colour. Only the second span
            // sets a font family, and the first inherits the Text default.
            val annotatedString = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = color,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400
                    )
                ) {
                    append(textDispFisc)
                }
                withStyle(
                    SpanStyle(
                        color = suburbblue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = font
                    )
                ) {
                    // The leading space separates the suffix from the resource text, which is
                    // appended without any separator.
                    append(" Constancia de Situación Fiscal.")
                }
            }

            // Texto largo
            Text(
                text = annotatedString,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            Spacer(Modifier.padding(top = 16.dp))
            // These bold items list the fields the customer must supply, and each uses the default
            // black2 colour because no color is passed.
            InvoiceInstructionItem(text = "RFC", bold = true)
            InvoiceInstructionItem(text = "Nombre completo", bold = true)
            InvoiceInstructionItem(text = "Código postal, del domicilio fiscal", bold = true)
            InvoiceInstructionItem(text = "Correo electrónico", bold = true)
            InvoiceInstructionItem(text = textSection, bold = true)
            InvoiceInstructionItem(text = "Uso de CFDI, acorde a su Régimen Fiscal", bold = true)

            Spacer(Modifier.padding(top = 16.dp))

            // Texto largo
            Text(
                text = "Adicionalmente el SAT ha publicado que es una práctica indebida \"Negar la factura " +
                        "argumentando que no se solicitó en el momento de la transacción. Se puede emitir con posterioridad, mientras sea en el " +
                        "mismo año en que se realizó la operación, por lo que Tiendas Ejemplo se verá imposibilitado de emitir facturas de años " +
                        "anteriores.\" " +
                        "Lo anterior se vuelve obligatorio por disposiciones emitidas por el Servicio de Administración Tributaria (SAT), por lo " +
                        "que agradecemos verificar los datos señalados anteriormente.",
                modifier = Modifier.padding(bottom = 8.dp),
                color = grayText,
                fontSize = 16.sp,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp,
                )
            )
        }
    }
}

/**
 * Because colorResource is composable, the default color is resolved in the caller's composition
 * each time the item is drawn without an explicit color.
 */
@Composable
fun InvoiceInstructionItem(
    text: String,
    color: Color = colorResource(R.color.black2),
    icon: Int? = null,
    bold: Boolean = false,
    onIconClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The bullet's colour is fixed to black2 whatever color is passed, so only the item text
        // and icon take the accent colour. Its weight still follows bold, so it matches the text.
        Text(
            text = "•",
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(R.color.black2),
            fontSize = 16.sp,
            fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal
        )
        Text(
            text = text,
            color = color,
            fontSize = 16.sp,
            fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal
        )
        // The icon is drawn only when a drawable id is given. The click handler sits on the icon
        // alone, not on the row, and the null contentDescription gives it no accessibility label.
        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable {
                        onIconClick()
                    },
                tint = color
            )
        }
    }
}

/**
 * One header option, drawn as a circular icon above a centred label.
 */
@Composable
fun InvoiceItem(icon: Int, text: String, onClick: () -> Unit) {
    // Padding comes before clickable, so the 8 dp margin lies outside the touch area and the
    // ripple.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .wrapContentHeight()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon gets 10 dp of padding inside the 48 dp circle, leaving it 28 dp. The white
        // contentColor becomes the icon's default tint.
        Surface(
            modifier = Modifier
                .size(48.dp),
            shape = CircleShape,
            color = colorResource(R.color.suburia),
            contentColor = Color.White
        ) {
            Icon(
                modifier = Modifier.padding(10.dp),
                painter = painterResource(id = icon),
                contentDescription = null
            )
        }
        Spacer(Modifier.height(8.dp))
        // A fixed 113 dp width makes both labels wrap at the same width, so the two options stay
        // symmetric around the divider.
        Text(
            text = text,
            modifier = Modifier.width(113.dp),
            color = Color(0xFF767676),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A plain filled Box used as a divider, sized exactly by the width and height it is given.
 */
@Composable
fun VerticalDivider(color: Color, width: Dp, height: Dp) {
    Box(
        modifier = Modifier
            .height(height)
            .width(width)
            .background(color)
    )
}
