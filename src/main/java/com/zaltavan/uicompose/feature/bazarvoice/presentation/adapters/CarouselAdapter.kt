/*
 * Shows a list of Bazaar Voice media items in a RecyclerView, optionally followed by one extra
 * upload card at the end. getItemViewType turns each position into a code (0 image, 1 video, 2
 * upload card), onCreateViewHolder inflates a layout for that code, and onBindViewHolder fills the
 * holder it gets back. Image and video items share one layout; they differ only in which URL is
 * loaded and whether the circle overlay is visible. Every tap is reported through the onAction
 * callback rather than handled here.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItemType
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceItem
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.actions.BazarVoiceCarouselAction

class CarouselAdapter(
    private val items: List<BazarvoiceItem>,
    private val showUploadContent: Boolean,
    private val onAction : (BazarVoiceCarouselAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These codes must match the ones returned by getItemViewType; any other code throws.
        return when (viewType) {
            0 -> ImageViewHolder(
                inflater.inflate(
                    /* resource = */ R.layout.item_bazaarvoice_carousel_image,
                    /* root = */ parent,
                    /* attachToRoot = */ false
                )
            )

            // Videos reuse the image layout; VideoViewHolder.bind supplies the differences.
            1 -> VideoViewHolder(
                inflater.inflate(
                    /* resource = */ R.layout.item_bazaarvoice_carousel_image,
                    /* root = */ parent,
                    /* attachToRoot = */ false
                )
            )

            2 -> AddCardViewHolder(
                inflater.inflate(
                    /* resource = */ R.layout.item_bazaarvoice_upload_content,
                     /* root = */ parent,
                     /* attachToRoot = */ false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Dispatch goes by holder class, and the upload holder never reads items[position], so the
     * extra slot at index items.size is never used to index the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> holder.bind(items[position], items)
            is VideoViewHolder -> holder.bind(items[position], items)
            is AddCardViewHolder -> holder.bind()
        }
    }

    /**
     * Example: 3 items with showUploadContent gives 4 positions, where 0–2 are media and 3 is the
     * upload card; without it there are just 3.
     */
    override fun getItemCount() = if (showUploadContent) items.size + 1 else items.size

    /**
     * The upload check runs before any indexing, so with 3 items position 3 returns 2 without
     * reading items[3].
     */
    override fun getItemViewType(position: Int): Int {
        // The slot after the last item holds the upload card
        return if (position == items.size && showUploadContent)
            2
        else
            when (items[position].bazarvoiceMedia.type) {
                BazarVoiceItemType.IMAGE -> 0
                BazarVoiceItemType.VIDEO -> 1
            }
    }

    inner class AddCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val addCardContainer: ConstraintLayout = itemView.findViewById(R.id.add_card_container)
        private val iconAdd: ImageView = itemView.findViewById(R.id.icon_add)

        /**
         * The container and the icon send the same action, so a tap on either one opens the upload
         * flow.
         */
        fun bind() {
            addCardContainer.setOnClickListener {
                onAction.invoke(BazarVoiceCarouselAction.OnAddCardClick)
            }
            iconAdd.setOnClickListener {
                onAction.invoke(BazarVoiceCarouselAction.OnAddCardClick)
            }
        }
    }

    companion object {}

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView = itemView.findViewById<ImageView>(R.id.bv_image)
        private val circleView: ConstraintLayout = itemView.findViewById(R.id.bv_circle)

        /**
         * Coil loads the full-size original URL into the view asynchronously with a crossfade, and
         * the circle overlay is hidden so the item is drawn as a still image.
         */
        fun bind(item: BazarvoiceItem, allItems: List<BazarvoiceItem>) {
            val imageUrl = item.bazarvoiceMedia.original
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .crossfade(true)
                .build()
            imageLoader.enqueue(request)
            circleView.visibility = View.GONE
            // The click wraps the whole adapter list in a new BazarVoiceItems, so the receiver
            // gets the tapped item together with all its neighbours.
            itemView.setOnClickListener {
                onAction.invoke(
                    BazarVoiceCarouselAction.OnProductCarouselItemClick(
                        content = item,
                        items = BazarVoiceItems(items = allItems)
                    )

                )
            }
        }
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnail: ImageView = itemView.findViewById(R.id.bv_image)
        private val circleView: ConstraintLayout = itemView.findViewById(R.id.bv_circle)

        /**
         * This loads the poster frame, not the original media, and shows the circle overlay; those
         * two steps are what set a video apart on the shared layout.
         */
        fun bind(item: BazarvoiceItem, allItems: List<BazarvoiceItem>) {
            val thumbnailUrl = item.bazarvoiceMedia.poster
            val imageLoader = thumbnail.context.imageLoader
            val request = ImageRequest.Builder(thumbnail.context)
                .data(thumbnailUrl)
                .target(thumbnail)
                .crossfade(true)
                .build()
            imageLoader.enqueue(request)
            circleView.visibility = View.VISIBLE

            // This emits the same action type as an image tap, so the receiver has to inspect the
            // item's media type to tell the two apart.
            itemView.setOnClickListener {
                onAction.invoke(
                    BazarVoiceCarouselAction.OnProductCarouselItemClick(
                        content = item,
                        items = BazarVoiceItems(items = allItems)
                    )
                )            }
        }
    }
}
