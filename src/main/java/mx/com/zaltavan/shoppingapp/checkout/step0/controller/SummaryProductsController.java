/*
 * Loads the shopping bag and its header through ShoppingBagManager, which reports back to
 * onSuccessResponse with this controller as the callback. A bag response from either the standard
 * or the V3 request goes to the view. It then trims the custom products held by AppContext to
 * those still in the bag. A header response asks the view to open the bag, and the analytics
 * methods only toggle a flag on the view when one is set.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.controller;

import java.util.ArrayList;
import java.util.Iterator;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class SummaryProductsController extends BaseController {

    private SummaryProductsListener listener;

    public interface SummaryProductsListener {
        void showProducts(BagDetailsDto bagDetailsDto);

        void invokeShoppingBag();

        void enableExecuteAnalytics();

        void disableExecuteAnalytics();

    }

    public SummaryProductsController(SummaryProductsListener listener) {
        this.listener = listener;
    }

    /**
     * The locally held bag is cleared before the header request is sent; the response comes back
     * to onSuccessResponse as CartHeader.
     */
    public void cartHeaderDetail() {
        ShoppingBagManager.getInstance().deleteLocalShoppingBag();
        ShoppingBagManager.getInstance().cartHeaderDetail(this);
    }

    /**
     * Opens the bag loader that onSuccessResponse closes; the V3 variant differs only in the
     * manager call, and both responses are handled alike.
     */
    public void getSummaryProducts() {
        ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);
        ShoppingBagManager.getInstance().getShoppingBagDetails(this);
    }

    public void getSummaryProductsV3() {
        ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);
        ShoppingBagManager.getInstance().getShoppingBagDetailsV3(this);
    }

    /**
     * Manejo de respuesta exitosa obtenida de webservice
     *
     * @param operation Operación solicitada a webservice
     * @param model     Modelo obtenido de la operación exitosa.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto model) {
        // Trimming runs even when no view is attached, so stored custom products follow the bag
        // either way.
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operation) {
            case Bag:
            case BagV3:
                if (listener != null) {
                    listener.showProducts((BagDetailsDto) model);
                }
                deleteCustomProductsSharedPreferences((BagDetailsDto) model);
                break;
            case CartHeader:
                listener.invokeShoppingBag();
                break;
        }
    }

    public void executeContentAnalytics() {
        if (listener != null) {
            listener.enableExecuteAnalytics();
        }
    }

    public void donotExecuteContentAnalytics() {
        if (listener != null) {
            listener.disableExecuteAnalytics();
        }
    }

    /**
     * Keeps only stored custom products whose sku equals a bag product's productId or, when that
     * does not match, its catalogRefId, and an empty id never matches. With stored skus A and B
     * and one bag product whose productId is A, the stored list becomes [A]. A custom product that
     * matches several bag products is kept once per match. If nothing matches, or the bag or the
     * stored list is empty, all stored custom products are deleted.
     */
    private void deleteCustomProductsSharedPreferences(BagDetailsDto dto) {
        ArrayList<CustomProductObj> customProducts = AppContext.getInstance().getCustomProducts();
        ArrayList<CustomProductObj> newCustomProducts = new ArrayList<>();
        if (customProducts != null && customProducts.size() > 0 && dto.getShoppingBagItems().size() > 0) {
            Iterator<BagItem> iterator = dto.getShoppingBagItems().iterator();
            while (iterator.hasNext()) {
                for (BagProduct product : iterator.next().getProducts()) {
                    for (CustomProductObj customProductObj : customProducts) {
                        if (!product.getProductId().isEmpty() && product.getProductId().equals(customProductObj.getSku())) {
                            newCustomProducts.add(customProductObj);
                        } else if (!product.getCatalogRefId().isEmpty() && product.getCatalogRefId().equals(customProductObj.getSku())) {
                            newCustomProducts.add(customProductObj);
                        }
                    }
                }
            }
        }
        if (newCustomProducts.size() > 0) {
            AppContext.getInstance().setCustomProducts(newCustomProducts);
        } else {
            AppContext.getInstance().deleteCustomProducts();
        }
    }

    public void trackingClickMultiSelector(String msg, String title) {
        TrackingManager.getInstance().trackingClickMultiSelector(msg, title);
    }
}
