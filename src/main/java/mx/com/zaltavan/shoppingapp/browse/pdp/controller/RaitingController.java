/*
 * Requests a product rating through the shared web-services manager and hands the outcome to one
 * listener. loadDataOnBackground stores the listener, clears the completion flag and sends the
 * request with this controller as the callback target. The base-class callbacks onSuccessResponse
 * and onErrorResponse set the flag and forward to that listener: success passes the result, error
 * passes null. Each call replaces the stored listener, so a response reaches whichever listener
 * was registered last.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductRatingParams;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class RaitingController extends BaseController {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    OkHttpClient client = new OkHttpClient();
    private boolean backgroundWorkFinished = false;
    public RaitingController() {
        super();
    }
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation);
    }
    public DataLoadListener dataLoadListener;
    /**
     * The listener is stored before the request is sent, so a response that arrives is delivered
     * to it. Reusing the controller overwrites the previous listener.
     */
    public void loadDataOnBackground(final DataLoadListener dataLoadListener,  ProductRatingParams productRatingParams) {
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
        WebServicesManager.getInstance().requestRate(this, productRatingParams);

    }
    /**
     * With no listener the response is dropped. Data is passed on only once the flag is set;
     * otherwise the listener gets null with the operation.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        if (dataLoadListener == null) {
            return;
        }
        if (!backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(null, operation);
        } else {
            dataLoadListener.onDataLoadFinished(data, operation);
        }
    }



    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        super.onSuccessResponse(operation, result);
        // The flag must be set before forwarding, or the result would be replaced by null.
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(result, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        // Errors always deliver null data, so the listener tells failure apart by the null and the
        // operation.
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

}
