/*
 * Drives the saved-for-later list on the shopping bag screen. It turns service DTOs into models
 * and tells the view which state to show. It forwards delete and move-to-bag requests to
 * ShoppingBagManager with itself as the callback. Successful responses arrive in
 * onSuccessResponse, which asks the linked summary controller to reload the bag, so
 * setSummaryController has to be called first for the bag to refresh. getStockAvailable calls back
 * into the view's moveToPurchase only when the stock response allows it, and each user action also
 * sends tracking events.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.controller;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.SkuListDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.wrapper.SavedProductWrapper;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.ShoppingBagFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

public class SavedProductsController extends BaseController {

    /**
     * View callback; showSavedProducts and the stock check report their outcome only through it.
     */
    private SavedProductsListener listener;

    /**
     * Models from the last showSavedProducts call that got past the login and null checks;
     * replaced as a whole on each such call.
     */
    private List<SavedProductModel> products;
    /**
     * Optional; when it is null, successful bag changes only close the progress dialog and the bag
     * is not reloaded.
     */
    private SummaryProductsController summaryController;


    /**
     * Implemented by the view; each showSavedProducts call invokes exactly one of the three show
     * methods.
     */
    public interface SavedProductsListener {
        void showViewNoSavedProduct();

        void showViewGoToLogin();

        void showRecyclerSavedProducts(List<SavedProductModel> products);

        void moveToPurchase(SavedProductModel product);
    }

    public SavedProductsController(SavedProductsListener listener) {
        this.listener = listener;
    }


    /**
     * Manejo de respuesta exitosa obtenida de webservice
     *
     * @param operation Operación solicitada a webservice
     * @param model     Modelo obtenido de la operación exitosa.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto model) {
        // The dialog opened by deleteSavedProduct or moveToPurchase is closed first, so the reload
        // below can open its own bag loader.
        ScreenManager.getInstance().deleteProgressDialog();
        // Operations not listed here only close the dialog; the three listed ones all trigger the
        // same bag reload.
        switch (operation) {
            case DeleteSaveForLater:
                if (summaryController != null) {
                    summaryController.getSummaryProducts();
                }
                break;
            case PutSaveForLaterTo:
                if (summaryController != null) {
                    summaryController.getSummaryProducts();
                }
                break;
            case PutSaveForLaterMove:
                if (summaryController != null) {
                    summaryController.getSummaryProducts();
                    return;
                }
                break;
        }
    }

    /**
     * Loads product detail for the given id and hands the DTO to the caller's callback, which
     * shadows the listener field here; on error only the dialog is removed and the callback is
     * never called.
     */
    public void getProductDetail(String sku, final ShoppingBagFragment.GetDetailProduct listener) {

        ProductDetailsParams params = new ProductDetailsParams();
        params.setProductId(sku);
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestProductDetail(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto model) {
                ScreenManager.getInstance().deleteProgressDialog();
                listener.successResponse((ProductDetailDto) model);

            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto model) {
                ScreenManager.getInstance().deleteProgressDialog();
            }

        }, params);

    }

    /**
     * Chooses one view state in priority order: a logged-out user sees the login prompt even if
     * DTOs were passed, then both a null list and a list that transforms to no models show the
     * empty view.
     */
    public void showSavedProducts(List<SaveForLaterProductDto> dtoSavedProducts) {
        if (!AppContext.getInstance().isLoggedIn()) {
            listener.showViewGoToLogin();
            return;
        }
        if (dtoSavedProducts == null) {
            listener.showViewNoSavedProduct();
            return;
        }
        products = SavedProductWrapper.transformToListSavedProducts(dtoSavedProducts);
        if (products.size() == 0) {
            listener.showViewNoSavedProduct();
            return;
        }
        listener.showRecyclerSavedProducts(products);
    }

    /**
     * The progress dialog stays until onSuccessResponse closes it, while the tracking event is
     * sent right away, before the result is known.
     */
    public void deleteSavedProduct(SavedProductModel model) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
        ShoppingBagManager.getInstance().deleteSavedProduct(model, this);
        TrackingManager.getInstance().trackingClickButton(Utilities.getString(R.string.delete_from_saved_product_list), model.getDisplayName(), TrackingManager.vSafeForLater);
    }

    public void moveToPurchase(SavedProductModel model) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
        // The bag reload waits for the response to reach onSuccessResponse; the tracking calls
        // below run immediately.
        ShoppingBagManager.getInstance().moveFromSaved(this, model);
        // The tracking type label follows isDigital and picks one of the two string resources.
        String type = model.isDigital() ? Utilities.getString(R.string.tipo_digital) : Utilities.getString(R.string.tipo_fisico);
        TrackingManager.getInstance().trackingMoveToBag(model.getDisplayName(), model.getSku(), "", type, "", model.getSalesPrice());
        TrackingManager.getInstance().trackingClickButton(Utilities.getString(R.string.move_to_purchase_saved_product), model.getDisplayName(), TrackingManager.vSafeForLater);
        GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE, model);
    }

    public void showProductDetail(SavedProductModel model) {
        // Navigation goes through requestGoTo with the product id, the pdp target, the hybrid flag
        // as text and the SAVE_FOR_LATER marker; the remaining arguments are empty.
        requestGoTo(model.getProductId(), "pdp", String.valueOf(model.isHybrid()), "SAVE_FOR_LATER", "", "", "", "");
        TrackingManager.getInstance().trackingClickButton(Utilities.getString(R.string.go_to_product_detail), model.getDisplayName(), TrackingManager.vSafeForLater);
        doTrackingProductClick(model);
    }

    /**
     * Collects seller and prices for the click event; if reading one value throws, that value and
     * the ones after it stay null and the event is still sent.
     */
    private void doTrackingProductClick(SavedProductModel model) {
        String listPrice = null;
        String salesPrice = null;
        String sellerName = null;
        try {
            sellerName = model.getSellerName();
            listPrice = String.valueOf(model.getListPrice());

            // Strips the dollar sign and commas, so a sales price of "$1,299.00" is sent as
            // "1299.00".
            if (model.getSalesPrice() != null) {
                salesPrice = model.getSalesPrice().replace("$", "").replace(",", "");
            }
        } catch (Exception e) {
            // Tracking goes on with whatever values were read
        }

        // The model position is sent plus one, so position 0 is reported as "1"; a null sales
        // price is replaced by the list price.
        TrackingManager.getInstance().trackingProductClick(TrackingPreference.ProductSaved, sellerName, null, String.valueOf(model.getPosition() + 1),
                null, model.getProductId(), model.getDisplayName(), listPrice,
                (salesPrice == null ? listPrice : salesPrice), String.valueOf(AppContext.getInstance().isLoggedIn()),
                AppContext.getInstance().getName());

    }

    /**
     * Must be set before delete or move responses arrive for the bag to be reloaded.
     */
    public void setSummaryController(SummaryProductsController summaryController) {
        this.summaryController = summaryController;
    }

    public void goToHome() {
        ScreenManager.getInstance().forceGoToTabHome();
    }

    /**
     * The caller's label is tracked as the button name, under the saved-products tab name.
     */
    public void goToLogin(String label) {
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.LOGIN);
        TrackingManager.getInstance().trackingClickButton(label, "", AppContext.getInstance().getContext().getString(R.string.tab_name_products_saved_string));
    }

    /**
     * Checks stock for this single SKU before moving it to the bag. If the first SKU reports
     * status "1001", its description is shown as an error alert and the move is not made.
     * Otherwise, including when the SKU list is empty, the listener moves the product. On error
     * its description is shown as an error alert and the move is not made.
     */
    public void getStockAvailable(final SavedProductModel product) {
        // The request list holds only this one SKU with its quantity and display name.
        List<SkuListStockAvailabilityParams> params = new ArrayList<>();
        SkuListStockAvailabilityParams param = new SkuListStockAvailabilityParams();
        param.setProductName(product.getDisplayName());
        param.setQuantity(String.valueOf(product.getQuantity()));
        param.setSkuId(product.getSku());
        params.add(param);

        // No progress dialog is opened here, so neither callback closes one; the product type and
        // the marketplace flag come straight from the model.
        WebServicesManager.getInstance().getStockAvailability(product.getProductType(), "Collection", product.isProductMarketPlace(), params, new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto model) {
                StockAvailabilityDto availabilityDto = (StockAvailabilityDto) model;
                // The status comparison ignores case.
                if (!availabilityDto.getStockAvailability().getSkuList().isEmpty() && availabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory().equalsIgnoreCase("1001")) {
                    AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(availabilityDto.getStockAvailability().getSkuList().get(0).getDescription());
                } else {
                    listener.moveToPurchase(product);
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto model) {
                AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(model.getStatus().getErrorDescription());
            }
        });

    }
}
