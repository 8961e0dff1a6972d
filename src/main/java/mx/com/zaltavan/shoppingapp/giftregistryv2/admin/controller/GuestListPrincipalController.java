/*
 * Controller for the main guest list. It loads the list and the entries not yet approved, removes
 * guests, updates attendance, fetches one guest's details and requests the attendants-list PDF.
 * Every request passes the controller as callback. BaseController handles each response first,
 * then it goes to the listener from the constructor, with null in place of the response on error,
 * so the listener tells requests apart by operation. Only the PDF and not-approved requests show a
 * progress dialog here, with empty text.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GuestListPrincipalController extends BaseController {
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }



    private boolean backgroundWorkFinished = false;
    /**
     * May be null; responses then get only the base handling.
     */
    public DataLoadListener dataLoadListener;


    public GuestListPrincipalController(DataLoadListener dataLoadListener) {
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




    /**
     * Both handlers set backgroundWorkFinished first, so a success passes its response through
     * unchanged, and an error passes null.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    /**
     * No progress dialog is shown for the list load.
     */
    public void getGuestList(String eventId) {
        WebServicesManager.getInstance().getGuestList(eventId,this);
    }


    /**
     * guestType goes to the service unchanged, along with the two ids.
     */
    public void removeGuestString(String eventID, String guestId, String guestType) {
        WebServicesManager.getInstance().removeGuest(eventID, guestId, guestType, this);
    }

    /**
     * dateTime is passed as a string in whatever format the caller builds; it is not parsed here.
     */
    public void updateGuestAttendance(String eventID, String guestID, String guestType, String dateTime) {
        WebServicesManager.getInstance().updateGuestAttendance(eventID, guestID, guestType, dateTime , this);
    }

    public void fetchGuestInfo(String eventID, String guestId) {
        WebServicesManager.getInstance().fetchGuestInfo(eventID, guestId, this);
    }

    /**
     * The dialog shows empty text. All four arguments go to the service as given.
     */
    public void postAttendantsListPDF(String profileId, String eventId, String eventDate, String eventType) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().postAttendantsListPDF(profileId, eventId, eventDate, eventType, this);
    }


    /**
     * Uses the same empty-text dialog as the PDF request before asking for the entries not yet
     * approved.
     */
    public void getListNotApproved(String eventId){
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().getListNotApproved(eventId,this);
    }

}
