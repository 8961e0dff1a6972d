package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DefaultDeliveryMethodParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * This is class manager call the services
 */
public class DeliveryAddressPresenter extends BasePresenter<DeliveryAddressView> {

    /* I. Constructors Methods */

    /**
     * Public DeliveryAddressPresenter constructor
     *
     * @param view View that listens to the responses presenters
     */
    public DeliveryAddressPresenter(DeliveryAddressView view) {
        super(view);
    }

    /* II. SERVICE Methods */

    /**
     * This method calls the web service to get the list of delivery address.
     */
    public void getAddress() {
        // The result arrives in onSuccessResponse as GetDeliveryAddressesGR, which fills both
        // tabs.
        WebServicesManager.getInstance().requestGetDeliveryAddressesGR(this);
    }

    /**
     * This method calls the web service to delete the delivery address.
     *
     * @param nickName nick name of the address
     */
    public void deleteAddress(String nickName) {
        // Addresses are deleted by nickname. Stores are deleted by location id (see deleteStore).
        DeleteDeliveryAddressParams params = new DeleteDeliveryAddressParams();
        params.setNickname(nickName);
        WebServicesManager.getInstance().requestDeleteDeliveryAddress(this, params);
    }

    /**
     * This method calls the web service to delete the delivery store.
     *
     * @param id id of the store
     */
    public void deleteStore(String id) {
        DeleteDeliveryAddressParams params = new DeleteDeliveryAddressParams();
        params.setLocationId(id);
        WebServicesManager.getInstance().requestDeleteDeliveryStore(this, params);
    }

    /**
     * This method calls the web service to set the delivery (address/store) a default value.
     *
     * @param id   id of the address or store
     * @param isStore true if is a store otherwise if delivery address
     */
    public void saveDefaultDeliveryMethod(String id, boolean isStore) {
        // Both branches put the id in locationId. Only the location type tells the server whether
        // it is a store or a shipping address.
        DefaultDeliveryMethodParams params = new DefaultDeliveryMethodParams();
        if (isStore) {
            params.setLocationType("store");
            params.setLocationId(id);
        } else {
            params.setLocationType("shippingAddress");
            params.setLocationId(id);
        }
        WebServicesManager.getInstance().defaultDeliveryMethod(this, params);
    }

    /* III. SUCCESS/ERROR ServiceManager Methods */

    /**
     * This method displays the response of the services
     *
     * @param connectionId Details about connection
     * @param dto          Data transfer object
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation connectionId, AtgAdapterDto dto) {

        // The answer is null
        if (dto == null || dto.getStatus() == null || dto.getStatus().getStatusCode() != AtgAdapterDto.SupportedStatus.Success.getStatusCode()) {
            // The server did not return the value correctly
            onErrorResponse(connectionId, dto);
            // Stops on any non-success status, so no branch below reads a failed response.
            return;
        }

        // A delete reloads the list through the view. A default change reloads it here.
        switch (connectionId) {
            case DeleteDeliveryStore:
            case DeleteDeliveryAddress:
                view.deletedAddress();
                break;

            case DefaultDeliveryMethod:
            case SetDefaultDeliveryAddress:
                view.showDoneAlertNotification(null, R.string.delivery_alert_default_changed);
                //Update and refresh data
                getView().showProgressDialog(null);
                // The progress dialog opened above closes in settingAddresses after this reload,
                // or in onErrorResponse.
                getAddress();
                break;
            case GetDeliveryAddressesGR:
                AppContext.getUserEvents();
                DeliveryAddressesDto deliveryAddressesDto = (DeliveryAddressesDto) dto;
                // Must run before settingAddresses, which reads isStoreDefault to lay out the
                // store tab.
                getDefaultDelivery(deliveryAddressesDto);
                view.settingAddresses(deliveryAddressesDto);
                break;
            default:
                break;
        }
    }

    /**
     * Marks whether the default delivery is a store: when there are only stores, or when any store is default.
     *
     * @param deliveryAddressesDto Collection of Addresses and Stores
     */
    public static void getDefaultDelivery(DeliveryAddressesDto deliveryAddressesDto) {
        // Reset first so a flag from an earlier pass on the same DTO does not survive.
        deliveryAddressesDto.setStoreDefault(false);
        // With no address list, the store is treated as the default even if no store is flagged.
        // When both lists are null the flag stays false.
        if(deliveryAddressesDto.getAddresses() == null && deliveryAddressesDto.getStores() != null){
            //The delivery is store
            deliveryAddressesDto.setStoreDefault(true);
            return;
        }
        if(deliveryAddressesDto.getStores() != null) {
            // The first flagged store is enough.
            for (Store store : deliveryAddressesDto.getStores()) {
                if (store.isDefault()) {
                    deliveryAddressesDto.setStoreDefault(true);
                    break;
                }
            }
        }
    }

