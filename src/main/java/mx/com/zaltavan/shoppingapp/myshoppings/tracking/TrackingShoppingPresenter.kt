/*
 * Drives a purchase-tracking screen: it loads one tracked item, maps it into a MyShoppingModel and
 * pushes that model to TrackingShoppingView, then checks in sequence whether the item can be
 * cancelled and whether it can be bought again. getTrackingModel starts the chain; its success
 * path calls handlerTrackItem, which renders the view and then calls verifyCanCancel, whose
 * callbacks call verifyAvailability. The shared `model` field is replaced on each tracking load
 * and is later read by the user actions: the cancel flow, buy again, WhatsApp help, FAQs, terms
 * and the barcode modal. Analytics events reuse the same model fields in three near-identical
 * bundle builders.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.tracking

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.availableInventoryService.AvailableInventoryOnlineDTO
import com.mitedor.apigeeshoppings.dto.trackItem.TrackItemDto

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.cancelattions.CancelRefundInfoDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams
import mx.com.zaltavan.atgadapterclient.params.shipments.CanCancelItemsParams
import mx.com.zaltavan.atgadapterclient.params.shipments.ItemsList
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.WrapperMyShoppingModelV2
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0.CancelOrderStep0Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel
import mx.com.zaltavan.shoppingapp.orders.view.ModalBarCodeActivity
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger

class TrackingShoppingPresenter(view: TrackingShoppingView) : BasePresenter<TrackingShoppingView>(view) {

    /**
     * First dash-separated segment of the tracking id; createCancelFragment uses it to keep only
     * items and shipping details of this shipping group.
     */
    private var shippingGroupId = ""
    /**
     * Second dash-separated segment of the tracking id, sent as the commerce item id when asking
     * whether the item can be cancelled.
     */
    private var shoppingItemId = ""
    /**
     * The full tracking id as received, copied onto the model's shoppingItemId after each load so
     * the model keeps the composite id rather than the second segment.
     */
    private var itemIdTracking = ""
    /**
     * Holds the last tracked item. It starts as an empty model, so actions triggered before the
     * tracking call returns read default values.
     */
    internal var model: MyShoppingModel = MyShoppingModel()

    fun getShoppingItemId(): String = shoppingItemId
    fun getModel() = model

    /**
     * Expects an id shaped like "group-item". For "123-456", shippingGroupId becomes "123" and
     * shoppingItemId "456". With no dash, shoppingItemId is left empty. For "a-b-c", only "a" and
     * "b" are kept. Both fields are set before the request, so they change even if the request
     * fails.
     */
    fun getTrackingModel(itemId: String) {
        shippingGroupId = itemId.split("-").firstOrNull() ?: ""
        shoppingItemId = itemId.split("-").getOrNull(1) ?: ""
        this.itemIdTracking = itemId

        view.showProgressDialog("")
        WebServicesManager.getInstance().trackItem(itemId, object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
            override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, successResponseDto: ApigeeAdapterDto) {
                // A cast failure or any exception thrown while rendering lands in this catch,
                // which shows the generic error and closes the progress dialog that
                // handlerTrackItem would otherwise close.
                try {
                    handlerTrackItem(successResponseDto as TrackItemDto)
                } catch (e: Exception) {
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                    view.hideProgressDialog()
                }
            }

            override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, errorResponseDto: ApigeeAdapterDto) {
                view.showErrorAlertNotification("Ocurrió un error inesperado")
                view.hideProgressDialog()
            }
        })
    }

    /**
     * Order matters here. The model is replaced first, then the view is filled, which also sets
     * the WhatsApp flag on the model. Only then is the progress dialog closed and the can-cancel
     * chain started. The help card is evaluated now with the model's initial can-cancel value and
     * again once the cancel check answers.
     */
    private fun handlerTrackItem(dto: TrackItemDto) {
        model = WrapperMyShoppingModelV2.wrapperTrackingItem(dto)
        // Overwrites whatever shoppingItemId the wrapper produced with the full composite tracking
        // id.
        model.shoppingItemId = itemIdTracking
        setViewFromTracking()
        view.hideProgressDialog()

        verifyCanCancel()
        verifyCardHelpVisibility()
    }

    private fun verifyCanCancel() {
        // Any answer from the cancel check, success or error, is followed by verifyAvailability,
        // so the buy-again check runs only after the cancel check returns.
        WebServicesManager.getInstance().canCancelRefundInfo(createRequestModelCancel(),
                object : AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                        try {
                            val canCancelDto = (successResponseDto as CancelRefundInfoDto)
                            // Only the first entry of canCancelMap is used. If the list is empty,
                            // the can-cancel value produced by the wrapper stays on the model, but
                            // the view is still refreshed.
                            canCancelDto.canCancelMap.firstOrNull()?.let { canCancelMap ->
                                model.setShoppingCanCancel(canCancelMap.canCancel)
                            }
                            view.canCancel()
                            verifyCardHelpVisibility()
                        } catch (e: Exception) {
                        }
                        verifyAvailability()
                    }

                    override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                        // A failed request is treated as "cannot cancel", so the cancel option and
                        // the cancel part of the help-card condition are turned off.
                        model.setShoppingCanCancel(false)
                        view.canCancel()
                        verifyCardHelpVisibility()
                        verifyAvailability()
                    }
                })
    }

    /**
     * The help card shows when the item is cancellable and not yet delivered, or whenever WhatsApp
     * assistance is enabled. For example, a delivered item with WhatsApp on still shows the card,
     * while a delivered item with WhatsApp off does not.
     */
    private fun verifyCardHelpVisibility() {
        view.showCardHelp(
                (model.isShoppingCanCancel() && !model.isAlreadyDelivered()) || model.isWhatsappAssistanceEnable()
        )
    }

    /**
     * Builds a single-item request from the source order id, the remission number stored as
     * orderRef, and the second segment of the tracking id as the commerce item id.
     */
    private fun createRequestModelCancel(): CanCancelItemsParams {
        val params = CanCancelItemsParams()

        val list = ArrayList<ItemsList>()
        val dto = ItemsList()

        dto.setOrderId(model.shoppingSourceOrderId)
        dto.setRemissionNumber(model.orderRef)
        dto.setCommerceItemId(shoppingItemId)
        list.add(dto)
        params.itemsList = list

        return params
    }

    /**
     * Sets model.buyAgain to 0, 1 or 2 for the tracked SKU. Multiple offers give 1, inventory
     * gives 2, and 0 means neither. The inventory map is processed after the offers map, so it has
     * the final say when both contain the SKU.
     */
    private fun verifyAvailability() {
        val list = arrayListOf(model.shoppingSku)
        WebServicesManager.getInstance().availableInventoryOnline(list, object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
            override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, successResponseDto: ApigeeAdapterDto) {
                try {
                    val dto = successResponseDto as AvailableInventoryOnlineDTO
                    // Only entries whose key equals the tracked SKU affect buyAgain. Entries with
                    // null or empty keys are skipped.
                    dto.hasMultipleOffers.forEach { multipleOffer ->
                        val sku = multipleOffer.key
                        val hasMultipleOffers = multipleOffer.value
                        if (!sku.isNullOrEmpty() && sku == model.shoppingSku) {
                            model.buyAgain = if (hasMultipleOffers) {
                                1
                            } else {
                                0
                            }
                        }
                    }
                    // Example: the SKU has multiple offers, so buyAgain is set to 1 here, but it
                    // has no inventory, so this loop resets it to 0. If the SKU is absent from
                    // this map, the 1 set above stays.
                    dto.inventorySkuMap.forEach { inventorySku ->
                        val sku = inventorySku.key
                        val hasInventory = inventorySku.value
                        if (!sku.isNullOrEmpty() && sku == model.shoppingSku) {
                            model.buyAgain = if (hasInventory) {
                                2
                            } else {
                                0
                            }
                        }
                    }
                    // Gift-registry purchases never show buy again, whatever the availability
                    // result. This matches the earlier hide in setViewFromTracking.
                    view.showBuyAgain((model.buyAgain == 1 || model.buyAgain == 2) && !model.isShoppingGift())
                } catch (e: Exception) {
                }
            }

            // On error, buyAgain keeps the value the wrapper set and the buy-again control is not
            // changed.
            override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, errorResponseDto: ApigeeAdapterDto) {
            }
        })
    }

    /**
     * Renders the whole screen from the freshly wrapped model and publishes the tracking analytics
     * event each time a tracking response is rendered.
     */
    private fun setViewFromTracking() {

        view.fillData(model)
        this.tagTracking()

        // The stage timeline is filled only when both the stage list and the current stage exist
        // and the order is not cancelled, flagged for cancellation, payment-expired or
        // payment-pending.
        if (model.getShoppigDeliveryStatus() != null &&
                model.shoppingCurrentStatus != null &&
                !model.isCancelled() &&
                !model.isCancelFlag() &&
                !model.isPaymentExpired() &&
                !model.isPaymentPending()) {
            view.fillTracking(model.getShoppigDeliveryStatus(),model.getShoppingCurrentStatus())
        }

        // The barcode section is shown only when the current stage equals the stage value held in
        // remote configuration under RalmStatusKey. Any other stage, or a null stage, hides it.
        if (model.getShoppingCurrentStatus() != null &&
                model.getShoppingCurrentStatus() == FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.RalmStatusKey)) {
            view.changeVisibilityToBarCodeCCSection(true)
            val orderNumber = model.getShoppingOrderNumber()
            // With an empty order number, the section stays visible but no barcode image is set.
            if (orderNumber.isNotEmpty()) {
                // createBarcode hides the section again and returns null if generating the barcode
                // throws, so no image is set in that case.
                createBarcode(orderNumber)?.let { drawable ->
                    view.setBarCodeImage(drawable)
                }
            }
        } else {
            view.changeVisibilityToBarCodeCCSection(false)
        }

        // Connection and installation service entries require both the model's own availability
        // flag and the appointments feature switch from remote configuration.
        view.showServiceConection(model.isAvailableConection() && FirebaseManager.getInstance().isCitasEnabled())
        view.showServiceInstall(model.isAvailableInstall() && FirebaseManager.getInstance().isCitasEnabled())
        view.showGiftRegistry(model.isShoppingGift(), model.eventName)

        // validateWhatsapp must run here, before handlerTrackItem evaluates the help card, because
        // it writes isWhatsappAssistanceEnable on the model.
        validateServices()
        validateWhatsapp()

        if (model.isShoppingGift()) {
            view.showBuyAgain(false)
        }

        // "Air Time" product types hide the address section.
        if (model.getShoppingProductType() == "Air Time") {
            view.showDirection(false)
        }
    }

    /**
     * Maps the associated service type to a badge drawable. The value 0 stands for "no badge" and
     * hides the warranty section. Null, empty and unrecognised types all end up at 0.
     */
    private fun validateServices() {
        val drawable = when {
            model.associatedServiceType.isNullOrEmpty() -> 0
            model.associatedServiceType == "CELLULARPROTECTION" -> R.drawable.proteccion_celular
            model.associatedServiceType == "EXTENDEDWARRANTY" -> R.drawable.mas_garantia
            else -> 0
        }

        view.showWarrantyServices(drawable != 0, drawable)
    }

    private fun validateWhatsapp() {
        // The remote flag both toggles the WhatsApp entry on the view and is stored on the model
        // so that verifyCardHelpVisibility can read it.
        val whatsappEnable = FirebaseManager.getInstance().isMisComprasWhatAppEabled()
        view.showWhatsapp(whatsappEnable)
        model.isWhatsappAssistanceEnable = whatsappEnable
    }

    /**
     * Builds the text explaining why the item cannot be cancelled, based on the 1-based position
     * of the current stage in the delivery stage list. If no stage matches, the position stays 1.
     * If several match, the last match wins. The cancellation terms text is appended in every
     * case.
     */
    fun notCancelMessage(): String {
        var stepStatus = 1

        // Example: with stages [A, B, C, D] and current stage C, the match is at index 2, so
        // stepStatus becomes 3.
        model.getShoppigDeliveryStatus().forEachIndexed { index, myShoppingModelDeliveryStatus ->
            if (model.getShoppingCurrentStatus() == myShoppingModelDeliveryStatus.stage) {
                stepStatus = index + 1
            }
        }

        var message = ""
        val isBigTicketProductType = (model.getShoppingProductType() ?: "") == "Big Ticket"
        // True when the associated service type is CELLULARPROTECTION or EXTENDEDWARRANTY.
        val isWarranty = model.associatedServiceType?.isNotEmpty() == true && model.associatedServiceType == "CELLULARPROTECTION" ||
                model.associatedServiceType == "EXTENDEDWARRANTY"

        // Stages 1 and 2 distinguish only warranty-with-big-ticket, warranty, and everything else.
        if (stepStatus == 1 || stepStatus == 2) {
            when {
                isWarranty && isBigTicketProductType -> message = Utilities.getString(R.string.message_help_cancel_big_ticket_warranty)
                isWarranty -> message = Utilities.getString(R.string.message_help_cancel_soft_line_warranty)
                else -> message = Utilities.getString(R.string.cancel_message_stage_one_two)
            }
        } else if (stepStatus == 3) {
            when {
                isWarranty && isBigTicketProductType -> message = Utilities.getString(R.string.message_help_cancel_big_ticket_warranty)
                isWarranty -> message = Utilities.getString(R.string.message_help_cancel_soft_line_warranty)
                isBigTicketProductType && model.isShoppingGift() && !model.isShoppingPersonalpurchase() -> {
                    //Gift
                    message = Utilities.getString(R.string.message_help_cancel_gift_table_big_ticket_guess)
                }
                isBigTicketProductType -> message = Utilities.getString(R.string.message_help_cancel_big_ticket)
                model.isShoppingGift() && !model.isShoppingPersonalpurchase() -> {
                    //Gift
                    message = Utilities.getString(R.string.message_help_cancel_gift_table_guess)
                }
                model.isShoppingPersonalpurchase() && model.isClickAndC() && model.isShoppingGift() -> {
                    message = Utilities.getString(R.string.message_help_cancel_gift_table_cnc)
                }
                model.isClickAndC() -> message = Utilities.getString(R.string.message_help_cancel_cnc_soft_line)
                else -> message = Utilities.getString(R.string.message_help_cancel_soft_line)
            }
        }
        // For stages beyond 3, message is still empty at this point, so the result is only the
        // terms text.
        message += Utilities.getString(R.string.message_help_cancel_terms)
        return message
    }

    /**
     * The WhatsApp number comes from remote configuration and is placed in a send link with a
     * fixed "Mis compras" text.
     */
    fun goToWhats() {
        try {
            val activity = AppContext.getInstance().currentActivity
            val url = "https://api.whatsapp.com/send?phone=${FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.OrdersWhatsappNumber)}&text= " + "Mis compras"
            val pm = activity.packageManager
            // getPackageInfo throws PackageManager.NameNotFoundException when WhatsApp is not
            // installed. The catch then shows the WhatsApp error, and no link is opened and no
            // event is tagged.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data = Uri.parse(url)
            activity.startActivity(sendIntent)
            // The analytics event is published only after startActivity returns without throwing.
            tagTrackingWhatsApp()
        } catch (e: Exception) {
            view.showErrorAlertNotification(Utilities.getString(R.string.cancelacion_message_error_whats))
        }
    }

    /**
     * Publishes the tracking-phase event with revenue included and no action key.
     */
    private fun tagTracking() {
        // A null or empty channel becomes "", which falls into the store branch below.
        val canal = if (!TextUtils.isEmpty(model.shoppingCanal)) model.shoppingCanal else ""

        val eventActionTag = Utilities.getString(R.string.shoppings_tag_event_my_shoppings)
        val bundle = Bundle()
        bundle.putString("phase", Utilities.getString(R.string.shoppings_tag_attribute_phase_tracking))
        bundle.putString("order", model.getShoppingOrderNumber())
        bundle.putString("reference", "")
        bundle.putString("boleta", "")
        bundle.putString("event_mr", model.shoppingGiftTableNumber)
        bundle.putString("status", model.shoppingStatus)

        val tienda: String
        // Only a channel equal to the "online" string resource is reported as internet. Every
        // other value, including empty, is reported as store.
        if (canal == Utilities.getString(R.string.shoppings_online)) {
            tienda = Utilities.getString(R.string.shoppings_internet)
        } else {
            tienda =  Utilities.getString(R.string.shoppings_store)
        }
        bundle.putString("tienda", tienda)
        bundle.putString("delivery_estimation", model.getShoppingDate())
        bundle.putString("alerta", "")
        bundle.putString("delivery_company", "")
        bundle.putString("revenue", model.getShoppingTotal().toString())
        bundle.putString("forma_de_pago", "")
        var seller = model.getShoppingSellerName()
        // An empty seller name is replaced with the fixed name "ExampleStore" so the seller key is
        // never blank.
        if (seller.isEmpty()) {
            seller = "ExampleStore"
        }
        bundle.putString("seller", seller)
        bundle.putString("secction", "Ecommerce")

        LiverpoolAnalytics.publish(eventActionTag, bundle, ShoppingAppApplication.getAppContext())
    }

    /**
     * Same bundle as tagTracking, but with a fixed WhatsApp assistance action and without the
     * revenue key.
     */
    private fun tagTrackingWhatsApp() {
        val canal = if (!TextUtils.isEmpty(model.shoppingCanal)) model.shoppingCanal else ""
        val eventActionTag = Utilities.getString(R.string.shoppings_tag_event_my_shoppings)

        val bundle = Bundle()
        bundle.putString("phase", Utilities.getString(R.string.shoppings_tag_attribute_phase_tracking))
        bundle.putString("action", "Solicitar asistencia por WhatsApp")
        bundle.putString("order", model.getShoppingOrderNumber())
        bundle.putString("reference", "")
        bundle.putString("boleta", "")
        bundle.putString("event_mr", model.shoppingGiftTableNumber)
        bundle.putString("status", model.shoppingStatus)

        val tienda: String
        if (canal == Utilities.getString(R.string.shoppings_online)) {
            tienda = Utilities.getString(R.string.shoppings_internet)
        } else {
            tienda =  Utilities.getString(R.string.shoppings_store)
        }
        bundle.putString("tienda", tienda)
        bundle.putString("delivery_estimation", model.getShoppingDate())
        bundle.putString("alerta", "")
        bundle.putString("delivery_company", "")
        bundle.putString("forma_de_pago", "")

        var seller = model.getShoppingSellerName()
        if (seller.isEmpty()) {
            seller = "ExampleStore"
        }
        bundle.putString("seller", seller)
        bundle.putString("secction", "Ecommerce")

        LiverpoolAnalytics.publish(eventActionTag, bundle, ShoppingAppApplication.getAppContext())
    }

    /**
     * Generic version of the tracking event for screen actions. The caller supplies the action
     * label and decides whether revenue is included.
     */
    fun tagTrackingAction(action: String, includeTotal: Boolean) {
        val canal = if (!TextUtils.isEmpty(model.shoppingCanal)) model.shoppingCanal else ""
        val eventActionTag = Utilities.getString(R.string.shoppings_tag_event_my_shoppings)

        val bundle = Bundle()
        bundle.putString("phase", Utilities.getString(R.string.shoppings_tag_attribute_phase_tracking))
        bundle.putString("action", action)
        bundle.putString("order", model.getShoppingOrderNumber())
        bundle.putString("reference", "")
        bundle.putString("boleta", "")
        bundle.putString("event_mr", model.shoppingGiftTableNumber)
        bundle.putString("status", model.shoppingStatus)

        val tienda: String
        if (canal == Utilities.getString(R.string.shoppings_online)) {
            tienda = Utilities.getString(R.string.shoppings_internet)
        } else {
            tienda =  Utilities.getString(R.string.shoppings_store)
        }
        bundle.putString("tienda", tienda)
        bundle.putString("delivery_estimation", model.getShoppingDate())
        bundle.putString("alerta", "")
        bundle.putString("delivery_company", "")

        // When includeTotal is false, the revenue key is left out of the bundle entirely rather
        // than sent as empty.
        if (includeTotal) {
            bundle.putString("revenue", model.getShoppingTotal().toString())
        }
        bundle.putString("forma_de_pago", "")

        var seller = model.getShoppingSellerName()
        if (seller.isEmpty()) {
            seller = "ExampleStore"
        }
        bundle.putString("seller", seller)
        bundle.putString("secction", "Ecommerce")

        LiverpoolAnalytics.publish(eventActionTag, bundle, ShoppingAppApplication.getAppContext())
    }

    /**
     * Opens the FAQs web view only when remote configuration supplies a non-empty URL. Otherwise
     * nothing happens.
     */
    fun goFaqs() {
        val url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlShoppingsFaqs)
        if (!TextUtils.isEmpty(url)) {
            ModalWebViewNavigationActivity()
            val intent = Intent(AppContext.getInstance().currentActivity, ModalWebViewNavigationActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", AppContext.getInstance().context.getString(R.string.faqs))
            // ARG_IS_HELP is passed as true for both the FAQs and the terms pages.
            bundle.putBoolean("ARG_IS_HELP", true)
            intent.putExtras(bundle)
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }

    /**
     * Same flow as goFaqs, using the terms URL and the terms title. An empty URL does nothing.
     */
    fun goTherms() {
        val url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlShoppingsTherms)
        if (url.isNotEmpty()) {
            ModalWebViewNavigationActivity()
            val intent = Intent(AppContext.getInstance().currentActivity, ModalWebViewNavigationActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", AppContext.getInstance().context.getString(R.string.terms_and_conditions))
            bundle.putBoolean("ARG_IS_HELP", true)
            intent.putExtras(bundle)
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }

    /**
     * Branches on the value set by verifyAvailability. A value of 1 (multiple offers) opens the
     * product detail page. A value of 2 (in stock) starts express checkout. Any other value does
     * nothing.
     */
    fun buyAgain() {
        if (model.buyAgain == 1) {
            view.showProgressDialog("")

            val params = ProductDetailsParams()
            // The product detail request is keyed by the model's product id, not by its SKU.
            params.productId = model.getShoppingId()

            WebServicesManager.getInstance().requestProductDetail(object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                    try {
                        parseProductDetail(successResponseDto as ProductDetailDto)
                    } catch (e: Exception) {
                        view.hideProgressDialog()
                        view.showErrorAlertNotification("Ocurrió un error inesperado")
                    }
                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                    Utilities.checkToShowNoInternetConnectionAlert(errorResponseDto)
                    view.hideProgressDialog()
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                }
            }, params)
        } else if (model.buyAgain == 2) {
            buyAgainTwo()
        }
    }

    /**
     * Express "buy now" for the tracked item alone. The global expressCheckout flag is set and the
     * add-to-cart event is tracked before the request, so both happen even if the request then
     * fails.
     */
    private fun buyAgainTwo() {
        view.showProgressDialog(null)
        val params = getParameterCollectionProduct()

        AppContext.getInstance().globalParams["expressCheckout"] = true

        GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.BUY_NOW_TYPE, params)
        val paramsVal = StartCheckoutExpressParams.fromCollectionParams(params)

        getWebServiceManager().requestStartCheckoutExpress(paramsVal, object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                try {
                    parseStartExpressCheckoutResponse(successResponseDto)
                } catch (e: Exception) {
                    view.hideProgressDialog()
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                }
            }

            override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                Utilities.checkToShowNoInternetConnectionAlert(errorResponseDto)
                view.hideProgressDialog()
                view.showErrorAlertNotification("Ocurrió un error inesperado")
            }
        })
    }

    /**
     * Builds a single-product cart request. Optional string fields start as "" and are overwritten
     * only when the model has values.
     */
    private fun getParameterCollectionProduct(): AddCollectionItemsParams {
        val params = AddCollectionItemsParams()
        val products = ArrayList<CollectionProduct>()
        val product = CollectionProduct()
        product.productType = ""
        product.promotionalGiftMessage = ""
        product.size = ""
        product.giftSku = ""
        product.giftProductId = ""
        product.giftProductType = ""
        product.color = ""
        product.estimatedDeliveryDate = ""
        product.eddZipCode = ""

        if (model.getSize().isNotEmpty()) {
            product.size = model.getSize()
        }

        // Color is sent only when a size is present. A colour without a size is dropped.
        if (product.size.isNotEmpty() && model.getColor().isNotEmpty()) {
            product.color = model.getColor()
        }

        product.displayName = model.getShoppingTitle()
        product.imageURL = model.getShoppingImageUrl()
        product.quantity = model.getShoppingQuantity()
        product.setSpecialSale(false)
        product.sku = model.getShoppingSku()
        product.productId = model.getShoppingId()

        if (model.getShoppingProductType() != null) {
            // "Physical" is sent as "Soft Line". Other product types pass through unchanged, and a
            // null type leaves the field as "".
            product.productType = if (model.getShoppingProductType() == "Physical")
                "Soft Line"
            else
                model.getShoppingProductType()
        }

        // Seller fields are filled only for marketplace items, and each one only when its source
        // value is non-empty.
        if (model.getMarketPlace()) {
            if (model.getShoppingSellerOperatorId().isNotEmpty()) {
                product.sellerOperatorId = model.getShoppingSellerOperatorId()
            }

            if (model.getShoppingSku().isNotEmpty()) {
                product.sellerSkuId = model.getShoppingSellerSkuId()
            }

            if (model.getShoppingSellerName().isNotEmpty()) {
                product.sellerName = model.getShoppingSellerName()
            }

            if (model.getShoppingSellerId().isNotEmpty()) {
                product.sellerId = model.getShoppingSellerId()
            }

            if (model.getShoppingSellerOfferId().isNotEmpty()) {
                product.offerId = model.getShoppingSellerOfferId()
            }
        }
        // If the item total cannot be parsed, the price falls back to 0.0. For example, "abc"
        // gives 0.0, while "1299.50" gives 1299.5.
        product.salePrice = try {
            model.getShoppingItemTotal().toDouble()
        } catch (e: Exception) {
            0.toDouble()
        }
        // catalogRefIds carries the same single SKU as the sku field.
        product.catalogRefIds = model.getShoppingSku()
        products.add(product)
        params.collectionProducts = products
        return params
    }

    /**
     * Passes the product detail response to the detail page as JSON under productData, together
     * with the product id.
     */
    private fun parseProductDetail(dto: ProductDetailDto) {
        view.hideProgressDialog()
        val bundle = Bundle()
        bundle.putString("productId", model.getShoppingId())
        bundle.putString("productData", Gson().toJson(dto))
        ScreenManager.getInstance().showFragmentAnimation(PdpFragment(), "PdpFragment", true, bundle)
    }

    /**
     * Navigates to payment only when the response has a status with no error description. A status
     * with an error, or no status at all, just closes the progress dialog and shows nothing else.
     */
    private fun parseStartExpressCheckoutResponse(dto: AtgAdapterDto) {
        view.hideProgressDialog()
        if (dto.status != null) {
            if (!dto.status.errorDescription.isNullOrEmpty()) {
                return
            }
            CheckoutManager().payNowNavigation(AppContext.getInstance().currentActivity, Bundle())
        }
    }

    fun goToPdp(product: MyShoppingModel) {
        // Navigates to the product detail page by product id through the base presenter's
        // navigation helper.
        requestGoTo(product.getShoppingId(), "pdp", "false", "", "", "", "", "")
    }

    /**
     * Does nothing when there is no order number. Otherwise it opens the barcode modal with a
     * CODE_128 barcode of the order number.
     */
    fun onImageBarcodeClicked() {
        if (TextUtils.isEmpty(model.getShoppingOrderNumber())) {
            return
        }

        val intent = Intent(AppContext.getInstance().currentActivity, ModalBarCodeActivity::class.java)
        intent.putExtra("barCode", model.getShoppingOrderNumber())
        // The barcode format is passed as its enum ordinal, so the receiving screen must map it
        // back by ordinal.
        intent.putExtra("barCodeFormat", BarcodeFormat.CODE_128.ordinal)
        intent.putExtra("layoutType", 1)
        AppContext.getInstance().currentActivity.startActivity(intent)
    }

    /**
     * Fetches the full order by its source order id before building the cancel flow, because the
     * cancel screens need order-wide payment and shipping data that the tracking response does not
     * hold.
     */
    fun goToCancel() {

        view.showProgressDialog("")

        WebServicesManager.getInstance().requestNewOrderDetails(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                // A response that is not an OrderDetailDto leaves dto null. handleSuccessToCancel
                // then only closes the progress dialog, with no error message.
                var dto: OrderDetailDto? = null
                try {
                    dto = successResponseDto as OrderDetailDto
                } catch (e: Exception) {
                }

                handleSuccessToCancel(dto)
            }

            override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                view.hideProgressDialog()
                view.showErrorAlertNotification("Ocurrió un error inesperado")
            }

        }, model.getShoppingSourceOrderId(), false)
    }

    /**
     * Builds the cancel screens only when the order details are present. Exceptions thrown while
     * building them, such as an empty static label list, become the generic error.
     */
    private fun handleSuccessToCancel(dto: OrderDetailDto?) {

        view.hideProgressDialog()

        dto?.let {
            if (dto.orderdetails != null) {
                try {
                    createCancelFragment(dto)
                } catch (e: Exception) {
                    view.showErrorAlertNotification("Ocurrió un error inesperado")
                }
            }
        }

    }

    /**
     * Chooses between the two cancel screens. It gathers the items of this shipping group that can
     * still be cancelled, marks them when the order contains a gift item, and reads the promotion
     * flags of the group.
     */
    private fun createCancelFragment(newOrderDetailDto: OrderDetailDto) {

        var hasGiftItem = false

        val initialList = CancelOrderModel.wrapperOrder(newOrderDetailDto)
        val copyList = ArrayList<CancelOrderItemModel>()

        for (item in initialList) {
            // Keeps items that belong to this shipping group, are not gifts, and do not already
            // have the cancellation status "Reembolsado".
            if (item.shippingGroupId == shippingGroupId && !item.isGift && item.cancellationStatus != "Reembolsado") {
                copyList.add(item)
            }
        }

        // The gift check scans the whole order, not just this shipping group, so a gift anywhere
        // in the order marks every kept item.
        for (item in initialList) {
            if (item.isGift) {
                hasGiftItem = true
                break
            }
        }

        hasGiftItem.let {
            if (it) {
                for (item in copyList) {
                    item.isWithGiftItem = true
                }
            }
        }

        var isComboPromotionApplied = false
        var isRegalPromotionApplied = false

        // If several shipping details share the group id, the flags of the last one win. With no
        // match, both flags stay false.
        for (shippingDetail in newOrderDetailDto.shippingdetails) {
            if (shippingDetail.shippinggroupid == shippingGroupId) {
                isComboPromotionApplied = shippingDetail.getIsComboPromotionApplied() == true
                isRegalPromotionApplied = shippingDetail.getIsRegalPromotionApplied() == true
            }
        }

        // With more than one cancellable item, the first step lets the user choose items. With one
        // item, or none, the flow opens directly at the next step with the list as it is.
        if (copyList.size > 1) {
            // Only the first static label group is used. An empty group list throws here, and the
            // exception is caught in handleSuccessToCancel.
            val labelsValues = newOrderDetailDto.staticLabels.staticLabelValues[0].keyValues
            val fragment = CancelOrderStep0Fragment.newInstance(
                    labelsValues,
                    ArrayList(copyList),
                    newOrderDetailDto.orderdetails,
                    newOrderDetailDto.dwPaymentDetails,
                    newOrderDetailDto.shippingdetails,
                    false,
                    newOrderDetailDto.getOrdernumber(),
                    newOrderDetailDto.dwPaymentDetails.isMedBonus,
                    isComboPromotionApplied,
                    isRegalPromotionApplied,
                    shippingGroupId
            )
            ScreenManager.getInstance().showFragmentAnimation(fragment, "CancelOrderStep0Fragment", true, null)
        } else {
            val labelsValues = newOrderDetailDto.staticLabels.staticLabelValues[0].keyValues
            val fragment = CancelOrderStep1Fragment.newInstance(
                    labelsValues,
                    "",
                    copyList,
                    newOrderDetailDto.orderdetails,
                    newOrderDetailDto.dwPaymentDetails,
                    newOrderDetailDto.shippingdetails,
                    false,
                    newOrderDetailDto.getOrdernumber(),
                    newOrderDetailDto.dwPaymentDetails.isMedBonus,
                    isComboPromotionApplied,
                    isRegalPromotionApplied,
                    shippingGroupId
            )
            ScreenManager.getInstance().showFragmentAnimation(fragment, "CancelOrderStep1Fragmen", true, null)
        }
    }

    /**
     * Renders the order number as a CODE_128 bitmap. If generation throws, the barcode section is
     * hidden as a side effect and null is returned, so the caller skips setting the image.
     */
    private fun createBarcode(orderNumber: String): Drawable? {
        return try {

            val bmp = Utilities.createBarcode(orderNumber, BarcodeFormat.CODE_128)
            BitmapDrawable(AppContext.getInstance().context.resources, bmp)

        } catch (e: Exception) {
            view.changeVisibilityToBarCodeCCSection(false)
            null
        }
    }
}
