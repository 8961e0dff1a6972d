/*
 * Loads gift-registry home and event data from the web services manager, which reports back to
 * this controller. Both success and error responses set the completion flag and forward to the
 * stored listener: the dto on success and null on error, so the listener gets one callback per
 * response. Only loadDataOnBackground sets the listener, and it also starts the home request. The
 * other request methods reuse whatever listener is already stored.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftRegistryController extends BaseController {

    public DataLoadListener dataLoadListener;

    private boolean backgroundWorkFinished = false;

    public interface DataLoadListener{
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }

    public GiftRegistryController() {
    }

    /**
     * Stores the listener, clears the flag and requests the home data. The response arrives
     * through onSuccessResponse or onErrorResponse.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener){
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
        WebServicesManager.getInstance().requestHomeGiftRegistry(this);
    }

    /**
     * For example, a success sets the flag, so the dto is passed on. An error also sets the flag
     * but calls this with null, so the listener receives null and must use the operation to tell
     * what failed. With no listener, nothing happens.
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

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);

        backgroundWorkFinished = true;

        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Shows a loading dialog before the request; requestForEventsInfo and getHomeGT do not.
     */
    public void getEventCategories(String idCategoria) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getEventCategories(idCategoria, this);
    }
    public void requestForEventsInfo(String emailUser,String eventStatus){
        getWebServicesManager().requestGetUserEvents(emailUser, eventStatus,this);
    }

    public void getHomeGT(){
        getWebServicesManager().getHomeGT(this);
    }
}
