/*
 * Fetches guest information for an event and user name through WebServicesManager.fetchGuestInfo,
 * showing a progress dialog with an empty message first. The outcome reaches the DataLoadListener
 * given to the constructor. onSuccessResponse forwards the response and onErrorResponse forwards
 * null, and each sets backgroundWorkFinished first so that onDataLoadWorkFinished takes its
 * forwarding branch.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class SearchGuestController extends BaseController{

    public DataLoadListener dataLoadListener;

    /**
     * Starts false and becomes true in both callbacks before onDataLoadWorkFinished reads it. It
     * is never reset, so it stays true for any later request.
     */
    private boolean backgroundWorkFinished = false;

    public SearchGuestController(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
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


    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient
            .Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    public void fetchGuestInfo(String eventNumber, String userName) {

        // The message text is empty, so only the dialog itself appears; the other controllers pass
        // the loading string.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);

        WebServicesManager.getInstance().fetchGuestInfo(eventNumber, userName,this);
    }



    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient
                .Operation operation);
    }
}
