/*
 * Shows one order's details. When the view is created, it builds a presenter, sets up the top bar,
 * reads the order id from the arguments and asks the presenter for details. The presenter answers
 * through createView with the loaded model and through createShippingGroupAdapter. createView
 * stores the model in orderModel and then fills each card from that field. Button clicks go back
 * to the presenter, which opens PDFs through goToTicketOpenPay or goPdfTicket.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.orderDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fr.arnaudguyon.tabstacker.TabStacker

import java.io.File

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentOrderDetailShoppingBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.MethodPaymentAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.ShippingGroupAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment
import mx.com.zaltavan.shoppingapp.utils.ClipBoardUtils

class OrderDetailShoppingFragment : BaseFragment(), TabStacker.TabStackInterface, OrderDetailShoppingView {

    private lateinit var binding: FragmentOrderDetailShoppingBinding
    private lateinit var presenter: OrderDetailShoppingPresenter
    private var orderId: String = ""
    /**
     * Holds an empty model until createView replaces it. Click handlers such as copyOrderNumber
     * read this field when clicked, so they use whatever model was stored last.
     */
    private var orderModel: OrderDetailModel = OrderDetailModel()

    companion object {
        // A null id is stored as null in the bundle. onViewCreated then turns it into an empty
        // string through its fallback chain.
        fun newInstance(orderId: String?): OrderDetailShoppingFragment {
            return OrderDetailShoppingFragment().apply {
                val bundle = Bundle()
                bundle.putString("ARG_ORDER_ID_SHOPPING", orderId)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderDetailShoppingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment instance when its view is recreated.
        // This guard keeps the existing presenter instead of building a second one.
        if (!::presenter.isInitialized) presenter = OrderDetailShoppingPresenter(this)
        configTopBar()
        // A missing argument becomes an empty id, and it is still passed to getDetails. The legacy
        // orders screens pass the id as ORDER_ID.
        orderId = arguments?.getString("ARG_ORDER_ID_SHOPPING") ?: arguments?.getString("ORDER_ID") ?: ""
        presenter.getDetails(orderId)
    }

    private fun configTopBar() {
        interactionListener.run {
            initCustomHeader(
                true,
                false,
                false,
                false,
                false,
                getString(R.string.my_shoppings_tracking_toolbar_title_detail),
                false
            )
            enableMegaMenu(false)
            showNavigation(true)
        }
        showBottomNavigation(false)
    }

    /**
     * orderModel must be assigned before the section setters run, because every one of them reads
     * the field rather than the parameter.
     */
    override fun createView(model: OrderDetailModel) {
        orderModel = model
        binding.apply {
            setHeaderView(this)
            setHelpSection(this)
            setButtons(this)
            setPaymentSection(this)
            setDeliveryAddress(this)
            setGiftTable(this)
            setShoppingStore(this)
        }
    }

    override fun createShippingGroupAdapter(adapter: ShippingGroupAdapter) {
        binding.recyclerShippingGroup.adapter = adapter
    }

    private fun setHeaderView(
        root: FragmentOrderDetailShoppingBinding
    ) {
        // The order info card is only made visible here, once a model has arrived.
        root.cardOrderInfo.visibility = View.VISIBLE
        root.titleNumberOrder.setVisibleOrGone(orderModel.showOrderReference)
        root.textNumberOrder.setVisibleOrGone(orderModel.showOrderReference)
        root.textNumberOrder.text = orderModel.orderReference
        root.textNumberOrder.setOnClickListener { copyOrderNumber() }
        root.textDateOrder.text = orderModel.shoppingDate
        root.textTotalOrder.text = orderModel.totalPrice
    }

    private fun copyOrderNumber() {
        ClipBoardUtils.saveCodeToClipBoard(
            orderModel.orderReference,
            Utilities.getString(R.string.text_msg_copy_order_number_success),
            Utilities.getString(R.string.text_msg_copy_order_number_failed)
        )
    }

    /**
     * The help card's visibility comes from the Firebase manager's flag, not from the order model.
     */
    private fun setHelpSection(root: FragmentOrderDetailShoppingBinding) {
        root.cardHelp.setVisibleOrGone(FirebaseManager.getInstance().isMisComprasWhatAppEabled())
    }

    private fun setButtons(
        root: FragmentOrderDetailShoppingBinding
    ) {
        root.buttonTicketDownload.setVisibleOrGone(orderModel.showButtonTicket)
        root.buttonRefundedDownload.setVisibleOrGone(orderModel.showButtonRefundTicket)
        root.buttonTicketDownload.setOnClickListener { presenter.downloadTicketPurchase() }
        root.buttonRefundedDownload.setOnClickListener { presenter.downloadTicketRefunded() }
        root.buttonWhatsappHelp.setOnClickListener { presenter.goToWhats() }
        root.buttonInfoPayment.setOnClickListener { presenter.informationOpenPay() }
    }

    private fun setPaymentSection(root: FragmentOrderDetailShoppingBinding) {
        // Only the first shipping group's OpenPay data is used. With an empty list this is null,
        // so both OpenPay containers are hidden, the status and reference texts are empty, and the
        // colour falls back to carbon.
        val openPayInfo = orderModel.listShippingGroup.firstOrNull()?.openPayInfo
        // For example, when justOneShippingGroup is true, the payment card is hidden.
        root.cardPayment.setVisibleOrGone(!orderModel.justOneShippingGroup)

        root.recyclerPayment.adapter = MethodPaymentAdapter(orderModel.listPayment)

        root.containerOpenPay.setVisibleOrGone(openPayInfo?.isOpenPay ?: false)
        root.containerOpenPayPending.setVisibleOrGone(openPayInfo?.isPendingOpenPay ?: false)

        root.textPaymentStatus.text = openPayInfo?.openPayStatus ?: ""
        root.textPaymentStatus.setTextColor(
            AppContext.getInstance().context.getColor(
                openPayInfo?.openPayStatusColor ?: R.color.carbon
            )
        )
        root.textPaymentReference.text = openPayInfo?.openPayReference ?: ""

        // This block only runs when there is at least one shipping group, so the bonus views and
        // the limit date are left untouched on an empty list.
        orderModel.listShippingGroup.firstOrNull()?.apply {
            root.containerBonusAmount.setVisibleOrGone(paymentInfo.showBonusAmount)
            root.textBonusAmount.text = paymentInfo.bonusAmount
            root.textBonusMessage.text = paymentInfo.messageBonusAmount
            // "this." selects the group's own openPayInfo property. Without it, the nullable local
            // val of the same name would be used instead.
            root.textDateLimitPaymentCash.text = this.openPayInfo.dateOpenPayLimit
        }

        root.buttonDownloadOpenPayTicket.setOnClickListener { presenter.downloadTicketOpenPay() }
    }

    private fun setDeliveryAddress(root: FragmentOrderDetailShoppingBinding) {
        root.cardAddress.setVisibleOrGone(orderModel.showDeliveryAddress)
        // The address views are filled even when showDeliveryAddress hides the card.
        orderModel.deliveryAddress.also {
            root.iconDelivery.setImageDrawable(Utilities.getDrawable(it.icon))
            root.textNameAddress.text = Html.fromHtml(it.title, 0)
            root.textDescriptionAddress.text = it.description
        }
    }

    private fun setGiftTable(root: FragmentOrderDetailShoppingBinding) {
        // Both the gift card's visibility and its texts are set only when a first shipping group
        // exists.
        orderModel.listShippingGroup.firstOrNull()?.also {
            root.cardGiftRegistry.setVisibleOrGone(orderModel.showGiftTable)
            root.textNameGiftRegistry.text = it.giftTable.nameEvent
            root.textNumberGiftRegistry.text = it.giftTable.numberEvent
        }
    }

    private fun setShoppingStore(root: FragmentOrderDetailShoppingBinding) {
        // Both conditions are needed. For example, isShoppingStore true with justOneShippingGroup
        // true gives false and hides the store card.
        val showStore = orderModel.isShoppingStore && !orderModel.justOneShippingGroup
        val storeName = orderModel.listShippingGroup.firstOrNull()?.nameStore ?: ""
        root.cardShoppingStore.setVisibleOrGone(showStore)
        root.textNameStore.text = storeName
    }

    /**
     * Hands the base64 PDF and its file name to ShowPdfFragment under the keys it reads. The same
     * bundle is also passed to the screen manager.
     */
    override fun goToTicketOpenPay(base64Content: String, fileName: String) {
        ShowPdfFragment().also {
            it.arguments = Bundle().apply {
                putString("base64_pdf", base64Content)
                putString("base64_pdf_file_name", fileName)
            }
            ScreenManager.getInstance().showFragmentAnimationWithArguments(
                it, "ShowPdfFragment", it.arguments
            )
        }
    }

    /**
     * Sends the file's URI string, not the File itself, to the PdfPif activity as PDF_FILE_PATH.
     */
    override fun goPdfTicket(file: File) {
        Intent(activity, PdfPif::class.java).apply {
            putExtra("PDF_FILE_PATH", Uri.fromFile(file).toString())
        }.also { startActivity(it) }
    }

    /**
     * Returns null, so TabStacker saves no view for this fragment. The other TabStacker callbacks
     * below do nothing.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle): View? {
        return null
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle) {}

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {}
}
