/*
 * Drives the orders screen by requesting shipment history pages and order searches, turning the
 * replies into order group models for an OrdersLoadListener, and sending each product to tracking.
 * It also starts cancellation by fetching order details and opening a multi-item or single-item
 * cancel screen. It checks stock before re-buying a product, then adds it to the bag or falls back
 * to checkout validation. A chain of three requests builds the refund detail screen. Requests that
 * pass this controller as listener are answered in onSuccessResponse and onErrorResponse and
 * dispatched by operation, while the rest use inline listeners. goToCancel stores the billing id
 * and SOMS flag that handleSuccessToCancel later reads, so the detail reply must follow that call.
 */
package mx.com.zaltavan.shoppingapp.orders.controller;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelRefundDetail;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.ShippingGroupRefundDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShipmentHistoryDto;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.orders.model.OrderWrapper;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.BillingShippingGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.OrderGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.PaymentDetails;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0.CancelOrderStep0Fragment;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResFragment;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel;
import mx.com.zaltavan.shoppingapp.orders.view.DeliveryTrackingFragment;
import mx.com.zaltavan.shoppingapp.orders.view.OrdersFragment;

/**
 * Orders controller
 */
public class OrderController extends BaseController {

    /**
     * Optional receiver of results; each use checks it for null first.
     */
    private OrdersLoadListener listener;
    /**
     * Set by goToCancel and forwarded unchanged to whichever cancel screen handleSuccessToCancel
     * opens.
     */
    private boolean isSomsOrder = false;
    /**
     * Shipping group id chosen in goToCancel; it filters cancelable items and picks the shipping
     * group for promotion flags. While empty, no item is selected, so the single-item screen opens
     * with an empty list.
     */
    private String idBilling = "";
    /**
     * Payments from line-detail replies are appended here across calls and handed to the refund
     * screen.
     */
    private ArrayList<CancelPaymentDetails> paymentMethodDetails = new ArrayList<>();
    /**
     * Receives checkout, alert and progress-dialog calls from every callback, so it must be
     * non-null.
     */
    private OrdersFragment ordersFragment;

    public OrderController(OrdersFragment fragment){
        ordersFragment = fragment;
    }

