/*
 * Shows the outcome of an order cancellation, sorting every purchased item into refunded,
 * in-process or not-canceled groups. goToCancel stores the caller's selection in fields, shows a
 * progress dialog and requests fresh order details. When the NewOrderDetails response arrives,
 * handleSuccessToCancel runs through a Handler and walks each shipping group and commerce item. It
 * fills three shared lists (refund billing cards, items in process, items not canceled), then
 * hands them to the view through adapters and sends a refund tracking event. tag then publishes
 * one analytics event per item and picks the alert to show; goToCancel must run before any
 * response for the stored selection to apply.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import java.util.Locale

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResultDefaultAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

/**
 * Presenter for the third cancellation step. Its fields carry the selection from goToCancel into
 * the response handler and the result lists from that handler into the analytics tagging.
 */
@StabilityInferred(parameters = 0)
class CancelOrderStep3ResultPresenter(view: CancelOrderStep3ResultView) : BasePresenter<CancelOrderStep3ResultView>(view) {


    /**
     * Supplies dwPaymentDetails for wrapping items, the arrayItems read for the gift flag and
     * orderId for refund tracking. Its arrayItems list is rewritten while refunded shipping groups
     * are processed.
     */
    private var cancelOrder: CancelOrderModel? = null
    /**
     * Passed only to the view's payment amount section, together with the matching shipping group.
     */
    private var paymentMethodDetails: ArrayList<CancelPaymentDetails>? = null
    /**
     * Attached to the first item of each list shown, and to the first item of the first refund
     * card.
     */
    private var staticKeyValues: KeyValues? = null
    /**
     * Refund cards built from shipping group refund details. Each card holds at least one item,
     * because a card is only created or extended when its local item list is non-empty.
     */
    private val billings = ArrayList<CancelOrderBillingModel>()
    /**
     * Items with no refund details, or with nothing cancelled yet. Cleared at the start of each
     * handled response.
     */
    private val itemsNotCanceled = ArrayList<CancelOrderItemModel>()
    /**
     * Items whose cancellation is under way but not fully refunded. Cleared at the start of each
     * handled response.
     */
    private val itemsInProccess = ArrayList<CancelOrderItemModel>()
    /**
     * Not cleared between responses, so the header keeps an earlier date when a new response has
     * no refund details.
     */
    private var dateHeader = ""
    /**
     * Only read here. When it is empty, tag publishes nothing, partial-status refunded items are
     * billed instead of marked in process, and a new card's totalRefund is replaced by the running
     * total.
     */
    private var reasonCancel = ""
    /**
     * Copied onto every new refund card through setMecCard.
     */
    private var isMec = false
    /**
     * Applied to every item in the shown lists, except that only the first refund card's items
     * receive it.
     */
    private var itemWithGift = false
    /**
     * Selected shipping group. When it is empty, every shipping group without refund details is
     * processed; when it is set, only the matching one is.
     */
    private var shippingGroupId = ""
    /**
     * Selected SKUs. When it is empty, no SKU filter applies and item prices are not added to the
     * running total.
     */
    private var skus = ArrayList<String>()
    /**
     * Commerce item ids that must accompany a SKU match whenever skus is non-empty.
     */
    private var commerceItemsIdSend = ArrayList<String>()
    /**
     * Looked up by SKU (ignoring case) to find the refund details id tied to a commerce item.
     */
    private var products = ArrayList<ProductCancelModel>()

    /**
     * Entry point for the screen. It stores every argument that handleSuccessToCancel later reads,
     * then starts the order detail request. orderID and mIsMEC go only to the request; the isMec
     * field is not changed here.
     */
    fun goToCancel(
        cancelOrder: CancelOrderModel?, paymentMethodDetails: ArrayList<CancelPaymentDetails>,
        staticKeyValues: KeyValues?, orderID: String?, mIsMEC: Boolean, skus: ArrayList<String>,
        products: ArrayList<ProductCancelModel>, shippingGroupId: String, commerceItemsIdSend: ArrayList<String>?
    ) {
        this.skus = skus
        this.products = products
        this.shippingGroupId = shippingGroupId
        this.cancelOrder = cancelOrder
        this.staticKeyValues = staticKeyValues
        this.paymentMethodDetails = paymentMethodDetails
        // A null commerceItemsIdSend leaves the list already held by the field in place, which is
        // empty on the first call.
        if (commerceItemsIdSend != null) {
            this.commerceItemsIdSend = commerceItemsIdSend
        } else {
            emptyList<ArrayList<String>>()
        }
        // The dialog is shown before the request; onErrorResponse removes it when the request
        // fails.
        view.showProgressDialog(null)
        // This presenter is passed as the callback, so the result comes back through
        // onSuccessResponse or onErrorResponse.
        WebServicesManager.getInstance().requestNewOrderDetails(this, orderID, mIsMEC)
    }

