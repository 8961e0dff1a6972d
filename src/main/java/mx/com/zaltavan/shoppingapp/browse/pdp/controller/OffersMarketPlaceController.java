/*
 * Backs the marketplace offers screen: it fetches seller offers for a product, adds items to the
 * bag, starts express checkout and opens the delivery-date activity. Requests pass this controller
 * as the callback, and both response handlers run the base handler, set the finished flag and
 * forward the result to the listener given in the constructor, the DTO on success and null on
 * failure. The fragment supplies the product and current variant for onEddClick and the loader for
 * express checkout.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.content.Intent;
import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DeliveryDateProductParams;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ItrEddActivity;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OffersMarketPlaceFragment;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import org.apache.commons.lang3.BooleanUtils;

public class OffersMarketPlaceController extends BaseController {

    /**
     * Indicates if the work handled by the Controller in the background (this
     * is, running on an async thread) is finished or not. If it is TRUE, it
     * means the data is available and can be delivered to the listener. It FALSE.
     */
    private boolean backgroundWorkFinished = false;
    /**
     * Receives every operation result; set once in the constructor.
     */
    public DataLoadListener dataLoadListener;
    /**
     * Source of the product detail and current variant read by onEddClick, and of the loader for
     * express checkout.
     */
    private OffersMarketPlaceFragment fragment;

    public OffersMarketPlaceController(DataLoadListener dataLoadListener, OffersMarketPlaceFragment fragment) {
        this.fragment = fragment;
        this.dataLoadListener = dataLoadListener;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // The flag is set before forwarding, so the listener gets the DTO on every success.
        super.onSuccessResponse(operation, dto);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(dto, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // Failures reach the listener with null after the base handler runs.
        super.onErrorResponse(operation, dto);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

    private void onDataLoadWorkFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
        // Since both handlers set the flag first, this passes the DTO on success and null on
        // error; with no listener it does nothing.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }


    public void getSellersOfferDetailsPdp(String productId) {
        // The loader is shown with an empty message; the offers arrive through onSuccessResponse.
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().getSellersOfferDetailsPdp(productId, this);
    }

    public void addProduct(AddCollectionItemsParams params) {
        // The bag manager calls back into this controller, so its answer reaches the listener like
        // any other operation.
        backgroundWorkFinished = false;
        ShoppingBagManager.getInstance().addCollectionToBag(this, params);
    }

    public void onEddClick() {
        // Params for the delivery-date screen always use the product-detail page and a quantity of
        // 1.
        DeliveryDateProductParams productParams = new DeliveryDateProductParams();
        productParams.setPage(DeliveryDateProductParams.Page.ProductDetail);
        productParams.setProductType(fragment.getProductDetailDto().getProductInfo().getType());
        productParams.setSku(fragment.getCurrentVariant().getSku());
        productParams.setQuantity(1);
        // A null marketplace flag is treated as false.
        productParams.setMarketPlace(BooleanUtils.isTrue(fragment.getProductDetailDto().getProductInfo().isMarketPlace() != null ? fragment.getProductDetailDto().getProductInfo().isMarketPlace() : false));

        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedProductParams", productParams);

        // EDD counts as enabled only when the product info carries EDD info with a non-null true
        // flag; any missing link gives false.
        if (fragment != null && fragment.getProductDetailDto() != null
                && fragment.getProductDetailDto().getProductInfo() != null && fragment.getProductDetailDto().getProductInfo().getEddInfo() != null) {
            bundle.putBoolean("eddEnable", fragment.getProductDetailDto().getProductInfo().getEddInfo().getEddEnabled() != null
                    ? fragment.getProductDetailDto().getProductInfo().getEddInfo().getEddEnabled().booleanValue() : false);
        } else {
            bundle.putBoolean("eddEnable", false);
        }

        bundle.putBoolean("isPDP", true);
        // The variant, SKU, type, large image, name and marketplace flag reach ItrEddActivity
        // through its static fields, not the bundle, so they are set before the activity starts.
        ItrEddActivity.variantsInfo = fragment.getCurrentVariant();
        ItrEddActivity.sku = fragment.getCurrentVariant().getSku();
        ItrEddActivity.type = fragment.getProductDetailDto().getProductInfo().getType();
        ItrEddActivity.imageUrl = fragment.getProductDetailDto().getProductInfo().getImages().getLg();
        ItrEddActivity.productName = fragment.getProductDetailDto().getProductInfo().getDisplayName();
        ItrEddActivity.isMarketPlace = fragment.getProductDetailDto().getProductInfo().isMarketPlace();
        Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), ItrEddActivity.class);
        i.putExtra("eddParamsBundle", bundle);
        // The result returns to the current activity's onActivityResult under request code 2224.
        AppContext.getInstance().getCurrentActivity().startActivityForResult(i, 2224);
    }

    public void startCheckoutExpress(AddCollectionItemsParams params) {
        // The express-checkout flag is put into global params before the request is sent.
        AppContext.getInstance().getGlobalParams().put("expressCheckout", true);
        fragment.showProgressDialog(null);
        backgroundWorkFinished = false;
        // The collection params are converted to express-checkout params; the answer arrives
        // through the response handlers.
        getWebServicesManager().requestStartCheckoutExpress(StartCheckoutExpressParams.fromCollectionParams(params), this);
    }

    /**
     * Receives each finished operation with its DTO, or null on failure.
     */
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation op);
    }
}
