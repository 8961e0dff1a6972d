/*
 * Shows a consent sentence with two tappable legal links, then a continue button and an outlined
 * back button, stacked and centered in a full-width column. Every tap is passed to a caller
 * callback, so the section holds no state of its own. The continue button's enabled flag is the
 * caller's MutableState, handed through unchanged. The button label defaults to a string resource.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.core.designSystems.components.BaseButton
import com.core.designSystems.themes.Colors
import mx.com.zaltavan.shoppingapp.R

// Sección de textos + botones
@Composable
fun TermsAndButtonsSection(
    buttonText: String = stringResource(id = R.string.continue_label),
    enabledState: MutableState<Boolean>,
    onBackClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onPrivacyClicked: () -> Unit
) {
    // Children are centered horizontally, and each one adds its own 16dp side padding.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Texto de términos
        val termsText = buildAnnotatedString {
            append("Al continuar estás aceptando nuestros ")
            // Tag and value are both "TERMINOS". The onClick below matches only on the tag, so a
            // renamed tag must change in both places.
            pushStringAnnotation("TERMINOS", "TERMINOS")
            withStyle(
                style = SpanStyle(
                    color = Colors.primary500,
                    fontWeight = FontWeight.Medium
                )
            ) {
                // This styled text is the only span that the TERMINOS annotation covers, because
                // the pop below ends it.
                append("Términos, condiciones")
            }
            // Closes the annotation so that the plain " y " is not clickable. withStyle has
            // already popped its own style.
            pop()
            append(" y ")
            // Works the same as the terms link, but fires onPrivacyClicked.
            pushStringAnnotation("PRIVACIDAD", "PRIVACIDAD")
            withStyle(
                style = SpanStyle(
                    color = Colors.primary500,
                    fontWeight = FontWeight.Medium
                )
            ) {
                append("Aviso de privacidad.")
            }
            pop()
        }
        // onClick asks for the annotations covering the tapped character offset. For example,
        // tapping a letter of "Aviso de privacidad." finds PRIVACIDAD and calls onPrivacyClicked.
        // A tap on plain text returns an empty list, so firstOrNull gives null and nothing fires.
        ClickableText(
            text = termsText,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                textAlign = TextAlign.Center
            ),
            onClick = { offset ->
                termsText.getStringAnnotations(offset, offset)
                    .firstOrNull()
                    ?.let { annotation ->
                        when (annotation.tag) {
                            "TERMINOS" -> onTermsClicked()
                            "PRIVACIDAD" -> onPrivacyClicked()
                        }
                    }
            }
        )
        // The BaseButton below gets the MutableState object itself, not its current Boolean. Its
        // click only forwards to onContinueClicked.
        Spacer(modifier = Modifier.height(18.dp))

        // BaseButton (Continuar), enabled
        BaseButton(
            text = buttonText,
            enabledState = enabledState,
            onClick = { onContinueClicked() },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            shape = MaterialTheme.shapes.extraSmall
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Botón Regresar
        OutlinedButton(
            onClick = onBackClicked,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.5.dp, Colors.primary500)
        ) {
            // This label is fixed text, while the continue label comes from buttonText.
            Text("Regresar")
        }

        // Leaves space below the back button at the bottom of the section.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
