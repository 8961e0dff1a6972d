/*
 * Sends guest add, duplicate-check, update and remove requests for a gift registry event to the
 * shared WebServicesManager, passing itself as the callback. Each request method first shows a
 * progress dialog with an empty message in fragment_container, then issues the call. When the
 * service answers, the success or error override runs the base class handling, marks the work
 * finished and forwards the outcome to the DataLoadListener given at construction. The operation
 * is forwarded with it so one listener can tell the replies apart, and an error reply reaches the
 * listener as a null response.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class AddAndEditNewGuestController extends BaseController {

    /**
     * Public and not final, so it can be replaced or cleared after construction; when it is null,
     * replies get only the base class handling.
     */
    public DataLoadListener dataLoadListener;
    /**
     * Set to true by either callback before it forwards, and never reset, so it stays true after
     * the first reply.
     */
    private boolean backgroundWorkFinished = false;

    public AddAndEditNewGuestController(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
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
        // The error body is not forwarded; the listener gets null and must use the operation to
        // know which request failed.
        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Forwards the reply to the listener when one is set; with a null listener the reply goes no
     * further than this method.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    public void addGuest(String area, String eventType, String lastNamePartnerOne, String lastNamePartnerTwo, String strMasterPhone,
                         String strMasterFirstName,
                         String strMasterLastName,
                         String strMasterAlternatePhone,
                         String strMasterEmail,
                         String strMasterEmailConfirmation) {
        // The dialog is shown before the arguments are normalized; this class does not dismiss it
        // itself.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);

        // TextUtils.isEmpty is true for null as well as for a zero-length string, so these checks
        // turn any null argument into an empty string before the request is built; a value made
        // only of spaces is passed unchanged.
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        if (TextUtils.isEmpty(eventType)) {
            eventType = "";
        }
        if (TextUtils.isEmpty(strMasterPhone)) {
            strMasterPhone = "";
        }
        if (TextUtils.isEmpty(strMasterFirstName)) {
            strMasterFirstName = "";
        }
        if (TextUtils.isEmpty(strMasterLastName)) {
            strMasterLastName = "";
        }
        if (TextUtils.isEmpty(strMasterAlternatePhone)) {
            strMasterAlternatePhone = "";
        }
        if (TextUtils.isEmpty(strMasterEmail)) {
            strMasterEmail = "";
        }
        if (TextUtils.isEmpty(strMasterEmailConfirmation)) {
            strMasterEmailConfirmation = "";
        }
        if (TextUtils.isEmpty(lastNamePartnerOne)) {
            lastNamePartnerOne = "";
        }
        if (TextUtils.isEmpty(lastNamePartnerTwo)) {
            lastNamePartnerTwo = "";
        }

        WebServicesManager.getInstance().addGuest(area, eventType, lastNamePartnerOne, lastNamePartnerTwo,
                strMasterPhone,
                strMasterFirstName,
                strMasterLastName,
                strMasterAlternatePhone,
                strMasterEmail,
                strMasterEmailConfirmation, this);
    }

    /**
     * Asks the service about guests with these two partner last names; the answer comes back
     * through the same callbacks, tagged with its own operation.
     */
    public void getDuplicateGuest(String lastNamePartnerOne, String lastNamePartnerTwo) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().getDuplicateGuest(lastNamePartnerOne, lastNamePartnerTwo, this);
    }

    /**
     * Unlike addGuest, the arguments here are passed as given, without turning null into an empty
     * string.
     */
    public void updateGuest(String strMasterPhone,
                            String strMasterFirstName,
                            String strMasterLastName,
                            String strMasterAlternatePhone,
                            String strMasterEmail,
                            String strMasterEmailConfirmation,
                            String strMasterZipCode,
                            String state,
                            String city,
                            String neighborhood,
                            String guestId
    ) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        // The guest id is wrapped in square brackets before sending, so id 42 goes out as the text
        // [42]; a null id becomes [null] through Java string concatenation.
        WebServicesManager.getInstance().updateGuest(strMasterPhone,
                strMasterFirstName,
                strMasterLastName,
                strMasterAlternatePhone,
                strMasterEmail,
                strMasterEmailConfirmation,
                strMasterZipCode,
                state,
                city,
                neighborhood,
                "[" + guestId + "]", this);
    }

    /**
     * Sends the user name, last name and master id to the service's removeGuest request; the reply
     * comes back through the callbacks above like the other requests.
     */
    public void removeGuestString(String strUserName, String lastnameme, String masterId) {
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().removeGuest(strUserName, lastnameme, masterId, this);
    }
}
