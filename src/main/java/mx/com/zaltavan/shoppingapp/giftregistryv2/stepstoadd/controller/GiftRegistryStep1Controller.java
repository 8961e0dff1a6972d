/*
 * Drives the co-owner check of a gift registry's first step: validateCoownerEmail shows a loading
 * dialog and asks the web services manager for co-owner eligibility, passing this controller as
 * the callback. When the reply arrives, the base success or error handling runs first, then the
 * flag is set and the result goes to the listener given at construction, with a null response
 * standing for an error.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class GiftRegistryStep1Controller extends BaseController {

    /**
     * Set true by both response callbacks before the listener is notified, and never reset, so it
     * stays true for every later request.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Listener to notify subscribed components the data has been loaded
     */
    public DataLoadListener dataLoadListener;

    public GiftRegistryStep1Controller(DataLoadListener listener) {
        this.dataLoadListener = listener;
    }

    /**
     * Event triggered when both background work and main thread work has finished
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        // With no listener the result is dropped, though the base callbacks have already run.
        if (dataLoadListener == null) {
            return;
        }
        if (!backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(null, operation);
        } else {
            dataLoadListener.onDataLoadFinished(response, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto  response) {
        super.onSuccessResponse(operation, response);
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(null, operation);
    }

    public void validateCoownerEmail(String miUsuarioEmail, String coownerEmail, String contractNumber) {
        ScreenManager
                .getInstance()
                .showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);

        getWebServicesManager().coownerEligibility(miUsuarioEmail, coownerEmail, contractNumber, this);
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }
}
