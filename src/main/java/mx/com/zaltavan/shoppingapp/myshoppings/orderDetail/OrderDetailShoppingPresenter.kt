/*
 * Loads one order's detail, turns the response into an OrderDetailModel, publishes analytics for
 * each product, and gives the model plus a ShippingGroupAdapter to the view. The presenter is also
 * the adapter's listener, so row clicks come back here and branch into navigation, ticket
 * downloads, warranty links, seller rating and the refund-status flow. The stored orderDetailModel
 * is shared by most actions, and its orderReference only holds real data after getDetails has
 * succeeded. The refund-status path chains callbacks: goToStatusCancel, getOrderLineDetails,
 * handleSuccessPaymentDetails, getServiceCancel, handleSuccessToDetail and
 * createRefundDetailFragment.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.orderDetail

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.mitedor.apigeeshoppings.AdapterClientPdfListener
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationPDF
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelRefundDetail
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.ListenerOrderDetail
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail.ShippingGroupAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.WrapperOrderDetailModel
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.SellerModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResFragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel
import mx.com.zaltavan.shoppingapp.orders.view.QualifySellerFragment
import mx.com.zaltavan.shoppingapp.utils.dialog.bottomsheets.ModalBottomSheetDialogInformation

/**
 * Receives the view through BasePresenter and implements ListenerOrderDetail, so it is also the
 * click listener handed to the ShippingGroupAdapter it creates.
 */
