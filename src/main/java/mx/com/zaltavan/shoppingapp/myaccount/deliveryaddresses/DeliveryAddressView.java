package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.common.base.IView;

/**
 * Implemented by DeliveryAddressesFragment. The presenter calls showAlertError, deletedAddress and
 * settingAddresses on it, and the page adapter gives it to both tabs as their callback.
 */
public interface DeliveryAddressView extends IView{

    /**
     * This method is called after an address has been deleted
     */
    void deletedAddress();

    /**
     * This method is called to add a new address
     */
    void addAddress();

    /**
     * This method is called to add a new store
     */
    void addStoreSaved();

    /**
     * This method is called for modify the address
     * @param address Delivery address
     */
    void updateAddress(DeliveryAddress address);

    /* Alert Message Methods*/

    /**
     * This method displays the alert error
     */
    void showAlertError();

    /**
     * This method displays the alert for the delete method
     * @param addressName nick name in case the addresses being deleted.
     * @param isStore true if is a store otherwise if delivery address
     */
    void showAlertDelete(String addressName, boolean isStore);

    /**
     * This method saves the address or store as the default delivery method
     * @param addressName nick name of the address or id of the store.
     * @param isStore true if is a store otherwise if delivery address
     */
    void saveDefaultDeliveryMethod(String addressName, boolean isStore);


    /* SERVICE METHOD */
    /**
     * This method display the addresses (list of stores or list of address)
     * @param deliveryAddress object thats contains the stored and address.
     */
    void settingAddresses(DeliveryAddressesDto deliveryAddress);

}
