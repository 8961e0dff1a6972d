/*
 * Controller for editing the people an event celebrates and its co-owners. It sends edit, co-owner
 * eligibility, add, e-mail and remove requests and fetches event categories, all through
 * WebServicesManager with itself as the callback. Responses are handled by BaseController first,
 * then passed to dataLoadListener with their operation; errors arrive as a null response. No
 * constructor argument or setter fills the listener, so callers assign the public field before a
 * request whose answer they need. Only coOwnerEligibility and editUser show a progress dialog
 * here.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EditOwnerDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class EditDataCelebratedController extends BaseController {
    /**
     * The public field is the only way to register a listener; until it is assigned, responses get
     * only the base handling.
     */
    public EditDataCelebratedController.DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    public EditDataCelebratedController() {
    }


    /**
     * Runs only after a handler has set backgroundWorkFinished, so a non-null listener gets the
     * given response on success and null on error.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        if (this.dataLoadListener != null && this.backgroundWorkFinished) {
            this.dataLoadListener.onDataLoadFinished(response, operation);
        } else if (this.dataLoadListener != null) {
            this.dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        this.backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(response, operation);
    }

    /**
     * Base error handling runs first; the listener then sees null and must rely on the operation
     * to know which request failed.
     */
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        this.backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(null, operation);
    }

    /**
     * Shows the loading dialog before the eligibility check; email_CO and pattern go to the
     * service unchanged.
     */
    public void coOwnerEligibility(String eventID, String email_CO, String pattern) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        this.getWebServicesManager().coownerEligibility(eventID, email_CO, pattern, this);
    }

    public void editUser(String ownerfirstName, String ownerlastName, String ownerMotherName, String nickName, String ownerDateofbirth, String ownerPhone, String ownerEmail, String ownerHasPermission, String ownerId, String ownerTitle) {
        // The dialog text is empty here, unlike the loading string in coOwnerEligibility.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);

        // Each argument is copied one-to-one into the params object; ownerHasPermission stays a
        // String, and no value is checked or trimmed.
        EditOwnerDetailsParams params = new EditOwnerDetailsParams();
        params.setOwnerfirstName(ownerfirstName);
        params.setOwnerlastName(ownerlastName);
        params.setOwnerMotherName(ownerMotherName);
        params.setNickName(nickName);
        params.setOwnerDateofbirth(ownerDateofbirth);
        params.setOwnerPhone(ownerPhone);
        params.setOwnerEmail(ownerEmail);
        params.setOwnerHasPermission(ownerHasPermission);
        params.setOwnerId(ownerId);
        params.setOwnerTitle(ownerTitle);

        WebServicesManager.getInstance().editDataCelebrate(params, this);
    }

    public void addCoOwner(String eventId, String ownerfirstName, String ownerlastName, String ownerMotherName, String ownerTitle, String ownerNickName, String ownerDateOfBirth, String ownerPhone, String ownerEmail, String ownerPermission, String customerId) {
        // Arguments go straight through in the same order, followed by the controller as callback;
        // no progress dialog is shown here.
        WebServicesManager.getInstance().addCoOwner(eventId, ownerfirstName, ownerlastName, ownerMotherName, ownerTitle,  ownerNickName,  ownerDateOfBirth,  ownerPhone, ownerEmail,  ownerPermission,customerId,this);
    }

    public void getEventCategories(String eventId) {
        WebServicesManager.getInstance().getEventCategories(eventId,this);
    }

    public void sendMailToCoowner(String eventId, String coOwnerId) {
        WebServicesManager.getInstance().requestPostSendEmailToCoOwner(eventId, coOwnerId,this);
    }

    public void requestDeleteRemoveCoOwner(String eventId,String coOwnerId) {
        WebServicesManager.getInstance().requestDeleteRemoveCoOwner(eventId,coOwnerId,this);
    }
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }
}
