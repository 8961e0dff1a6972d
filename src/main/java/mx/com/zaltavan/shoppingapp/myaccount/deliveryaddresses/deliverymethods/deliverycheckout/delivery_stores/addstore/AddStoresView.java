/*
 * Callbacks the presenter uses to hand back results: the state list with its parallel display
 * names, and the stores for a chosen state.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.addstore;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.StatesInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface AddStoresView extends IView {
    void openStateSelector(List<StatesInfo> statesInfo, List<String> statesToShow);
    void setStateStores(List<Store> stores);
}