    public void setOrdersLoadListener(@NonNull OrdersLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Method to search orders
     * @param orderNumber
     */
    public void searchOrderByNumber(String orderNumber) {
        // A null or empty number shows an error alert and sends no request.
        if(!TextUtils.isEmpty(orderNumber)) {
            TrackingManager.getInstance().trackingFindingOrder(orderNumber, AppContext.getInstance().getName());
            ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
            // The reply returns to this controller's onSuccessResponse or onErrorResponse.
            WebServicesManager.getInstance().requestShipmentSearch(this, orderNumber);
        } else{
            AppContext.getInstance().getCurrentActivity().showAlert(false,
                    AppContext.getInstance().getContext().getResources().getString(R.string.error),
                    AppContext.getInstance().getContext().getResources().getString(R.string.orders_error_blank_text));
        }
    }

    /**
     * Pages are requested by index and size; the history branch below passes the service's current
     * and total page back to the listener.
     */
    public void showHistoryPerPage(int currentPage, int paginationSize) {
        WebServicesManager.getInstance().requestNewShipmentsHistory(this, currentPage, paginationSize);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
        // Base handling runs before the operation-specific branches; operations not listed get
        // only that base handling.
        super.onSuccessResponse(operation, serviceDto);

        switch (operation) {
            case NewShipmentsHistory:
                ShipmentHistoryDto newShipmentHistoryDto = (ShipmentHistoryDto) serviceDto;
                List<OrderGroupModel> orderList = OrderWrapper.convertToOrderGroupModel(newShipmentHistoryDto);
                if (listener != null) {
                    listener.onOrderHistoryLoaded(orderList, operation, newShipmentHistoryDto.getCurrentPage(), newShipmentHistoryDto.getTotalPages());
                }
                // Tracking runs even when no listener is set, because it does not depend on one.
                trackingOrders(orderList);
                break;

            case NewSearchOrder:
                // Search replies share the history DTO type but carry no paging to the listener
                // and are not tracked.
                ShipmentHistoryDto newSearchOrderDto = (ShipmentHistoryDto) serviceDto;
                List<OrderGroupModel> searchOrderList = OrderWrapper.convertToOrderGroupModel(newSearchOrderDto);
                if (listener != null) {
                    listener.onSearchOrdersLoaded(searchOrderList, operation);
                }
                break;
            // Both a started express checkout and a bag addition refresh the bag animation, remove
            // the progress dialog and move the fragment into checkout.
            case PostStartExpressCheckout:
            case AddCollectionItems:
                ordersFragment.getInteractionListener().bagAnimationUpdate();
                ScreenManager.getInstance().deleteProgressDialog();
                ordersFragment.startCheckout();
                break;
            case NewOrderDetails:
                OrderDetailDto orderDetailDto =  (OrderDetailDto) serviceDto;
                // Payment entries are normalized only when shipping details exist and are
                // non-empty. With one entry it becomes the main payment; with two, e.g. [A, B], A
                // becomes the mini payment and B the main one. Other counts leave both unset here.
                if(orderDetailDto.getShippingdetails() != null) {
                    if(!orderDetailDto.getShippingdetails().isEmpty()) {
                        if(orderDetailDto.getOrderdetails().getListPaymentDetails() != null ) {
                            if (orderDetailDto.getOrderdetails().getListPaymentDetails().length == 1) {
                                orderDetailDto.getOrderdetails().setPaymentdetails(orderDetailDto.getOrderdetails().getListPaymentDetails()[0]);
                            }
                        }
                        if(orderDetailDto.getOrderdetails().getListPaymentDetails()!=null) {
                            if(orderDetailDto.getOrderdetails().getListPaymentDetails().length == 2) {
                                orderDetailDto.getOrderdetails().setMiniPaymentdetails(orderDetailDto.getOrderdetails().getListPaymentDetails()[0]);
                                orderDetailDto.getOrderdetails().setPaymentdetails(orderDetailDto.getOrderdetails().getListPaymentDetails()[1]);
                            }
                        }
                    }
                }
                // Runs whether or not normalization happened.
                handleSuccessToCancel(orderDetailDto);

                break;
        }


    }

    /**
     * Emits one tracking event per product, per group, per order, combining order payment data
     * with group status and delivery data.
     */
    private void trackingOrders(List<OrderGroupModel> orderList) {
        if(orderList != null){
            for ( OrderGroupModel order : orderList) {

                for (BillingShippingGroupModel group: order.getGroups()) {
                    // Payment details belong to the order, so every group of the same order
                    // reports the same payment type, reference and amount.
                    PaymentDetails paymentDetails = order.getPaymentDetails();

                    // A null group or product list returns from the whole method, so later groups
                    // and orders are not tracked either.
                    if(group == null || group.getProducts() == null){
                        return;
                    }

                    String paymentType = null;
                    String paymentReference = null;
                    String totalAmount = null;

                    String status = "";

                    if(paymentDetails != null){
                        paymentType = paymentDetails.getPaymentType();
                        paymentReference = paymentDetails.getCieReference();
                        // A zero total becomes an empty string; for example, 250.5 becomes
                        // "250.5".
                        totalAmount = paymentDetails.getTotalAmount() != 0 ? String.valueOf(paymentDetails.getTotalAmount()):"";
                    }

                    // The group's own status wins; otherwise the payment status is used, and with
                    // neither the status stays empty.
                    if(group.getOrderStatus()!= null && !group.getOrderStatus().isEmpty()){
                        status = group.getOrderStatus();
                    }else if(paymentDetails != null){
                        status = paymentDetails.getStatus();
                    }

                    // When there is no estimated delivery date, the group's error message is
                    // tracked in its place.
                    String deliveryDate = group.getEstimatedDeliveryDate() != null &&
                                            !group.getEstimatedDeliveryDate().isEmpty() ?
                                                group.getEstimatedDeliveryDate() : group.getMessageError();

                    for (ProductDetailModel product: group.getProducts() ) {

                        TrackingManager.getInstance().trackingContentOrders(product, status, deliveryDate,
                                paymentType, paymentReference, group.getEventNumber(), order.getOrderId(),totalAmount, AppContext.getInstance().getName());

                    }


                }

            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
        super.onErrorResponse(operation, serviceDto);
        // Every failed operation removes the progress dialog and reports one generic error to the
        // listener, without distinguishing the operation.
        ScreenManager.getInstance().deleteProgressDialog();
        if (listener != null) {
            listener.onErrorLoaded();
        }
    }

    /**
     * The caller's bundle is passed unchanged to a new tracking screen.
     */
    public void goToDeliveryTracking(Bundle bundle){
        DeliveryTrackingFragment deliveryTrackingFragment= new DeliveryTrackingFragment();
        ScreenManager.getInstance().showFragmentAnimation(deliveryTrackingFragment,"DeliveryTrackingFragment",true,bundle);
    }

    /**
     * OpenPay orders are handed to the listener and go no further; without a listener they
     * continue into the normal detail request.
     */
    public void goToCancel(String idOrder, String idBilling, boolean isSomesd, boolean openPay){
        if (openPay && listener != null){
            listener.onCancelOpenPay();
            return;
        }
        // Both values are stored before the request because handleSuccessToCancel reads them when
        // the detail reply arrives.
        this.isSomsOrder = isSomesd;
        this.idBilling = idBilling;
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestNewOrderDetails(this, idOrder, isSomesd);
    }

    /**
     * Builds the cancelable item list for the stored shipping group and opens the matching cancel
     * screen; null data or null order details do nothing.
     */
    private void handleSuccessToCancel(OrderDetailDto data){
        if(data != null && data.getOrderdetails() != null){
            ArrayList<CancelOrderItemModel> itemsFromWebService=  CancelOrderModel.wrapperOrder(data);
            ArrayList<CancelOrderItemModel> items = new ArrayList<>();
            Boolean hasSpecialPromotion = false; Boolean hasRegalPromotion = false;

            // Keeps items whose shipping group id equals idBilling (ignoring case) that are not
            // gifts and whose cancellation status is not "Reembolsado".
            if(!TextUtils.isEmpty(idBilling)){
                for(CancelOrderItemModel i: itemsFromWebService){
                    if(i.getShippingGroupId().equalsIgnoreCase(this.idBilling) && i.isGift() == false && !"Reembolsado".equals(i.getCancellationStatus()) ) {
                        items.add(i);
                    }
                }
            }
            // If the order contains any gift item, every selected item is marked as accompanied by
            // a gift.
            for(CancelOrderItemModel i: itemsFromWebService){
                if(i.isGift()){
                    for(CancelOrderItemModel itemsAux: items){
                        itemsAux.setWithGiftItem(true);
                    }
                }
            }
            // This match uses case-sensitive equals. When no group matches, both promotion flags
            // stay false.
            Shippingdetails shippingGroup = data.getShippingdetails().stream().filter(model -> model.getShippinggroupid().equals(idBilling)).findAny().orElse(null);
            if(shippingGroup != null){
                hasSpecialPromotion = shippingGroup.getIsSpecialPMRPromoApplied();
                hasRegalPromotion = shippingGroup.getIsRegalPromotionApplied();
            }

            // Two or more items open the selection step; zero or one skips straight to step 1 with
            // an empty second argument. Both take their labels from the first static label set.
            if(items.size() > 1){
                CancelOrderStep0Fragment cancelOrderStep0Fragment= CancelOrderStep0Fragment.Companion.newInstance(data.getStaticLabels().getStaticLabelValues().get(0).getKeyValues(), items, data.getOrderdetails(), data.getDwPaymentDetails(), data.getShippingdetails(), this.isSomsOrder, data.getOrdernumber(), data.getDwPaymentDetails().isMedBonus(), hasSpecialPromotion, hasRegalPromotion, this.idBilling);
                ScreenManager.getInstance().showFragmentAnimation(cancelOrderStep0Fragment,"CancelOrderStep0Fragment",true,null);
            }else{
                CancelOrderStep1Fragment cancelOrderStep1Fragment= CancelOrderStep1Fragment.Companion.newInstance(data.getStaticLabels().getStaticLabelValues().get(0).getKeyValues(), "", items, data.getOrderdetails(), data.getDwPaymentDetails(), data.getShippingdetails(), this.isSomsOrder, data.getOrdernumber(), data.getDwPaymentDetails().isMedBonus(), hasSpecialPromotion, hasRegalPromotion, this.idBilling);
                ScreenManager.getInstance().showFragmentAnimation(cancelOrderStep1Fragment,"CancelOrderStep1Fragmen",true,null);
            }
        }
    }

    /**
     * The addition is made with this controller as the callback.
     */
    public void addProduct(AddCollectionItemsParams params){
        ShoppingBagManager.getInstance().addCollectionToBag(this, params);
    }

    public void startCheckoutExpress(AddCollectionItemsParams params) {
        // The global "expressCheckout" flag is set before the request is sent.
        AppContext.getInstance().getGlobalParams().put("expressCheckout", true);
        getWebServicesManager().requestStartCheckoutExpress(StartCheckoutExpressParams.fromCollectionParams(params), this);
    }

    /**
     * Checks stock for a single SKU built from the product. With params it adds the items to the
     * bag; with null params it asks the fragment to validate one-page checkout.
     */
    public void getStockAvailable(ProductDetailModel product, AddCollectionItemsParams params){
        List<SkuListStockAvailabilityParams> skuList = new ArrayList<>();
        SkuListStockAvailabilityParams skuListStockAvailabilityParams = new SkuListStockAvailabilityParams();
        skuListStockAvailabilityParams.setProductName(product.getName());
        skuListStockAvailabilityParams.setQuantity(String.valueOf(product.getQuantity()));
        skuListStockAvailabilityParams.setSkuId(product.getSku());
        skuList.add(skuListStockAvailabilityParams);
        // A product counts as marketplace when it has a seller with a non-empty name.
        boolean isMarketPlace = product.getSeller() != null && !TextUtils.isEmpty(product.getSeller().getName());

        WebServicesManager.getInstance().getStockAvailability(product.getProductType(), "Collection", isMarketPlace, skuList,

                new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                        StockAvailabilityDto stockAvailabilityDto = (StockAvailabilityDto) serviceDto;
                        // Only the first SKU is inspected. Status "1001" shows its description as
                        // an alert and stops the flow; any other status, or an empty list,
                        // continues.
                        if (!stockAvailabilityDto.getStockAvailability().getSkuList().isEmpty() &&
                                stockAvailabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory().equalsIgnoreCase("1001")) {
                            ordersFragment.showAlert(stockAvailabilityDto.getStockAvailability().getSkuList().get(0).getDescription());
                        } else {
                            if (params == null) {
                                ordersFragment.validateOnePageCheckout();
                            } else {
                                addProduct(params);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                        // Stock errors show the service's error description and stop the flow.
                        ordersFragment.showAlert(serviceDto.getStatus().getErrorDescription());
                    }
                });
    }

    /**
     * Chains three requests: order details, then line details for the first shipping group's
     * commerce items, then order details again to build the refund screen.
     */
    public void goToCancelDetail(String orderID, boolean isSomsOrder, ArrayList<String> productSkuList, ArrayList<ProductCancelModel> products ) {
        getWebServicesManager().requestNewOrderDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                OrderDetailDto orderDetailDto = (OrderDetailDto) serviceDto;
                // Without shipping details the chain ends here, with no message.
                if ((orderDetailDto.getShippingdetails() != null && !orderDetailDto.getShippingdetails().isEmpty())){
                    ArrayList<String> commerceItemsId = new ArrayList<>();
                    // Only commerce items of the first shipping group are collected for the
                    // line-detail request.
                    orderDetailDto.getShippingdetails().get(0).getCommerceitems().forEach(data -> commerceItemsId.add(data.getCommerceItemId()));
                    getWebServicesManager().orderLineDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                            CancelRefundDetail cancelRefundDetail = (CancelRefundDetail) serviceDto;
                            // The dialog is hidden after the hand-off; the next step shows its own
                            // dialog before requesting again.
                            handleSuccessPaymentDetails(orderID, cancelRefundDetail, products);
                            ordersFragment.hideProgressDialog();
                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                            ordersFragment.hideProgressDialog();
                            // Falls back to an empty message when the reply has no error
                            // description.
                            String errorMessage = "";
                            if (serviceDto.getStatus() != null && !TextUtils.isEmpty(serviceDto.getStatus().getErrorDescription()))
                                errorMessage = serviceDto.getStatus().getErrorDescription();
                            handleErrorResponsePayment(errorMessage);
                        }
                    }, orderID, commerceItemsId.toArray(new String[commerceItemsId.size()]));
                }
            }

