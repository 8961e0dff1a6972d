/*
 * Drives the first step of cancelling an order: it fetches cancellation reasons when the model has
 * none, turns them into selectable reason models, and builds the item and reason adapters that the
 * view shows. Loading also publishes an analytics event for each item, with any warning it
 * carries, and asks the view for one warning banner. Payment details for the refund are requested
 * only while none have been collected, either from the reasons reply or from goToNext. Two flags
 * let a Continue tap wait for that request. Choosing a reason is single-choice and shows or hides
 * the Continue button.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1

import android.os.Bundle
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelRefundDetail
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.ReasonCancelDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderReasonsStep1Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep1Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderReasonCancelItemModel

@StabilityInferred(parameters = 0)
class CancelOrderStep1Presenter(view: CancelOrderStep1View?) :
    BasePresenter<CancelOrderStep1View?>(view) {

    // region Member Variables
    private val itemsWithOutGifts: ArrayList<CancelOrderItemModel> = ArrayList()
    private var adapter: CancelOrderStep1Adapter? = null
    private var adapterReasons: CancelOrderReasonsStep1Adapter? = null

    /**
     * Must be assigned before loadData runs, because reading an unset lateinit throws; the null
     * checks below never catch that case.
     */
    lateinit var model: CancelOrderModel
    /**
     * Payments gathered from order-line detail replies. Nothing here clears it, so once it holds
     * any payment no further request is sent, and its contents go to step 2.
     */
    private var paymentMethodDetails: ArrayList<CancelPaymentDetails> = ArrayList()
    // A payment-details request is on its way; its answer closes the loading dialog.
    private var detailsRequested = false
    // Continue was tapped while those details were on their way: step 2 opens once they arrive.
    private var nextOnDetails = false

    // endregion
    fun loadData() {
        if (model != null) {
            if (model.arrayItems != null) {
                fillReasons()
            }
        }
    }

    /**
     * Keeps only items that are neither gifts nor unselectable, in their original order; these are
     * the rows the item adapter lists.
     */
    private fun itemsWithoutGifts(): ArrayList<CancelOrderItemModel> {
        itemsWithOutGifts.clear()

        for (item in model.arrayItems) {
            if (!item.isGift && item.isSelectable) {
                itemsWithOutGifts.add(item)
            }
        }

        return itemsWithOutGifts
    }

    /**
     * Tags every item, gifts included, then picks one banner: code 3 when both kinds of warning
     * occur, 1 for gift links only, 2 for blocked items only, and none otherwise. An empty item
     * list skips both the tagging and the banner.
     */
    private fun verifyGifts() {
        if (model!!.arrayItems.size > 0) {
            var itemsWithGifts = false
            var itemsWithIssue = false

            for (item in model!!.arrayItems) {
                if (item.isWithGiftItem) {
                    itemsWithGifts = true
                    val alertMessage: String =
                        Utilities.getString(R.string.cancellations_warning_1)
                    tag(item, alertMessage)
                } else if (!item.isSelectable && !item.isGift && item.cancellationStatus
                        .isEmpty()
                ) {
                    // An item counts as blocked when it can't be selected, isn't itself a gift and
                    // has no cancellation status yet; items that match neither case get an empty
                    // alert.
                    itemsWithIssue = true
                    val alertMessage: String =
                        Utilities.getString(R.string.cancellations_warning_3)
                    tag(item, alertMessage)
                } else {
                    tag(item, "")
                }
            }

            if (itemsWithGifts && itemsWithIssue) {
                view?.showWarningAlertNotification(3)
            } else if (itemsWithGifts) {
                view?.showWarningAlertNotification(1)
            } else if (itemsWithIssue) {
                view?.showWarningAlertNotification(2)
            }
        }
    }

    private fun tag(item: CancelOrderItemModel, alertMessage: String?) {
        var message: String? = alertMessage

        // Caps the alert for analytics: a 150-character message is cut to its first 99 characters,
        // while one of exactly 100 is kept whole. A null alert would throw here; callers pass an
        // empty string when there is no warning.
        if (message!!.length > 100) {
            message = message.substring(0, 99)
        }

        val eventAction = Bundle()

        eventAction.putString("eventCategory", "Cancelacion")
        eventAction.putString("eventAction", "Inicio")
        eventAction.putString("step", "1")
        eventAction.putString("alerta", message)
        eventAction.putString("name", item.itemName)
        eventAction.putString("sku", item.itemProductId)
        eventAction.putString("sku_especifico", item.itemSku)
        eventAction.putString("price", item.itemPrice.toDouble().toString())
        eventAction.putString("quantity", item.itemQuantity.toString())
        eventAction.putString("seller", item.itemSeller)
        eventAction.putString("seccion", "Ecommerce")

        // One event per call, so loading publishes as many events as the model has items.
        LiverpoolAnalytics.publish(
            Utilities.getString(R.string.cancelacion_inicio),
            eventAction,
            ShoppingAppApplication.getAppContext()
        )
    }

    /**
     * Shows Continue as soon as any reason is selected and hides it otherwise; with no items or no
     * reasons the button is left as it was.
     */
    private fun validateInfo() {
        if (model!!.arrayItems.size > 0 && model!!.arrayReasons.size > 0) {
            for (reasonModel in model!!.arrayReasons) {
                if (reasonModel.isSelected) {
                    view?.showButtonContinue()
                    return
                }
            }

            view?.hideButtonContinue()
        }
    }

    private fun fillReasons() {
        // When the model already holds reasons, no request is made, and payment details wait until
        // goToNext asks for them.
        if (model!!.arrayReasons == null || model!!.arrayReasons.size == 0) {
            view?.showProgressDialog(null)
            WebServicesManager.getInstance().getReasonsCancel(this)
        } else {
            completeLoadData()
        }
    }

    private fun getOrderLineDetails() {
        if (paymentMethodDetails.isEmpty()) {
            val orderId: String = model!!.orderId
            // One slot per item, gifts and unselectable items included, filled with commerce ids
            // in item order.
            val listOfOrderLine = arrayOfNulls<String>(model!!.arrayItems.size)

            for (i in listOfOrderLine.indices) {
                listOfOrderLine[i] = model!!.arrayItems[i].itemCommerceId
            }

            view!!.showProgressDialog(null)
            // Set before sending so that a Continue tap during the call waits, and so that
            // onSuccessResponse skips the base handling for the reasons reply.
            detailsRequested = true
            WebServicesManager.getInstance().orderLineDetails(this, orderId, listOfOrderLine)
        }
    }

    /**
     * While the payment details asked for are on their way, step 2 waits for them. Otherwise the
     * request above is asynchronous, so the view gets whatever payment details have been collected
     * by now, possibly none.
     */
    fun goToNext() {
        // Only the fact that a tap happened while waiting is kept; repeated taps set the same
        // flag.
        if (detailsRequested) {
            nextOnDetails = true
            view?.showProgressDialog(null)
            return
        }
        getOrderLineDetails()

        // Step 2 opens only when there are items, there are reasons and one reason is selected;
        // otherwise the tap does nothing more.
        if (model!!.arrayItems != null && !model!!.arrayItems.isEmpty() && !model!!.arrayReasons.isEmpty()) {
            for (reasonModel in model!!.arrayReasons) {
                if (reasonModel.isSelected) {
                    view?.goToNext(paymentMethodDetails, model)
                    return
                }
            }
        }
    }

    // region Operations
    override fun onSuccessResponse(
        operation: Operation?,
        atgAdapterDto: AtgAdapterDto?
    ) {
        when (operation) {
            Operation.ReasonsCancel -> handleSuccessReasonsCancel(atgAdapterDto as ReasonCancelDto?)

            // The cast is non-null, so a reply for this operation that carries no body throws.
            Operation.OrderLineDetails -> handleSuccessPaymentDetails(atgAdapterDto as CancelRefundDetail)
            else -> {}
        }
        // The reasons' arrival asks for the refund's payment details: the loading dialog stays up until those come too.
        if (!detailsRequested) super.onSuccessResponse(operation, atgAdapterDto)
    }

    override fun onErrorResponse(
        operation: Operation?,
        errorResponseDto: AtgAdapterDto
    ) {
        // For connection errors the base handling runs first; the per-operation branches below run
        // either way.
        if (Utilities.checkToShowNoInternetConnectionAlert(errorResponseDto)) {
            super.onErrorResponse(operation, errorResponseDto)
        }

        // Stays empty when the reply has no status or its description is blank.
        var descriptionError: String? = ""

        if (errorResponseDto.status != null && !TextUtils.isEmpty(errorResponseDto.status.errorDescription)) {
            descriptionError = errorResponseDto.status.errorDescription
        }

        when (operation) {
            Operation.ReasonsCancel -> {
                view?.hideProgressDialog()
                handleErrorReasonsCancel(descriptionError)
            }

            Operation.OrderLineDetails -> {
                // Clearing the flag lets a later Continue tap send the request again, because the
                // payment list is still empty.
                detailsRequested = false
                view?.hideProgressDialog()
                handleErrorResponsePayment(descriptionError)
                super.onErrorResponse(operation, errorResponseDto)
            }
            else -> super.onErrorResponse(operation, errorResponseDto)
        }
    }
    // endregion


    // region Handles

    private fun handleSuccessPaymentDetails(paymentItem: CancelRefundDetail) {
        // Cleared before onSuccessResponse checks the flag, so the base handling does run for this
        // reply.
        detailsRequested = false
        // An unsuccessful reply adds nothing, so the list stays empty and the next goToNext asks
        // again.
        if (paymentItem.isSuccessful) {
            for (paymentDetailsItem in paymentItem.payments) {
                paymentMethodDetails.add(paymentDetailsItem)
            }
        }
        // Replays the waiting Continue tap; the flag is already clear, so goToNext no longer
        // defers.
        if (nextOnDetails) {
            nextOnDetails = false
            goToNext()
        }
    }

    private fun handleErrorResponsePayment(descriptionError: String?) {
        // Drops the waiting tap, so the user has to press Continue again after a failed details
        // call.
        nextOnDetails = false
    }


    private fun handleSuccessReasonsCancel(reasons: ReasonCancelDto?) {
        // When the reply has no reasons list, nothing is built and the model's reasons stay as
        // they were.
        if (reasons != null && reasons.reasonsCancel != null) {
            // Starts the payment-details call before the reasons are built, so it runs while the
            // list is shown.
            getOrderLineDetails()

            val listCopy: ArrayList<CancelOrderReasonCancelItemModel> = ArrayList()
            for (reasonsCancel in reasons.reasonsCancel) {
                val customReasonItem = CancelOrderReasonCancelItemModel()
                // A missing or empty description or id becomes an empty string, and every reason
                // starts unselected.
                customReasonItem.reason =
                    if (!TextUtils.isEmpty(reasonsCancel.description)) reasonsCancel!!.description!! else ""
                customReasonItem.idReason =
                    if (!TextUtils.isEmpty(reasonsCancel.id)) reasonsCancel!!.id!! else ""

                customReasonItem.isSelected = false

                listCopy.add(customReasonItem)
            }

            model!!.arrayReasons = listCopy
            completeLoadData()
        }
    }

    private fun handleErrorReasonsCancel(description: String?) {
        view?.showErrorAlertNotification(description)
    }

    // endregion

    private fun completeLoadData() {
        val listMain = itemsWithoutGifts()

        // A lone cancellable item is preselected because it is the only choice; with two or more
        // items, their selection stays as the model had it.
        if (listMain.size == 1) {
            listMain[0].isSelected = listMain[0].isSelectable
        }

        validateInfo()

        adapter = CancelOrderStep1Adapter(listMain, model!!.getHasSpecialPromotion())

        adapterReasons = CancelOrderReasonsStep1Adapter(
            model!!.arrayReasons,
            object : CancelOrderReasonsStep1Adapter.CancelOrderReasonsStep1Listener {
                // Single choice: a reason is selected only when its id matches the tapped one.
                // Reasons that share an id, including the empty id, are selected together.
                override fun selectReason(returnReasonModel: CancelOrderReasonCancelItemModel) {
                    for (reasonModel in model!!.arrayReasons) {
                        reasonModel?.let {
                            it.isSelected = returnReasonModel.idReason == it.idReason
                        }
                    }

                    // The chosen id and name stay in the model, which goToNext passes to the view.
                    model!!.setReturnReasonId(returnReasonModel.idReason)
                    model!!.setReturnReasonName(returnReasonModel.reason)

                    adapterReasons?.notifyDataSetChanged()
                    validateInfo()
                }
            }
        )
        verifyGifts()

        view?.loadItems(adapter, adapterReasons)
    }
}
