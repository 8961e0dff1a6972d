/*
 * Routes the user from the bag or a saved product into checkout. payNowNavigation asks the
 * bag-count service and, when the bag has products, sets the express flag in global params and
 * replaces the current tab fragment with the one-page checkout; with zero products, an unexpected
 * response or an error, it pushes the bag summary instead. startCheckout copies selection state
 * from a Bundle into fields that navigationToOnePageCheckout passes on, so it fills them before
 * navigating. canCheckoutFromBag and canCheckoutFromSavedProducts start an express checkout
 * request, notify the callback on either outcome, then continue through payNowNavigation on
 * success or show the service's error text on failure.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import fr.arnaudguyon.tabstacker.AnimationSet;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

public class CheckoutManager {

    /**
     * Ids of the chosen bag items; replaced by startCheckout and passed to both checkout
     * navigations, so the express path uses whatever the last startCheckout stored, or the initial
     * empty list.
     */
    private ArrayList<String> selectedShoppingBagItems = new ArrayList<>();
    /**
     * Only overwritten when the bundle carries its key, so an earlier value survives later calls
     * that omit it.
     */
    private ArrayList<String> selectedShoppingBagItemsLogin = new ArrayList<>();
    private boolean isMultiSelected = false;
    private boolean isMultiSelectAll = false;

    public void payNowNavigation(FragmentActivity fragmentActivity, Bundle bundle) {
        // Read before the asynchronous request, so the callback works with the value captured
        // here.
        boolean isFromGRList = bundle.getBoolean("arg_fromGRList", false);
        WebServicesManager.getInstance().requestProductsInBag(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                // instanceof is also false for null; any count of zero or less goes to the bag,
                // e.g. 3 products leads to express checkout and 0 to the summary.
                if (response != null && response instanceof BagProductsCountDto) {
                    BagProductsCountDto countDto = (BagProductsCountDto) response;
                    if (countDto.getProductsAdded() > 0) {
                        AppContext.getInstance().getGlobalParams().put("expressCheckout", Boolean.TRUE);
                        navigationToExpressCheckout(fragmentActivity, isFromGRList);
                    } else {
                        navigationToShoppingBag(fragmentActivity, bundle);
                    }
                } else {
                    navigationToShoppingBag(fragmentActivity, bundle);
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operationFailed, AtgAdapterDto response) {
                navigationToShoppingBag(fragmentActivity, bundle);
            }
        });
    }

    public void startCheckout(FragmentActivity fragmentActivity, Bundle bundle) {
        // Bundle lookups return null for missing keys, so a bundle without "selected_items"
        // replaces the list with null.
        shoppingBagItemsLocal = (ArrayList<BagItem>) bundle.get("arrayItems");
        selectedShoppingBagItems = bundle.getStringArrayList("selected_items");
        isMultiSelected = bundle.getBoolean("isMultiSelected", false);
        isMultiSelectAll = bundle.getBoolean("isMultiSelectAll", false);

        if (bundle.getStringArrayList("selected_items_after_online") != null) {
            selectedShoppingBagItemsLogin = bundle.getStringArrayList("selected_items_after_online");
        }
        navigationToOnePageCheckout(fragmentActivity);
    }

    /**
     * Filled from "arrayItems" by startCheckout; null until that runs.
     */
    ArrayList<BagItem> shoppingBagItemsLocal;


    private void navigationToOnePageCheckout(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            // Resets the drive-thru flag and the CnC module location before checkout opens.
            AppContext.getInstance().setDriveThru(false);
            AppContext.getInstance().setLocationCnCModule(null);
            MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
            // Navigation is skipped while the current activity is finishing or destroyed, since a
            // fragment change on it would fail.
            if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()) {

                AnimationSet animationSet = new AnimationSet(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
                try {
                    // Differs from the express call in the first argument and in passing the
                    // multi-select flags read from the bundle instead of false.
                    mainActivity.mTabStacker.replaceFragment(OnePageCheckoutFragment.newInstance(false, false, true, isMultiSelected, isMultiSelectAll, selectedShoppingBagItems, selectedShoppingBagItemsLogin), animationSet);
                } catch (Exception e) {
                }
            }
        }
    }

    private void navigationToExpressCheckout(FragmentActivity fragmentActivity, boolean isFromGRList) {
        if (fragmentActivity != null) {
            AppContext.getInstance().getGlobalParams().put("expressCheckout", Boolean.TRUE);
            AppContext.getInstance().setDriveThru(false);
            AppContext.getInstance().setLocationCnCModule(null);
            MainActivity mainActivity = (MainActivity) AppContext.getInstance().getCurrentActivity();
            if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()) {

                AnimationSet animationSet = new AnimationSet(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
                try {
                    mainActivity.mTabStacker.replaceFragment(OnePageCheckoutFragment.newInstance(true, false, true, false, false, selectedShoppingBagItems, selectedShoppingBagItemsLogin), animationSet);
                } catch (Exception e) {
                    // Unlike the one-page path, a failed replacement here is logged under the
                    // class tag.
                    Log.e("CheckoutManager", "Express checkout navigation failed", e);
                }
            }
        }
    }


    /**
     * Pushes the summary onto the current tab stack rather than replacing the top fragment, with
     * no animation set; the bundle is not read.
     */
    private void navigationToShoppingBag(FragmentActivity fragmentActivity, Bundle bundle) {
        if (fragmentActivity == null) {
            return;
        }
        ((MainActivity) AppContext.getInstance().getCurrentActivity()).
                mTabStacker.addFragment(new SummaryProductsFragment(), null);
    }

    public void canCheckoutFromBag(final BaseActivity activity, final ProductsShipmentModel productsShipmentModel, final Callback callback) {
        if (activity != null) {
            // The request body is built from the shipment model by
            // ProductsShipmentModel.toExpressCheckoutParams.
            getWebServicesManager().requestStartCheckoutExpress(ProductsShipmentModel.toExpressCheckoutParams(productsShipmentModel), new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                    if (callback != null) {
                        // Called before navigation on both outcomes, so the caller always learns
                        // the request has finished.
                        callback.onRequestCheckoutFinish();
                    }
                    payNowNavigation(activity, new Bundle());
                    // Runs after navigation starts; the quantity must be a decimal integer string,
                    // otherwise parseInt throws NumberFormatException here.
                    GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE,
                            productsShipmentModel,
                            Integer.parseInt(productsShipmentModel.getQuantity()));
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operationFailed, AtgAdapterDto response) {
                    if (callback != null) {
                        callback.onRequestCheckoutFinish();
                    }
                    // The message shown is the error description from the response status.
                    activity.showErrorAlertNotification(response.getStatus().getErrorDescription());
                }
            });
        }
    }

    /**
     * Same flow as canCheckoutFromBag for a saved product, except that tracking is logged first,
     * before the callback and navigation, and with no explicit quantity.
     */
    public void canCheckoutFromSavedProducts(final BaseActivity activity, final SavedProductModel productsShipmentModel, final Callback callback) {
        if (activity != null) {
            getWebServicesManager().requestStartCheckoutExpress(ProductsShipmentModel.toExpressCheckoutParams(productsShipmentModel), new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                    GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE, productsShipmentModel);
                    if (callback != null) {
                        callback.onRequestCheckoutFinish();
                    }
                    payNowNavigation(activity, new Bundle());
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operationFailed, AtgAdapterDto response) {
                    if (callback != null) {
                        callback.onRequestCheckoutFinish();
                    }
                    activity.showErrorAlertNotification(response.getStatus().getErrorDescription());
                }
            });
        }
    }

    /**
     * Single signal that the express checkout request has ended, sent on success and on error
     * alike.
     */
    public interface Callback {
        void onRequestCheckoutFinish();
    }

    /**
     * Exposes the WebServicesManager singleton through its ServiceData type; payNowNavigation
     * calls the singleton directly instead.
     */
    private ServiceData getWebServicesManager() {
        return WebServicesManager.getInstance();
    }

}
