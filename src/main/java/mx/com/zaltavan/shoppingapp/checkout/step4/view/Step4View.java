/*
 * Declares what a checkout confirmation screen must offer: showing totals, the delivery address,
 * payment details, succeeded and failed shipping groups, reference numbers, headers, alerts and a
 * progress dialog. Two methods, hasDefaultDeliveryAddress and hasDefaultPaymentMethod, return
 * answers to the caller instead of rendering anything.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.view;

import com.melvalor.android.promote.Order;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccess;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.PaymentDetailModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ShippingGroupModel;

public interface Step4View {

    void showTotal(String connectivityProviderPrice);

    void showSubTotal(String connectivityProviderSubtotalPrice, String connectivityProviderSubtotalItems);

    void showShippingCost(String shippingCost);

    void showDiscount(String discount);

    void setCarrousel(CarouselContent carouselContent);

    void hideRecommendations();

    boolean hasDefaultDeliveryAddress();

    void showDeliveryAddress(String firstName, String lastName, String address1, String address2, String postalCode);

    boolean hasDefaultPaymentMethod();

    /**
     * Receives both the mapped payment model and the raw OrderSuccess DTO.
     */
    void showPaymentDetail(PaymentDetailModel paymentDetailModel, OrderSuccess orderSuccess);

    void trackSalesForce(Order order);

    void showThanksHeader();

    void showErrorHeader();

    void showNightboxAlert();

    void showErrorAlertBackToHome(String message);

    void showErrorAlert(String message);

    void goToShowPDF(String message, String title);

    /**
     * Takes lists of ShippingGroupModel such as those built by MapperUtil.mapFrom.
     */
    void showSuccessShippingGroups(List<ShippingGroupModel> shippingGroupModelList);

    /**
     * The failed list comes with a cieMessage, which is also the argument of showThanksNote.
     */
    void showFailedShippingGroups(List<ShippingGroupModel> shippingGroupModelList, String cieMessage);

    void showThanksNote(String cieMessage);

    void showNightboxReferenceNumber(String referencia);

    void showCieReferenceNumber(String referencia);

    void showSaveToLateNotification();

    void showAlertDigital(Boolean isDigital);

    void showProgressDialog();

    void hideProgressDialog();

    void hideFailedShippingGroups();

    void hideSuccessShippingGroups();
}
