/*
 * Callbacks the detail presenter drives: it fills the header, delivery, payment and gift-registry
 * sections, hands over the item adapter, and opens a PDF once its URL and headers are loaded.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.detail;

import java.util.HashMap;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingDetailAdapter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingPaymentPointBbvaModel;

public interface DetailShoppingView extends IView {

    void showHeaderInfo(String orderNumber, String title, double total);

    void showSectionDelivery(String title_delivery, String name_delivery, String address_delivery);

    /**
     * card_payment arrives with every X already removed from the masked card number.
     */
    void showSectionPayment(String title_payment, String code_payment, String name_payment, String type_payment, String card_payment, String amountWallet, String codeInvoice, MyShoppingPaymentPointBbvaModel paymentPointBbva, boolean showInvoiceButton);

    void showDetailsShoppings(MyShoppingDetailAdapter adapter);

    /**
     * Called only when the URL is non-empty and the header map is non-null.
     */
    void onShowPdpLoaded(String url, HashMap<String,String> headers);

    void showGiftRegistry(boolean isGiftRegistry, String eventName, String celebrated, String eventNumber);
}
