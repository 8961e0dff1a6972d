/*
 * Cancels the selected items of an order one shipping group at a time and reports each outcome to
 * the view. goToNext clears all per-run state and calls request, which picks the next unrecorded
 * group, builds its cancel lines and sends one cancelItemsV4 call. The success and error callbacks
 * report the affected articles and call request again. The cycle ends when no selected item has an
 * unrecorded group; at that point the view receives every SKU and commerce item id sent during the
 * run. setModel must come before goToNext, since request dereferences the model with !!.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2

import android.text.TextUtils
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelItemsDto
import mx.com.zaltavan.atgadapterclient.params.shipments.AtgRestValues
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

class CancelOrderStep2Presenter
(view: CancelOrderStep2View) : BasePresenter<CancelOrderStep2View>(view) {

    // Holds the order id, return reason and item list. request and both handlers read it with !!,
    // so it must be set before any of them run.
    private var model: CancelOrderModel? = null
    // Cancel lines for the group currently in flight; the handlers match them back to model items
    // to tell the view which articles the response covers.
    private val cancelItems = ArrayList<AtgRestValues>()
    // Shipping group ids already sent in this run; a group added here is never picked again, even
    // if its call failed.
    private val groupsids: ArrayList<String> = ArrayList()
    private var paymentMethod =""
    // SKUs and commerce item ids of every line sent across all groups of the run. Unlike
    // cancelItems, they are not cleared between groups, only by goToNext.
    private val skuArticlesSend: ArrayList<String> = java.util.ArrayList()
    private val commerceItemsIdSend: ArrayList<String> = java.util.ArrayList()

    fun setModel(model: CancelOrderModel?) {
        this.model = model
    }

    // Starts a fresh run: without these clears, groups recorded by an earlier run would be skipped
    // and old ids would reach the view.
    fun goToNext(){
        cancelItems.clear()
        groupsids.clear()
        skuArticlesSend.clear()
        commerceItemsIdSend.clear()
        request()
    }

    private fun request(){
        cancelItems.clear()

        val orderId = model!!.orderId
        val returnReasonId = model!!.returnReasonId
        var shippingGroupId: String? = ""
        var groupFound = false

        // Each pass takes the group of the first selected item whose group is not yet recorded,
        // then sends only the selected items of that group. Once every group is recorded, no
        // group is found and nothing matches.
        for (item in model!!.arrayItems) {
            if (item.isSelected && !groupsids.contains(item.shippingGroupId)) {
                shippingGroupId = item.shippingGroupId
                groupsids.add(shippingGroupId)
                groupFound = true
                break
            }
        }
        // Example: selected items A (group g1), B (g2) and C (g1), plus unselected D (g2). Pass
        // one records g1 and sends A and C; pass two records g2 and sends B. Pass three finds no
        // group, so cancelItems is empty and the view gets SKUs [A, C, B].
        for (item in model!!.arrayItems) {
            if (groupFound && item.shippingGroupId.equals(shippingGroupId, true) && item.isSelected) {
                var newItemCancel = AtgRestValues()
                newItemCancel.commerceItemId = item.itemCommerceId
                newItemCancel.quantity = item.itemQuantity.toString()
                newItemCancel.skuId = item.itemSku
                cancelItems.add(newItemCancel)
                skuArticlesSend.add(newItemCancel.skuId)
                commerceItemsIdSend.add(newItemCancel.commerceItemId)
            }
        }



        // The call's quantity is the number of lines in this group, not the sum of the item
        // quantities.
        val quantity = cancelItems.size

        if (quantity > 0) {
            view!!.showProgressDialog(null)
            // The request carries the shippingGroupId chosen above.
            WebServicesManager.getInstance()
                    .cancelItemsV4(orderId, shippingGroupId, returnReasonId, quantity, cancelItems, this)
        } else{
            // Reached once every selected group has been sent, or at once when nothing was
            // selected, in which case both lists are empty.
            view!!.goToNext(skuArticlesSend, commerceItemsIdSend)
        }
    }

    /* Methods for callback**/
    override fun onSuccessResponse(operation: Operation, successResponseDto: AtgAdapterDto) {
        super.onSuccessResponse(operation, successResponseDto)

        when (operation) {
            Operation.CancelItemsV4 -> {
                // The cast expects a CancelItemsV4 success to carry a CancelItemsDto; other
                // operations get only the base handling.
                val cancelItemsDto = successResponseDto as CancelItemsDto
                handleSuccessItems(cancelItemsDto)
            }
            else -> {}
        }
    }

    override fun onErrorResponse(operation: Operation, errorResponseDto: AtgAdapterDto) {
        val mensaje = if (errorResponseDto.status != null && !TextUtils.isEmpty(errorResponseDto.status.errorDescription))
            errorResponseDto.status.errorDescription
        else
            ""

        // Only cancelItemsV4 errors are handled here; other operations fall through to the base
        // class.
        when (operation) {
            Operation.CancelItemsV4 -> {
                view!!.hideProgressDialog()
                handleErrorItems(errorResponseDto)
            }
            else -> super.onErrorResponse(operation, errorResponseDto)
        }
    }

    // Reports every line of the failed group as not canceled and attaches the error status to a
    // fresh CancelItemsDto. It then calls request so the remaining groups still go out; the failed
    // group stays in groupsids and is not retried.
    private fun handleErrorItems(dto: AtgAdapterDto) {
        val articles = ArrayList<CancelOrderItemModel>()
        for (i in cancelItems) {
            for (j in model!!.arrayItems) {
                if (i.commerceItemId.equals(j.itemCommerceId, ignoreCase = true)) {
                    articles.add(j)
                    break
                }
            }
        }

        val newDto = CancelItemsDto()
        newDto.status = dto.status
        view!!.articlesNotCanceled(articles, newDto)
        request()
    }

    // Missing response fields become empty strings, and the sent lines are matched back to their
    // model items. The result is shown either as canceled with billing data or as not canceled. A
    // null dto ends the run here, since request is not called.
    private fun handleSuccessItems(dto: CancelItemsDto?) {
        if (dto != null) {
            var numero = ""
            if (!TextUtils.isEmpty(dto.boleta)) {
                numero = dto.boleta
            }
            var cancelAuthorizationNo = ""
            if (!TextUtils.isEmpty(dto.cancelAuthorizationNo)) {
                cancelAuthorizationNo = dto.cancelAuthorizationNo
            }
            var noPedido = ""
            if (!TextUtils.isEmpty(dto.noPedido)) {
                noPedido = dto.noPedido
            }
            var noAutorizacionMinipagos = ""
            if (!TextUtils.isEmpty(dto.noAutorizacionMinipagos)) {
                noAutorizacionMinipagos = dto.noAutorizacionMinipagos
            }
            var paypalTransactionId = ""
            if (!TextUtils.isEmpty(dto.paypalTransactionId)) {
                paypalTransactionId = dto.paypalTransactionId
            }
            val allLinesCancelled = dto.isAllLinesCancelled


            //Construir articulos para mostrar en vista
            val articles = ArrayList<CancelOrderItemModel>()
            for (i in cancelItems) {
                for (j in model!!.arrayItems) {
                    if (i.commerceItemId.equals(
                                    j.itemCommerceId,
                                    ignoreCase = true
                            )
                    ) {
                        articles.add(j)
                        break
                    }
                }
            }


            //Si tiene número de boleta y de pedido, se arma la información de facturación
            if (!numero.equals("", ignoreCase = true) && !noPedido.equals("", ignoreCase = true)) {
                val invoiceInfo = CancelOrderBillingModel()
                if (!noAutorizacionMinipagos.equals("", ignoreCase = true)) {
                    invoiceInfo.folioMiniPagos = noAutorizacionMinipagos
                }
                if (!paypalTransactionId.equals("", ignoreCase = true)) {
                    invoiceInfo.folioPayPal = paypalTransactionId
                }
                invoiceInfo.paymentMethod = paymentMethod
                invoiceInfo.ticket = numero
                invoiceInfo.folio = cancelAuthorizationNo
                invoiceInfo.order = noPedido
                invoiceInfo.folioMiniPagos = noAutorizacionMinipagos
                invoiceInfo.folioPayPal = paypalTransactionId
                invoiceInfo.billings = articles
                invoiceInfo.isAllLinesCancelled = allLinesCancelled
                view!!.articlesCanceled(invoiceInfo, dto)

            } else {

                // A response without a ticket or an order number is shown as not canceled, and the
                // same dto is passed on for the view to inspect.
                view!!.articlesNotCanceled(articles, dto)
            }
            // Moves on to the next unrecorded group whichever branch ran.
            request()
        }
    }


}
