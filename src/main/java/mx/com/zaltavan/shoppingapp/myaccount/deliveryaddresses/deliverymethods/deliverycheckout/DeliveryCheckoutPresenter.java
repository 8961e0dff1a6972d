/*
 * Sends the delivery checkout requests and maps each server response onto the view. Loading the
 * options fetches addresses and stores in one call, and setting a default or deleting an entry
 * triggers that fetch again. An address choice goes through deliveryAddress; a store choice goes
 * through selectAddress, or through deliveryAddress when the model has an event id. A
 * selectAddress success then saves the store through addDeliveryStore, and that save ends in
 * success whether it succeeds or fails. settingEvent and deliveryMethodModel carry the current
 * choice from request to response, so they reflect the most recent selection made.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect.SelectAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DefaultDeliveryMethodParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.SaveStoreParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressPresenter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;

public class DeliveryCheckoutPresenter extends BasePresenter<DeliveryCheckoutView> {
    /**
     * Set by setAddress and setClickAndCollect to whether the model has an event id; reported to
     * the view when the selection response arrives.
     */
    private boolean settingEvent = false;
    /**
     * Holds the store chosen in setClickAndCollect so the SelectAddress response can save that
     * store.
     */
    private DeliveryMethodModel deliveryMethodModel;

    public DeliveryCheckoutPresenter(DeliveryCheckoutView view) {
        super(view);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        // Only a status code equal to Success is handled here; a null result, a null status or any
        // other code falls through to the base handler and the error alert.
        if (result != null && result.getStatus() != null
                && result.getStatus().getStatusCode() == AtgAdapterDto.SupportedStatus.Success.getStatusCode()) {
            switch (operation) {
                case GetDeliveryAddressesGR:
                    DeliveryAddressesDto dto = (DeliveryAddressesDto) result;
                    // The dto passes through getDefaultDelivery before the view receives it; the
                    // dialog is hidden only after the lists are set.
                    DeliveryAddressPresenter.getDefaultDelivery(dto);
                    getView().settingAddresses(dto);
                    getView().hideProgressDialog();
                    return;
                case DeliveryAddress:
                    break;
                // This case reports the event flag and the method change, then sends
                // AddDeliveryStore for the kept store, which calls success when it returns.
                case SelectAddress:
                    getView().eventSetted(settingEvent);
                    getView().deliveryMethodChanged();
                    addStoreAsDeliveryMethodFrequent(deliveryMethodModel, false, true);
                    return;
                // Both default-change operations refetch the lists and then show the confirmation
                // notice.
                case DefaultDeliveryMethod:
                case SetDefaultDeliveryAddress:
                    getDeliveryOptions();
                    getView().showDoneAlertNotification(null, R.string.delivery_alert_default_changed);
                    return;
                // After either delete, the view is notified and the lists are fetched again; that
                // fetch's response hides the dialog.
                case DeleteDeliveryAddress:
                case DeleteDeliveryStore:
                    getView().deletedAddress();
                    getDeliveryOptions();
                    return;
                case AddDeliveryStore:
                    getView().success();
                    return;
                // Any other operation is ignored.
                default:
                    return;
            }
            // Reached only by DeliveryAddress, the one case that breaks out of the switch instead
            // of returning.
            getView().eventSetted(settingEvent);
            getView().deliveryMethodChanged();
            getView().success();
            return;
        }
        super.onSuccessResponse(operation, result);
        getView().showAlertError();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        // A failed store save still counts as success, so the screen goes back because the
        // selection itself was already accepted.
        if (operation == AtgAdapterClient.Operation.AddDeliveryStore) {
            getView().success();
        } else {

            getView().hideProgressDialog();
            getView().showAlertError();
        }
    }

    public void getDeliveryOptions() {
        getWebServiceManager().requestGetDeliveryAddressesGR(this);
    }

    /**
     * Stores are sent as type "store" with the store location id; addresses as "shippingAddress"
     * with the address id.
     */
    public void saveDefaultDeliveryMethod(DeliveryMethodModel model) {
        DefaultDeliveryMethodParams defaultDeliveryMethodParams = new DefaultDeliveryMethodParams();
        if (model.isStoreSelected()) {
            defaultDeliveryMethodParams.setLocationType("store");
            defaultDeliveryMethodParams.setLocationId(model.getLocationStoreId());
        } else {
            defaultDeliveryMethodParams.setLocationType("shippingAddress");
            defaultDeliveryMethodParams.setLocationId(model.getAddressId());
        }
        WebServicesManager.getInstance().defaultDeliveryMethod(this, defaultDeliveryMethodParams);
    }

    public void deleteStore(String id) {
        DeleteDeliveryAddressParams params = new DeleteDeliveryAddressParams();
        // The given string is sent as a location id.
        params.setLocationId(id);
        WebServicesManager.getInstance().requestDeleteDeliveryStore(this, params);
    }

    public void deleteAddress(String addressName) {
        DeleteDeliveryAddressParams params = new DeleteDeliveryAddressParams();
        // Addresses are deleted by nickname, not by id.
        params.setNickname(addressName);

        WebServicesManager.getInstance().requestDeleteDeliveryAddress(this, params);
    }

    public void setAddress(DeliveryMethodModel model) {
        // Without an event id only the nickname is sent. With event id E1 and no recipient index,
        // the request also carries E1, index "1", the address id and profileAddress "true".
        settingEvent = !TextUtils.isEmpty(model.getEventId());
        DeliveryAddressParams params = new DeliveryAddressParams();
        params.setAddressNickname(model.getAddressNickname());
        if (!TextUtils.isEmpty(model.getEventId())) {
            params.setEventId(model.getEventId());
            params.setEventRecipientIndex(model.getRecipientIndex() != null ? model.getRecipientIndex() : "1");
            params.setAddressId(model.getAddressId());
            params.setProfileAddress(String.valueOf(true));
        }
        getWebServiceManager().deliveryAddress(this, params);
    }

    public void setClickAndCollect(DeliveryMethodModel model) {
        deliveryMethodModel = model;
        // Without an event id, the store goes through selectAddress, whose response saves it. With
        // an event id, a deliveryAddress request carries the store id, state id, event data and
        // index (default "1"), and its response ends in success without saving the store.
        settingEvent = !TextUtils.isEmpty(model.getEventId());
        if (TextUtils.isEmpty(model.getEventId())) {
            SelectAddressParams params = new SelectAddressParams();
            params.setLocation_id(model.getLocationStoreId());
            params.setShip_to_store(true);
            params.setSelected_state_id(model.getStateStoreId());
            WebServicesManager.getInstance().selectAddress(this, params);
        } else {
            DeliveryAddressParams params = new DeliveryAddressParams();
            params.setProfileAddress(String.valueOf(false));
            params.setEventRecipientIndex(model.getRecipientIndex() != null ? model.getRecipientIndex() : "1");
            params.setEventId(model.getEventId());
            params.setLocationId(model.getLocationStoreId());
            params.setSelectedStateId(model.getStateStoreId());
            params.setShipToStore(String.valueOf(true));
            WebServicesManager.getInstance().deliveryAddress(this, params);
        }
    }

    public void addStoreAsDeliveryMethodFrequent(DeliveryMethodModel model, boolean default_store, boolean isClickAndCollect) {
        // Builds the save request from the model's module and store location id plus the default
        // flag.
        SaveStoreParams params = new SaveStoreParams();
        params.setModuleCnC(model.getModuleCnC());
        params.setLocationId(model.getLocationStoreId());
        params.setDefault(default_store);
        WebServicesManager.getInstance().addDeliveryStore(this, params);

    }
}
