/*
 * Wraps BVAditionalContent as one lazy-list item, filling it from the id and aditionalContent
 * fields of a single BazaarVoiceDetailedContent.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent

@Composable
fun LazyItemScope.AdditionalContentItem(
    content: BazaarVoiceDetailedContent,
    onAdditionalContentClick: (String) -> Unit,
) {
    // onImageSelected is routed straight to onAdditionalContentClick, so the String reported
    // arrives unchanged.
    BVAditionalContent(
        idActualItem = content.id,
        bvItems = content.aditionalContent,
        onImageSelected = onAdditionalContentClick)
}
