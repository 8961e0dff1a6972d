/*
 * Controller for the table-editing screen: it removes tables and assigns guests, companions or
 * owners to table seats. The fragment passed in supplies the Context used for progress-dialog
 * text. Each request shows that dialog, then calls the web-service manager with the controller as
 * callback. Successful responses go through BaseController and then to the listener registered
 * with loadDataOnBackground; error responses go to BaseController after the finished flag is set.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AssignmentGuestTableParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.EditTableGuestFragment;

public class EditTableGuestController extends BaseController{
    private Context mContext;
    private EditTableGuestFragment mView;
    public DataLoadListener dataLoadListener;
    private boolean backgroundWorkFinished = false;

    /**
     * mContext is set only when a fragment is given, and both request methods read it for the
     * dialog text, so construct with the fragment.
     */
    public EditTableGuestController(EditTableGuestFragment mEditTableGuestFragment){
        mView = mEditTableGuestFragment;
        if (mView != null) mContext = mView.getActivity();
    }

    /**
     * Stores the listener and resets the flag; call it before a request for the success response
     * to be forwarded.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;
    }

    /**
     * Called from onSuccessResponse after the flag is set, so the listener receives the response
     * as given.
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

    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        this.backgroundWorkFinished = true;
    }
    public void requestRemoveTable(String eventId,String tableId){
        // The dialog text is read through mContext, the fragment's activity.
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);
        this.getWebServicesManager().requestDeleteRemoveTable(eventId,tableId,this);
    }
    public void requestAssignmentGuestTable(String eventId,String tableId,String guestId,String companionId,String ownerId,AssignmentGuestTableParams.AssigmentAction action,String seatNumber){
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);
        // All seven values are copied into the params object unchanged; none is checked for null
        // or empty here.
        AssignmentGuestTableParams params = new AssignmentGuestTableParams();
        params.setEventId(eventId);
        params.setTableId(tableId);
        params.setGuestId(guestId);
        params.setCompanionId(companionId);
        params.setOwnerId(ownerId);
        params.setAction(action);
        params.setSeatNumber( seatNumber);

        getWebServicesManager().requestAssignmentGuestTable(params,this);
    }

    public interface  DataLoadListener{
        void onDataLoadFinished(AtgAdapterDto mStringResponse,AtgAdapterClient.Operation operation);
    }
}
