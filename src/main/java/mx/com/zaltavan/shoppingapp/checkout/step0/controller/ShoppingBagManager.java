/*
 * Keeps a cached copy of the shopping bag as Gson JSON in the "ShoppingBagPreferences"
 * SharedPreferences file, together with a refresh flag and a last-write timestamp, and decides on
 * each bag read whether to use that cache, reconcile it against a light-weight cart, or fetch the
 * full bag. Each public request stores the caller's listener in callbackRedirect and sends the web
 * call through the single internal callback. That callback removes the progress dialog, patches
 * the cache for some operation types when the remote local-bag switch is on, and then forwards the
 * result to the caller. Quantity changes, deletions and saved-item removals record ids in fields
 * before the request, and the response handlers read those ids. Only one listener is held at a
 * time, so a newer request replaces the target of any earlier one still in flight.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.CartItemDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.LightWeightBagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ResultSearchGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.UpdateBagParams;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Singleton reached through getInstance; its fields carry state from a request to the handling of
 * its response.
 */
public class ShoppingBagManager {

    private SharedPreferences preferences;
    private ServiceData webServicesManager;
    private AtgAdapterClientController.AtgAdapterClientListener callbackRedirect;
    /**
     * Preference keys for the cached bag JSON, the flag that forces a full reload, the
     * multi-select setting and the time in milliseconds of the last cache write.
     */
    private String SHOPPING_BAG_DTO = "ShoppingBagDto";
    private String UPDATE_SHOPPING_BAG = "UpdateShoppingBag";
    private String ENABLE_MULTI_SELECTED = "enableMultiSelected";
    private String TIMESTAMP_LAST_UPDATE = "TimestampLastUpdate";
    private static ShoppingBagManager instance = null;
    /**
     * Pending ids set by updateBag or deleteSavedProduct and read by the response handlers;
     * commerceIdToDelete may hold several ids joined by commas.
     */
    private String commerceIdToDelete = null;
    private String savedItemIdSavedToDelete = null;
    private String commerceIdToModify = null;
    private int newQuantity;
    /**
     * Set to true after a local removal; when true, the delayed runnable delivers the cache
     * instead of waiting again.
     */
    private boolean updateShoppingBag = false;
    /**
     * Bound to the main looper, so the runnable posted here runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Used only as a Runnable posted to the handler and never started in this class. While the
     * progress dialog is hidden and no removal has been flagged, it reposts itself one second
     * later; otherwise it gives the cached bag to the current caller as a Bag result.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            if (!ScreenManager.getInstance().isProgressDialogVisible() && !updateShoppingBag) {
                waitTilCanDismissLoader();
            } else {
                callbackRedirect.onSuccessResponse(AtgAdapterClient.Operation.Bag, getLocalShoppingBag());
            }
        }
    };

    /**
     * Receives every web-service response started by this class before the caller's listener sees
     * it.
     */
    private AtgAdapterClientController.AtgAdapterClientListener callback = new AtgAdapterClientController.AtgAdapterClientListener() {
        @Override
        public void onSuccessResponse(AtgAdapterClient.Operation operationType, AtgAdapterDto operationResponse) {
            // Runs for every success, before any cache work, so the loader is gone even when the
            // operation type needs no local handling.
            ScreenManager.getInstance().deleteProgressDialog();
            // The cache is changed only when the local bag is enabled and a response came back;
            // other operation types, such as add-to-bag, are only forwarded.
            if (getLocalBagEnabled() && operationResponse != null) {
                switch (operationType) {
                    case Bag:
                    case BagV3:
                        updateLocalShoppingBag((BagDetailsDto) operationResponse);
                        break;
                    case UpdateProductShoppingBag:
                        handleUpdateProductShoppingBagResponse();
                        break;
                    case GetLightWeightCart:
                        handleLightWeightCart((LightWeightBagDetailsDto) operationResponse);
                        break;
                    case DeleteSaveForLater:
                        handleDeleteItemFromSaved(operationResponse);
                        break;
                }
            }

            // Light-weight cart results are held back because handleLightWeightCart always ends in
            // either a cached Bag result passed through this callback or a full bag request, so
            // the caller receives a Bag or BagV3 result instead.
            if (callbackRedirect != null && !operationType.equals(AtgAdapterClient.Operation.GetLightWeightCart)) {
                callbackRedirect.onSuccessResponse(operationType, operationResponse);
            }
        }

        @Override
        public void onErrorResponse(AtgAdapterClient.Operation operationType, AtgAdapterDto operationError) {
            // Drops the pending ids on a failed update so that a later successful update does not
            // apply stale ids to the cache.
            if (operationType.equals(AtgAdapterClient.Operation.UpdateProductShoppingBag)) {
                commerceIdToDelete = null;
                commerceIdToModify = null;
            }
            if (callbackRedirect != null) {
                callbackRedirect.onErrorResponse(operationType, operationError);
            }
        }
    };

