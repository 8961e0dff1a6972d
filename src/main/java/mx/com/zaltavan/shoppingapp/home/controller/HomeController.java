/*
 * Loads the home screen's data and runs the campaign carousels and promotion tracking around it. A
 * reload may first fetch a recently viewed carousel; Firebase flags and login decide whether it
 * does. A successful carousel answer is stored and then followed by the home Endeca request, whose
 * answer also comes back through onSuccessResponse. The home content then has its recently viewed
 * placeholder swapped for the stored carousel and is handed to HomeFragment. A background thread
 * then fetches campaign carousels and turns each into a CarouselContent posted to the fragment on
 * the UI thread. The campaigns shown are kept in a shared list, so a later tap can be reported
 * against the matching campaign.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.HomePageContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.HomeRecentlyViewDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.params.browse.HomeParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewPromotionEventModel;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.ApiSalesForceResponse;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.Attributes;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.CampaignResponses;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.ProductToShow;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.Skus;
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment;

/*
 * HomeController
 * Controller in charge of communication whit model
 */

public class HomeController extends BaseController {

    /**
     * The fragment this controller feeds. Campaign carousels built on background threads reach it
     * only through runOnUiThread.
     */
    private final HomeFragment view;
    /**
     * Shared Gson used by compareComponents; the campaign thread builds its own instance instead.
     */
    private final Gson gson;
    /**
     * Carousel from the last successful recently viewed answer. It is never cleared in this class,
     * so a later load that skips that request still swaps placeholders with the old value.
     */
    private HomePageContent carousel;
    /**
     * Latest home answer, with its content list already rewritten by
     * parseHomeRecentlyProductsOrder; kept so updateViews and modifyHome can pass it on. A null
     * answer leaves the earlier value in place.
     */
    private EndecaHomeDto endecaHomeDto;
    /**
     * Passed unchanged to requestGoTo by the goToHome overloads, together with encryptedFullUrl;
     * this class only reads both.
     */
    public String st;
    public String encryptedFullUrl;
    /**
     * Set true at the end of the tracking thread in trackingImpressions so later calls send
     * nothing, even when the first pass found no banners.
     */
    private boolean analyticsSent;
    /**
     * Campaign responses behind the carousels now shown, filled by the fetch thread and searched
     * by the click thread; every access synchronizes on the list itself.
     */
    private final ArrayList<CampaignResponses> campaingsSalesForceApi = new ArrayList<>();

    /**
     * Only stores the fragment and creates Gson; nothing is requested until reloadHome or
     * getCarruselSaveCampaing is called.
     */
    public HomeController(HomeFragment view) {
        this.view = view;
        gson = new Gson();
    }

