/*
 * Fetches a user's events and checks whether a new event may be created. Both requests show a
 * loading dialog and use this controller as the callback. A GetUserEvents reply with data sends
 * the screen manager to the events screen, while a CreationEligibility reply, on success or error,
 * is turned into a call on the CreateEvent view.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class WantToDoController extends BaseController {

    private CreateEvent mView;

    public WantToDoController(CreateEvent mView) {
        this.mView = mView;
    }

    public void getEvents(String miUsuariomail, String sessionStorage) {
        ScreenManager
                .getInstance()
                .showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetUserEvents(miUsuariomail, sessionStorage, this);
    }

    public void validateEvent(String mi_usuario_email, String miContratoID) {
        ScreenManager.getInstance()
                .showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        getWebServicesManager().validateCreationEvent(mi_usuario_email, miContratoID,this);
    }

    public interface CreateEvent {
        void onCanCreateEvent();
        void onCanNotCreateEvent(String errorDescription);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // Replies for other operations, or with a null operation, get only the base handling.
        if(operation != null) {
            switch (operation) {
                case GetUserEvents:
                    if(response != null) {
                        // The cast expects every non-null GetUserEvents reply to be a
                        // GetUserEventsDto.
                        GetUserEventsDto dto = (GetUserEventsDto) response;
                        ScreenManager.getInstance().forceGoToEvents(dto);
                    }
                    break;
                case CreationEligibility:
                    handleCreationEligibilityResponse(response);
                    return;
            }
        }
    }

    private void handleCreationEligibilityResponse(AtgAdapterDto response) {
        // A null response reports nothing to the view; otherwise isSuccessful picks the callback,
        // and a failure passes on the description from the response status.
        if(response != null) {
            if (response.isSuccessful()) {
                if (mView != null) {
                    mView.onCanCreateEvent();
                }
            } else {
                if (mView != null) {
                    mView.onCanNotCreateEvent(response.getStatus().getErrorDescription());
                }
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        switch (operation) {
            // The base error handling is skipped here, so the loading dialog is removed directly
            // and the error DTO goes through the same check as a success; a reply that is not
            // successful reaches onCanNotCreateEvent with its error description.
            case CreationEligibility:
                ScreenManager.getInstance().deleteProgressDialog();
                handleCreationEligibilityResponse(response);
                break;
            default:
                super.onErrorResponse(operation, response);
        }

    }

}
