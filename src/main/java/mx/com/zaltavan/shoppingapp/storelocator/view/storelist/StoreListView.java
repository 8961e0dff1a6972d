/*
 * Callbacks the store list controller uses to send loaded stores, progress changes and error
 * messages to the screen.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storelist;

import java.util.List;

import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public interface StoreListView {
    void showStoreModelList(List<StoreModel> storeModelList);
    void showProgressDialog();
    void hideProgressDialog();
    void showErrorAlert(String errorMessage);
}
