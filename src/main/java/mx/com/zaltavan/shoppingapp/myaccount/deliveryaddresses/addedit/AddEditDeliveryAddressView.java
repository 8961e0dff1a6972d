/*
 * Contract the add/edit delivery-address screen implements on top of IView: showing alerts,
 * alerting then going back, storing a preferred address id and reporting its TrackingPhase.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;

public interface AddEditDeliveryAddressView extends IView {

    void showAlert(Object res);

    void savePreferredAddress(String id);

    void showAlertAndBack(Object response);

    void deleteProgress();

    TrackingPhase getTrackingPhase();
}
