/*
 * Requests store details with a fixed query string and shows the stores as map markers in a
 * StoreLocatorView. The controller passes itself to the web services manager, which delivers the
 * answer to onSuccessResponse or onErrorResponse. Status 0 maps the details to StoreModel objects
 * for the markers. Any other status goes to showError, which closes the progress dialog and shows
 * the error description. On a transport error the base handling runs first, then the dialog is
 * closed.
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
import mx.com.zaltavan.shoppingapp.storelocator.view.storemap.StoreLocatorView;

public class StoreLocatorController extends BaseController {

    private final StoreLocatorView view;

    public StoreLocatorController(StoreLocatorView storeLocatorView) {
        view = storeLocatorView;
    }

    public void loadStores() {
        WebServicesManager.getInstance().requestLocatorStoreDetails(this, new GetLocatorStoreDetailsParams("zaltavan"));
    }


    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {

        if (operation == AtgAdapterClient.Operation.GetLocatorStoreDetails) {
            if (result.getStatus().getStatusCode() == 0) {
                // The cast relies on this operation returning a LocatorStoreDetailsListDto.
                LocatorStoreDetailsListDto dto = (LocatorStoreDetailsListDto) result;
                List<StoreModel> stores = StoreModel.mapFrom(dto.getStoresDetails());
                view.showStoresAsMapMarkers(stores);
            } else {
                showError(result);
            }
        }
    }


    private void showError(AtgAdapterDto result) {
        int status = result.getStatus().getStatusCode();
        String error = result.getStatus().getErrorDescription();
        view.hideProgressDialog();
        view.showErrorAlert(result.getStatus().getErrorDescription());
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        super.onErrorResponse(operation, result);
        view.hideProgressDialog();

    }


}
