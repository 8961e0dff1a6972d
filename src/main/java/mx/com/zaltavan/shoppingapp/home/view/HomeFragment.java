/*
 * Renders the home screen as a vertical stack of banner, carousel, timer and user-content views
 * built from an EndecaHomeDto, and splices personalized campaign content into that list. Home data
 * passed to chargeViews, directly or through triggerCustomHome, is kept as a snapshot in homeDto,
 * while a HomeController created in onCreateView handles reloads, impression tracking and
 * navigation. On each onResume campaign handlers are registered. When a campaign arrives, its JSON
 * is parsed into one of the pending HomePageContent fields, and mainThreadHome re-runs chargeViews
 * on the UI thread with the stored snapshot, so every pass re-merges all held campaign entries
 * into a fresh list. Click listeners given to each child view route navigation through the
 * controller and report campaign click-throughs.
 */
package mx.com.zaltavan.shoppingapp.home.view;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.PermissionChecker;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.Melvalor;
import com.melvalor.android.Screen;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lanvotro.instrument.LanvoTro;
import com.zaltavan.uicompose.feature.bazarvoice.presentation.view.BazaarVoiceCarouselFragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.dto.Status;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.HomePageContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.TimerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.auth0.DialogWelcome;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.SelectPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerCarouselUltraViewPager;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerGrid;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerGridV2;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerStacks;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerSwipe;
import mx.com.zaltavan.shoppingapp.home.controller.HomeController;
import mx.com.zaltavan.shoppingapp.home.controller.HomeTimerStack;
import mx.com.zaltavan.shoppingapp.home.controller.HomeVideo;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Tag passed to the base class in the constructor, taken from the HOME tracking constant.
     */
    private static final String TagTracking = Constants.TagsTracking.HOME.tag();

    /**
     * Inflated once and kept across view recreation: onCreateView only inflates when this is null,
     * and onSaveTabFragmentInstance hands the same view back to the tab stack.
     */
    private View view;
    private NestedScrollView scrollView;
    /**
     * Recreated on every onCreateView; used for reloads, impression tracking, component comparison
     * and all navigation.
     */
    private HomeController controller;
    private LinearLayout linearContainer;
    /**
     * Last rendered content list, also mirrored into the fragment arguments under "contentSaved"
     * by setContentSave and read back in onCreate.
     */
    private ArrayList<? extends Parcelable> contentSave;
    /**
     * Static flags read only in onViewCreated: when either is true, the one-second loading shimmer
     * is skipped.
     */
    public static boolean onboarding = false;
    public static boolean onboardingUpdate = false;
    Disposable disposable;
    /**
     * Set in onResume once the fragment is added and cleared in onDestroy; while it is set,
     * newInstance returns it, so the tab stack reuses the live instance instead of building
     * another.
     */
    private static HomeFragment homeFragment;
    private static long TIME_ANIMATION = 1000;
    private static final String mboxName = "liver_home_page";
    /**
     * Written by changeCarouselProducts with the item list of the carousel it last placed.
     */
    private List<RecommendedItem> rItems;
    /**
     * Scroll offset recorded by getLastPositionScroll and reapplied to scrollView at the end
     * of chargeViews.
     */
    private int positionY = 0;
    /**
     * Campaign content waiting to be merged by chargeViews. Each field stays set across renders,
     * so it is re-inserted on every pass, and chargeViews nulls it when the user is not logged in.
     * carouselSalesForce is filled by both handlerCampaign and handlerCampaignCarrito; the two API
     * carousel fields are filled by the public handlerApi methods.
     */
    private HomePageContent carouselSalesForce;
    private HomePageContent stackBannerSalesForce;
    private HomePageContent stackBannerSalesForceCategories;
    private HomePageContent carouselSalesForceCarrito;
    private HomePageContent carouselSalesForcePeopleLikeMe;
    /**
     * One-shot guards for the four campaign handlers; getCampaing re-arms them to true, and each
     * handler flips its own to false on the first delivery.
     */
    private boolean consultingCampaingCarousel = true;
    private boolean consultingCampaingBanner = true;
    private boolean consultingCampaingBannerCategories = true;
    private boolean consultingCampaingCarouselCarrito = true;
    private ExtendedFloatingActionButton medalliaButton;
    /**
     * Campaigns whose content is currently displayed, kept so that a later click on an item
     * carrying the same campaign id can report a click-through for the right campaign object.
     */
    private Campaign campaignBanner;
    private Campaign campaignCarousel;
    private Campaign campaignBannerCarousel;
    private Campaign campaignCarouselCarrito;
    /**
     * Snapshot of the last DTO passed to chargeViews, with its own list copied before any campaign
     * entries are spliced in; campaign handlers re-render from this snapshot, so inserted entries
     * never pile up across passes.
     */
    private EndecaHomeDto homeDto;

    /**
     * Registers the tracking tag with BaseFragment before any lifecycle call.
     */
    public HomeFragment() {
        setTAG(TagTracking);
    }

    /**
     * Returns the instance stored by onResume if one is still alive, otherwise a new fragment with
     * no arguments.
     */
    public static HomeFragment newInstance(){
        return homeFragment == null ? new HomeFragment() : homeFragment;
    }

    /**
     * Registers one campaign handler per campaign target for the current screen. Each handler
     * processes the first campaign it receives, records the impression, then unregisters itself,
     * so later deliveries are ignored until the next onResume. When the activity has no Melvalor
     * screen, nothing is tracked or registered.
     */
    private void getCampaing(){
        //Referencia para salesforce (enviar evento click y consultar campaña)
        consultingCampaingCarousel=true;
        consultingCampaingBanner=true;
        consultingCampaingBannerCategories=true;
        consultingCampaingCarouselCarrito=true;
        Screen screen = Melvalor.getInstance().getScreenForActivity(getActivity());
        if (screen != null) {
            screen.trackAction("Home");

            // The "carrusel" and "bannerCLTV" targets both go to handlerCampaign, which picks
            // carousel or banner by the keys in the campaign data; the categories and cart targets
            // have their own parsers. Each handler unregisters only its own target by passing null
            // for it.
            CampaignHandler campaignHandlerCarousel = new CampaignHandler() {
                        @Override
                        public void handleCampaign(@NonNull Campaign campaign) {
                            if(consultingCampaingCarousel) {
                                consultingCampaingCarousel = false;
                                handlerCampaign(campaign);
                                screen.trackImpression(campaign);
                                screen.setCampaignHandler(null, "carrusel");
                            }
                        }
                    };
            CampaignHandler campaignHandlerBanner = new CampaignHandler() {
                @Override
                public void handleCampaign(@NonNull Campaign campaign) {
                    if(consultingCampaingBanner) {
                        consultingCampaingBanner = false;
                        handlerCampaign(campaign);
                        screen.trackImpression(campaign);
                        screen.setCampaignHandler(null, "bannerCLTV");
                    }
                }
            };
            CampaignHandler campaignHandlerBannerCategories = new CampaignHandler() {
                @Override
                public void handleCampaign(@NonNull Campaign campaign) {
                    if(consultingCampaingBannerCategories) {
                        consultingCampaingBannerCategories = false;
                        handlerCampaignCategories(campaign);
                        screen.trackImpression(campaign);
                        screen.setCampaignHandler(null, "bannercategorias");
                    }
                }
            };

            CampaignHandler campaignHandlerCarouselCarrito = new CampaignHandler() {
                @Override
                public void handleCampaign(@NonNull Campaign campaign) {
                    if(consultingCampaingCarouselCarrito) {
                        consultingCampaingCarouselCarrito = false;
                        handlerCampaignCarrito(campaign);
                        screen.trackImpression(campaign);
                        screen.setCampaignHandler(null, "carruselcarrito");
                    }
                }
            };

            // The four targets are registered after all handlers exist. Each handler captures this
            // local screen, so its impression tracking and self-unregistration apply to the same
            // Screen that delivered the campaign.
            screen.setCampaignHandler(campaignHandlerBanner, "bannerCLTV");
            screen.setCampaignHandler(campaignHandlerCarousel, "carrusel");
            screen.setCampaignHandler(campaignHandlerBannerCategories, "bannercategorias");
            screen.setCampaignHandler(campaignHandlerCarouselCarrito, "carruselcarrito");
        }
    }

    /**
     * Reads one banner slot from flat campaign JSON, where slot N uses keys suffixed with N and
     * slot 0 has no suffix. It returns null when the slot is absent or any key it reads is
     * missing, which lets callers probe slots 0 to 9 and keep only those present. The campaign id
     * is stamped on the item so banner clicks can be matched back to their campaign.
     */
    private BannerItem getBannerItem(JSONObject dataObject,int position,String campaingId){
        String campaing = "";
        String position_imagen = "";
        String imageCaptital ="";
        String imageMinuscula ="";
        String redirectsTo ="";
        String type ="";
        String view ="";
        String title ="";
        // Example: position 3 gives "image3", "Image3", "redirectsTo3", "type3", "view3",
        // "title3", "campaign3" and "position3"; position 0 gives the bare names.
        String suffix = position == 0 ? "" : String.valueOf(position);
        imageCaptital = "Image"+suffix;
        imageMinuscula = "image"+suffix;
        redirectsTo = "redirectsTo"+suffix;
        type = "type"+suffix;
        view = "view"+suffix;
        title = "title"+suffix;
        campaing = "campaign"+suffix;
        position_imagen = "position"+suffix;
        // Presence test for the slot: an image key in either case, plus redirect and type. view,
        // title, campaign and position are read with getString below, which throws JSONException
        // when a key is missing, so those four are required too; a slot lacking one yields null.
        if ((dataObject.has(imageMinuscula)||dataObject.has(imageCaptital)) && dataObject.has(redirectsTo) && dataObject.has(type)){
            try {
                String campaingImagen = dataObject.has(imageMinuscula) ? dataObject.getString(imageMinuscula): "";
                String campaingText = dataObject.has(imageCaptital) ? dataObject.getString(imageCaptital) : "";
                // The lowercase image key wins when it is non-empty; the capitalized key is only a
                // fallback, and the result is "" when both are empty.
                String campaingImagenValida = TextUtils.isEmpty(campaingImagen) ? !TextUtils.isEmpty(campaingText) ? campaingText: "" : campaingImagen;
                String redirectText=!TextUtils.isEmpty(dataObject.getString(redirectsTo)) ? dataObject.getString(redirectsTo): "";
                // Any redirect containing "credit", "request" or "card" in any case is collapsed
                // to the fixed value "request card". For example, "CardBenefits" becomes "request
                // card", while other redirects pass through unchanged.
                redirectText = (redirectText.toLowerCase().contains("credit")||redirectText.toLowerCase().contains("request")||redirectText.toLowerCase().contains("card"))?"request card":redirectText;
                String typeText = !TextUtils.isEmpty(dataObject.getString(type))? dataObject.getString(type): "";
                String viewText= !TextUtils.isEmpty(dataObject.getString(view))? dataObject.getString(view): "";
                String titleText= !TextUtils.isEmpty(dataObject.getString(title))? dataObject.getString(title): "";
                String campaignText= !TextUtils.isEmpty(dataObject.getString(campaing))? dataObject.getString(campaing): "";
                String positionText= !TextUtils.isEmpty(dataObject.getString(position_imagen))? dataObject.getString(position_imagen): "";


                BannerItem model = new BannerItem();
                model.setActive(true);
                model.setImage(campaingImagenValida);
                model.setRedirectsTo(redirectText);
                model.setType(typeText);
                model.setPosition(positionText);
                model.setView(viewText);
                model.setTitle(titleText);
                model.setCampaign(campaignText);
                model.setSalesForceCampaign(campaingId);
                return model;
            }catch (JSONException e){
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Builds the categories banner from a campaign. Slots 0 to 9 are probed and kept in order,
     * with gaps allowed. Slot 0's keys must be present for anything to happen, but slot 0 itself
     * can still be dropped by getBannerItem if another of its keys is missing. The result goes to
     * stackBannerSalesForceCategories and the screen is re-rendered.
     */
    private void handlerCampaignCategories(Campaign campaign){
        JSONObject data = campaign.getData();
        if ((data.has("image") || data.has("Image")) && data.has("redirectsTo") && data.has("type")){
            campaignBannerCarousel = campaign;
            BannerContent bannerContent = new BannerContent();
            List<BannerItem> bannerItems = new ArrayList<>();

            BannerItem image0 = getBannerItem(data,0,campaign.getCampaignId());
            if ( image0 != null ) {
                bannerItems.add(image0);
            }
            BannerItem image1 = getBannerItem(data,1,campaign.getCampaignId());
            if ( image1 != null ) {
                bannerItems.add(image1);
            }
            BannerItem image2 = getBannerItem(data,2,campaign.getCampaignId());
            if ( image2 != null ) {
                bannerItems.add(image2);
            }
            BannerItem image3 = getBannerItem(data,3,campaign.getCampaignId());
            if ( image3 != null ) {
                bannerItems.add(image3);
            }
            BannerItem image4 = getBannerItem(data,4,campaign.getCampaignId());
            if ( image4 != null ) {
                bannerItems.add(image4);
            }
            BannerItem image5 = getBannerItem(data,5,campaign.getCampaignId());
            if ( image5 != null ) {
                bannerItems.add(image5);
            }
            BannerItem image6 = getBannerItem(data,6,campaign.getCampaignId());
            if ( image6 != null ) {
                bannerItems.add(image6);
            }
            BannerItem image7 = getBannerItem(data,7,campaign.getCampaignId());
            if ( image7 != null ) {
                bannerItems.add(image7);
            }
            BannerItem image8 = getBannerItem(data,8,campaign.getCampaignId());
            if ( image8 != null ) {
                bannerItems.add(image8);
            }
            BannerItem image9 = getBannerItem(data,9,campaign.getCampaignId());
            if ( image9 != null ) {
                bannerItems.add(image9);
            }
            bannerContent.setBannerItems(bannerItems);
            // Example: slots 0, 1 and 4 present give three items and a "carousel" banner, while a
            // single surviving item gives "stack". With zero items the type is "stack" and the
            // banner has nothing to show.
            String bannerType = bannerItems.size() > 1 ? "carousel" : "stack";
            bannerContent.setBannerType(bannerType);
            bannerContent.setSalesForceCampaign(campaign.getCampaignId());
            stackBannerSalesForceCategories = new HomePageContent();
            stackBannerSalesForceCategories.setType("banner");
            stackBannerSalesForceCategories.setBannerContent(bannerContent);
            // Re-renders from the stored snapshot. If no home data has been rendered yet,
            // mainThreadHome does nothing, and the field stays set for the next chargeViews call
            // to merge.
            mainThreadHome(homeDto);
        }
    }

    /**
     * Schedules chargeViews on the UI thread, because campaign and API callbacks may arrive off
     * it; runOnUiThread runs at once when already on the UI thread. Skipped when there is no DTO
     * yet or the fragment has no activity.
     */
    private void mainThreadHome(EndecaHomeDto homeDto){
        if (homeDto != null && getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chargeViews(homeDto);
                }
            });
        }
    }


    /**
     * Serves both the general carousel target and the banner target; the shape of the data decides
     * which pending field and which stored campaign are filled, and data with neither shape is
     * ignored.
     */
    private void handlerCampaign(Campaign campaign){
        try{
            JSONObject data = campaign.getData();
            if (data.has("recommendedItems")){
                campaignCarousel = campaign;
                List<RecommendedItem>rItems = new ArrayList<>();
                String name= "";
                if (data.has("name")) {
                    name = data.getString("name");
                } else {
                    name = getString(R.string.recommended_items_title);
                }
                JSONArray recommendedItems = data.getJSONArray("recommendedItems");
                if (recommendedItems!=null){
                    for (int i = 0 ;i < recommendedItems.length();i++){
                        JSONObject item = recommendedItems.getJSONObject(i);
                        if (item != null) {
                            // Required per item: "name", "imageUrl", "url", "listPrice" and
                            // "price", plus "_id" when the url is empty. getString and getDouble
                            // throw JSONException when one is missing, which ends the method
                            // before any content is stored, so one bad item drops the whole
                            // carousel.
                            String displayName = item.getString("name");
                            String largeImage = item.getString("imageUrl");
                            String url = !TextUtils.isEmpty(item.getString("url")) ? item.getString("url") : "";
                            // With a url, the product and SKU ids are extracted from it by
                            // Utilities; without one, both fall back to the item's "_id".
                            String productId = !TextUtils.isEmpty(url) ? Utilities.getProductIdPDPFromURL(url) : !TextUtils.isEmpty(item.getString("_id")) ? item.getString("_id") : "";
                            String defaultSkuId = !TextUtils.isEmpty(url) ? Utilities.getSkuIdPDPFromURL(url) : !TextUtils.isEmpty(item.getString("_id")) ? item.getString("_id") : "";
                            // For url-less items only, a non-empty "skuIds" array overrides the
                            // product id with its first entry, while defaultSkuId keeps "_id".
                            if (TextUtils.isEmpty(url) && item.has("skuIds")){
                                JSONArray defaultSkuID_Varios = item.getJSONArray("skuIds");
                                if (defaultSkuID_Varios.length() > 0) {
                                    productId = defaultSkuID_Varios.getString(0);
                                }
                            }
                            Double promoPrice = item.getDouble("listPrice");
                            Double listPrice = item.getDouble("price");
                            RecommendedItem model = new RecommendedItem();
                            model.setDisplayName(displayName);
                            model.setProductId(productId);
                            // The default SKU is recorded only when it differs from the product
                            // id, ignoring case; for a url-less item without skuIds both are
                            // "_id", so no SKU is set.
                            if (!productId.equalsIgnoreCase(defaultSkuId)) {
                                model.setDefaultSkuId(defaultSkuId);
                            }
                            model.setListPrice(listPrice);
                            model.setLargeImage(largeImage);
                            model.setPromoPrice(promoPrice);
                            model.setSalesForceCampaign(campaign.getCampaignId());
                            // Positions are 1-based: the first item in the array is position 1.
                            model.setPosition(i+1);
                            String categoryKey = "";
                            String categoryValue = "";
                            String brandValue = "";
                            if (item.has("categories")){
                                JSONArray categories = item.getJSONArray("categories");
                                if (categories.length() > 0){
                                    // Only the last category object is used, and its "_id" must
                                    // exist or the whole parse fails.
                                    JSONObject category = categories.getJSONObject(categories.length() - 1);
                                    String categoryId = !TextUtils.isEmpty(category.getString("_id")) ? category.getString("_id") : "";
                                    categoryKey = categoryId;
                                }
                            }
                            if (item.has("dimensions")){
                                JSONObject dimensions = item.getJSONObject("dimensions");
                                if (dimensions.has("Brand")){
                                    JSONArray brands = dimensions.getJSONArray("Brand");
                                    if (brands.length() > 0){
                                        // Brand is the last value in dimensions.Brand; when either
                                        // key is absent the brand stays empty.
                                        brandValue = brands.getString(brands.length() - 1) ;
                                    }
                                }
                            }
                            categoryValue = categoryKey;
                            // The category keeps only the part before the first ">" or, failing
                            // that, the first "|": "ropa>mujer>vestidos" becomes "ropa" and "a|b"
                            // becomes "a". A value starting with the separator yields "", since
                            // split keeps the leading empty element.
                            if (categoryValue.contains(">")) {
                                String[] cats = categoryValue.split(">");
                                categoryValue = cats.length > 0 ? cats[0] : categoryValue;
                            }else if (categoryValue.contains("|")){
                                String[] cats = categoryValue.split("\\|");
                                categoryValue = cats.length > 0 ? cats[0] : categoryValue;
                            }
                            model.setCategory(categoryValue);
                            model.setBrand(brandValue);
                            rItems.add(model);
                        }
                    }
                    CarouselContent carouselContent = new CarouselContent();
                    // Maximum equals the item count and minimum is 0. addCarouselProducts reads a
                    // 0 minimum as 6 and a 0 maximum as 12, so these values are replaced by the
                    // defaults there.
                    carouselContent.setMaximumNumRecords(rItems.size());
                    carouselContent.setMinNumRecords(0);
                    carouselContent.setMoreLinkCategory("");
                    carouselContent.setMoreLinkStaticTextField("");
                    carouselContent.setName(name);
                    carouselContent.setShowPrices(false);
                    carouselContent.setRecommendedItems(rItems);
                    HomePageContent content = new HomePageContent();
                    // Stored as the pending campaign carousel; chargeViews places it at the first
                    // server carousel not named like the people-like-me carousel.
                    carouselSalesForce = content;
                    carouselSalesForce.setType("carousel");
                    carouselSalesForce.setCarouselContent(carouselContent);
                    mainThreadHome(homeDto);
                }
            }else if (data.has("image") && data.has("redirectsTo") && data.has("type")){
                campaignBanner = campaign;
                BannerContent bannerContent = new BannerContent();
                List<BannerItem> bannerItems = new ArrayList<>();
                BannerItem image0 = getBannerItem(data,0,campaign.getCampaignId());
                if ( image0 != null ) {
                    bannerItems.add(image0);
                }
                BannerItem image1 = getBannerItem(data,1,campaign.getCampaignId());
                if ( image1 != null ) {
                    bannerItems.add(image1);
                }
                BannerItem image2 = getBannerItem(data,2,campaign.getCampaignId());
                if ( image2 != null ) {
                    bannerItems.add(image2);
                }
                BannerItem image3 = getBannerItem(data,3,campaign.getCampaignId());
                if ( image3 != null ) {
                    bannerItems.add(image3);
                }
                BannerItem image4 = getBannerItem(data,4,campaign.getCampaignId());
                if ( image4 != null ) {
                    bannerItems.add(image4);
                }
                BannerItem image5 = getBannerItem(data,5,campaign.getCampaignId());
                if ( image5 != null ) {
                    bannerItems.add(image5);
                }
                BannerItem image6 = getBannerItem(data,6,campaign.getCampaignId());
                if ( image6 != null ) {
                    bannerItems.add(image6);
                }
                BannerItem image7 = getBannerItem(data,7,campaign.getCampaignId());
                if ( image7 != null ) {
                    bannerItems.add(image7);
                }
                BannerItem image8 = getBannerItem(data,8,campaign.getCampaignId());
                if ( image8 != null ) {
                    bannerItems.add(image8);
                }
                BannerItem image9 = getBannerItem(data,9,campaign.getCampaignId());
                if ( image9 != null ) {
                    bannerItems.add(image9);
                }
                bannerContent.setBannerItems(bannerItems);
                // Banner campaigns here always render as a stack, however many of slots 0 to 9 are
                // present, unlike the categories banner.
                bannerContent.setBannerType("stack");
                bannerContent.setSalesForceCampaign(campaign.getCampaignId());
                stackBannerSalesForce = new HomePageContent();
                stackBannerSalesForce.setType("banner");
                stackBannerSalesForce.setBannerContent(bannerContent);
                mainThreadHome(homeDto);
            }
        }catch (JSONException e){

        }
    }

    /**
     * Parses the cart campaign with the same item rules as handlerCampaign, but only the
     * recommended-items shape is accepted, the title falls back to the cart string resource, and a
     * tracking event is sent for the built carousel. A null data object is skipped.
     * campaignCarouselCarrito is kept for click-through reporting.
     */
    private void handlerCampaignCarrito(Campaign campaign){
        try{
            JSONObject data = campaign.getData();
            if (data != null && data.has("recommendedItems")){
                campaignCarouselCarrito = campaign;
                List<RecommendedItem>rItems = new ArrayList<>();
                String name= "";
                if (data.has("name")) {
                    name = data.getString("name");
                } else {
                    name = getString(R.string.car_items_title);
                }
                JSONArray recommendedItems = data.getJSONArray("recommendedItems");
                if (recommendedItems!=null){
                    for (int i = 0 ;i < recommendedItems.length();i++){
                        JSONObject item = recommendedItems.getJSONObject(i);
                        if (item != null) {
                            String displayName = item.getString("name");
                            String largeImage = item.getString("imageUrl");
                            String url = !TextUtils.isEmpty(item.getString("url")) ? item.getString("url") : "";
                            String productId = !TextUtils.isEmpty(url) ? Utilities.getProductIdPDPFromURL(url) : !TextUtils.isEmpty(item.getString("_id")) ? item.getString("_id") : "";
                            String defaultSkuId = !TextUtils.isEmpty(url) ? Utilities.getSkuIdPDPFromURL(url) : !TextUtils.isEmpty(item.getString("_id")) ? item.getString("_id") : "";
                            if (TextUtils.isEmpty(url) && item.has("skuIds")){
                                JSONArray defaultSkuID_Varios = item.getJSONArray("skuIds");
                                if (defaultSkuID_Varios.length() > 0) {
                                    productId = defaultSkuID_Varios.getString(0);
                                }
                            }
                            Double promoPrice = item.getDouble("listPrice");
                            Double listPrice = item.getDouble("price");
                            RecommendedItem model = new RecommendedItem();
                            model.setDisplayName(displayName);
                            model.setProductId(productId);
                            if (!productId.equalsIgnoreCase(defaultSkuId)) {
                                model.setDefaultSkuId(defaultSkuId);
                            }
                            model.setListPrice(listPrice);
                            model.setLargeImage(largeImage);
                            model.setPromoPrice(promoPrice);
                            model.setSalesForceCampaign(campaign.getCampaignId());
                            model.setPosition(i+1);
                            String categoryKey = "";
                            String categoryValue = "";
                            String brandValue = "";
                            if (item.has("categories")){
                                JSONArray categories = item.getJSONArray("categories");
                                if (categories!=null && categories.length() > 0){
                                    JSONObject category = categories.getJSONObject(categories.length() - 1);
                                    String categoryId = !TextUtils.isEmpty(category.getString("_id")) ? category.getString("_id") : "";
                                    categoryKey = categoryId;
                                }
                            }
                            if (item.has("dimensions")){
                                JSONObject dimensions = item.getJSONObject("dimensions");
                                if (dimensions.has("Brand")){
                                    JSONArray brands = dimensions.getJSONArray("Brand");
                                    if (brands.length() > 0){
                                        brandValue = brands.getString(brands.length() - 1) ;
                                    }
                                }
                            }
                            categoryValue = categoryKey;
                            if (categoryValue.contains(">")) {
                                String[] cats = categoryValue.split(">");
                                categoryValue = cats.length > 0 ? cats[0] : categoryValue;
                            }else if (categoryValue.contains("|")){
                                String[] cats = categoryValue.split("\\|");
                                categoryValue = cats.length > 0 ? cats[0] : categoryValue;
                            }
                            model.setCategory(categoryValue);
                            model.setBrand(brandValue);
                            rItems.add(model);
                        }
                    }
                    CarouselContent carouselContent = new CarouselContent();
                    carouselContent.setMaximumNumRecords(rItems.size());
                    carouselContent.setMinNumRecords(0);
                    carouselContent.setMoreLinkCategory("");
                    carouselContent.setMoreLinkStaticTextField("");
                    carouselContent.setName(name);
                    carouselContent.setShowPrices(false);
                    carouselContent.setRecommendedItems(rItems);

                    // The result goes into carouselSalesForce, the same slot handlerCampaign
                    // fills, so whichever of the two campaigns is parsed last is the one
                    // chargeViews shows; carouselSalesForceCarrito is filled only by
                    // handlerApiCarruselCarrito.
                    if (carouselSalesForce != null){
                        carouselSalesForce = null;
                    }
                    HomePageContent content = new HomePageContent();
                    carouselSalesForce = content;
                    carouselSalesForce.setType("carousel");
                    carouselSalesForce.setCarouselContent(carouselContent);

                    // Reports the carousel name and item count before the re-render, so the event
                    // is sent even when chargeViews later drops the carousel for a logged-out
                    // user.
                    TrackingManager.getInstance().trackCarruseles(name,"",String.valueOf(rItems.size()),"Home");
                    mainThreadHome(homeDto);
                }
            }
        }catch (JSONException e){

        }
    }

    /**
     * Accepts a ready-made cart carousel from an API callback. An empty or null item list is
     * ignored and leaves any earlier content in place; otherwise the carousel is stored, tracked,
     * and the screen re-rendered from the snapshot.
     */
    public void handlerApiCarruselCarrito(CarouselContent content){
        if (content.getRecommendedItems() != null && content.getRecommendedItems().size() > 0){
            carouselSalesForceCarrito = new HomePageContent();
            carouselSalesForceCarrito.setType("carousel");
            carouselSalesForceCarrito.setCarouselContent(content);
            TrackingManager.getInstance().trackCarruseles(content.getName(),"" ,String.valueOf(content.getRecommendedItems().size()),"Home");
            mainThreadHome(homeDto);
        }
    }

    /**
     * Same as the cart API handler but for the people-like-me slot, which chargeViews places at
     * the first server carousel; here the re-render is scheduled before the tracking call.
     */
    public void handlerApiCarruselPeopleLikeMe(CarouselContent content){
        if (content.getRecommendedItems() != null && content.getRecommendedItems().size() > 0){
            carouselSalesForcePeopleLikeMe = new HomePageContent();
            carouselSalesForcePeopleLikeMe.setType("carousel");
            carouselSalesForcePeopleLikeMe.setCarouselContent(content);
            mainThreadHome(homeDto);
            TrackingManager.getInstance().trackCarruseles(content.getName(),"" ,String.valueOf(content.getRecommendedItems().size()),"Home");
        }
    }

    /**
     * Runs on every return to the home tab. It publishes the open-view analytics event, clears the
     * product-detail path preferences, reloads bag and home data unless a notification is pending,
     * and re-registers campaign handlers so each visit can receive new campaigns.
     */
    @Override
    public void onResume() {
        super.onResume();
        String siteValue = "";
        String experimentIdValue = "";
        String sfEngineValue = "";
        SharedPreferences sp = AppContext.getInstance().getContext().getSharedPreferences("Site", 0);
    	SharedPreferences spExperimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", 0);
        SharedPreferences spsfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", 0);

        siteValue = sp.getString("DCC", "");
        experimentIdValue = spExperimentId.getString("experimentId", "");
        sfEngineValue = spsfEngine.getString("sfEngine", "");
        // Strips the literal "Site" from the stored site value, so "Site5" is sent as "5"; an
        // empty value stays empty.
        siteValue = siteValue != null && siteValue != "" ? siteValue.replace("Site", "") : siteValue;
        // The welcome dialog shows once after sign-up; the flag is cleared right after, so later
        // resumes skip it.
        if(AppContext.getInstance().isSignUp()){
            DialogWelcome.Companion.createDialog(AppContext.getInstance().getCurrentActivity(), AppContext.getInstance().getUserFirstName()).show();
            AppContext.getInstance().setSignUp(false);
        }
        showSelectStore();
        // The open-view event carries null result and category entries, the stored profile and
        // session ids, and the site, experiment and engine values read above.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.name_open_view),TrackingManager.vHome);
        bundle.putString(getString(R.string.result_analytics), null);
        bundle.putString(getString(R.string.cat_analytics), null);
        bundle.putString("action", "customOpenView");
        bundle.putString("customOpenView", "1");
        bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        bundle.putString("site", siteValue);
        bundle.putString("experimentId", experimentIdValue);
        bundle.putString("sfEngine", sfEngineValue);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
        // Clearing "WaysToPDP" drops any stored click position, so carousel clicks tracked after
        // this fall back to the item's own position.
        SharedPreferences spWaysToPDP = getContext().getSharedPreferences("WaysToPDP", 0);
        SharedPreferences.Editor editor = spWaysToPDP.edit();
        editor.clear().apply();
        try {
            TrackingManager.getInstance().trackLog("llamado onResume desde Fragment HomeFragment, esta adicionado a la actividad: " + isAdded());
        } catch (Exception e){}
        // Header setup, reloads and the static instance assignment need the fragment attached;
        // campaign registration and the bottom-navigation and search-bar calls below run either
        // way.
        if (isAdded()) {
            interactionListener.initCustomHeader(false,false,false,false,true,true,"",true,"");
            // A pending notification skips the bag and home reload, leaving the current content on
            // screen.
            if (AppContext.getInstance().getNotification() == null){
                reloadShoppingBag();
                reloadDataHome();
            }
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity){
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).initNotification();
            }
            // Publishing the instance here, not in the constructor, means newInstance only returns
            // a fragment that reached onResume while attached.
            homeFragment  = this;
        }
        // Re-arms the one-shot flags and registers fresh handlers on each resume.
        getCampaing();
        showBottomNavigation(true);
        ScreenManager.getInstance().textSearchBar("");
        LanvoTro.sendNewPageNamed("HOME");
    }

    /**
     * Restores the last rendered content list from the arguments written by setContentSave.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null && getArguments().containsKey("contentSaved"))
            this.contentSave = getArguments().getParcelableArrayList("contentSaved");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the kept view preserves the children already built when the tab stack recreates
        // the view; child lookups and the controller are refreshed each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        linearContainer = view.findViewById(R.id.homeLayout);
        scrollView = view.findViewById(R.id.scrollView);
        // A new controller per view creation; reloadDataHome skips its work until this has run.
        controller = new HomeController(this);
        ViewCompat.setNestedScrollingEnabled(view, true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading shimmer is skipped while either onboarding flag is set.
        if(!onboarding && !onboardingUpdate) {
            loadShimmer();
        }

        medalliaButton = view.findViewById(R.id.floating_action_button);

        // The floating feedback button is wired only when the remote flag is on, the host is
        // MainActivity and the button starts extended. With the flag off it is hidden; in the
        // other cases it stays visible with no click listener.
        if(FirebaseManager.getInstance().getShowMedallia()){
            if(getActivity() instanceof MainActivity){
                MainActivity mainActivity = (MainActivity) getActivity();
                if (medalliaButton.isExtended()) {
                    Guideline guideline7 = view.findViewById(R.id.guideline7);
                    // After the configured delay, the button collapses to its icon. The icon is
                    // enlarged by 1.4, so a 24 px icon becomes 33 px after the int cast. The icon
                    // is then moved to the top, the button padded, and the guideline moved to
                    // match.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            medalliaButton.shrink();
                            medalliaButton.setIconSize((int) (medalliaButton.getIconSize() * 1.4));
                            medalliaButton.setIconGravity(ExtendedFloatingActionButton.ICON_GRAVITY_TOP);
                            medalliaButton.setPadding(0,50,0,0);
                            guideline7.setGuidelineEnd(105);
                        }
                    }, Constants.MEDALLIA_BUTTON_TIME.intValue());

                    medalliaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainActivity.genericStringsTagging(
                                    new String[]{"action", "section", "screen_name", "seccion"},
                                    new String[]{"Te escuchamos", "eCommerce", "Home", "Ecommerce"},
                                    getString(R.string.voc_tag));
                            mainActivity.showForm("Home");
                        }
                    });

                    // Hands the fragment and its view to the activity after the button has been
                    // set up.
                    if (mainActivity != null) {
                        mainActivity.restoreView(this,view);
                    }
                }
            }
        }
        else {
            medalliaButton.setVisibility(View.GONE);
        }

        // Solicita el permiso de notificaciones si aún no se ha concedido
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Asks for the notification permission on every view creation until it is granted;
            // request code 1 identifies the result.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    /**
     * Shows the home-type loader; loadShimmer schedules its removal.
     */
    public void showShimmer(){
        ScreenManager.getInstance().showProgressDialog(LoaderType.HOME);
    }

    /**
     * Renders a given DTO through the same UI-thread path the campaign handlers use.
     */
    public void triggerCustomHome(EndecaHomeDto home) {
        mainThreadHome(home);
    }

    /**
     * No-op until onCreateView has created the controller.
     */
    private void reloadDataHome(){
        if(controller != null) {
            controller.reloadHome();
        }
    }

    /**
     * Re-enables the mega menu and refreshes the bag animation through the host listener.
     */
    private void reloadShoppingBag(){
        interactionListener.enableMegaMenu(true);
        interactionListener.bagAnimationUpdate();
    }

    /**
     * Clearing the static reference before super.onDestroy makes newInstance build a new fragment
     * next time.
     */
    @Override
    public void onDestroy() {
        homeFragment = null;
        super.onDestroy();
    }

    /**
     * Persists the list only when the fragment was created with arguments; the cast needs the list
     * to be an ArrayList at runtime.
     */
    public void setContentSave(List<HomePageContent> contentSave) {
        if(getArguments() != null)
            getArguments().putParcelableArrayList("contentSaved", (ArrayList<? extends Parcelable>) contentSave);
    }

    /**
     * Merges held campaign content into the given DTO's list and rebuilds the container. Entries
     * are placed in a fixed order: the campaign banner at index 0, the categories banner at the
     * first other banner, people-like-me at the first carousel, then the campaign and cart
     * carousels at the next carousels not already taken. For a logged-out user each held entry is
     * dropped instead of placed. The scroll listener and bottom padding are reset on every call,
     * even for a null DTO.
     */
    public void chargeViews(EndecaHomeDto homeDto){
        if(homeDto != null) {
            if (this.homeDto != null) {
                this.homeDto = null;
            }
            // The snapshot list is copied before the merge below edits the caller's list, so
            // this.homeDto keeps only server entries and the next re-render starts clean. The
            // entries are shared, not cloned.
            List<HomePageContent> homePageContentList = new ArrayList<>();
            if (homeDto.getHomePageContent() != null){
                for (HomePageContent content : homeDto.getHomePageContent() ){
                    homePageContentList.add(content);
                }
            }
            this.homeDto = new EndecaHomeDto();
            this.homeDto.setHomePageContent(homePageContentList);
            this.homeDto.setStatus(homeDto.getStatus());
            //salesforce
            Status status = homeDto.getStatus();
            // Merge and rebuild only run for a status code of 0; any other status, or none, leaves
            // the views as they are.
            if (status != null && status.getStatusCode() == 0) {
                if (homeDto.getHomePageContent()!=null)
                {
                  // Nulls are removed here, which is what lets the later placement loops call
                  // getType on each entry without a null check.
                  homeDto.getHomePageContent().removeAll(Collections.singleton(null));
                }

                // A server banner whose first image matches the campaign banner's first image,
                // ignoring case, is removed so the same banner is not shown twice; only the first
                // match is removed.
                if (stackBannerSalesForce != null && homeDto.getHomePageContent()!=null) {
                    for (HomePageContent content : homeDto.getHomePageContent() ){
                        if (content != null && content.getType() != null && content.getType().equalsIgnoreCase("banner") && content.getBannerContent() != null && content.getBannerContent().getBannerItems() != null && content.getBannerContent().getBannerItems().size() > 0) {
                            if (stackBannerSalesForce != null && stackBannerSalesForce.getType() != null && stackBannerSalesForce.getType().equalsIgnoreCase("banner") && stackBannerSalesForce.getBannerContent() != null && stackBannerSalesForce.getBannerContent().getBannerItems() != null && stackBannerSalesForce.getBannerContent().getBannerItems().size() > 0) {
                                if (!TextUtils.isEmpty(content.getBannerContent().getBannerItems().get(0).getImage()) && !TextUtils.isEmpty(stackBannerSalesForce.getBannerContent().getBannerItems().get(0).getImage())){
                                    if (content.getBannerContent().getBannerItems().get(0).getImage().equalsIgnoreCase(stackBannerSalesForce.getBannerContent().getBannerItems().get(0).getImage())) {
                                        // The break must follow the removal: continuing the
                                        // for-each over a list that was just modified would throw
                                        // ConcurrentModificationException.
                                        homeDto.getHomePageContent().remove(content);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Logged-in users get the campaign banner at the top; otherwise the field is
                    // cleared, so later re-renders do not retry until a new campaign arrives.
                    if (AppContext.getInstance().isLoggedIn()) {
                        homeDto.getHomePageContent().add(0, stackBannerSalesForce);
                    } else {
                        stackBannerSalesForce = null;
                    }
                }

                if (stackBannerSalesForceCategories != null && homeDto.getHomePageContent()!=null) {
                    // Example: after the step above the list is [campaign banner, carousel C,
                    // banner B]. Index 0 matches the campaign banner and is skipped, and index 1
                    // is not a banner, so position stops at 2 and B is replaced. With no
                    // qualifying banner, position equals the size and the categories banner is
                    // appended.
                    int position = 0;
                    for (HomePageContent content : homeDto.getHomePageContent() ){
                        if (content != null && content.getType() != null && content.getType().equalsIgnoreCase("banner") && content.getType() != null && content.getType().equalsIgnoreCase("banner") && content.getBannerContent() != null && content.getBannerContent().getBannerItems() != null && content.getBannerContent().getBannerItems().size() > 0) {
                            boolean sameAsSalesForceBanner = stackBannerSalesForce != null && stackBannerSalesForce.getType() != null && (stackBannerSalesForce.getType().equalsIgnoreCase("banner") || stackBannerSalesForce.getType().equalsIgnoreCase("banner-carousel")) && stackBannerSalesForce.getBannerContent() != null && stackBannerSalesForce.getBannerContent().getBannerItems() != null && stackBannerSalesForce.getBannerContent().getBannerItems().size() > 0
                                    && !TextUtils.isEmpty(content.getBannerContent().getBannerItems().get(0).getImage()) && !TextUtils.isEmpty(stackBannerSalesForce.getBannerContent().getBannerItems().get(0).getImage())
                                    && content.getBannerContent().getBannerItems().get(0).getImage().equalsIgnoreCase(stackBannerSalesForce.getBannerContent().getBannerItems().get(0).getImage());
                            // The first banner that is not the salesforce one gets replaced
                            if (!sameAsSalesForceBanner) {
                                break;
                            }
                        }
                        position = position + 1;
                    }
                    if (AppContext.getInstance().isLoggedIn()) {
                        if (position < homeDto.getHomePageContent().size()){
                            homeDto.getHomePageContent().remove(position);
                            homeDto.getHomePageContent().add(position,stackBannerSalesForceCategories);
                        } else {
                            homeDto.getHomePageContent().add(stackBannerSalesForceCategories);
                        }
                    } else {
                        stackBannerSalesForceCategories = null;
                    }
                }
                // The people-like-me carousel replaces the first entry typed "carousel", or is
                // appended when there is none.
                if (carouselSalesForcePeopleLikeMe != null) {

                    if (homeDto.getHomePageContent()!=null)
                    {
                        int position = 0;
                        for (HomePageContent content : homeDto.getHomePageContent() ){
                            if (content.getType() != null && !TextUtils.isEmpty(content.getType())) {
                                if (content.getType().equalsIgnoreCase("carousel")){
                                    break;
                                }
                            }
                            position = position + 1;
                        }
                        if (AppContext.getInstance().isLoggedIn()) {
                            if (position < homeDto.getHomePageContent().size()){
                                homeDto.getHomePageContent().remove(position);
                                homeDto.getHomePageContent().add(position,carouselSalesForcePeopleLikeMe);
                            } else {
                                homeDto.getHomePageContent().add(carouselSalesForcePeopleLikeMe);
                            }


                        } else {
                            carouselSalesForcePeopleLikeMe = null;
                        }


                    }


                }


                // The campaign carousel skips a carousel whose name equals the people-like-me
                // carousel's name, ignoring case, and replaces the next one. Example: [banner,
                // carousel P, carousel X, carousel Y] with P placed above gives position 2, so X
                // is replaced.
                if (carouselSalesForce != null && homeDto.getHomePageContent()!=null) {
                    int position = 0;
                    for (HomePageContent content : homeDto.getHomePageContent() ){
                        if (content!=null && content.getType() != null && content.getType().equalsIgnoreCase("carousel")) {
                            if (carouselSalesForcePeopleLikeMe != null && content.getCarouselContent()!= null && !TextUtils.isEmpty(content.getCarouselContent().getName()) && carouselSalesForcePeopleLikeMe!=null && carouselSalesForcePeopleLikeMe.getCarouselContent()!=null && !TextUtils.isEmpty(carouselSalesForcePeopleLikeMe.getCarouselContent().getName()) && content.getCarouselContent().getName().equalsIgnoreCase(carouselSalesForcePeopleLikeMe.getCarouselContent().getName())){
                                // ya colocado
                            } else {
                                break;
                            }
                        }
                        position = position + 1;
                    }
                    if (AppContext.getInstance().isLoggedIn()) {
                        if (position < homeDto.getHomePageContent().size()){
                            homeDto.getHomePageContent().remove(position);
                            homeDto.getHomePageContent().add(position,carouselSalesForce);
                        } else {
                            homeDto.getHomePageContent().add(carouselSalesForce);
                        }

                    } else {
                        carouselSalesForce = null;
                    }

                }

                // The cart carousel skips carousels named like either placed carousel and replaces
                // the next one. Continuing the example, it replaces Y at index 3, or is appended
                // when no carousel is left.
                if (carouselSalesForceCarrito != null && homeDto.getHomePageContent()!=null) {
                    int position = 0;
                    for (HomePageContent content : homeDto.getHomePageContent() ){
                        if (content.getType() != null && !TextUtils.isEmpty(content.getType())) {
                            if (content.getType().equalsIgnoreCase("carousel")) {
                                if (carouselSalesForce != null && content.getCarouselContent()!= null && !TextUtils.isEmpty(content.getCarouselContent().getName()) && carouselSalesForce!=null && carouselSalesForce.getCarouselContent()!=null && !TextUtils.isEmpty(carouselSalesForce.getCarouselContent().getName()) && content.getCarouselContent().getName().equalsIgnoreCase(carouselSalesForce.getCarouselContent().getName())){
                                    // No añadir
                                } else if (carouselSalesForcePeopleLikeMe != null && content.getCarouselContent()!= null && !TextUtils.isEmpty(content.getCarouselContent().getName()) && carouselSalesForcePeopleLikeMe!=null && carouselSalesForcePeopleLikeMe.getCarouselContent()!=null && !TextUtils.isEmpty(carouselSalesForcePeopleLikeMe.getCarouselContent().getName()) && content.getCarouselContent().getName().equalsIgnoreCase(carouselSalesForcePeopleLikeMe.getCarouselContent().getName())){
                                    // No añadir
                                } else {
                                    // añadir
                                    break;
                                }
                            }
                        }
                        position = position + 1;
                    }
                    if (AppContext.getInstance().isLoggedIn()) {
                        if (position < homeDto.getHomePageContent().size()){
                            homeDto.getHomePageContent().remove(position);
                            homeDto.getHomePageContent().add(position,carouselSalesForceCarrito);
                        } else {
                            homeDto.getHomePageContent().add(carouselSalesForceCarrito);
                        }

                    } else {
                        carouselSalesForceCarrito = null;
                    }

                }
                List<HomePageContent> homePageContent = homeDto.getHomePageContent();

                // Impressions are reported for the merged list, after all campaign entries are in
                // place.
                controller.trackingImpressions(homePageContent);

                contentSave = null;
                int childCounts =  linearContainer.getChildCount();
                // Pending timer callbacks are removed from every HomeTimerStack child before the
                // views are dropped, so discarded timers stop posting updates.
                for (int i = 0; i < childCounts; i++) {
                    View v = linearContainer.getChildAt(i);
                    if (v instanceof HomeTimerStack) {
                        if (((HomeTimerStack) v).handler != null)
                            ((HomeTimerStack) v).handler.removeCallbacks(((HomeTimerStack) v).runnable);
                    }
                }
                linearContainer.removeAllViews();

                if (contentSave != null && linearContainer.getChildCount() != 0) {
                    while (contentSave.size() > homePageContent.size() && homePageContent.size() > 0) {
                        contentSave.remove(contentSave.size() - 1);
                        int childCountsSaved =  linearContainer.getChildCount();
                        if (contentSave.size() < childCountsSaved) {
                            linearContainer.removeViewAt(childCountsSaved - 1);
                        } else if (childCountsSaved == 1) {
                            linearContainer.removeViewAt(0);
                        }
                    }
                    // desfase counts composite entries already seen. "banner-carousel" and
                    // "carousel-banner" each produce two child views, so later carousels are
                    // targeted one index further on.
                    int desfase = 0;
                    for (int i = 0; i < homePageContent.size(); i++) {
                        HomePageContent content = homePageContent.get(i);
                        HomePageContent saveContent = null;
                        if (contentSave != null) {
                            if (i < contentSave.size())
                                saveContent = (HomePageContent) contentSave.get(i);
                        }

                        if (saveContent == null) {
                            // add new template
                            if (content == null || TextUtils.isEmpty(content.getType())) continue;
                            if (content.getType().equals("banner"))
                                addBanner(content.getBannerContent());
                            else if (content.getType().equals("banner-carousel")) {
                                addBanner(content.getBannerContent());
                                addCarouselProducts(content.getCarouselContent(), content.getType());
                                desfase++;
                            } else if (content.getType().equals("carousel-banner")) {
                                addCarouselProducts(content.getCarouselContent(), content.getType());
                                addBanner(content.getBannerContent());
                                desfase++;
                            } else if (content.getType().equals("UGC")) {
                                addBanner(content.getBannerContent());
                            } else {
                                addCarouselProducts(content.getCarouselContent(), content.getType());
                            }
                        } else if (controller.compareComponents(saveContent, content)) {
                            if (content == null || TextUtils.isEmpty(content.getType())) continue;
                            if (content.getType().equals("banner"))
                                changeBanner(content.getBannerContent(), i);
                            else if (content.getType().equals("banner-carousel")) {
                                changeBanner(content.getBannerContent(), i);
                                changeCarouselProducts(content.getCarouselContent(), ++i);
                                desfase++;
                            } else if (content.getType().equals("carousel-banner")) {
                                changeCarouselProducts(content.getCarouselContent(), i);
                                changeBanner(content.getBannerContent(), ++i);
                                desfase++;
                            } else if (content.getType().equals("UGC")) {
                                addBanner(content.getBannerContent());
                            } else {
                                CarouselContent carouselContent = content.getCarouselContent();
                                if (desfase != 0)
                                    changeCarouselProducts(carouselContent, i + 1);
                                else
                                    changeCarouselProducts(carouselContent, i);
                            }
                        } else {
                            content.getType();
                            if (content.getType().equals("banner-carousel") || content.getType().equals("carousel-banner")) {
                                desfase++;
                            } else if (content.getType().equals("recentlyViewedCarousel")){
                                CarouselContent carouselContent = content.getCarouselContent();
                                if (desfase != 0) {
                                    changeCarouselProducts(carouselContent, i + 1);
                                } else {
                                    changeCarouselProducts(carouselContent, i);
                                }
                            } else if (content.getType().equals("banner")) {
                                changeBanner(content.getBannerContent(), i);
                            } else if (content.getType().equals("UGC")) {
                                addBanner(content.getBannerContent());
                            }
                        }
                    }
                } else {
                    // Full rebuild: every non-null entry with a type is turned into views in list
                    // order, and composite types add a banner and a carousel in the order their
                    // name gives.
                    linearContainer.removeAllViews();
                    for (int i = 0; i < homePageContent.size(); i++) {
                        HomePageContent content = homePageContent.get(i);
                        if (content == null || TextUtils.isEmpty(content.getType()))
                            continue;
                        // A "timer" entry is not part of the if/else chain below, so it also
                        // reaches the final else and is passed to addCarouselProducts, which
                        // returns at once when the carousel content is null.
                        if (content.getType().equals("timer"))
                            addTimerContent(content.getTimerContent());
                        if (content.getType().equals("banner"))
                            addBanner(content.getBannerContent());
                        else if (content.getType().equals("banner-carousel")) {
                            addBanner(content.getBannerContent());
                            addCarouselProducts(content.getCarouselContent(), content.getType());
                        } else if (content.getType().equals("carousel-banner")) {
                            addCarouselProducts(content.getCarouselContent(), content.getType());
                            addBanner(content.getBannerContent());
                        } else {
                            addCarouselProducts(content.getCarouselContent(), content.getType());
                        }
                    }
                }
                // The rendered list becomes contentSave and is written to the arguments for
                // onCreate to restore.
                contentSave = (ArrayList<? extends Parcelable>) homePageContent;
                setContentSave(homePageContent);
            }
            try{
                // Runs whenever the DTO is non-null, including when the status check above skipped
                // the rebuild; a failure here is ignored so the listener setup below still runs.
                scrollView.setScrollY(positionY);

            }catch(Exception e){
                e.toString();
            }
        }
        //Animacion esconder navigationBar
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom navigation is shown at the top, when scrolling up, or at the exact
            // bottom, where scrollY equals content height minus viewport height (3000 − 2000 =
            // 1000); any other downward scroll hides it.
            if (scrollY == 0 || scrollY < oldScrollY || scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                showAnimBottomNavigation(true);
            } else {
                showAnimBottomNavigation(false);
            }
        });
        // Posting defers the padding until after the rebuild is processed; the bottom padding
        // equal to the lower tab height lets the last child scroll clear of the tab bar.
        linearContainer.post(() -> linearContainer.setPadding(0, 0, 0, getLowerTabHeight()));
    }

    /**
     * Each add helper returns early while detached or without a context, and appends its view to
     * the end of the container, so views appear in call order.
     */
    private void addTimerContent(TimerContent timerContent) {
        if(!isAdded() || getContext() == null || timerContent == null)
            return;
        HomeTimerStack timerStack = new HomeTimerStack(timerContent, getContext(), listenerHome());
        linearContainer.addView(timerStack);
    }

    private void addBannerCarousel(BannerContent bannerContent) {
        if (!isAdded() || getContext() == null || bannerContent == null) {
            return;
        }
        HomeBannerCarouselUltraViewPager pager = new HomeBannerCarouselUltraViewPager(getContext(), bannerContent, listenerHome());
        linearContainer.addView(pager);
    }

    private void addBannerVideo(BannerContent bannerContent) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        HomeVideo homeVideo = new HomeVideo(getContext(), bannerContent, listenerHome());
        linearContainer.addView(homeVideo);
    }

    private void addBannerSwipe(BannerContent bannerContent) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        HomeBannerSwipe homeBannerSwipe = new HomeBannerSwipe(getContext(), bannerContent, listenerHome());
        linearContainer.addView(homeBannerSwipe);
    }

    private void addBannerStack(BannerContent bannerContent) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        HomeBannerStacks bannerStacks = new HomeBannerStacks(getContext(), bannerContent, listenerHome());
        linearContainer.addView(bannerStacks);
    }

    private void addBannerGrid(BannerContent bannerContent) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        HomeBannerGridV2 bannerGrid = new HomeBannerGridV2(getContext(), bannerContent, listenerHome());
        linearContainer.addView(bannerGrid);
    }

    /**
     * Hosts the UGC carousel fragment in a container created in code and appended to the list.
     * Every such container shares one id, so any existing child fragment is removed synchronously
     * first. Both commits run now and allow state loss, so they go through even after state has
     * been saved.
     */
    private void addBazaarVoiceComponent(BannerContent bannerContent) {

        if (!isAdded() || getContext() == null || getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentById(R.id.bazaar_voice_container);
        if (existingFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(existingFragment)
                    .commitNowAllowingStateLoss();
        }

        FragmentContainerView fragmentContainerView = new FragmentContainerView(requireContext());

        fragmentContainerView.setId(R.id.bazaar_voice_container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        fragmentContainerView.setLayoutParams(params);

        linearContainer.addView(fragmentContainerView);

        Bundle bundle = new Bundle();

        // The arguments come from the first banner item only; with no items the fragment gets an
        // empty bundle and the upload flag is not set.
        if (bannerContent.getBannerItems() != null && !bannerContent.getBannerItems().isEmpty()) {
            bundle.putString("bv_title", bannerContent.getBannerItems().get(0).getTitle());
            bundle.putString("bv_hashtag", bannerContent.getBannerItems().get(0).getHashtags());
            bundle.putString("bv_description", bannerContent.getBannerItems().get(0).getSubtitle());
            bundle.putString("bv_linkText", bannerContent.getBannerItems().get(0).getLinkText());
            bundle.putBoolean("showUploadContent", true);
        }

        Fragment fragment = new BazaarVoiceCarouselFragment();

        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.bazaar_voice_container, fragment, "bazaar_voice_fragment");

        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Appends a product carousel after trimming its items, then sends one analytics screen view
     * listing the shown products as impressions. Carousels with fewer items than the minimum are
     * not shown and send nothing.
     */
    private void addCarouselProducts(CarouselContent content,String type) {
        if(!isAdded() || getContext() == null || content == null)
            return;
        boolean containLink = !TextUtils.isEmpty(content.getMoreLinkCategory()) ? true : false;
        // Zero means unset: the minimum defaults to 6 and the maximum to 12, and the maximum is
        // then capped at 12. Example: a campaign carousel built with 4 items sets minimum 0, which
        // becomes 6, so it is skipped.
        int minRecords = content.getMinNumRecords() != 0 ? content.getMinNumRecords() : 6;
        int maxRecords = content.getMaximumNumRecords() != 0? content.getMaximumNumRecords() : 12;

        maxRecords = maxRecords > 12 ? 12 : maxRecords;
        if(content.getRecommendedItems().size() < minRecords) return;
        List<RecommendedItem> rItems = new ArrayList<>();
        // The index test uses the original position, so null entries still count: with a maximum
        // of 12, only the non-null items among the first 12 are kept.
        for (int i = 0; i < content.getRecommendedItems().size(); i++) {
            if (content.getRecommendedItems().get(i) == null || i >= maxRecords)
                continue;
            rItems.add(content.getRecommendedItems().get(i));

        }
        // The trimmed list is written back into the content object, so later renders of the same
        // entry see the shorter list.
        content.setRecommendedItems(rItems);
        CarouselProducts carouselProducts = new CarouselProducts(getContext(), content, carouselListener(),  containLink, content.getShowPrices(), true, 3.0, "home", type);
        carouselProducts.hideDots();
        linearContainer.addView(carouselProducts);

        // Impression positions start at 1 and follow the kept list; each impression carries the
        // recommendation list name.
        ProductAction productAction = new ProductAction(ProductAction.TYPE_DETAIL);
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);
        int contator = 0;
        for (RecommendedItem rItem : content.getRecommendedItems()) {
            if (rItem == null) return;
            contator++;
            if (contator <= maxRecords) {
                screenViewBuilder.addImpression(
                        new Product()
                                .setId(!TextUtils.isEmpty(rItem.getProductId()) ? rItem.getProductId() : "")
                                .setName(!TextUtils.isEmpty(rItem.getDisplayName()) ? rItem.getDisplayName() : "")
                                .setBrand("")
                                .setPosition(contator)
                        , TrackingManager.gaProductRecommendation);

            }
        }
        TrackingManager.getInstance().trackCarruseles(content.getName(),"" ,String.valueOf(content.getRecommendedItems().size()),"Home");
        Tracker mTrackerAppMeasurement = TrackingManager.getInstance().getGoogleAnalyticsTracker();
        mTrackerAppMeasurement.setScreenName(TrackingManager.gaProductHome);
        mTrackerAppMeasurement.send(screenViewBuilder.build());
    }

    /**
     * Dispatches on bannerType; unknown or empty types add nothing.
     */
    private void addBanner(BannerContent content) {
        if (content == null || TextUtils.isEmpty(content.getBannerType()))
            return;
        switch (content.getBannerType()) {
            case "video":
                addBannerVideo(content);
                break;
            case "carousel":
                addBannerCarousel(content);
                break;
            case "grid":
                addBannerGrid(content);
                break;
            case "stack":
                addBannerStack(content);
                break;
            case "swipe":
                addBannerSwipe(content);
                break;
            // UGC banners need both remote switches on; otherwise nothing is added for them.
            case "UGC":
                if (FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.enableUGC) && FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.enableUGCHome)){
                    addBazaarVoiceComponent(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * In-place variant of addBanner for carousel, grid and stack only; other banner types leave
     * the container unchanged.
     */
    private void changeBanner(BannerContent content, int pos) {
        if (content == null || TextUtils.isEmpty(content.getBannerType()))
            return;
        switch (content.getBannerType()) {
            case "carousel":
                changeBannerCarousel(content,pos);
                break;
            case "grid":
                changeBannerGrid(content,pos);
                break;
            case "stack":
                changeBannerStack(content,pos);
                break;
            default:
                break;
        }
    }

    /**
     * The replacement is posted to the container's queue, so it runs after the current pass. The
     * view at pos is swapped; if pos is past the end and there is exactly one child, that child is
     * swapped; otherwise nothing changes. Example: with 3 children and pos 5 the container stays
     * as is.
     */
    private void changeBannerCarousel(BannerContent content, int pos) {
        linearContainer.post(new Runnable() {
            public void run() {
                int childCounts =  linearContainer.getChildCount();
                HomeBannerCarouselUltraViewPager pager = new HomeBannerCarouselUltraViewPager(getContext(), content, listenerHome());
                if (pos < childCounts) {
                    linearContainer.removeViewAt(pos);
                    linearContainer.addView(pager,pos);
                } else if (childCounts == 1) {
                    linearContainer.removeViewAt(0);
                    linearContainer.addView(pager);
                }
            }
        });
    }

    /**
     * Same replacement rules as changeBannerCarousel, using a stacked banner view.
     */
    private void changeBannerStack(BannerContent content, int pos) {
        linearContainer.post(new Runnable() {
            public void run() {
                HomeBannerStacks stacks = new HomeBannerStacks(getContext(), content, listenerHome());
                int childCounts =  linearContainer.getChildCount();
                if (pos < childCounts) {
                    linearContainer.removeViewAt(pos);
                    linearContainer.addView(stacks,pos);
                } else if (childCounts == 1) {
                    linearContainer.removeViewAt(0);
                    linearContainer.addView(stacks);
                }
            }
        });
    }

    /**
     * Same replacement rules, using the HomeBannerGrid view.
     */
    private void changeBannerGrid(BannerContent content, int pos) {
        linearContainer.post(new Runnable() {
            public void run() {
                HomeBannerGrid grid = new HomeBannerGrid(getContext(), content, listenerHome());
                int childCounts =  linearContainer.getChildCount();
                if (pos < childCounts) {
                    linearContainer.removeViewAt(pos);
                    linearContainer.addView(grid,pos);
                } else if (childCounts == 1) {
                    linearContainer.removeViewAt(0);
                    linearContainer.addView(grid);
                }
            }
        });
    }

    /**
     * Posted replacement of a carousel at pos. The minimum-item check runs before posting, with
     * the same defaults as addCarouselProducts, but items are not trimmed here.
     */
    private void changeCarouselProducts(CarouselContent content, int pos) {
        if(content == null)
            return;
        int minRecords = content.getMinNumRecords() != 0 ? content.getMinNumRecords() : 6;
        int maxRecords = content.getMaximumNumRecords() != 0? content.getMaximumNumRecords() : 12;
        if(content.getRecommendedItems().size() < minRecords) return;
        linearContainer.post(new Runnable() {
            public void run() {
                if(!isAdded() || getContext() == null)
                    return;
                boolean containLink = !TextUtils.isEmpty(content.getMoreLinkCategory()) ? true : false;
                CarouselProducts carouselProducts = new CarouselProducts(getContext(), content, carouselListener(),  containLink, content.getShowPrices(), true, 2.5, "home", null);
                carouselProducts.hideDots();
                rItems = content.getRecommendedItems();
                int childCounts =  linearContainer.getChildCount();
                if (pos < childCounts) {
                    linearContainer.removeViewAt(pos);
                    linearContainer.addView(carouselProducts,pos);
                } else if (childCounts == 1) {
                    linearContainer.removeViewAt(0);
                    linearContainer.addView(carouselProducts);
                } else if (pos >= childCounts) {
                    try {
                        linearContainer.removeViewAt(linearContainer.getChildCount() - 1);
                        linearContainer.addView(carouselProducts);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Nothing else resets positionY, so every later render returns to this offset until this is
     * called again.
     */
    public void getLastPositionScroll(){
        positionY = scrollView.getScrollY();
    }

    /**
     * Handles item clicks on every carousel: it sends tracking events, navigates through the
     * controller, and reports the click-through to the campaign the item came from.
     */
    private CarouselProductsListener carouselListener() {
        return new CarouselProductsListener() {
            @Override
            public void listenerClickCarousel(RecommendedItem productItem, String name) {
                TrackingManager.getInstance().trackingCarousel(productItem,name, TrackingManager.vHome);
                SharedPreferences ways = getContext().getSharedPreferences("WaysToPDP", 0);
                // Items without a category use the carousel name, and "|secondary" is appended
                // either way, so the name "Top" with no category gives "Top|secondary".
                String category = !TextUtils.isEmpty(productItem.getCategory()) ? productItem.getCategory() : name;
                category = category + "|"+"secondary";
                SearchBarModel.getInstance().setLandingCatPdp(productItem.getCategory());
                // The tracked position prefers an int stored under "position" in WaysToPDP, which
                // onResume clears, and falls back to the item's own 1-based position. Marketplace
                // items are labeled with their seller.
                TrackingManager.getInstance().trackProductClick("", name, category,
                        productItem.getMarketPlace() != null && productItem.getMarketPlace() ? "MarketPlace - " + productItem.getSeller() : "Tienda Ejemplo", productItem.getCategory(),
                        String.valueOf(ways.getInt("position", productItem.getPosition())), productItem.getBrand(), productItem.getProductId(), String.valueOf(Utilities.originalPriceValidated(productItem)), String.valueOf(Utilities.priceValidated(productItem)), productItem.getDisplayName(),"","","Home");

                ProductAction productAction = new ProductAction(ProductAction.TYPE_CLICK);
                HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);
                screenViewBuilder.addImpression(
                        new Product()
                                .setId(!TextUtils.isEmpty(productItem.getProductId()) ? productItem.getProductId() : "")
                                .setName(!TextUtils.isEmpty(productItem.getDisplayName()) ? productItem.getDisplayName() : "")
                                .setBrand("")
                        , TrackingManager.gaProductRecommendation);
                Tracker mTrackerAppMeasurement = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                mTrackerAppMeasurement.setScreenName(TrackingManager.gaProductHome);

                mTrackerAppMeasurement.send(screenViewBuilder.build());
                // Items grouped as "collection" or "mac collection", ignoring case, open a
                // collection; all others, including items with no group, open a product detail
                // page with the category and default SKU.
                if (!TextUtils.isEmpty(productItem.getGroupType())) {
                    if (!productItem.getGroupType().toLowerCase().equalsIgnoreCase("collection") && !productItem.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                        controller.goToHome(productItem.getProductId(), "pdp", productItem.getHybrid() != null ? productItem.getHybrid().toString() : "", "", category, productItem.getDefaultSkuId());
                    } else {
                        controller.goToHome(productItem.getProductId(), "collection", "", "", productItem.getDefaultSkuId());
                    }
                } else {
                    controller.goToHome(productItem.getProductId(), "pdp", productItem.getHybrid() != null ? productItem.getHybrid().toString() : "", "", category, productItem.getDefaultSkuId());
                }

                // An item from a campaign is matched by id against the two stored campaign
                // carousels; an item without one but with an experience id is reported through the
                // controller instead.
                if (!TextUtils.isEmpty(productItem.getSalesForceCampaign())){
                    Screen screen = Melvalor.getInstance().getScreenForActivity(getActivity());
                    if (screen != null){
                        if (campaignCarousel != null && campaignCarousel.getCampaignId().equalsIgnoreCase(productItem.getSalesForceCampaign())) {
                            screen.trackClickthrough(campaignCarousel);
                        } else if (campaignCarouselCarrito != null && campaignCarouselCarrito.getCampaignId().equalsIgnoreCase(productItem.getSalesForceCampaign())) {
                            screen.trackClickthrough(campaignCarouselCarrito);
                        }
                    }
                } else if (!TextUtils.isEmpty(productItem.getSalesForceExperienceId())){
                    controller.setClickCampaingApiSalesForce(productItem);
                }

            }

            // A click on the carousel's category link opens that category id with the "clp" route
            // and records the button click.
            @Override
            public void listenerClickCarouselContent(CarouselModel bundle) {
                controller.goToHome(bundle.getCategory_id(),"clp",null,null,null);
                TrackingManager.getInstance().trackingClickButton(TrackingManager.eCarousel, bundle.getCategory_id(), TrackingManager.vHome);
            }
        };
    }

    /**
     * Stops any playing home video and running timers through their static hooks while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (HomeVideo.stopVideoInterface != null)
            HomeVideo.stopVideoInterface.onStop();
        stopTimer();
    }

    /**
     * Disposing cancels a pending shimmer removal when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(disposable!=null && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * Calls the static stop hook only when a timer view has registered one.
     */
    private void stopTimer(){
        if (HomeTimerStack.stopTimerInterface!=null){
            HomeTimerStack.stopTimerInterface.onStop();
        }
    }

    /**
     * Builds the click listener given to every banner view. A campaign click-through is reported
     * first, the click is then routed by collection, search or type, and two promotion events are
     * sent in all cases.
     */
    private HomeListener listenerHome(){
        return new HomeListener() {
            @Override
            public void listenerClickBanner(BannerItem bItem, String name) {
                // A banner's campaign id is matched against the stored campaign banner first and
                // then the categories banner.
                if (bItem != null && !TextUtils.isEmpty(bItem.getSalesForceCampaign())){
                    Screen screen = Melvalor.getInstance().getScreenForActivity(getActivity());
                    if (screen != null){
                        if (campaignBanner != null && !TextUtils.isEmpty(campaignBanner.getCampaignId()) && campaignBanner.getCampaignId().equalsIgnoreCase(bItem.getSalesForceCampaign())) {
                            screen.trackClickthrough(campaignBanner);
                        } else if(campaignBannerCarousel != null && !TextUtils.isEmpty(campaignBannerCarousel.getCampaignId()) && campaignBannerCarousel.getCampaignId().equalsIgnoreCase(bItem.getSalesForceCampaign())) {
                            screen.trackClickthrough(campaignBannerCarousel);
                        }
                    }
                }

                // Collections take priority over search, and search over the plain redirect.
                if (bItem.isCollection())
                    controller.goToHome(bItem.getRedirectsTo(), "collection", bItem.getRefinement(), bItem.getVideo(),null);
                else if (bItem.getSearch()!= null && !bItem.getSearch().isEmpty()){
                    SharedPreferences sharedPreferencesWays2PDP = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", 0);
                    SharedPreferences.Editor editorWaysToPDP = sharedPreferencesWays2PDP.edit();
                    editorWaysToPDP.putBoolean("false", true);
                    editorWaysToPDP.apply();
                    controller.requestGoTo(bItem.getSearch(), "search", bItem.getRedirectsTo(),"home", bItem.getVideo(), "home", "","","","",bItem.getType());
                }
                else {
                    // For swipe banners, types matching exactly plp, blp or clp in any case go
                    // through requestGoTo, with the encrypted URL, st and brand name passed along.
                    if(!TextUtils.isEmpty(name) && name.equals("swipe") && !TextUtils.isEmpty(bItem.getType())
                            && bItem.getType().toLowerCase(Locale.ROOT).matches("plp|blp|clp")){
                        controller.requestGoTo(bItem.getRedirectsTo(), bItem.getType(), bItem.getRedirectsTo(), "home", bItem.getVideo(), "home", bItem.getEncryptedFullUrl(), bItem.getSt(), bItem.getBrandName(), null);
                        controller.encryptedFullUrl = bItem.getEncryptedFullUrl();
                    }else {
                        // Other banners store the encrypted URL and st on the controller before
                        // navigating with the banner's type.
                        controller.encryptedFullUrl = bItem.getEncryptedFullUrl();
                        controller.st = bItem.getSt();
                        controller.goToHome(bItem.getRedirectsTo(), bItem.getType(), bItem.getRefinement(), bItem.getVideo(),null, bItem.getBrandName(), bItem.getForcePLP());
                    }
                }
                // Both promotion events are sent after navigation is requested, with the banner's
                // own campaign, title, view and position.
                TrackingManager.getInstance().trackingPromotionClick(bItem.getCampaign(),bItem.getTitle(),bItem.getView(),bItem.getPosition(),null, getString(R.string.promotion_click_home),"");
                TrackingManager.getInstance().trackingSelectPromotion(new SelectPromotionEventModel(bItem.getRedirectsTo(), "Ecommerce","home", Utilities.convertFrom(new BannerItem[]{bItem})));
            }
        };
    }

    /**
     * When the tab stack shows this fragment again, the lower tab is configured to hide and the
     * bottom navigation is shown.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
        setHideLowerTabConfig(true);
        showBottomNavigation(true);
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
        setHideLowerTabConfig(false);
    }

    /**
     * Returns the kept view, matching onCreateView's reuse of it.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    /**
     * The loader is shown when the Completable is subscribed, and completion is delayed by one
     * second, after which the loader is removed; an error also removes it. Both sides run on the
     * main thread, and the disposable lets onDestroyView cancel the pending removal.
     */
    private void loadShimmer(){
       disposable = Completable.create(emitter -> {
                    showShimmer();
                    emitter.onComplete();
                }).delay(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            ScreenManager.getInstance().deleteProgressDialog();
                        }, e -> ScreenManager.getInstance().deleteProgressDialog());
    }

    /**
     * Jumps straight to the top and shows the bottom navigation, which the scroll listener may
     * have hidden.
     */
    public void goScrollToTop() {
        scrollView.scrollTo(0, 0);
        showAnimBottomNavigation(true);
    }

}
