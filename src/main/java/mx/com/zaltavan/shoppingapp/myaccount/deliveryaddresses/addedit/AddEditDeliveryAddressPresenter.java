/*
 * A presenter that turns the rows of a delivery-address form into requests to add, edit or delete
 * an address, or to add it to an event. It also runs postal-code and address searches. Each public
 * entry point stores a CPLoadListener in dataLoadListener and issues a web-service request with
 * this presenter as the callback. onSuccessResponse and onErrorResponse update the cached
 * postal-code lookup, then route through onDataLoadWorkFinished, which removes the progress dialog
 * and calls the stored listener. A postal-code lookup should therefore complete before a submit,
 * so its state, settlement and neighbourhood ids are used; otherwise the form text and fallbacks
 * apply.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.function.Consumer;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.params.common.AddressAndPCSearchParams;
import mx.com.zaltavan.atgadapterclient.params.common.PostalCodeParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.EditDeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddAddressForEventParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.forms.model.FormsBO;
import mx.com.zaltavan.shoppingapp.forms.view.FormsFragment;

import org.apache.commons.lang3.BooleanUtils;

public class AddEditDeliveryAddressPresenter extends BasePresenter<AddEditDeliveryAddressView> {

    /**
     * The "0" values mean that no lookup result is held; getSelectedStateId and
     * getSelectedSettlement test for it. A successful postal-code lookup overwrites these fields
     * and a failed one resets them to "0".
     */
    private String stateId = "0";
    private String neighborhoodId = "0";
    private String settlementName = "0";
    /**
     * Sent unchanged as the settlement or municipality id on every submit path, so it stays "0"
     * when no lookup has succeeded.
     */
    private String settlementId = "0";

    /**
     * The last successful postal-code lookup, or null before any lookup and after a failed one;
     * its neighborhoodList is searched for neighbourhood ids.
     */
    private PostalCodeDto postalCodeDto = null;

    /**
     * Used only by sentToUpdateAddress as the starting neighbourhood id when a lookup is held, so
     * a name with no match in the list yields this value.
     */
    private static String IDOTHERNEIGHBOURHOOD = "-2";
    /**
     * A single listener slot that each request entry point replaces. onDataLoadWorkFinished reads
     * it on every response, so a response goes to whichever listener was stored last, and the
     * listener is not cleared after use.
     */
    public CPLoadListener dataLoadListener;
    /**
     * Set through setAddAddressToEvent; addressRegister passes it on to choose between the event
     * request and the plain add request.
     */
    private boolean isAddAddressToEvent =false;
    private String eventId;
    /**
     * Required on the event path; when it is empty, sentToRegisterAddress shows an alert and sends
     * nothing.
     */
    private String celebrateSelected;

    /**
     * These three lists are only stored, returned and cleared by cleanListPC; the presenter never
     * reads them.
     */
    private List<String> cpCodes;
    private List<String> neighbourhood;
    private List<String> municipality;
    /**
     * Gates isValidPC: while false, any postal code is accepted without a server check.
     */
    private boolean postalCodeCalculated = false;


    public AddEditDeliveryAddressPresenter(AddEditDeliveryAddressView view) {
        super(view);
    }

    /**
     * Called once per response, from onDataLoadWorkFinished, with either a success or an error
     * dto; implementations filter on the operation because they can receive responses to other
     * requests.
     */
    public interface CPLoadListener {
        void onDataLoadFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operationSelected);
    }

    /**
     * Shows a loading dialog over the fragment container before the lookup; onDataLoadWorkFinished
     * removes it on both success and error.
     */
    public void loadDataOnBackground(final CPLoadListener dataLoadListener, String cpCode) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);
        this.dataLoadListener = dataLoadListener;

        PostalCodeParams codeParams = new PostalCodeParams();
        codeParams.setPostalCode(cpCode);
        WebServicesManager.getInstance().requestPostalCodeData(this, codeParams);
    }

    /**
     * Reads form rows by fixed index: 0 to 3 are names, 4 the nickname, 5 the postal code, STATE
     * (7) the state, 8 the settlement text, 9 the neighbourhood, 10 the other neighbourhood, 11
     * the city, 12 the street, 13 to 17 the numbers, building and adjacent streets, 18 the cell
     * phone, 19 the particular phone and 20 the default flag. The list must hold at least 21 rows
     * in this order.
     */
    public void sentToRegisterAddress(final CPLoadListener dataLoadListener, List<FormsBO> formsBOS, boolean isAddAddressToEvent) {
        this.dataLoadListener = dataLoadListener;
        AddDeliveryAddressParams params = new AddDeliveryAddressParams();

        params.setNickname(formsBOS.get(4).getValue());

        params.setFirstName(formsBOS.get(0).getValue());
        params.setMiddleName(formsBOS.get(1).getValue());
        params.setLastName(formsBOS.get(2).getValue());
        params.setMaternalName(formsBOS.get(3).getValue());
        params.setCountry(getString(R.string.default_country));
        params.setPostalCode(formsBOS.get(5).getValue());
        params.setState(formsBOS.get(STATE).getValue());
        params.setStreetName(formsBOS.get(12).getValue());
        params.setCity(formsBOS.get(11).getValue());
        params.setParticularPhoneNumber(formsBOS.get(19).getValue());
        params.setBusinessPhoneNumber("");
        params.setCellPhoneNumber(formsBOS.get(18).getValue());

        params.setSettlement(getSelectedSettlement(formsBOS));
        params.setNeighbourhood(formsBOS.get(9).getValue());
        params.setSettlementId(this.settlementId);

        // State id is the two-digit position of the state in the list
        params.setStateId(getSelectedStateId(formsBOS));

        params.setNeighbourhoodId(getSelectedNeighborhoodId(formsBOS));
        params.setOtherNeighbourhood(formsBOS.get(10).getValue());

        params.setExteriorNumber(formsBOS.get(13).getValue());
        params.setInteriorNumber(formsBOS.get(14).getValue());
        params.setBuilding(formsBOS.get(15).getValue());
        params.setAdjacentStreet1(formsBOS.get(16).getValue());
        params.setAdjacentStreet2(formsBOS.get(17).getValue());
        // True only when row 20's text equals the "true" string resource, ignoring case; any other
        // text sends false.
        params.setDefault(formsBOS.get(20).getValue().equalsIgnoreCase(Utilities.getString(R.string.string_true)));

        // The event path builds its own params object, so the add params above are then used only
        // for the default-address tracking check below.
        if(isAddAddressToEvent){
            AddAddressForEventParams paramsASE = getParamsForAddressForEvent(formsBOS);
            // This return comes before any request and before default tracking, so nothing is sent
            // or tracked without a celebrated person.
            if(TextUtils.isEmpty(celebrateSelected)){
                view.showAlert(R.string.add_celebrated_person_mandatory);
                return;
            }else{
                paramsASE.setCelebrityName(celebrateSelected);
                WebServicesManager.getInstance().addAddressToEvent(paramsASE, this);
            }
        }else{
            WebServicesManager.getInstance().requestAddDeliveryAddress(this, params);
        }

        // Tracking fires as soon as the request is issued, not when it succeeds, and it applies to
        // both the event and the plain add paths.
        if (params.getDefault() != null && params.getDefault()){
            doTrackSetAnAddressAsDefault();
        }
    }

    /**
     * Skipped when the view is gone, since the tracking phase comes from the view.
     */
    private void doTrackSetAnAddressAsDefault() {
        if (getView() != null)
            TrackingManager.getInstance().trackingSetAnAddressAsDefault(
                    AppContext.getInstance().getName(),
                    getView().getTrackingPhase());
    }

    /**
     * With no lookup result, the form's settlement text is used for this submission only.
     */
    private String getSelectedSettlement(List<FormsBO> formsBOS) {
        String selectedSettlement = settlementName;
        if (settlementName.equalsIgnoreCase("0")) {
            selectedSettlement = formsBOS.get(8).getValue();
        }
        return selectedSettlement;
    }

    /**
     * A value equal to the "other neighborhood" label always gives -2. Otherwise the id comes
     * from the first case-insensitive name match in the held lookup list. It stays "0" when no
     * lookup is held or no name matches.
     */
    private String getSelectedNeighborhoodId(List<FormsBO> formsBOS) {
        // This label check comes before the lookup search, so it gives -2 even when a lookup is
        // held.
        if (formsBOS.get(9).getValue().equalsIgnoreCase(Utilities.getString(R.string.delivery_other_neighborhood))) {
            return "-2";
        }
        if (postalCodeDto != null) {
            for (int j = 0; j < postalCodeDto.neighborhoodList.size(); j++) {
                if (formsBOS.get(9).getValue().equalsIgnoreCase(postalCodeDto.neighborhoodList.get(j).getNeighborhoodName())) {
                    return postalCodeDto.neighborhoodList.get(j).getNeighborhoodId();
                }
            }
        }
        return "0";
    }

    /**
     * Searches the state list only when no lookup supplied a state id. For example, a match at
     * index 4 gives "05" and a match at index 14 gives "15". With no match the id stays "0", and
     * if several entries match, the last one wins.
     */
    private String getSelectedStateId(List<FormsBO> formsBOS) {
        String selectedStateId = this.stateId;
        // A lookup-supplied id is returned unchanged, even if the user has since picked a
        // different state in the form.
        if (this.stateId.equalsIgnoreCase("0")) {
            for (int i = 0; i < Utilities.STATES_MEXICO.length; i++) {
                if (Utilities.STATES_MEXICO[i].equalsIgnoreCase(formsBOS.get(STATE).getValue())) {
                    int numberState = i + 1;
                    if (numberState < 10) {
                        selectedStateId = "0" + numberState;
                    } else {
                        selectedStateId = "" + numberState;
                    }
                }
            }
        }
        return selectedStateId;
    }

    /**
     * Maps the same form rows onto the event request. The street goes to address1, the adjacent
     * streets to address2 and address3, and the settlement to the delegation-municipality fields.
     * It adds the event id and the stored profile id, and it sends neither the other-neighbourhood
     * row nor the default flag.
     */
    private AddAddressForEventParams getParamsForAddressForEvent(List<FormsBO> formsBOS) {
        AddAddressForEventParams params = new AddAddressForEventParams();

        params.setNickname(formsBOS.get(4).getValue());

        params.setFirstName(formsBOS.get(0).getValue());
        params.setMiddleName(formsBOS.get(1).getValue());
        params.setLastName(formsBOS.get(2).getValue());
        params.setMaternalName(formsBOS.get(3).getValue());
        params.setCountry(getString(R.string.default_country));
        params.setPostalCode(formsBOS.get(5).getValue());
        // Phone is entered as "(code) number"
        String particularPhone = formsBOS.get(19).getValue();
        params.setState(formsBOS.get(STATE).getValue());
        params.setCity(formsBOS.get(11).getValue());
        params.setAddress1(formsBOS.get(12).getValue());
        // Splitting on ")" divides the phone, for example "(33) 1111 2222", into "(33" and " 1111
        // 2222". Index 1 with its spaces removed gives "11112222", and index 0 with "(" removed
        // gives the code "33", which is set below.
        params.setPhoneNumber(particularPhone.split("\\u0029")[1].replace(" ", ""));
        params.setBusinessPhoneNumber("");
        params.setCellular(formsBOS.get(18).getValue());

        // Shares the settlement fallback with the other submit paths, for this submission only.
        params.setDelegationMunicipality(getSelectedSettlement(formsBOS));
        params.setNeighbourhood(formsBOS.get(9).getValue());

        params.setStateId(getSelectedStateId(formsBOS));
        params.setDelegationMunicipalityId(this.settlementId);

        params.setNeighbourhoodId(getSelectedNeighborhoodId(formsBOS));
        params.setExteriorNumber(formsBOS.get(13).getValue());
        params.setInteriorNumber(formsBOS.get(14).getValue());
        params.setBuilding(formsBOS.get(15).getValue());
        params.setAddress2(formsBOS.get(16).getValue());
        params.setAddress3(formsBOS.get(17).getValue());
        params.setEventId(eventId);
        params.setProfileId(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        params.setParticularPhoneCode(particularPhone.split("\\u0029")[0].replace("(",""));

        return params;
    }

    /**
     * The address is identified by its current nickname and addressId, and row 4 becomes the new
     * nickname. The row mapping matches sentToRegisterAddress except for the default flag. There
     * is no event path, so the edit request is always sent.
     */
    public void sentToUpdateAddress(final CPLoadListener dataLoadListener, List<FormsBO> formsBOS, String currentNickName, String addressId) {
        this.dataLoadListener = dataLoadListener;

        EditDeliveryAddressParams params = new EditDeliveryAddressParams();

        params.setCurrentNickname(currentNickName);
        params.setAddressId(addressId);

        params.setNewNickname(formsBOS.get(4).getValue());
        params.setFirstName(formsBOS.get(0).getValue());
        params.setMiddleName(formsBOS.get(1).getValue());
        params.setLastName(formsBOS.get(2).getValue());
        params.setMaternalName(formsBOS.get(3).getValue());
        params.setCountry(getString(R.string.default_country));
        params.setPostalCode(formsBOS.get(5).getValue());
        params.setState(formsBOS.get(STATE).getValue());
        params.setStreetName(formsBOS.get(12).getValue());
        params.setCity(formsBOS.get(11).getValue());
        params.setParticularPhoneNumber(formsBOS.get(19).getValue());
        params.setBusinessPhoneNumber("");
        params.setCellPhoneNumber(formsBOS.get(18).getValue());
        // This resolves the neighbourhood id differently from getSelectedNeighborhoodId. When a
        // lookup is held, the id starts at -2 and the last matching name wins. The "other
        // neighbourhood" label gives -2 directly only when no lookup is held.
        String selectedNeighborhoodId = "0";
        params.setSettlement(getSelectedSettlement(formsBOS));
        params.setNeighbourhood(formsBOS.get(9).getValue());


        params.setStateId(getSelectedStateId(formsBOS));
        params.setSettlementId(this.settlementId);


        // Example: with a lookup holding entries "Centro" and "Norte", a form value "norte" gives
        // Norte's id, and the "other" label matches neither, so it stays -2. Without a lookup, any
        // value other than that label gives "0".
        if (postalCodeDto == null && formsBOS.get(9).getValue().equalsIgnoreCase(Utilities.getString(R.string.delivery_other_neighborhood))) {
            selectedNeighborhoodId = "-2";
        } else {
            if (postalCodeDto != null) {
                selectedNeighborhoodId = IDOTHERNEIGHBOURHOOD;
                for (int j = 0; j < postalCodeDto.neighborhoodList.size(); j++) {
                    if (formsBOS.get(9).getValue().equalsIgnoreCase(postalCodeDto.neighborhoodList.get(j).getNeighborhoodName())) {
                        selectedNeighborhoodId = postalCodeDto.neighborhoodList.get(j).getNeighborhoodId();
                    }
                }
            }
        }

        params.setNeighbourhoodId(selectedNeighborhoodId);
        params.setOtherNeighbourhood(formsBOS.get(10).getValue());
        params.setExteriorNumber(formsBOS.get(13).getValue());
        params.setInteriorNumber(formsBOS.get(14).getValue());
        params.setBuilding(formsBOS.get(15).getValue());
        params.setAdjacentStreet1(formsBOS.get(16).getValue());
        params.setAdjacentStreet2(formsBOS.get(17).getValue());

        WebServicesManager.getInstance().requestEditDeliveryAddress(this, params);

    }

    /**
     * Runs for both success and error responses. It removes the dialog shown by
     * loadDataOnBackground or loadAddressOrPC, then passes the response to the stored listener, if
     * any.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operationSelected) {
        ScreenManager.getInstance().deleteProgressDialog();

        if (dataLoadListener != null) dataLoadListener.onDataLoadFinished(responseDto, operationSelected);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operationSelected, AtgAdapterDto responseDto) {
        super.onSuccessResponse(operationSelected, responseDto);
        // Caching the lookup and its ids here is what lets later submits use lookup ids instead of
        // form-text fallbacks; other operations only remove the view's progress.
        if (operationSelected == AtgAdapterClient.Operation.GetPostalCodeData) {
            PostalCodeDto postalCodeResponse = (PostalCodeDto) responseDto;
            this.postalCodeDto = postalCodeResponse;
            this.stateId = postalCodeResponse.stateId;
            this.neighborhoodId = postalCodeResponse.neighborhoodId;
            this.settlementName = postalCodeResponse.settlementName;
            this.settlementId = postalCodeResponse.settlementId;
        } else {
            view.deleteProgress();
        }
        onDataLoadWorkFinished(responseDto, operationSelected);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operationSelected, AtgAdapterDto responseDto) {

        // Errors for other operations go to the base handling and remove the view's progress. A
        // postal-code error skips the base handling and resets the cached lookup, so later submits
        // fall back to the form's settlement text and the state-list search.
        if (operationSelected != AtgAdapterClient.Operation.GetPostalCodeData) {
            super.onErrorResponse(operationSelected, responseDto);
            view.deleteProgress();
        } else if (operationSelected == AtgAdapterClient.Operation.GetPostalCodeData) {
            this.postalCodeDto = null;
            this.stateId = "0";
            this.neighborhoodId = "0";
            this.settlementName = "0";
            this.settlementId = "0";
        }
        // The listener is still called with the error dto; isValidPC's listener turns it into
        // false because its class is not PostalCodeDto.
        onDataLoadWorkFinished(responseDto, operationSelected);
    }

    /**
     * When no postal code has been calculated, no request is made and the result is true at once.
     * Otherwise the result is given when the lookup answers. Issuing the lookup replaces
     * dataLoadListener.
     */
    public void isValidPC(String cpCode, final Consumer<Boolean> result){
        if(isPostalCodeCalculated()){
            loadDataOnBackground(new AddEditDeliveryAddressPresenter.CPLoadListener() {
                @Override
                public void onDataLoadFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operationSelected) {
                    // True only when the response's exact class is PostalCodeDto, so any error
                    // dto, or a subclass, gives false.
                    result.accept(responseDto.getClass() == PostalCodeDto.class);
                }
            },cpCode);
        } else {
            result.accept(true);
        }
    }




    /**
     * Runs in three stages: a postal-code check, then the fragment's own field validation, then
     * the add or event request. If field validation fails, nothing is sent. Form rows are read
     * from the fragment's adapter, and the same list is later used to pick the nickname on
     * success.
     */
    public void addressRegister(final FormsFragment fragment, final Resources resources, final Boolean isFromChekout) {
        List<FormsBO> formsBOS=fragment.controller.getmAdapter().formsBOs;
        isValidPC(formsBOS.get(5).getValue(), isOk -> { if(isOk){
            if(fragment.controller.validatesValues()) {
                sentToRegisterAddress(new CPLoadListener() {
                    @Override
                    public void onDataLoadFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operationSelected) {
                        // Responses from other operations that reach this listener, such as the
                        // postal-code lookup issued by isValidPC, are ignored.
                        if (operationSelected.equals(AtgAdapterClient.Operation.AddDeliveryAddress)) {
                            // A status code of 0 is treated as success.
                            if (responseDto.getStatus().getStatusCode() == 0) {

                                if(BooleanUtils.isTrue(isFromChekout))
                                    TrackingManager.getInstance().trackingCheckoutShippingAddnewAccept("", TrackingManager.cSuccess);

                                // On success, row 4, the nickname, becomes the selected store's
                                // address name and is saved as the preferred address.
                                if ( formsBOS.size() > 0 ) {
                                    FormsBO item=formsBOS.get(4);
                                    if ( item.getValue() != null ) {
                                        SelectedStore.getInstance().addressName = item.getValue();
                                        view.savePreferredAddress(item.getValue());
                                    }
                                }

                                // Fills in a default success message when the server sent none, so
                                // the alert always has text.
                                if (responseDto.getStatus().getErrorDescription() == null) {
                                    responseDto.getStatus().setErrorDescription(resources.getString(R.string.register_msg_ok));
                                }
                                view.showAlertAndBack(responseDto.getStatus().getErrorDescription());


                            } else {

                                // On failure, this listener only tracks; it shows no alert itself.
                                if(BooleanUtils.isTrue(isFromChekout))
                                    TrackingManager.getInstance().trackingCheckoutShippingAddnewAccept(responseDto.getStatus().getErrorDescription(), TrackingManager.cError);

                                // The description is compared with one fixed server message to log
                                // a duplicate short-name tracking error; any other failure text is
                                // not logged this way.
                                if ("El nombre corto ingresado ya est\u00e1 siendo usado.".equals(responseDto.getStatus().getErrorDescription()))
                                    TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.DuplicateAddressShortName.toString(),AppContext.getInstance().getUserID());
                            }

                        }
                    }
                }, fragment.controller.getmAdapter().formsBOs,isAddAddressToEvent);

            }
        }else{
            // The postal code failed the check: a warning is shown, and the adapter's callbacks
            // clear the postal code and the fields filled from it.
            AppContext.getInstance()
                    .getCurrentFragment().showWarningAlertNotification(
                    AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.alert_cp_invalid));
            fragment.controller.getmAdapter().cleanCP.cleanCP();
            fragment.controller.getmAdapter().cleanFiles.cleanFiles();
        }});
    }


    public void setAddAddressToEvent(boolean addAddressToEvent) {
        isAddAddressToEvent = addAddressToEvent;
    }

    /**
     * Follows the same check-validate-submit order as addressRegister. The listener here skips
     * only postal-code responses and does not check for the edit operation.
     */
    public void addressUpdate(final FormsFragment fragment, final Resources resources, String currentNickName, String addressId, final Boolean isFromChekout) {
        isValidPC(fragment.controller.getmAdapter().formsBOs.get(5).getValue(), isOk -> { if(isOk) {
            if (fragment.controller.validatesValues())
                sentToUpdateAddress(new CPLoadListener() {
                    @Override
                    public void onDataLoadFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operationSelected) {

                        // A postal-code lookup response is skipped; any other response delivered
                        // here is treated as the edit result.
                        if (operationSelected == AtgAdapterClient.Operation.GetPostalCodeData) return;
                        // On success, a default message is supplied when none was sent, and the
                        // result is tracked as a checkout edit or a my-account save depending on
                        // isFromChekout.
                        if (responseDto.getStatus().getStatusCode() == 0) {
                            if (responseDto.getStatus().getErrorDescription() == null) {
                                responseDto.getStatus().setErrorDescription(resources.getString(R.string.register_msg_ok));
                            }
                            if(isFromChekout!=null && isFromChekout)
                                TrackingManager.getInstance().trackingCheckoutShippingEditAcceptClick(responseDto.getStatus().getErrorDescription(),
                                        TrackingManager.cSuccess);
                            else
                                TrackingManager.getInstance().trackingMyAccountSaveedItShippingAdress(TrackingManager.cSuccess);


                            AppContext.getInstance()
                                    .getCurrentActivity()
                                    .showAlert(
                                            false,
                                            "",
                                            responseDto.getStatus().getErrorDescription(),
                                            resources.getString(R.string.register_btn_alert_ok),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The target fragment is notified with request code
                                                    // 1110 and RESULT_OK before popFragment, while the
                                                    // edit screen is still the current fragment.
                                                    if (ScreenManager.getInstance().getCurrentFragment().getTargetFragment() != null) {
                                                        ScreenManager.getInstance().getCurrentFragment().getTargetFragment().onActivityResult(
                                                                1110, Activity.RESULT_OK, null);
                                                    }
                                                    ScreenManager.getInstance().popFragment();
                                                    // Hides the soft keyboard only when some view in the
                                                    // current activity still has focus.
                                                    View view = AppContext.getInstance().getCurrentActivity().getCurrentFocus();
                                                    if (view != null) {
                                                        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(
                                                                Context.INPUT_METHOD_SERVICE);
                                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                    }
                                                }
                                            });
                        } else {
                            // On failure from checkout, a default error message is supplied for
                            // tracking; otherwise only my-account tracking runs. No alert is shown
                            // either way.
                            if(isFromChekout != null && isFromChekout){
                                if (responseDto.getStatus().getErrorDescription() == null) {
                                    responseDto.getStatus().setErrorDescription(resources.getString(R.string.register_msg_error));
                                }
                                TrackingManager.getInstance().trackingCheckoutShippingEditAcceptClick(responseDto.getStatus().getErrorDescription(),
                                        TrackingManager.cError);
                            }
                            else
                                TrackingManager.getInstance().trackingMyAccountSaveedItShippingAdress(TrackingManager.cError);

                        }
                    }
                }, fragment.controller.getmAdapter().formsBOs, currentNickName, addressId);
        }else{
            AppContext.getInstance()
                    .getCurrentFragment().showWarningAlertNotification(
                    AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.alert_cp_invalid));
            fragment.controller.getmAdapter().cleanCP.cleanCP();
            fragment.controller.getmAdapter().cleanFiles.cleanFiles();
        }});
    }

    /**
     * Stores its own listener instead of taking one, and shows no loading dialog here; the
     * listener removes the view's progress. A null response is reported as a connection error.
     */
    public void deleteAddress(String nickName) {
        DeleteDeliveryAddressParams params = new DeleteDeliveryAddressParams();
        params.setNickname(nickName);
        dataLoadListener = new CPLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto responseDto, AtgAdapterClient.Operation operationSelected) {
                view.deleteProgress();
                if (responseDto != null) {
                    if (responseDto.getStatus().getStatusCode() == 0) {
                        // The preferred address is cleared on every successful delete, whether or
                        // not the deleted address was the preferred one.
                        view.savePreferredAddress(null);
                        view.showAlertAndBack(R.string.delivery_address_delete_success);
                    } else {
                        view.showAlert(responseDto.getStatus().getErrorDescription());
                    }
                } else {
                    view.showAlert(R.string.msg_error_connection);
                }
            }
        };
        WebServicesManager.getInstance().requestDeleteDeliveryAddress(this, params);

    }

    /**
     * The form row index of the state, shared by every submit path; it is static and not final.
     */
    public static int STATE = 7;

    /**
     * Resolves strings through the application context, so it does not depend on the view being
     * attached.
     */
    public final String getString(@StringRes int id) {
        return AppContext.getInstance().getContext().getString(id);
    }

    /**
     * Sent as the event id on the event path; set it before addressRegister runs.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCelebrate(String celebrate) {
        this.celebrateSelected = celebrate;
    }

    /**
     * Shows a loading dialog and stores the listener like loadDataOnBackground, but sends a search
     * by action, state, municipality and neighbourhood. Unless its response reports
     * GetPostalCodeData, it leaves the cached lookup fields unchanged.
     */
    public void loadAddressOrPC(AddEditDeliveryAddressPresenter.CPLoadListener dataLoadListener, String action,String estado, String delegacion,String barrio) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);
        this.dataLoadListener = dataLoadListener;
        AddressAndPCSearchParams codeParams = new AddressAndPCSearchParams();
        codeParams.setAction(action);
        codeParams.setStateId(estado);
        codeParams.setMuncipalityId(delegacion);
        codeParams.setNeighbourhood(barrio);
        WebServicesManager.getInstance().requestAddressAndPCSearch(this, codeParams);

    }

    public void setCpCodes(List<String> cpCodes) {
        this.cpCodes = cpCodes;
    }

    public List<String> getNeighbourhood() {
        return neighbourhood;
    }

    public void setNeighbourhood(List<String> neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public List<String> getMunicipality() {
        return municipality;
    }

    public void setMunicipality(List<String> municipality) {
        this.municipality = municipality;
    }

    /**
     * When true, isValidPC checks the postal code with the server before submitting.
     */
    public boolean isPostalCodeCalculated() {
        return postalCodeCalculated;
    }

    public void setPostalCodeCalculated(boolean postalCodeCalculated) {
        this.postalCodeCalculated = postalCodeCalculated;
    }
    /**
     * Clears only the three lists; postalCodeCalculated and the cached lookup fields keep their
     * values.
     */
    public void cleanListPC(){
        cpCodes=null;
        neighbourhood =null;
        municipality =null;
    }
}
