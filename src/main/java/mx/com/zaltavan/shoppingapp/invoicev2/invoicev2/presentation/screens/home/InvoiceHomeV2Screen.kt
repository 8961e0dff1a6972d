/*
 * Builds the invoice home screen in Jetpack Compose from a view model that Koin supplies. The view
 * model's bottom-sheet state and its handleEvent function are passed down through InvoiceHomeUI.
 * Three navigation cards pass a fixed InvoiceV2Callbacks value back to the caller. The help icon
 * in the instruction card sends a BottomSheetState event that names a TypeModal. Tapping the
 * annotated fiscal-certificate text sends OpenLink to the view model. InvoiceInstructions collects
 * the view model's openLinkState and opens the URL of each OpenLink event through the platform URI
 * handler.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.constants.InvoiceV2Callbacks
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.InvoiceHomeV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal
import org.koin.androidx.compose.koinViewModel

@Composable
fun InvoiceHomeV2Screen( onGoToGenerateInvoice: (InvoiceV2Callbacks) -> Unit ) {

    // koinViewModel resolves the instance through the current ViewModelStoreOwner, so the same
    // view model is returned on every recomposition of this screen.
    val model = koinViewModel<InvoiceHomeV2ViewModel>()
    // The state is read here once per composition and handed down unchanged;
    // InvoiceBottomSheetScreen receives this same value.
    val state = model.state

    InvoiceHomeUI(
        viewModel = model,
        state = state,
        events = model::handleEvent,
        onGoToGenerateInvoice = onGoToGenerateInvoice
    )

}

/**
 * Takes the view model as well as the events callback because InvoiceInstructions needs the
 * openLinkState flow and calls handleEvent itself when the fiscal link is tapped.
 */
@Composable
fun InvoiceHomeUI(
    viewModel: InvoiceHomeV2ViewModel,
    state: InvoiceHomeViewState.BottomSheetState,
    events: (InvoiceHomeViewState) -> Unit,
    onGoToGenerateInvoice: (InvoiceV2Callbacks) -> Unit
){

    // The outer column only paints the light-grey backdrop; all content sits in the scrolling
    // inner column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // verticalScroll lets the inner column measure its children with unbounded height, so the
        // long instruction card scrolls instead of being cut off; the bottom-sheet composable is a
        // child of this scrolling column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HeaderContent(onGoToGenerateInvoice)

            Spacer(modifier = Modifier.height(2.dp))

            // The trailing lambda receives the TypeModal chosen by a help icon and wraps it with
            // bottomSheetState = true. For example, tapping the help icon beside the order-number
            // bullet sends BottomSheetState(true, NUMBER_INVOICE) to events.
            InvoiceInstructions(
                viewModel = viewModel,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp,bottom = 16.dp),
            ) { typeModal ->
                events(
                    InvoiceHomeViewState.BottomSheetState(
                        bottomSheetState = true,
                        typeModal = typeModal
                    )
                )
            }

            InvoiceBottomSheetScreen(state,events)

        }

    }

}

/**
 * Stacks three white cards with 8dp gaps. The screen never navigates by itself; each click only
 * reports its fixed InvoiceV2Callbacks constant to the caller.
 */
@Composable
fun HeaderContent(
    onGoToGenerateInvoice: (InvoiceV2Callbacks) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first card gets a 16dp top padding, which separates the stack from the top of
        // the screen; the later cards rely on the spacers.
        InvoiceItem(
            modifier = Modifier
                .padding(horizontal = 16.dp
                ).padding(top = 16.dp),
            icon = R.drawable.ic_consulta_factura,
            text = stringResource(R.string.consult_invoice_title)
        ) {
            onGoToGenerateInvoice.invoke(InvoiceV2Callbacks.CHECK_INVOICE)
        }
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        InvoiceItem(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            icon = R.drawable.ic_genera_factura,
            text = stringResource(R.string.generate_invoice_title)
        ) {
            onGoToGenerateInvoice.invoke(InvoiceV2Callbacks.GENERATE_INVOICE)
        }
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        InvoiceItem(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            icon = R.drawable.ic_data_factura,
            text = stringResource(R.string.data_invoice_title)
        ) {
            onGoToGenerateInvoice.invoke(InvoiceV2Callbacks.DATA_INVOICE)
        }
    }
}

/**
 * The caller's modifier is applied before clip and background, so any padding it carries stays
 * outside the white rounded card.
 */
@Composable
fun InvoiceItem(modifier: Modifier, icon: Int,text: String, onClick:() -> Unit ) {

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // clickable comes after padding(8.dp), so the touch area is inset from the card edge by
        // 8dp of Box padding plus 8dp of Row padding, 16dp in total.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .clickable {
                    onClick.invoke()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 48dp circle with 10dp of icon padding leaves at most 28dp for the drawable.
            Surface(
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                color = Colors.primary500,
                contentColor = Color.White
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                )
            }

            // padding(8.dp) on an empty Spacer adds 8dp on each side, so the gap between the icon
            // and the label is 16dp wide.
            Spacer(modifier = Modifier.padding(8.dp))
            // fillMaxWidth here takes only the row width left after the icon and the spacer, so
            // long labels wrap rather than push the icon away.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Colors.carbon500,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
        }

    }

}

/**
 * Draws one bullet line. bold sets the weight of both the bullet and the text. The icon, and
 * therefore onIconClick, takes part only when iconRes is non-null; otherwise the default no-op
 * handler is never reachable.
 */
