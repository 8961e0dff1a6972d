/*
 * Loads an order's details after a cancellation request and sorts the returned items into three
 * groups for the result screen: refunded billings, items still in process, and items not canceled.
 * goToCancel stores the user's selection (SKUs, shipping group, payment details, refund detail id)
 * and starts the request. That state must be set before the response arrives, because the parsing
 * reads it. onSuccessResponse posts the parsing to a Handler, and handleSuccessToCancel rebuilds
 * the shared list fields, passes an adapter or null for each group to the view, sets the header
 * date and calls tag. tag publishes one analytics event per item in each group and picks a single
 * alert to show.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Paymentdetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.ShippingGroupRefundDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResAdapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResultDefaultAdapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel;

public class CancelOrderStep3ResPresenter extends BasePresenter<CancelOrderStep3ResultView> {

    /**
     * Refund groupings built by handleSuccessToCancel. Each billing collects the items refunded
     * under one ticket or folio. Only the first billing's items reach the main list adapter; all
     * of them feed the refund tracking and tagCanceled.
     */
    private ArrayList<CancelOrderBillingModel> billings = new ArrayList<>();
    /**
     * Items whose own refund details are null, from shipping groups that do carry group-level
     * refund details; shown in the not-canceled list and tagged with the failure label.
     */
    private ArrayList<CancelOrderItemModel> itemsNotCanceled = new ArrayList<>();
    /**
     * Items with a partial status, or with a pending OMS cancellation that the refund does not yet
     * match; shown in the in-process list.
     */
    private ArrayList<CancelOrderItemModel> itemsInProccess = new ArrayList<>();
    /**
     * Sent as the cancellation reason in analytics. While it is empty, tag publishes nothing and a
     * partially canceled item goes to a billing instead of in-process. A new billing's refund
     * total is also replaced by itemsTotal only while it is empty.
     */
    private String reasonCancel = "";
    /**
     * Picks the shipping detail whose group id matches, for the payment amount summary the view
     * shows.
     */
    private String shippingGroupId = "";
    /**
     * An item is classified inside the refund-detail loop only when its refund detail id equals
     * this value, ignoring case.
     */
    private String ciShippingGroupRefundDetailId = "";
    /**
     * When non-empty, most branches accept only items whose SKU is in this list and add their
     * price to itemsTotal. When empty, every item qualifies and no price is summed.
     */
    private ArrayList<String> skus = new ArrayList<>();
    /**
     * Refund tracking in handleSuccessToCancel runs only when this is non-null.
     */
    private CancelOrderModel cancelOrder;
    private ArrayList<ProductCancelModel> products = new ArrayList<>();
    /**
     * The last Bundle handed to analytics. Each tag method compares against it by reference before
     * publishing.
     */
    private Bundle lastBundleObjectTracking;
    /**
     * When true, the paypal, creditCard and digitalWallet payment types each raise a warning
     * notification.
     */
    private boolean isMedBonus = false;
    /**
     * Set to true when the credit card type matches the corporate wallet label. Copied into every
     * billing built afterwards.
     */
    private boolean isMec = false;
    /**
     * Passed to the view as given, for the payment amount summary.
     */
    private ArrayList<CancelPaymentDetails> paymentMethodDetails = new ArrayList<>();

    public CancelOrderStep3ResPresenter(CancelOrderStep3ResultView view) {
        super(view);
    }

    /**
     * Set this before the response is parsed, because the payment switch reads it there.
     */
    public void setIsMedBonus(boolean isMedBonus){
        this.isMedBonus = isMedBonus;
    }

    /**
     * Stores the selection that handleSuccessToCancel filters by, shows a progress dialog with an
     * empty message, then requests the order details with this presenter as listener. The result
     * comes back through onSuccessResponse or onErrorResponse.
     */
    public void goToCancel(String orderId, boolean requestByUpdate, ArrayList<String> skus,
                           ArrayList<ProductCancelModel> products, String shippingGroupId,
                           ArrayList<CancelPaymentDetails> paymentMethodDetails, String ciShippingGroupRefundDetailId){
        // The caller's lists are kept by reference, so changing them before the response is parsed
        // changes the filter.
        this.skus = skus;
        this.products = products;
        this.shippingGroupId = shippingGroupId;
        this.paymentMethodDetails = paymentMethodDetails;
        this.ciShippingGroupRefundDetailId = ciShippingGroupRefundDetailId;
        // The success path hides this dialog in onSuccessResponse; the error path removes it
        // through ScreenManager.
        view.showProgressDialog("");
        WebServicesManager.getInstance().requestNewOrderDetails(this, orderId, requestByUpdate);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        switch (operation){
            case NewOrderDetails-> {
                // For this operation the response must be an OrderDetailDto, or this cast fails.
                OrderDetailDto dtoCancel = (OrderDetailDto) dto;
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        handleSuccessToCancel(dtoCancel);
                    }
                });
            }
        }
        // Runs for every operation and before the posted parsing has run, so the dialog is gone
        // before the lists are loaded.
        view.hideProgressDialog();
    }

    /**
     * Rebuilds all three groups from one order-detail response. A null dto, or one missing order
     * details or shipping details, leaves the fields and the view untouched.
     */
    private void handleSuccessToCancel (OrderDetailDto dto){
        if(dto != null) {
            if(dto.getOrderdetails() != null && dto.getShippingdetails() != null) {
                // These are fields, so they are cleared first; otherwise a second response would
                // add items on top of the first.
                billings.clear();
                itemsInProccess.clear();
                itemsNotCanceled.clear();

                // Finds a shipping detail whose group id equals the stored shippingGroupId, or
                // null when none matches. The result is passed to the view unchanged.
                Shippingdetails nsShippingDetails = dto.getShippingdetails().stream()
                        .filter(shippingDetail -> (shippingDetail.getShippinggroupid() != null && shippingDetail.getShippinggroupid().equals(this.shippingGroupId)))
                        .findAny()
                        .orElse(null);

                view.showPaymentAmountDetails(dto, nsShippingDetails, this.paymentMethodDetails);

                // These hold the billing's payment label, its detail line, and the second method
                // of a mixed payment. All stay empty when payment details are missing or the group
                // type matches no case below.
                String paymentMehtod = "";
                String payment_details = "";
                String mixed_second_payment_method = "";
                if(dto.getOrderdetails().getPaymentdetails() != null && !TextUtils.isEmpty(dto.getOrderdetails().getPaymentdetails().getPaymentgrptype())){
                    Paymentdetails paymentdetail = dto.getOrderdetails().getPaymentdetails();
                    // The String switch matches case-sensitively; any other group type leaves the
                    // three strings empty.
                    switch (paymentdetail.getPaymentgrptype()) {
                        case "paypal" -> {
                            paymentMehtod = Utilities.getString(R.string.paypal);
                            payment_details = paymentMehtod;
                            mixed_second_payment_method = "";
                            if(isMedBonus)
                                getView().showWarningAlertNotification(Utilities.getString(R.string.cancellations_warning_6));
                        }
                        case "creditCard" -> {
                            // Builds the card type, a space and asterisk, then the card number
                            // with every X removed. For example, type "Visa" with number
                            // "XXXXXXXXXXXX1234" gives "Visa *1234".
                            paymentMehtod = paymentdetail.getCardtype().concat(" *").concat(paymentdetail.getCreditcardnumber().replace("X", ""));
                            payment_details = paymentMehtod;
                            mixed_second_payment_method = "";
                            if(isMedBonus)
                                getView().showWarningAlertNotification(Utilities.getString(R.string.cancellations_warning_6));

                            // This flag feeds setMecCard on every billing built below.
                            if(paymentdetail.getCardtype() != null && paymentdetail.getCardtype().equalsIgnoreCase("Monedero corporativo")){
                                isMec = true;
                            }
                        }
                        case "digitalWallet" -> {
                            if(isMedBonus)
                                getView().showWarningAlertNotification(Utilities.getString(R.string.cancellations_warning_6));
                            // Without wallet payment details, all three strings stay empty for
                            // this payment type.
                            if(dto.getDwPaymentDetails() != null) {
                                // For a mixed payment the card is the main detail line and the
                                // wallet becomes the second method.
                                if(dto.getDwPaymentDetails().isAnotherPaymentMethod()){
                                    paymentMehtod = Utilities.getString(R.string.mixed_payemnt);

                                    payment_details = paymentdetail.getCardtype().concat(" *").concat(paymentdetail.getCreditcardnumber().replace("X", ""));
                                    // Appends the characters at positions 9 to 12, from
                                    // substring(9, 13), of the wallet account number. The account
                                    // number therefore needs at least 13 characters; an empty one
                                    // leaves just the label and " *".
                                    mixed_second_payment_method = Utilities.getString(R.string.digital_wallet_title).concat(" *")
                                        .concat(!TextUtils.isEmpty(dto.getDwPaymentDetails().getDwAccountNumber()) ? dto.getDwPaymentDetails().getDwAccountNumber().substring(9, 13) : "");
                                }
                                else{
                                    // Wallet-only payment: the label and the detail line both name
                                    // the wallet, and there is no second method.
                                    paymentMehtod = Utilities.getString(R.string.digital_wallet_title);
                                    payment_details = Utilities.getString(R.string.digital_wallet_title).concat(" *")
                                            .concat(!TextUtils.isEmpty(dto.getDwPaymentDetails().getDwAccountNumber()) ? dto.getDwPaymentDetails().getDwAccountNumber().substring(9, 13) : "");
                                    mixed_second_payment_method = "";
                                }
                            }
                        }
                        // The label becomes a fixed text when the group method is exactly
                        // "CIEBancomer"; otherwise it is the group method itself.
                        case "CIEBancomer" -> {
                            if (paymentdetail.getPaymentgroupmethod().equals("CIEBancomer"))
                                paymentMehtod = "Efectivo y Transferencia";
                            else
                                paymentMehtod = paymentdetail.getPaymentgroupmethod();

                            // Unlike the wallet cases, there is no " *" separator here, and the
                            // slice is positions 8 to 11 of the account number.
                            payment_details = Utilities.getString(R.string.digital_wallet_title)
                                    .concat(!TextUtils.isEmpty(dto.getDwPaymentDetails().getDwAccountNumber()) ? dto.getDwPaymentDetails().getDwAccountNumber().substring(8, 12) : "");
                            mixed_second_payment_method = "";
                        }
                    }
                }

                // Commerce ids already placed in a group. Most branches check it, so an item seen
                // again in a later shipping detail or refund-detail iteration is not added twice.
                ArrayList<String> itemIds = new ArrayList<>();
                // Cancellation date for the header. Later assignments overwrite earlier ones, so
                // it ends up with the last date written, possibly empty.
                String header_date = "";
                // The in-process alert text, set the first time an item is found pending. tag
                // shows it unless it contains "exitosa".
                String tag_message = "";
                // Running total of the prices of items that pass the SKU check, summed across all
                // groups rather than per billing. A new billing takes it as its refund when
                // reasonCancel is empty. For example, matched items of 100.0 and 50.0 in separate
                // billings give the second billing 150.0.
                double itemsTotal = 0.0D;
                // Walks every shipping detail of the order, not only the one matching
                // shippingGroupId.
                for (Shippingdetails nsShippingDetail : dto.getShippingdetails()) {
                    // The shipping group id, not the carrier tracking number, goes into this
                    // variable. It is passed to the wrapper next to the real tracking number.
                    String trackingNumber = "";
                    if (!TextUtils.isEmpty(nsShippingDetail.getShippinggroupid())) {
                        trackingNumber = nsShippingDetail.getShippinggroupid();
                    }

                    // Shipping groups without refund details or without commerce items are skipped
                    // entirely, so their items appear in no list.
                    if (nsShippingDetail.getShippingGroupRefundDetails() != null && !nsShippingDetail.getShippingGroupRefundDetails().isEmpty()
                            && nsShippingDetail.getCommerceitems() != null) {
                        // Called once for each qualifying shipping group; any one such group hides
                        // the card.
                        view.showHidePedidoCard(false);
                        for (Commerceitems item : nsShippingDetail.getCommerceitems()) {
                            // Converts the raw item into the display model. The quantities, status
                            // and ids read below all come from this wrapper.
                            CancelOrderItemModel wrapperProductDetail = CancelOrderModel.wrapperProductDetail(item, dto.getDwPaymentDetails(), trackingNumber, nsShippingDetail.getTrackingnumber(), dto.getOrdernumber());

                            int qty = wrapperProductDetail.getItemQuantity();

                            // An item whose own refund details are null goes to the not-canceled
                            // branch at the outer else.
                            if (item.getRefundDetails() != null) {
                                int cancelledQuantity = wrapperProductDetail.getRefundCancelledQuantity();
                                int omsQuantityCancelled = wrapperProductDetail.getOmsCancelledQuantity();
                                String itemStatusInfo = wrapperProductDetail.getItemStatus();

                                String totalRefundAmmount = wrapperProductDetail.getNoAuthorization();

                                String boleta = wrapperProductDetail.getTrackingNumber();
                                String itemStatusCanceled = wrapperProductDetail.getCancellationStatus();

                                // First case: the item status equals the partial label, so the
                                // item is in process whatever its quantities are.
                                if (itemStatusInfo.equalsIgnoreCase(Utilities.getString(R.string.cancelation_partial))) {
                                    if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                        if (tag_message.isEmpty())
                                            tag_message = Utilities.getString(R.string.cancelation_alert_in_proccess);

                                        if (skus.size() > 0) {
                                            if (skus.contains(wrapperProductDetail.getItemSku())) {
                                                itemsTotal += wrapperProductDetail.getItemPrice();
                                                itemsInProccess.add(wrapperProductDetail);
                                                itemIds.add(wrapperProductDetail.getItemCommerceId());
                                            }
                                        } else {
                                            itemsInProccess.add(wrapperProductDetail);
                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                        }
                                    }
                                } else if (qty == omsQuantityCancelled && cancelledQuantity != qty){
                                    if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                        if (tag_message.isEmpty())
                                            tag_message = Utilities.getString(R.string.cancelation_alert_in_proccess);

                                        if (skus.size() > 0) {
                                            if (skus.contains(wrapperProductDetail.getItemSku())) {
                                                itemsTotal += wrapperProductDetail.getItemPrice();
                                                itemsInProccess.add(wrapperProductDetail);
                                                itemIds.add(wrapperProductDetail.getItemCommerceId());

                                                // With several refund details, the last one decides
                                                // the header date and clears it when that one has no
                                                // date.
                                                for (ShippingGroupRefundDetails refunds : nsShippingDetail.getShippingGroupRefundDetails()) {
                                                    if (!TextUtils.isEmpty(refunds.getCancellationDate()))
                                                        header_date = refunds.getCancellationDate();
                                                    else
                                                        header_date = "";
                                                }
                                            }
                                        } else {
                                            itemsInProccess.add(wrapperProductDetail);
                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                        }
                                    }
                                }
                                else if (!TextUtils.isEmpty(item.getShippingGroupRefundDetailsId())
                                        && nsShippingDetail.getShippingGroupRefundDetails() != null
                                        && nsShippingDetail.getShippingGroupRefundDetails().size() > 0) {
                                    for (ShippingGroupRefundDetails btshipgrup : nsShippingDetail.getShippingGroupRefundDetails()) {
                                        // This id belongs to the item, not to btshipgrup. The
                                        // match below therefore gives the same answer for every
                                        // refund detail in the group.
                                        String s = item.getShippingGroupRefundDetailsId();
                                        CancelOrderBillingModel cancelOrderBillingModel = new CancelOrderBillingModel();
                                        // The billing ticket falls back to the literal "trackNo."
                                        // when the shipping detail has no tracking number.
                                        String ticket = !TextUtils.isEmpty(nsShippingDetail.getTrackingnumber()) ? nsShippingDetail.getTrackingnumber() : "trackNo.";
                                        String ticketBilling = !TextUtils.isEmpty(btshipgrup.getBoleta()) ? btshipgrup.getBoleta() : "";
                                        String folioNo = !TextUtils.isEmpty(btshipgrup.getNoAuthorization()) ? btshipgrup.getNoAuthorization() : "";
                                        String dateFormat = !TextUtils.isEmpty(btshipgrup.getCancellationDate()) ? btshipgrup.getCancellationDate() : "";

                                        // Overwritten for every refund detail, even when the item
                                        // does not match ciShippingGroupRefundDetailId.
                                        header_date = !TextUtils.isEmpty(btshipgrup.getCancellationDate()) ? btshipgrup.getCancellationDate() : "";

                                        cancelOrderBillingModel.setTicket(ticket);
                                        cancelOrderBillingModel.setBoleta(ticketBilling);
                                        // Folio holds the item's authorization value and order
                                        // holds the item's tracking number. The merge check below
                                        // compares these fields.
                                        cancelOrderBillingModel.setFolio(totalRefundAmmount);
                                        cancelOrderBillingModel.setOrder(boleta);
                                        cancelOrderBillingModel.setDate(dateFormat);
                                        cancelOrderBillingModel.setPaymentMethod(paymentMehtod);
                                        // The refund detail's own total is the default. It is
                                        // replaced by itemsTotal only when a new billing is added
                                        // while reasonCancel is empty.
                                        cancelOrderBillingModel.setTotalRefund(btshipgrup.getTotalRefund());
                                        cancelOrderBillingModel.setShowTicket(true);
                                        cancelOrderBillingModel.setPayment_details(payment_details);
                                        cancelOrderBillingModel.setMixed_second_payment_method(mixed_second_payment_method);
                                        cancelOrderBillingModel.setMecCard(isMec);

                                        // A fresh list for each refund detail. A billing is added
                                        // or extended only if this list gets items.
                                        ArrayList<CancelOrderItemModel> itemsOerClient = new ArrayList<>();
                                        if (s.equalsIgnoreCase(ciShippingGroupRefundDetailId)) {
                                            // The cases are tried in order. qty 3, OMS 3, refunded
                                            // 2 takes this first case; refunded 3 with OMS 3 takes
                                            // the second; refunded 3 with OMS 1 takes the third.
                                            if (cancelledQuantity != omsQuantityCancelled && omsQuantityCancelled == qty) {
                                                if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                                    if (skus.size() > 0) {
                                                        if (skus.contains(wrapperProductDetail.getItemSku())) {
                                                            itemsTotal += wrapperProductDetail.getItemPrice();
                                                            itemsOerClient.add(wrapperProductDetail);
                                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                        }
                                                    } else {
                                                        itemsOerClient.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    }
                                                }
                                            } else if (cancelledQuantity == omsQuantityCancelled && omsQuantityCancelled == qty) {
                                                if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                                    // Unlike the first case, this adds the item and its
                                                    // price without checking that its SKU is in skus.
                                                    if (skus.size() > 0) {
                                                        itemsTotal += wrapperProductDetail.getItemPrice();
                                                        itemsOerClient.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    } else {
                                                        itemsOerClient.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    }
                                                }
                                            } else if (cancelledQuantity == qty) {
                                                if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                                    if (skus.size() > 0) {
                                                        itemsTotal += wrapperProductDetail.getItemPrice();

                                                        itemsOerClient.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    } else {
                                                        itemsOerClient.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    }
                                                }
                                            } else if (qty == omsQuantityCancelled){

                                                if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                                    if (tag_message.isEmpty())
                                                        tag_message = Utilities.getString(R.string.cancelation_alert_in_proccess);

                                                    if (skus.size() > 0) {
                                                        if (skus.contains(wrapperProductDetail.getItemSku())) {
                                                            itemsTotal += wrapperProductDetail.getItemPrice();
                                                            itemsInProccess.add(wrapperProductDetail);
                                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                        }
                                                    } else {
                                                        itemsInProccess.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    }
                                                }
                                            } else if (itemStatusCanceled.equalsIgnoreCase(Utilities.getString(R.string.cancelation_partial))) {
                                                if (TextUtils.isEmpty(reasonCancel))
                                                {
                                                    if (skus.size() > 0) {
                                                        if (skus.contains(wrapperProductDetail.getItemSku())) {
                                                            itemsTotal += wrapperProductDetail.getItemPrice();

                                                            itemsOerClient.add(wrapperProductDetail);
                                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                        }
                                                    } else {
                                                        itemsOerClient.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    }
                                                }
                                                else {
                                                    if (tag_message.isEmpty())
                                                        tag_message = Utilities.getString(R.string.cancelation_alert_in_proccess);

                                                    if (skus.size() > 0) {
                                                        if (skus.contains(wrapperProductDetail.getItemSku())) {
                                                            itemsTotal += wrapperProductDetail.getItemPrice();
                                                            itemsInProccess.add(wrapperProductDetail);
                                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                        }
                                                    } else {
                                                        itemsInProccess.add(wrapperProductDetail);
                                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                                    }
                                                }
                                            }
                                        }

                                        // Items join the first existing billing that shares a
                                        // folio, order or ticket value; otherwise this candidate
                                        // becomes a new billing.
                                        if(itemsOerClient.size() > 0){
                                            // Items go into an existing billing that shares folio, order or ticket; otherwise a new billing is added
                                            boolean isSet = true;
                                            int index = 0;
                                            // index stops at the first matching billing because of
                                            // the break; when nothing matches, isSet stays true
                                            // and index is unused.
                                            if(billings.size() > 0) {
                                                for (CancelOrderBillingModel cred : billings) {
                                                    // Any one of the four comparisons is enough. For
                                                    // example, an existing billing whose folio equals
                                                    // this item's authorization value takes the items,
                                                    // even if its ticket differs.
                                                    if(cred.getFolio().equalsIgnoreCase(totalRefundAmmount) || cred.getOrder().equalsIgnoreCase(ticket)
                                                            || cred.getTicket().equalsIgnoreCase(ticketBilling) || cred.getFolio().equalsIgnoreCase(folioNo)) {
                                                        isSet = false;
                                                        break;
                                                    }
                                                    index++;
                                                }
                                            }

                                            if(!isSet) {
                                                // The existing billing's list is extended in place,
                                                // so the candidate's ticket, date and refund total
                                                // are dropped.
                                                ArrayList<CancelOrderItemModel> orderItemModelArrayList = billings.get(index).getBillings();
                                                for (CancelOrderItemModel cmodel : itemsOerClient) {
                                                    orderItemModelArrayList.add(cmodel);
                                                }
                                                billings.get(index).setBillings(orderItemModelArrayList);
                                            }
                                            else{
                                                cancelOrderBillingModel.setBillings(itemsOerClient);
                                                // When reasonCancel is not empty, the refund
                                                // detail's own total set above is kept.
                                                if (reasonCancel.isEmpty()) {
                                                    cancelOrderBillingModel.setTotalRefund(itemsTotal);
                                                }
                                                billings.add(cancelOrderBillingModel);
                                            }
                                        }
                                    }
                                }
                                else if(skus.size() > 0) {
                                    if (skus.contains(wrapperProductDetail.getItemSku())) {
                                        itemsTotal += wrapperProductDetail.getItemPrice();
                                        itemsInProccess.add(wrapperProductDetail);
                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                        if (tag_message.isEmpty())
                                            tag_message = Utilities.getString(R.string.cancelation_alert_in_proccess);
                                    }
                                }
                            } else {
                                // Items with no refund details are not canceled. They still pass
                                // the same duplicate check and SKU filter as the other groups.
                                if(!itemIds.contains(wrapperProductDetail.getItemCommerceId())) {
                                    if (skus.size() > 0) {
                                        if (skus.contains(wrapperProductDetail.getItemSku())) {
                                            itemsTotal += wrapperProductDetail.getItemPrice();
                                            itemsNotCanceled.add(wrapperProductDetail);
                                            itemIds.add(wrapperProductDetail.getItemCommerceId());
                                        }
                                    } else {
                                        itemsNotCanceled.add(wrapperProductDetail);
                                        itemIds.add(wrapperProductDetail.getItemCommerceId());
                                    }
                                }
                            }
                        }
                    }
                }

                // Only the first billing's items are listed; every billing contributes to the
                // refund tracking below.
                if(billings.size() > 0) {
                    CancelOrderStep3ResAdapter adapter = new CancelOrderStep3ResAdapter(billings.get(0).getBillings());
                    view.loadItems(adapter);

                    // Sums the refund totals and items of all billings into one refund tracking
                    // call.
                    if(cancelOrder != null){
                        Double totalReimbursementCanceled = 0.0D;
                        ArrayList<CancelOrderItemModel> cancelItems = new ArrayList<>();

                        for (CancelOrderBillingModel billin: billings) {
                            totalReimbursementCanceled += billin.getTotalRefund();
                            cancelItems.addAll(billin.getBillings());
                        }

                        // Uses the card type for tracking, or falls back to the payment group type
                        // when the card type is empty. Payment details are read here without a
                        // null check.
                        String paymentMethod = dto.getOrderdetails().getPaymentdetails().getCardtype();
                        if(TextUtils.isEmpty(paymentMethod)){
                            paymentMethod = dto.getOrderdetails().getPaymentdetails().getPaymentgrptype();
                        }

                        // Passes 0.0 for the two amount arguments and the summed refund as the
                        // last argument.
                        getTrackingManager().trackingRefund(paymentMethod, "", Utilities.convertFrom(cancelItems.toArray(new CancelOrderItemModel[0])),
                                0.0, 0.0, cancelOrder.getOrderId(), totalReimbursementCanceled);
                    }
                }
                else
                    view.loadItems(null);

                // Each list gets its own adapter; an empty group passes null to the view.
                if(itemsInProccess.size() > 0){
                    CancelOrderStep3ResultDefaultAdapter adapter = new CancelOrderStep3ResultDefaultAdapter(itemsInProccess);
                    view.loadItemsInProccess(adapter);
                }
                else
                    view.loadItemsInProccess(null);

                if(itemsNotCanceled.size() > 0){
                    CancelOrderStep3ResultDefaultAdapter adapter = new CancelOrderStep3ResultDefaultAdapter(itemsNotCanceled);
                    view.loadItemsNotCanceled(adapter);
                }
                else
                    view.loadItemsNotCanceled(null);

                // The header may get an empty date when no refund detail supplied one.
                view.showHeaderInfo(header_date);

                // Analytics and the alert run last, after all three groups are final.
                this.tag(tag_message);
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);

        ScreenManager.getInstance().deleteProgressDialog();
    }

    /**
     * Does nothing while reasonCancel is empty. Otherwise it publishes events for each non-empty
     * group, then shows one alert. A non-empty tag_message without "exitosa" comes first, then the
     * in-process text, then the not-canceled text.
     */
    private void tag(String tag_message) {
        if(!reasonCancel.isEmpty()) {
            var notCancellable = Utilities.getString(R.string.cancelation_alert_not_canceled);
            var inProccess = Utilities.getString(R.string.cancelation_alert_in_proccess);
            var notCanceled = false;
            var inProccessed = false;

            if (billings.size() > 0) {
                tagCanceled();
            }

            if (itemsInProccess.size() > 0) {
                inProccessed = true;
                tagInProccess(inProccess);
            }

            if (itemsNotCanceled.size() > 0) {
                notCanceled = true;
                tagNotCanceled(notCancellable);
            }

            // The check lowercases the message first, so "Exitosa" also suppresses it and the next
            // choice applies.
            if (!TextUtils.isEmpty(tag_message) && !tag_message.toLowerCase().contains("exitosa"))
                this.view.showErrorAlertNotification(tag_message);
            else if (inProccessed)
                this.view.showErrorAlertNotification(inProccess);
            else if (notCanceled)
                this.view.showErrorAlertNotification(notCancellable);
        }
    }

    /**
     * Publishes one failure event per not-canceled item. The refund fields are sent empty because
     * these items have no billing.
     */
    private void tagNotCanceled(String alerta) {
        // Only texts longer than 100 characters are cut, and they are cut to 99. A length of 100
        // is kept, while 101 becomes 99.
        if(alerta.length() > 100)
            alerta = alerta.substring(0, 99);

        for (CancelOrderItemModel model : itemsNotCanceled) {
            Bundle params = new Bundle();
            params.putString("eventCategory", "Cancelacion");
            params.putString("eventAction", "Seleccion");
            params.putString("eventLabel", "Falla");
            params.putString("step", "3");
            params.putString("alerta", alerta);
            params.putString("name", model.getItemName());
            params.putString("sku", model.getItemProductId());
            params.putString("sku_especifico", model.getItemSku());
            params.putString("price",  String.valueOf(model.getItemPrice()));
            params.putString("quantity", String.valueOf(model.getItemQuantity()));
            params.putString("seller", model.getItemSeller());
            params.putString("razon_cancelacion", reasonCancel);

            params.putString("boleta", "");
            params.putString("medio_reembolso", "");
            params.putString("reembolso", "");

            params.putString("pedido", model.getTrackingNumber());
            params.putString("order_id", model.getOrderNumber());
            params.putString("seccion", "Ecommerce");

            // params is a new Bundle on every pass, and the comparison is by reference.
            if(params != this.lastBundleObjectTracking) {
                LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_fin), params, ShoppingAppApplication.getAppContext());
                lastBundleObjectTracking = params;
            }
        }
    }

    /**
     * Same event shape as tagNotCanceled, but with the success label, for items still in process.
     */
    private void tagInProccess(String alerta) {
        if(alerta.length() > 100)
            alerta = alerta.substring(0, 99);

        for (CancelOrderItemModel model : itemsInProccess) {
            Bundle params = new Bundle();
            params.putString("eventCategory", "Cancelacion");
            params.putString("eventAction", "Seleccion");
            params.putString("eventLabel", "Éxito");
            params.putString("step", "3");
            params.putString("alerta", alerta);
            params.putString("name", model.getItemName());
            params.putString("sku", model.getItemProductId());
            params.putString("sku_especifico", model.getItemSku());
            params.putString("price",  String.valueOf(model.getItemPrice()));
            params.putString("quantity", String.valueOf(model.getItemQuantity()));
            params.putString("seller", model.getItemSeller());
            params.putString("razon_cancelacion", reasonCancel);

            params.putString("boleta", "");
            params.putString("medio_reembolso", "");
            params.putString("reembolso", "");

            params.putString("pedido", model.getTrackingNumber());
            params.putString("order_id", model.getOrderNumber());
            params.putString("seccion", "Ecommerce");

            if(params != this.lastBundleObjectTracking) {
                LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_fin), params, ShoppingAppApplication.getAppContext());
                lastBundleObjectTracking = params;
            }
        }
    }

    /**
     * Publishes one success event per item in every billing. The billing's ticket, payment method
     * and refund total repeat for each of its items, and the alert field is empty.
     */
    private void tagCanceled() {
        for (CancelOrderBillingModel billing : billings) {
            for (CancelOrderItemModel model : billing.getBillings()) {
                Bundle params = new Bundle();
                params.putString("eventCategory", "Cancelacion");
                params.putString("eventAction", "Seleccion");
                params.putString("eventLabel", "Éxito");
                params.putString("step", "3");
                params.putString("alerta", "");
                params.putString("name", model.getItemName());
                params.putString("sku", model.getItemProductId());
                params.putString("sku_especifico", model.getItemSku());
                params.putString("price",  String.valueOf(model.getItemPrice()));
                params.putString("quantity", String.valueOf(model.getItemQuantity()));
                params.putString("seller", model.getItemSeller());
                params.putString("razon_cancelacion", reasonCancel);

                params.putString("boleta", billing.getTicket());
                params.putString("medio_reembolso", billing.getPaymentMethod());
                // This is the billing's whole refund total, so every item of a billing reports the
                // same amount.
                params.putString("reembolso", String.valueOf(billing.getTotalRefund()));

                params.putString("pedido", model.getTrackingNumber());
                params.putString("order_id", model.getOrderNumber());
                params.putString("seccion", "Ecommerce");

                if (params != this.lastBundleObjectTracking) {
                    LiverpoolAnalytics.publish(Utilities.getString(R.string.cancelacion_fin), params, ShoppingAppApplication.getAppContext());
                    lastBundleObjectTracking = params;
                }
            }
        }
    }
}
