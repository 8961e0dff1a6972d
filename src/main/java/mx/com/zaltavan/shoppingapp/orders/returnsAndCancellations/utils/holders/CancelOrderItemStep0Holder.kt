package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

/**
 * Clase que se encarga de integrar y asignar todos lo valores para mostrar toda la información de los productos
 */
internal class CancelOrderItemStep0Holder(private val view: View) : RecyclerView.ViewHolder(view) {
    private val imageView: ImageView = view.findViewById(R.id.img_item)
    private val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)
    private val tvCancelStatus: TextView = view.findViewById(R.id.tvCancelStatus)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val tvProductAttribute: TextView = view.findViewById(R.id.tvProduct_Attribute)
    private val tvSkuSize: TextView = view.findViewById(R.id.tvSkuSize)
    private val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    private val tvDiscountValue: TextView = view.findViewById(R.id.tvDiscountValue)
    private val layoutProduct: View = view.findViewById(R.id.layout_holder_product_cancel_step1)
    private val checkBoxItem: AppCompatCheckBox = view.findViewById(R.id.checkbox_item)

    /**
     * Binds one row of the selectable cancel list. Empty strings hide their TextView, so fields
     * cleared with "" below are removed from the layout.
     */
    fun bindType(
        model: CancelOrderItemModel,
        listener: CancelOrderStep0Adapter.CancelOrderStep0Listener,
        hideCheckBox: Boolean,
        isDisabled: Boolean
    ) {
        //Carga de la imagen con Picasso
        Picasso.get()
            .load(model.itemImage)
            .placeholder(R.drawable.ic_noticia)
            .into(imageView)

        //Muestra la cantidad del producto
        setText(tvQuantity, view.context.getString(R.string.cantidad) + model.itemQuantity)

        //Oculta el estado del producto
        setText(tvCancelStatus, "")

        //Muestra el titulo del producto
        setText(tvTitle, model.itemName)

        //Atributos del producto
        setText(tvProductAttribute, "")

        // A price of exactly 0.0 hides the price line. Any other value shows the formatted
        // currency followed by the per-product label.
        setText(tvPrice, if (model.itemPrice != 0.0) {
            "${Toolbox.formatToCurrency(model.itemPrice)} ${view.context.getString(R.string.shopping_per_product)}"} else ""
        )

        //SKU / tamaño del producto
        setText(tvSkuSize, "")

        //Descripcion de la promo
        setText(tvDiscountValue, model.promoDescription)

        // The checkbox is hidden when either the list hides selection or this row is disabled.
        checkBoxItem.visibility = if (hideCheckBox || isDisabled) View.GONE else View.VISIBLE

        checkBoxItem.setOnCheckedChangeListener(null)
        checkBoxItem.isChecked = model.isSelected

        // ColorStateList uses the first state set that matches. The empty set matches every state,
        // so it must stay last or it would hide the entries after it.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), // disabled
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf())
        val colors = intArrayOf(0xFF552167.toInt(), // The color for the disabled state
            0xFF552167.toInt(), // The color for the unchecked state
            0xFF552167.toInt() // The color for the default state
        )
        val checkBoxColorStateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(checkBoxItem, checkBoxColorStateList)

        // The model is updated and the listener notified only for selectable items.
        // At other rows the box still toggles visually.
        checkBoxItem.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (model.isSelectable) {
                model.isSelected = isChecked
                listener.selectItem(model)
            }
        }

        // Toggling isChecked here fires the change listener above first. Then model.isSelected is
        // set only for selectable items.
        layoutProduct.setOnClickListener {
            checkBoxItem.isChecked = !checkBoxItem.isChecked
            if (model.isSelectable) model.isSelected = checkBoxItem.isChecked
        }
    }

    /**
     * The case-insensitive comparison against "" only matches the empty string, which becomes
     * GONE.
     */
    private fun setText(view: TextView, s: String) {
        view.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.text = s
    }
}
