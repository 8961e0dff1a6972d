/*
 * Drives the add-table and edit-table requests for its dialog and forwards the server's reply to a
 * registered DataLoadListener. requestAddTable or requestEditTable shows a progress dialog and
 * sends the request with this controller as callback. A success sets backgroundWorkFinished and
 * passes the DTO and operation to the listener. An error runs only the base-class handling.
 * loadDataOnBackground must be called first to attach a listener; otherwise replies reach no one.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddOrEditTableParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.AddOrEditTableDialog;

public class AddOrEditTableController extends BaseController {

    /**
     * Activity of the dialog, used to resolve the progress text. It stays null when the
     * constructor gets a null view, so both request methods need a non-null view.
     */
    private Context mContext;
    private AddOrEditTableDialog mView;
    public DataLoadListener dataLoadListener;

    /**
     * Set true by either web-service callback and cleared by loadDataOnBackground.
     * onDataLoadWorkFinished uses it to choose between passing the real DTO and passing null.
     */
    private boolean backgroundWorkFinished = false;

    public AddOrEditTableController(AddOrEditTableDialog view) {
        mView = view;
        if(view != null) {
            mContext = view.getActivity();
        }

    }

    /**
     * Only stores the listener and clears the finished flag. It starts no request, so one of the
     * request methods must follow for the listener to hear anything.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto adapterDto, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(adapterDto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto){
        super.onSuccessResponse(operation, adapterDto);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(adapterDto, operation);
    }

    /**
     * Marks the work finished but does not call onDataLoadWorkFinished, so the listener gets no
     * notice of failures.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error){
        super.onErrorResponse(operation, error);
        backgroundWorkFinished = true;

    }

    /**
     * Shows the progress dialog in the fragment container, then posts the new table. The reply
     * arrives in onSuccessResponse or onErrorResponse.
     */
    public void requestAddTable(String nameClient, String eventdate, String eventid, AddOrEditTableParams.TableType tableType) {
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);
        getWebServicesManager().requestPostAddTable(nameClient, eventdate, eventid, tableType, this);
    }

    public void requestEditTable(String nameClient, String eventdate, String eventid, AddOrEditTableParams.ViewMode viewMode, AddOrEditTableParams.TableType tableType, String tableId) {
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);
        getWebServicesManager().requestPutEditTable(nameClient, eventdate, eventid, viewMode, tableType, tableId, this);
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto adapterDto, AtgAdapterClient.Operation operation);
    }

}
