/*
 * Fills one shipping group card of an order detail list from an OrderDetailModel.ShippingGroup.
 * bind runs a fixed series of private setters, one per section: delivery address, payment, store
 * purchase, gift registry, return barcode and spacers. Each setter sets its views' visibility from
 * the group's flags with setVisibleOrGone, writes the texts, and wires clicks that either call
 * back into ListenerOrderDetail or copy a code to the clipboard. Products are not part of bind, so
 * the caller must also call setProducts. Most visibility is set both ways on every bind, so a
 * recycled holder shows the current group rather than keeping rows from an earlier one.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.holders.orderDetail

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.BarcodeFormat

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.ShippingGroupDetailHolderBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.AuthorizationBankAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.ListenerOrderDetail
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.MethodPaymentAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.OrderProductAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel
import mx.com.zaltavan.shoppingapp.orders.view.ModalBarCodeActivity
import mx.com.zaltavan.shoppingapp.utils.ClipBoardUtils

/**
 * Every private setter takes the binding as a parameter, but it is always this same field, since
 * bind passes it through.
 */
class ShippingGroupHolder(private val binding: ShippingGroupDetailHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * createBarcode can hide the barcode card after setCodeBar has shown it. The listener is only
     * needed by the payment section.
     */
    fun bind(order: OrderDetailModel.ShippingGroup, listener: ListenerOrderDetail) {
        showOrder(binding, order)
        setDeliveryAddress(binding, order)
        setPaymentInfo(binding, order, listener)
        setShoppingStore(binding, order)
        setGiftTable(binding, order)
        setCodeBar(binding, order)
        setSpacers(binding, order)
    }

    /**
     * Each call builds a new OrderProductAdapter, which replaces any product list left over from a
     * previous binding of this holder.
     */
    fun setProducts(products: List<OrderDetailModel.Product>,
                    listener: ListenerOrderDetail) {
        binding.recyclerProduct.adapter =  OrderProductAdapter(products, listener)
    }

    private fun showOrder(binding: ShippingGroupDetailHolderBinding,
                          shippingGroup: OrderDetailModel.ShippingGroup) {
        /* Number order */
        binding.cardNumberOrder.setVisibleOrGone(shippingGroup.showOrderReference)
        binding.textNumberOrder.text = shippingGroup.orderReference
        // The click copies the reference captured at this bind. Binding again replaces the
        // listener, so a reused holder copies the new group's number.
        binding.textNumberOrder.setOnClickListener { copyOrderNumber(shippingGroup.orderReference) }
    }

    private fun copyOrderNumber(orderNumber: String) {
        // The success and failure message texts are looked up from string resources when the click
        // happens.
        ClipBoardUtils.saveCodeToClipBoard(
            orderNumber,
            Utilities.getString(R.string.text_msg_copy_order_number_success),
            Utilities.getString(R.string.text_msg_copy_order_number_failed))
    }

    private fun setDeliveryAddress(binding: ShippingGroupDetailHolderBinding,
                                   shippingGroup: OrderDetailModel.ShippingGroup) {
        /* Delivery address */
        binding.cardAddress.setVisibleOrGone(shippingGroup.isDeliveryAddress)

        // The title, description and icon are written even when cardAddress is hidden.
        // Html.fromHtml with a flags argument needs API 24 or later.
        shippingGroup.deliveryAddress.let {
            /* Address icon  */
            binding.iconDelivery.setImageDrawable(Utilities.getDrawable(it.icon))
            /* Title */
            binding.textNameAddress.text = Html.fromHtml(it.title, Html.FROM_HTML_MODE_LEGACY)
            /* Description */
            binding.textDescriptionAddress.text = it.description
        }
    }

    private fun setPaymentInfo(binding: ShippingGroupDetailHolderBinding,
                               shippingGroup: OrderDetailModel.ShippingGroup,
                               orderDetailListener: ListenerOrderDetail) {
        /* OpenPay */
        val hidePaymentInfo = shippingGroup.openPayInfo.isOpenPay && !shippingGroup.justOneShippingGroup
        binding.cardPayment.setVisibleOrGone(!hidePaymentInfo)
        binding.containerOpenPay.setVisibleOrGone(shippingGroup.openPayInfo.isOpenPay && shippingGroup.justOneShippingGroup)
        binding.containerOpenPayPending.setVisibleOrGone(shippingGroup.openPayInfo.isPendingOpenPay && shippingGroup.justOneShippingGroup)
        binding.textPaymentStatus.text = shippingGroup.openPayInfo.openPayStatus
        // openPayStatusColor is used as a color resource id, which Context.getColor resolves.
        binding.textPaymentStatus.setTextColor(AppContext.getInstance().getContext()
            .getColor(shippingGroup.openPayInfo.openPayStatusColor))
        binding.cardPaymentInfo.setVisibleOrGone(shippingGroup.openPayInfo.showPaymentInfo)
        binding.textPaymentReference.text = shippingGroup.openPayInfo.openPayReference
        /* Bonus */
        binding.containerBonusAmount.setVisibleOrGone(shippingGroup.paymentInfo.showBonusAmount)
        binding.textBonusMessage.text = shippingGroup.paymentInfo.messageBonusAmount
        binding.textBonusAmount.text = shippingGroup.paymentInfo.bonusAmount
        /* Method of payment */
        binding.cardMethodPayment.setVisibleOrGone(shippingGroup.justOneShippingGroup)
        /* Spacer payment */
        binding.spacerPayment.setVisibleOrGone(shippingGroup.justOneShippingGroup && shippingGroup.openPayInfo.showPaymentInfo)
        /* Payment limit date */
        binding.textDateOpenPay.text = shippingGroup.openPayInfo.dateOpenPayLimit
        // A fresh adapter on every bind replaces the previous group's payment methods.
        binding.recyclerPayment.adapter =  MethodPaymentAdapter(shippingGroup.paymentMethod)
        /* Components */
        binding.buttonDownloadOpenPayTicket.setOnClickListener {
            orderDetailListener.clickOnDownloadOpenPayTicket()
        }
        binding.buttonInfoPayment.setOnClickListener {
            orderDetailListener.clickOnOpenPayInformation()
        }
        /* Payment detail */
        shippingGroup.paymentInfo.let {
            /* Ticket */
            binding.containerInfoPayment.textPaymentTicket.text = it.ticket
            // showContainer hides the row when the ticket is empty, so blank fields take up no
            // space.
            binding.containerInfoPayment.containerPaymentTicket.showContainer(it.ticket)
            /* Terminal */
            binding.containerInfoPayment.textPaymentTerminal.text = it.terminal
            binding.containerInfoPayment.containerPaymentTerminal.showContainer(it.terminal)
            /* Store */
            binding.containerInfoPayment.textPaymentStore.text = it.store
            binding.containerInfoPayment.containerPaymentStore.showContainer(it.store)
            /* Authorization Bank */
            if (it.listAuthorizationBank.isNotEmpty())
                // Otherwise the adapter is set to null, which clears authorizations left over from
                // an earlier group when the list is empty.
                binding.containerInfoPayment.recyclerAuthorizationBank.adapter = AuthorizationBankAdapter(it.listAuthorizationBank)
            else
                binding.containerInfoPayment.recyclerAuthorizationBank.adapter = null
            /* Identification */
            binding.containerInfoPayment.textPaymentId.text = it.paypalId
            binding.containerInfoPayment.containerPaymentId.showContainer(it.paypalId)
            /* Reference */
            binding.containerInfoPayment.textPaymentPayPal.text = it.paypalReference
            binding.containerInfoPayment.containerPaymentPaypal.showContainer(it.paypalReference)
            /* Code invoice */
            val codeInvoice = it.codeInvoice
            binding.containerInfoPayment.textPaymentBill.text = codeInvoice
            binding.containerInfoPayment.containerPaymentBill.setVisibleOrGone(it.showCodeInvoice)
            binding.containerInfoPayment.containerPaymentBill.setOnClickListener {
                copyCodeInvoice(codeInvoice)
            }
            /* Button invoice */
            binding.containerInfoPayment.buttonInvoice.setVisibleOrGone(it.showButtonInvoice)
            binding.containerInfoPayment.buttonInvoice.setOnClickListener {
                // The whole shipping group is passed back so the listener knows which group's
                // invoice was asked for.
                orderDetailListener.clickOnInvoice(shippingGroup)
            }

            // This check must stay after the showCodeInvoice line. For a marketplace order from an
            // international seller it hides the bill row even when showCodeInvoice is true.
            if (it.isMarketPlace && it.internationalSeller)
                binding.containerInfoPayment.containerPaymentBill.setVisibleOrGone(false)

        }
    }

    private fun copyCodeInvoice(code: String) {
        ClipBoardUtils.saveCodeToClipBoard(
            code,
            Utilities.getString(R.string.text_msg_copy_code_invoice_success),
            Utilities.getString(R.string.text_msg_copy_code_invoice_failed))
    }

    private fun setShoppingStore(binding: ShippingGroupDetailHolderBinding,
                                 shippingGroup: OrderDetailModel.ShippingGroup) {
        /* Buy in store */
        binding.cardStoreBuy.setVisibleOrGone(shippingGroup.isShoppingStore &&
                shippingGroup.justOneShippingGroup)
        // The store name is written whether or not the card is visible, because visibility needs
        // both isShoppingStore and a single group.
        binding.textNameStoreBuy.text = shippingGroup.nameStore
    }

    private fun setGiftTable(binding: ShippingGroupDetailHolderBinding,
                             shippingGroup: OrderDetailModel.ShippingGroup) {
        /* Gift table */
        binding.cardGiftRegistry.setVisibleOrGone(shippingGroup.isGiftTable)
        // Both gift registry texts are written even when cardGiftRegistry is hidden.
        binding.textNameGiftRegistry.text = shippingGroup.giftTable.nameEvent
        binding.textNumberGiftRegistry.text = shippingGroup.giftTable.numberEvent
    }

    private fun setCodeBar(binding: ShippingGroupDetailHolderBinding,
                           shippingGroup: OrderDetailModel.ShippingGroup) {
        /* Code bar */
        if (FirebaseManager.getInstance().isDevolutionCodeBarEnabled()) {
            binding.containerCodeBar.cardCodeBar.setVisibleOrGone(shippingGroup.showCodeBar)
            // The value is encoded as CODE_128. A null result means the card has already been
            // hidden by createBarcode.
            val bitmapCodeDev = createBarcode(shippingGroup.codeBar)
            // The image, the text and the click listener are set only when a drawable came back.
            bitmapCodeDev?.run {
                binding.containerCodeBar.imageCodeDevolution.setImageDrawable(this)
                binding.containerCodeBar.textDevolutionCode.text = shippingGroup.codeBar
                binding.containerCodeBar.cardCodeBar.setOnClickListener {
                    // Opens ModalBarCodeActivity from the item's context, passing the raw code
                    // under "barCode" and true under "DEVOLUTION_CODE".
                    val intent = Intent(itemView.context, ModalBarCodeActivity::class.java)
                    intent.putExtra("barCode", shippingGroup.codeBar)
                    intent.putExtra("DEVOLUTION_CODE", true)
                    itemView.context.startActivity(intent)
                }
            }

        }
    }

    private fun setSpacers(binding: ShippingGroupDetailHolderBinding,
                           shippingGroup: OrderDetailModel.ShippingGroup)  {
        /* Spacer */
        binding.spacerItems.setVisibleOrGone(shippingGroup.justOneShippingGroup)
        // Exactly one of the two spacers is visible: spacerItems for a single group,
        // spacerShippingGroup when there are several.
        binding.spacerShippingGroup.setVisibleOrGone(!shippingGroup.justOneShippingGroup)
    }

    /**
     * A non-empty value shows the row and an empty value hides it, so a recycled holder never
     * keeps a row from an earlier group.
     */
    private fun View.showContainer(value: String) {
        this.setVisibleOrGone(value.isNotEmpty())
    }

    /* A missing bitmap or a failed encoding hides the code bar card */
    private fun createBarcode(codeBar: String): Drawable? {
        try {
            val barcodeBitmap =
                Utilities.createBarcode(codeBar, BarcodeFormat.CODE_128)
            // The !! turns a null bitmap into a NullPointerException, so it goes through the same
            // catch as an encoding error.
            return BitmapDrawable(
                itemView.resources, barcodeBitmap!!)
        } catch (exception: Exception) {
            // This direct write runs after setCodeBar's setVisibleOrGone, so it overrides
            // showCodeBar for this bind.
            binding.containerCodeBar.cardCodeBar.visibility = View.GONE
        }
        return null
    }

}
