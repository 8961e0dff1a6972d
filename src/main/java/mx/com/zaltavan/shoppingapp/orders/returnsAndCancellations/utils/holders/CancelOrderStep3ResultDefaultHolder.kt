/*
 * Binds one order item into a row of the cancellation result list: title, per-unit price,
 * quantity, promo text and image, with the status label shown only for cancelled items. On every
 * bind the selection checkbox and all three alert boxes are hidden first. Then, for a cancelled
 * item whose static key values exist, each alert box is shown when the item has that promo flag
 * and the matching message is present. Both setText helpers hide any view whose text is empty,
 * which is how blank fields and zero prices disappear from the row.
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

class CancelOrderStep3ResultDefaultHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.img_item)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    private val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)
    private val tvStatus: TextView = view.findViewById(R.id.tvCancelStatus)
    private val tvDiscountValue: TextView = view.findViewById(R.id.tvDiscountValue)
    private val tvDiscountAlertInfo: TextView = view.findViewById(R.id.tv_discount_alert_info)
    private val tvGiftItemAlertInfo: TextView = itemView.findViewById(R.id.tv_gift_item_alert_info)
    private val tvMedBonusAlertInfo: TextView = itemView.findViewById(R.id.tv_med_bonus_alert_info)
    private val discountAlertInfo: LinearLayout = view.findViewById(R.id.discount_alert_info)
    private val giftItemAlertInfo: LinearLayout = itemView.findViewById(R.id.gift_item_alert_info)
    private val medBonusAlertInfo: LinearLayout = itemView.findViewById(R.id.med_bonus_alert_info)

    private val checkBoxItem: AppCompatCheckBox = view.findViewById(R.id.checkbox_item)

    fun bindHolder(item: CancelOrderItemModel) {
        setText(tvTitle, item.itemName)
        // A price of exactly 0.0 yields an empty string, so tvPrice is hidden. Any other price
        // shows the formatted amount followed by the per-product label.
        setText(tvPrice, if (item.itemPrice != 0.0) {
            "${Toolbox.formatToCurrency(item.itemPrice)} ${itemView.context.getString(R.string.shopping_per_product)}"} else ""
        )
        // The quantity is passed as a string argument to a format resource, not appended to it as
        // in the step-0 rows.
        setText(tvQuantity, view.context.getString(R.string.checkout_step4_label_product_quantity,
            item.itemQuantity.toString()))

        // The comparison is exact and case-sensitive. For any other status, tvStatus is hidden.
        setText(tvStatus, if (item.itemStatus.equals("Cancelado")) item.itemStatus else "")

        setText(tvDiscountValue, item.promoDescription)

        Picasso.get()
                .load(item.itemImage)
                .placeholder(R.drawable.product_default_image)
                .into(imageView)

        // These resets run before the checks below because a recycled holder may still show alerts
        // from its previous item.
        checkBoxItem.visibility = View.GONE
        giftItemAlertInfo.visibility = View.GONE
        discountAlertInfo.visibility = View.GONE
        medBonusAlertInfo.visibility = View.GONE

        // This uses the same exact "Cancelado" match as the status label, so alerts appear only on
        // rows that also show that status.
        if (item.getStaticKeyValues() != null && item.itemStatus.equals("Cancelado")) {
            // getStaticKeyValues() is called again on each access, so the compiler cannot carry
            // the null check forward. The elvis fallback supplies the non-null String, and an
            // empty message would still leave the box hidden.
            if (item.isWithGiftItem && item.getStaticKeyValues()?.gwpToBeCancelled != null)
                setTextWithLinearLayout(giftItemAlertInfo,
                    tvGiftItemAlertInfo,
                    item.getStaticKeyValues()?.gwpToBeCancelled ?: "")

            if (item.isDiscountPromo && item.getStaticKeyValues()?.isDiscountPromo != null)
                setTextWithLinearLayout(discountAlertInfo,
                    tvDiscountAlertInfo,
                    item.getStaticKeyValues()?.isDiscountPromo ?: "")

            if (item.isMedPromo && item.getStaticKeyValues()?.isMedBonusPromo != null)
                setTextWithLinearLayout(medBonusAlertInfo,
                    tvMedBonusAlertInfo,
                    item.getStaticKeyValues()?.isMedBonusPromo ?: "")
        }
    }

    private fun setText(view: TextView, s: String) {
        view.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.text = s
    }

    /**
     * The container and its text share one emptiness test, so an empty message hides the whole
     * alert box rather than leaving an empty frame.
     */
    private fun setTextWithLinearLayout(layout: LinearLayout, view: TextView, s: String) {
        layout.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        view.text = s
    }
}
