/*
 * Fills one row of the cancellation flow's selected-items list from a CancelOrderItemModel.
 * bindType loads the item image with Picasso and writes each text field through setText. setText
 * hides any TextView whose text is empty and shows the rest.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

class SelectedItemCancelListViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.img_item)

    private val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)

    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)

    private val tvProductAttribute: TextView = view.findViewById(R.id.tvProduct_Attribute)

    private val tvSkuSize: TextView = view.findViewById(R.id.tvSkuSize)

    private val tvPrice: TextView = view.findViewById(R.id.tvPrice)

    private val tvDiscountValue: TextView = view.findViewById(R.id.tvDiscountValue)

    fun bindType(
        model: CancelOrderItemModel,
        position: Int,
        isDetailScreen: Boolean?
    ) {
        // The placeholder drawable stays in imageView until Picasso finishes loading itemImage.
        Picasso.get().load(model.itemImage)
            .placeholder(R.drawable.placeholder_no_image).into(imageView)
        // The label and itemQuantity are joined with no separator, and the label keeps the text
        // non-empty, so the quantity row is never hidden.
        setText(tvQuantity, "${view.context.getString(R.string.cantidad)}${model.itemQuantity}")
        setText(tvTitle, model.itemName)
        // The attribute and SKU size rows are set empty on every bind, so setText keeps both GONE,
        // even on recycled rows.
        setText(tvProductAttribute, "")
        // A price of exactly 0.0 gives an empty string and hides the price row. Any other value is
        // formatted and followed by the per-product label.
        setText(tvPrice, if (model.itemPrice != 0.0) "${Toolbox.formatToCurrency(model.itemPrice)} ${view.context.getString(
            R.string.shopping_per_product)}" else "")
        setText(tvSkuSize, "")
        setText(tvDiscountValue, model.promoDescription)
    }

    /**
     * Visibility is set on every call because rows are reused: a view hidden for one item shows
     * again for the next item that has text.
     */
    private fun setText(view: TextView, s: String) {
        view.visibility = if (s.equals("", true)) View.GONE else View.VISIBLE
        view.text = s
    }
}
