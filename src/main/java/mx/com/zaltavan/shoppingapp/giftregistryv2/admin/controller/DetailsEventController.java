/*
 * Screen controller for one event's details. It starts web-service requests for the e-card, the
 * opening gift and the contract, and can move to the event-data edit screen. Each request passes
 * the controller itself as the callback, so results come back through onSuccessResponse or
 * onErrorResponse. Those handlers let BaseController deal with the response first, then forward it
 * with its operation to the registered DataLoadListener. Set the listener, through
 * loadDataOnBackground or the public field, before a response arrives, or only the base handling
 * runs.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.OpeninClosingGiftParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class DetailsEventController extends BaseController {
    public DetailsEventController.DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    public DetailsEventController() {
    }

    /**
     * Stores the listener and clears the finished flag; call it before starting a request so the
     * answer has somewhere to go.
     */
    public void loadDataOnBackground(DetailsEventController.DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;
    }

    /**
     * Both response handlers set backgroundWorkFinished before calling here, so a success response
     * passes through as given; with a null listener nothing is notified.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        if (this.dataLoadListener != null && this.backgroundWorkFinished) {
            this.dataLoadListener.onDataLoadFinished(response, operation);
        } else if (this.dataLoadListener != null) {
            this.dataLoadListener.onDataLoadFinished(null, operation);
        }

    }

    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        this.backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(response, operation);
    }

    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        this.backgroundWorkFinished = true;
        // The listener receives null on error and must use the operation to tell which request
        // failed.
        this.onDataLoadWorkFinished(null, operation);
    }

    public void goToUpdateDataEvent() {
        Bundle bundle = new Bundle();
        // An empty bundle is passed, and the screen key is used exactly as spelled.
        this.requestGoTo(bundle, "gitf_info_event", "Datos de mi evento");
    }

    public void requestECardDetails(String eventId) {
        this.getWebServicesManager().getEcardDetails(eventId, this);
    }


    public void getOpenGift(String eventId){
        getWebServicesManager().requestGetOpeninClosingGift(eventId, OpeninClosingGiftParams.GiftType.OPENING,this);
    }
    public void showContract(String eventId, String contractNumber){
        // The loading dialog goes into fragment_container before the contract request; the other
        // requests here show none.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().showContract(eventId, contractNumber, this);
    }
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }
}
