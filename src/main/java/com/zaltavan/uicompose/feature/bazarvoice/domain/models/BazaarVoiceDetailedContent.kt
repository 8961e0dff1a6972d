/*
 * Holds one Bazaar Voice entry prepared for a detail screen: its id, social media label, date,
 * image description, playable gallery media, featured products and related items.
 */
package com.zaltavan.uicompose.feature.bazarvoice.domain.models

import androidx.media3.common.MediaItem
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Product

data class BazaarVoiceDetailedContent(
    val id: String,
    val socialMedia: String,
    val date: String,
    val imagesDescription: String,
    val photoGalleryContent: List<MediaItem>,
    val featuredArticles: List<Product>,
    val aditionalContent: BazarVoiceItems
)
