/*
 * Sends a preferred-delivery-days request through the shared WebServicesManager and reports the
 * result to one DataLoadListener. The controller passes itself as the callback, so replies arrive
 * through the BaseController success and error hooks overridden here. Both hooks first let the
 * base class run, then mark the work finished, then hand the listener the operation plus the
 * response DTO on success or null on error.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.delivery;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class DeliveryPerDayController extends BaseController {
    /**
     * Public and may be null; in that case the base class still handles replies but no listener is
     * told.
     */
    public DataLoadListener dataLoadListener;
    /**
     * Both response hooks set this to true before notifying, so the listener gets the real outcome
     * and not the fallback null.
     */
    private boolean backgroundWorkFinished = false;

    public DeliveryPerDayController(DataLoadListener dataLoadListener) {
        super();
        this.dataLoadListener = dataLoadListener;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        super.onSuccessResponse(operation, data);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(data, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        super.onErrorResponse(operation, data);
        backgroundWorkFinished = true;
        // On error the listener gets null instead of the error DTO, so a listener tells failure
        // apart by a null dto.
        onDataLoadWorkFinished(null, operation);
    }

    private void onDataLoadWorkFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        if (null != dataLoadListener && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(data, operation);
        } else if (null != dataLoadListener) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    /**
     * The days list goes to the manager as given, with this controller as the callback for the
     * reply.
     */
    public void setPreferredDeliveryDay(String email, String userId, ArrayList<String> days) {
        WebServicesManager.getInstance().setPreferredDeliveryDay(email, userId, days, this);
    }

    /**
     * Data load interface
     */
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }
}
