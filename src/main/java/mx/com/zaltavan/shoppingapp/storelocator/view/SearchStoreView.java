/*
 * Receives the stores found for a search so the screen can show them.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view;

import java.util.List;

import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public interface SearchStoreView {
  void showSearchStoreResult(final List<StoreModel> storeModels);
}
