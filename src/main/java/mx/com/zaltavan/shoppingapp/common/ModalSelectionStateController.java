/*
 * Fetches the real-time inventory state list for ModalSelectionStateActivity and hands the result
 * to one DataLoadListener. loadDataOnBackground stores the listener, clears the finished flag and
 * starts the request through WebServicesManager with this controller as the callback. The success
 * callback forwards the response DTO and the error callback forwards null. A later call replaces
 * the stored listener, so only the most recent caller is notified.
 */
package mx.com.zaltavan.shoppingapp.common;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class ModalSelectionStateController extends BaseController {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    OkHttpClient client = new OkHttpClient();

    private boolean backgroundWorkFinished = false;
    public mx.com.zaltavan.shoppingapp.common.ModalSelectionStateController.DataLoadListener dataLoadListener;

    public ModalSelectionStateController(){
    }

    public void loadDataOnBackground(mx.com.zaltavan.shoppingapp.common.ModalSelectionStateController.DataLoadListener dataLoadListener){
        this.dataLoadListener = dataLoadListener;
        // Reset so a new request starts unfinished; both callbacks set it back to true before
        // notifying.
        backgroundWorkFinished = false;

        WebServicesManager.getInstance().requestRealTimeInventoryStates(this);
    }

    /**
     * Passes the DTO on only when the flag is set, and null otherwise; with no listener the result
     * is dropped.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto itrStatesListDto, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(itrStatesListDto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        super.onSuccessResponse(operation, responseObject);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(responseObject, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        super.onErrorResponse(operation, responseObject);
        backgroundWorkFinished = true;
        // Error responses reach the listener as null, so callers must treat null as a failure.
        onDataLoadWorkFinished(null, operation);
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation);
    }

}
