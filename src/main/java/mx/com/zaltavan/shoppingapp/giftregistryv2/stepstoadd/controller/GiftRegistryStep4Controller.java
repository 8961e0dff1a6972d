package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * The three requests here share this controller as callback; listeners must tell results apart by
 * operation.
 */
public class GiftRegistryStep4Controller extends BaseController {

    /**
     * Set by the first response and never reset, so it stays true for later requests.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Listener to notify controller when the data has been loaded
     */
    public DataLoadListener dataLoadListener;

    /**
     * GiftRegistryStep4Controller constructor
     */
    public GiftRegistryStep4Controller() {
    }

     /**
     * Event triggered when both background work and main thread work has finished
     */
    private void onDataLoadWorkFinished(AtgAdapterDto  response, AtgAdapterClient.Operation operation) {
        if (dataLoadListener == null) {
            return;
        }
        // The callbacks set the flag before calling here; reversing that order would give the
        // listener null instead of the response.
        if (!backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(null, operation);
        } else {
            dataLoadListener.onDataLoadFinished(response, operation);
        }
    }

    /**
     * Declare the method to return response
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto  response) {
        super.onSuccessResponse(operation, response);
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(response, operation);
    }

    /**
     * Declare the method to return response in error cases
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
        // The error body is not passed on; listeners see null on failure.
        this.onDataLoadWorkFinished(null, operation);
    }

    /**
     * Send request to web services
     * @param inicio inicio
     * @param fin fin
     */
    public void showContract(String inicio, String fin){
        ScreenManager
                .getInstance()
                .showProgressDialog("Cargando", R.id.fragment_container);

        WebServicesManager.getInstance().showContract(inicio, fin, this);
    }

    /**
     * Send request to web services and create event
     * @param contractNumber id
     */
    public void createEvent(String contractNumber) {
        ScreenManager
                .getInstance()
                .showProgressDialog("Cargando", R.id.fragment_container);

        WebServicesManager.getInstance().createEvent(contractNumber, this);
    }

    /**
     * Send request to web services to obtain user events
     */
    public void requestForEventsInfo(String mail,String id) {
        ScreenManager
                .getInstance()
                .showProgressDialog("Cargando", R.id.fragment_container);

        WebServicesManager.getInstance().requestGetUserEvents(mail,id, this);
    }



    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }

}
