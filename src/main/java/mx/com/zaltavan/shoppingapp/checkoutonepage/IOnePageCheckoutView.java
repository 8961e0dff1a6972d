/*
 * Declares what a one-page checkout screen must provide, on top of the RucView and EnrollmentView
 * contracts. Its methods fill the product, delivery, payment and summary sections from model
 * objects, and enable or disable the finalize button. Others show alerts and wallet warnings, or
 * react to payment-method, coupon, promotion and PayPal events. Nothing here holds state, so the
 * order of calls and their side effects are decided entirely by the implementing screen.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.shoppingapp.checkout.model.BagSummaryModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.CheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;

public interface IOnePageCheckoutView extends RucView, EnrollmentView {

    void disableButtonUntilVerifyAge();

    void setVerifyAge(Boolean flag);

    void showEnganche(OnePageSummaryDto onePageSummaryDto);

    void hideEnganche();

    void setConsolidationView(boolean isConsolidation);

    void enableButtonFinalize();

    void disableButton();

    /**
     * Accepts any RecyclerView adapter, so the same call can take either OnePageCheckoutAdapter or
     * OnePageCheckoutConsolidationAdapter from this package.
     */
    void fillProducts(RecyclerView.Adapter adapter);

    void fillDelivery(DeliveryCheckoutModel deliveryModel, boolean userLogged);

    /**
     * fromChangePayment and the bag summary travel together with the payment model, so an
     * implementation can render the payment section and its totals in one pass.
     */
    void fillPaymentMethod(PaymentMethodCheckoutModel paymentMethod, boolean fromChangePayment, BagSummaryModel bagSummaryModel);

    void fillBagSummary(BagSummaryModel bagSummaryCheckout, CheckoutModel checkoutModel);

    void showCheckboxToSettingMethods(boolean isSelectedPaymentMethod);

    void addCard();

    void finishPurchase(CheckoutModel checkoutModel);

    void checkAlerts(String callbackType, boolean showError);

    void showAlertsByValidationOnModel(StatusCheckoutData statusCheckoutData, CheckoutModel checkoutModel);

    void fillCommonData(String email, int numCelular);

    void showErrorWalletByDilisa(boolean isEnabled);

    void showErrorWallet(String message, boolean isEnabled);

    void validateWalletWithPointBbva(PaymentMethodCheckoutModel paymentMethod);

    void validatePaypalStatus(PaymentMethodCheckoutModel paymentMethod);

    void showWarningWalletByDigitalArticles(boolean isEnabled, String cardName);

    void showWarningWallet(boolean isEnabled);

    void forceGoToSummary();

    void showGiftWithPurchaseDialog(GiftProductListDto giftProductListDto, String eddText);

    void callFingerPrint(String deviceSessionID);

    void showCvvInfo();

    void leaveOnePage();

    void showCvvTooltip(View view);

    void showCardPromotionCodeEmpty();

    void setSelectedPromotionPayPal(String codePromotion);

    void showCardPromotionCodes(int response);

    void applyPayPalPromotion(PayPalFinanceOption payPalFinanceOption);

    /**
     * All four identifiers are Strings, so swapping two of them still compiles; callers must keep
     * the order request id, token, payment id, capture id.
     */
    void gotoExpressPaypal(String requestId, String token, String paymentId, String captureId);

    void reloadData();

    void onPaymentMethodClickListener(String cardId);

    /**
     * Card number, expiry and CVV all arrive as plain Strings in that order, so a mix-up between
     * them is not caught by the compiler.
     */
    void onPaymentMethodFilledSecureElements(String cardNumber, String ccExpDateFormatMonth, String cvv);

    void onClickCardBlockedMoreInfo(PaymentMethodCheckoutModel card);

    void onWalletSelectPayment();

    void onWalletDeselectPayment();

    void stopMedalliaTimer();

    void removeCoupon();

    void showPaymentsMethods(List<CardStep2Model> cardStep2Models);

    /**
     * Takes a single SKU, so each item whose stock is tracked needs its own call.
     */
    void trackingStockAvailability(String sku);
}
