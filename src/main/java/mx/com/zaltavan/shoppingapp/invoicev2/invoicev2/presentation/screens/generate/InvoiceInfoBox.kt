/*
 * Draws a full-width banner with rounded corners whose background, text and icon tint, and icon
 * are all picked from one TypeInfo value. The title always shows in bold, while the body shows
 * below it only when showBody is true. The banner has no click handling and no state, so it
 * depends only on its arguments.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeInfo

/**
 * body is always required but ignored by default, because showBody defaults to false and only a
 * true value renders it.
 */
@Composable
fun InvoiceInfoBox(title: String, body: String, showBody: Boolean = false, typeInfo: TypeInfo) {
    // These three when expressions have no else branch, so any new TypeInfo value must be added to
    // each one.
    val backgroundColor = when (typeInfo) {
        TypeInfo.INFO -> Colors.semanticInfo50
        TypeInfo.WARNING -> Colors.semanticWarning50
        TypeInfo.ERROR -> Colors.semanticError50
    }
    // One content color tints the icon, title and body alike, so all three stay matched to the
    // 50-shade background.
    val contentColor = when (typeInfo) {
        TypeInfo.INFO -> Colors.semanticInfo700
        TypeInfo.WARNING -> Colors.semanticWarning700
        TypeInfo.ERROR -> Colors.semanticError700
    }
    val iconRes = when (typeInfo) {
        TypeInfo.INFO -> R.drawable.ic_info
        TypeInfo.WARNING -> R.drawable.ic_warning
        TypeInfo.ERROR -> R.drawable.ic_error
    }
    // Padding comes after background in the chain, so the 16.dp inset sits inside the colored
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 2.dp top padding moves the 20.dp icon down so it lines up with the first line of
            // 14.sp title text.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(20.dp),
                tint = contentColor
            )
            // The 8.dp spacer keeps a fixed gap between the icon and the text column.
            Spacer(Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = contentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // When showBody is false, the body takes no space at all rather than leaving an
                // empty line.
                if (showBody) {
                    Text(
                        text = body,
                        color = contentColor,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
