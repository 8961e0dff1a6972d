/*
 * Controller for creating, renaming and deleting an event's guest groups. Each action shows the
 * loading dialog in fragment_container, then calls WebServicesManager with the controller as
 * callback. BaseController handles the answer, which is then forwarded to the listener given to
 * the constructor, with a null response on error.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class EditGroupController extends BaseController {
    public static interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }

    /**
     * Set by the constructor and may be null; responses then get only the base handling.
     */
    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;
    public EditGroupController (DataLoadListener listener){
        this.dataLoadListener = listener;
    }
    /**
     * Both handlers set backgroundWorkFinished before this runs, so a success response is passed
     * on unchanged.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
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


    /**
     * Deletion is keyed by both the event id and the group id, through the service's removeGroup
     * call.
     */
    public void deleteGroup(String eventID, String groupID) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().removeGroup(eventID, groupID, this);
    }

    /**
     * groupName is sent as given, with no empty or duplicate check here.
     */
    public void editGroup(String eventId, String groupId, String groupName) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().editGroup(eventId, groupId, groupName, this);
    }

    /**
     * Only the event id and the new name are sent; no group id exists yet at this point.
     */
    public void createGroup(String eventID, String groupName) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().addGroup(eventID, groupName, this);
    }
}
