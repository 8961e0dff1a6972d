/*
 * Builds the third cancellation screen from a fresh order-detail response and reports the outcome
 * to analytics. goToCancel stores the chosen SKUs, products and shipping group, shows a progress
 * dialog and requests the order details. onSuccessResponse picks the main and mini payment
 * records, then posts handleSuccessToCancel to a Handler. That method sorts every commerce item
 * into refund billings, in-process items or not-canceled items, hands adapters and a header to the
 * view, and ends in tag, which publishes the events. setIsMedBonus and setReasonCancel must be
 * called before the response is handled, because the sorting reads both values; the three result
 * lists are shared fields that every pass clears and refills.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Paymentdetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.ShippingGroupRefundDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3Adapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3DefaultAdapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel;

/**
 * Presenter that turns an order-detail response into three lists for the view (refund billings,
 * items in process, items not canceled) plus a refund total. It also decides which alert and
 * analytics events to emit.
 */
public class CancelOrderStep3Presenter extends BasePresenter<CancelOrderStep3View> {

    /**
     * Read only as a gate for refund tracking: while it is null, the trackingRefund call after the
     * billings are built is skipped.
     */
    private CancelOrderModel cancelOrder;
    /**
     * Refund groups built by handleSuccessToCancel. Items whose folio, order, ticket or
     * mini-payment folio match an existing group are merged into it. Inside the refund loop a
     * local list with the same name shadows this field, so the field is always reached through
     * this.billings there.
     */
    private ArrayList<CancelOrderBillingModel> billings = new ArrayList<>();
    /**
     * Items with no refund activity. Filled by handleSuccessToCancel and reported by
     * tagNotCanceled.
     */
    private ArrayList<CancelOrderItemModel> itemsNotCanceled = new ArrayList<>();
    /**
     * Items whose cancellation is pending, such as a partial status or an OMS-cancelled quantity
     * not yet refunded. Shown in a separate list and reported by tagInProccess.
     */
    private ArrayList<CancelOrderItemModel> itemsInProccess = new ArrayList<>();
    /**
     * Starts empty. A non-empty value turns on the analytics in tag, sends partial billings to the
     * in-process list instead of a billing, and stops a new billing's totalRefund from being
     * replaced by the running total.
     */
    private String reasonCancel = "";
    /**
     * Shipping group chosen on the previous step. Groups without refund details are shown only
     * when their id equals this value, or when this value is empty.
     */
    private String shippingGroupId = "";
    /**
     * SKU filter. When it is empty every item is accepted. When it is not, only items whose SKU it
     * contains are placed, and mostly those are the ones whose price is added to the header total.
     */
    private ArrayList<String> skus = new ArrayList<>();
    /**
     * Selected products, searched by SKU to find the refund group id an item must carry to be
     * placed in a billing.
     */
    private ArrayList<ProductCancelModel> products = new ArrayList<>();
    /**
     * When true, paying by paypal, creditCard or digitalWallet shows the extra cancellation
     * warning.
     */
    private boolean isMedBonus = false;

    public CancelOrderStep3Presenter(CancelOrderStep3View view) {
        super(view);
    }

    /**
     * Plain setter. Its value is read only while the response is processed, so it must be set
     * before goToCancel's request returns.
     */
    public void setIsMedBonus(boolean isMedBonus) {
        this.isMedBonus = isMedBonus;
    }

    /**
     * Plain setter. Its value is read both while sorting items and in tag, so it must be set
     * before the response is processed.
     */
    public void setReasonCancel(String reasonCancel) {
        this.reasonCancel = reasonCancel;
    }

    /**
     * Entry point of the screen. The lists are stored by reference, not copied, and a later pass
     * reads them as they are at that time. isFullCancel is passed through to the order-detail
     * request unchanged.
     */
    public void goToCancel(String orderId, boolean isFullCancel, ArrayList<String> skus, ArrayList<ProductCancelModel> products, String shippingGroupId) {
        this.skus = skus;
        this.products = products;
        this.shippingGroupId = shippingGroupId;
        // The progress dialog shown here is removed by ScreenManager in onErrorResponse when the
        // request fails.
        view.showProgressDialog(null);
        String orderID = orderId;
        // Passes this presenter as the callback, so the result arrives in onSuccessResponse or
        // onErrorResponse with the NewOrderDetails operation.
        WebServicesManager.getInstance().requestNewOrderDetails(this, orderID, isFullCancel);
    }

