/*
 * Converts a media response into a domain item list with paging cursors, giving each response item
 * one media entry built from its nullable media links.
 */
package com.core.commons.mappers.bazarvoice

import com.core.commons.dto.bazarvoiceMedia.ItemMediaResponse
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItemType
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceItem
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceMedia

/**
 * The paging values after and next stay null when paging or its cursors are missing.
 */
fun ItemMediaResponse.toDomain():BazarVoiceItems {
    val data = this.data
    val paging = this.paging
    // Null data or item list yields an empty list; any media type other than "video", including
    // null, maps to IMAGE.
    return BazarVoiceItems(
        items = data?.item?.map {BazarvoiceItem(
            id = it.id,
              bazarvoiceMedia = BazarvoiceMedia(
                id = it.media?.id ?: "",
                  type = when (it.media?.type) {
                      "photo" -> BazarVoiceItemType.IMAGE
                      "video" -> BazarVoiceItemType.VIDEO
                      else -> BazarVoiceItemType.IMAGE
                  },
                  original = it.media?.original?.link,
                  medium = it.media?.medium?.link,
                  large = it.media?.large?.link,
                  poster = it.media?.poster?.original?.link
              )
          )
        } ?: emptyList(),
        after = paging?.cursors?.after,
        next = paging?.next
    )

}
