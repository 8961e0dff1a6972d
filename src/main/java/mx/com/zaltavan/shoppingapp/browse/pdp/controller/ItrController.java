/*
 * Requests real-time store inventory for a SKU through WebServicesManager, shows a progress dialog
 * while waiting, and hands the result to a DataLoadListener. loadDataOnBackground stores the
 * listener, clears the finished flag and starts the request with this controller as the callback.
 * onSuccessResponse or onErrorResponse then removes the dialog, sets the flag and calls
 * onDataLoadWorkFinished. The listener receives the response on success and null on error.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Implementación de Web Service para obtención de inventario de tienda en SKU
 */
public class ItrController extends BaseController {

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Set to true by both response callbacks before the listener is notified.
     */
    private boolean backgroundWorkFinished;

    OkHttpClient client = new OkHttpClient();

    public DataLoadListener dataLoadListener;

    public ItrController() {
        backgroundWorkFinished = false;
    }

    public void loadDataOnBackground(DataLoadListener dataLoadListener, RealTimeInventoryDetailsParams itrParams) {
        // Each call replaces the listener, so only the latest caller receives the next response.
        this.dataLoadListener = dataLoadListener;

        backgroundWorkFinished = false;

        ScreenManager.getInstance().showProgressDialog(
                Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container
        );

        WebServicesManager.getInstance().requestRealTimeInventoryDetails(this, itrParams);
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        // With a null listener nothing is reported; the null-result branch applies only if the
        // flag is still false.
        if(dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else if(dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        // Only the success path also passes the response to the base controller's handler.
        super.onSuccessResponse(operation, response);

        backgroundWorkFinished = true;

        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        backgroundWorkFinished = true;

        // The error payload is dropped, so callers can tell a failure only by the null response.
        onDataLoadWorkFinished(null, operation);
    }
}