class OrderDetailShoppingPresenter(view: OrderDetailShoppingView) : BasePresenter<OrderDetailShoppingView>(view),
    ListenerOrderDetail {

    /**
     * Starts as an empty model and is replaced only when a fetched order converts successfully.
     * Ticket downloads, analytics, the OpenPay sheet and refund screens all read it.
     */
    private var orderDetailModel: OrderDetailModel = OrderDetailModel()
    /**
     * Collects the refund payment details for one product. It is cleared before each refund-status
     * request and filled by handleSuccessPaymentDetails before being passed to the refund
     * fragment.
     */
    private var paymentMethodDetails = ArrayList<CancelPaymentDetails>()

    /**
     * Busca orden
     * @param orderRef
     * */
    fun getDetails(orderRef: String) {
        // Each outcome hides this dialog: conversion hides it on success and on null, and the
        // catch and error branches hide it on failure.
        view.showProgressDialog("")

        WebServicesManager.getInstance().orderDetail(orderRef, object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
            override fun onSuccessResponse(
                operation: ApigeeAdapterClient.Operation,
                successResponseDto: ApigeeAdapterDto
            ) {
                try {
                    // A response that is not a GetDetailsDto throws a ClassCastException, which
                    // the catch turns into the generic error alert. An exception thrown while
                    // building the view lands there too.
                    setOrderDetailCreateView(successResponseDto as GetDetailsDto)
                } catch (e: Exception) {
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                    view.hideProgressDialog()
                }
            }

            override fun onErrorResponse(
                operation: ApigeeAdapterClient.Operation,
                errorResponseDto: ApigeeAdapterDto
            ) {
                view.showErrorAlertNotification("Ocurrió un error inesperado")
                view.hideProgressDialog()
            }
        })
    }

    fun getOrderLineDetails(
        orderId: String,
        comItemId: Array<String>,
        product: OrderDetailModel.Product
    ) {
        // The request runs only when no payment details are stored. With a non-empty list the call
        // does nothing at all, so goToStatusCancel empties the list first to make each tap send a
        // request.
        if (paymentMethodDetails.size == 0) {
            view.showProgressDialog(null)
            WebServicesManager.getInstance().orderLineDetails(object: AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onSuccessResponse(
                        operation: AtgAdapterClient.Operation,
                        successResponseDto: AtgAdapterDto
                    ) {
                        // On success the stored payments are extended and the order-detail request
                        // starts, which leads to the refund screen.
                        handleSuccessPaymentDetails(
                            successResponseDto as CancelRefundDetail,
                            product
                        )
                        view.hideProgressDialog()
                    }

                    override fun onErrorResponse(
                        operation: AtgAdapterClient.Operation,
                        errorResponseDto: AtgAdapterDto
                    ) {
                        view.hideProgressDialog()
                        // Falls back to an empty string when the status is missing or its
                        // description is empty. In that case the alert shows an empty message.
                        val errorDescription = if (errorResponseDto.status != null &&
                            !TextUtils.isEmpty(errorResponseDto.status.errorDescription)
                        ) {
                            errorResponseDto.status.errorDescription
                        } else {
                            ""
                        }
                        handleErrorResponsePayment(errorDescription)
                    }
                }, orderId, comItemId
            )
        }
    }

    private fun handleErrorResponsePayment(errorDescription: String) {
        view.showErrorAlertNotification(errorDescription)
    }

    /**
     * Asigna datos a view
     * @param dto
     * */
    private fun setOrderDetailCreateView(dto: GetDetailsDto?) {
        // A null result skips all view updates, because the conversion step has already hidden the
        // progress dialog and shown the error.
        convertOrderDtoToOrderModel(dto)?.let {
            orderDetailModel = it
            // Tagging runs after the field is assigned, because tagDetail iterates
            // orderDetailModel and not the local value.
            tagDetail()
            view.createView(orderDetailModel)
            // Passing this presenter as the listener routes the adapter's clicks to the click
            // overrides below.
            view.createShippingGroupAdapter(
                ShippingGroupAdapter(
                    this.orderDetailModel.listShippingGroup,
                    this
                )
            )
        }
    }

    private fun convertOrderDtoToOrderModel(dto: GetDetailsDto?): OrderDetailModel?{
        return if (dto != null) {
            try {
                // The dialog is hidden before the wrapper runs, so it stays hidden whether
                // conversion returns a model or throws.
                view.hideProgressDialog()
                WrapperOrderDetailModel().dtoToOrderDetailModel(dto)
            } catch (e: Exception) {
                view.hideProgressDialog()
                view.showErrorAlertNotification("Ocurrió un error inesperado")
                null
            }
        } else {
            view.hideProgressDialog()
            view.showErrorAlertNotification("Ocurrió un error inesperado")
            null
        }
    }

    /**
     * Ir a PDP
     * @param product
     * */
    override fun clickOnImageProduct(product: OrderDetailModel.Product) {
        goToPDP(product)
    }

    /**
     * Ir a estatus de cancel
     * @param product
     * */
    override fun clickOnStatusRefunded(product: OrderDetailModel.Product) {
        goToStatusCancel(product)
    }

    override fun clickOnInvoice(shippingGroup: OrderDetailModel.ShippingGroup) {
        goInvoiceShippingGroup(shippingGroup)
    }

    /**
     * Ir a garantia
     * @param product
     * */
    override fun clickOnDownloadCertificate(product: OrderDetailModel.Product) {
        goToWarranty(product)
    }

    /**
     * Descargar ticket open pay
     * */
    override fun clickOnDownloadOpenPayTicket() {
        downloadTicketOpenPay()
    }

    override fun clickOnOpenPayInformation() {
        informationOpenPay()
    }

    /**
     * Ir a calificar vendedor
     * @param product
     * */
    override fun clickOnRateSeller(product: OrderDetailModel.Product) {
        rateSeller(product)
    }

    /**
     * Ir a PDP
     * @param product
     * */
    private fun goToPDP(product: OrderDetailModel.Product) {
        // Products whose type is exactly "Air Time" open no product page. Every other product
        // passes its productId with the "pdp" destination.
        if (product.type != "Air Time")
            requestGoTo(product.productId, "pdp", "false", "", "", "", "", "")
    }

    /**
     * Ir a cancelacion
     * @param product
     * */
    private fun goToStatusCancel(product: OrderDetailModel.Product) {
        // getOrderLineDetails only starts a callback-based request. This catch therefore covers
        // exceptions raised while starting it, not failures in the later callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A fresh list lets the guard in getOrderLineDetails pass and keeps payments from
                // an earlier product out of this product's refund screen.
                paymentMethodDetails = ArrayList()
                getOrderLineDetails(product.sourceOrderId, arrayOf(product.sourceItemId), product)
            } catch(e: Exception) {
                Log.e("Error", "Failed to process service calls: ${e.message}")
            }
        }
    }

    /**
     * Ir a certificado de garantia
     * @param product
     * */
    private fun goToWarranty(product: OrderDetailModel.Product) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Cellular-protection certificates are opened by putting their URL into a web
        // document-viewer address. Other certificates open their URL directly.
        intent.data = if (product.isCellularProtection) {
            Uri.parse("https://docs.google.com/viewer?url=${product.certificateUrl}")
        } else {
            Uri.parse(product.certificateUrl)
        }

        // The analytics event is published before the activity starts, so it is sent even if
        // startActivity then throws.
        tagEventWarrantyDownloadCertificate(product)
        AppContext.getInstance().context.startActivity(intent)
    }

    private fun tagEventWarrantyDownloadCertificate(product: OrderDetailModel.Product) {
        val bundle = Bundle()
        // The action and the nombre_servicio values both follow isCellularProtection, which gives
        // one of two fixed label pairs.
        bundle.putString("action", if (product.isCellularProtection) "Proteccion Celular" else "Garantia Extendida")
        bundle.putString("phase", "Mis compras")
        bundle.putString(
            "nombre_servicio",
            if (product.isCellularProtection) "Clic certificado proteccion" else "Clic certificado garantia"
        )
        bundle.putString("nombre_proteccion", product.name)
        bundle.putString("pedido", orderDetailModel.orderReference)
        LiverpoolAnalytics.publish("servicios_complementarios", bundle, ShoppingAppApplication.getAppContext())
    }
    
    /**
     * This method shows no progress dialog itself, but both callbacks hide one. The flag true and
     * the stored orderReference are passed with the request.
     */
    fun downloadTicketOpenPay() {
        WebServicesManager.getInstance().requestCheckoutConfirmationPdf(
            object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(
                    operation: AtgAdapterClient.Operation,
                    successResponseDto: AtgAdapterDto
                ) {
                    view.hideProgressDialog()
                    // A success callback still counts as a failure unless the operation is the
                    // confirmation-PDF one and the status code is 0. The cast happens only after
                    // both checks pass.
                    if (operation == AtgAdapterClient.Operation.GetCheckoutOrderConfirmationPdf
                        && successResponseDto.status.statusCode == 0) {
                        val pdfDto = successResponseDto as OrderConfirmationPDF
                        // The ticket is opened only when both the base64 content and the file name
                        // are non-empty. Otherwise the same download-error alert is shown.
                        if (!pdfDto.base64Content.isNullOrEmpty() && !pdfDto.fileName.isNullOrEmpty()) {
                            view.goToTicketOpenPay(pdfDto.base64Content, pdfDto.fileName)
                        } else {
                            view.showErrorAlertNotification("Error al descargar ticket de pago")
                        }
                    } else {
                        view.showErrorAlertNotification("Error al descargar ticket de pago")
                    }
                }

                override fun onErrorResponse(
                    operation: AtgAdapterClient.Operation,
                    errorResponseDto: AtgAdapterDto
                ) {
                    view.hideProgressDialog()
                    view.showErrorAlertNotification("Error al descargar ticket de pago")
                }
            }, true, orderDetailModel.orderReference
        )
    }

    private fun tagDetail() {
        // Publishes one event per product in each shipping group. For example, groups with 3 and 1
        // products publish 4 events with the same event name.
        for (shippingGroup in orderDetailModel.listShippingGroup) {
            for (product in shippingGroup.listProducts) {
                val bundle = Bundle()
                bundle.putString("phase", Utilities.getString(R.string.shoppings_tag_attribute_phase_detail))
                bundle.putString("preferencia", Utilities.getString(R.string.shoppings_tag_attribute_phase_tracking))
                bundle.putString("order", shippingGroup.orderReference)
                bundle.putString("reference", shippingGroup.sourceShipId)
                bundle.putString("boleta", shippingGroup.paymentInfo.ticket)
                bundle.putString("event_mr", shippingGroup.giftTable.nameEvent)
                bundle.putString("status", product.status)
                bundle.putString("tienda", shippingGroup.nameStore)
                bundle.putString("delivery_estimation", product.status)
                bundle.putString("revenue", product.rowDiscount.toString())
                // Uses only the first payment method's name, or an empty string when the group has
                // none.
                bundle.putString("forma_de_pago", shippingGroup.paymentMethod.firstOrNull()?.name ?: "")
                bundle.putString("category", product.type)
                bundle.putString("brand", product.brand)
                bundle.putString("name", product.name)
                bundle.putString("sku", product.productId)
                bundle.putString("sku_especifico", product.sku)
                bundle.putString("talla", product.size)
                bundle.putString("color", product.color)
                bundle.putString("seller", product.sellerName)
                bundle.putString("material", product.color)
                bundle.putString("textura", product.texture)
                bundle.putString("quantity", product.quantity)
                bundle.putString("price", product.rowPrice.toString())
                bundle.putString("seccion", "Ecommerce")
                LiverpoolAnalytics.publish(
                    Utilities.getString(R.string.shoppings_tag_event_my_shoppings),
                    bundle,
                    ShoppingAppApplication.getAppContext()
                )
            }
        }
    }

    /**
     * Descargar ticket
     * */
    fun downloadTicketPurchase() {
        // The public entry points show the progress dialog, and downloadTicket's callbacks are
        // responsible for hiding it.
        view.showProgressDialog("")
        downloadTicket(false)
    }

    fun downloadTicketRefunded() {
        view.showProgressDialog("")
        downloadTicket(true)
    }

    /**
     * permite descargar ticket de devolución o pedido
     * @param isRefunded: true para ticket de devolución y false para ticket de pedido
     */
    private fun downloadTicket(isRefunded: Boolean) {
        // The flag selects the refund ticket (true) or the purchase ticket (false) for the stored
        // order reference. Without a prior successful getDetails, that reference comes from the
        // empty default model.
        WebServicesManager.getInstance().getPdfDetails(orderDetailModel.orderReference, isRefunded, object :
            AdapterClientPdfListener {
            override fun success(file: File) {
                view.hideProgressDialog()
                file?.let {
                    try {
                        view.goPdfTicket(it)
                    } catch (e: Exception) {
                        view.showErrorAlertNotification("Error al descargar ticket")
                    }
                }
            }

            override fun error() {
                view.hideProgressDialog()
                view.showErrorAlertNotification("Error al descargar ticket")
            }
        })
    }

    private fun goInvoiceShippingGroup(shippingGroup: OrderDetailModel.ShippingGroup) {
        // The marketplace flag comes only from the first product. An empty group gives false.
        val isMarketPlace = shippingGroup.listProducts.firstOrNull()?.isMarketPlace ?: false
        ScreenManager.getInstance().goToInvoiceFragment(
            Bundle().apply {
                putBoolean("IS_MARKET_PLACE", isMarketPlace)
                putString("INVOICE_CODE", shippingGroup.paymentInfo.codeInvoice)
                putString("AMOUNT", shippingGroup.paymentInfo.amount)
            }
        )
    }

    // Cancelation
    private fun getServiceCancel(
        sourceOrderId: String,
        sourceShipId: String,
        isFromOrderDetailClick: Boolean,
        product: OrderDetailModel.Product?
    ) {
        view.showProgressDialog("")
        // Sends sourceOrderId with the flag false. The callback then routes the response by
        // isFromOrderDetailClick, which was captured when this method was called.
        WebServicesManager.getInstance().requestNewOrderDetails(
            object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(
                    operation: AtgAdapterClient.Operation,
                    successResponseDto: AtgAdapterDto
                ) {
                    // A response of another type leaves dto null. Both handlers then only hide the
                    // progress dialog and do nothing more.
                    var dto: OrderDetailDto? = null
                    try {
                        dto = successResponseDto as OrderDetailDto
                    } catch (e: Exception) {
                        // A response of another type leaves dto as null
                    }

                    // When isFromOrderDetailClick is true, product must be non-null, because the
                    // else branch forces it with !!. handleSuccessPaymentDetails always supplies
                    // one.
                    if (!isFromOrderDetailClick)
                        handleSuccessToCancel(dto, sourceShipId)
                    else
                        handleSuccessToDetail(dto, product!!)
                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation,
                                             errorResponseDto: AtgAdapterDto) {
                    view.hideProgressDialog()
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                }
            }, sourceOrderId, false
        )
    }

    private fun handleSuccessPaymentDetails(detail: CancelRefundDetail?,
                                            product: OrderDetailModel.Product) {
        // Payments are added only when the detail is non-null and successful. Either way the flow
        // continues, so the refund screen can still open with an empty payment list.
        if (detail != null && detail.isSuccessful)
            for (details in detail.payments)
                paymentMethodDetails.add(details)

        // The flag true sends the next response to handleSuccessToDetail, which builds the
        // refund-detail screen for this product.
        getServiceCancel(product.sourceOrderId, product.sourceShipId, true, product)
    }

    internal fun handleSuccessToCancel(dto: OrderDetailDto?, shippingGroupId: String?) {
        view.hideProgressDialog()
        // Nothing is shown when orderdetails is null, apart from hiding the dialog. Any exception
        // while building the cancel screen becomes the generic error alert.
        dto?.orderdetails?.let {
            try {
                createCancelFragment(dto, shippingGroupId)
            } catch (e: Exception) {
                view.showErrorAlertNotification("Ocurrió un error inesperado")
            }
        }
    }

    internal fun handleSuccessToDetail(dto: OrderDetailDto?, product: OrderDetailModel.Product) {
        view.hideProgressDialog()
        // Uses the same rule as the cancel handler: a missing orderdetails means no screen, and
        // exceptions become the generic alert.
        dto?.orderdetails?.let {
            try {
                createRefundDetailFragment(dto, product)
            } catch (e: Exception) {
                view.showErrorAlertNotification("Ocurrió un error inesperado")
            }
        }
    }

    private fun createRefundDetailFragment(dto: OrderDetailDto, product: OrderDetailModel.Product) {
        var paymentForm = ""
        var cardType = ""
        // Each pass overwrites both values, so the last payment method of the last shipping group
        // wins. For example, groups [card] and [card, PayPal] leave the PayPal entry's name and
        // type.
        for (shippingGroup in orderDetailModel.listShippingGroup)
            for (payment in shippingGroup.paymentMethod) {
                paymentForm = payment.name
                cardType = payment.type
            }

        var shippingGroupId = ""
        var appliesMonto = ""
        var appliesNoPedido = ""
        var appliesAutorization = ""
        var paypalTransactionId = ""
        var shippingGroupRefundDetailsId = ""

        var nb = ""
        // shippingGroupId and the refund-details id come from the last commerce item whose skuid
        // equals the product's sku. The refund fields are overwritten by every refund-detail
        // entry, so the last entry across all shipping details wins.
        for (shippingDetail in dto.shippingdetails) {
            for (item in shippingDetail.commerceitems)
                if (item.skuid == product.sku) {
                    shippingGroupId = shippingDetail.shippinggroupid
                    shippingGroupRefundDetailsId = item.shippingGroupRefundDetailsId
                }

            for (details in shippingDetail.shippingGroupRefundDetails) {
                // Null boleta, order number, authorization or PayPal id values become empty
                // strings before they reach the fragment.
                appliesMonto = details.boleta ?: ""
                appliesNoPedido = details.noPedido ?: ""
                appliesAutorization = details.noAuthorization ?: ""
                paypalTransactionId = if (details.paypalTransactionId != null)
                    details.paypalTransactionId else ""
            }
        }

        val medBonus = dto.dwPaymentDetails.isMedBonus

        val productCancelModel = ProductCancelModel()
        // The model's sgRefundDetailsId receives the matched shipping group id, which stays empty
        // when no item's sku matched.
        productCancelModel.sgRefundDetailsId = shippingGroupId
        productCancelModel.sku = product.sku

        val fragment = CancelOrderStep3ResFragment.newInstance(
            product.sourceOrderId, true, product.cancelStatusSOMS,
            arrayListOf(product.sku), if (nb.isEmpty()) null else nb,
            arrayListOf(productCancelModel), medBonus, appliesMonto,
            appliesNoPedido, appliesAutorization, paypalTransactionId, paymentForm, paymentForm,
            cardType, shippingGroupId, paymentMethodDetails,
            dto.status.statusCode,
            shippingGroupRefundDetailsId
        )
        ScreenManager.getInstance().showFragmentAnimation(
            fragment,
            "CancelOrderStep3ResFragment", true, null)
    }

    private fun createCancelFragment(dto: OrderDetailDto, shippingGroupId: String?) {
        // A null wrapper result makes the !! throw. handleSuccessToCancel catches that and shows
        // the generic alert.
        val wrapperOrders = CancelOrderModel.wrapperOrder(dto)
        val wrapperOrderFilter = ArrayList<CancelOrderItemModel>()
        for(model in wrapperOrders!!)
            // Keeps only items from the requested shipping group. A null id matches only items
            // whose shippingGroupId is also null.
            if (model.shippingGroupId == shippingGroupId)
                wrapperOrderFilter.add(model)

        var shippingGroupSubmit = false
        var isRegalPromo = false

        // The promo flags come from the matching shipping detail. If several match, the last one
        // wins, and if none match both stay false.
        for (shippingDetail in dto.shippingdetails)
            if (shippingDetail.shippinggroupid == shippingGroupId) {
                shippingGroupSubmit = shippingDetail.isSpecialPMRPromoApplied
                isRegalPromo = shippingDetail.isRegalPromotionApplied
            }

        // Only the first static-label set is used. An empty list throws, and the caller's catch
        // reports it.
        val staticLabels = dto.staticLabels.staticLabelValues[0]
        val keyValues = staticLabels.keyValues

        val orderDetails = dto.orderdetails
        val fragment = CancelOrderStep1Fragment.newInstance(
            keyValues, "", wrapperOrderFilter, orderDetails, dto.dwPaymentDetails,
            dto.shippingdetails,
            false, dto.ordernumber, dto.dwPaymentDetails.isMedBonus,
            shippingGroupSubmit, isRegalPromo, shippingGroupId)

        ScreenManager.getInstance().showFragmentAnimation(
            fragment,
            "CancelOrderStep1Fragmen", true, null)
    }

    /**
     * Abrir whatsApp
     * */
    fun goToWhats() {
        try {
            val activity = AppContext.getInstance().currentActivity
            // The phone number comes from remote configuration, and the message text is fixed.
            val url = "https://api.whatsapp.com/send?phone=${FirebaseManager.getInstance().getStringRemoteConfiguration(
                FirebaseManager.RemoteConfiguration.OrdersWhatsappNumber)}&text= Mis compras"
            val pm = activity.packageManager
            // getPackageInfo throws NameNotFoundException when the package is not installed. That
            // skips the intent and shows the error alert from the catch.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity.startActivity(i)
        } catch (e: Exception) {
            view.showErrorAlertNotification(Utilities.getString(R.string.cancelacion_message_error_whats))
        }
    }

    fun informationOpenPay() {
        // The sheet is attached to whichever activity is current and shows the fixed direction
        // texts with the stored order reference.
        val activity = AppContext.getInstance().currentActivity
        val modalBottomSheet = ModalBottomSheetDialogInformation(
            Utilities.getString(R.string.shopping_title_directions),
            Utilities.getString(R.string.shopping_directions_payment),
            orderDetailModel.orderReference
        )
        modalBottomSheet.show(activity.supportFragmentManager, "ModalBottomSheetDialog")
    }

    private fun rateSeller(product: OrderDetailModel.Product) {
        // The seller's name and id are packed under "SELLER", and the product's sourceOrderId is
        // sent as the tracking number for the rating screen.
        val sellerModel = SellerModel()
        sellerModel.name = product.sellerName
        sellerModel.id = product.sellerId
        val data = Bundle()
        data.putParcelable("SELLER", sellerModel)
        data.putString("TRACKING_NUMBER", product.sourceOrderId)
        ScreenManager.getInstance().showFragmentAnimation(
            QualifySellerFragment(),
            "QualifySellerFragment", true, data)
    }
}
