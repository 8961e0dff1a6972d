/*
 * Loads the signed-in user's events for a gift-table menu. It reads the stored email and profile
 * id from PropertiesManager and requests the events through the base class's web services manager,
 * with this controller as the callback. The success and error hooks run the base handling, mark
 * the work finished, and pass the listener the DTO, or null on error, with the operation.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.event;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;

public class OtherGiftTableMenuController extends BaseController {
    /**
     * The constructor does not set this. Callers must assign it before getUserEvents, or replies
     * are handled by the base class and nobody is notified.
     */
    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    public OtherGiftTableMenuController() {
        super();
    }

    private void onDataLoadWorkFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        if (null != dataLoadListener && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(data, operation);
        } else if (null != dataLoadListener) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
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
        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Both values are read fresh on each call. Neither is checked before the request, so whatever
     * readProperty returns is sent as is.
     */
    public void getUserEvents() {
        String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
        String userId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);

        getWebServicesManager().requestGetUserEvents(email, userId, this);
    }

    /**
     * Data load interface
     */
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }
}
