/*
 * The contract the presenter uses to reach the checkout fragment. It covers loading the lists,
 * recording event and method-change flags, showing alerts, and navigating to the add, edit and
 * complete screens. success ends a finished selection.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;

public interface DeliveryCheckoutView extends IView {

    void settingAddresses(DeliveryAddressesDto dto);

    void saveDefaultDeliveryMethod(DeliveryMethodModel model);

    /**
     * The string is the delete key: a store location id when isStore is true, otherwise an address
     * nickname.
     */
    void showAlertDelete(String addressId, boolean isStore);

    void addAddress();

    String getDeliveryMethodSelected();

    void success();

    void updateAddress(DeliveryAddress address);

    void eventSetted(boolean eventSetted);

    void deliveryMethodChanged();

    void showAlertError();

    void addStoreAsDeliveryMethodFrequent(DeliveryMethodModel model, boolean default_store, boolean isClickAndCollect);

    void completeAddress(DeliveryAddress addressWrapper);

    void deletedAddress();
}
