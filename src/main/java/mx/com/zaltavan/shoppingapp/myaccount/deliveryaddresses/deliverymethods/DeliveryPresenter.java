/*
 * Loads and edits a user's saved delivery methods, which are click-and-collect stores and shipping
 * addresses. It sends each change through WebServicesManager with this presenter as the callback,
 * then pushes the results to the DeliveryView. Each public method starts one request, and
 * onSuccessResponse switches on the returned operation to finish it. State carries over between
 * calls: statesInfoList must be loaded by getStates before getStores can index it. eventInfo from
 * getSavedDeliveryMethods filters address events and is reused when the list is reloaded. The
 * new-store flags tie addStoreAsDeliveryMethodFrequent to its later success or error callback.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStates;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStoresDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.StatesInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect.CnCStatesParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect.SelectAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DefaultDeliveryMethodParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.SaveStoreParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressPresenter;

class DeliveryPresenter extends BasePresenter<DeliveryView> {

    /**
     * Holds whether the last settingDeliveryMethod call carried an event id; it is reported
     * through eventSetted when SelectAddress or DeliveryAddress succeeds.
     */
    private boolean settingEvent;

    /**
     * Filled only by settingStates, in the same order as the names given to openStateSelector;
     * until then it is null and getStores cannot be used.
     */
    private List<StatesInfo> statesInfoList;
    private String stateId;
    /**
     * Kept so that a failed AddDeliveryStore can fall back to marking this same store as the
     * default method.
     */
    private DeliveryMethodModel defaultNewStoreModel;
    /**
     * True while a store is being added as the default; it changes how the AddDeliveryStore and
     * DefaultDeliveryMethod responses behave, and both clear it.
     */
    private boolean defaultNewStore;
    /**
     * Read only in the AddDeliveryStore success branch, to decide whether to call view.success().
     */
    private boolean goBack;

    /**
     * Events passed to getSavedDeliveryMethods; when null, address event lists are shown without
     * filtering.
     */
    private List<EventInfoDto> eventInfo;


    public DeliveryPresenter(DeliveryView view) {
        super(view);
    }

    public void getStates() {
        WebServicesManager.getInstance().requestStatesCNC(this);
    }

    /**
     * position is an index into the state names sent to openStateSelector. Because both lists
     * share one order, position 2 picks the third StatesInfo.
     */
    public void getStores(int position) {

        stateId = statesInfoList.get(position).getStateId();

        CnCStatesParams params = new CnCStatesParams(stateId);
        params.setStateId(stateId);

        WebServicesManager.getInstance().requestclickNCollectStores(this, params);
    }

    public void getSavedDeliveryMethods(List<EventInfoDto> listEvents) {

        eventInfo = listEvents;

        WebServicesManager.getInstance().requestGetDeliveryAddressesGR(this);
    }

    /**
     * A store sends its store location id with type "store"; otherwise the address id is sent with
     * type "shippingAddress".
     */
    public void saveDefaultDeliveryMethod(DeliveryMethodModel deliveryMethodModel) {
        DefaultDeliveryMethodParams params = new DefaultDeliveryMethodParams();
        if (deliveryMethodModel.isStoreSelected()) {
            params.setLocationType("store");
            params.setLocationId(deliveryMethodModel.getLocationStoreId());
        } else {
            params.setLocationType("shippingAddress");
            params.setLocationId(deliveryMethodModel.getAddressId());
        }
        WebServicesManager.getInstance().defaultDeliveryMethod(this, params);
    }

    public void settingDeliveryMethod(DeliveryMethodModel delivaryMethod) {

        if (delivaryMethod == null) {
            return;
        }

        DeliveryAddressParams params = new DeliveryAddressParams();

        // Computed before branching, so the value reported on success matches the request that was
        // actually sent.
        settingEvent = !TextUtils.isEmpty(delivaryMethod.getEventId());

        if (delivaryMethod.isStoreSelected()) {

            // storeChanged is reset to empty on every store selection and holds the module value
            // only when states were loaded by this presenter.
            AppContext.getInstance().getGlobalParams().put("storeChanged", "");

            if (statesInfoList != null) {
                AppContext.getInstance().getGlobalParams().put("storeChanged", delivaryMethod.getModuleCnC());
            }

            // A store chosen for an event goes through deliveryAddress as a non-profile,
            // ship-to-store request. The recipient index defaults to "1" when the model has none.
            if (!TextUtils.isEmpty(delivaryMethod.getEventId())) {

                params.setProfileAddress(String.valueOf(Boolean.FALSE));
                params.setEventRecipientIndex(delivaryMethod.getRecipientIndex() != null ? delivaryMethod.getRecipientIndex() : "1");
                params.setEventId(delivaryMethod.getEventId());
                params.setLocationId(delivaryMethod.getLocationStoreId());
                params.setSelectedStateId(delivaryMethod.getStateStoreId());
                params.setShipToStore(String.valueOf(Boolean.TRUE));

                WebServicesManager.getInstance().deliveryAddress(this, params);
            } else {

                // Without an event, a store is selected through the separate selectAddress
                // request; both calls end in the same success branch.
                SelectAddressParams selectParams = new SelectAddressParams();

                selectParams.setLocation_id(delivaryMethod.getLocationStoreId());
                selectParams.setShip_to_store(Boolean.TRUE);
                selectParams.setSelected_state_id(delivaryMethod.getStateStoreId());

                WebServicesManager.getInstance().selectAddress(this, selectParams);
            }
        } else {

            // Addresses always send their nickname; the event id, recipient index (default "1"),
            // address id and the profile flag are added only when an event id is present.
            params.setAddressNickname(delivaryMethod.getAddressNickname());

            if (!TextUtils.isEmpty(delivaryMethod.getEventId())) {
                params.setEventId(delivaryMethod.getEventId());
                params.setEventRecipientIndex(delivaryMethod.getRecipientIndex() != null ? delivaryMethod.getRecipientIndex() : "1");
                params.setAddressId(delivaryMethod.getAddressId());
                params.setProfileAddress(String.valueOf(Boolean.TRUE));
            }

            WebServicesManager.getInstance().deliveryAddress(this, params);
        }
    }

    public void addStoreAsDeliveryMethodFrequent(DeliveryMethodModel deliveryMethodModel,
                                                 boolean isDefault, boolean goBack) {
        defaultNewStore = isDefault;
        defaultNewStoreModel = deliveryMethodModel;
        this.goBack = goBack;
        SaveStoreParams saveStoreParams = new SaveStoreParams();
        saveStoreParams.setModuleCnC(deliveryMethodModel.getModuleCnC());
        saveStoreParams.setLocationId(deliveryMethodModel.getLocationStoreId());
        saveStoreParams.setDefault(isDefault);
        WebServicesManager.getInstance().addDeliveryStore(this, saveStoreParams);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {

        // The base class handles the response first; the branches below run only when the status
        // code is 0.
        super.onSuccessResponse(operation, atgAdapterDto);

        if (atgAdapterDto != null && atgAdapterDto.getStatus() != null
                && atgAdapterDto.getStatus().getStatusCode() == 0) {

            switch (operation) {

                case StatesCNC:
                    settingStates((CnCStates) atgAdapterDto);
                    break;
                case Stores:
                    settingStores((CnCStoresDto) atgAdapterDto);
                    break;

                // The progress dialog is hidden here but not in the state and store branches.
                case GetDeliveryAddressesGR:
                    settingDeliveryMethods((DeliveryAddressesDto) atgAdapterDto);
                    view.hideProgressDialog();
                    break;

                case SelectAddress:
                case DeliveryAddress:
                    view.eventSetted(settingEvent);
                    view.deliveryMethodChanged();
                    view.success();
                    break;

                case DeleteDeliveryAddress:
                case DeleteDeliveryStore:
                    view.deletedAddress();
                    break;

                // A plain default change reloads the saved list with the stored events. When the
                // default came from adding a new store (defaultNewStore true), no reload happens
                // and the flag is only cleared.
                case DefaultDeliveryMethod:
                    view.showDoneAlertNotification(null, R.string.delivery_alert_default_changed);
                    if (!defaultNewStore) {
                        getSavedDeliveryMethods(eventInfo);
                    }
                    defaultNewStore = false;
                    view.hideProgressDialog();
                    break;

                // The message depends on whether the store was added as the default; goBack then
                // decides whether the view also gets success().
                case AddDeliveryStore:
                    if (defaultNewStore) {
                        view.showDoneAlertNotification(null, R.string.delivery_alert_default_changed);
                    } else {
                        view.showDoneAlertNotification(null, R.string.delivery_alert_added_store);
                    }
                    defaultNewStore = false;
                    if (goBack) {
                        view.success();
                    }
                    view.hideProgressDialog();
                    break;
            }
        } else if (atgAdapterDto != null && atgAdapterDto.getStatus() != null
                && atgAdapterDto.getStatus().getErrorDescription() != null) {
            view.showErrorAlertNotification(atgAdapterDto.getStatus().getErrorDescription());
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // Responses without an error description are ignored here, which leaves any progress
        // dialog showing.
        if (atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getErrorDescription() != null) {
            // If adding a store as the default fails, the presenter does not report the error and
            // instead marks that store as the default. defaultNewStore is still true, so the later
            // DefaultDeliveryMethod success skips the reload and clears the flag.
            if (operation == AtgAdapterClient.Operation.AddDeliveryStore) {
                if (defaultNewStore && defaultNewStoreModel != null) {
                    saveDefaultDeliveryMethod(defaultNewStoreModel);
                } else {
                    view.hideProgressDialog();
                    view.showErrorAlertNotification(atgAdapterDto.getStatus().getErrorDescription());
                }
            } else {
                view.hideProgressDialog();
                view.showErrorAlertNotification(atgAdapterDto.getStatus().getErrorDescription());
            }
        }
    }

    /**
     * Keeps the full StatesInfo list for getStores and gives the view only the names, in matching
     * order.
     */
    private void settingStates(CnCStates cnCStates) {

        List<String> statesList = new ArrayList<>();
        statesInfoList = cnCStates.getStatesInfo();

        for (StatesInfo statesInfo : statesInfoList) {
            statesList.add(statesInfo.getStateName());
        }

        ((DeliveryView) view).openStateSelector(statesList);
    }

    private void settingStores(CnCStoresDto cnCStoresDto) {
        ((DeliveryView) view).setStores(cnCStoresDto.getStores());
    }

    /**
     * Stores and addresses are reordered so the default comes first, and null lists become empty
     * ones. Addresses then have their events filtered when events are known.
     */
    private void settingDeliveryMethods(DeliveryAddressesDto deliveries) {

        DeliveryAddressPresenter.getDefaultDelivery(deliveries);

        List<Store> storesList = deliveries.getStores() != null ? sortStores(deliveries.getStores())
                : new ArrayList<>();

        List<DeliveryAddress> deliveryAddressesList = deliveries.getAddresses() != null
                ? sortAddress(deliveries.getAddresses()) : new ArrayList<>();

        deliveryAddressesList = this.eventInfo != null ? settingEvents(deliveryAddressesList)
                : deliveryAddressesList;

        ((DeliveryView) view).setSavedMethods(storesList, deliveryAddressesList, deliveries.isStoreDefault());
    }

    /**
     * Keeps on each address only the event entries whose event id matches an event not marked
     * "Closed" or "Cerrado". The addresses are changed in place and the same list is returned. For
     * example, an address with events A and B, where A is closed, ends with [B], and B becomes its
     * selected event.
     */
    public List<DeliveryAddress> settingEvents(List<DeliveryAddress> deliveryAddressesList) {

        GetUserEventsDto getUserEventsDto = new GetUserEventsDto();
        List<EventInfoDto> eventInfoDto = new ArrayList<>();

        for (EventInfoDto event : this.eventInfo) {
            if (!event.getEventStatus().equals("Closed")
                    && !event.getEventStatus().equals("Cerrado")) {
                eventInfoDto.add(event);
            }
        }

        // GetUserEventsDto is used here only as a holder for the filtered list; it is not sent
        // anywhere.
        getUserEventsDto.setEventList(eventInfoDto);
        getUserEventsDto.setTotalEvents(eventInfoDto.size());

        for (DeliveryAddress deliveryAddress : deliveryAddressesList) {
            ArrayList<EventInfoGrAddress> eventInfo = new ArrayList<>();

            // Addresses with a null event list keep it null and get no selected event.
            if (deliveryAddress.getEventInfoGrAddress() != null) {
                for (EventInfoGrAddress eventInfoSelected : deliveryAddress.getEventInfoGrAddress()) {
                    for (EventInfoDto eventFromServer : getUserEventsDto.getEventList()) {
                        if (eventInfoSelected.getEventId().equals(eventFromServer.getEventId())) {
                            eventInfo.add(eventInfoSelected);
                        }
                    }
                }
                deliveryAddress.setEventInfoGrAddress(eventInfo);
            }

            // The selection is made only when exactly one event remains; with zero or several, the
            // selected event is left unchanged.
            if (deliveryAddress.getEventInfoGrAddress() != null
                    && deliveryAddress.getEventInfoGrAddress().size() == 1) {
                deliveryAddress.setEventInfoGrAddressSelected(
                        deliveryAddress.getEventInfoGrAddress().get(0));
            }

        }

        return deliveryAddressesList;
    }

    public void deleteAddress(String nickName) {

        DeleteDeliveryAddressParams deleteDeliveryAddressParams = new DeleteDeliveryAddressParams();

        deleteDeliveryAddressParams.setNickname(nickName);

        WebServicesManager.getInstance().requestDeleteDeliveryAddress(this, deleteDeliveryAddressParams);
    }

    public void deleteStore(String locationId) {

        DeleteDeliveryAddressParams deleteDeliveryStoreParams = new DeleteDeliveryAddressParams();

        deleteDeliveryStoreParams.setLocationId(locationId);

        WebServicesManager.getInstance().requestDeleteDeliveryStore(this, deleteDeliveryStoreParams);
    }

    /**
     * Filters more strictly than settingEvents, because it also drops "Suspendido" and "Suspendido
     * por Tiempo". It sends the remaining names to the view and returns their DTOs in the same
     * order. A null input or a null list returns an empty list without updating the view.
     */
    public List<EventInfoDto> getUserEvents(GetUserEventsDto getUserEventsDto) {

        List<String> eventNames = new ArrayList<>();
        List<EventInfoDto> eventInfo = new ArrayList<>();

        if (getUserEventsDto != null && getUserEventsDto.getEventList() != null) {

            for (EventInfoDto eventFromServer : getUserEventsDto.getEventList()) {
                if (!eventFromServer.getEventStatus().equals("Closed")
                        && !eventFromServer.getEventStatus().equals("Cerrado")
                        && !eventFromServer.getEventStatus().equals("Suspendido")
                        && !eventFromServer.getEventStatus().equals("Suspendido por Tiempo")) {
                    eventNames.add(eventFromServer.getEventName());
                    eventInfo.add(eventFromServer);
                }

            }

            ((DeliveryView) view).setListEvents(eventNames);

            return eventInfo;
        }

        return new ArrayList<>();
    }

    /**
     * Moves the first default store to the front and keeps the others in their order, so [A,
     * B(default), C] gives [B, A, C]. The caller's list is changed too: the default is removed
     * from it, leaving [A, C].
     */
    public List<Store> sortStores(List<Store> deliveryStoresList) {

        List<Store> storesList = new ArrayList<>();

        for (Store store : deliveryStoresList) {

            if (store.isDefault()) {
                storesList.add(store);
                // Removing during the for-each is followed at once by break, so the loop never
                // advances on the changed list.
                deliveryStoresList.remove(store);
                break;
            }

        }

        if (!deliveryStoresList.isEmpty()) {
            storesList.addAll(deliveryStoresList);
        }

        return storesList;
    }

    /**
     * Same reordering as sortStores, for addresses: the first default moves to the front and is
     * removed from the caller's list.
     */
    public List<DeliveryAddress> sortAddress(List<DeliveryAddress> deliveryAddressesList) {

        List<DeliveryAddress> deliveryAddresses = new ArrayList<>();

        for (DeliveryAddress deliveryAddress : deliveryAddressesList) {

            if (deliveryAddress.getDefaultAddress()) {
                deliveryAddresses.add(deliveryAddress);
                deliveryAddressesList.remove(deliveryAddress);
                break;
            }

        }

        if (!deliveryAddressesList.isEmpty()) {
            deliveryAddresses.addAll(deliveryAddressesList);
        }

        return deliveryAddresses;
    }
}