    /**
     * updateBag records commerceIdToDelete only when the quantity is "0", so a non-empty value
     * means the finished update was a removal.
     */
    private void handleUpdateProductShoppingBagResponse() {
        if (!TextUtils.isEmpty(commerceIdToDelete)) {
            removeItemFromBag();
        } else {
            updateItemQuantityFromLocal();
        }
    }

    /**
     * Example: commerceIdToModify "ci1" with newQuantity 3 sets that product to 3, sets any gift
     * whose promotionalParentSkuId equals the product's catalogRefId to 3, recomputes the summary
     * and saves. If the product is not in the cache, nothing is saved and the pending id and
     * quantity are kept.
     */
    private void updateItemQuantityFromLocal() {
        BagDetailsDto bagDetailsDto = getLocalShoppingBag();
        BagProduct bagProduct = getItemFromLocalShoppingBag(commerceIdToModify, bagDetailsDto);
        if (bagProduct != null) {
            bagProduct.getBasicInformation().setQuantity(newQuantity);
            updateGiftQuantityAssociateToItem(bagProduct.getCatalogRefId(), newQuantity, bagDetailsDto);
            updateShoppingBagSummary(bagDetailsDto);
            updateLocalShoppingBag(bagDetailsDto);
            commerceIdToModify = null;
            newQuantity = 0;
        }
    }

