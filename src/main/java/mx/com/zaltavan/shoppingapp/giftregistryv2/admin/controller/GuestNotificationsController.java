package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * Loads guest notifications for an event and owner, and reports the reply to the listener given at
 * construction.
 */
public class GuestNotificationsController extends BaseController {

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

    public DataLoadListener dataLoadListener;

    /**
     * If background work is really finished.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Constructor for GuestNotificationsController
     *
     * @param dataLoadListener GuestNotificationsController.DataLoadListener
     */
    public GuestNotificationsController(DataLoadListener dataLoadListener) {
        super();
        this.dataLoadListener = dataLoadListener;
    }

    public void getGuestNotification(String eventId, String ownerId) {
        // The loading dialog is shown before the request is queued so that it covers the whole
        // wait.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGuestNotification(this, eventId, ownerId);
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
        // Errors reach the listener with a null dto, so a null dto for an operation means that
        // call failed.
        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Reports the loaded data to the listener once the web service call is done
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, Operation operation) {
        // The dto is passed only when backgroundWorkFinished is set. With no listener, the reply
        // is dropped.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }
}
