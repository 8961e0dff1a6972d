/*
 * Shows content in a padded, full-width WebView hosted by AndroidView. WebViewFactory builds the
 * WebView once, with JavaScript, the load-callback bridge and link interception set up.
 * ContentLoader is passed as the update callback, so new content is loaded into the same WebView
 * instead of a new one.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MarkdownWebView(
    content: String,
    onContentLoaded: (isLoaded: Boolean) -> Unit
) {

    val context = LocalContext.current
    AndroidView(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth(),
        factory = WebViewFactory(context, content, onContentLoaded),
        // Reload the page only when the content changes
        update = remember(content) { ContentLoader(content) }
    )
}
