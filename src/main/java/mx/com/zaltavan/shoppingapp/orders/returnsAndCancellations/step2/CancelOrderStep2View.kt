/*
 * Contract the step-2 presenter reports to. articlesCanceled gets billing data for a group
 * confirmed with ticket and order numbers, and articlesNotCanceled gets that group's items
 * otherwise. goToNext gets every SKU and commerce item id sent once no group remains.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelItemsDto
import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel

interface CancelOrderStep2View : IView {
    fun articlesCanceled(model: CancelOrderBillingModel, cancelItemsDto: CancelItemsDto)
    fun   articlesNotCanceled(items : ArrayList<CancelOrderItemModel>, dto : CancelItemsDto)
    fun goToNext(skuArticulos :ArrayList<String>, commerceItemsId:ArrayList<String>)
}
