/*
 * Callbacks a presenter uses to drive the add-phone-number screen: field errors, alerts, a
 * progress dialog shown and hidden around work, and the carrier and product data that fill the
 * form's choices.
 */
package mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view;

import java.util.List;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierModel;
import mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model.CarrierProductModel;

public interface MobileNumberView {
		
	void populateForm();

	void showPhoneAliasError();

	void showPhoneNumberError();

	void showErrorAlert(String message);

	void showSuccessAlert(String message);

	void showErrorAlertSelectAmount();

	void showErrorAlertSelectRecharge();

	void showErrorAlertSelectProvider();

	void showProgressDialog();

	void hideProgressDialog();

    /**
     * Both maps group product lists under a String key.
     */
    void setCarrierProductMap(Map<String, List<CarrierProductModel>> carrierProductMap);

	void setCarrierInternetMap(Map<String, List<CarrierProductModel>> carrierInternetMap);

	void setCarrierList(List<CarrierModel> carrierList);
}
