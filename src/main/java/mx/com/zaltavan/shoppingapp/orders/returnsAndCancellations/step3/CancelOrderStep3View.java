/*
 * Callbacks that fill the step-3 cancellation screen: the header date and total, three item lists
 * given as adapters, whether the order-number card is shown, and the payment and refund summary
 * built from the order detail and one shipping group.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3Adapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3DefaultAdapter;

public interface CancelOrderStep3View extends IView {
    void showHeaderInfo(boolean somsStatus, String date, String total);

    void loadItems(CancelOrderStep3Adapter orderAdapter);
    void loadItemsInProccess(CancelOrderStep3DefaultAdapter orderAdapter);
    void loadItemsNotCanceled(CancelOrderStep3DefaultAdapter orderAdapter);
    void showHidePedidoCard(boolean show);
    void showAlertsTerminos(OrderDetailDto orderDetailDto, Shippingdetails shippingdetails);
}
