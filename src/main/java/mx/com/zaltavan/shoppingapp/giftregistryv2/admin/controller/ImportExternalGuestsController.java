package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * Checks for duplicate guests and adds guests by email. Neither request shows a progress dialog.
 */
public class ImportExternalGuestsController extends BaseController {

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
     * Constructor for ImportExternalGuestsController
     *
     * @param dataLoadListener ImportExternalGuestsController.DataLoadListener
     */
    public ImportExternalGuestsController(DataLoadListener dataLoadListener) {
        super();
        // The listener is fixed at construction. If it is null, every reply is dropped.
        this.dataLoadListener = dataLoadListener;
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
        // Errors reach the listener with a null dto, so a null dto means that call failed.
        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Reports the loaded data to the listener once the web service call is done
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    /**
     * This call and addGuests share one listener, and the Operation passed with each reply tells
     * which one answered.
     */
    public void getDuplicateGuest(String eventId, String email) {
        WebServicesManager.getInstance().getDuplicateGuest(eventId, email, this);
    }

    public void addGuests(String eventId, String email) {
        WebServicesManager.getInstance().addGuests(eventId, email, this);
    }
}