    /**
     * Three separate synchronous commits: the bag JSON, a cleared refresh flag, and the current
     * time that isTimeToSync measures from. Serving a cached Bag result through the callback also
     * passes here, which restarts the sync interval.
     */
    private synchronized void updateLocalShoppingBag(BagDetailsDto operationResponse) {
        preferences.edit().putString(SHOPPING_BAG_DTO, new Gson().toJson(operationResponse)).commit();
        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, false).commit();
        preferences.edit().putLong(TIMESTAMP_LAST_UPDATE, (new Date()).getTime()).commit();
    }

    /**
     * Reconciles the cache with the light-weight cart using the summary's total item count. A full
     * bag request is made when there is no order, no cached summary, the local count is lower, or
     * the items differ. With equal counts and identical items, the cache is served. With a higher
     * local count, the cache is pruned and served only if every remote item exists locally.
     * Example: local total 5 and remote 3, with all 3 remote ids cached, removes the local
     * products missing remotely and recomputes totals.
     */
    private void handleLightWeightCart(LightWeightBagDetailsDto lightWeightBagDetailsDto) {
        if (lightWeightBagDetailsDto.getOrder() != null) {
            BagDetailsDto localBag = getLocalShoppingBag();
            if (localBag == null || localBag.getShoppingBagSumary() == null) {
                webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
            } else if (localBag.getShoppingBagSumary().getTotalItems().intValue() == lightWeightBagDetailsDto.getOrder().getTotalItemCount()) {
                if (checkLocalAndRemoteHasSameItems(lightWeightBagDetailsDto, localBag)) {
                    callback.onSuccessResponse(AtgAdapterClient.Operation.Bag, getLocalShoppingBag());
                } else {
                    webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
                }
            } else if (localBag.getShoppingBagSumary().getTotalItems().intValue() < lightWeightBagDetailsDto.getOrder().getTotalItemCount()) {
                webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
            } else if (localBag.getShoppingBagSumary().getTotalItems().intValue() > lightWeightBagDetailsDto.getOrder().getTotalItemCount()) {
                if (allRemoteItemsExistInLocal(localBag, lightWeightBagDetailsDto)) {
                    removeItemsFromLocalThatNotExistInRemote(localBag, lightWeightBagDetailsDto);
                    callback.onSuccessResponse(AtgAdapterClient.Operation.Bag, getLocalShoppingBag());
                } else {
                    webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
                }
            }
        } else {
            webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
        }
    }

    /**
     * Setting the refresh flag before the request makes the next bag read fetch the full bag from
     * the server.
     */
    public void addCollectionToBag(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect, AddCollectionItemsParams addCollectionItemsParams) {
        this.callbackRedirect = callbackRedirect;
        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        webServicesManager.requestToAddCollectionProducts(callback, addCollectionItemsParams);
    }

    /**
     * A quantity of "0" marks a removal; any other value is parsed, so a non-numeric value throws
     * NumberFormatException before the request is sent. Example: quantity "2" with commerce id
     * "ci1" gives commerceIdToModify "ci1" and newQuantity 2. With skipEddCall false, the params
     * are left as given.
     */
    public void updateBag(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect, UpdateBagParams updateBagParams, boolean skipEddCall) {
        if (updateBagParams.getQuantity().equals("0")) {
            commerceIdToDelete = updateBagParams.getCommerceId();
        } else {
            commerceIdToModify = updateBagParams.getCommerceId();
            newQuantity = Integer.parseInt(updateBagParams.getQuantity());
        }

        if (skipEddCall) {
            updateBagParams.setEDDCallRequired(Boolean.FALSE);
        }

        this.callbackRedirect = callbackRedirect;
        webServicesManager.requestUpdateShoppingBag(callback, updateBagParams);
    }

    public void addGiftToBag(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect, String catalogRefId) {
        this.callbackRedirect = callbackRedirect;
        // Same refresh-flag rule as addCollectionToBag.
        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        webServicesManager.addGiftToBag(catalogRefId, callback);
    }

    public void setEnableMultiSelected(boolean enableMultiSelected) {
        // Written with apply, which is asynchronous, unlike the commit calls used for the bag
        // keys.
        preferences.edit().putBoolean(ENABLE_MULTI_SELECTED, enableMultiSelected).apply();
    }

    public boolean isEnableMultiSelected() {
        return preferences.getBoolean(ENABLE_MULTI_SELECTED, false);
    }

    /**
     * Needs AppContext to hold a context already, because the preferences are opened here on the
     * first getInstance call.
     */
    private ShoppingBagManager() {
        preferences = AppContext.getInstance().getContext().getSharedPreferences("ShoppingBagPreferences", Context.MODE_PRIVATE);
        webServicesManager = WebServicesManager.getInstance();
    }

    /**
     * Creates the instance on first use and returns the same one afterward.
     */
    public static ShoppingBagManager getInstance() {
        if (instance == null) {
            instance = new ShoppingBagManager();
        }

        return instance;
    }

    /**
     * With the local bag disabled, always requests the full bag. With it enabled, a set refresh
     * flag or an empty cache also forces the full bag; otherwise a due sync starts the
     * light-weight reconciliation, and a fresh cache is delivered later by the delayed runnable.
     */
    public void getShoppingBagDetails(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect) {
        this.callbackRedirect = callbackRedirect;
        if (!getLocalBagEnabled()) {
            webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
        } else {
            if (preferences.getBoolean(UPDATE_SHOPPING_BAG, false)
                    || TextUtils.isEmpty(preferences.getString(SHOPPING_BAG_DTO, null))) {
                webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
            } else {
                if (isTimeToSync()) {
                    getLightWeightShoppingBag();
                } else {
                    waitTilCanDismissLoader();
                }
            }
        }

    }

    /**
     * The response goes through the shared callback, so the cache changes only if its operation
     * type is one the switch handles; otherwise it is only forwarded.
     */
    public void cartHeaderDetail(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect) {
        this.callbackRedirect = callbackRedirect;
        WebServicesManager.getInstance().getCartHeaderDetails(false, callback);
    }

    /**
     * Same decision flow as getShoppingBagDetails.
     */
    public void getShoppingBagDetailsV3(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect) {
        this.callbackRedirect = callbackRedirect;
        if (!getLocalBagEnabled()) {
            webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
        } else {
            if (preferences.getBoolean(UPDATE_SHOPPING_BAG, false)
                    || TextUtils.isEmpty(preferences.getString(SHOPPING_BAG_DTO, null))) {
                webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
            } else {
                if (isTimeToSync()) {
                    getLightWeightShoppingBag();
                } else {
                    waitTilCanDismissLoader();
                }
            }
        }

    }

    public void deleteSavedProduct(SavedProductModel savedProductModel, AtgAdapterClientController.AtgAdapterClientListener callbackRedirect) {
        this.callbackRedirect = callbackRedirect;
        // Kept so handleDeleteItemFromSaved can find the entry to drop from the cached
        // saved-for-later list.
        savedItemIdSavedToDelete = savedProductModel.getSavedItemId();
        webServicesManager.deleteSavedProduct(callback, savedProductModel);
    }

    /**
     * This method force a refresh to the local Shopping Bag, when the FirebaseManager is null we assume we are using local bag
     */
    public void refreshLocalShoppingBag() {
        if ((FirebaseManager.getInstance() == null || getLocalBagEnabled())) {
            preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        }
    }

    public void validateUserSession() {
        // deleteLocalShoppingBag leaves the refresh flag false, so refreshLocalShoppingBag must
        // run afterward to set it back to true for the next read.
        if (FirebaseManager.getInstance() == null || (getLocalBagEnabled() && !AppContext.getInstance().isLoggedIn())) {
            deleteLocalShoppingBag();
            refreshLocalShoppingBag();
        }
    }

    public void validateUserSessionOnSplash() {
        // Unlike validateUserSession, this also clears the cache when the remote local-bag value
        // is null, and it sets the refresh flag directly in the same step.
        if ((FirebaseManager.getInstance() == null || FirebaseManager.getInstance().getLocalBagEnabled() == null || getLocalBagEnabled()) && !AppContext.getInstance().isLoggedIn()) {
            // Putting a null string removes the key, so getLocalShoppingBag returns null
            // afterward.
            preferences.edit().putString(SHOPPING_BAG_DTO, null).commit();
            preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
            preferences.edit().putLong(TIMESTAMP_LAST_UPDATE, 0L).commit();

        }
    }

    /**
     * Clears the refresh flag, but the next read still fetches the full bag because the cached
     * JSON is now empty.
     */
    public void deleteLocalShoppingBag() {
        if (FirebaseManager.getInstance() == null || getLocalBagEnabled()) {
            preferences.edit().putString(SHOPPING_BAG_DTO, null).commit();
            preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, false).commit();
            preferences.edit().putLong(TIMESTAMP_LAST_UPDATE, 0L).commit();
        }
    }

    /**
     * An empty id list clears the whole cache. Example: ids ["a"] turn a BagItem holding [a, b]
     * into [b] and drop a BagItem that held only [a]. The summary is saved unchanged.
     */
    public void deleteItemsFromLocalShoppingBag(List<String> commerceItemsId) {
        if (commerceItemsId.isEmpty()) {
            deleteLocalShoppingBag();
        } else {
            BagDetailsDto bagDetailsDto = getLocalShoppingBag();
            if (bagDetailsDto != null && bagDetailsDto.getShoppingBagItems() != null) {
                bagDetailsDto.getShoppingBagItems().forEach(bagItem -> {
                    if (bagItem.getProducts() != null) {
                        bagItem.getProducts().removeIf(bagProduct -> commerceItemsId.contains(bagProduct.getCommerceItemId()));
                    }
                });
                bagDetailsDto.getShoppingBagItems().removeIf(item -> item.getProducts().isEmpty());
                updateLocalShoppingBag(bagDetailsDto);
            }
        }
    }

    private void handleDeleteItemFromSaved(AtgAdapterDto operationResponse) {
        // A status code of 0 is treated as success; only the first saved entry with the recorded
        // id is removed.
        if (operationResponse.getStatus().getStatusCode() == 0) {
            BagDetailsDto bagDetailsDto = getLocalShoppingBag();
            ListIterator<SaveForLaterProductDto> listIterator = bagDetailsDto.getSavedForLaterProducts().listIterator();
            while (listIterator.hasNext()) {
                SaveForLaterProductDto item = listIterator.next();
                if (item.getSavedItemId().equals(savedItemIdSavedToDelete)) {
                    listIterator.remove();
                    savedItemIdSavedToDelete = null;
                    break;
                }
            }
            updateLocalShoppingBag(bagDetailsDto);
        }

        // Set whatever the status code was.
        updateShoppingBag = true;
    }

    public void moveToSaved(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect, List<ProductsShipmentModel> listOfSkus) {
        this.callbackRedirect = callbackRedirect;
        // Same refresh-flag rule as the other calls that change the bag.
        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        webServicesManager.addSavedProduct(callback, listOfSkus);
    }

    public void moveFromSaved(AtgAdapterClientController.AtgAdapterClientListener callbackRedirect, SavedProductModel savedProductModel) {
        this.callbackRedirect = callbackRedirect;
        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        webServicesManager.moveSavedProductToPurchase(callback, savedProductModel);
    }

    public void associateProduct(ResultSearchGiftRegistryDto registry, ProductsShipmentModel productWish, String message, String userToken, String storeLocationId, AtgAdapterClientController.AtgAdapterClientListener callbackRedirect) {
        String coupleName = "";
        // The first owner's name is always used; the second owner becomes coupleName only when
        // there are exactly two owners, otherwise it stays empty.
        String name = registry.getOwners().get(0).getFirstName() + " " + registry.getOwners().get(0).getLastName();
        if (registry.getOwners().size() == 2) {
            coupleName =  registry.getOwners().get(1).getFirstName() + " " + registry.getOwners().get(1).getLastName();
        }

        this.callbackRedirect = callbackRedirect;

        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        webServicesManager.associateProduct(productWish.getCommerceItemId(), registry.getEventId(), registry.getEventType(), message, registry.getEventDate(), name, coupleName, userToken, productWish.getCatalogRefId(), storeLocationId, callback);
    }

    public void disassociateGiftProductForOPC(String applicationGiftId, String skuId, AtgAdapterClientController.AtgAdapterClientListener callbackRedirect) {
        this.callbackRedirect = callbackRedirect;
        preferences.edit().putBoolean(UPDATE_SHOPPING_BAG, true).commit();
        webServicesManager.disassociateProductOPC(applicationGiftId, skuId, callback);
    }

    private void getLightWeightShoppingBag() {
        webServicesManager.getLightWeightCart(callback);
    }

    /**
     * Without a cache, falls back to the full bag request; an empty item list returns without
     * touching the cache.
     */
    private void removeItemFromBag() {
        BagDetailsDto bagDetailsDto = getLocalShoppingBag();
        if (bagDetailsDto == null) {
            webServicesManager.requestBagDetailsv3(callback, SelectedStore.getInstance().enableNewEddCallForCart);
        } else {
            if (bagDetailsDto.getShoppingBagItems().size() == 0) {
                return;
            }
            // splitPreserveAllTokens keeps empty tokens, so "a,,b" gives ["a", "", "b"].
            List<String> listOfCommerceIds = Arrays.asList(StringUtils.splitPreserveAllTokens(commerceIdToDelete, ","));
            listOfCommerceIds.forEach(commerceId -> {
                BagProduct bagProduct = getItemFromLocalShoppingBag(commerceId, bagDetailsDto);
                // The gift is removed before the product because its catalogRefId is read from the
                // product; a missing product gives "" for the catalogRefId.
                String catalogRefId = bagProduct != null ? bagProduct.getCatalogRefId() : "";
                removeGiftAssociateToItem(catalogRefId, bagDetailsDto);
                removeItemFromLocalShoppingBag(commerceId, bagDetailsDto);
            });

            updateShoppingBagSummary(bagDetailsDto);
            updateLocalShoppingBag(bagDetailsDto);
            commerceIdToDelete = null;
            updateShoppingBag = true;
        }
    }

    /**
     * Replaces each cached product's commerce id with the id of a checkout item that has the same
     * productId, and changes the caller's giftItemList in place. Example: cached P1 with "ci1" and
     * checkout P1 with "ci9" gives the bag "ci9" and turns giftItemList ["ci1"] into ["ci9"].
     */
    public void updateLocalShoppingBagFromCheckOut(List<ModelItemOnePage> shipmentModelItems, List<String> giftItemList) {
        BagDetailsDto bagDetailsDto = getLocalShoppingBag();
        if (bagDetailsDto != null) {
            for (BagItem bagItem : bagDetailsDto.getShoppingBagItems()) {
                bagItem.getProducts().forEach(bagProduct -> {
                    shipmentModelItems.stream()
                            .filter(item -> item.getProductId().equals(bagProduct.getProductId())).findAny()
                            .ifPresent(item -> {
                                if (giftItemList != null) {
                                    if (giftItemList.contains(bagProduct.getCommerceItemId())) {
                                        giftItemList.remove(bagProduct.getCommerceItemId());
                                        giftItemList.add(item.getCommerceItemId());
                                    }
                                }
                                bagProduct.setCommerceItemId(item.getCommerceItemId());
                            });
                });
            }

            updateLocalShoppingBag(bagDetailsDto);
        }
    }

    private void removeItemsFromLocalThatNotExistInRemote(BagDetailsDto localBag, LightWeightBagDetailsDto
            lightWeightBagDetailsDto) {
        if (localBag.getShoppingBagItems() == null) {
            return;
        }

        // Ids are collected first and removed afterward, so the bag lists are not changed while
        // they are being iterated.
        List<String> listOfRemovedItems = new ArrayList<>();
        for (BagItem bagItem : localBag.getShoppingBagItems()) {
            for (BagProduct bagProduct : bagItem.getProducts()) {
                if (getItemFromRemoteShoppingBag(bagProduct.getCommerceItemId(), lightWeightBagDetailsDto) == null) {
                    listOfRemovedItems.add(bagProduct.getCommerceItemId());
                }
            }
        }

        if (listOfRemovedItems.size() > 0) {
            for (String commerceItemId : listOfRemovedItems) {
                removeItemFromLocalShoppingBag(commerceItemId, localBag);
            }

            updateShoppingBagSummary(localBag);
            updateLocalShoppingBag(localBag);
        }
    }

    /**
     * Compares in both directions by commerce item id: each remote item against its local product,
     * then each local product against the remote list, which catches local extras. Product, SKU,
     * seller and seller SKU must match, with null and empty treated as equal, and so must the
     * quantities. When the remote item list is null, it returns true without comparing.
     */
    private boolean checkLocalAndRemoteHasSameItems(LightWeightBagDetailsDto
                                                            lightWeightBagDetailsDto, BagDetailsDto localBag) {
        if (localBag.getShoppingBagItems() == null) {
            return false;
        }

        boolean allElementsAreEqual = true;
        List<CartItemDto> listRemoteItems = lightWeightBagDetailsDto.getOrder().getCartItems();
        if (listRemoteItems != null) {
            for (CartItemDto cartItemDto : lightWeightBagDetailsDto.getOrder().getCartItems()) {
                BagProduct localProduct = getItemFromLocalShoppingBag(cartItemDto.getCommerceItemId(), localBag);
                if (localProduct == null) {
                    allElementsAreEqual = false;
                    break;
                } else if (!equals(cartItemDto.getProductId(), localProduct.getProductId())
                        || !equals(cartItemDto.getCatalogRefId(), localProduct.getCatalogRefId())
                        || localProduct.getBasicInformation() == null
                        || !equals(cartItemDto.getSellerId(), localProduct.getBasicInformation().getSellerId())
                        || !equals(cartItemDto.getSellerSkuId(), localProduct.getBasicInformation().getSellerSkuId())
                        || cartItemDto.getQuantity() != localProduct.getBasicInformation().getQuantity().intValue()) {
                    allElementsAreEqual = false;
                    break;
                }

            }

            for (BagItem bagItem : localBag.getShoppingBagItems()) {
                for (BagProduct bagProduct : bagItem.getProducts()) {
                    CartItemDto remoteItem = getItemFromRemoteShoppingBag(bagProduct.getCommerceItemId(), lightWeightBagDetailsDto);
                    if (remoteItem == null) {
                        allElementsAreEqual = false;
                        break;
                    } else if (!equals(remoteItem.getProductId(), bagProduct.getProductId())
                            || !equals(remoteItem.getCatalogRefId(), bagProduct.getCatalogRefId())
                            || bagProduct.getBasicInformation() == null
                            || !equals(remoteItem.getSellerId(), bagProduct.getBasicInformation().getSellerId())
                            || !equals(remoteItem.getSellerSkuId(), bagProduct.getBasicInformation().getSellerSkuId())
                            || remoteItem.getQuantity() != bagProduct.getBasicInformation().getQuantity().intValue()) {
                        allElementsAreEqual = false;
                        break;
                    }

                }
            }
        }

        return allElementsAreEqual;
    }


    /**
     * Only the remote-to-local direction is checked; local extras are allowed because the caller
     * prunes them next.
     */
    private boolean allRemoteItemsExistInLocal(BagDetailsDto localBag, LightWeightBagDetailsDto
            lightWeightBagDetailsDto) {
        for (CartItemDto cartItemDto : lightWeightBagDetailsDto.getOrder().getCartItems()) {
            BagProduct product = getItemFromLocalShoppingBag(cartItemDto.getCommerceItemId(), localBag);
            if (product == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search returning the first remote item whose id matches by the helper equals, or
     * null.
     */
    private CartItemDto getItemFromRemoteShoppingBag(String commerceItemId, LightWeightBagDetailsDto
            lightWeightBagDetailsDto) {
        CartItemDto item = null;
        for (CartItemDto cartItemDto : lightWeightBagDetailsDto.getOrder().getCartItems()) {
            if (equals(commerceItemId, cartItemDto.getCommerceItemId())) {
                item = cartItemDto;
                break;
            }
        }
        return item;
    }

    /**
     * Linear search returning null when the bag or its item list is null or no product matches.
     */
    private BagProduct getItemFromLocalShoppingBag(String commerceItemId, BagDetailsDto bagDetailsDto) {
        BagProduct bagProduct = null;
        if (bagDetailsDto == null) {
            return null;
        }

        if (bagDetailsDto.getShoppingBagItems() == null) {
            return null;
        }

        for (BagItem bagItem : bagDetailsDto.getShoppingBagItems()) {
            for (BagProduct item : bagItem.getProducts()) {
                if (item.getCommerceItemId().equals(commerceItemId)) {
                    bagProduct = item;
                    break;
                }
            }
        }

        return bagProduct;
    }

    /**
     * Removes the matching product together with the BagItem that held it, then stops scanning
     * that item's products.
     */
    private void removeItemFromLocalShoppingBag(String commerceItemId, BagDetailsDto bagDetailsDto) {
        if (bagDetailsDto.getShoppingBagItems() == null) {
            return;
        }

        ListIterator<BagItem> listIterator = bagDetailsDto.getShoppingBagItems().listIterator();
        while (listIterator.hasNext()) {
            BagItem item = listIterator.next();
            ListIterator<BagProduct> listIteratorProducts = item.getProducts().listIterator();
            while (listIteratorProducts.hasNext()) {
                BagProduct bagProduct = listIteratorProducts.next();
                if (bagProduct.getCommerceItemId().equals(commerceItemId)) {
                    listIteratorProducts.remove();
                    listIterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the summary from each product's quantity and prices and needs a non-null summary.
     * Example: quantity 2, list price 100, discount 20 and discounted price 80 give rawSubtotal
     * 200, savePrice 40, totalItems 2 and totalPrice 160.
     */
    private void updateShoppingBagSummary(BagDetailsDto bagDetailsDto) {
        if (bagDetailsDto.getShoppingBagItems() == null) {
            return;
        }
        double totalPrice = 0.0;
        double rawSubtotal = 0.0;
        double savePrice = 0.0;
        int totalItems = 0;
        for (BagItem bagItem : bagDetailsDto.getShoppingBagItems()) {
            for (BagProduct bagProduct : bagItem.getProducts()) {
                rawSubtotal += bagProduct.getBasicInformation().getQuantity().intValue() * bagProduct.getBasicInformation().getListPrice();
                savePrice += bagProduct.getBasicInformation().getQuantity().intValue() * bagProduct.getBasicInformation().getDiscountAmount();
                totalItems += bagProduct.getBasicInformation().getQuantity().intValue();
                totalPrice += bagProduct.getBasicInformation().getQuantity().intValue() * bagProduct.getBasicInformation().getListPriceWithDiscount();
            }
        }
        bagDetailsDto.getShoppingBagSumary().setRawSubtotal(rawSubtotal);
        bagDetailsDto.getShoppingBagSumary().setSavePrice(savePrice);
        bagDetailsDto.getShoppingBagSumary().setTotalItems(totalItems);
        bagDetailsDto.getShoppingBagSumary().setTotalPrice(totalPrice);
    }

    /**
     * Gifts are linked to their parent by promotionalParentSkuId equal to the parent's
     * catalogRefId; at most the first match in each BagItem is updated.
     */
    private void updateGiftQuantityAssociateToItem(String catalogRefId, int newQuantity, BagDetailsDto bagDetailsDto) {
        if (bagDetailsDto.getShoppingBagItems() == null) {
            return;
        }
        ListIterator<BagItem> listIterator = bagDetailsDto.getShoppingBagItems().listIterator();
        while (listIterator.hasNext()) {
            BagItem item = listIterator.next();
            ListIterator<BagProduct> listIteratorProducts = item.getProducts().listIterator();
            while (listIteratorProducts.hasNext()) {
                BagProduct bagProduct = listIteratorProducts.next();
                if (catalogRefId.equals(bagProduct.getPromotionalParentSkuId())) {
                    bagProduct.getBasicInformation().setQuantity(newQuantity);
                    break;
                }
            }
        }
    }

    /**
     * Each match removes the gift and the BagItem containing it.
     */
    private void removeGiftAssociateToItem(String catalogRefId, BagDetailsDto bagDetailsDto) {
        if (bagDetailsDto.getShoppingBagItems() == null) {
            return;
        }

        ListIterator<BagItem> listIterator = bagDetailsDto.getShoppingBagItems().listIterator();
        while (listIterator.hasNext()) {
            BagItem item = listIterator.next();
            ListIterator<BagProduct> listIteratorProducts = item.getProducts().listIterator();
            while (listIteratorProducts.hasNext()) {
                BagProduct bagProduct = listIteratorProducts.next();
                if (catalogRefId.equals(bagProduct.getPromotionalParentSkuId())) {
                    listIteratorProducts.remove();
                    listIterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Returns null when nothing is cached or the stored string is empty; otherwise it parses a new
     * object, so changes must be saved with updateLocalShoppingBag.
     */
    public BagDetailsDto getLocalShoppingBag() {
        String bag = preferences.getString(SHOPPING_BAG_DTO, null);

        BagDetailsDto bagDetailsDto = null;
        if (!TextUtils.isEmpty(bag)) {
            Gson gson = new Gson();
            bagDetailsDto = gson.fromJson(bag, BagDetailsDto.class);
        }

        return bagDetailsDto;
    }

    private boolean isTimeToSync() {
        long lastUpdate = preferences.getLong(TIMESTAMP_LAST_UPDATE, 0);
        long now = (new Date()).getTime();
        // A sync is due when the stored time lies in the future, or when the elapsed whole minutes
        // reach the threshold. Example: with a 5-minute threshold, 4 min 59 s truncates to 4, so
        // no sync yet. A timestamp of 0 is always due.
        return lastUpdate > now || TimeUnit.MILLISECONDS.toMinutes(now - lastUpdate) >= getMinutesTimeToSync();
    }

    private void waitTilCanDismissLoader() {
        // Reposts the same runnable instance one second later.
        handler.postDelayed(thread, 1000);
    }

    private boolean equals(String value, String valueToCompare) {
        // Null and empty strings count as equal to each other; otherwise both must be non-empty
        // and equal.
        return TextUtils.isEmpty(value) && TextUtils.isEmpty(valueToCompare)
                || (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(valueToCompare) && value.equals(valueToCompare));
    }

    private int getMinutesTimeToSync() {
        // Takes the threshold from FirebaseManager when it exists, otherwise from the constant.
        if (FirebaseManager.getInstance() != null) {
            return FirebaseManager.getInstance().getMinutesTimeToSync();
        } else {
            return Constants.DEFAULT_MINUTES_TIME_TO_SYNC_BAG;
        }
    }

    private boolean getLocalBagEnabled() {
        // Returns false when FirebaseManager is missing or its flag is null.
        return FirebaseManager.getInstance() != null ? BooleanUtils.isTrue(FirebaseManager.getInstance().getLocalBagEnabled()) : false;
    }
}