    /**
     * This method displays error returned by the services.
     *
     * @param connectionId Details about connection
     * @param atgResponse  Generic object for server responses
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation connectionId, AtgAdapterDto atgResponse) {
        // Server did not return the response correctly.
        getView().hideProgressDialog();
        // Hides the progress dialog before alerting, so the spinner never stays over the error.
        getView().showAlertError();
    }

    /**
     * This method changes the name of the attributes name of {@link Store} to {@link DeliveryAddress}
     * so the stores can be shown in the Click & Collect tab.
     *
     * @param stores collection of stores
     * @param isStore true if the default delivery is a store
     * @return collection of stores in DeliveryAddress object
     */
    public static List<DeliveryAddress> changeModel(List<Store> stores, boolean isStore) {
        List<DeliveryAddress> deliveryAddressList = new ArrayList<>();


        // Slot 0 is reserved with a blank entry that only a store flagged default replaces. If no
        // store is flagged, the blank entry stays first. If several are flagged, the last wins.
        // Example: [A, B(default), C] with isStore true gives [B, A, C]; with false it gives [A,
        // B, C].
        if(isStore){
            deliveryAddressList.add(new DeliveryAddress());
        }
        for (Store store : stores) {
            DeliveryAddress deliveryAddress = new DeliveryAddress();
            // Any type other than ADDRESS makes the adapter bind this as a store row.
            deliveryAddress.setType("STORE");
            deliveryAddress.setNickName(store.getName());
            // The Click & Collect module text is shown as the first address line.
            deliveryAddress.setAddress1(store.getModuloDeCnC());
            deliveryAddress.setDefaultAddress(store.isDefault());
            // The store's location id travels as addressId.
            deliveryAddress.setAddressId(store.getLocationId());
            deliveryAddress.setLatitude(store.getLatitude());
            deliveryAddress.setLongitude(store.getLongitude());

            //There's an store selected as Default, which must be at the first position
            //If the isStore is true, the first element of the collection is reserved
            //for the DEFAULT store.
            if(isStore && store.isDefault()){
                deliveryAddressList.set(0, deliveryAddress);
            }
            else {
                deliveryAddressList.add(deliveryAddress);
            }
        }
        return deliveryAddressList;
    }

    /**
     * This method sort the collection of address
     *
     * @param addresses list of addresses
     * @return list of address sort
     */
    public static List<DeliveryAddress> sortAddress(List<DeliveryAddress> addresses) {
        // Moves the first default address to the front and keeps the others in order. The passed
        // list is changed: the default is removed from it. Example: [A, B(default), C] returns [B,
        // A, C] and leaves the input as [A, C].
        List<DeliveryAddress> deliveryAddressList = new ArrayList<>();
        for (DeliveryAddress address : addresses) {

            if (address.getDefaultAddress()) {
                deliveryAddressList.add(address);
                addresses.remove(address);
                // Breaking right after remove ends the for-each before its iterator advances.
                // Going on would throw ConcurrentModificationException.
                break;
            }

        }

        if (!addresses.isEmpty()) {
            deliveryAddressList.addAll(addresses);
        }
        return deliveryAddressList;
    }

    /**
     * This method adds the static address at the list
     *
     * @param addresses list of addresses
     * @return list of address sort
     */
    public static List<DeliveryAddress> addStaticAddress(ArrayList<DeliveryAddress> addresses, DeliveryCheckoutModel deliveryObject) {
        // Puts a synthetic default entry, built from the checkout postal code and delivery name,
        // first. Every passed address is marked non-default in place, so the caller's objects
        // change too. Example: [A(default), B] gives [new(default), A, B] with A and B both
        // non-default.
        ArrayList<DeliveryAddress> deliveryAddressList = new ArrayList<>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setPostalCode(deliveryObject.getPostalCode());
        deliveryAddress.setNickName(deliveryObject.getDeliveryName());
        deliveryAddress.setDefaultAddress(Boolean.TRUE);
        deliveryAddressList.add(deliveryAddress);

        for (DeliveryAddress address : addresses) {
            address.setDefaultAddress(Boolean.FALSE);
            deliveryAddressList.add(address);
        }
        return deliveryAddressList;
    }

    /**
     * This method sort the collection of stores
     *
     * @param stores list of stores
     * @return list of stores sort
     */
    public static List<Store> sortStores(List<Store> stores) {
        // Same rules as sortAddress: the first default store goes first and is removed from the
        // passed list.
        List<Store> sortedStores = new ArrayList<>();

        for (Store store : stores) {

            if (store.isDefault()) {
                sortedStores.add(store);
                // The break must follow remove for the same iterator reason as in sortAddress.
                stores.remove(store);
                break;
            }

        }

        if (!stores.isEmpty()) {
            sortedStores.addAll(stores);
        }
        return sortedStores;
    }

}
