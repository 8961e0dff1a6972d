/*
 * Loads one order's detail through the web-services singleton, turns the response into a
 * MyShoppingDetailModel, and pushes the header, delivery, payment, gift-registry and item sections
 * to DetailShoppingView. The model is stored in a field only when a detail response succeeds.
 * containsCertificate, invoiceShoppingData and tagDetail all read that field, so they rely on
 * getDetails having completed first. Item actions from the adapter call back into getPDF,
 * invoiceShopping or requestGoTo. setPaymentPending must be called before the response arrives,
 * because the flag is read when the model is built. Each request opens a progress dialog, and its
 * handler closes it on both success and error.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.mitedor.apigeeshoppings.ApigeeAdapterClient;
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController;
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto;
import com.mitedor.apigeeshoppings.dto.getDetails.GetPdfDetailsDto;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingDetailAdapter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.WrapperMyShoppingModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingDetailModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailItemModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingPaymentModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingPaymentPointBbvaModel;

public class DetailShoppingPresenter extends BasePresenter<DetailShoppingView> {

    /**
     * Assigned only in handlerDetailOrder when the DTO is non-null, and stays null until then.
     */
    private MyShoppingDetailModel detailModel;
    /**
     * Read only when a detail response is wrapped, so changing it afterwards does not rebuild a
     * model that is already loaded.
     */
    private boolean isPaymentPending = false;

    public DetailShoppingPresenter(DetailShoppingView view) {
        super(view);
    }

    public boolean isPaymentPending() {
        return isPaymentPending;
    }

    public void setPaymentPending(boolean paymentPending) {
        this.isPaymentPending = paymentPending;
    }

    /**
     * Only orderNumber goes into the request. The dialog opened here is hidden in handlerPdf on
     * either outcome.
     */
    public void getPDF(String orderNumber, String email, String reference, String paymentType) {

        getView().showProgressDialog("");

        WebServicesManager.getInstance().getPdfDetails(orderNumber, new ApigeeAdapterClientController.ApigeeAdapterClientListener() {
            @Override
            public void onSuccessResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto dto) {
                // Assumes the success DTO for this operation is a GetPdfDetailsDto.
                handlerPdf((GetPdfDetailsDto) dto);
            }

            @Override
            public void onErrorResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto apigeeError) {
                // Errors pass null to the same handler, so the dialog is still hidden and the
                // error alert is shown.
                handlerPdf(null);
            }
        });
    }

    private void handlerPdf(GetPdfDetailsDto pdfDetails) {
        getView().hideProgressDialog();

        // The PDF view needs both a non-empty URL and a header map. If either is missing, the
        // error alert is shown with a null message.
        if (pdfDetails != null && !TextUtils.isEmpty(pdfDetails.getUrl()) && pdfDetails.getHeadersMap() != null) {
            getView().onShowPdpLoaded(pdfDetails.getUrl(),pdfDetails.getHeadersMap());
        } else {
            getView().showErrorAlertNotification(null);
        }
    }

    /**
     * Results come back asynchronously in handlerDetailOrder, which closes the dialog opened here.
     */
    public void getDetails(String orderNumber) {
        getView().showProgressDialog("");
        WebServicesManager.getInstance().orderDetail(orderNumber, new ApigeeAdapterClientController.ApigeeAdapterClientListener() {
            @Override
            public void onSuccessResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto apigeeAdapterDto) {
                // A null DTO on the success path is treated the same as an error.
                if (apigeeAdapterDto != null) {
                    handlerDetailOrder((GetDetailsDto) apigeeAdapterDto);
                } else {
                    handlerDetailOrder(null);
                }
            }

            @Override
            public void onErrorResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto apigeeError) {
                handlerDetailOrder(null);
            }
        });
    }

    private void handlerDetailOrder(GetDetailsDto detailsDto) {
        getView().hideProgressDialog();

        if (detailsDto != null) {
            // The model must be assigned before the lines below, because containsCertificate reads
            // this field rather than a local.
            detailModel = WrapperMyShoppingModel.wrapperDetailOrder(detailsDto, isPaymentPending());

            // The order number appears in the header only when the model allows it and no item is
            // a gift certificate. Otherwise an empty string is sent.
            String orderNumber = detailModel.isShowInfo() && !containsCertificate() ? detailModel.getShoppingOrder() : "";
            // Label and date are joined with one space: label "A" and date "B" give "A B".
            String title = String.format("%s %s", detailModel.getShoppingDateLabel(), detailModel.getShoppingDate());
            double total = detailModel.getShoppingTotal();

            getView().showHeaderInfo(orderNumber, title, total);

            // The delivery section is skipped for orders containing a gift certificate and for
            // gift purchases.
            if (detailModel.getDelivery() != null && !containsCertificate() && !detailModel.isShoppingGift()) {

                String title_delivery = detailModel.getDelivery().getTitleDelivery();
                String name_delivery = detailModel.getDelivery().getNicknameDelivery();
                String address_delivery = detailModel.getDelivery().getAddressDelivery();
                getView().showSectionDelivery(title_delivery, name_delivery, address_delivery);
            }

            if (detailModel.getPayment() != null) {
                MyShoppingPaymentModel paymentModel = detailModel.getPayment();

                String title_payment = paymentModel.getPaymentTitle();
                String code_payment = paymentModel.getPaymentType();
                String name_payment = paymentModel.getPaymentName();
                String type_payment = paymentModel.getPaymentCardType();
                // Strips every X from the masked card, so "XXXX1234" becomes "1234".
                String card_payment = paymentModel.getPaymentCard().replace("X", "");
                String codeInvoice = paymentModel.getPaymentCodeInvoice();
                String amountWallet = paymentModel.getPaymentAmountWallet();
                MyShoppingPaymentPointBbvaModel pointBbva = paymentModel.getPaymentPointBbva();
                boolean showInvoiceButton = paymentModel.isShowInvoiceButton();

                getView().showSectionPayment(title_payment, code_payment, name_payment, type_payment, card_payment, amountWallet, codeInvoice, pointBbva, showInvoiceButton);
            }

            // The gift registry block, item list and analytics tagging run only when at least one
            // group exists. With no groups, the header, delivery and payment sections are still
            // shown.
            if (detailModel.getShoppingGroups() != null && detailModel.getShoppingGroups().size() > 0) {

                MyShoppingDetailAdapter adapter = new MyShoppingDetailAdapter(detailModel.getShoppingGroups(), new MyShoppingDetailAdapter.MyShoppingDetailAdapterListener() {

                    @Override
                    public void downloadPdf(MyShoppingGroupDetailModel model) {
                        // When the order has no payment section, the payment type falls back to an
                        // empty string. Reference and email fall back to empty strings the same
                        // way.
                        String paymentType = detailModel.getPayment() != null ? detailModel.getPayment().getPaymentType() : "";
                        String reference = model.getPayInfo() != null && !TextUtils.isEmpty(model.getPayInfo().getReference()) ? model.getPayInfo().getReference() : "";
                        String email = !TextUtils.isEmpty(model.getEmail()) ? model.getEmail() : "";
                        getPDF(model.getOrderNumber(), email, reference, paymentType);
                    }

                    @Override
                    public void invoice(MyShoppingGroupDetailModel model) {
                        invoiceShopping(model);
                    }

                    @Override
                    public void goToPdp(MyShoppingGroupDetailModel model, int position) {
                        // position indexes this group's items list, so it must be the item's
                        // position within the group as the adapter reports it.
                        requestGoTo(model.getItems().get(position).getProductId(), "pdp", "false", "", "", "", "", "");
                    }
                });

                getView().showGiftRegistry(detailModel.isShoppingGift(), detailModel.getShoppingGiftTableName(), detailModel.getShoppingGiftTableCelebrated(), detailModel.getShoppingGiftTableNumber());
                getView().showDetailsShoppings(adapter);
                // Runs after the adapter is handed to the view and publishes one analytics event
                // per item.
                tagDetail();
            }
        } else {
            // Detail failures pass an empty string, whereas PDF failures pass null.
            getView().showErrorAlertNotification("");
        }
    }

    /**
     * Returns true as soon as any item in any group has type "Gift Certificate", compared
     * case-insensitively. Returns false when there is no model, no groups or no match. The inner
     * break leaves the items loop, and the check below leaves the groups loop.
     */
    private boolean containsCertificate() {
        boolean contain_certificate = false;
        if (detailModel != null && detailModel.getShoppingGroups() != null) {
            for (MyShoppingGroupDetailModel groupModel : detailModel.getShoppingGroups()) {
                if (groupModel.getItems() != null) {
                    for (MyShoppingGroupDetailItemModel itemModel : groupModel.getItems()) {
                        if (!TextUtils.isEmpty(itemModel.getType()) && itemModel.getType().equalsIgnoreCase("Gift Certificate")) {
                            contain_certificate = true;
                            break;
                        }
                    }

                    if (contain_certificate)
                        break;
                }
            }
        }
        return contain_certificate;
    }

    /**
     * Market-place groups are identified by order number and other groups by invoice code.
     * IS_MARKET_PLACE tells the invoice screen which of the two keys is present.
     */
    private void invoiceShopping(MyShoppingGroupDetailModel shoppingModel) {
        Bundle bundle = new Bundle();

        if (shoppingModel.isMarketPlace()) {
            bundle.putBoolean("IS_MARKET_PLACE", true);
            bundle.putString("ORDER_NUMBER", shoppingModel.getOrderNumber());
        } else {
            bundle.putBoolean("IS_MARKET_PLACE", false);
            bundle.putString("INVOICE_CODE", shoppingModel.getPaymentCodeInvoice());
        }

        ScreenManager.getInstance().goToInvoiceFragment(bundle);
    }

    /**
     * Uses only the first group and does nothing when the list is empty. Expects detailModel to
     * have been loaded by getDetails.
     */
    public void invoiceShoppingData() {
        if (detailModel.getShoppingGroups().size() > 0) {
            MyShoppingGroupDetailModel shoppingModel = detailModel.getShoppingGroups().get(0);
            invoiceShopping(shoppingModel);
        }
    }

    /**
     * Values taken from detailModel are the same for every group: payment name, order number and
     * store. Reference, ticket, event number and channel are read per group, and the remaining
     * fields per item.
     */
    public void tagDetail() {
        for (MyShoppingGroupDetailModel model : detailModel.getShoppingGroups()) {
            String giftRegistryEventNumber = model.getGiftRegistry() != null && !TextUtils.isEmpty(model.getGiftRegistry().getGiftRegistryEventNumber()) ? model.getGiftRegistry().getGiftRegistryEventNumber() : "";
            String reference = model.getPayInfo() != null && !TextUtils.isEmpty(model.getPayInfo().getReference()) ? model.getPayInfo().getReference() : "";
            String ticket = model.getPayInfo() != null && !TextUtils.isEmpty(model.getPayInfo().getTicket()) ? model.getPayInfo().getTicket() : "";
            String formaDePago = detailModel.getPayment() != null && !TextUtils.isEmpty(detailModel.getPayment().getPaymentName()) ? detailModel.getPayment().getPaymentName() : "";
            // Removes the literal prefix, so "No. de pedido: 123" becomes "123".
            String order = detailModel != null && !TextUtils.isEmpty(detailModel.getShoppingOrder()) ? detailModel.getShoppingOrder().replace("No. de pedido: ", "") : "";
            String canal = !TextUtils.isEmpty(model.getCanal()) ? model.getCanal() : "";
            // The store is the delivery nickname, used only when a delivery exists and the order
            // text is non-empty. The online-channel check below can replace it with the internet
            // string.
            String tienda = detailModel != null && (detailModel.getDelivery() != null && !TextUtils.isEmpty(detailModel.getShoppingOrder())) ? detailModel.getDelivery().getNicknameDelivery() : "";

            //Setter store
            if (canal.equalsIgnoreCase(Utilities.getString(R.string.shoppings_online)))
                tienda = Utilities.getString(R.string.shoppings_internet);

            // Groups with a null or empty item list publish nothing.
            if (model.getItems() != null && model.getItems().size() > 0) {
                for (MyShoppingGroupDetailItemModel productModel : model.getItems()) {
                    Bundle data = new Bundle();
                    data.putString("phase", Utilities.getString(R.string.shoppings_tag_attribute_phase_detail));
                    data.putString("preferencia", Utilities.getString(R.string.shoppings_tag_attribute_phase_tracking));
                    data.putString("order", order);
                    data.putString("reference", reference);
                    data.putString("boleta", ticket);
                    data.putString("event_mr", giftRegistryEventNumber);
                    data.putString("status", productModel.getStatus());
                    data.putString("tienda", tienda);
                    data.putString("delivery_estimation", productModel.getEstimatedDeliveryDate());
                    // revenue and price below both carry the item's total price as text.
                    data.putString("revenue", String.valueOf(productModel.getTotalPrice()));
                    data.putString("forma_de_pago", formaDePago);
                    data.putString("category", "");
                    data.putString("brand", productModel.getBrand());
                    data.putString("name", productModel.getTitle());
                    data.putString("sku", productModel.getProductId());
                    data.putString("sku_especifico", productModel.getSku());
                    data.putString("talla", productModel.getTalla());
                    data.putString("color", productModel.getColor());
                    // The seller is the app name when the seller name is empty. Otherwise it is
                    // the seller-attribute resource formatted with that name.
                    data.putString("seller", (productModel.getSellerName().isEmpty()) ? Utilities.getString(R.string.app_name) : Utilities.getString(R.string.shoppings_tag_attribute_seller, productModel.getSellerName()));
                    data.putString("material", productModel.getMaterial());
                    data.putString("textura", productModel.getTextura());
                    data.putString("quantity", String.valueOf(productModel.getQuantity()));
                    data.putString("price", String.valueOf(productModel.getTotalPrice()));
                    data.putString("seccion", "Ecommerce");

                    // One event is published per item under the same event name, using the
                    // application context.
                    LiverpoolAnalytics.publish(Utilities.getString(R.string.shoppings_tag_event_my_shoppings), data, ShoppingAppApplication.getAppContext());
                }
            }
        }
    }
}
