package mx.com.zaltavan.shoppingapp.myshoppings

import android.os.Bundle
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelItemsDto
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import mx.com.zaltavan.shoppingapp.myaccount.placeOrder
import mx.com.zaltavan.shoppingapp.myaccount.signIn
import mx.com.zaltavan.shoppingapp.myaccount.startAccountHost
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2.CancelOrderStep2Presenter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2.CancelOrderStep2View
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Cancel an item: the cancellation step sends the chosen line, which is cancelled with its refund; it can't be cancelled twice. */
@RunWith(RobolectricTestRunner::class)
class CancelItemTest {

    /** What the cancellation screen is told. */
    class Screen : CancelOrderStep2View {
        var canceled: CancelOrderBillingModel? = null
        var notCanceled: CancelItemsDto? = null
        var finished = false
        override fun articlesCanceled(model: CancelOrderBillingModel, cancelItemsDto: CancelItemsDto) { canceled = model }
        override fun articlesNotCanceled(items: ArrayList<CancelOrderItemModel>, dto: CancelItemsDto) { notCanceled = dto }
        override fun goToNext(skuArticulos: ArrayList<String>, commerceItemsId: ArrayList<String>) { finished = true }
        override fun goBack() {}
        override fun goToOtherFragment(fragment: BaseFragment?, params: Bundle?, path: String?, addToBackstack: Boolean) {}
        override fun showProgressDialog(message: String?) {}
        override fun hideProgressDialog() {}
        override fun showDoneAlertNotification(message: String?, labelRes: Int) {}
        override fun showWarningAlertNotification(message: String?) {}
        override fun showErrorAlertNotification(message: String?) {}
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun cancelsTheChosenItemOnce() {
        startAccountHost()
        val orderId = placeOrder(signIn(), "200201")   // knives, 999
        val order = CancelOrderModel().apply {
            setOrderId(orderId)
            setReturnReasonId("1")
            setArrayItems(arrayListOf(CancelOrderItemModel().apply {
                setItemCommerceId("$orderId-1"); setItemSku("200201"); setItemQuantity(1)
                setShippingGroupId(orderId); setSelected(true)
            }))
        }
        val screen = Screen()
        CancelOrderStep2Presenter(screen).apply { setModel(order); goToNext() }
        awaitMain { screen.finished }
        assertEquals(orderId, screen.canceled?.order)
        assertTrue(screen.canceled!!.isAllLinesCancelled)

        val again = Screen()
        CancelOrderStep2Presenter(again).apply { setModel(order); goToNext() }
        awaitMain { again.finished }
        assertEquals(null, again.canceled)
        assertEquals("El artículo no se puede cancelar", again.notCanceled?.status?.errorDescription)
    }
}
