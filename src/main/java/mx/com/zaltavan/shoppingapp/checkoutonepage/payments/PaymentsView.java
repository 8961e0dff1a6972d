/*
 * Declares the callbacks the payments step of one-page checkout receives from the code that drives
 * it, on top of those inherited from RucView and EnrollmentView. Each of the three select methods
 * passes the PaymentsModel plus a flag to hide the Sodexo section. The three wallet state methods
 * share one parameter list of two titles and three flags. payFinish hands back a CardStep2Model,
 * and isFragmentVisible is the only method declared here that returns a value.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments;

import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;

public interface PaymentsView extends RucView, EnrollmentView {
    void validateAddCardForm();
    void selectPaymentCards(PaymentsModel paymentsModel, boolean isHiddenSodexoSection);
    void selectPaymentCash(PaymentsModel paymentsModel, boolean isHiddenSodexoSection);
    void selectPaymentPaypal(PaymentsModel paymentsModel, boolean isHiddenSodexoSection);
    void hidePaymentCards();
    void hidePaymentCash();
    void hidePaymentPaypal();
    void hideWallet();
    void showWallet();
    void walletTotalPay(String titleWallet, String titleNewAmount, boolean existPrice, boolean isEnable, boolean isEligible);
    void walletPartialPay(String titleWallet, String titleNewAmount, boolean existPrice, boolean isEnable, boolean isEligible);
    void walletNotBalance(String titleWallet, String titleNewAmount, boolean existPrice, boolean isEnable, boolean isEligible);
    void walletError();
    void showErrorAlertNotificationResource(int resource);
    void secureElementsSetted();
    void payFinish(CardStep2Model cardStep2Model);
    void showAlertDeletedCard();
    boolean isFragmentVisible();
    void showErrorPaypalNightbox();
    void showErrorPaypalNotAvailable();
}
