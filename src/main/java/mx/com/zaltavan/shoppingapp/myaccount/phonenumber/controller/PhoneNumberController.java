/*
 * Drives the airtime phone screen of the account section, linking PhoneNumberView to
 * WebServicesManager. Each request passes this controller as its callback, and every success reply
 * arrives in onSuccessResponse, where it is dispatched by operation. loadCarrierProducts sets
 * working. The carriers reply fills the view's carrier list and product maps, clears working and
 * then calls loadPhonesAndCards, so phones load only after carriers. A successful delete shows a
 * message and asks the view to reload.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.AirtimePhone;
import mx.com.zaltavan.atgadapterclient.dto.airtime.Carrier;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarrierProduct;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarriersListDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.RegisteredPhonesDto;
import mx.com.zaltavan.atgadapterclient.params.airtime.AirTimeParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.DeletePhoneParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.CarrierModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.CarrierProductModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view.PhoneNumberView;

public class PhoneNumberController extends BaseController {

    private final PhoneNumberView view;

    // Do not make multiple simultaneous requests
    private boolean working = false;

    public PhoneNumberController(PhoneNumberView view) {
        this.view = view;
    }

    /**
     * Sets working before the request, so any loadPhonesAndCards call made while carriers are
     * loading is ignored. The carriers reply then requests the phones itself.
     */
    public void loadCarrierProducts(){
        working = true;
        view.showProgressDialog();
        WebServicesManager.getInstance().requestAirTimeCarriers(this);
    }

    /**
     * Deleting is not guarded by working and only sends the phone's id. The reply is handled in
     * the DeleteAirTimePhone branch.
     */
    public void deletePhone(PhoneModel model){
        view.showProgressDialog();
        DeletePhoneParams params = new DeletePhoneParams(model.getPhoneId());
        WebServicesManager.getInstance().requestDeletePhone(this, params);
    }

    /**
     * Skipped while a carrier load is in flight. The device id and source are sent with the
     * request so the server can return this device's registered phones.
     */
    public void loadPhonesAndCards() {
        if (!working) {
            view.showProgressDialog();
            AirTimeParams params = new AirTimeParams();
            params.setDeviceId(Utilities.getRucAndroidDeviceID());
            params.setSource(SourceLiverpool.Shapp.getSource());
            WebServicesManager.getInstance().requestAirTimePhones(this, params);
        }
    }

    /**
     * The progress dialog is hidden first for every operation. A status code of 0 means success,
     * and any other code goes to showError.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto object) {
        super.onSuccessResponse(operation, object);
        view.hideProgressDialog();
        if (operation == AtgAdapterClient.Operation.GetAirTimePhones) {

            if (object.getStatus().getStatusCode() == 0) {
                RegisteredPhonesDto resp = (RegisteredPhonesDto)object;
                resp.toString();
                List<AirtimePhone> phones = resp.getRegisteredPhonesList();
                if (phones != null) {
                    List<PhoneModel> phoneModels = mapIntoPhoneModel(phones);
                    // An empty list hides the phone list in the same way as a null list.
                    if (phoneModels.size() > 0) {
                        view.showPhoneModelList(phoneModels);
                    }
                    else {
                        view.hidePhoneModeList();
                    }
                }
                else {
                    view.hidePhoneModeList();
                }
                // Both branches clear working so later phone loads are not blocked.
                working = false;
            }
            else {
                // Not successful request
                showError(object);
                working = false;
            }
        }
        else if (operation == AtgAdapterClient.Operation.GetAirTimeCarriers) {
            if (object.getStatus().getStatusCode() == 0) {
                CarriersListDto resp = (CarriersListDto) object;
                resp.toString();

                // There are two maps keyed by carrier code, one for recharge products and one for
                // internet products. A carrier with a null list gets no entry in that map, and a
                // repeated code overwrites the earlier list.
                Map<String, List<CarrierProductModel>> carrierProductMap = new HashMap<>();
                Map<String, List<CarrierProductModel>> carrierInternetMap = new HashMap<>();
                List<CarrierModel> carrierModels = new ArrayList<>();
                for (Carrier carrier : resp.getCarriers()) {
                    List<CarrierProduct> products = carrier.getCarrierProducts();
                    List<CarrierProduct> internet = carrier.getCarrierInternet();
                    CarrierModel carrierModel = new CarrierModel(carrier);
                    carrierModels.add(carrierModel);
                    if (products != null) {
                        List<CarrierProductModel> carrierProductModels = new ArrayList<>();
                        for (CarrierProduct carrierProduct : products) {
                            CarrierProductModel carrierProductModel = new CarrierProductModel(carrierProduct);
                            carrierProductModels.add(carrierProductModel);
                        }
                        carrierProductMap.put(carrierModel.getCarrierCode(), carrierProductModels);
                    }
                    else {
                        String s = carrier.getCarrierDisplayName();

                    }

                    if (internet != null) {
                        List<CarrierProductModel> carrierInternetModels = new ArrayList<>();
                        for (CarrierProduct carrierProduct : internet) {
                            CarrierProductModel carrierInternetModel = new CarrierProductModel(carrierProduct);
                            carrierInternetModels.add(carrierInternetModel);
                        }
                        carrierInternetMap.put(carrierModel.getCarrierCode(), carrierInternetModels);
                    }
                    else {
                        String s = carrier.getCarrierDisplayName();

                    }
                }
                // The view receives the carriers and both maps before the phones are requested, so
                // phone rows can look up their carrier's products.
                view.setCarrierList(carrierModels);
                view.setCarrierProductMap(carrierProductMap);
                view.setCarrierInternetMap(carrierInternetMap);
                // Working must be cleared before loadPhonesAndCards, or its guard would skip the
                // phone request.
                working = false;

                loadPhonesAndCards();
                // Returns at once, since the chained phone request now owns the progress dialog.
                return;
            }
            else {
                // Not successful request
                showError(object);
                working = false;
            }
        }
        else if(operation == AtgAdapterClient.Operation.DeleteAirTimePhone) {
            if (object.getStatus().getStatusCode() == 0) {
                // On success the server's description is shown as the message when present.
                // Otherwise a local success string is used.
                String errorDescription = object.getStatus().getErrorDescription();
                if (errorDescription == null) {
                    errorDescription = Utilities.getString(R.string.mobile_recharge_msg_delete_success);
                }
                view.showSuccessAlert(errorDescription);
                // Reloading refreshes the list so the deleted phone disappears.
                view.reload();
            }
            else {
                // Not successful request
                showError(object);
            }
        }
    }

    /**
     * Shows the server's error description from the reply status as an alert.
     */
    private void showError(AtgAdapterDto object) {
        int statusCode = object.getStatus().getStatusCode();
        String errorDescription = object.getStatus().getErrorDescription();
        view.showErrorAlert(object.getStatus().getErrorDescription());
    }

    /**
     * Maps each phone in the original order.
     */
    private List<PhoneModel> mapIntoPhoneModel(List<AirtimePhone> phones) {
        List<PhoneModel> phoneModels = new ArrayList<>();
        for (AirtimePhone phone : phones) {
            phoneModels.add(mapIntoPhoneModel(phone));
        }
        return phoneModels;
    }

    private PhoneModel mapIntoPhoneModel(AirtimePhone phone) {
        PhoneModel phoneModel = new PhoneModel();
        phoneModel.setPhoneId(phone.getPhoneId());
        phoneModel.setCarrier(phone.getPhoneCarrier());
        phoneModel.setDefaultSku(phone.getDefaultSku());
        // The owner name becomes the phone's alias.
        phoneModel.setAlias(phone.getOwnerName());
        phoneModel.setPhoneNumber(phone.getPhoneNumber());
        phoneModel.setPlanType(phone.getPlanType());
        return phoneModel;
    }
}
