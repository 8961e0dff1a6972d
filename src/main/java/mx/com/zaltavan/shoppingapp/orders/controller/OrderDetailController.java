/*
 * Loads one order's details, or a document PDF, for the order detail screen and passes the results
 * to an optional listener. Both requests use this controller as callback. A GetTloPdf reply
 * delivers its base64 content, while any other reply is delivered as order details only when its
 * status code equals Success. Every reply or failure removes the progress dialog, and failures
 * call onError.
 */
package mx.com.zaltavan.shoppingapp.orders.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationPDF;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class OrderDetailController extends BaseController {

    private OrderDetailLoaded listener;

    public OrderDetailController() {

    }

    public void setOrderLoadedListener(OrderDetailLoaded listener) {
        this.listener = listener;
    }

    public void getOrderDetail(String orderId, boolean isSomsOrder) {
        // Only the details request shows a progress dialog, though both requests' replies remove
        // it.
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestNewOrderDetails(this, orderId, isSomsOrder);
    }

    public void getPDF(String orderNumber, String docType, String orderId, String folioDocument) {
        WebServicesManager.getInstance().requestTloPdf(this, orderNumber, docType, orderId, folioDocument);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
        super.onSuccessResponse(operation, serviceDto);

        ScreenManager.getInstance().deleteProgressDialog();
        // Replies are told apart by operation; every operation other than GetTloPdf is treated as
        // an order detail reply.
        if (operation == AtgAdapterClient.Operation.GetTloPdf) {
            OrderConfirmationPDF data = (OrderConfirmationPDF) serviceDto;
            if (listener != null) {
                listener.onShowPdpLoaded(data.getBase64Content());
            }
        }else {
            // A reply whose status is not Success reaches neither onOrderDetailLoaded nor onError.
            if (serviceDto.getStatus().getStatusCode() == AtgAdapterDto.SupportedStatus.Success.getStatusCode() && listener != null) {
                listener.onOrderDetailLoaded((OrderDetailDto) serviceDto);
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
        // Failures are not split by operation, so a PDF failure and a detail failure both end in
        // onError.
        ScreenManager.getInstance().deleteProgressDialog();
        if(listener != null) {
            listener.onError();
        }
    }

    /**
     * Listener for order detail and PDF results
     */
    public interface OrderDetailLoaded {

        void onOrderDetailLoaded(OrderDetailDto data);
        void onShowPdpLoaded(String data);
        void onError();

    }



}
