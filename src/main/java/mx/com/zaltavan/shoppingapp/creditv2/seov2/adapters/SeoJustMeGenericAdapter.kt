/*
 * Shows benefit or advantage cards, each with an image, a title, a description and an HTML footer.
 * itemType is fixed for the adapter and decides whether the checkmark shows and whether the title
 * block gets an extra top margin. Every row is given the width that newWidth holds after the init
 * clamp.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.ItemJustMe
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ItemSeoJustMeGenericBinding

/**
 * Adaptador generico para las secciones de beneficios y ventajas de la tarjeta de credito.
 */
class SeoJustMeGenericAdapter(
    private var items: List<ItemJustMe>,
    private val itemType: ItemType,
    private var newWidth: Int? = -1,
    private var callBackFooter: (String) -> Unit
) : RecyclerView.Adapter<SeoJustMeGenericAdapter.SeoJustMeGenericViewHolder>() {

    class SeoJustMeGenericViewHolder(val binding: ItemSeoJustMeGenericBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Raises any width below 200 to 200 but leaves -1 alone. As a layout width, -1 equals
     * MATCH_PARENT, so by default each card fills its parent. For example, 150 becomes 200 and 320
     * stays 320.
     */
    init {
        // Ancho minimo de 200, salvo -1 que indica no ajustar
        newWidth?.let { if (it < 200 && it != -1) newWidth = 200 }
    }

    enum class ItemType {
        ADVANTAGE,
        BENEFITS,
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SeoJustMeGenericViewHolder {
        val binding = ItemSeoJustMeGenericBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SeoJustMeGenericViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeoJustMeGenericViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // Set on every bind, so a recycled root always gets the adapter's width.
            root.layoutParams.width = newWidth!!
            // The no-photo drawable shows while the image loads and also when loading fails.
            Glide.with(ivSeoItemJustme.context).load(item.wapImage).placeholder(
                    R.drawable.shop_app_ic_no_photo
                ).error(R.drawable.shop_app_ic_no_photo)
                .into(ivSeoItemJustme)

            // itemType never changes for the adapter, so every recycled holder gets the same
            // margin. A holder bound for ADVANTAGE never has the margin changed, so it needs no
            // reset.
            if (itemType == ItemType.BENEFITS) {
                val layoutParams =
                    clContentTitleSeoItemJustme.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    100,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                clContentTitleSeoItemJustme.layoutParams = layoutParams
            }

            ivSeoItemJustmeChecked.visibility =
                if (itemType == ItemType.BENEFITS) View.VISIBLE else View.GONE

            tvSeoItemJustmeTitle.text = item.title
            tvSeoItemJustmeDescription.text = item.content
            tvSeoItemJustmeFooter.text = HtmlCompat.fromHtml(
                item.additionalInfo!!, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Lets links in the footer HTML respond to taps.
            tvSeoItemJustmeFooter.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
