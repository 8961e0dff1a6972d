/*
 * Asks the shared WebServicesManager for the preferred delivery days of an email and address id,
 * and passes the result to one DataLoadListener. Replies reach the overridden BaseController
 * hooks. Each hook lets the base class run, marks the work finished, and then forwards the DTO, or
 * null on error, together with its operation.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.delivery;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftDeliveryPreferencesController extends BaseController {
    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    /**
     * No explicit super() call is made, but Java still runs the BaseController no-arg constructor
     * implicitly.
     */
    public GiftDeliveryPreferencesController(DataLoadListener dataLoadListener) {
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
        // Error data is dropped here: the listener sees only a null dto and the operation.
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
     * addressId is a boxed Integer and reaches getPreferredDeliveryDay unchanged. The list comes
     * back through the response hooks below, not as a return value.
     */
    public void getDeliveryPreferencesList(String email, Integer addressId) {
        WebServicesManager.getInstance().getPreferredDeliveryDay(email, addressId, this);
    }

    /**
     * Data load interface
     */
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }
}
