/*
 * Binds an order item into a step-0 row that offers no selection: image, quantity, title, per-unit
 * price and promo text, plus optional discount and MED bonus alert boxes. The checkbox is always
 * hidden and no listeners are attached. Each alert box either gets its message or is hidden, so a
 * recycled row keeps nothing from its previous item.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

class NonCancelableItemStep0ViewHolder (private val view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.img_item)
    private val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)
    private val tvCancelStatus: TextView = view.findViewById(R.id.tvCancelStatus)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val tvDiscountAlertInfo: TextView = view.findViewById(R.id.tv_discount_alert_info)
    private val tvMedBonusAlertInfo: TextView = view.findViewById(R.id.tv_med_bonus_alert_info)
    private val tvProductAttribute: TextView = view.findViewById(R.id.tvProduct_Attribute)
    private val tvSkuSize: TextView = view.findViewById(R.id.tvSkuSize)
    private val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    private val tvDiscountValue: TextView = view.findViewById(R.id.tvDiscountValue)
    private val discountAlertInfo: LinearLayout = view.findViewById(R.id.discount_alert_info)
    private val medBonusAlertInfo: LinearLayout = view.findViewById(R.id.med_bonus_alert_info)

    private val checkBoxItem: AppCompatCheckBox = view.findViewById(R.id.checkbox_item)

    /**
     * Fills the row from the model. Blank strings hide their TextView through setText, so the
     * status, attribute and SKU fields are always hidden here.
     */
    fun bindType(model: CancelOrderItemModel, position: Int, isSelectable: Boolean?) {
        Picasso.get()
                .load(model.itemImage)
                .placeholder(R.drawable.product_default_image)
                .into(imageView)

        // The label and the quantity are joined with no separator added in code; a quantity of 3
        // shows the label text directly followed by 3.
        setText(tvQuantity, view.context.getString(R.string.cantidad) + model.itemQuantity)

        setText(tvCancelStatus, "")

        setText(tvTitle, model.itemName)

        setText(tvProductAttribute, "")

        // A zero price produces an empty string and hides tvPrice.
        setText(tvPrice, if (model.itemPrice != 0.0) {
            "${Toolbox.formatToCurrency(model.itemPrice)} ${view.context.getString(R.string.shopping_per_product)}"} else ""
        )

        setText(tvSkuSize, "")

        setText(tvDiscountValue, model.promoDescription)

        // Descripciones de MED y Descuento
        if (model.isDiscountPromo && model.staticKeyValues.isDiscountPromo != null)
            // A message that passes the null check but is empty still ends with both the box and
            // its text hidden through setTextWithLinearLayout.
            setTextWithLinearLayout(discountAlertInfo, tvDiscountAlertInfo, model.staticKeyValues.isDiscountPromo)
        else
            discountAlertInfo.visibility = View.GONE

        // The MED bonus box is shown only when the item is a MED promo and the message is
        // non-null. Otherwise the box is hidden.
        if (model.isMedPromo && model.staticKeyValues.isMedBonusPromo != null)
            setTextWithLinearLayout(medBonusAlertInfo, tvMedBonusAlertInfo, model.staticKeyValues.isMedBonusPromo)
        else
            medBonusAlertInfo.visibility = View.GONE

        // With the box gone and no listener set, tapping this row cannot change model.isSelected.
        checkBoxItem.visibility = View.GONE
    }

    private fun setText(view: TextView, s: String) {
        view.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.text = s
    }

    /**
     * Callers pass only messages that are already checked as non-null. The box and the text are
     * shown or hidden together by the same emptiness test.
     */
    private fun setTextWithLinearLayout(layout: LinearLayout, view: TextView, s: String?) {
        layout.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.text = s
    }
}
