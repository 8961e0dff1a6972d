/*
 * Sends a free-text store search to the web services manager and shows the mapped stores in a
 * SearchStoreView. The controller passes itself as the receiver, so the result arrives later in
 * onSuccessResponse or onErrorResponse. Only a GetLocatorStoreDetails response with status code 0
 * reaches the view. Any other success response, including a non-zero status, makes no view call.
 */
package mx.com.zaltavan.shoppingapp.storelocator.controller;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.storelocator.LocatorStoreDetailsListDto;
import mx.com.zaltavan.atgadapterclient.params.storelocator.GetLocatorStoreDetailsParams;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.SearchStoreView;

public class SearchStoreController extends BaseController {

    private final SearchStoreView searchStoreView;

    public SearchStoreController(SearchStoreView view) {
        searchStoreView = view;
    }

    public void searchStore(String query) {
        WebServicesManager.getInstance().requestLocatorStoreDetails(this, new GetLocatorStoreDetailsParams(query));
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        if (operation == AtgAdapterClient.Operation.GetLocatorStoreDetails){
            if(result.getStatus().getStatusCode() == 0){
                // The cast relies on this operation returning a LocatorStoreDetailsListDto.
                LocatorStoreDetailsListDto dto = (LocatorStoreDetailsListDto) result;

                List<StoreModel> stores = StoreModel.mapFrom(dto.getStoresDetails());

                searchStoreView.showSearchStoreResult(stores);
            }
        }
    }

    /**
     * Errors are passed to the base error handling.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        super.onErrorResponse(operation, result);
    }



}
