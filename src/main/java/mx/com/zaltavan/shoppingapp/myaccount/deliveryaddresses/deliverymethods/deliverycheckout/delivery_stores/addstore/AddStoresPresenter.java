/*
 * Fetches click-and-collect states and stores through WebServicesManager and passes the results to
 * the AddStoresView. getStates and getStores only start the requests. The answers arrive in
 * onSuccessResponse, which drops any response that is null, has no status or has a non-zero status
 * code, and then routes it by operation. A states answer becomes a list of state names in the same
 * order, and a stores answer goes to the view unchanged.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.addstore;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStates;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStoresDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.StatesInfo;
import mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect.CnCStatesParams;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class AddStoresPresenter extends BasePresenter<AddStoresView> {

    public AddStoresPresenter(AddStoresView view) {
        super(view);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        if (response == null || response.getStatus() == null || response.getStatus().getStatusCode() != 0) {
            return;
        }
        switch (operation) {
            case Stores:
                settingStores((CnCStoresDto) response);
                break;
            case StatesCNC:
                settingStates((CnCStates) response);
                break;
            default:
                break;
        }
    }

    private void settingStores(CnCStoresDto cnCStores) {
        view.setStateStores(cnCStores.getStores());
    }

    private void settingStates(CnCStates response) {
        // Each name keeps the index of its StatesInfo, so the view can map a picked position back
        // to the state.
        List<String> states = new ArrayList<>();
        for (StatesInfo info : response.getStatesInfo())
            states.add(info.getStateName());
        view.openStateSelector(response.getStatesInfo(), states);
    }

    public void getStores(StatesInfo statesInfo) {
        // The request carries only the chosen state's id.
        CnCStatesParams params = new CnCStatesParams(statesInfo.getStateId());
        WebServicesManager.getInstance().requestclickNCollectStores(this, params);
    }

    public void getStates() {
        WebServicesManager.getInstance().requestStatesCNC(this);
    }
}
