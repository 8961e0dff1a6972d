/*
 * Sends approve and reject decisions for a companion request, identified by request id with
 * accompanying text, and passes both success and error replies on to a DataLoadListener. Unlike
 * the other controllers it does not call the base class callbacks, so each reply goes only to the
 * listener, with the original response even on error. The constructor does not set the listener,
 * so it must be assigned to the public field before a request, or replies go nowhere.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;

public class CompanionsToApproveController extends BaseController {
    private Context mContext = null;

    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    public CompanionsToApproveController() {
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }


    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    public void approveCompanion(String requestId, String requestText) {
        // Approve and reject differ only in the service call; both report through the callbacks
        // above.
        getWebServicesManager().postApproveCompanion(requestId, requestText, this);
    }

    public void rejectCompanion(String requestId, String requestText) {
        getWebServicesManager().postRejectCompanion(requestId, requestText, this);
    }
}
