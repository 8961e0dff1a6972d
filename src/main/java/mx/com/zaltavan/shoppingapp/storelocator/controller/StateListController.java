/*
 * Loads the list of states for the store locator and shows them in a StateListView, with a
 * progress dialog open while the request runs. loadStates shows the dialog and starts the request,
 * and the controller itself receives the response. Each response path, success or error, hides the
 * dialog. A status of 0 maps the items to StateModel objects, and any other status shows the error
 * description in an alert.
 */
package mx.com.zaltavan.shoppingapp.storelocator.controller;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.storelocator.LocatorStatesListDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.storelocator.model.StateModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.statesoption.StateListView;

public class StateListController extends BaseController {

    private final StateListView view;

    public StateListController(StateListView statesListView) {
        view = statesListView;
    }

    public void loadStates()  {
        view.showProgressDialog();
        WebServicesManager.getInstance().requestLocatorStates(this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        // The dialog is hidden before the operation check, so even an unexpected operation closes
        // it.
        view.hideProgressDialog();
        if (operation == AtgAdapterClient.Operation.GetLocatorStatesList){
            if(result.getStatus().getStatusCode() == 0){
                LocatorStatesListDto dto = (LocatorStatesListDto) result;
                List<StateModel> states = StateModel.mapFrom(dto.getStatesItems());
                view.showStateModelList(states);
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

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        super.onErrorResponse(operation, result);
        // Base error handling runs first, then the dialog closes.
        view.hideProgressDialog();

    }
}
