/*
 * Loads the groups of a gift-registry event and adds new groups, both through WebServicesManager
 * with this controller as the callback. Both requests report to the same DataLoadListener, so the
 * operation passed along is what tells a group-list result apart from an add-group result. This
 * controller shows no progress dialog.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class SelectGroupAndCreateDialogController extends BaseController {

    public DataLoadListener dataLoadListener;
    /**
     * Set to true by both callbacks before the listener is notified, and never reset between
     * requests.
     */
    private boolean backgroundWorkFinished = false;
    public SelectGroupAndCreateDialogController(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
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
        onDataLoadWorkFinished(null, operation);
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient
            .Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    public void getListGroup(String eventNumber) {
        // The group list comes back asynchronously through the listener, not as a return value.
        WebServicesManager.getInstance().getListGroup(eventNumber, this);
    }

    public void addGroup(String eventNumber, String nameGroup) {
        // The group name is sent as given; no check for empty or duplicate names is made here.
        WebServicesManager.getInstance().addGroup(eventNumber, nameGroup, this);
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient
                .Operation operation);
    }
}
