/*
 * Loads the predetermined gift lists for an event type and adds a chosen list to an event,
 * reporting results to a DefaultView. Both requests show a progress dialog, with a loading or an
 * updating message, and use this controller as the callback. onSuccessResponse runs the base class
 * handling, then passes a reply to the view only when it is non-null and marked successful; any
 * other reply, and any error, gets only the base class handling. showDetail passes a selected list
 * on through a bundle.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.os.Bundle;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddPredeterminatedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPredeterminedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PredeterminedItemInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ListArticleModel;

public class DefaultListController extends BaseController {

    private DefaultView defaultView;

    public DefaultListController(DefaultView defaultView) {
        this.defaultView = defaultView;
    }

    public interface DefaultView {
        void showList(List<PredeterminedItemInfo> info);

        void addProductListSuccess(AddPredeterminatedListDto dataResponse);
    }

    /**
     * The event type is the only value set on the request parameters.
     */
    public void getList(String eventType) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.progress_text_loading_info), R.id.fragment_container);
        PredeterminateListParams params = new PredeterminateListParams();
        params.setEventType(eventType);
        getWebServicesManager().requestPredeterminedList(params, this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, final AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);

        switch (operation) {
            case GetPredeterminedList:
                // A reply that is null or not successful is ignored here, so the view gets no call
                // at all.
                if (response != null && response.isSuccessful()) {
                    handleResponsePredeterminateList((GetPredeterminedListDto) response);
                }
                break;
            case AddPredeterminedList:
                if (response != null && response.isSuccessful()) {
                    handleAddPredeterminatedListResponse((AddPredeterminatedListDto) response);
                }
                break;
        }
    }

    private void handleAddPredeterminatedListResponse(AddPredeterminatedListDto response) {
        defaultView.addProductListSuccess(response);
    }

    private void handleResponsePredeterminateList(GetPredeterminedListDto response) {
        defaultView.showList(response.getPredeterminedItemInfo());
    }

    /**
     * The model is stored as a Parcelable under LIST_ARTICLE_MODEL, then the bundle is handed to
     * the inherited requestGoTo with default_detail_list and default_list.
     */
    public void showDetail(ListArticleModel item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("LIST_ARTICLE_MODEL", item);
        requestGoTo(bundle, "default_detail_list", "default_list");
    }

    /**
     * Sends the event and list ids; a successful reply arrives as AddPredeterminedList and is
     * passed to addProductListSuccess.
     */
    public void requestAddProductList(String eventId, String listId) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.progress_text_updating_info), R.id.fragment_container);
        getWebServicesManager().requestPostAddPredeterminedList(eventId, listId, this);
    }
}
