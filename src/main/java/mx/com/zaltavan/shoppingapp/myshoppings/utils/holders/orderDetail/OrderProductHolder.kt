/*
 * Fills one recycled order-row view from an OrderDetailModel.Product and sends taps on it to
 * ListenerOrderDetail. bind calls its setters in a fixed order. setProductInfo fills the shared
 * text fields first. setTypeProduct runs later and may hide or recolor some of them, such as the
 * status text. Each bind replaces every click listener, so lambdas always capture the product most
 * recently bound. Local drawables are set only after cancelling any pending Picasso request on the
 * image view, so a slower network load cannot replace them.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.holders.orderDetail

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.LayoutItemShippingGroupBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.ListenerOrderDetail
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel
import mx.com.zaltavan.shoppingapp.utils.ClipBoardUtils

class OrderProductHolder(private val binding: LayoutItemShippingGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The order matters: setImageProduct must run before setTypeProduct, because a gift
     * certificate cancels that load and swaps in its own icon.
     */
    fun bind(product: OrderDetailModel.Product, listener: ListenerOrderDetail) = with(binding) {
        setProductInfo(this, product)
        setImageProduct(this, product, listener)
        // Only the exact type string "Gift Certificate" makes the card non-expandable; any other
        // type, including an empty one, can toggle.
        expandAndContract(this, product.type != "Gift Certificate")
        setButtons(this, product, listener)
        setTypeProduct(this, product, listener)
        setInternationalSeller(this, product)
    }

    private fun setProductInfo(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product
    ) {
        binding.textNameProduct.text = product.name
        binding.textSkuProduct.text = product.sku
        binding.textPriceProduct.text = product.price

        binding.textDiscountProduct.text = product.discount
        binding.textDiscountProduct.setVisibleOrGone(product.showDiscount)
        // The strike-through is OR'd into the existing paint flags when a discount shows and
        // cleared otherwise.
        if (product.showDiscount) {
            binding.textPriceProduct.paintFlags =
                binding.textPriceProduct.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.textPriceProduct.paintFlags =
                binding.textPriceProduct.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        // The two dates are concatenated only to test whether either is non-empty. When both are
        // set, the refunded branch runs second and its date and label win.
        binding.containerDateStatus.showContainer(product.cancelDate + product.refundedDate)
        if (product.cancelDate.isNotEmpty()) {
            binding.textDateProduct.text = product.cancelDate
            binding.titleDateStatus.text = Utilities.getString(R.string.order_product_cancel_date_label)
        }
        if (product.refundedDate.isNotEmpty()) {
            binding.textDateProduct.text = product.refundedDate
            binding.titleDateStatus.text = Utilities.getString(R.string.shopping_date_refunded)
        }
        binding.textStatusProduct.text = product.status
        binding.textStatusProduct.setTextColor(Utilities.getColor(product.colorStatus))
        binding.textStatusProduct.showContainer(product.status)

        binding.textColorProduct.text = product.color
        binding.containerColor.showContainer(product.color)

        binding.textSizeProduct.text = product.size
        binding.containerSizeProduct.showContainer(product.size)

        binding.textQuantityProduct.text = product.quantity
        binding.containerQuantity.showContainer(product.quantity)

        binding.textPromotionProduct.text = product.promotion
        binding.textPromotionProduct.showContainer(product.promotion)

        // The trailing space stays in the label, so both spans start exactly at the seller name
        // and cover it to the end of the text. An empty seller gives zero-length spans, and its
        // container is hidden.
        val sellerBy = Utilities.getString(R.string.shopping_title_seller_by) + " "
        val seller = product.sellerName
        val fullText = sellerBy + seller
        // Measured with this TextView's own paint so the indent matches the rendered label. For
        // example, a label 84 px wide gives no margin on the first line and an 84 px margin on the
        // following lines of the seller span.
        val px = binding.textSellerBy.paint.measureText(sellerBy).toInt()
        // Only the seller name is indented past the first line and made bold; the "sold by" label
        // keeps its normal style.
        val spannableString = SpannableString(fullText)
        spannableString.setSpan(
            LeadingMarginSpan.Standard(0, px),
            sellerBy.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            sellerBy.length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.textSellerBy.text = spannableString
        binding.containerSeller.showContainer(seller)
    }

    private fun setImageProduct(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product,
        listener: ListenerOrderDetail
    ) {
        // An empty URL cancels any request still pending for this recycled view before showing the
        // empty-image drawable. A non-empty URL shows that drawable only as a placeholder until
        // Picasso finishes.
        if (product.imageUrl.isEmpty()) {
            Picasso.get().cancelRequest(binding.imageProduct)
            binding.imageProduct.setImageDrawable(Utilities.getDrawable(R.drawable.ic_empty_image_product))
        } else {
            Picasso
                .get()
                .load(product.imageUrl)
                .placeholder(R.drawable.ic_empty_image_product)
                .into(binding.imageProduct)
        }

        // The tap reports the product bound at this moment; a later bind replaces this listener.
        binding.imageProduct.setOnClickListener {
            listener.clickOnImageProduct(product)
        }
    }

    private fun expandAndContract(
        binding: LayoutItemShippingGroupBinding,
        expandable: Boolean
    ) {
        // The listener is set even when not expandable, so a tap on a gift-certificate card does
        // nothing. Expanded state is read from containerExpanded alone. containerSellerExpanded
        // and the arrow rotation (0 collapsed, 180 expanded) are moved in step with it.
        binding.cardProduct.setOnClickListener {
            if (expandable) {
                if (binding.containerExpanded.visibility == View.VISIBLE) {
                    binding.imageExpand.rotation = 0f
                    binding.containerExpanded.visibility = View.GONE
                    binding.containerSellerExpanded.visibility = View.GONE

                } else {
                    binding.imageExpand.rotation = 180f
                    binding.containerExpanded.visibility = View.VISIBLE
                    binding.containerSellerExpanded.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setButtons(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product,
        listener: ListenerOrderDetail
    ) {
        // Each button's visibility comes from its own model flag. Its click listener is attached
        // either way but can fire only while the button is visible.
        binding.buttonGoRefund.setVisibleOrGone(product.showButtonRefund)
        binding.buttonGoRefund.setOnClickListener {
            listener.clickOnStatusRefunded(product)
        }

        binding.buttonRateSeller.setVisibleOrGone(product.showButtonRateSeller)
        binding.buttonRateSeller.setOnClickListener {
            listener.clickOnRateSeller(product)
        }
    }

    private fun setTypeProduct(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product,
        listener: ListenerOrderDetail
    ) {
        // Type-dependent views go back to their defaults on every bind, including the alert card's
        // listener. This keeps a recycled row from keeping a previous product's download card,
        // warranty button or call action.
        binding.cardGiftProduct.visibility = View.GONE
        binding.titlePerProduct.visibility = View.VISIBLE
        binding.cardDownload.visibility = View.GONE
        binding.cardDownloadAlert.visibility = View.GONE
        binding.cardDownloadAlert.setOnClickListener(null)
        binding.buttonDownloadWarranty.visibility = View.GONE
        binding.imageExpand.visibility = View.VISIBLE
        // Types are matched as exact, case-sensitive strings. "protection" and "warranty" share
        // one handler. "Air Time" and any unlisted type keep the defaults set above.
        when (product.type) {
            "Digital" -> {
                setDigitalProduct(binding, product)
            }
            "Big Ticket" -> {
                setBigTicket(binding, product)
            }
            "protection" -> {
                setWarrantyAndProtection(binding, product, listener)
            }
            "gift_product" -> {
                binding.cardGiftProduct.visibility = View.VISIBLE
                binding.titlePerProduct.visibility = View.GONE
            }
            "Gift Certificate" -> {
                setGiftCertificate(binding)
            }
            "warranty" -> {
                setWarrantyAndProtection(binding, product, listener)
            }
            "Air Time" -> {

            }
        }
    }

    private fun setInternationalSeller(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product
    ) {
        // Independent of type: the international-seller alert depends only on its flag.
        binding.cardAlertInternationalSeller.setVisibleOrGone(product.isInternationalSeller)
    }

    private fun setWarrantyAndProtection(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product,
        listener: ListenerOrderDetail
    ) {
        // Hides the status and quantity that setProductInfo may have shown.
        binding.textStatusProduct.visibility = View.GONE
        binding.containerQuantity.visibility = View.GONE
        // With a certificate URL, the download button reports the product to the listener. Without
        // one, an alert card with the warranty message appears instead. That card has no tap
        // action, because its listener was cleared in setTypeProduct.
        if (product.certificateUrl.isNotEmpty()) {
            binding.buttonDownloadWarranty.visibility = View.VISIBLE
            binding.buttonDownloadWarranty.setOnClickListener { listener.clickOnDownloadCertificate(product) }
        } else {
            binding.cardDownloadAlert.visibility = View.VISIBLE
            binding.textAlert.text = Utilities.getString(R.string.shopping_download_alert_warranty)
        }
    }

    private fun setBigTicket(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product
    ) {
        // Only the alert's visibility changes; the rest of the row stays as setProductInfo left
        // it.
        binding.cardAlertBigTicket.setVisibleOrGone(product.showDeliveryBigTicketAlert)
    }

    private fun setDigitalProduct(
        binding: LayoutItemShippingGroupBinding,
        product: OrderDetailModel.Product
    ) {
        // On a code-generation error, the status text is reused as a red error message and the
        // alert card becomes a call button. setProductInfo sets the status color again on the next
        // bind.
        if (product.isErrorDownloadDigital) {
            binding.textStatusProduct.setTextColor(Utilities.getColor(R.color.red))
            binding.textStatusProduct.text = Utilities.getString(R.string.error_al_generar_el_c_digo)
            binding.textStatusProduct.visibility = View.VISIBLE
            binding.cardDownloadAlert.visibility = View.VISIBLE
            binding.cardDownloadAlert.setOnClickListener {
                callAction()
            }
        } else {
            // On success, the status is hidden and the download card shows the code and email. A
            // tap on the code container copies that exact code.
            binding.textStatusProduct.visibility = View.GONE
            binding.cardDownload.visibility = View.VISIBLE

            binding.textCode.text = product.codeDownloadDigital
            binding.textEmail.text = product.email
            binding.containerDownloadCode.setOnClickListener {
                copyCodeDownload(product.codeDownloadDigital)
            }
        }
    }

    private fun copyCodeDownload(code: String) {
        // The two strings are the messages passed for a successful and a failed copy.
        ClipBoardUtils.saveCodeToClipBoard(
            code,
            Utilities.getString(R.string.text_msg_copy_download_code_success),
            Utilities.getString(R.string.text_msg_copy_download_code_failed)
        )
    }

    private fun setGiftCertificate(binding: LayoutItemShippingGroupBinding) {
        // Hiding the arrow matches the non-expandable click handling chosen in bind for this type.
        binding.imageExpand.visibility = View.GONE
        binding.textStatusProduct.visibility = View.GONE
        // Cancels the load that setImageProduct may have started earlier in this bind, so the
        // certificate icon is not replaced when the download completes.
        Picasso.get().cancelRequest(binding.imageProduct)
        binding.imageProduct.setImageDrawable(Utilities.getDrawable(R.drawable.ic_gift_certificate))
    }

    private fun callAction() {
        // Only checks whether CALL_PHONE is already granted and never asks for it. Without the
        // permission, the tap shows a toast and nothing else.
        if (ContextCompat.checkSelfPermission(
                itemView.context,
                CALL_PHONE
            )
            ==
            PackageManager.PERMISSION_GRANTED
        ) {
            val phoneNumber = Utilities.getString(R.string.detail_card_card_blocked_description_cat2_phone_liv)
            // ACTION_CALL dials directly rather than opening the dialer. The number comes from a
            // string resource and is placed after the tel: scheme unchanged.
            val intentPhone = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
            itemView.context.startActivity(intentPhone)
        } else {
            Toast.makeText(itemView.context, Utilities.getString(R.string.shopping_call_permission), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * This makes a view visible for a non-empty value and hides it for an empty value.
     */
    private fun View.showContainer(value: String) {
        this.setVisibleOrGone(value.isNotEmpty())
    }

}
