/*
 * Sends two kinds of request for an event: fetching its guests, and assigning a guest or companion
 * to a table seat. Each web-service reply goes to one registered listener. The fragment passed to
 * the constructor supplies the activity context for the progress-dialog text, so both request
 * methods need a view that was attached to an activity when the controller was built. Callers
 * register the listener through loadDataOnBackground before issuing a request. The reply arrives
 * through onSuccessResponse or onErrorResponse, which mark the work finished and forward it.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AssignmentGuestTableParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.GuestListWithoutTableFragment;

public class GuestListWithoutTableController extends BaseController {

    /**
     * Interface which is used to report when data has been loaded in the background.
     */
    public interface DataLoadListener {
        /**
         * Web services have completed a request, possibly with error.
         *
         * @param dto       response
         * @param operation operation
         */
        void onDataLoadFinished(AtgAdapterDto dto, Operation operation);
    }

    /**
     * Public and shared by both request methods. Only one listener is held, so a second
     * registration replaces the first, and a reply that arrives while it is null is dropped.
     */
    public DataLoadListener dataLoadListener;
    /**
     * Stays null when the constructor gets a null view or the fragment has no activity yet. Both
     * request methods dereference it, so they require a non-null context.
     */
    private Context mContext = null;
    private GuestListWithoutTableFragment mView;
    /**
     * If background work is really finished.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Constructor for GuestListWithoutTableController
     *
     * @param view GuestListWithoutTableFragment
     */
    public GuestListWithoutTableController(GuestListWithoutTableFragment view) {
        super();
        mView = view;
        // The context is taken once here and never refreshed, so it reflects the activity attached
        // at construction time.
        if (mView != null) {
            mContext = mView.getActivity();
        }
    }

    /**
     * Sets the listener and resets the finished flag
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    /**
     * Reports the loaded data to the listener once the web service call is done
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, Operation operation) {
        // Both response callbacks set the flag true before calling here, so a registered listener
        // receives the response on success and null on error. With no listener the reply is
        // ignored.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        // Parent handling runs first and the flag is set afterwards, so the listener is notified
        // only after the base class has processed the response.
        super.onSuccessResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(dtoOrderResponse, operation);
    }

    @Override
    public void onErrorResponse(Operation operation, AtgAdapterDto dtoOrderResponse) {
        super.onErrorResponse(operation, dtoOrderResponse);
        backgroundWorkFinished = true;
        // On error the payload is replaced by null, so listeners recognise a failure by a null dto
        // together with the operation.
        onDataLoadWorkFinished(null, operation);
    }

    public void requestGuestsFetch(String eventId) {
        // The dialog is shown before the request is sent, so it stays visible for the whole call.
        // This line reads mContext and needs it to be non-null.
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().requestGetGuestsFetch(eventId, this);
    }

    public void requestAssignmentGuestTable(String eventId, String tableId, String guestId, String companionId,
                                            String ownerId, AssignmentGuestTableParams.AssigmentAction assigmentAction, String seat) {
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        // Every argument is copied unchanged into one params object, including the seat as a
        // string. No value is checked or defaulted here, so nulls pass straight through to the
        // web-service manager.
        AssignmentGuestTableParams assignmentGuestTableParams = new AssignmentGuestTableParams();
        assignmentGuestTableParams.setEventId(eventId);
        assignmentGuestTableParams.setTableId(tableId);
        assignmentGuestTableParams.setGuestId(guestId);
        assignmentGuestTableParams.setCompanionId(companionId);
        assignmentGuestTableParams.setOwnerId(ownerId);
        assignmentGuestTableParams.setAction(assigmentAction);
        assignmentGuestTableParams.setSeatNumber(seat);

        // The controller passes itself as the callback, so the reply comes back through
        // onSuccessResponse or onErrorResponse above.
        getWebServicesManager().requestAssignmentGuestTable(assignmentGuestTableParams, this);
    }
}
