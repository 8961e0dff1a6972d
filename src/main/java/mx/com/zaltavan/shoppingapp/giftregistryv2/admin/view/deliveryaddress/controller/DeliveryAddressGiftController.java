/*
 * Wraps the web-service calls for an event's delivery addresses and passes each outcome to one
 * listener. Requests go through the WebServicesManager singleton with this controller as the
 * callback. The success and error overrides then mark the work finished and forward the operation
 * to dataLoadListener, passing the DTO only on success.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.deliveryaddress.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class DeliveryAddressGiftController extends BaseController {

    /**
     * Both response callbacks set this and nothing clears it, so after the first response it stays
     * true for the life of this controller.
     */
    private boolean backgroundWorkFinished = false;

    public DataLoadListener dataLoadListener;

    public DeliveryAddressGiftController() { }

    /**
     * Does nothing while no listener is attached. Otherwise it forwards the operation, sending
     * null in place of the DTO until a response has marked the work finished.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation) {
        if (dataLoadListener == null) {
            return;
        }
        if (!backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(null, operation);
        } else {
            dataLoadListener.onDataLoadFinished(atgAdapterDto, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onSuccessResponse(operation, atgAdapterDto);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(atgAdapterDto, operation);
        // The progress dialog shown by addAddressCelebrityMap is removed only after the listener
        // has handled the result.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onErrorResponse(operation, atgAdapterDto);
        backgroundWorkFinished = true;
        // The error path always reports a null DTO, so a listener tells failure from success by
        // checking for null with the given operation.
        onDataLoadWorkFinished(null, operation);
    }

    public void getDeliveredAddresses(String idEvent ) {
        WebServicesManager.getInstance().getEventDeliveryAddress(idEvent, this );
    }

    /**
     * Up to three address/celebrated pairs travel as separate arguments. Callers pass empty
     * strings for unused slots.
     */
    public void addAddressCelebrityMap(String idEvent, String account1, String celebrated1, String account2, String celebrated2, String account3, String celebrated3) {
        ScreenManager.getInstance().showProgressDialog( "", R.id.fragment_container );
        WebServicesManager.getInstance().addAddressCelebrityMap(idEvent,account1,celebrated1, account2, celebrated2, account3, celebrated3, this );
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation);
    }

}
