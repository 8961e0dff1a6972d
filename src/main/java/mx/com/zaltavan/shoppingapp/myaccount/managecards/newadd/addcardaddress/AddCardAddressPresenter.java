/*
 * Drives the address step of adding a payment card. It requests the address form, loads states
 * once the form arrives, looks up postal codes through a PostalCodeProvider and passes the results
 * to an AddCardAddressView. The provider callbacks store the latest PostalCodeResult and
 * StatesResult, which the getters and setOptionSelected later read, so states must have loaded
 * before an option is selected. Add-card responses go to the view and to an analytics event, and
 * other errors fall back to the parent presenter. Postal-code validation uses a single listener
 * that validateZC sets and that fires on GetPostalCodeData.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.addcardaddress;

import android.content.Context;
import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Forms;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.atgadapterclient.params.common.PostalCodeParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.NeighborhoodModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.AddCardPresenter;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.PostalCodeProvider;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.StatesProvider;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.PostalCodeResult;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.StatesResult;

public class AddCardAddressPresenter extends AddCardPresenter implements PostalCodeProvider.Callback,
    StatesProvider.Callback, RucHandler {


  private ItrState state;
  private StatesResult statesResult;
  /**
   * Latest postal-code lookup result; unsetNeighborhood marks it unsuccessful instead of clearing
   * it.
   */
  private PostalCodeResult postalCodeModel;
  private final PostalCodeProvider postalCodeProvider = new PostalCodeProvider(this);
  private final StatesProvider statesProvider = new StatesProvider(this);
  /**
   * When true, isValidPC checks the postal code with the server before running its callback.
   */
  private boolean zipCodeCalculated = false;
  /**
   * When true, choosing a state in setOptionSelected triggers an address lookup for that state.
   */
  private boolean calculateZipCode = false;
  private String muncipalityId = null;
  private String neighborhoodId = null;

  public interface ZCLoadListener{
    void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
  }

  /**
   * Only one listener is held: each validateZC call replaces it, and nothing here clears it after
   * it fires, so a later GetPostalCodeData response reaches the last one set.
   */
  public ZCLoadListener dataLoadListener;

  public AddCardAddressPresenter(AddCardAddressView view, Context context) {
    super(view, context);
  }

  @Override
  public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
    switch (operation) {
      // The states request starts here, once the form has arrived, and its result comes back
      // through onResultStates.
      case RetrieveFormV4:
        view.hideProgressDialog();
        statesProvider.getStates();
        handleFormResponse((Forms) response);
        break;
      case AddPaymentCardV2:
      case AddPaymentCard:
        // Other response types are ignored; for a card DTO, the view first hears about link
        // eligibility, then the shared add-card handling and an analytics event for the checkout
        // step run.
        if(response instanceof AddCreditCardDto) {
          AddCreditCardDto dto = (AddCreditCardDto) response;
          // getEligibletoLink returns a Boolean that may be null, and null is treated as not
          // eligible.
          if (dto.getEligibletoLink() != null && dto.getEligibletoLink()) {
            view.manageElegibleToLink(dto);
          }
          handleAddCardPayment(dto);

          Bundle bundle = new Bundle();
          bundle.putString("screenName", "AddCardScreen");
          bundle.putString("step", "Agregar Tarjeta - Checkout");
          rucPresenter.sendAddCardEventAnalytics(bundle);
        }
        break;
      case GetPostalCodeData:
        view.hideProgressDialog();
        if(dataLoadListener != null){
          dataLoadListener.onDataLoadFinished(response, operation);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
    if(operation == AtgAdapterClient.Operation.AddPaymentCardV2 || operation == AtgAdapterClient.Operation.AddPaymentCard) {
      // A response without a status gets the generic error text, so the alert and the analytics
      // event always carry a description.
      String errorDescription = response.getStatus() != null ? response.getStatus().getErrorDescription(): context.getResources().getString(R.string.generic_error);
      // Failures that are eligible to link go to the link flow instead of error tracking, but the
      // error alert is shown in both cases.
      if(response instanceof AddCreditCardDto
          && ((AddCreditCardDto) response).getEligibletoLink() != null
          && ((AddCreditCardDto) response).getEligibletoLink()) {
        view.manageElegibleToLink((AddCreditCardDto) response);
      } else {
        view.doTrackErrorCard(errorDescription);
      }
      view.showErrorAlertNotification(errorDescription);

      Bundle bundle = new Bundle();
      bundle.putString("screenName", "AddCardScreen");
      bundle.putString("step", "Agregar Tarjeta - Checkout Error");
      bundle.putString("status", errorDescription);
      rucPresenter.sendAddCardEventAnalytics(bundle);
    }else{
      super.onErrorResponse(operation ,response);
    }
  }

  private void handleFormResponse(Forms response){
    if(response.getFormData() != null && response.getFormData().getFormulario() != null) {
      view.fillForm(response.getFormData().getFormulario());
    }
  }

  public void getFormCardAddress() {
    view.showProgressDialog(null);
    getWebServiceManager().requestFormV3(this, new FormParams(FormParams.SupportedForm.CreateCreditCardAddress));
  }

  @Override
  public void doAddCard(boolean fromCheckout, CardCheckoutModel model) {
    this.fromCheckout = fromCheckout;
    this.model = model;
    super.doAddCard(fromCheckout, model);
  }

  @Override
  public void onResultPostalCode(PostalCodeResult model) {
    // The result is stored even when the lookup failed, so isPostalCodeRequestSuccess then reports
    // false.
    this.postalCodeModel = model;

    if (model.isSuccess()) {
      ((AddCardAddressView) view).setAndConfigFieldsOfPostalCode(model.getModel());
    } else {
      ((AddCardAddressView) view).setErrorPostalCode(model.getMessage());
    }
  }

  @Override
  public void onResultPostalCode(AddressAndPCSearchDto dto) {
    ((AddCardAddressView) view).setAndConfigFieldsOfPostalCode(dto);

  }

  @Override
  public void onResultStates(StatesResult model) {
    this.statesResult = model;
    if (model.isSuccess()) {
      ((AddCardAddressView) view).setStateFieldConfig(model.getStatesArray());
    } else {
      ((AddCardAddressView) view).showStatesError(model.getMessage());
    }
  }

  public void findPostalCode(String postalCode) {
    postalCodeProvider.findPostalCode(postalCode);
  }

  public void loadAddressOrZC(String postalCode, String stateId, String municipalityId, String locality) {
    postalCodeProvider.loadAddressOrZC(postalCode, stateId, municipalityId, locality);
  }

  public void setOptionSelected(String key) {
    // statesResult is set only by onResultStates, so this call needs states to have loaded; the
    // lookup below also needs findItrById to have returned a state.
    state = statesResult.findItrById(key);

    if (calculateZipCode) {
      // Only the state id is sent; municipality and locality are left null.
      loadAddressOrZC("munipos", state.getStateId(), null, null);
    }
  }

  public boolean isPostalCodeRequestSuccess() {
    return postalCodeModel != null && postalCodeModel.isSuccess();
  }

  /**
   * Needs a completed postal-code lookup, since postalCodeModel is dereferenced directly; callers
   * can guard with isPostalCodeRequestSuccess.
   */
  public PostalCodeModel getPostalCodeModel() {
    return postalCodeModel.getModel();
  }

  public ItrState getStateSelected() {
    return state;
  }

  public StatesResult getStatesResult() {
    return statesResult;
  }

  public void updateCurrentNeighborhood(NeighborhoodModel neighborhoodModel) {
    // Applies the user's neighborhood choice to the stored model only after a successful lookup;
    // otherwise the call does nothing.
    if (neighborhoodModel != null && postalCodeModel != null && postalCodeModel.isSuccess()) {
      PostalCodeModel model = postalCodeModel.getModel();
      model.setNeighborhoodName(neighborhoodModel.getNeighborhoodName());
      model.setNeighborhoodId(neighborhoodModel.getNeighborhoodId());
    }
  }

  public void unsetNeighborhood() {
    if (postalCodeModel != null) {
      // Marking the result unsuccessful makes isPostalCodeRequestSuccess false and blocks
      // updateCurrentNeighborhood until a new lookup succeeds.
      postalCodeModel.setSuccess(false);
    }
  }


  public boolean isZipCodeCalculated() {
    return zipCodeCalculated;
  }

  public void setZipCodeCalculated(boolean zipCodeCalculated) {
    this.zipCodeCalculated = zipCodeCalculated;
  }


  public void setCalculateZipCode(boolean calculateZipCode) {
    this.calculateZipCode = calculateZipCode;
  }

  public PostalCodeProvider getPostalCodeProvider() {
    return postalCodeProvider;
  }


  public String getMuncipalityId() {
    return muncipalityId;
  }

  public void setMuncipalityId(String muncipalityId) {
    this.muncipalityId = muncipalityId;
  }

  public String getNeighborhoodId() {
    return neighborhoodId;
  }

  public void setNeighborhoodId(String neighborhoodId) {
    this.neighborhoodId = neighborhoodId;
  }

  public void isValidPC(String postalCode, Runnable onValid){
    // the listener goes on only when the response is a PostalCodeDto
    if(isZipCodeCalculated()){
      validateZC((response, operation) -> {
        // An exact class match is required, so a response of any other class, including a subclass
        // of PostalCodeDto, leaves onValid unrun.
        if(response.getClass() == PostalCodeDto.class){
          onValid.run();
        }
      }, postalCode);
    } else {
      // With no zip-code calculation done, onValid runs at once, without a request.
      onValid.run();
    }
  }


  /**
   * Shows a loader, stores the listener and requests postal-code data; onSuccessResponse later
   * hides the loader and calls the listener under GetPostalCodeData.
   */
  public void validateZC(ZCLoadListener dataListener, String postalCode){
    ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);
    this.dataLoadListener = dataListener;
    PostalCodeParams params= new PostalCodeParams();
    params.setPostalCode(postalCode);
    WebServicesManager.getInstance().requestPostalCodeData(this, params);
  }

}
