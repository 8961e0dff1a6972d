/*
 * Forwards a request for an event's purchased item summary in a given area to the web services
 * manager, together with a listener supplied by the caller. That reply therefore goes to the
 * caller's listener rather than to this controller. The controller's own success and error
 * callbacks run the base class handling and set a finished flag.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;

public class ApproximateBonusController extends BaseController {

    /**
     * Set to true by either callback and never reset.
     */
    private boolean backgroundWorkFinished = false;

    public ApproximateBonusController() {
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
    }

    // This controller has no result listener; reaching here always fails.
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        throw null;
    }

    /**
     * Request operations into web service
     */

    /**
     * Method to request purchased items in an event.
     */
    public void requestPurchasedItemSummaryInfo(String eventId, String area, AtgAdapterClientController.AtgAdapterClientListener listener) {
        getWebServicesManager().requestGetPurchasedItemSummaryInfo(eventId, area, listener);
    }
}
