/*
 * Requests table statistics and the table list for an event, builds the URL of the table-organizer
 * map, and posts a request for a tables-map PDF. Replies from the asynchronous requests go to one
 * listener registered with loadDataOnBackground, through onSuccessResponse with the response or
 * onErrorResponse with null. The fragment given to the constructor supplies the activity context
 * for the loading text. The statistics and table-list requests therefore need a view that was
 * attached at construction. The URL method returns its value directly and shows no dialog.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.ManageTableFragment;

public class ManageTableController extends BaseController {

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
     * One listener serves all requests. Registering again replaces it, and replies that arrive
     * while it is null are dropped.
     */
    public DataLoadListener dataLoadListener;
    /**
     * Null when the view is null or not yet attached to an activity. requestTableStatistics and
     * requestFetchTableList read it without a check.
     */
    private Context mContext = null;
    private ManageTableFragment mView;
    /**
     * If background work is really finished.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Constructor for ManageTableController
     *
     * @param view ManageTableFragment
     */
    public ManageTableController(ManageTableFragment view) {
        super();
        mView = view;
        if (mView != null) {
            mContext = mView.getActivity();
        }
    }

    /**
     * Sets the listener and resets the finished flag
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    /**
     * Reports the loaded data to the listener once the web service call is done
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, Operation operation) {
        // On success the listener gets the response. On error it gets null, because
        // onErrorResponse passes null and both callbacks set the flag first.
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

    public void requestTableStatistics(String eventId) {
        // The dialog is shown before the call so it covers the whole request.
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().requestGetTableStatistics(eventId, this);
    }

    public void requestFetchTableList(String eventId) {
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().getFetchTableList(eventId, this);
    }

    public String getUrlMapTableOrganizer(String eventId, String ownerId) {
        // Returns the manager's result straight to the caller with no progress dialog, while still
        // passing this controller as the callback.
        return getWebServicesManager().getMapTableOrganizer(eventId, ownerId, this);
    }

    public void postTablesMapPDF(String eventId, String ownerId, String email, String fields, String eventType) {
        // Uses empty dialog text and does not read mContext, so this request works even when the
        // context is null.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().postTablesMapPDF(eventId, ownerId, email, fields, eventType, this);
    }
}
