/*
 * Binds a fixed list of recommended products into carousel cards that show an image, a title, a
 * price block and a row of color swatches. onBindViewHolder picks the price layout from which
 * price strings in priceInfo are non-empty, and parses each one through patchPrice. Every bind
 * resets visibility and text, because recycled holders keep whatever the previous product left
 * behind. A tap first sends a select-item tracking event and then passes the product id to the
 * optional listener.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.browse.search.VariantColor
import mx.com.zaltavan.shoppingapp.browse.BrowseProvider
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto
import mx.com.zaltavan.shoppingapp.databinding.ItemRecomendationIaBinding
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.Records

/**
 * records is only read here, so positions and getItemCount stay in step. When listener is null,
 * taps are still tracked but go no further.
 */
class CarruselRecomendationsAdapter(private val records: List<Records>, private var listener: ProductListener?) : RecyclerView.Adapter<CarruselRecomendationsAdapter.ProductsViewHolder>() {

    companion object

    class ProductsViewHolder(val binding: ItemRecomendationIaBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the productId of a tapped card, after its tracking event has been sent.
     */
    interface ProductListener {
        fun clickItem(id:String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
       val binding: ItemRecomendationIaBinding = ItemRecomendationIaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        val product = records[position]

        Glide.with(AppContext.getInstance().context).load(product.image).into(holder.binding.imageItem)
        holder.binding.titleItem.setText(product.title)

        // A recycled holder may still have the list price hidden
        holder.binding.ListPrice.visibility = View.VISIBLE
        // Range layout needs all four min and max strings. For example, a list range of 999 to
        // 1,299 is struck through above a promo range of 799 to 1,099.
        if(product.priceInfo.listPrice.minPrice.isNotEmpty() && product.priceInfo.listPrice.maxPrice.isNotEmpty()
            && product.priceInfo.promoPrice.minPrice.isNotEmpty() && product.priceInfo.promoPrice.maxPrice.isNotEmpty()){
            holder.binding.ListPrice.setText(BrowseProvider.getPriceRangeSpannableStrike(AppContext.getInstance().context,patchPrice(product.priceInfo.listPrice.minPrice), patchPrice(product.priceInfo.listPrice.maxPrice)))
            holder.binding.promoPrice.setText(BrowseProvider.getPriceRange(AppContext.getInstance().context,patchPrice(product.priceInfo.promoPrice.minPrice), patchPrice(product.priceInfo.promoPrice.maxPrice)))
        }
        else if(product.priceInfo.listPrice.price.isNotEmpty() && product.priceInfo.promoPrice.price.isNotEmpty()){
            // Compared after parsing, so "1,299" and "1299" count as the same
            // price.
            if (patchPrice(product.priceInfo.listPrice.price) == patchPrice(product.priceInfo.promoPrice.price)){
                // Equal prices mean no discount, so a single plain price is shown and the
                // struck-through line is hidden.
                holder.binding.promoPrice.setText(Toolbox.formatToCurrency(patchPrice(product.priceInfo.listPrice.price)))
                holder.binding.ListPrice.visibility = View.GONE
            }
            else{
                // The promo price is the current price, and the list price is struck through
                // beside it.
                holder.binding.promoPrice.setText(Toolbox.formatToCurrency(patchPrice(product.priceInfo.promoPrice.price)))
                holder.binding.ListPrice.setText(BrowseProvider.getPriceSpannableStrike(patchPrice(product.priceInfo.listPrice.price)))
            }
        }
        else if(product.priceInfo.listPrice.price.isNotEmpty()){
            // When only one single price is known, it is shown plain with no struck-through line.
            // The promoPrice branch below does the same.
            holder.binding.promoPrice.setText(Toolbox.formatToCurrency(patchPrice(product.priceInfo.listPrice.price)))
            holder.binding.ListPrice.visibility = View.GONE

        }
        else if(product.priceInfo.promoPrice.price.isNotEmpty()){
            holder.binding.promoPrice.setText(Toolbox.formatToCurrency(patchPrice(product.priceInfo.promoPrice.price)))
            holder.binding.ListPrice.visibility = View.GONE
        }
        else{
            // With no usable price at all, the text left by a previous bind is cleared.
            holder.binding.promoPrice.setText("")
            holder.binding.ListPrice.visibility = View.GONE
        }

        // A null colorInfo becomes an empty list, which hides the swatch row. convertFrom receives
        // the raw color entries together with the product id.
        val colors: List<VariantColor> = product.colorInfo?.let { Utilities.convertFrom(it, product.productId) } ?: emptyList()
        if(colors.isEmpty()){
            holder.binding.icpCarruselRecommendationAdapterSmooshes.visibility = View.GONE
        }else {
            // Visibility is turned back on because a recycled holder may have hidden the row.
            holder.binding.icpCarruselRecommendationAdapterSmooshes.visibility = View.VISIBLE
            holder.binding.icpCarruselRecommendationAdapterSmooshes.setFitToView(true)
            holder.binding.icpCarruselRecommendationAdapterSmooshes.setLimit(4)
            holder.binding.icpCarruselRecommendationAdapterSmooshes.addColors(colors)
        }

        // The listener is set on every bind so that a recycled card reports its current product.
        holder.itemView.setOnClickListener{
            trackSelectItem(product)
            listener?.clickItem(product.productId)
        }
    }

    private fun trackSelectItem(product: Records){
        TrackingManager.getInstance().trackSelectItem(
            SelectItemEventDto.Builder()
                .setSection("Ecommerce")
                .setPhase("Asistente de compras")
                .setPhaseDetail("Carrusel Asistente de compras")
                .setItemListName("Carrusel sugerencia Asistente de compras")
                .setList("Asistente de compras|secondary")
                .setSpecificGenerator("Y")
                .setGeneratorType("Asistente de compras")
                .setGeneratorValue("Asistente de compras")
                .setItems( listOf<Parcelable>(
                    bundleOf(
                        "item_id" to product.productId,
                        "item_name" to product.title,
                        "index" to records.indexOf(product),
                        "price" to product.priceInfo.price.toDouble(),
                        "original_price" to product.priceInfo.originalPrice.toDouble()
                    )
                ).toTypedArray())
                .build())
    }

    override fun getItemCount() = records.size

    private fun patchPrice(price:String): Double{
        val priceFormatted =  price.replace(",","")
        return priceFormatted.toDouble()
    }
}
