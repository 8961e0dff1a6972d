/*
 * Requests event categories for a category id, showing a loading dialog first, and passes each
 * successful response dto to the listener. Errors get the base controller handling and set the
 * flag, and the listener is not called for them. No method here assigns the listener, so callers
 * set the public field before making a request.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class WebViewKindGiftRegistryController extends BaseController {

    /**
     * Public so callers can assign it directly. When it is null, responses are handled only by the
     * base class.
     */
    public DataLoadListener dataLoadListener;

    private boolean backgroundWorkFinished = false;

    public interface DataLoadListener{
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }

    public WebViewKindGiftRegistryController() {
    }

    /**
     * Success sets the flag just before calling this, so the dto branch is the one taken. With no
     * listener, nothing happens.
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
    }

    public void getEventCategories(String idCategoria) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getEventCategories(idCategoria, this);
    }
}
