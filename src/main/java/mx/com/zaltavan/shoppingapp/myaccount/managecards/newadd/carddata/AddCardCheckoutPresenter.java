/*
 * Runs the add-card screen when it is reached from checkout, air time or the account area, on top
 * of the shared add-card flow. A form request leads to onSuccessResponse, which fills the form and
 * then asks for delivery addresses. The returned addresses are kept so the parent presenter can
 * copy the one picked into the card model. Add-card results go to the parent's
 * handleAddCardPayment on success, and to an error alert plus an analytics event on failure.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.carddata;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Field;
import mx.com.zaltavan.atgadapterclient.dto.forms.Forms;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.myaccount.constants.CardTrackingFlowType;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.AddCardPresenter;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.AddCardView;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.CardFormField;

public class AddCardCheckoutPresenter extends AddCardPresenter implements RucHandler {

    /**
     * Hides the parent's field of the same name: getCallbackFlowType reads this one, while the
     * parent's add request reads its own copy, which dodoAddCard also sets.
     */
    private boolean fromCheckout;
    private final boolean fromAirTime;

    public AddCardCheckoutPresenter(AddCardView view, Context context, boolean fromCheckout, boolean fromAirTime) {
        super(view, context);
        this.fromCheckout = fromCheckout;
        this.fromAirTime = fromAirTime;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        switch (operation) {
            case RetrieveFormV4:
                if (response instanceof Forms) {
                    Forms form = (Forms) response;
                    if (form.getFormData() != null
                            && form.getFormData().getFormulario() != null) {
                        // The form is filled only when both the form data and its formulario are
                        // present.
                        view.fillForm(form.getFormData().getFormulario());
                    }
                    // Addresses are requested after every form response, even one with no
                    // formulario, so the address list always follows the form.
                    getDeliveryAddresses();
                }
                break;
            case AddPaymentCard:
            case AddPaymentCardV2:
                if (response instanceof AddCreditCardDto) {
                    AddCreditCardDto addCard = (AddCreditCardDto) response;
                    if (addCard.getEligibletoLink() != null
                        && addCard.getEligibletoLink()) {
                        // Eligibility to link is shown to the view but does not stop the result
                        // from being processed below.
                        view.manageElegibleToLink(addCard);
                    }
                    // Progress stays visible while handleAddCardPayment decides between an error,
                    // an enrollment request and success.
                    view.showProgressDialog(null);
                    handleAddCardPayment((AddCreditCardDto) response);
                }
                break;
            case GetDeliveryAddressesGR:
                // The base handling runs before the addresses are stored and shown.
                super.onSuccessResponse(operation, response);
                handleDeliveryAddressResponse((DeliveryAddressesDto) response);
                break;
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        if (operation == AtgAdapterClient.Operation.AddPaymentCard || operation == AtgAdapterClient.Operation.AddPaymentCardV2) {

            AddCreditCardDto addCard;
            // The assignment inside the condition lets the eligibility check reuse the cast
            // result; any other response falls through to the generic error alert.
            if (response instanceof AddCreditCardDto
                    && (addCard = ((AddCreditCardDto) response)).getEligibletoLink() != null
                    && addCard.getEligibletoLink()) {
                view.manageElegibleToLink(addCard);
            } else {
                view.showErrorAlertNotification(response.getStatus().getErrorDescription());
            }

            // Every failed add request, linkable or not, logs one analytics event carrying the
            // server's error description.
            Bundle bundle = new Bundle();
            bundle.putString("screenName", "AddCardScreen");
            bundle.putString("step", "Agregar Tarjeta - Checkout Error");
            bundle.putString("status", response.getStatus().getErrorDescription());
            rucPresenter.sendAddCardEventAnalytics(bundle);
        }
    }

    public void getFormAddCard() {
        // The presenter itself is the callback, so the form arrives in onSuccessResponse.
        getWebServiceManager().requestFormV3(this, new FormParams(FormParams.SupportedForm.CreateCreditCards));
    }

    /**
     * Matches ids without regard to case and returns the first match; a null or empty list, or no
     * match, gives null.
     */
    public Field findFieldById(List<Field> listField, CardFormField formField) {
        if (listField == null || listField.isEmpty()) {
            return null;
        }
        for (Field field : listField) {
            if (field.getId().equalsIgnoreCase(formField.getId())) {
                return field;
            }
        }
        return null;
    }

    public void doAddCard(String itemAddress, boolean fromCheckout, CardCheckoutModel model) {
        // Stores the chosen address id so the parent can copy that address into the model before
        // sending.
        this.idAddress = itemAddress;
        this.fromCheckout = fromCheckout;
        this.model = model;
        super.doAddCard(fromCheckout, model);
    }

    private void handleDeliveryAddressResponse(DeliveryAddressesDto response) {
        if (response != null) {
            if (response.getAddresses() != null && !response.getAddresses().isEmpty()) {
                // A list that already holds entries is replaced by a new one, so repeated
                // responses do not pile up; a null list also gets a new one, and only an empty
                // list is reused.
                this.addresses = addresses == null || !addresses.isEmpty() ? new ArrayList<>() : addresses;
                addresses.addAll(response.getAddresses());
                ((AddCardView) view).showShippingAddresses(response.getAddresses());
            } else {
                // An empty or missing address list hides the shipping section, while a null
                // response leaves the view unchanged.
                view.hideShippingAddressView();
            }
        }
    }

    private void getDeliveryAddresses() {
        getWebServiceManager().requestGetDeliveryAddressesGR(this);
    }

    /**
     * Checkout takes priority over air time, and the account flow is the fallback; for example,
     * fromCheckout false with fromAirTime true yields the TA value.
     */
    protected String getCallbackFlowType() {
        if (fromCheckout) {
            return CardTrackingFlowType.CHECKOUT.getValue();
        } else if (fromAirTime) {
            return CardTrackingFlowType.TA.getValue();
        } else {
            return CardTrackingFlowType.MY_ACCOUNT.getValue();
        }
    }
}
