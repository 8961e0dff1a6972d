/*
 * Holds the add-card logic shared by the add-card screens, from the optional RUC check through to
 * the add request and its result. doAddCard either sends the card at once or first asks
 * RucPresenter whether an institutional card is friction free. A card that is not friction free
 * goes through card validation, and handleRucPostFlow then adds it. Before sending, the fields of
 * the chosen delivery address are copied into the model. handleAddCardPayment then shows an error,
 * starts enrollment for an institutional card not yet enrolled, or reports success.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common;

import android.content.Context;

import com.google.common.base.Strings;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentModel;
import mx.com.zaltavan.shoppingapp.common.ruc.RucCardModel;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.common.ruc.RucWhiteListHandler;

public class AddCardPresenter extends BasePresenter<AddCardView>
        implements RucHandler, RucWhiteListHandler {
    /**
     * Tells a friction-free answer for a standalone check (false) apart from one that belongs to
     * an add request (true).
     */
    private boolean isAddCardRequest;
    protected RucPresenter rucPresenter;
    protected CardCheckoutModel model;
    protected List<DeliveryAddress> addresses;
    protected String idAddress;
    protected boolean fromCheckout;
    protected final Context context;
    protected final EnrollmentController enrollmentController;

    public AddCardPresenter(AddCardView view, Context context) {
        super(view);
        // Registers this presenter as the handler, so RUC callbacks such as
        // handleFrictionFreeResponse and handleRucPostFlow come back here.
        rucPresenter = RucPresenter.getInstance(view);
        rucPresenter.setHandler(this);
        this.context = context;
        this.enrollmentController = new EnrollmentController(view, context);
    }

    public void isFrictionFreeCard(String cardNumber) {
        rucPresenter.setView(view);
        // Marks the answer as belonging to a standalone check, so it goes to the view rather than
        // starting an add.
        isAddCardRequest = false;
        rucPresenter.isFrictionFreeCard(this, cardNumber);
    }

    public void doAddCard(boolean fromCheckout, CardCheckoutModel model) {
        view.showProgressDialog(null);
        this.fromCheckout = fromCheckout;
        this.model = model;

        // Only institutional cards with RUC enabled wait for the friction-free answer; all other
        // cards are sent right away.
        if (rucPresenter.isRucEnabled()
                && rucPresenter.isInstitutionalCard(model.getCardType())) {
            isAddCardRequest = true;
            rucPresenter.isFrictionFreeCard(this, model.getCardNumber());
        } else {
            addUserCard();
        }
    }

    @Override
    public void handleRucPostFlow() {
        view.showProgressDialog(null);
        addUserCard();
    }

    @Override
    public void handleFrictionFreeResponse(boolean isFrictionFree) {
        if (!isAddCardRequest) {
            view.manageFrictionFreeResponse(isFrictionFree);
        } else if (isFrictionFree) {
            addUserCard();
        } else {
            // A card that is not friction free goes through validation with the current view, and
            // the add continues in handleRucPostFlow.
            rucPresenter.setView(super.getView());
            RucCardModel rucCardModel = new RucCardModel(model);
            rucCardModel.setCardType(model.getCardType());
            rucPresenter.cardValidation(rucCardModel);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        view.hideProgressDialog();
        view.showErrorAlertNotification(message);
    }

    public RucPresenter getRucPresenter() {
        return rucPresenter;
    }

    public String getCardType() {
        return rucPresenter.getInstitutionalCardName(model.getCardType());
    }

    public void handlePrepareEnrollResponse(EnrollmentDto response, String errorMessage) {
        enrollmentController.handlePrepareEnrollResponse(response, errorMessage);
    }

    public boolean hasAddressToPick() {
        return addresses != null && addresses.size() > 0;
    }

    protected void handleAddCardPayment(AddCreditCardDto response) {
        if (response == null || !response.isSuccessful()) {
            // Uses the server's error description when a status exists, and the generic error
            // string for a null response or one without a status.
            String errorDescription = response != null && response.getStatus() != null ? response.getStatus().getErrorDescription() : context.getResources().getString(R.string.generic_error);
            showErrorMessage(errorDescription);
            return;
        } else if (rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled()) {
            EnrollmentModel requestParams = new EnrollmentModel();
            requestParams.setCardNumber(model.getCardNumber());
            requestParams.setCardType(model.getCardType());
            if (rucPresenter.isInstitutionalCard(requestParams.getCardType())) {
                // Only institutional cards that are not yet enrolled start enrollment, and that
                // path returns before onSuccessAddCard; the enrollment flow carries on from there.
                if (!enrollmentController.isCardEnrolled(requestParams.getEncryptedCardNumber())) {
                    requestParams.setDeviceId(Utilities.getRucAndroidDeviceID());
                    requestParams.setSource(SourceLiverpool.Shapp.getSource());
                    enrollmentController.prepareEnrollmentV4(requestParams);
                    return;
                }
            }
        }
        view.onSuccessAddCard();
    }


    private void addUserCard() {
        if (rucPresenter.isRucEnabled()) {
            view.reportRucAnalyticsEvent();
        }
        setDataCheckoutModel();
        // Checkout uses the V2 add request and all other flows use the original one; both send the
        // same parameters built from the model.
        if (fromCheckout) {
            getWebServiceManager().requestAddPaymentCardV2(this, model.toAddParams());
        } else {
            getWebServiceManager().requestAddPaymentCard(this, model.toAddParams());
        }
    }

    private void setDataCheckoutModel() {
        // The model's address fields are replaced only when an address id was chosen and found in
        // addresses; otherwise they keep the values already in the model.
        if (!Strings.isNullOrEmpty(idAddress)) {
            DeliveryAddress address = getAddressById(idAddress);
            if (address != null) {
                model.setCountry(address.getCountry());
                model.setPostalCode(address.getPostalCode());
                model.setStateId(address.getStateId());
                model.setState(address.getState());
                model.setCity(address.getCity());
                model.setSettlementId(address.getDelegationMunicipalityId());
                model.setSettlement(address.getDelegationMunicipality());
                model.setNeighborhoodId(address.getNeighborhoodId());
                model.setNeighborhood(address.getNeighbourhood());
                model.setOtherNeighborhood(address.getOtherNeighbourhood());
                model.setStreetName(address.getAddress1());
                model.setExteriorNumber(address.getExteriorNumber());
                model.setInteriorNumber(address.getInteriorNumber());
                model.setBuilding(address.getBuilding());
                model.setAdjacentStreet1(address.getAddress2());
                model.setAdjacentStreet2(address.getAddress3());
                model.setParticularPhoneNumber(getAddressPhoneNumber(address.getParticularPhoneNumber()));
                model.setCardType(model.getCardType());
                model.setEnrolled(Utilities.getRucAndroidDeviceID());
                model.setSource(SourceLiverpool.Shapp.getSource());
                model.setDeviceId(Utilities.getRucAndroidDeviceID());
            }
        }
    }

    private String getAddressPhoneNumber(String phoneNumber) {
        // Only a value of exactly 12 characters is kept; for example, a 10-character number or
        // null is replaced by the view's placeholder.
        if (phoneNumber == null || phoneNumber.length() != 12) {
            return view.getPlaceholderNumber();
        } else {
            return phoneNumber;
        }
    }

    private DeliveryAddress getAddressById(String itemId) {
        // Ids are compared without regard to case, and the loop expects addresses to be non-null
        // whenever an id is set.
        for (DeliveryAddress address : addresses) {
            if (address.getAddressId().equalsIgnoreCase(itemId)) {
                return address;
            }
        }
        return null;
    }
}
