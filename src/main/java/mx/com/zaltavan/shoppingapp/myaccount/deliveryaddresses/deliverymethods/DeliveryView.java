/*
 * Callbacks through which DeliveryPresenter sends states, stores, events and saved delivery
 * methods to the screen, and reports finished selections, additions and deletions.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface DeliveryView extends IView {

    void success();

    void setStores(List<Store> storesList);

    void setListEvents(List<String> listEvents);

    void eventSetted(boolean isSettedEvent);

    /**
     * Stores and addresses arrive with any default first; hasDefault is the response's
     * store-default flag.
     */
    void setSavedMethods(List<Store> deliveryStoresList,
                         List<DeliveryAddress> deliveryAddressesList,
                         boolean hasDefault);

    void deletedAddress();

    void deliveryMethodChanged();

    void openStateSelector(List<String> stateList);
}
