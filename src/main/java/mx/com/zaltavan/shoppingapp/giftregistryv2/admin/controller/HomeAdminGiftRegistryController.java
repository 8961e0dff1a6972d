/*
 * Requests an event summary, an account statement and a gift-list PDF for an event, and reports
 * each reply to one listener. That listener is stored by setOnClickListener, which despite its
 * name sets the data-load listener. This controller removes the progress dialog itself on success,
 * and only the PDF request shows a dialog, with empty text. Replies flow through onSuccessResponse
 * or onErrorResponse, which mark the work finished and forward the result or null.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class HomeAdminGiftRegistryController extends BaseController {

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
     * Set only through setOnClickListener. If it is still null when a reply arrives, the reply is
     * not delivered.
     */
    public DataLoadListener dataLoadListener;

    /**
     * If background work is really finished.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Constructor for HomeAdminGiftRegistryController
     */
    public HomeAdminGiftRegistryController() {
        super();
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

    @Override
    public void onSuccessResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onSuccessResponse(operation, dtoOrderResponse);
        // The dialog is removed before the listener runs, so a dialog the listener opens is not
        // cleared by this call. The error path does not call it here.
        ScreenManager.getInstance().deleteProgressDialog();
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(dtoOrderResponse, operation);
    }

    @Override
    public void onErrorResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onErrorResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        // Error replies reach the listener as a null dto together with the operation that failed.
        onDataLoadWorkFinished(null, operation);
    }

    public void getEventSummary(String eventId, String language, String ownerId) {
        // No progress dialog is shown for this request, yet a successful reply still calls
        // deleteProgressDialog.
        WebServicesManager.getInstance().requestGetEventSummary(eventId, language, ownerId, this);
    }

    public void setOnClickListener(DataLoadListener dataLoadListener) {
        // Does not reset backgroundWorkFinished. Delivery is unaffected, because both callbacks
        // set it true before forwarding.
        this.dataLoadListener = dataLoadListener;
    }

    public void requestAccountStatus(String eventId) {
        getWebServicesManager().requestGetEventAccountStatementInfo(eventId, this);
    }

    public void postGiftListPdf(String eventId, String ownerId, String email, String fields, String eventType) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().postGiftListPdf(eventId, ownerId, email, fields, eventType, this);
    }
}
