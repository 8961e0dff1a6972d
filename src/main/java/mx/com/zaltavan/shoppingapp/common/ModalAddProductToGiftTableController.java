/*
 * Requests a change of delivery mode for one gift list item and receives the web-service callbacks
 * for it. Both callbacks set backgroundWorkFinished and forward to onDataLoadWorkFinished, with a
 * null response on error.
 */
package mx.com.zaltavan.shoppingapp.common;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class ModalAddProductToGiftTableController extends BaseController {

    /**
     * Set to true by either callback, whether the request succeeded or failed.
     */
    private boolean backgroundWorkFinished = false;

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation){
    }

    /**
     * Make the request to change the delivery mode.
     * @param deliveryMode
     */
    public void changeModeGift(String eventId, String giftListItemId , String deliveryMode ) {
        // The service call takes deliveryMode before giftListItemId, the reverse of this method's
        // parameters.
        WebServicesManager.getInstance().requestChangeDeliveryMode(eventId, deliveryMode, giftListItemId, this);
    }
}
