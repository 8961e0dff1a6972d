/*
 * Screen contract for the first air-time step: the presenter pushes the model, alerts and
 * navigation to it, and it also takes the RUC view callbacks.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0;

import android.os.Bundle;

import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.common.ruc.RucView;

public interface Step0SelectNumbersAirTimeView extends IView, RucView {
    void showData(AirTimeModel airTimeModel);

    void showErrorAlert(String message_error);

    void addNewPhone(Bundle argParams);

    void continueAirTime(AirTimeModel model, Boolean defaultSelected);

    void showSuccessAlert(String string);
}
