/*
 * Lists the callbacks the add-card presenters use to fill the form, show or hide delivery
 * addresses, report link eligibility and success, and supply a placeholder phone number.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Formulario;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;

public interface AddCardView extends RucView, EnrollmentView {
    void fillForm(Formulario form);

    void showShippingAddresses(List<DeliveryAddress> deliveryAddressList);

    void hideShippingAddressView();

    void manageElegibleToLink(AddCreditCardDto addCreditCardDto);

    void doTrackErrorCard(String value);

    void onSuccessAddCard();

    /**
     * Used in place of any address phone number that is not exactly 12 characters long.
     */
    String getPlaceholderNumber();
}
