/*
 * Edits an event's name and validates event data through the web services, forwarding each result
 * to a DataLoadListener. Unlike the sibling controllers, this one receives its listener through
 * loadDataOnBackground, which also resets backgroundWorkFinished to false. That call should come
 * before a request so the result has a destination. The callbacks then set the flag and pass the
 * response on success or null on error.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class UpdateEventDataController extends BaseController{

    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    public UpdateEventDataController() {
    }

    /**
     * Sends no request itself; it only prepares the state that the next response will use.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.backgroundWorkFinished = false;
        this.dataLoadListener = dataLoadListener;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient
            .Operation operation) {
        // Both branches check for a listener, so when none is set the result is dropped without
        // error.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

    public void requestPutEditEventName(String eventNumber, String eventName, String userId) {

        // Uses the inherited getWebServicesManager() rather than the singleton, and shows no
        // progress dialog, unlike validateData.
        getWebServicesManager().requestPutEditEventName(eventNumber, eventName, userId, this);
    }

    public void validateData(String eventName, String eventNumber, String eventType) {

        // The loading dialog is shown before the validation request. The response comes back
        // through the same callbacks as the name edit, so the operation value is what tells the
        // two results apart.
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        WebServicesManager.getInstance().validateEventName(eventName,eventNumber,eventType, this);

    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient
                .Operation operation);
    }
}
