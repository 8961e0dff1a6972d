/*
 * Checks the one-page checkout model before an order is placed and returns a StatusCheckoutData
 * holding a message (a resource id or text) and a status type. validateCheckout runs the checks in
 * a fixed order: Guatemala with cash, then payment method, then delivery method, then products. It
 * returns the first result whose type is not alert_correct, so the earliest failing step decides
 * which hint the screen shows. Each validator builds a fresh result and sets message 0 with
 * alert_correct when nothing fails. validateCheckout passes tspEnabled as true.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.text.TextUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.CheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelShippingGroupOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;

public class ValidateCheckoutData {

    public static StatusCheckoutData validateCheckout(CheckoutModel model, EventInfoGrAddress eventInfoGr, String cvv,
                                                      String expirationMonth, String expirationYear, boolean isNightBoxSuccesful) {
        // The Guatemala-with-cash combination is reported before any payment detail such as expiry
        // or CVV is looked at.
        StatusCheckoutData result = ValidateCheckoutData.validateGuatemalaWithPaymentCash(model.getDelivery(), model.getPaymentMethod());
        if (!result.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {
            return result;
        }
        result = ValidateCheckoutData.validatePaymentMethod(true, model.getPaymentMethod(), cvv, expirationMonth,
                expirationYear, isNightBoxSuccesful);
        // A payment failure ends the chain. The error is tracked only when the payment has VPL
        // card data that is not virtual.
        if (!result.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {
            if (model.getPaymentMethod() != null && model.getPaymentMethod().getVplCardData() != null
                    && !model.getPaymentMethod().getVplCardData().isVirtual()) {
                doTrackPaymentErrorMessage();
            }
            return result;
        }

        result = ValidateCheckoutData.validateDeliveryMethod(true, model.getDelivery(), eventInfoGr);
        if (!result.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {
            return result;
        }
        result = ValidateCheckoutData.validateProducts(true, model.getModelShippingGroupOnePage());
        if (!result.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {
            return result;
        }
        // Every step passed by this point, so this is the result returned by validateProducts.
        result.setType(StatusCheckoutData.StatusType.alert_correct);
        return result;
    }

    /**
     * Sends the payment error to tracking along with the value from AppContext's getName().
     */
    private static void doTrackPaymentErrorMessage() {
        TrackingManager.getInstance().trackingErrorOPCPayments(AppContext.getInstance().getName());
    }

    /**
     * A holder without address gets alert_error_hint_step1 whatever tspEnabled is; the flag only
     * picks the text: missing delivery method when true, click step 2 when false. Any other holder
     * type passes. delivery must not be null, because it is dereferenced directly.
     */
    public static StatusCheckoutData validateDeliveryMethod(boolean tspEnabled, DeliveryCheckoutModel delivery, EventInfoGrAddress eventInfoGr) {
        StatusCheckoutData result = new StatusCheckoutData();
        if (delivery.getHolderType() == DeliveryCheckoutModel.HolderType.HOLDER_WITHOUT_ADDRESS && tspEnabled) {
            result.setMessage(R.string.alert_missing_delivery_method);
            result.setType(StatusCheckoutData.StatusType.alert_error_hint_step1);
            return result;
        }
        if (delivery.getHolderType() == DeliveryCheckoutModel.HolderType.HOLDER_WITHOUT_ADDRESS) {
            result.setMessage(R.string.alert_missing_payment_method_click_step2);
            result.setType(StatusCheckoutData.StatusType.alert_error_hint_step1);
            return result;
        }
        result.setMessage(0);
        result.setType(StatusCheckoutData.StatusType.alert_correct);
        return result;
    }

    /**
     * The checks run in order and the method returns at the first failure. When tspEnabled is
     * true, the first branch guarantees that payment and its holder type are non-null for every
     * check after it. When it is false, the method never gets past the third branch.
     */
    public static StatusCheckoutData validatePaymentMethod(boolean tspEnabled, PaymentMethodCheckoutModel payment, String cvv,
                                                           String expirationMonth, String expirationYear, boolean isNightBoxSuccesful) {


        StatusCheckoutData result = new StatusCheckoutData();

        if ((payment == null || payment.getPaymentName() == null || payment.getHolderType() == null) && tspEnabled) {
            result.setMessage(R.string.alert_missing_payment_method);
            result.setType(StatusCheckoutData.StatusType.alert_error_hint_step2);
            return result;
        } else if (ValidateCheckoutData.isCertificateAdded() && payment != null && payment.getHolderType() != null && payment.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_PAYPAL)) {
            result.setMessage(R.string.alert_paypal_and_gift_certificates);
            result.setType(StatusCheckoutData.StatusType.alert_error_hint_step2);
            return result;
        } else if (!tspEnabled) {
            result.setMessage(R.string.alert_missing_payment_method_click_promotions);
            result.setType(StatusCheckoutData.StatusType.alert_error);
            return result;
        }
        if (tspEnabled && payment.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_EXTERNAL_CARD)
                && !LiverpoolFormUtils.isValidExpirationDate(expirationMonth, expirationYear)) {
            // This runs when isValidExpirationDate rejects the date. The invalid-expiration text
            // is used when both month and year are non-null; the missing-expiration text is used
            // when either one is null.
            if (expirationMonth != null && expirationYear != null) {
                result.setMessage(R.string.alert_invalid_expiration);
            } else {
                result.setMessage(R.string.alert_missing_expiration);
            }
            result.setType(StatusCheckoutData.StatusType.alert_error_expiration);
            return result;
        }

        // A true isValidSecure skips the CVV requirement. Only internal and external cards need a
        // CVV, and TextUtils.isEmpty treats both null and "" as missing.
        if (tspEnabled && !payment.isValidSecure() &&
                (payment.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_INTERNAL_CARD) ||
                        payment.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_EXTERNAL_CARD)) &&
                TextUtils.isEmpty(cvv)) {
            result.setMessage(R.string.alert_missing_cvv);
            result.setType(StatusCheckoutData.StatusType.alert_error_hint_cvv);
            return result;
        }

        // Applies to PayPal only while NightBox is active. The caller reports through
        // isNightBoxSuccesful whether that step succeeded.
        if(payment.isNightBoxActive() && payment.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_PAYPAL) && !isNightBoxSuccesful){
            result.setMessage(R.string.cs2_nightbox_paypal);
            result.setType(StatusCheckoutData.StatusType.alert_error);
            return result;
        }

        if (payment.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_CASH_SPEI)
                && !payment.isEligibleForTotal()) {

            // A non-empty warning from the payment takes priority over the generic cash message.
            // It is set as a string, not as a resource id.
            if(!TextUtils.isEmpty(payment.getWarningMessage())){
                result.setMessageString(payment.getWarningMessage());
            } else {
                result.setMessage(R.string.cs2_atencion_efectivo);
            }

            result.setType(StatusCheckoutData.StatusType.alert_error_hint_step2);
            return result;
        }

        result.setMessage(0);
        result.setType(StatusCheckoutData.StatusType.alert_correct);
        return result;
    }

    public static StatusCheckoutData validateProducts(boolean tspEnabled, ArrayList<ModelShippingGroupOnePage> mModelShipping) {
        StatusCheckoutData result = new StatusCheckoutData();
        checkProducts();
        if (ValidateCheckoutData.areAvailableProducts()) {
            result.setMessage(R.string.generic_message);
            result.setType(StatusCheckoutData.StatusType.alert_error);
        }
        result.setMessage(0);
        result.setType(StatusCheckoutData.StatusType.alert_correct);
        return result;
    }

    /**
     * A null payment or holder type counts as passing here, which leaves the missing-payment
     * report to validatePaymentMethod. The check fails only when the delivery country is Guatemala
     * and the holder is cash/SPEI. When a payment is present, delivery must be non-null.
     */
    public static StatusCheckoutData validateGuatemalaWithPaymentCash(DeliveryCheckoutModel delivery,
                                                                                    PaymentMethodCheckoutModel payment) {
        StatusCheckoutData result = new StatusCheckoutData();

        if(payment == null || payment.getHolderType() == null){
            result.setMessage(0);
            result.setType(StatusCheckoutData.StatusType.alert_correct);
            return result;
        }

        if (ValidateCheckoutData.isGuatemalaAddress(delivery) && payment.getHolderType()
                .equals(PaymentMethodCheckoutModel.HolderType.HOLDER_CASH_SPEI)) {
            result.setMessage(R.string.alert_missing_payment_method_cash_with_guatemala);
            result.setType(StatusCheckoutData.StatusType.alert_error_hint_step2);
            return result;
        }

        result.setMessage(0);
        result.setType(StatusCheckoutData.StatusType.alert_correct);
        return result;
    }

    /**
     * The country must match exactly, ignoring case. For example, "guatemala" returns true and
     * "Guatemala City" returns false. A null country returns false.
     */
    public static boolean isGuatemalaAddress(DeliveryCheckoutModel delivery) {
        if (delivery.getDeliveryCountry() != null && (delivery.getDeliveryCountry().equalsIgnoreCase("Guatemala"))) {
            return true;
        }
        return false;
    }

    /**
     * Looser than isGuatemalaAddress: a case-insensitive substring in either the country or the
     * city is enough. For example, a city of "Guatemala City" returns true with any country. Null
     * fields are skipped.
     */
    public static boolean isGuatemalaAddressCheckout(DeliveryMethodModel addressModel) {

        if ((addressModel.getCountry() != null && addressModel.getCountry().toLowerCase().contains("Guatemala".toLowerCase())) ||
                        (addressModel.getCity() != null && addressModel.getCity().toLowerCase().contains("Guatemala".toLowerCase()))) {
            return true;
        }

        return false;
    }

    // TODO: needs implementation
    private static void checkProducts() {
    }

    // TODO: needs implementation
    private static boolean areAvailableProducts() {
        return true;
    }

    private static boolean isCertificateAdded() {
        return false;
    }

}
