/*
 * Draws a numbered section heading: a row holding a filled circle with a number, followed by the
 * title text. TitleSection lays out the row and passes its number to CircleWithNumber, which sizes
 * the circle and scales the digit to match it.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography

@Composable
fun TitleSection(CircleNumber: Int, title: String) {

    // The row fills the width and centres its children vertically, so the circle and the title
    // line up on one axis.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleWithNumber(CircleNumber)
        // The 8.dp padding applies to both sides, which keeps a gap between the circle and the
        // title.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = title,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = Typography.primaryFontFamily,
            lineHeight = 20.8.sp
        )
    }
    }
@Composable
fun CircleWithNumber(number: Int,backgroundColor: Color = Colors.primary500, textColor: Color = Color.White, letterSize: Dp = 30.dp,) {
    // The square Box is letterSize on each side, and its background is painted in CircleShape, so
    // it shows as a circle with the digit centred.
    Box(
        modifier = Modifier
            .size(size = letterSize) // Size of the Box
            .background(backgroundColor, shape =  CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The font size is 60% of the circle's dp value; with the default 30.dp it comes to 30.sp
        // × 0.6 = 18.sp.
        Text(
            text = number.toString(),
            color = textColor,
            fontSize = letterSize.value.sp * 0.6f, // Adjust the font size based on the circle size
        )
    }
}
