/*
 * Loads seller details for the product detail screen and passes the result to one optional
 * listener. getSellerDetails shows a loading dialog, then sends the request to WebServicesManager
 * with this controller as the callback, so the answer returns through onSuccessResponse or
 * onErrorResponse. Only the success path notifies dataLoadListener. The two tracking methods send
 * fixed button labels.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class DetailSellerController extends BaseController {
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation op);
    }

    /**
     * Set by the caller before getSellerDetails; when it is null, responses are handled by the
     * base class alone.
     */
    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    public DetailSellerController () {
    }

    /**
     * Passes the response data only once backgroundWorkFinished is set; otherwise the listener
     * receives null together with the same operation.
     */
    private void onDataLoadWorkFinished (AtgAdapterDto data, AtgAdapterClient.Operation op) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(data, op);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, op);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto data) {
        super.onSuccessResponse(op, data);
        // The flag is set before the notification so the listener receives the real data rather
        // than null.
        backgroundWorkFinished = true;

        onDataLoadWorkFinished(data, op);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto data) {
        super.onErrorResponse(op, data);
        // The error path records completion but does not call the listener, so nothing here tells
        // the screen about a failure.
        backgroundWorkFinished = true;
    }
    /**
     * get Seller Details
     */
    public void getSellerDetails (String sellerName, Integer sellerId) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getSellerDetails(sellerName, sellerId, DetailSellerController.this);
    }

    /**
     * Tracking for Ver Catálogo button
     */
    public void trackSellerInfo () {
        TrackingManager.getInstance().trackingSellerInfo("Ver Cat\u00e1logo");
    }

    /**
     * Tracking for Ayuda button
     */
    public void trackSellerHelp () {
        TrackingManager.getInstance().trackingSellerInfo("Ayuda");
    }
}
