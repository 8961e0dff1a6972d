/*
 * Calls the store-locator screen accepts: draw store markers, show an error message, dismiss the
 * progress dialog.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storemap;

import java.util.List;

import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public interface StoreLocatorView {

    void showStoresAsMapMarkers(List<StoreModel> storeModelList);
    void showErrorAlert(String message);
    void hideProgressDialog();
}