    /**
     * Handles only NewOrderDetails. Any other operation gets just the base class handling.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        switch (operation) {
            case NewOrderDetails:
                OrderDetailDto orderDetailDto = (OrderDetailDto) dto;
                // Payment normalisation happens only when there is at least one shipping group.
                // With one listed payment it becomes the main paymentdetails. With two, the first
                // becomes the mini payment and the second the main one. Any other count leaves the
                // existing paymentdetails untouched.
                if (orderDetailDto.getShippingdetails() != null && !orderDetailDto.getShippingdetails().isEmpty()) {
                    if (orderDetailDto.getOrderdetails().getListPaymentDetails() != null && orderDetailDto.getOrderdetails().getListPaymentDetails().length == 1) {
                        orderDetailDto.getOrderdetails().setPaymentdetails(orderDetailDto.getOrderdetails().getListPaymentDetails()[0]);
                    }

                    if (orderDetailDto.getOrderdetails().getListPaymentDetails() != null && orderDetailDto.getOrderdetails().getListPaymentDetails().length == 2) {
                        orderDetailDto.getOrderdetails().setMiniPaymentdetails(orderDetailDto.getOrderdetails().getListPaymentDetails()[0]);
                        orderDetailDto.getOrderdetails().setPaymentdetails(orderDetailDto.getOrderdetails().getListPaymentDetails()[1]);
                    }
                }

                // Handler() binds to the current thread's looper, so the sorting runs as a later
                // message, after this callback and the base class handling have returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        handleSuccessToCancel(orderDetailDto);
                    }
                });
                break;
        }
    }

    /**
     * Sorts each commerce item into a billing, the in-process list or the not-canceled list, and
     * sums the prices of SKU-filtered items into totalMount. Groups with refund details are always
     * examined. Groups without them are examined only when they match shippingGroupId. Nothing
     * happens, not even a view update, when the dto, its order details or its shipping details are
     * null.
     */
    private void handleSuccessToCancel(OrderDetailDto orderDetail) {
        if (orderDetail != null && orderDetail.getOrderdetails() != null && orderDetail.getShippingdetails() != null) {
            // tag keeps the first in-process alert text, or stays empty; tag() later uses it to
            // choose the alert to show.
            String tag = "";
            String cancelDate = "";
            String paymentMethod = "";
            String paymentDetails = "";
            String mixedSecondAmount = "";
            // billingsEmpty is passed to showHeaderInfo and becomes true only when no billing was
            // built. totalMount is the sum later formatted as currency in the header.
            boolean billingsEmpty = false;
            double totalMount = 0.0D;
            // Cleared first so that a second response does not add to the lists of an earlier one.
            billings.clear();
            itemsInProccess.clear();
            itemsNotCanceled.clear();
            // Any group whose id equals shippingGroupId, or null when none matches. The view
            // decides the terms alerts from the order and this group.
            Shippingdetails currentShippingGroup = orderDetail.getShippingdetails().stream().filter(shippingdetails -> shippingdetails.getShippinggroupid().equals(shippingGroupId)).findAny().orElse(null);
            view.showAlertsTerminos(orderDetail, currentShippingGroup);
            // Builds the payment labels copied into each billing: paymentMethod, paymentDetails
            // and, for mixed wallet payments, mixedSecondAmount. An unknown group type leaves all
            // three empty.
            if (orderDetail.getOrderdetails() != null && !TextUtils.isEmpty(orderDetail.getOrderdetails().getPaymentdetails().getPaymentgrptype())) {
                Paymentdetails paymentdetails = orderDetail.getOrderdetails().getPaymentdetails();
                switch (paymentdetails.getPaymentgrptype()) {
                    case "paypal":
                        paymentMethod = Utilities.getString(R.string.paypal);
                        if (isMedBonus)
                            getView().showWarningAlertNotification(Utilities.getString(R.string.cancellations_warning_6));
                        break;
                    case "creditCard":
                        // Card type, " *" and the card number with every X removed. For example,
                        // "VISA" with "XXXXXXXXXXXX1234" gives "VISA *1234".
                        paymentMethod = paymentdetails.getCardtype().concat(" *").concat(paymentdetails.getCreditcardnumber().replace("X", ""));
                        if (isMedBonus)
                            getView().showWarningAlertNotification(Utilities.getString(R.string.cancellations_warning_6));

                        break;
                    case "digitalWallet":
                        if (isMedBonus)
                            getView().showWarningAlertNotification(Utilities.getString(R.string.cancellations_warning_6));
                        // Without wallet payment details the labels stay empty, and only the
                        // medical-bonus warning may be shown.
                        if (orderDetail.getDwPaymentDetails() != null) {
                            // A wallet paired with another method shows the mixed label, the card
                            // as the details and the wallet as the second method. substring(9, 13)
                            // takes four characters, so the account number needs at least 13
                            // characters; an empty one appends nothing.
                            if (orderDetail.getDwPaymentDetails().isAnotherPaymentMethod()) {
                                paymentMethod = Utilities.getString(R.string.mixed_payemnt);
                                paymentDetails = paymentdetails.getCardtype().concat(" *").concat(paymentdetails.getCreditcardnumber().replace("X", ""));
                                mixedSecondAmount = Utilities.getString(R.string.digital_wallet_title).concat(" *").concat(!TextUtils.isEmpty(orderDetail.getDwPaymentDetails().getDwAccountNumber()) ? orderDetail.getDwPaymentDetails().getDwAccountNumber().substring(9, 13) : "");
                            } else {
                                paymentMethod = Utilities.getString(R.string.digital_wallet_title);
                                paymentDetails = Utilities.getString(R.string.digital_wallet_title).concat(" *").concat(!TextUtils.isEmpty(orderDetail.getDwPaymentDetails().getDwAccountNumber()) ? orderDetail.getDwPaymentDetails().getDwAccountNumber().substring(9, 13) : "");
                            }
                        }
                        break;
                    // When the group method is also "CIEBancomer", a fixed Spanish label is used;
                    // otherwise the group method text is shown as it is. The details take
                    // characters 8 to 11 of the wallet account number, without the " *" separator.
                    case "CIEBancomer":
                        if (paymentdetails.getPaymentgroupmethod().equals("CIEBancomer"))
                            paymentMethod = "Efectivo y Transferencia";
                        else
                            paymentMethod = paymentdetails.getPaymentgroupmethod();
                        paymentDetails = Utilities.getString(R.string.digital_wallet_title).concat(!TextUtils.isEmpty(orderDetail.getDwPaymentDetails().getDwAccountNumber()) ? orderDetail.getDwPaymentDetails().getDwAccountNumber().substring(8, 12) : "");
                        break;
                    default:
                        break;
                }
            }

            // Commerce item ids already placed in some list. Most placements check it first, so
            // the same id met again in a later shipping group or refund detail is skipped.
            ArrayList<String> cancelIds = new ArrayList<>();

            // Every shipping group is visited in response order. The first branch handles groups
            // that carry refund details, the second handles groups without them.
            for (Shippingdetails shippingGroups : orderDetail.getShippingdetails()) {
                String groupId = "";
                // A missing group id leaves groupId empty; that empty value is what the item model
                // and the shippingGroupId match receive.
                if (!TextUtils.isEmpty(shippingGroups.getShippinggroupid())) {
                    groupId = shippingGroups.getShippinggroupid();
                }
                if (shippingGroups.getShippingGroupRefundDetails() != null && !shippingGroups.getShippingGroupRefundDetails().isEmpty() && shippingGroups.getCommerceitems() != null) {
                    // Called once for each group that enters a branch, so with several groups the
                    // view gets several calls in group order.
                    view.showHidePedidoCard(true);
                    for (Commerceitems commerceItems : shippingGroups.getCommerceitems()) {
                        // Wraps the raw item together with the wallet details, group id, tracking
                        // number and order number that the adapters and analytics read later.
                        CancelOrderItemModel item = CancelOrderModel.wrapperProductDetail(commerceItems, orderDetail.getDwPaymentDetails(), groupId, shippingGroups.getTrackingnumber(), orderDetail.getOrdernumber());
                        String productRefundGroupID = "";
                        // Takes the refund group id of the first selected product whose SKU
                        // matches, ignoring case. It stays empty when none matches, and then only
                        // items with an empty refund group id pass the check below.
                        for (ProductCancelModel aux : products) {
                            if (commerceItems.getSkuid().equalsIgnoreCase(aux.getSku())) {
                                productRefundGroupID = aux.getSgRefundDetailsId();
                                break;
                            }
                        }

                        // Classification compares three counts: ordered quantity, quantity
                        // cancelled by OMS and quantity cancelled by refund. For example, with qty
                        // 2, OMS 2 and refund 1 the item is still in process.
                        int qty = item.getItemQuantity();
                        // Items with refund details are classified here. Items without them fall
                        // to the final else and go to the not-canceled list.
                        if (commerceItems.getRefundDetails() != null) {
                            int cancelledQty = item.getRefundCancelledQuantity();
                            int omsCancelledQty = item.getOmsCancelledQuantity();
                            String cancelTag = item.getItemStatus();
                            String noAutorizacion = item.getNoAuthorization();
                            String newBoleta = item.getTrackingNumber();
                            String billingTag = item.getCancellationStatus();
                            // A partial item status always means in process, whatever the
                            // quantities are.
                            if (cancelTag.equalsIgnoreCase(Utilities.getString(R.string.cancelation_partial))) {
                                if (!cancelIds.contains(item.getItemCommerceId())) {
                                    if (tag.isEmpty()) {
                                        tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                    }
                                    if (skus.size() > 0) {
                                        if (skus.contains(item.getItemSku())) {
                                            totalMount = totalMount + item.getItemPrice();
                                            itemsInProccess.add(item);
                                            cancelIds.add(item.getItemCommerceId());
                                        }
                                    } else {
                                        itemsInProccess.add(item);
                                        cancelIds.add(item.getItemCommerceId());
                                    }
                                }
                            } else if (qty == omsCancelledQty && cancelledQty != qty) {
                                if (!cancelIds.contains(item.getItemCommerceId())) {
                                    if (tag.isEmpty()) {
                                        tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                    }
                                    if (skus.size() > 0) {
                                        if (skus.contains(item.getItemSku())) {
                                            totalMount = totalMount + item.getItemPrice();
                                            itemsInProccess.add(item);
                                            cancelIds.add(item.getItemCommerceId());
                                        }
                                    } else {
                                        itemsInProccess.add(item);
                                        cancelIds.add(item.getItemCommerceId());
                                    }
                                }
                            } else {
                                // An item can only join a billing when it names a refund group and
                                // its shipping group has refund details. Otherwise the fallback
                                // below places the item in process only when it passes a non-empty
                                // SKU filter; with an empty filter it is placed nowhere.
                                if (!TextUtils.isEmpty(commerceItems.getShippingGroupRefundDetailsId()) && shippingGroups.getShippingGroupRefundDetails() != null && shippingGroups.getShippingGroupRefundDetails().size() > 0) {
                                    // Builds one candidate billing per refund detail. The same
                                    // item can be placed in only one of them, because cancelIds is
                                    // checked in most branches.
                                    for (ShippingGroupRefundDetails billing : shippingGroups.getShippingGroupRefundDetails()) {
                                        CancelOrderBillingModel cancellationBilling = new CancelOrderBillingModel();
                                        // The ticket comes from the shipping group's tracking
                                        // number, and orde repeats it as the order key used when
                                        // matching existing billings.
                                        String ticket = !TextUtils.isEmpty(shippingGroups.getTrackingnumber()) ? shippingGroups.getTrackingnumber() : "";
                                        String boleta = !TextUtils.isEmpty(billing.getBoleta()) ? billing.getBoleta() : "";
                                        String folio = !TextUtils.isEmpty(billing.getNoAuthorization()) ? billing.getNoAuthorization() : "";
                                        String folioMiniPagos = !TextUtils.isEmpty(billing.getNoAutorizacionMinipagos()) ? billing.getNoAutorizacionMinipagos() : "";
                                        String orde = ticket;
                                        String dateT = !TextUtils.isEmpty(billing.getCancellationDate()) ? "Cancelación " + billing.getCancellationDate() : "";
                                        // Overwritten on every refund detail, so the header shows
                                        // the cancellation date of the last one processed.
                                        cancelDate = !TextUtils.isEmpty(billing.getCancellationDate()) ? "Cancelación " + billing.getCancellationDate() : "";
                                        cancellationBilling.setTicket(ticket);
                                        cancellationBilling.setBoleta(boleta);
                                        // The folio and order stored in the billing come from the
                                        // item, its authorization number and tracking number. The
                                        // folio, orde and boleta locals are used only to match an
                                        // existing billing.
                                        cancellationBilling.setFolio(noAutorizacion);
                                        cancellationBilling.setOrder(newBoleta);
                                        cancellationBilling.setDate(dateT);
                                        cancellationBilling.setPaymentMethod(paymentMethod);
                                        cancellationBilling.setTotalRefund(billing.getTotalRefund());
                                        // The ticket is shown only when a boleta exists and the
                                        // refund return code is not "partial".
                                        cancellationBilling.setShowTicket(!boleta.isEmpty() && !billing.getRefundReturnCode().equals("partial"));
                                        cancellationBilling.setPayment_details(paymentDetails);
                                        cancellationBilling.setMixed_second_payment_method(mixedSecondAmount);
                                        // Local list of items for this billing. It shadows the
                                        // field of the same name.
                                        ArrayList<CancelOrderItemModel> billings = new ArrayList<>();
                                        // Only items whose refund group id matches the selected
                                        // product's, ignoring case, are classified further; the
                                        // others only produce an empty candidate that is
                                        // discarded.
                                        if (commerceItems.getShippingGroupRefundDetailsId().equalsIgnoreCase(productRefundGroupID)) {
                                            // For example, with qty 3, OMS 3 and refund 1, the
                                            // item is billed here; with qty 3, OMS 3 and refund 3
                                            // it is billed by the next branch.
                                            if (cancelledQty != omsCancelledQty && omsCancelledQty == qty) {
                                                if (!cancelIds.contains(item.getItemCommerceId())) {
                                                    if (skus.size() > 0) {
                                                        if (skus.contains(item.getItemSku())) {
                                                            totalMount = totalMount + item.getItemPrice();
                                                            billings.add(item);
                                                            cancelIds.add(item.getItemCommerceId());
                                                        }
                                                    } else {
                                                        billings.add(item);
                                                        cancelIds.add(item.getItemCommerceId());
                                                    }
                                                }
                                            } else if (cancelledQty == omsCancelledQty && omsCancelledQty == qty) {
                                                if (!cancelIds.contains(item.getItemCommerceId())) {
                                                    if (skus.size() > 0) {
                                                        if (skus.contains(item.getItemSku())) {
                                                            totalMount = totalMount + item.getItemPrice();
                                                            billings.add(item);
                                                            cancelIds.add(item.getItemCommerceId());
                                                        }
                                                    } else {
                                                        billings.add(item);
                                                        cancelIds.add(item.getItemCommerceId());
                                                    }
                                                }
                                            } else if (cancelledQty == qty) {
                                                if (!cancelIds.contains(item.getItemCommerceId())) {
                                                    if (skus.size() > 0) {
                                                        if (skus.contains(item.getItemSku())) {
                                                            totalMount = totalMount + item.getItemPrice();
                                                            billings.add(item);
                                                            cancelIds.add(item.getItemCommerceId());
                                                        }
                                                    } else {
                                                        billings.add(item);
                                                        cancelIds.add(item.getItemCommerceId());
                                                    }
                                                }
                                            } else if (qty == omsCancelledQty) {
                                                if (!cancelIds.contains(item.getItemCommerceId())) {
                                                    if (tag.isEmpty()) {
                                                        tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                                    }

                                                    if (skus.size() > 0) {
                                                        if (skus.contains(item.getItemSku())) {
                                                            totalMount = totalMount + item.getItemPrice();
                                                            itemsInProccess.add(item);
                                                            cancelIds.add(item.getItemCommerceId());
                                                        }
                                                    } else {
                                                        itemsInProccess.add(item);
                                                        cancelIds.add(item.getItemCommerceId());
                                                    }
                                                }
                                            } else if (billingTag.equalsIgnoreCase(Utilities.getString(R.string.cancelation_partial))) {
                                                if (TextUtils.isEmpty(this.reasonCancel)) {
                                                    if (skus.size() > 0) {
                                                        if (skus.contains(item.getItemSku())) {
                                                            totalMount = totalMount + item.getItemPrice();
                                                            billings.add(item);
                                                            cancelIds.add(item.getItemCommerceId());
                                                        }
                                                    } else {
                                                        billings.add(item);
                                                        cancelIds.add(item.getItemCommerceId());
                                                    }
                                                } else {
                                                    if (tag.isEmpty()) {
                                                        tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                                    }

                                                    if (skus.size() > 0) {
                                                        if (skus.contains(item.getItemSku())) {
                                                            totalMount = totalMount + item.getItemPrice();
                                                            itemsInProccess.add(item);
                                                            cancelIds.add(item.getItemCommerceId());
                                                        }
                                                    } else {
                                                        itemsInProccess.add(item);
                                                        cancelIds.add(item.getItemCommerceId());
                                                    }
                                                }
                                            }
                                        }

                                        // Empty candidates are dropped. Otherwise the items join
                                        // the first existing billing that shares a key, or become
                                        // a new billing.
                                        if (billings.size() > 0) {
                                            int idx = 0;
                                            boolean isOtpItem = false;

                                            // Look for an existing billing that shares folio, order, ticket or mini-payment folio
                                            if (this.billings.size() > 0) {
                                                for (CancelOrderBillingModel billingModel : this.billings) {
                                                    if (billingModel.getFolio().equalsIgnoreCase(folio) || billingModel.getOrder().equalsIgnoreCase(orde) || billingModel.getTicket().equalsIgnoreCase(boleta) || billingModel.getFolioMiniPagos().equalsIgnoreCase(folioMiniPagos) || billingModel.getFolio().equalsIgnoreCase(noAutorizacion)) {
                                                        isOtpItem = true;
                                                        break;
                                                    }

                                                    ++idx;
                                                }
                                            }

                                            // Appends to the matched billing's own list and sets
                                            // it back, so the merged billing keeps its original
                                            // folio, date and refund amount.
                                            if (isOtpItem) {
                                                ArrayList<CancelOrderItemModel> billingAux = this.billings.get(idx).getBillings();
                                                for (CancelOrderItemModel aux : billings) {
                                                    billingAux.add(aux);
                                                }
                                                this.billings.get(idx).setBillings(billingAux);
                                            } else {
                                                cancellationBilling.setBillings(billings);
                                                // With no reason given, the refund amount becomes
                                                // the running totalMount: every SKU-filtered price
                                                // counted so far in this pass, not only this
                                                // billing's items.
                                                if (this.reasonCancel.isEmpty())
                                                    cancellationBilling.setTotalRefund(totalMount);
                                                this.billings.add(cancellationBilling);
                                            }
                                        }
                                    }
                                } else {
                                    if (skus.size() > 0) {
                                        if (skus.contains(item.getItemSku())) {
                                            totalMount = totalMount + item.getItemPrice();
                                            itemsInProccess.add(item);
                                            cancelIds.add(item.getItemCommerceId());
                                            if (tag.isEmpty()) {
                                                tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (!cancelIds.contains(item.getItemCommerceId())) {
                            if (skus.size() > 0) {
                                if (skus.contains(item.getItemSku())) {
                                    totalMount = totalMount + item.getItemPrice();
                                    itemsNotCanceled.add(item);
                                    cancelIds.add(item.getItemCommerceId());
                                }
                            } else {
                                itemsNotCanceled.add(item);
                                cancelIds.add(item.getItemCommerceId());
                            }
                        }
                    }
                } else if (shippingGroups.getCommerceitems() != null && (shippingGroupId.equals(groupId) || shippingGroupId.isEmpty())) {
                    view.showHidePedidoCard(false);
                    for (Commerceitems commerceItems : shippingGroups.getCommerceitems()) {
                        CancelOrderItemModel item = CancelOrderModel.wrapperProductDetail(commerceItems, orderDetail.getDwPaymentDetails(), groupId, shippingGroups.getTrackingnumber(), orderDetail.getOrdernumber());
                        int qty = item.getItemQuantity();
                        int cancelledQty = item.getRefundCancelledQuantity();
                        int omsCancelledQty = item.getOmsCancelledQuantity();
                        // Same first two rules as the refund branch: a partial status, or a full
                        // OMS cancellation not yet refunded, puts the item in process.
                        if (item.getItemStatus().equalsIgnoreCase(Utilities.getString(R.string.cancelation_partial))) {
                            if (!cancelIds.contains(item.getItemCommerceId())) {
                                if (tag.isEmpty()) {
                                    tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                }

                                if (skus.size() > 0) {
                                    if (skus.contains(item.getItemSku())) {
                                        totalMount = totalMount + item.getItemPrice();
                                        itemsInProccess.add(item);
                                        cancelIds.add(item.getItemCommerceId());
                                    }
                                } else {
                                    itemsInProccess.add(item);
                                    cancelIds.add(item.getItemCommerceId());
                                }
                            }
                        } else if (qty == omsCancelledQty && cancelledQty != qty) {
                            if (!cancelIds.contains(item.getItemCommerceId())) {
                                if (tag.isEmpty()) {
                                    tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                }

                                if (skus.size() > 0) {
                                    if (skus.contains(item.getItemSku())) {
                                        totalMount = totalMount + item.getItemPrice();
                                        itemsInProccess.add(item);
                                        cancelIds.add(item.getItemCommerceId());
                                    }
                                } else {
                                    itemsInProccess.add(item);
                                    cancelIds.add(item.getItemCommerceId());
                                }
                            }
                        } else if (qty != omsCancelledQty && TextUtils.isEmpty(item.getRefund_id()) && cancelledQty <= 0) {
                            if (!cancelIds.contains(item.getItemCommerceId())) {
                                if (skus.size() > 0) {
                                    if (skus.contains(item.getItemSku())) {
                                        itemsNotCanceled.add(item);
                                        cancelIds.add(item.getItemCommerceId());
                                    }
                                } else {
                                    itemsNotCanceled.add(item);
                                    cancelIds.add(item.getItemCommerceId());
                                }
                            }
                        } else if (!cancelIds.contains(item.getItemCommerceId())) {
                            if (tag.isEmpty()) {
                                tag = Utilities.getString(R.string.cancelation_alert_in_proccess);
                            }
                            if (skus.size() > 0) {
                                if (skus.contains(item.getItemSku())) {
                                    totalMount = totalMount + item.getItemPrice();
                                    itemsInProccess.add(item);
                                    cancelIds.add(item.getItemCommerceId());
                                }
                            } else {
                                itemsInProccess.add(item);
                                cancelIds.add(item.getItemCommerceId());
                            }
                        }
                    }
                }
            }

            // Billings go to the view first. Refund tracking follows only when cancelOrder is set:
            // it sums every billing's totalRefund and flattens all billed items into a single
            // array.
            if (this.billings.size() > 0) {
                CancelOrderStep3Adapter adapter = new CancelOrderStep3Adapter(this.billings);
                this.view.loadItems(adapter);
                if (this.cancelOrder != null) {
                    Double totalRefun = 0.0;
                    ArrayList<CancelOrderItemModel> itemscancelled = new ArrayList<>();
                    for (CancelOrderBillingModel billing : billings) {
                        totalRefun += billing.getTotalRefund();
                        itemscancelled.addAll(billing.getBillings());
                    }
                    // When the card type is empty, the tracked payment type falls back to the
                    // payment group type.
                    String cardType = orderDetail.getOrderdetails().getPaymentdetails().getCardtype();
                    getTrackingManager().trackingRefund(
                            TextUtils.isEmpty(cardType) ? orderDetail.getOrderdetails().getPaymentdetails().getPaymentgrptype() : cardType,
                            "",
                            Utilities.convertFrom(itemscancelled.toArray(new CancelOrderItemModel[itemscancelled.size()])),
                            0.0,
                            0.0,
                            cancelOrder.getOrderId(),
                            totalRefun);
                }
            } else {
                // Without billings the view gets a null adapter, and the header is told that no
                // refund exists.
                billingsEmpty = true;
                this.view.loadItems(null);
            }

            // A null adapter lets the view hide the in-process section; the not-canceled section
            // below works the same way.
            if (itemsInProccess.size() > 0) {
                CancelOrderStep3DefaultAdapter adapter = new CancelOrderStep3DefaultAdapter(itemsInProccess);
                view.loadItemsInProccess(adapter);
            } else {
                view.loadItemsInProccess(null);
            }

            if (this.itemsNotCanceled.size() > 0) {
                CancelOrderStep3DefaultAdapter adapter = new CancelOrderStep3DefaultAdapter(this.itemsNotCanceled);
                view.loadItemsNotCanceled(adapter);
            } else {
                view.loadItemsNotCanceled(null);
            }

            // The header total is totalMount formatted as currency, with the last cancellation
            // date seen, or an empty string.
            view.showHeaderInfo(billingsEmpty, cancelDate, Toolbox.formatToCurrency(totalMount));
            // Runs last, because it reads the lists just filled.
            tag(tag);
        }
    }

    /**
     * Removes the progress dialog shown by goToCancel, after the base class has handled the error.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        ScreenManager.getInstance().deleteProgressDialog();
    }

    /**
     * Works only when a cancellation reason is set. It publishes one event per item in each list,
     * then shows one alert. A non-empty alert text without "exitosa" (case-insensitive) wins;
     * otherwise the in-process text is shown when there are in-process items, else the
     * not-canceled text when there are not-canceled items.
     */
    private void tag(String alerta) {
        if (!this.reasonCancel.isEmpty()) {
            boolean itemsInProceess = false;
            boolean itemsInBilling = false;
            String inProccess = Utilities.getString(R.string.cancelation_alert_in_proccess);
            String notCanceled = Utilities.getString(R.string.cancelation_alert_not_canceled);

            if (this.billings.size() > 0) {
                this.tagCanceled();
            }

            // The in-process list sets itemsInBilling, and that flag selects the in-process alert
            // below.
            if (this.itemsInProccess.size() > 0) {
                this.tagInProccess(inProccess);
                itemsInBilling = true;
            }

            // The not-canceled list sets itemsInProceess, and that flag selects the not-canceled
            // alert below.
            if (this.itemsNotCanceled.size() > 0) {
                this.tagNotCanceled(notCanceled);
                itemsInProceess = true;
            }

            if (!TextUtils.isEmpty(alerta) && !alerta.toLowerCase().contains("exitosa")) {
                this.view.showErrorAlertNotification(alerta);
            } else if (itemsInBilling) {
                this.view.showErrorAlertNotification(inProccess);
            } else if (itemsInProceess) {
                this.view.showErrorAlertNotification(notCanceled);
            }
        }
    }

    /**
     * Publishes a "Falla" event for each not-canceled item, with empty boleta and refund fields.
     * Alert text longer than 100 characters is cut to its first 99; for example, a 150-character
     * text keeps 99.
     */
    private void tagNotCanceled(String alerta) {
        alerta = alerta.length() > 100 ? alerta.substring(0, 99) : alerta;
        for (CancelOrderItemModel aux : this.itemsNotCanceled) {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Cancelacion");
            bundle.putString("eventAction", "Seleccion");
            bundle.putString("eventLabel", "Falla");
            bundle.putString("step", "3");
            bundle.putString("alerta", alerta);
            bundle.putString("name", aux.getItemName());
            bundle.putString("sku", aux.getItemProductId());
            bundle.putString("sku_especifico", aux.getItemSku());
            bundle.putString("price", String.valueOf(aux.getItemPrice()));
            bundle.putString("quantity", String.valueOf(aux.getItemQuantity()));
            bundle.putString("seller", aux.getItemSeller());
            bundle.putString("razon_cancelacion", this.reasonCancel);
            bundle.putString("boleta", "");
            bundle.putString("medio_reembolso", "");
            bundle.putString("reembolso", "");
            bundle.putString("pedido", aux.getTrackingNumber());
            bundle.putString("order_id", aux.getOrderNumber());
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_fin), bundle, ShoppingAppApplication.getAppContext());
        }

    }

    /**
     * Publishes an "Éxito" event for each in-process item, with empty boleta and refund fields and
     * the same 99-character cut of the alert text.
     */
    private void tagInProccess(String alerta) {
        alerta = alerta.length() > 100 ? alerta.substring(0, 99) : alerta;
        for (CancelOrderItemModel aux : this.itemsInProccess) {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Cancelacion");
            bundle.putString("eventAction", "Seleccion");
            bundle.putString("eventLabel", "Éxito");
            bundle.putString("step", "3");
            bundle.putString("alerta", alerta);
            bundle.putString("name", aux.getItemName());
            bundle.putString("sku", aux.getItemProductId());
            bundle.putString("sku_especifico", aux.getItemSku());
            bundle.putString("price", String.valueOf(aux.getItemPrice()));
            bundle.putString("quantity", String.valueOf(aux.getItemQuantity()));
            bundle.putString("seller", aux.getItemSeller());
            bundle.putString("razon_cancelacion", this.reasonCancel);
            bundle.putString("boleta", "");
            bundle.putString("medio_reembolso", "");
            bundle.putString("reembolso", "");
            bundle.putString("pedido", aux.getTrackingNumber());
            bundle.putString("order_id", aux.getOrderNumber());
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_fin), bundle, ShoppingAppApplication.getAppContext());
        }
    }

    /**
     * Publishes an "Éxito" event for each item of each billing. The event carries that billing's
     * ticket, payment method and refund amount, and an empty alert.
     */
    private void tagCanceled() {
        for (CancelOrderBillingModel aux : this.billings) {
            for (CancelOrderItemModel itemAux : aux.getBillings()) {
                Bundle bundle = new Bundle();
                bundle.putString("eventCategory", "Cancelacion");
                bundle.putString("eventAction", "Seleccion");
                bundle.putString("eventLabel", "Éxito");
                bundle.putString("step", "3");
                bundle.putString("alerta", "");
                bundle.putString("name", itemAux.getItemName());
                bundle.putString("sku", itemAux.getItemProductId());
                bundle.putString("sku_especifico", itemAux.getItemSku());
                bundle.putString("price", String.valueOf(itemAux.getItemPrice()));
                bundle.putString("quantity", String.valueOf(itemAux.getItemQuantity()));
                bundle.putString("seller", itemAux.getItemSeller());
                bundle.putString("razon_cancelacion", this.reasonCancel);
                bundle.putString("boleta", aux.getTicket());
                bundle.putString("medio_reembolso", aux.getPaymentMethod());
                bundle.putString("reembolso", String.valueOf(aux.getTotalRefund()));
                bundle.putString("pedido", itemAux.getTrackingNumber());
                bundle.putString("order_id", itemAux.getOrderNumber());
                bundle.putString("seccion", "Ecommerce");
                LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_fin), bundle, ShoppingAppApplication.getAppContext());
            }
        }

    }
}