    /**
     * Only the NewOrderDetails operation is acted on; other operations get just the base class
     * handling. The cast assumes that operation always delivers an OrderDetailDto.
     */
    override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, successResponseDto: AtgAdapterDto) {
        super.onSuccessResponse(operation, successResponseDto)
        if (operation === AtgAdapterClient.Operation.NewOrderDetails) {
            val dto = successResponseDto as OrderDetailDto
            // The no-argument Handler uses the current thread's looper, so the sorting runs as a
            // later message after this callback has returned.
            Handler().post { handleSuccessToCancel(dto) }
        }
    }

    /**
     * On failure only the progress dialog is removed. The result lists and view contents from any
     * earlier response stay as they were.
     */
    override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
        super.onErrorResponse(operation, dto)
        ScreenManager.getInstance().deleteProgressDialog()
    }

    /**
     * Rebuilds all three result lists from the response and pushes them to the view. If the dto,
     * its orderdetails or its shippingdetails is null, nothing at all happens, including no view
     * update.
     */
    private fun handleSuccessToCancel(dto: OrderDetailDto?) {
        if (dto != null && dto.orderdetails != null && dto.shippingdetails != null) {
            // Clearing first keeps a repeated response from adding duplicate cards and items to
            // the shared lists.
            billings.clear()
            itemsInProccess.clear()
            itemsNotCanceled.clear()
            // cancelOrder and its arrayItems must both be non-null here, because the !! on the
            // loop throws otherwise.
            val arrayItems = if (cancelOrder != null) cancelOrder!!.arrayItems else null
            // Each pass overwrites the flag, so it ends as the isGift of the last item. An empty
            // list leaves the previous value.
            for (model in arrayItems!!) {
                itemWithGift = model.isGift
            }
            // Picks the shipping group whose id equals the stored shippingGroupId, or null when
            // none matches, for the payment amount section.
            val currentShipping = dto.shippingdetails.stream()
                .filter { shippingdetails -> shippingdetails.shippinggroupid == shippingGroupId }
                .findAny().orElse(null)
            (view as CancelOrderStep3ResultView).showPaymentAmountDetails(
                dto,
                currentShipping,
                paymentMethodDetails
            )
            // Holds the commerce ids already placed in a list. It stops one item from landing in
            // two lists across shipping groups or across several refund detail entries; an item
            // skipped by the SKU filter is not recorded, so it can be checked again later.
            val processedItems: MutableList<String?> = ArrayList()
            // Only the first alert message is kept, because every assignment below first checks
            // that it is still empty.
            var alertMessage = ""
            // Running sum of itemPrice for SKU-selected items, whichever list they join. With
            // items priced 100 (in process) then 50 (billed), a card created after both has a
            // total of 150.
            var total = 0.0
            // Each shipping group takes one of two paths: groups with refund details are processed
            // whatever their id, while groups without refund details are processed only when they
            // match shippingGroupId or no group is selected.
            for (shippingDetailsDto in dto.shippingdetails) {
                // A blank group id becomes an empty string, so the comparison at the
                // selected-group check still works.
                val shipping_id =
                    if (!TextUtils.isEmpty(shippingDetailsDto.shippinggroupid)) shippingDetailsDto.shippinggroupid else ""
                // Refunded path: the group has at least one refund detail and a list of commerce
                // items.
                if (shippingDetailsDto.shippingGroupRefundDetails != null && !shippingDetailsDto.shippingGroupRefundDetails.isEmpty() && shippingDetailsDto.commerceitems != null) {
                    view.showHidePedidoCard(true)
                    for (commerceItem in shippingDetailsDto.commerceitems) {
                        // cancelOrder and its dwPaymentDetails must be non-null for every item in
                        // a refunded group.
                        val paymentDetails: DwPaymentDetails = cancelOrder!!.dwPaymentDetails!!
                        val model =
                            CancelOrderModel.wrapperProductDetail(
                                commerceItem,
                                paymentDetails,
                                shipping_id,
                                shippingDetailsDto.trackingnumber,
                                dto.ordernumber
                            )
                        // When arrayItems already has entries, its contents are replaced by the
                        // latest wrapped item. After three items the list holds only the third; an
                        // empty list is left empty.
                        if (cancelOrder != null && cancelOrder?.arrayItems != null && !cancelOrder?.arrayItems.isNullOrEmpty()
                        ) {
                            cancelOrder?.arrayItems?.clear()
                            cancelOrder?.arrayItems?.add(model)
                        }
                        // Stays empty when no product SKU matches the item's skuid. The first
                        // matching product wins.
                        var refundDatailsId = ""
                        for (productCancelModel in products) {
                            if (commerceItem.skuid.equals(productCancelModel.sku, ignoreCase = true)) {
                                refundDatailsId = productCancelModel.sgRefundDetailsId
                                break
                            }
                        }
                        val quantity = model.itemQuantity.toInt()
                        // Items carrying refund details are classified by status and quantities;
                        // the first matching branch wins. Items without refund details go to
                        // itemsNotCanceled at the end.
                        if (commerceItem.refundDetails != null) {
                            val refundCancelledQuantity = model.refundCancelledQuantity.toInt()
                            val omsCancelledQuantity = model.omsCancelledQuantity.toInt()
                            val itemStatus = model.itemStatus
                            val noAuthorization = model.noAuthorization
                            val numTracking = model.trackingNumber
                            val cancellationStatus = model.cancellationStatus
                            // An item whose status matches the partial-cancellation string is
                            // treated as in process, whatever its quantities.
                            if (itemStatus.equals(
                                    Utilities.getString(R.string.cancelation_partial),
                                    ignoreCase = true
                                )
                            ) {
                                // continue skips the rest of this item, including its refund
                                // detail entries, once it is already in a list.
                                if (processedItems.contains(model.itemCommerceId)) continue
                                if (alertMessage.length == 0) {
                                    alertMessage =
                                        Utilities.getString(R.string.cancelation_alert_in_proccess)
                                }
                                // With selected SKUs, an item needs both a selected SKU and a
                                // selected commerce id. For example, with skus ["A"] and ids
                                // ["ci1"], an item with SKU A and id ci2 is skipped. Without
                                // selected SKUs, every item is taken and total is unchanged.
                                if (skus.size > 0) {
                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                            model.itemCommerceId
                                        )
                                    ) {
                                        total += model.itemPrice.toDouble()
                                        itemsInProccess.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                } else {
                                    itemsInProccess.add(model)
                                    processedItems.add(model.itemCommerceId)
                                }
                            } else if (refundCancelledQuantity != quantity && omsCancelledQuantity == quantity) {
                                if (processedItems.contains(model.itemCommerceId)) continue
                                if (alertMessage.length == 0) {
                                    alertMessage =
                                        Utilities.getString(R.string.cancelation_alert_in_proccess)
                                }
                                if (skus.size > 0) {
                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                            model.itemCommerceId
                                        )
                                    ) {
                                        total += model.itemPrice.toDouble()
                                        itemsInProccess.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                } else {
                                    itemsInProccess.add(model)
                                    processedItems.add(model.itemCommerceId)
                                }
                            } else if (!TextUtils.isEmpty(commerceItem.shippingGroupRefundDetailsId) && shippingDetailsDto.shippingGroupRefundDetails != null && shippingDetailsDto.shippingGroupRefundDetails.size > 0) {
                                // A fresh card and a fresh local item list are made for each
                                // refund entry, so one item can only join the card of the first
                                // entry that accepts it, because processedItems blocks it
                                // afterwards.
                                for (i in shippingDetailsDto.shippingGroupRefundDetails.indices) {
                                    val shippingGroupRefundDetail =
                                        shippingDetailsDto.shippingGroupRefundDetails[i]
                                    val refundID = commerceItem.shippingGroupRefundDetailsId
                                    val cancelModel = CancelOrderBillingModel()
                                    // Missing ticket, boleta, authorization and mini-payments
                                    // values become empty strings. They fill the card and are also
                                    // compared when matching existing cards.
                                    val valueTicket =
                                        if (!TextUtils.isEmpty(shippingDetailsDto.trackingnumber)) shippingDetailsDto.trackingnumber else ""
                                    val boleta =
                                        if (!TextUtils.isEmpty(shippingGroupRefundDetail.boleta)) shippingGroupRefundDetail.boleta else ""
                                    val folio =
                                        if (!TextUtils.isEmpty(shippingGroupRefundDetail.noAuthorization)) shippingGroupRefundDetail.noAuthorization else ""
                                    val mini =
                                        if (!TextUtils.isEmpty(shippingGroupRefundDetail.noAutorizacionMinipagos)) shippingGroupRefundDetail.noAutorizacionMinipagos else ""
                                    val valueDate = shippingGroupRefundDetail.cancellationDate
                                    // Overwritten for every refund entry, so the header shows the
                                    // date of the last entry processed in the whole response.
                                    dateHeader = shippingGroupRefundDetail.cancellationDate
                                    cancelModel.ticket = valueTicket
                                    cancelModel.boleta = boleta
                                    // The card's folio takes the item's noAuthorization. The folio
                                    // value read from the refund entry is only used to match an
                                    // existing card.
                                    cancelModel.folio = noAuthorization
                                    // The card's order field holds the item's tracking number.
                                    cancelModel.order = numTracking
                                    cancelModel.folioMiniPagos = mini
                                    cancelModel.date = valueDate
                                    cancelModel.paymentMethod = ""
                                    cancelModel.totalRefund = shippingGroupRefundDetail.totalRefund
                                    cancelModel.isShowTicket = true
                                    cancelModel.payment_details = ""
                                    cancelModel.mixed_second_payment_method = ""
                                    cancelModel.setMecCard(isMec)
                                    // This local list shadows the field of the same name, so the
                                    // field is reached below through this.billings.
                                    val billings = ArrayList<CancelOrderItemModel>()

                                    if (refundID.equals(refundDatailsId, ignoreCase = true) || shippingDetailsDto.shippingGroupRefundDetails.size > 0) {
                                        if (refundCancelledQuantity != omsCancelledQuantity && omsCancelledQuantity == quantity) {
                                            if (!processedItems.contains(model.itemCommerceId)) {
                                                if (skus.size > 0) {
                                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                            model.itemCommerceId
                                                        )
                                                    ) {
                                                        total += model.itemPrice.toDouble()
                                                        billings.add(model)
                                                        processedItems.add(model.itemCommerceId)
                                                    }
                                                } else {
                                                    billings.add(model)
                                                    processedItems.add(model.itemCommerceId)
                                                }
                                            }
                                        } else if (refundCancelledQuantity == omsCancelledQuantity && omsCancelledQuantity == quantity) {
                                            if (!processedItems.contains(model.itemCommerceId)) {
                                                if (skus.size > 0) {
                                                    if (skus.contains(model.itemSku)) {
                                                        total += model.itemPrice.toDouble()
                                                        billings.add(model)
                                                        processedItems.add(model.itemCommerceId)
                                                    }
                                                } else {
                                                    billings.add(model)
                                                    processedItems.add(model.itemCommerceId)
                                                }
                                            }
                                        } else if (refundCancelledQuantity == quantity) {
                                            if (!processedItems.contains(model.itemCommerceId)) {
                                                if (skus.size > 0) {
                                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                            model.itemCommerceId
                                                        )
                                                    ) {
                                                        total += model.itemPrice.toDouble()
                                                        billings.add(model)
                                                        processedItems.add(model.itemCommerceId)
                                                    }
                                                } else {
                                                    billings.add(model)
                                                    processedItems.add(model.itemCommerceId)
                                                }
                                            }
                                        } else if (quantity == omsCancelledQuantity) {
                                            if (!processedItems.contains(model.itemCommerceId)) {
                                                if (alertMessage.length == 0) {
                                                    alertMessage =
                                                        Utilities.getString(R.string.cancelation_alert_in_proccess)
                                                }
                                                if (skus.size > 0) {
                                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                            model.itemCommerceId
                                                        )
                                                    ) {
                                                        total += model.itemPrice.toDouble()
                                                        itemsInProccess.add(model)
                                                        processedItems.add(model.itemCommerceId)
                                                    }
                                                } else {
                                                    itemsInProccess.add(model)
                                                    processedItems.add(model.itemCommerceId)
                                                }
                                            }
                                        } else if (cancellationStatus.equals(
                                                Utilities.getString(
                                                    R.string.cancelation_partial
                                                ), ignoreCase = true
                                            )
                                        ) {
                                            if (TextUtils.isEmpty(reasonCancel)) {
                                                if (skus.size > 0) {
                                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                            model.itemCommerceId
                                                        )
                                                    ) {
                                                        total += model.itemPrice.toDouble()
                                                        billings.add(model)
                                                        processedItems.add(model.itemCommerceId)
                                                    }
                                                } else {
                                                    billings.add(model)
                                                    processedItems.add(model.itemCommerceId)
                                                }
                                            } else {
                                                if (alertMessage.length == 0) {
                                                    alertMessage =
                                                        Utilities.getString(R.string.cancelation_alert_in_proccess)
                                                }
                                                if (skus.size > 0) {
                                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                            model.itemCommerceId
                                                        )
                                                    ) {
                                                        total += model.itemPrice.toDouble()
                                                        itemsInProccess.add(model)
                                                        processedItems.add(model.itemCommerceId)
                                                    }
                                                } else {
                                                    itemsInProccess.add(model)
                                                    processedItems.add(model.itemCommerceId)
                                                }
                                            }
                                        }
                                    }
                                    // Cards are only created or extended when this refund entry
                                    // accepted at least one item.
                                    if (billings.size > 0) {
                                        // Items sharing a folio, order, ticket or mini-payments folio go under the same billing
                                        var billed = false
                                        // Counts the cards checked before a match. On a match it
                                        // is the matching card's position; without a match it is
                                        // unused.
                                        var index = 0
                                        if (this.billings.size > 0) {
                                            for (billing in this.billings) {
                                                // A card matches when its folio equals this entry's
                                                // folio or the item's noAuthorization, its order
                                                // equals the ticket, its ticket equals the boleta,
                                                // or its mini-payments folio matches.
                                                if (billing.folio.equals(folio, ignoreCase = true) ||
                                                    billing.order.equals(valueTicket, ignoreCase = true) ||
                                                    billing.ticket.equals(boleta, ignoreCase = true) ||
                                                    billing.folioMiniPagos.equals(
                                                        mini,
                                                        ignoreCase = true
                                                    ) ||
                                                    billing.folio.equals(
                                                        noAuthorization,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    billed = true
                                                    break
                                                }
                                                index++
                                            }
                                        }
                                        if (billed) {
                                            // Matched cards receive the new items, but their
                                            // totalRefund and other fields are left unchanged.
                                            val add = this.billings[index].billings
                                            for (wrap in billings) {
                                                add.add(wrap)
                                            }
                                            this.billings[index].billings = add
                                        } else {
                                            // A new card takes the refund entry's totalRefund,
                                            // unless reasonCancel is empty, in which case the
                                            // running total replaces it.
                                            cancelModel.billings = billings
                                            if (reasonCancel.length == 0) {
                                                cancelModel.totalRefund = total
                                            }
                                            this.billings.add(cancelModel)
                                        }
                                    }
                                }
                            } else {
                                // No case matched. Only an item that passes both SKU and commerce
                                // id checks is put in process, with the alert; with no selected
                                // SKUs the item is left unplaced.
                                if (skus.size > 0 && skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                        model.itemCommerceId
                                    )
                                ) {
                                    total += model.itemPrice.toDouble()
                                    itemsInProccess.add(model)
                                    processedItems.add(model.itemCommerceId)
                                    if (alertMessage.length == 0) {
                                        alertMessage =
                                            Utilities.getString(R.string.cancelation_alert_in_proccess)
                                    }
                                }
                            }
                        } else {
                            // Without refund details the item counts as not canceled, subject to
                            // the same SKU and commerce id filter.
                            if (!processedItems.contains(model.itemCommerceId)) {
                                if (skus.size > 0) {
                                    if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                            model.itemCommerceId
                                        )
                                    ) {
                                        total += model.itemPrice.toDouble()
                                        itemsNotCanceled.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                } else {
                                    itemsNotCanceled.add(model)
                                    processedItems.add(model.itemCommerceId)
                                }
                            }
                        }
                    }
                } else if (shippingDetailsDto.commerceitems != null) {
                    // An empty shippingGroupId lets every group without refund details through.
                    if (shippingGroupId == shipping_id || shippingGroupId.length == 0) {
                        // Each group on this path hides the order card and each refunded group
                        // shows it, so the last group wins, unless in-process items show it again
                        // at the end.
                        view.showHidePedidoCard(false)
                        for (commerceItem in shippingDetailsDto.commerceitems) {
                            val model =
                                CancelOrderModel.wrapperProductDetail(
                                    commerceItem,
                                    cancelOrder!!.dwPaymentDetails,
                                    shipping_id,
                                    shippingDetailsDto.trackingnumber,
                                    dto.ordernumber
                                )
                            // This path builds no billing cards. Every item ends up either in
                            // process or not canceled.
                            val quantity = model.itemQuantity.toInt()
                            val refundCancelledQuantity = model.refundCancelledQuantity.toInt()
                            val omsCancelledQuantity = model.omsCancelledQuantity.toInt()
                            if (model.itemStatus.equals(
                                    Utilities.getString(R.string.cancelation_partial),
                                    ignoreCase = true
                                )
                            ) {
                                if (!processedItems.contains(model.itemCommerceId)) {
                                    if (alertMessage.length == 0) {
                                        alertMessage =
                                            Utilities.getString(R.string.cancelation_alert_in_proccess)
                                    }
                                    if (skus.size > 0) {
                                        if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                model.itemCommerceId
                                            )
                                        ) {
                                            total += model.itemPrice.toDouble()
                                            itemsInProccess.add(model)
                                            processedItems.add(model.itemCommerceId)
                                        }
                                    } else {
                                        itemsInProccess.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                }
                            } else if (refundCancelledQuantity != quantity && omsCancelledQuantity == quantity) {
                                if (!processedItems.contains(model.itemCommerceId)) {
                                    if (alertMessage.length == 0) {
                                        alertMessage =
                                            Utilities.getString(R.string.cancelation_alert_in_proccess)
                                    }
                                    if (skus.size > 0) {
                                        if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                model.itemCommerceId
                                            )
                                        ) {
                                            total += model.itemPrice.toDouble()
                                            itemsInProccess.add(model)
                                            processedItems.add(model.itemCommerceId)
                                        }
                                    } else {
                                        itemsInProccess.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                }
                            } else if (quantity != omsCancelledQuantity && TextUtils.isEmpty(
                                    model.refund_id
                                ) && refundCancelledQuantity <= 0
                            ) {
                                if (!processedItems.contains(model.itemCommerceId)) {
                                    if (skus.size > 0) {
                                        if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                model.itemCommerceId
                                            )
                                        ) {
                                            itemsNotCanceled.add(model)
                                            processedItems.add(model.itemCommerceId)
                                        }
                                    } else {
                                        itemsNotCanceled.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                }
                            } else {
                                if (!processedItems.contains(model.itemCommerceId)) {
                                    if (alertMessage.length == 0) {
                                        alertMessage =
                                            Utilities.getString(R.string.cancelation_alert_in_proccess)
                                    }
                                    if (skus.size > 0) {
                                        if (skus.contains(model.itemSku) && commerceItemsIdSend.contains(
                                                model.itemCommerceId
                                            )
                                        ) {
                                            total += model.itemPrice.toDouble()
                                            itemsInProccess.add(model)
                                            processedItems.add(model.itemCommerceId)
                                        }
                                    } else {
                                        itemsInProccess.add(model)
                                        processedItems.add(model.itemCommerceId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The first card's items fill the main list. Every card, the first included, is also
            // passed to loadBillingData below.
            if (billings.size > 0) {
                // Indexing is safe because every card holds at least one item. Only the first item
                // of the first card gets staticKeyValues.
                billings[0].billings[0].staticKeyValues = staticKeyValues
                for (wrapperModel in billings[0].billings) {
                    wrapperModel.isGift = itemWithGift
                }
                val adapter = CancelOrderStep3ResAdapter(
                    billings[0].billings
                )
                view.loadItems(adapter)
                if (cancelOrder != null) {
                    // Sums totalRefund over all cards and flattens their items into one list for
                    // the refund tracking call.
                    var totalRefund = 0.0
                    val billingProducts: MutableList<CancelOrderItemModel> = ArrayList()
                    for (billing in billings) {
                        totalRefund += billing.totalRefund
                        billingProducts.addAll(billing.billings)
                    }
                    // The card type of the order's payment details, or an empty string when the
                    // order has no payment details.
                    var method = ""
                    if (dto.orderdetails.paymentdetails != null) method =
                        dto.orderdetails.paymentdetails.cardtype
                    // Sent only when at least one card exists and cancelOrder is set.
                    // trackingManager comes from the base presenter.
                    trackingManager.trackingRefund(
                        method,
                        "",
                        Utilities.convertFrom(*billingProducts.toTypedArray()),
                        0.0,
                        0.0,
                        cancelOrder!!.orderId,
                        totalRefund
                    )
                }
            } else {
                // A null adapter tells the view there are no refunded items to list.
                view.loadItems(null)
            }

            // One call per card, in the order the cards were created.
            for (cycles in billings.indices) {
                view.loadBillingData(billings[cycles])
            }
            // Any in-process item shows the order card, overriding what the last shipping group
            // set.
            if (itemsInProccess.size > 0) {
                view.showHidePedidoCard(true)
                itemsInProccess[0].staticKeyValues = staticKeyValues
                for (pPRodInProccess in itemsInProccess) {
                    pPRodInProccess.isGift = itemWithGift
                }
                val adapter = CancelOrderStep3ResultDefaultAdapter(
                    itemsInProccess
                )
                view.loadItemsInProccess(adapter)
            } else {
                view.loadItemsInProccess(null)
            }
            // The not-canceled section does not change the order card's visibility.
            if (itemsNotCanceled.size > 0) {
                itemsNotCanceled[0].staticKeyValues = staticKeyValues
                for (wrapperModel in itemsNotCanceled) {
                    wrapperModel.isGift = itemWithGift
                }
                val adapter = CancelOrderStep3ResultDefaultAdapter(
                    itemsNotCanceled
                )
                view.loadItemsNotCanceled(adapter)
            } else {
                view.loadItemsNotCanceled(null)
            }
            // Receives the last refund entry's cancellation date, or the value kept from earlier
            // when no entry was processed.
            view.showHeaderInfo(dateHeader)
            // Runs last, so the events describe the lists as finally built.
            tag(alertMessage)
        }
    }

    /**
     * Publishes one analytics event per item in every list, then shows at most one alert. Nothing
     * happens when reasonCancel is empty.
     */
    private fun tag(alertMessage: String) {
        if (reasonCancel.length == 0) {
            return
        }
        val inProccess = Utilities.getString(R.string.cancelation_alert_in_proccess)
        val notCanceled = Utilities.getString(R.string.cancelation_alert_not_canceled)
        var hasItemsInProcess = false
        var hasItemsNotCanceled = false
        // Refunded items are tagged before in-process and not-canceled items.
        if (billings.size > 0) {
            tagCanceled()
        }
        if (itemsInProccess.size > 0) {
            tagInProccess(inProccess)
            hasItemsInProcess = true
        }
        if (itemsNotCanceled.size > 0) {
            tagNotCanceled(notCanceled)
            hasItemsNotCanceled = true
        }
        // Any non-empty alert whose lowercased text, in the default locale, lacks the substring
        // "exitosa" is shown as is and ends the method.
        if (!TextUtils.isEmpty(alertMessage)) {
            if (!alertMessage.lowercase(Locale.getDefault()).contains("exitosa")) {
                view.showErrorAlertNotification(alertMessage)
                return
            }
        }
        // Otherwise the in-process message wins over the not-canceled one. With both lists
        // non-empty, only the in-process message appears.
        if (hasItemsInProcess) {
            view.showErrorAlertNotification(inProccess)
        } else if (hasItemsNotCanceled) {
            view.showErrorAlertNotification(notCanceled)
        }
    }

    /**
     * One failure event per not-canceled item. Refund fields are empty strings because these items
     * have no card.
     */
    private fun tagNotCanceled(alert: String) {
        var alert = alert
        // Text longer than 100 characters is cut to its first 99. A 150-character alert becomes 99
        // characters, while one of exactly 100 is kept whole.
        if (alert.length > 100) alert = alert.substring(0, 99)
        for (model in itemsNotCanceled) {
            val bundle = Bundle()
            bundle.putString("eventCategory", "Cancelacion")
            bundle.putString("eventAction", "Seleccion")
            bundle.putString("eventLabel", "Falla")
            bundle.putString("step", "3")
            bundle.putString("alerta", alert)
            bundle.putString("name", model.itemName)
            bundle.putString("sku", model.itemProductId)
            bundle.putString("sku_especifico", model.itemSku)
            bundle.putString("price", model.itemPrice.toString())
            bundle.putString("quantity", model.itemQuantity.toString())
            bundle.putString("seller", model.itemSeller)
            bundle.putString("razon_cancelacion", reasonCancel)
            bundle.putString("boleta", "")
            bundle.putString("medio_reembolso", "")
            bundle.putString("reembolso", "")
            bundle.putString("pedido", model.trackingNumber)
            bundle.putString("order_id", model.orderNumber)
            bundle.putString("seccion", "Ecommerce")
            LiverpoolAnalytics.publish(
                Utilities.getString(R.string.cancelacion_fin),
                bundle,
                ShoppingAppApplication.appContext
            )
        }
    }

    /**
     * One success event per in-process item, carrying the in-process alert text and empty refund
     * fields.
     */
    private fun tagInProccess(alert: String) {
        var alert = alert
        // Same cut as for not-canceled items: over 100 characters keeps the first 99.
        if (alert.length > 100) alert = alert.substring(0, 99)
        for (model in itemsInProccess) {
            val bundle = Bundle()
            bundle.putString("eventCategory", "Cancelacion")
            bundle.putString("eventAction", "Seleccion")
            bundle.putString("eventLabel", "Éxito")
            bundle.putString("step", "3")
            bundle.putString("alerta", alert)
            bundle.putString("name", model.itemName)
            bundle.putString("sku", model.itemProductId)
            bundle.putString("sku_especifico", model.itemSku)
            bundle.putString("price", model.itemPrice.toString())
            bundle.putString("quantity", model.itemQuantity.toString())
            bundle.putString("seller", model.itemSeller)
            bundle.putString("razon_cancelacion", reasonCancel)
            bundle.putString("boleta", "")
            bundle.putString("medio_reembolso", "")
            bundle.putString("reembolso", "")
            bundle.putString("pedido", model.trackingNumber)
            bundle.putString("order_id", model.orderNumber)
            bundle.putString("seccion", "Ecommerce")
            LiverpoolAnalytics.publish(
                Utilities.getString(R.string.cancelacion_fin),
                bundle,
                ShoppingAppApplication.appContext
            )
        }
    }

    /**
     * One success event per item on every card. Each carries its card's ticket, payment method and
     * totalRefund, so items sharing a card report the same refund amount. The payment method is
     * empty for cards created in this class.
     */
    private fun tagCanceled() {
        for (billing in billings) {
            for (model in billing.billings) {
                val bundle = Bundle()
                bundle.putString("eventCategory", "Cancelacion")
                bundle.putString("eventAction", "Seleccion")
                bundle.putString("eventLabel", "Éxito")
                bundle.putString("step", "3")
                bundle.putString("alerta", "")
                bundle.putString("name", model.itemName)
                bundle.putString("sku", model.itemProductId)
                bundle.putString("sku_especifico", model.itemSku)
                bundle.putString("price", model.itemPrice.toString())
                bundle.putString("quantity", model.itemQuantity.toString())
                bundle.putString("seller", model.itemSeller)
                bundle.putString("razon_cancelacion", reasonCancel)
                bundle.putString("boleta", billing.ticket)
                bundle.putString("medio_reembolso", billing.paymentMethod)
                bundle.putString("reembolso", billing.totalRefund.toString())
                bundle.putString("pedido", model.trackingNumber)
                bundle.putString("order_id", model.orderNumber)
                bundle.putString("seccion", "Ecommerce")
                LiverpoolAnalytics.publish(
                    Utilities.getString(R.string.cancelacion_fin),
                    bundle,
                    ShoppingAppApplication.appContext
                )
            }
        }
    }
}
