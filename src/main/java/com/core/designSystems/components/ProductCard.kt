/*
 * Draws a horizontal product tile in Jetpack Compose, with an image loaded through Coil on the
 * left and a text column on the right holding the brand, a description and a price row. The price
 * row always shows the current price. It adds the original price struck through beside it only
 * when one is passed. Prices arrive as ready-made strings, so the card does no formatting or
 * arithmetic. Sizes mix fixed dp and sp literals with values from Dimens.
 */
package com.core.designSystems.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.core.designSystems.utils.Dimens

@Composable
fun ProductCard(
    imageUrl: String?,
    brand: String,
    description: String,
    currentPrice: String,
    originalPrice: String? = null
) {
    Row(modifier = Modifier.padding(16.dp)) {
        // The same system gallery icon serves as the placeholder while loading and as the error
        // image. The image box has a fixed width and height, and Fit scales the picture to lie
        // inside it without cropping.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .error(android.R.drawable.ic_menu_gallery) // Placeholder image on error
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(Dimens.defaultPadding60)
                .height(Dimens.defaultHeight78),
            placeholder = painterResource(android.R.drawable.ic_menu_gallery),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = brand,
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Long descriptions are cut to two lines and end in an ellipsis, which keeps the
            // card's height bounded.
            Text(
                text = description,
                color = Color.DarkGray,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The current price is the largest text on the card, at 20sp in red.
                Text(
                    text = currentPrice,
                    color = Color.Red,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // originalPrice defaults to null, so callers that omit it get only the current
                // price.
                if (originalPrice != null) {
                    val text = buildAnnotatedString {
                        append(originalPrice)
                        // The strikethrough spans the whole string, so "$20" gets the range 0 to
                        // 3.
                        addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), 0, originalPrice.length)
                    }
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(start = Dimens.defaultPadding4)
                            .align(alignment = Alignment.CenterVertically),
                        color = Color.Gray,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
