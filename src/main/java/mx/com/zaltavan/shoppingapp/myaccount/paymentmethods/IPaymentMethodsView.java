/*
 * Declares the callback the payment methods presenter uses to hand the view its card detail model
 * and the list of other payment methods.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model.PaymentMethodModel;

public interface IPaymentMethodsView extends IView {

    /**
     * Sets the Payment Methods in Adapter
     */
    void settingPaymentMethod(PaymentMethodModel paymentStripedCardCreditModel,
                              List<PaymentMethodModel> paymentMethods);
}
