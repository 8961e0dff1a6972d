/*
 * Fetches an event's editable details and the categories for an event type, and navigates to the
 * event-info screen through the base controller's requestGoTo. There is no constructor and no
 * setter for the listener, so callers assign the public dataLoadListener field directly before
 * sending a request. Replies reach that listener through onSuccessResponse with the response, or
 * onErrorResponse with null, in both cases after the finished flag is set.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class InfoEventController extends BaseController {

    /**
     * Interface which is used to report when data has been loaded in the background.
     */
    public interface DataLoadListener {
        /**
         * Web services have completed a request, possibly with error.
         *
         * @param dto       response
         * @param operation operation
         */
        void onDataLoadFinished(AtgAdapterDto dto, Operation operation);
    }

    /**
     * Must be assigned before a request is sent. A reply that arrives while it is null is dropped.
     */
    public DataLoadListener dataLoadListener;

    /**
     * If background work is really finished.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Reports the loaded data to the listener once the web service call is done
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, Operation operation) {
        // Both callbacks set the flag before calling here, so the listener gets the response on
        // success and null on error.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onSuccessResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(dtoOrderResponse, operation);
    }

    @Override
    public void onErrorResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onErrorResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

    public void goTo(Bundle params, String registryId) {
        // Both overloads pass the same fixed screen key. This one forwards the caller's bundle,
        // while the other passes null when there is nothing to carry.
        requestGoTo(params, registryId, "gitf_info_event");
    }

    public void goTo(String registryId) {
        requestGoTo(null, registryId, "gitf_info_event");
    }

    public void requestEventEditDetails(String eventId, String ownerId) {
        // The dialog text is read from the application context, so no view is needed. The dialog
        // is shown before the request is sent, so it covers the whole call.
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestGetEventEditDetails(eventId, ownerId, this);
    }

    public void getEventCategories(String eventType) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getEventCategories(eventType, this);
    }
}
