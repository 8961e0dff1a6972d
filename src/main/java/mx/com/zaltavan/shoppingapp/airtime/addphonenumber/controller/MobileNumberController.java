/*
 * Mediates the airtime add/edit phone screen between MobileNumberView and the web-service layer.
 * loadCarrierProducts, onSaveNewPhone and onSaveEditPhone each show a progress dialog and send a
 * request with this controller as the callback. onSuccessResponse hides that dialog and dispatches
 * on the operation: it turns the carrier catalogue into models and per-carrier product maps for
 * the view, or shows a success or error alert after an add or edit. validateForm is meant to run
 * before saving and returns true when the form has a problem.
 */
package mx.com.zaltavan.shoppingapp.airtime.addphonenumber.controller;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.Carrier;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarrierProduct;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarriersListDto;
import mx.com.zaltavan.atgadapterclient.params.airtime.AddPhoneParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.EditPhoneParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view.MobileNumberView;
import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierModel;
import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierProductModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class MobileNumberController extends BaseController {

    /**
     * Every piece of UI feedback goes through this view.
     */
    private MobileNumberView view;

    public MobileNumberController(MobileNumberView view) {
        this.view = view;
    }

    /**
     * The answer arrives in onSuccessResponse or onErrorResponse, and both hide the dialog shown
     * here.
     */
    public void loadCarrierProducts() {
        view.showProgressDialog();
        WebServicesManager.getInstance().requestAirTimeCarriers(this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto resultDto) {
        super.onSuccessResponse(op, resultDto);
        op.getServiceContext();
        view.hideProgressDialog();
        CarriersListDto carriersDto;
        // In every branch a status code of 0 means success; any other code shows the server's
        // errorDescription, which may be null.
        if (op == AtgAdapterClient.Operation.GetAirTimeCarriers) {
            if (resultDto.getStatus().getStatusCode() == 0) {
                carriersDto = (CarriersListDto) resultDto;

                carriersDto.toString();

                // Both maps are keyed by carrier code, one holding phone recharge products and the
                // other internet products. A carrier whose product list is null gets no key at all
                // rather than an empty list. A repeated carrier code overwrites the earlier entry.
                Map<String, List<CarrierProductModel>> mapCarrierPhones = new HashMap<>();
                Map<String, List<CarrierProductModel>> mapCarrierInternet = new HashMap<>();
                List<CarrierModel> carriers = new ArrayList<>();

                for (Carrier catrier : carriersDto.getCarriers()) {
                    List<CarrierProduct> carPhones = catrier.getCarrierProducts();
                    List<CarrierProduct> carInternet = catrier.getCarrierInternet();

                    // Every carrier is listed, even one with no products of either kind.
                    CarrierModel carrierModel = new CarrierModel(catrier);
                    carriers.add(carrierModel);

                    if (carPhones != null) {

                        List<CarrierProductModel> carPhonesModel = new ArrayList<>();

                        CarrierProductModel carrierProduct;
                        for (CarrierProduct carProd : carPhones) {
                            carrierProduct = new CarrierProductModel(carProd);
                            carPhonesModel.add(carrierProduct);
                        }

                        mapCarrierPhones.put(carrierModel.getCarrierCode(), carPhonesModel);
                    } else {
                        catrier.getCarrierDisplayName();
                    }

                    // Same conversion as above, for the carrier's internet products.
                    if (carInternet != null) {

                        List<CarrierProductModel> carPhonesModel = new ArrayList<>();

                        CarrierProductModel carrierProduct;
                        for (CarrierProduct carProd : carInternet) {
                            carrierProduct = new CarrierProductModel(carProd);
                            carPhonesModel.add(carrierProduct);
                        }

                        mapCarrierInternet.put(carrierModel.getCarrierCode(), carPhonesModel);
                    } else {
                        catrier.getCarrierDisplayName();
                    }
                }

                // The list and both maps are handed over before populateForm, so the form is built
                // from this response.
                view.setCarrierList(carriers);
                view.setCarrierProductMap(mapCarrierPhones);
                view.setCarrierInternetMap(mapCarrierInternet);
                view.populateForm();
            } else {
                showError(resultDto);
            }
        } else if (op == AtgAdapterClient.Operation.EditAirTimePhone) {
            if (resultDto.getStatus().getStatusCode() == 0) {
                // When the server sends no message, a localized default is written into the status
                // and then shown, so the alert gets text.
                if(resultDto.getStatus().getErrorDescription() == null) {
                    resultDto.getStatus().setErrorDescription(Utilities.getString(R.string.mobile_recharge_msg_update_success));
                }
                view.showSuccessAlert(resultDto.getStatus().getErrorDescription());
            } else {
                showError(resultDto);
            }
        } else if (op == AtgAdapterClient.Operation.AddAirTimePhone) {
            // Same handling as the edit branch, with the registration message as the default.
            if (resultDto.getStatus().getStatusCode() == 0) {
                if(resultDto.getStatus().getErrorDescription() == null) {
                    resultDto.getStatus().setErrorDescription(Utilities.getString(R.string.mobile_recharge_msg_register_success));
                }
                view.showSuccessAlert(resultDto.getStatus().getErrorDescription());
            } else {
                showError(resultDto);
            }
        }
    }

    private void showError(AtgAdapterDto resultDto) {
        view.showErrorAlert(resultDto.getStatus().getErrorDescription());
    }

    /**
     * Only hides the dialog after the base handling; no alert is shown here.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto resultDto) {
        super.onErrorResponse(op, resultDto);
        view.hideProgressDialog();
    }

    /**
     * Edit sends the phone id along with the other fields. Device id and source are added after
     * mapping, because the mappers only copy PhoneModel values.
     */
    public void onSaveEditPhone(PhoneModel phoneModel) {
        view.showProgressDialog();
        EditPhoneParams params = mapToEditPhoneParams(phoneModel);
        params.setDeviceId(Utilities.getRucAndroidDeviceID());
        params.setSource(SourceLiverpool.Shapp.getSource());
        WebServicesManager.getInstance().requestEditPhone(this, params);
    }

    /**
     * Registration has no phone id; otherwise it builds the same kind of request as an edit.
     */
    public void onSaveNewPhone(PhoneModel phoneModel) {
        view.showProgressDialog();
        AddPhoneParams params = mapToAddPhoneParams(phoneModel);
        params.setDeviceId(Utilities.getRucAndroidDeviceID());
        params.setSource(SourceLiverpool.Shapp.getSource());
        WebServicesManager.getInstance().requestRegisterPhone(this, params);
    }

    /**
     * The arguments follow the AddPhoneParams constructor order: number, alias, carrier code,
     * product sku, recharge type.
     */
    private AddPhoneParams mapToAddPhoneParams(PhoneModel phoneModel) {
        AddPhoneParams params = new AddPhoneParams(
                phoneModel.getPhoneNumber(),
                phoneModel.getPhoneAlias(),
                phoneModel.getPhoneCarrierCode(),
                phoneModel.getPhoneCarrierProductsku(),
                phoneModel.getPhoneCarrierRechargeType());

        return params;
    }

    /**
     * Same as the add mapping, with the phone id first.
     */
    private EditPhoneParams mapToEditPhoneParams(PhoneModel phoneModel) {
        EditPhoneParams params = new EditPhoneParams(
                phoneModel.getPhoneId(),
                phoneModel.getPhoneNumber(),
                phoneModel.getPhoneAlias(),
                phoneModel.getPhoneCarrierCode(),
                phoneModel.getPhoneCarrierProductsku(),
                phoneModel.getPhoneCarrierRechargeType());

        return params;
    }

    /**
     * Returns true when the form has an error. Number and alias are both checked, so both errors
     * can show at once. The carrier, recharge type, amount and duplicate checks each return at
     * their first failure, so only one of those alerts is shown.
     */
    public boolean validateForm(String phoneNumber, String phoneAlias, CarrierModel selectedCarrier,
                                CarrierProductModel selectedCarrierProduct,
                                ArrayList<PhoneModel> listPhoneModel) {
        boolean hasError = false;

        // TextUtils.isEmpty covers null and empty text, and trim() catches input made only of
        // spaces, such as "   ".
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.trim().isEmpty()) {
            view.showPhoneNumberError();
            hasError = true;
        } else {
            Pattern.compile(Constants.regexPhone);
            // String.matches requires the whole number to match Constants.regexPhone, not just
            // part of it.
            if(!phoneNumber.matches(Constants.regexPhone)) {
                view.showPhoneNumberError();
                hasError = true;
            }
        }

        if (TextUtils.isEmpty(phoneAlias) || phoneAlias.trim().isEmpty()) {
            view.showPhoneAliasError();
            hasError = true;
        }

        // A carrier counts as chosen only when it has a non-empty code. Its recharge type, read
        // from the carrier rather than the product, must also be set.
        if (selectedCarrier != null && !TextUtils.isEmpty(selectedCarrier.getCarrierCode())) {
            if (TextUtils.isEmpty(selectedCarrier.getCarrierRechargeType())) {
                view.showErrorAlertSelectRecharge();
                hasError = true;
                return hasError;
            }
        } else {
            view.showErrorAlertSelectProvider();
            hasError = true;
            return hasError;
        }

        // An amount counts as chosen only when the product has a non-empty sku.
        if (selectedCarrierProduct == null || TextUtils.isEmpty(selectedCarrierProduct.getSku())) {
            view.showErrorAlertSelectAmount();
            hasError = true;
            return hasError;
        }

        // Duplicates are found by exact string equality with saved numbers, e.g. "5512345678" does
        // not match a saved "55 1234 5678".
        if (listPhoneModel != null && listPhoneModel.size() > 0) {
            for (PhoneModel phone : listPhoneModel) {
                if (phone.getPhoneNumber().equals(phoneNumber)) {
                    view.showErrorAlert(Utilities.getString(R.string.mobile_recharge_error_registered_phone));
                    hasError = true;
                    return hasError;
                }
            }
        }

        // At this point hasError reflects only the number and alias checks.
        return hasError;
    }

}
