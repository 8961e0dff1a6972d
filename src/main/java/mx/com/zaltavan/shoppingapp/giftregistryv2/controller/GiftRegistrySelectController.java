/*
 * Fetches event categories for a category id while showing a loading dialog. Each non-null success
 * dto is cast to EventCategoryDto and handed to the listener given at construction. Errors get
 * only the base controller handling.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftRegistrySelectController extends BaseController {

    /**
     * The listener must be non-null, because success responses call it without a check.
     */
    public GiftRegistrySelectController(LoadData listener) {
        this.listener = listener;
    }

    public interface LoadData {
        void onLoadData(EventCategoryDto result);
    }

    private LoadData listener;

    public void getEventCategories(String idCategoria) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getEventCategories(idCategoria, this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        if (dto != null) {
            listener.onLoadData((EventCategoryDto) dto);
        }
    }
}
