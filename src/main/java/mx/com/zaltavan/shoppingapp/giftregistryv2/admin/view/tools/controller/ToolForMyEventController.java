/*
 * Drives the event-tools screen. It shows a loading dialog and asks the web services manager for
 * the event's tools or table statistics, registering itself as the response callback. The listener
 * stored by loadDataOnBackground is notified through onDataLoadWorkFinished on success responses.
 * Navigation goes through the base controller, with this fragment's name as the source.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.controller;

import android.content.Context;
import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.ToolForMyEventFragment;

public class ToolForMyEventController extends BaseController {

    private ToolForMyEventFragment mView;
    /**
     * Taken from the fragment's activity. It stays null when the fragment is null, and the request
     * methods then fail on getString.
     */
    private Context mContext = null;
    public DataLoadListener dataLoadListener;

    private boolean backgroundWorkFinished = false;

    public interface DataLoadListener{
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }

    public ToolForMyEventController(ToolForMyEventFragment view) {
        mView = view;

        if(mView !=null){
            mContext = mView.getActivity();
        }
    }

    /**
     * Only stores the listener and clears the flag. The requests themselves come from
     * requestEventTools or requestTableStatistics, so call this first to receive their results.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener){
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    /**
     * onSuccessResponse sets the flag to true right before calling here, so the listener gets the
     * response dto. The null branch is reached only when this is called with the flag false.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation){

        if(dataLoadListener != null && backgroundWorkFinished){
            dataLoadListener.onDataLoadFinished(dto, operation);
        }else if(dataLoadListener != null){
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(dto, operation);
    }

    /**
     * Errors get the base handling and set the flag; the listener is not called here.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        backgroundWorkFinished = true;
    }

    /**
     * Both overloads pass the fixed source tag "ToolForMyEventFragment"; the overload without a
     * bundle sends null data.
     */
    public void goTo(String screenId,Bundle dataBundle){
        requestGoTo(dataBundle, screenId, "ToolForMyEventFragment");
    }

    public void goTo(String screenId){
        requestGoTo(null, screenId, "ToolForMyEventFragment");
    }

    public void requestEventTools(String idEvent){
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().requestGetEventManagementTools(idEvent,this);
    }

    public void requestTableStatistics(String idEvent){
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().requestGetTableStatistics(idEvent,this);
    }

}