@Composable
fun InvoiceInstructionItem(
    text: String,
    textColor: Color = Colors.carbon500,
    iconColor: Color = Colors.carbon500,
    iconRes: Int? = null,
    bold: Boolean = false,
    onIconClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .padding(bottom = 5.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The bullet always uses carbon500, whatever textColor is passed, so coloured items keep a
        // neutral bullet.
        Text(
            text = "•",
            modifier = Modifier.padding(end = 8.dp),
            color = Colors.carbon500,
            fontSize = 16.sp,
            fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal
        )
        Text(
            text = text,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal
        )
        if (iconRes != null) {
            // Only the icon is clickable; tapping the bullet text does nothing.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable(onClick = onIconClick),
                tint = iconColor
            )
        }
    }
}

@Composable
fun InvoiceInstructions(
    viewModel: InvoiceHomeV2ViewModel,
    modifier: Modifier,
    onIconClick: (TypeModal) -> Unit
) {

    val uriHandler = LocalUriHandler.current

    // Opens the links emitted by the view model
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collection once when the composable enters composition.
        // collect keeps running until the composable leaves, and the effect is then cancelled.
        viewModel.openLinkState.collect {
            // Events of any other type on this flow are ignored here.
            if (it is GenerateInvoiceEvent.OpenLink) {
                uriHandler.openUri(it.url)
            }
        }
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(32.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                text = stringResource(R.string.invoice_home_title_need),
                fontSize = 18.sp,
                color = Colors.black1,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typography.primaryFontFamily
            )

            // Of the bullets above the divider, only this one has a help icon, and it always
            // reports NUMBER_INVOICE.
            InvoiceInstructionItem(
                text = stringResource(R.string.invoice_home_option_order_number),
                textColor = Colors.primary500,
                iconColor = Colors.carbon300,
                iconRes = R.drawable.ic_help_border,
                bold = true,
                onIconClick = { onIconClick(TypeModal.NUMBER_INVOICE) }
            )
            InvoiceInstructionItem(
                text = stringResource(R.string.invoice_home_options_first_section))
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_second_section))
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_third_section))
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_fourth_section))
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_fifth_section))

            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                thickness = 1.dp,
                color = Color(0xFFEBEBEB)
            )

            Spacer(modifier = Modifier.padding(top = 24.dp))

            Text(
                text = "Sobre tu información fiscal:",
                modifier = Modifier
                    .padding(bottom = 16.dp),
                color = Colors.black1,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typography.primaryFontFamily
            )

            val fullText = stringResource(R.string.invoice_home_long_text_disp_fiscal)
            val clickableText = " Constancia de Situación Fiscal."
            // The appended link text carries the "CLICK" annotation used by the click handler below
            val annotatedText = buildAnnotatedString {
                append(fullText)
                val startIndex = fullText.length
                // The annotation covers only what is appended before pop(), which is the styled
                // link text including its leading space. The body text from fullText carries no
                // tag.
                pushStringAnnotation(tag = "CLICK", annotation = "fiscal")
                withStyle(style = SpanStyle(
                    color = Colors.primary500,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )) {
                    append(clickableText)
                }
                pop()
            }

            val textStyle = TextStyle(
                color = Colors.carbon500,
                fontSize = 16.sp
            )
            // onClick receives the character offset that was tapped, and the query with start =
            // end = offset returns the annotations covering that character. For example, if
            // fullText were 100 characters long, offsets 100 to 131 fall in the 32-character link
            // and send OpenLink, while offset 50 returns an empty list and nothing happens. The
            // "fiscal" annotation value is not read; handleEvent always receives the fixed
            // OpenLink.
            ClickableText(
                text = annotatedText,
                style = textStyle,
                onClick = { offset ->
                    annotatedText.getStringAnnotations(
                        tag = "CLICK",
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let { annotation ->
                        viewModel.handleEvent(InvoiceHomeViewState.OpenLink)
                    }
                }
            )


            // As with the other spacers, padding(top = 16.dp) on an empty Spacer yields a
            // 16dp-high gap.
            Spacer(modifier = Modifier.padding(top = 16.dp))


            // These six bold bullets list the fiscal data. Only their text differs; none of them
            // has an icon.
            InvoiceInstructionItem(text = "RFC", bold = true)
            InvoiceInstructionItem(text = "Nombre completo", bold = true)
            InvoiceInstructionItem(text = "Código postal, del domicilio fiscal", bold = true)
            InvoiceInstructionItem(text = "Correo electrónico", bold = true)
            // Reuses the same string resource as the third bullet in the first list, so changing
            // that resource changes both lines.
            InvoiceInstructionItem(text = stringResource(R.string.invoice_home_options_third_section), bold = true)
            InvoiceInstructionItem(text = "Uso de CFDI, acorde a su Régimen Fiscal", bold = true)

            Spacer(modifier = Modifier.padding(top = 16.dp))

            // The explicit fontSize of 16sp takes precedence over the size in the bodyMedium
            // style, while the weight and the 20sp line height come from the copied style.
            Text(
                text = "Adicionalmente el SAT ha publicado que es una práctica indebida " +
                        "\"Negar la factura argumentando que no se solicitó en el momento de la transacción. " +
                        "Se puede emitir con posterioridad, mientras sea en el mismo año en que se realizó la operación, " +
                        "por lo que Comercial Ejemplo se verá imposibilitado de emitir facturas de años anteriores.\" " +
                        "Lo anterior se vuelve obligatorio por disposiciones emitidas por el Servicio de Administración " +
                        "Tributaria (SAT), por lo que agradecemos verificar los datos señalados anteriormente.",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Colors.carbon500,
                fontSize = 16.sp,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp
                )
            )




        }

    }

}