    /*
    * Loads the SalesForce campaign carousels in background
    */
    public void getCarruselSaveCampaing() {
        // The network call and parsing run off the UI thread. Any exception thrown inside is
        // caught and ignored, so a failure only means fewer or no campaign carousels.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiResponse = WebServicesManager.getInstance().getCarruselSaveCampaing();
                    // An empty body skips parsing and leaves the stored campaign list as it was.
                    if (!apiResponse.isEmpty()) {
                        Gson gson = new Gson();
                        ApiSalesForceResponse response = gson.fromJson(apiResponse, ApiSalesForceResponse.class);
                        // Only a response carrying at least one campaign replaces the stored list;
                        // otherwise the campaigns from the last fetch stay clickable.
                        if (response != null && response.getCampaignResponses() != null && !response.getCampaignResponses().isEmpty()) {
                            // The lock is held just for the clear, so the click thread never waits
                            // on the conversion and UI work below.
                            synchronized (campaingsSalesForceApi) { campaingsSalesForceApi.clear(); }
                            // Campaigns are handled in response order. One whose carousel id
                            // matches campaing_people_like_me (ignoring case) gets its own
                            // carousel and ends the loop, so campaigns after it are skipped.
                            // Example: ids A, people-like-me, B build carousels for A and
                            // people-like-me only.
                            for (CampaignResponses campaingsSalesForceApiResponse : response.getCampaignResponses()) {
                                // String resources are read through the current fragment from this
                                // background thread, once per campaign.
                                if (campaingsSalesForceApiResponse.getPayload() != null && campaingsSalesForceApiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(campaingsSalesForceApiResponse.getPayload().getCarrusel().getId()) && campaingsSalesForceApiResponse.getPayload().getCarrusel().getId().equalsIgnoreCase(ScreenManager.getInstance().getCurrentFragment().getString(R.string.campaing_people_like_me))) {
                                    // showPrices is true, so the items get their prices.
                                    handlerApiPeopleLikeMe(campaingsSalesForceApiResponse, true);
                                    // This list is cleared when a new campaign response arrives.
                                    // Click lookup takes the first entry whose experience id
                                    // matches.
                                    synchronized (campaingsSalesForceApi) { campaingsSalesForceApi.add(campaingsSalesForceApiResponse); }
                                    // Only the people-like-me campaign has its impression reported
                                    // here.
                                    WebServicesManager.getInstance().setImpressionCampaingApiSalesForce(campaingsSalesForceApiResponse);
                                    break;
                                } else if (campaingsSalesForceApiResponse.getPayload() != null && campaingsSalesForceApiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(campaingsSalesForceApiResponse.getPayload().getCarrusel().getId()) && !campaingsSalesForceApiResponse.getPayload().getCarrusel().getId().equalsIgnoreCase(ScreenManager.getInstance().getCurrentFragment().getString(R.string.campaing_api_carrusel))) {
                                    handlerApi(campaingsSalesForceApiResponse, true);
                                    synchronized (campaingsSalesForceApi) { campaingsSalesForceApi.add(campaingsSalesForceApiResponse); }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Converts one campaign into a CarouselContent on the calling background thread and hands it
     * to view.handlerApiCarruselCarrito on the UI thread. The productToShow list wins over the
     * products list when both exist. The two branches differ in default title and in whether
     * showPrices gates the prices; a payload with neither list produces nothing.
     */
    private void handlerApi(CampaignResponses apiResponse, boolean showPrices) {
        if (apiResponse.getPayload() != null && apiResponse.getPayload().getProductToShow() != null) {

            // Copied onto each item as its SalesForceApiId, so a tap can be reported with the
            // carousel it came from; it stays "" when the payload has no carousel id.
            String cartouselId = "";
            if (apiResponse.getPayload() != null && apiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(apiResponse.getPayload().getCarrusel().getId())) {
                cartouselId = apiResponse.getPayload().getCarrusel().getId();
            }

            // Fallback title, used when the carousel has no label.
            String titleCarrusel = "Te están esperando";
            if (apiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(apiResponse.getPayload().getCarrusel().getLabel()))
                titleCarrusel = apiResponse.getPayload().getCarrusel().getLabel();
            // Copied to every item. setClickCampaingApiSalesForce later finds this campaign by
            // comparing it with the item's experience id, and both sides turn a null id into "".
            String experienceId = !TextUtils.isEmpty(apiResponse.getExperienceId()) ? apiResponse.getExperienceId() : "";
            // Default cap of 12 unless the payload gives its own maximum. The cap is set on the
            // carousel; the list built here is not trimmed to it.
            int maximumNumberOfProducts = 12;

            if (apiResponse.getPayload().getMaximumNumberOfProducts() != null)
                maximumNumberOfProducts = apiResponse.getPayload().getMaximumNumberOfProducts();

            List<RecommendedItem> recommendedItems = new ArrayList<>();
            // 1-based position counting only the items kept, so skipped products leave no gaps: if
            // the second of three is skipped, the others get 1 and 2.
            int i = 1;
            for (ProductToShow prodSFApi :
                    apiResponse.getPayload().getProductToShow()) {

                // Products lacking attributes or a skus map are dropped; the skus map is needed
                // below when there is no URL.
                if (prodSFApi.getAttributes() != null && prodSFApi.getSkus() != null) {

                    Attributes attributes = prodSFApi.getAttributes();
                    // Only the first category and first brand are used; a missing one becomes "".
                    String category = (prodSFApi.getCategories() != null && !prodSFApi.getCategories().isEmpty()) ? prodSFApi.getCategories().get(0) : "";
                    String brand = (prodSFApi.getDimensions() != null && prodSFApi.getDimensions().getBrand() != null && !prodSFApi.getDimensions().getBrand().isEmpty()) ? prodSFApi.getDimensions().getBrand().get(0) : "";

                    // Dashes in the name become spaces, so "tenis-running" shows as "tenis
                    // running".
                    String prodTitle = (attributes.getName() != null && !TextUtils.isEmpty(attributes.getName().getValue())) ? attributes.getName().getValue().replace("-", " ") : "";
                    String prodLargeImage = (attributes.getImageUrl() != null && !TextUtils.isEmpty(attributes.getImageUrl().getValue())) ? attributes.getImageUrl().getValue() : "";
                    String urlProd = (attributes.getUrl() != null && !TextUtils.isEmpty(attributes.getUrl().getValue())) ? attributes.getUrl().getValue() : "";

                    // With a product URL both ids are parsed from it by Utilities. Without one,
                    // both fall back to the product's own id, and productId may then be
                    // overwritten just below.
                    String productId = !TextUtils.isEmpty(urlProd) ? Utilities.getProductIdPDPFromURL(urlProd) : (!TextUtils.isEmpty(prodSFApi.getId())) ? prodSFApi.getId() : "";
                    String defaultSkuId = !TextUtils.isEmpty(urlProd) ? Utilities.getSkuIdPDPFromURL(urlProd) : (!TextUtils.isEmpty(prodSFApi.getId())) ? prodSFApi.getId() : "";

                    // Without a URL, the product id becomes the first key the skus map yields when
                    // iterated; an empty map keeps the fallback id.
                    if (TextUtils.isEmpty(urlProd)) {

                        Map<String, Skus> skus = prodSFApi.getSkus();
                        if (skus != null && !skus.isEmpty()) {
                            for (Map.Entry<String, Skus> entry : skus.entrySet()) {
                                productId = entry.getKey();
                                break;
                            }
                        }
                    }

                    // A missing price attribute counts as 0.00.
                    double promoPrice = (attributes.getListPrice() != null && attributes.getListPrice().getValue() != null) ? attributes.getListPrice().getValue() : 0.00;
                    double listPrice = (attributes.getPrice() != null && attributes.getPrice().getValue() != null) ? attributes.getPrice().getValue() : 0.00;
                    // Keeps the top level of a path-like category: "Ropa>Hombre>Camisas" becomes
                    // "Ropa" and "Ropa|Hombre" becomes "Ropa". ">" is checked first, so a value
                    // holding both separators splits on ">".
                    if (category.contains(">")) {
                        String[] categorySplit = category.split(">");
                        // String.split drops trailing empty parts, so a category of just ">"
                        // yields an empty array; this check leaves the category unchanged instead
                        // of throwing.
                        if (categorySplit.length > 0)
                            category = categorySplit[0];

                    } else if (category.contains("|")) {
                        String[] categorySplit = category.split("\\|");
                        if (categorySplit.length > 0)
                            category = categorySplit[0];
                    }
                    RecommendedItem recommendedItem = new RecommendedItem();
                    recommendedItem.setDisplayName(prodTitle);
                    recommendedItem.setProductId(productId);
                    // defaultSkuId is set only when it differs from productId ignoring case. With
                    // no URL and an empty skus map both hold the product's id, so it stays unset.
                    if (!productId.equalsIgnoreCase(defaultSkuId))
                        recommendedItem.setDefaultSkuId(defaultSkuId);
                    // Prices are copied only when asked; the only caller shown passes true.
                    if (showPrices) {
                        recommendedItem.setListPrice(listPrice);
                        recommendedItem.setPromoPrice(promoPrice);
                    }
                    recommendedItem.setPosition(i);
                    recommendedItem.setLargeImage(prodLargeImage);
                    // Always empty for these items; the campaign is found through the experience
                    // and API ids instead.
                    recommendedItem.setSalesForceCampaign("");
                    recommendedItem.setCategory(category);
                    recommendedItem.setBrand(brand);
                    recommendedItem.setSalesForceExperienceId(experienceId);
                    recommendedItem.setSalesForceApiId(cartouselId);
                    recommendedItems.add(recommendedItem);
                    i = i + 1;
                }
            }

            // Built fresh per campaign, with a minimum of 0, empty more-link fields and showPrices
            // FALSE at carousel level, whatever prices the items hold.
            CarouselContent carouselContent = new CarouselContent();
            carouselContent.setMaximumNumRecords(maximumNumberOfProducts);
            carouselContent.setMinNumRecords(0);
            carouselContent.setMoreLinkCategory("");
            carouselContent.setMoreLinkStaticTextField("");
            carouselContent.setName(titleCarrusel);
            carouselContent.setShowPrices(Boolean.FALSE);
            carouselContent.setRecommendedItems(recommendedItems);

            // The view is touched only on the current activity's UI thread. Before it is updated,
            // forceCancelAll cancels the outstanding AndroidNetworking requests.
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    view.handlerApiCarruselCarrito(carouselContent);
                }
            });

        } else if (apiResponse.getPayload() != null && apiResponse.getPayload().getProducts() != null) {

            String cartouselId = "";
            if (apiResponse.getPayload() != null && apiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(apiResponse.getPayload().getCarrusel().getId()))
                cartouselId = apiResponse.getPayload().getCarrusel().getId();
            String titleCarrusel = "Te puede interesar";
            if (apiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(apiResponse.getPayload().getCarrusel().getLabel()))
                titleCarrusel = apiResponse.getPayload().getCarrusel().getLabel();

            // Same default cap of 12 as the first branch.
            int maximumNumberOfProducts = 12;
            if (apiResponse.getPayload().getMaximumNumberOfProducts() != null)
                maximumNumberOfProducts = apiResponse.getPayload().getMaximumNumberOfProducts();
            String experienceId = !TextUtils.isEmpty(apiResponse.getExperienceId()) ? apiResponse.getExperienceId() : "";

            List<RecommendedItem> recommendedItems = new ArrayList<>();
            for (ProductToShow prodSFApi :
                    apiResponse.getPayload().getProducts()) {

                if (prodSFApi.getAttributes() != null && prodSFApi.getSkus() != null) {

                    Attributes attributes = prodSFApi.getAttributes();
                    String category = (prodSFApi.getCategories() != null && !prodSFApi.getCategories().isEmpty()) ? prodSFApi.getCategories().get(0) : "";

                    String brand = (prodSFApi.getDimensions() != null && prodSFApi.getDimensions().getBrand() != null && !prodSFApi.getDimensions().getBrand().isEmpty()) ? prodSFApi.getDimensions().getBrand().get(0) : "";

                    String prodTitle = (attributes.getName() != null && !TextUtils.isEmpty(attributes.getName().getValue())) ? attributes.getName().getValue().replace("-", " ") : "";
                    String prodLargeImage = (attributes.getImageUrl() != null && !TextUtils.isEmpty(attributes.getImageUrl().getValue())) ? attributes.getImageUrl().getValue() : "";
                    String urlProd = (attributes.getUrl() != null && !TextUtils.isEmpty(attributes.getUrl().getValue())) ? attributes.getUrl().getValue() : "";

                    String productId = !TextUtils.isEmpty(urlProd) ? Utilities.getProductIdPDPFromURL(urlProd) : (!TextUtils.isEmpty(prodSFApi.getId())) ? prodSFApi.getId() : "";
                    String defaultSkuId = !TextUtils.isEmpty(urlProd) ? Utilities.getSkuIdPDPFromURL(urlProd) : (!TextUtils.isEmpty(prodSFApi.getId())) ? prodSFApi.getId() : "";

                    if (TextUtils.isEmpty(urlProd)) {

                        Map<String, Skus> skus = prodSFApi.getSkus();
                        if (skus != null && skus.size() > 0) {
                            for (Map.Entry<String, Skus> entry : skus.entrySet()) {
                                productId = entry.getKey();
                                break;
                            }
                        }
                    }

                    double promoPrice = (attributes.getListPrice() != null && attributes.getListPrice().getValue() != null) ? attributes.getListPrice().getValue() : 0.00;
                    double listPrice = (attributes.getPrice() != null && attributes.getPrice().getValue() != null) ? attributes.getPrice().getValue() : 0.00;
                    if (category.contains(">")) {
                        String[] categorySplit = category.split(">");
                        if (categorySplit.length > 0)
                            category = categorySplit[0];
                    } else if (category.contains("|")) {
                        String[] categorySplit = category.split("\\|");
                        if (categorySplit.length > 0)
                            category = categorySplit[0];
                    }
                    RecommendedItem recommendedItem = new RecommendedItem();
                    recommendedItem.setDisplayName(prodTitle);
                    recommendedItem.setProductId(productId);
                    if (!productId.equalsIgnoreCase(defaultSkuId))
                        recommendedItem.setDefaultSkuId(defaultSkuId);

                    // Prices are set unconditionally in this branch, so showPrices only affects
                    // productToShow payloads.
                    recommendedItem.setListPrice(listPrice);
                    recommendedItem.setLargeImage(prodLargeImage);
                    recommendedItem.setPromoPrice(promoPrice);
                    recommendedItem.setSalesForceCampaign("");
                    recommendedItem.setCategory(category);
                    recommendedItem.setBrand(brand);
                    // List size plus one numbers the kept items 1, 2, 3, exactly as the counter i
                    // does in the other branches.
                    recommendedItem.setPosition(recommendedItems.size() + 1);
                    recommendedItem.setSalesForceExperienceId(experienceId);
                    recommendedItem.setSalesForceApiId(cartouselId);
                    recommendedItems.add(recommendedItem);
                }
            }
            CarouselContent carouselContent = new CarouselContent();
            carouselContent.setMaximumNumRecords(maximumNumberOfProducts);
            carouselContent.setMinNumRecords(0);
            carouselContent.setMoreLinkCategory("");
            carouselContent.setMoreLinkStaticTextField("");
            carouselContent.setName(titleCarrusel);
            carouselContent.setShowPrices(Boolean.FALSE);
            carouselContent.setRecommendedItems(recommendedItems);

            // Both payload shapes end in the same view method, handlerApiCarruselCarrito.
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    view.handlerApiCarruselCarrito(carouselContent);
                }
            });
        }
    }

    /**
     * Same conversion as the products branch of handlerApi, but with prices gated by showPrices
     * and the result sent to view.handlerApiCarruselPeopleLikeMe. A payload without a products
     * list builds nothing, yet getCarruselSaveCampaing still stores the campaign and reports its
     * impression.
     */
    private void handlerApiPeopleLikeMe(CampaignResponses apiResponse, boolean showPrices) {
        if (apiResponse.getPayload() != null && apiResponse.getPayload().getProducts() != null) {

            String cartouselId = "";
            if (apiResponse.getPayload() != null && apiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(apiResponse.getPayload().getCarrusel().getId()))
                cartouselId = apiResponse.getPayload().getCarrusel().getId();
            String titleCarrusel = "Te puede interesar";
            if (apiResponse.getPayload().getCarrusel() != null && !TextUtils.isEmpty(apiResponse.getPayload().getCarrusel().getLabel()))
                titleCarrusel = apiResponse.getPayload().getCarrusel().getLabel();

            int maximumNumberOfProducts = 12;
            if (apiResponse.getPayload().getMaximumNumberOfProducts() != null)
                maximumNumberOfProducts = apiResponse.getPayload().getMaximumNumberOfProducts();
            String experienceId = !TextUtils.isEmpty(apiResponse.getExperienceId()) ? apiResponse.getExperienceId() : "";

            List<RecommendedItem> recommendedItems = new ArrayList<>();
            int i = 1;
            for (ProductToShow prodSFApi :
                    apiResponse.getPayload().getProducts()) {

                if (prodSFApi.getAttributes() != null && prodSFApi.getSkus() != null) {

                    Attributes attributes = prodSFApi.getAttributes();
                    String category = (prodSFApi.getCategories() != null && !prodSFApi.getCategories().isEmpty()) ? prodSFApi.getCategories().get(0) : "";

                    String brand = (prodSFApi.getDimensions() != null && prodSFApi.getDimensions().getBrand() != null && !prodSFApi.getDimensions().getBrand().isEmpty()) ? prodSFApi.getDimensions().getBrand().get(0) : "";
                    String prodTitle = (attributes.getName() != null && !TextUtils.isEmpty(attributes.getName().getValue())) ? attributes.getName().getValue().replace("-", " ") : "";
                    String prodLargeImage = (attributes.getImageUrl() != null && !TextUtils.isEmpty(attributes.getImageUrl().getValue())) ? attributes.getImageUrl().getValue() : "";
                    String urlProd = (attributes.getUrl() != null && !TextUtils.isEmpty(attributes.getUrl().getValue())) ? attributes.getUrl().getValue() : "";

                    String productId = !TextUtils.isEmpty(urlProd) ? Utilities.getProductIdPDPFromURL(urlProd) : (!TextUtils.isEmpty(prodSFApi.getId())) ? prodSFApi.getId() : "";
                    String defaultSkuId = !TextUtils.isEmpty(urlProd) ? Utilities.getSkuIdPDPFromURL(urlProd) : (!TextUtils.isEmpty(prodSFApi.getId())) ? prodSFApi.getId() : "";

                    if (TextUtils.isEmpty(urlProd)) {

                        Map<String, Skus> skus = prodSFApi.getSkus();
                        if (skus != null && !skus.isEmpty()) {
                            for (Map.Entry<String, Skus> entry : skus.entrySet()) {
                                productId = entry.getKey();
                                break;
                            }
                        }
                    }

                    double promoPrice = (attributes.getListPrice() != null && attributes.getListPrice().getValue() != null) ? attributes.getListPrice().getValue() : 0.00;
                    double listPrice = (attributes.getPrice() != null && attributes.getPrice().getValue() != null) ? attributes.getPrice().getValue() : 0.00;
                    if (category.contains(">")) {
                        String[] categorySplit = category.split(">");
                        if (categorySplit.length > 0)
                            category = categorySplit[0];
                    } else if (category.contains("|")) {
                        String[] categorySplit = category.split("\\|");
                        if (categorySplit.length > 0)
                            category = categorySplit[0];
                    }

                    RecommendedItem recommendedItem = new RecommendedItem();
                    // Same 1-based numbering over kept items as handlerApi, set before the other
                    // fields.
                    recommendedItem.setPosition(i);
                    recommendedItem.setDisplayName(prodTitle);
                    recommendedItem.setProductId(productId);

                    if (!productId.equalsIgnoreCase(defaultSkuId))
                        recommendedItem.setDefaultSkuId(defaultSkuId);
                    if (showPrices) {
                        recommendedItem.setListPrice(listPrice);
                        recommendedItem.setPromoPrice(promoPrice);
                    }
                    recommendedItem.setLargeImage(prodLargeImage);

                    recommendedItem.setSalesForceCampaign("");
                    recommendedItem.setCategory(category);
                    recommendedItem.setBrand(brand);
                    recommendedItem.setSalesForceExperienceId(experienceId);
                    recommendedItem.setSalesForceApiId(cartouselId);

                    recommendedItems.add(recommendedItem);
                    i = i + 1;
                }
            }
            CarouselContent carouselContent = new CarouselContent();
            carouselContent.setMaximumNumRecords(maximumNumberOfProducts);
            carouselContent.setMinNumRecords(0);
            carouselContent.setMoreLinkCategory("");
            carouselContent.setMoreLinkStaticTextField("");
            carouselContent.setName(titleCarrusel);
            carouselContent.setShowPrices(Boolean.FALSE);
            carouselContent.setRecommendedItems(recommendedItems);

            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    // Delivered to a separate view method from the other campaign carousels.
                    view.handlerApiCarruselPeopleLikeMe(carouselContent);
                }
            });

        }
    }

    /**
     * Public entry point for a full home load; it always starts at the recently viewed decision
     * rather than asking Endeca directly.
     */
    public void reloadHome() {
        callProductsRecentlyViewed();
    }

    /**
     * Decides whether a recently viewed carousel is fetched before the home. With the recently
     * view flag on, the dedicated service is asked. Otherwise a logged-in user with enough
     * recently viewed products gets an Endeca query built from them. Any other case requests the
     * home alone, and carousel answers come back to onSuccessResponse.
     */
    private void callProductsRecentlyViewed() {
        // The old home layout skips the carousel and goes straight to the home request.
        if (!FirebaseManager.getInstance().getIsNewHome()) {
            callEndeca();
            return;
        }
        if (FirebaseManager.getInstance().isEnableRecentlyView()) {
            WebServicesManager.getInstance().requestHomeRecentlyView(this);
        } else if (AppContext.getInstance().isLoggedIn()) {
            ArrayList<String> productsRecentlyViewed = getRecentlyViewedProducts();
            // Five is the threshold: with four viewed products the carousel request is skipped and
            // the home loads alone.
            if (productsRecentlyViewed.size() >= 5) {
                HomeParams homeParams = new HomeParams(productsRecentlyViewed, Boolean.FALSE);
                WebServicesManager.getInstance().requestHomeEndecaRecentlyProducts(homeParams, this);
            } else {
                callEndeca();
            }
        } else {
            callEndeca();
        }
    }

    /**
     * Single callback for every request this controller starts.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // The progress dialog is removed for every operation, before the result is handled.
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operation) {
            // Home answers of either kind go to the same parser.
            case NewHome:
            case Home:
                parseNewHomeResponse((EndecaHomeDto) response);
                break;
            // Both recently viewed answers store a carousel and then trigger the home request, so
            // the home always follows its carousel.
            case HomeRecentlyView:
            case HomeRecentlyProducts:
                setProductsViewed(response);
                break;
            default:
                break;
        }
    }

    /*
     * Processing HomeRecentlyProducts and HomeEndecaDto response
     */
    private List<HomePageContent> parseHomeRecentlyProductsOrder(EndecaHomeDto response) {
        // A null response or empty content yields an empty list.
        List<HomePageContent> contentList = new ArrayList<>();
        if (response != null && !CollectionUtils.isEmpty(response.getHomePageContent())) {
            // Without a stored carousel the content passes through unchanged, placeholder
            // included.
            if (carousel == null) {
                contentList.addAll(response.getHomePageContent());
            } else {
                for (HomePageContent content : response.getHomePageContent()) {
                    // Every placeholder is replaced by the same carousel object: [banner,
                    // placeholder, grid] becomes [banner, carousel, grid].
                    if (isTemplateRvBanner(content)) {
                        contentList.add(carousel);
                    } else {
                        contentList.add(content);
                    }
                }
            }
        }
        return contentList;
    }

    /**
     * Recognizes the spot reserved for recently viewed products. The same Firebase flag that chose
     * the request in callProductsRecentlyViewed picks the test. With it on, content flagged by
     * getCarouselRecentlyV matches; with it off, a banner whose type equals "recentViewed"
     * matches. Null content never matches.
     */
    private boolean isTemplateRvBanner(HomePageContent content) {
        return FirebaseManager.getInstance().isEnableRecentlyView() ? (content != null && content.getCarouselRecentlyV()) : (content != null && content.getBannerContent() != null && content.getBannerContent().getBannerType() != null && content.getBannerContent().getBannerType().equals("recentViewed"));
    }

    /**
     * A null response leaves the earlier endecaHomeDto and still calls updateViews, so the view is
     * refreshed with the previous home, or null.
     */
    private void parseNewHomeResponse(EndecaHomeDto response) {
        if (response != null) {
            endecaHomeDto = response;
            List<HomePageContent> contentList = parseHomeRecentlyProductsOrder(response);
            // The rewritten list goes back onto the same DTO the field holds, so the view sees the
            // carousel in place of the placeholder.
            endecaHomeDto.setHomePageContent(contentList);
        }
        updateViews();
    }

    /*
     * Methods responsible to update the view with the endeca response
     */
    private void updateViews() {
        // isTargetDisable is a Boolean, checked for null before unboxing. The custom home path
        // runs only when the fragment is attached and the flag is true, and that path does not
        // start the campaign fetch. The normal path draws the home and then starts it.
        if (view.getActivity() != null && FirebaseManager.getInstance().isTargetDisable() != null
                && FirebaseManager.getInstance().isTargetDisable()) modifyHome();
        else {
            view.chargeViews(endecaHomeDto);
            getCarruselSaveCampaing();
        }
    }

    /**
     * Stores the carousel from whichever recently viewed request answered, then always asks for
     * the home, even when the response is null or holds no content.
     */
    private void setProductsViewed(AtgAdapterDto response) {
        if (response != null) {
            if (response instanceof EndecaHomeDto) {
                EndecaHomeDto homeDto = (EndecaHomeDto) response;
                // From an Endeca answer, only the first content entry becomes the carousel.
                if (!CollectionUtils.isEmpty(homeDto.getHomePageContent()) && homeDto.getHomePageContent().get(0) != null) {
                    carousel = homeDto.getHomePageContent().get(0);
                }
            } else if (response instanceof HomeRecentlyViewDto) {
                // The service answer is mapped into a HomePageContent by the DTO's companion map
                // function.
                carousel = HomeRecentlyViewDto.Companion.map((HomeRecentlyViewDto) response);
            }
        }
        callEndeca();
    }

    /**
     * Only the third flag depends on login (TRUE when logged in); the first argument is always ""
     * and the second always TRUE.
     */
    private void callEndeca() {
        HomeParams homeParams;
        if (AppContext.getInstance().isLoggedIn()) {
            homeParams = new HomeParams("", Boolean.TRUE, Boolean.TRUE);
        } else {
            homeParams = new HomeParams("", Boolean.TRUE, Boolean.FALSE);
        }
        WebServicesManager.getInstance().requestHomeEndeca(homeParams, this);
    }

    /**
     * Hands the stored home to the fragment's custom home path instead of drawing the default
     * views.
     */
    private void modifyHome() {
        view.triggerCustomHome(endecaHomeDto);
    }

    /**
     * Any failed operation, a recently viewed request included, clears the progress dialog and
     * draws the home with null; no home request follows a failed carousel request.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        ScreenManager.getInstance().deleteProgressDialog();
        view.chargeViews(null);
    }


    /**
     * Returns true when the two contents differ. Both are serialized with the shared Gson and the
     * JSON strings compared, so equal field values give false even for distinct objects, and two
     * nulls also give false.
     */
    public Boolean compareComponents(HomePageContent content1, HomePageContent content2) {
        String firstJson = gson.toJson(content1, HomePageContent.class);
        String secondJson = gson.toJson(content2, HomePageContent.class);
        return !secondJson.equals(firstJson);
    }

    /**
     * Shortest overload: the caller's categoryIdAnalytics is passed on as the campaign name, and
     * "home" fills the category slot of the six-argument overload.
     */
    public void goToHome(String hitTypeAnalytics, String fromTabAnalytics, String fieldNameAnalytics, String toTabAnalytics, String categoryIdAnalytics) {
        goToHome(hitTypeAnalytics, fromTabAnalytics, fieldNameAnalytics, toTabAnalytics, "home", categoryIdAnalytics);
    }

    /**
     * Used for campaign carousel taps: categoryIdAnalytics is not used, and "home" is sent in that
     * slot along with the carousel type and campaign name.
     */
    public void goToHome(String hitTypeAnalytics, String fromTabAnalytics, String fieldNameAnalytics, String toTabAnalytics, String categoryIdAnalytics, String typeCarrusel, String nameCampaing) {
        // Asks the fragment for its scroll position before navigating, as the six-argument
        // overload also does.
        view.getLastPositionScroll();
        requestGoTo(hitTypeAnalytics, fromTabAnalytics, fieldNameAnalytics, "home", toTabAnalytics, "home", encryptedFullUrl, st, typeCarrusel, nameCampaing);
    }

    /**
     * A non-empty campaign name is first passed to setPlpSkuid; navigation then uses the given
     * category.
     */
    public void goToHome(String hitTypeAnalytics, String fromTabAnalytics, String fieldNameAnalytics, String toTabAnalytics, String categoryIdAnalytics, String nameCampaing) {
        view.getLastPositionScroll();
        if (!TextUtils.isEmpty(nameCampaing)) setPlpSkuid(nameCampaing);
        requestGoTo(hitTypeAnalytics, fromTabAnalytics, fieldNameAnalytics, categoryIdAnalytics, toTabAnalytics, "home", encryptedFullUrl, st);
    }

    /**
     * Sends one promotion view event for the banners in contents from a background thread. Only
     * entries of type "banner" that have banner items count, and their items are collected in
     * order. analyticsSent stops later calls once that thread has finished.
     */
    public void trackingImpressions(List<HomePageContent> contents) {
        if (!analyticsSent) {
            new Thread(() -> {
                StringBuilder bannerTagDestinationUrls = new StringBuilder();
                StringBuilder bannerTagIds = new StringBuilder();
                StringBuilder bannerPrices = new StringBuilder();
                StringBuilder bannerTagImages = new StringBuilder();
                List<BannerItem> bannerItems = new ArrayList<>();
                int indexBanner = 0;
                for (int i = 0; i < contents.size(); i++) {
                    HomePageContent homePageContent = contents.get(i);
                    if (homePageContent != null && homePageContent.getType() != null && homePageContent.getType().equals("banner")) {
                        if (homePageContent.getBannerContent() != null && homePageContent.getBannerContent().getBannerItems() != null) {
                            for (BannerItem bannerItem : homePageContent.getBannerContent().getBannerItems()) {
                                // The index is the entry's position in the whole contents list,
                                // shared by all items of that banner: banners at positions 0 and 3
                                // give their items indexes 0 and 3. This modifies the items passed
                                // in.
                                bannerItem.setIndex(i);
                                if (indexBanner == 5) {
                                    bannerTagDestinationUrls = new StringBuilder();
                                    bannerTagIds = new StringBuilder();
                                    bannerPrices = new StringBuilder();
                                    bannerTagImages = new StringBuilder();
                                    indexBanner = 0;
                                }
                                bannerTagDestinationUrls.append(!TextUtils.isEmpty(bannerItem.getCampaign()) ? ((bannerItem.getCampaign().length() > 19) ? bannerItem.getCampaign().substring(0, 19) : bannerItem.getCampaign()) : "").append(",");
                                bannerTagIds.append(!TextUtils.isEmpty(bannerItem.getTitle()) ? ((bannerItem.getTitle().length() > 19) ? bannerItem.getTitle().substring(0, 19) : bannerItem.getTitle()) : "").append(",");
                                bannerPrices.append(!TextUtils.isEmpty(bannerItem.getView()) ? ((bannerItem.getView().length() > 19) ? bannerItem.getView().substring(0, 19) : bannerItem.getView()) : "").append(",");
                                bannerTagImages.append(!TextUtils.isEmpty(bannerItem.getPosition()) ? ((bannerItem.getPosition().length() > 19) ? bannerItem.getPosition().substring(0, 19) : bannerItem.getPosition()) : "").append(",");
                                indexBanner = indexBanner + 1;
                                bannerItems.add(bannerItem);
                            }
                        }
                    }
                }
                // No banners means no event, but analyticsSent is still set below.
                if (!bannerItems.isEmpty()) {
                    // Copied into an array because Utilities.convertFromBannerItem takes one.
                    BannerItem[] bannerItemArray = new BannerItem[bannerItems.size()];
                    for (int i = 0; i < bannerItems.size(); i++) {
                        bannerItemArray[i] = bannerItems.get(i);
                    }
                    // Apart from the banner list, every value of the event is a fixed string.
                    ViewPromotionEventModel viewPromotionEventModel = new ViewPromotionEventModel("Ecommerce", "home", "Y", "Vista de home", "", "", "", "Estatico", "", "", "", Utilities.convertFromBannerItem(bannerItemArray));
                    TrackingManager.getInstance().trackingViewPromotion(viewPromotionEventModel);
                }
                analyticsSent = true;
            }).start();
        }

    }

    /**
     * Reports a tap on a campaign carousel item off the UI thread. The first stored campaign whose
     * experience id (null read as "") equals the item's is found under the list lock. The report,
     * with the item's product and carousel ids, runs after the lock is released. With no match
     * nothing is sent, and exceptions are ignored.
     */
    public void setClickCampaingApiSalesForce(RecommendedItem recommendedItem) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CampaignResponses campaignToClick = null;
                    synchronized (campaingsSalesForceApi) {
                    if (!campaingsSalesForceApi.isEmpty()) {
                        for (CampaignResponses search :
                                campaingsSalesForceApi) {
                            String experienceId = !TextUtils.isEmpty(search.getExperienceId()) ? search.getExperienceId() : "";
                            if (experienceId.equals(recommendedItem.getSalesForceExperienceId())) {
                                campaignToClick = search;
                                break;
                            }
                        }
                    }
                    }
                    if(campaignToClick != null)
                        WebServicesManager.getInstance().setClickCampaingApiSalesForce(campaignToClick, recommendedItem.getProductId(), recommendedItem.getSalesForceApiId());
                } catch (Exception ignored) {

                }

            }
        }).start();
    }

}
