/*
 * Fetches the list of states from the real-time inventory states request and hands it to one
 * Callback as a StatesResult. getStates sends the request with this object as listener. The reply
 * handlers hide the progress dialog and report either the state list or the server's error
 * description.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatesListDto;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.StatesResult;

/**
 * Provider que obtiene los estados.
 *
 */

public class StatesProvider implements AtgAdapterClientController.AtgAdapterClientListener {


    /**
     * Final and possibly null; a null callback makes both handlers do nothing after hiding the
     * dialog.
     */
    private final Callback callback;


    public StatesProvider(Callback callback) {
        this.callback = callback;
    }

    public void getStates() {
        WebServicesManager.getInstance().requestRealTimeInventoryStates(this);
    }

    /**
     * Wraps the states list in a successful StatesResult; the reply must be an ItrStatesListDto,
     * or the cast in onSuccessResponse throws.
     */
    private void handlePostalCodeResponse(ItrStatesListDto statesList) {
        if (callback != null) {
            callback.onResultStates(new StatesResult(true, statesList.getStates()));
        }
    }


    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        handlePostalCodeResponse((ItrStatesListDto) responseObject);
    }


    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (callback != null) {
            callback.onResultStates(new StatesResult(false, responseObject.getStatus().getErrorDescription()));
        }
    }


    public interface Callback {
        void onResultStates(StatesResult result);
    }
}
