/*
 * Loads the stores of one state and shows them in a StoreListView. loadStores rewrites six
 * accented state names into query fragments, opens a progress dialog and requests store details
 * with the result, and the controller receives the response itself. onSuccessResponse closes the
 * dialog. It then shows the mapped stores for status 0, or an alert with the error description for
 * any other status.
 */
package mx.com.zaltavan.shoppingapp.storelocator.controller;

import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.storelocator.LocatorStoreDetailsListDto;
import mx.com.zaltavan.atgadapterclient.params.storelocator.GetLocatorStoreDetailsParams;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.storelist.StoreListView;

public class StoreListController extends BaseController {

    private final StoreListView view;

    public StoreListController(StoreListView storeListView) {
        view = storeListView;
    }

    public void loadStores(String brand, String stateName)  {
            // The rewrite happens before the request, so the fragment, not the full name, becomes
            // the query.
            stateName = getFixedStateName(stateName);
            view.showProgressDialog();
        WebServicesManager.getInstance().requestLocatorStoreDetails(this, new GetLocatorStoreDetailsParams(stateName));
    }

    /**
     * Exact, case-sensitive matches of six uppercase accented names return a lowercase part of the
     * name that leaves out the accented letter; for example, "NUEVO LEÓN" becomes "nuevo le". Any
     * other name, including lowercase spellings, passes through unchanged. stateName must not be
     * null, because equals is called on it.
     */
    private String getFixedStateName(String stateName) {
        if (stateName.equals("MÉXICO")){
            return "xico";
        }
        if (stateName.equals("MICHOACÁN")){
            return "michoac";
        }
        if (stateName.equals("NUEVO LEÓN")){
            return "nuevo le";
        }
        if (stateName.equals("QUERÉTARO")){
            return "taro";
        }
        if (stateName.equals("SAN LUIS POTOSÍ")){
            return "san luis potos";
        }
        if (stateName.equals("YUCATÁN")){
            return "yucat";
        }
        return stateName;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        Objects.toString(operation);
        Objects.toString(result);
        // The dialog is hidden before the operation check, so any success response closes it.
        view.hideProgressDialog();
        if (operation == AtgAdapterClient.Operation.GetLocatorStoreDetails){
            if(result.getStatus().getStatusCode() == 0){
                LocatorStoreDetailsListDto dto = (LocatorStoreDetailsListDto) result;
                List<StoreModel> stateModels = StoreModel.mapFrom(dto.getStoresDetails());
                view.showStoreModelList(stateModels);
            }else{
                showError(result);
            }
        }
    }

    private void showError(AtgAdapterDto result) {
        int status = result.getStatus().getStatusCode();
        String error = result.getStatus().getErrorDescription();
        view.showErrorAlert(result.getStatus().getErrorDescription());
    }

}
