/*
 * Loads the products of a predetermined list and adds that list to an event, reporting to a
 * DefaultListDetailInterface. Requests show an updating dialog, and both callbacks remove the
 * dialog after the base class handling, whatever the operation. Product replies pass through
 * handleProductListResponse, which keeps the category list from the first reply for the life of
 * the controller and shows articles only when there are some. The stored categories are exposed
 * through getCategories.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddPredeterminatedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ArticleDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPredeterminedProductListDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListProductParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class DefaultListDetailController extends BaseController {

    private DefaultListDetailInterface listener;
    /**
     * Filled from the first product reply only; later replies clear its checked marks instead of
     * replacing it.
     */
    private List<Category> categories = new ArrayList<>();

    public DefaultListDetailController(DefaultListDetailInterface listener) {
        this.listener = listener;
    }

    public interface DefaultListDetailInterface {
        void showArticles(List<ArticleDto> articles);

        void addProductListSuccess(AddPredeterminatedListDto datareturn);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, final AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // Removed for every operation, including ones the switch below does not handle, and also
        // when the reply is unsuccessful.
        ScreenManager.getInstance().deleteProgressDialog();

        switch (operation) {
            case GetPredeterminedProductList:
                if (response != null && response.isSuccessful()) {
                    handleProductListResponse((GetPredeterminedProductListDto) response);
                }
                break;
            case AddPredeterminedList:
                if (response != null && response.isSuccessful()) {
                    handleAddPredeterminatedListResponse((AddPredeterminatedListDto) response);
                }
                break;
        }
    }

    private void handleAddPredeterminatedListResponse(AddPredeterminatedListDto dataResponse) {
        // With a null listener the success goes no further.
        if (listener != null) {
            listener.addProductListSuccess(dataResponse);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        ScreenManager.getInstance().deleteProgressDialog();
    }

    public void handleProductListResponse(GetPredeterminedProductListDto response) {
        // The first reply copies its categories in. Later replies keep the same categories but
        // uncheck each one, e.g. three checked categories stay in the list with all three
        // unchecked.
        if (categories.isEmpty()) {
            categories.addAll(response.getCategoryList());
        } else {
            for (Category category : categories) {
                category.setChecked(false);
            }
        }

        // An empty item list is not passed on, so the view is not called and keeps whatever
        // articles it last showed.
        if (listener != null && !response.getItemsInfo().isEmpty()) {
            listener.showArticles(response.getItemsInfo());
        }
    }

    /**
     * Method to request product list.
     */
    public void requestProductList(PredeterminateListProductParams params) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.progress_text_updating_info), R.id.fragment_container);
        getWebServicesManager().requestPredeterminedProductList(params, this);
    }

    public void requestAddProductList(String eventId, String listId) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.progress_text_updating_info), R.id.fragment_container);
        getWebServicesManager().requestPostAddPredeterminedList(eventId, listId, this);
    }

    /**
     * Returns the controller's own list, so changes the caller makes, such as checking a category,
     * remain until the next product reply unchecks them.
     */
    public List<Category> getCategories() {
        return categories;
    }
}
