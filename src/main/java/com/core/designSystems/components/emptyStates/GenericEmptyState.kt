/*
 * Shows a full-screen empty-state view on a white background, with an SVG illustration from the
 * app's own drawable resources centered above a two-line message. A Coil image loader with an SVG
 * decoder is built from the current context. AsyncImage then uses that loader to fetch and decode
 * the resource URI built from the same context.
 */
package com.core.designSystems.components.emptyStates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.core.designSystems.themes.Colors

@Composable
fun EmptyCategoryScreen() {
    val context = LocalContext.current

    // Registering SvgDecoder.Factory lets this loader decode SVG data. AsyncImage is given this
    // loader explicitly so the vector drawable can be rendered.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.carbonWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data("android.resource://${context.packageName}/drawable/bv_empty_state")
                .build(),
            contentDescription = "Sin contenido",
            imageLoader = imageLoader,
            modifier = Modifier.size(160.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        androidx.compose.material3.Text(
            text = "No encontramos contenido en esta categor\u00EDa.\nIntenta con otra.",
            color = androidx.compose.ui.graphics.Color(0xFF333333),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}
