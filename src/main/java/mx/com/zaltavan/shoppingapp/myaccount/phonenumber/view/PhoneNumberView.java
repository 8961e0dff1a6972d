/*
 * Callbacks that PhoneNumberController drives on the phone list screen: progress display, result
 * alerts, the carrier list and the product maps keyed by carrier code, and the phones to show. The
 * fragment implementation expects the carrier setters to be called before showPhoneModelList.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view;

import java.util.List;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.CarrierModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.CarrierProductModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.PhoneModel;

public interface PhoneNumberView {

    void showProgressDialog();

    void hideProgressDialog();

    void reload();

    void showSuccessAlert(String message);

    void showErrorAlert(String message);

    void hidePhoneModeList();

    void showPhoneModelList(List<PhoneModel> phoneModels);

    void setCarrierList(List<CarrierModel> carrierList);

    void setCarrierProductMap(Map<String, List<CarrierProductModel>> carrierProductMap);

    void setCarrierInternetMap(Map<String, List<CarrierProductModel>> carrierInternetMap);

}