            // A failed first request ends the chain without any message.
            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {

            }
        }, orderID, isSomsOrder);
    }

    private void handleSuccessPaymentDetails(String orderID,
                                             CancelRefundDetail cancelRefundDetail,
                                             ArrayList<ProductCancelModel> products) {
        // Payments are stored only for a successful reply, but the refund screen is still
        // requested either way.
        if (cancelRefundDetail != null && cancelRefundDetail.isSuccessful()) {
            this.paymentMethodDetails.addAll(cancelRefundDetail.getPayments());
        }
        getServiceCancelForRefund(orderID, products);
    }

    private void handleErrorResponsePayment(String errorMessage) {
        ordersFragment.showErrorAlertNotification(errorMessage);
    }

    private void getServiceCancelForRefund(String orderID, ArrayList<ProductCancelModel> products) {
        ordersFragment.showProgressDialog("");
        // This details request always passes false for the SOMS flag, whatever the caller used
        // earlier.
        WebServicesManager.getInstance().requestNewOrderDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                OrderDetailDto orderDetailDto = null;
                // A reply of another type leaves the DTO null, so the next step only hides the
                // dialog.
                try{
                    orderDetailDto = (OrderDetailDto) serviceDto;
                }
                catch (Exception ex) {
                }
                handleSuccessToDetail(orderID, orderDetailDto, products);
            }

            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto serviceDto) {
                ordersFragment.hideProgressDialog();
                ordersFragment.showErrorAlertNotification(Utilities.getString(R.string.generic_error));
            }
        }, orderID, false);
    }


    /**
     * Null data or missing order details only hide the dialog. Any exception while building the
     * screen shows a generic error instead.
     */
    private void handleSuccessToDetail(String orderID, OrderDetailDto orderDto, ArrayList<ProductCancelModel> products) {
        ordersFragment.hideProgressDialog();
        if (orderDto != null && orderDto.getOrderdetails() != null) {
            try {
                createRefundDetailFragment(orderID, orderDto, products);
            }
            catch (Exception ex) {
                ordersFragment.showErrorAlertNotification(Utilities.getString(R.string.generic_error));
            }
        }
    }

    /**
     * Only the first product in the list is used, so the list must be non-empty.
     */
    private void createRefundDetailFragment(String orderID, OrderDetailDto orderDto, ArrayList<ProductCancelModel> products) {
        String refundReason = "";
        String boleta = "";
        String trackingNumber = "";
        String creditCard = "";
        String shippingGroup = "";
        String cardNumber = "";
        String paypalTransaction = "";
        String shippingGroupRefundDetailId = "";
        // Finds the commerce item whose SKU and refund-details id both match the first product.
        // The break leaves only the inner loop, so a later shipping group that also matches
        // overwrites the result.
        for (Shippingdetails shippingDetails: orderDto.getShippingdetails()) {
            for (Commerceitems commerce: shippingDetails.getCommerceitems()) {
                if (commerce.getSkuid().equals(products.get(0).getSku())
                        && commerce.getShippingGroupRefundDetailsId() != null && commerce.getShippingGroupRefundDetailsId().equals(products.get(0).getSgRefundDetailsId())) {
                    shippingGroup = shippingDetails.getShippinggroupid();
                    shippingGroupRefundDetailId = commerce.getShippingGroupRefundDetailsId();
                    break;
                }
            }

            for (ShippingGroupRefundDetails refundDetails: shippingDetails.getShippingGroupRefundDetails()) {
                // Only the refund reason depends on this id match. The assignments after it run
                // for every entry, so the last entry's values remain.
                if (refundDetails.getId().equals(shippingGroupRefundDetailId))
                    refundReason = refundDetails.getReturnReason() != null ? refundDetails.getReturnReason() : null;
                boleta = refundDetails.getBoleta() != null ? refundDetails.getNoPedido() : "";
                trackingNumber = refundDetails.getNoPedido() != null ? shippingDetails.getTrackingnumber() : "";
                creditCard = refundDetails.getNoAuthorization() != null ? refundDetails.getNoAuthorization() : "";
                cardNumber = refundDetails.getNoAutorizacionMinipagos() != null ? refundDetails.getNoAutorizacionMinipagos() : "";
                paypalTransaction = refundDetails.getPaypalTransactionId() != null ? refundDetails.getPaypalTransactionId() : "";
            }
        }
        boolean isMedBonus = orderDto.getDwPaymentDetails().isMedBonus();
        // The screen receives one new product carrying the first product's SKU, even when several
        // products were passed in.
        ProductCancelModel product = new ProductCancelModel();
        product.setSgRefundDetailsId(shippingGroup);
        product.setSku(products.get(0).getSku());
        // The status code comes from this latest detail reply, and paymentMethodDetails holds
        // every payment collected so far.
        CancelOrderStep3ResFragment cancelOrderFragment = CancelOrderStep3ResFragment.newInstance(orderID, true, true, new ArrayList<String>(Collections.singletonList(product.getSku())), refundReason, new ArrayList<ProductCancelModel>(Collections.singletonList(product)), isMedBonus, boleta, trackingNumber, creditCard, "Mastercard", "Mastercard", shippingGroup, cardNumber,  paypalTransaction, paymentMethodDetails, orderDto.getStatus().getStatusCode(), shippingGroupRefundDetailId);
        ScreenManager.getInstance().showFragmentAnimation(cancelOrderFragment, "CancelOrderStep3ResFragment", true, null);
    }

    /**
     * Listener to retrieve orders
     */
    public interface OrdersLoadListener {
        /**
         * currentPage and totalPages are passed through exactly as the service reported them.
         */
        void onOrderHistoryLoaded(List<OrderGroupModel> orderList, AtgAdapterClient.Operation operation, int currentPage, int totalPages);
        void onSearchOrdersLoaded(List<OrderGroupModel> orderList, AtgAdapterClient.Operation operation);
        void onErrorLoaded();
        /**
         * Called by goToCancel instead of loading details when the order was paid with OpenPay.
         */
        void onCancelOpenPay();
    }
}
