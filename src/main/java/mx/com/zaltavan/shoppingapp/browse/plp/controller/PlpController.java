/*
 * Drives a product listing page. It turns a search response into a PlpAdapter, queries the search
 * service again as the user pages, sorts or filters, and routes product and banner taps to the
 * next screen while sending analytics events. createAdapter builds plpAdapter, and setData or
 * createAdapter fills data, before paging or filtering can run, because those paths read both
 * fields and plpFragment. getPageplp and doSearch build SearchParams and pass this controller as
 * the listener, so results return through onSuccessResponse. That callback replaces data, appends
 * the filtered page to the adapter, merges sponsored records and updates the skip that the next
 * page request sends. Express flags and flash refinements come from separate requests whose
 * anonymous listeners patch the shown records or the filters view.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.common.base.Strings;
import com.groupby.tracker.model.AutoSearchEvent;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.RefinementGroup;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SortOption;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SuggestionsData;
import mx.com.zaltavan.atgadapterclient.params.browse.FlagParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersView;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpAdapter;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFiltersFragment;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.SelectPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

/**
 * Holds the listing state shared by every request it sends: the current response in data, the
 * category, seller and search string, the chosen sort and the joined refinement string. It also
 * holds the paging offset in skip. Most methods read data without a null check, so data must be
 * set before they run.
 */
public class PlpController extends BaseController {
    /**
     * The most recent listing response. onSuccessResponse replaces it on every page, and the
     * sponsored merge rewrites its records and skip in place.
     */
    public ProductsListingData data;
    public SuggestionsData suggestions;
    public String categoryId;
    /**
     * Copy of the category id given to createAdapter, so cleanSearchWithSortOption can restore
     * categoryId after filtering has changed it.
     */
    public String categoryIdAnt;
    /**
     * Seller id sent with searches. When it is empty, doSearch and goToFilters fill it from the
     * response or from the fragment's seller page id, but only for searches without a search
     * string.
     */
    public String sellerId;

    public PlpAdapter plpAdapter;
    /**
     * Search term sent with every page and filter request. An empty string means a category
     * listing, which also decides whether the seller id is filled in.
     */
    public String searchString = "";
    /**
     * Set when a progress dialog was opened for a request, so the matching success or error
     * callback knows to dismiss it exactly once.
     */
    public boolean showProgress = false;
    /**
     * Sort value and label shown in the filters screen while no sort option has been chosen.
     * Requests themselves send an empty sort option in that case.
     */
    public static String defaultSort = "product.repositoryId";
    public static String labelDefaultSort = "Relevancia";

    /**
     * Stays null until doSearchWithSortOption sets it, and is cleared again by
     * cleanSearchWithSortOption.
     */
    private SortOption sortOptionSelected;
    private List<String> selectedsRefinements = new ArrayList<>();
    private int numRefinements = 0;
    /**
     * Tilde-separated refinement ids for the next request, for example "a~b". It is rebuilt from
     * the selected refinements before each search.
     */
    String refinements = "";
    boolean showSalesPrice;

    /**
     * Copied from the global search parameters in getPageplp and sent again by doSearch, so a
     * filtered search keeps the encrypted URL of the listing it started from.
     */
    String encryptedFullUrl = "";
    String st = "";

    public boolean oneElement = false;
    public Boolean isGiftRegistry = false;

    private PlpFragment plpFragment;
    Context context;


    Integer priceColor;

    /**
     * The geo flag gates whether the flash filter's refinement is appended to page and filter
     * requests.
     */
    public PlpController(PlpFragment plpFragment, Context context, boolean isEnableGeo)
    {
        this.plpFragment = plpFragment;
        this.context = context;
        this.isEnableGeo = isEnableGeo;
    }
    private boolean isEnableGeo;
    /**
     * Item offset of the next page request. getPageplp copies it from the response's skip,
     * doSearch and cleanSearchWithSortOption reset it to zero, and zero makes onSuccessResponse
     * clear the adapter before adding results.
     */
    private Integer skip;
    private Integer NumberPager;

    public Integer getNumberPager() {
        return NumberPager;
    }

    public Integer getSkip() {
        return skip;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }


    public void setMaxLines(Integer maxLines) {
        this.maxLines = maxLines;
    }
    Integer maxLines;

    public Integer getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(Integer colorPrice) {
        this.priceColor = colorPrice;
    }
    public void setShowSalesPrice(boolean showSalesPrice) {
        this.showSalesPrice = showSalesPrice;
    }
    /**
     * Shows a generic error with a button that returns to home when data is null; nothing else
     * runs in that case. Otherwise it sends a product-detail screen view with one impression per
     * record at positions 1, 2, 3 and so on. It then builds the adapter from the records, after
     * banner insertion and blacklist filtering, with click handlers for products, wallet promos
     * and banners, and settles which search string to keep.
     */
    public void createAdapter(final ProductsListingData data, String aCategoryId, SuggestionsData aSuggestions, String aSearchString, boolean showWallet) {
        this.data = data;
        if (data == null) {
            AppContext.getInstance().getCurrentActivity().showAlert(false, Utilities.getString(R.string.aviso), Utilities.getString(R.string.generic_error), Utilities.getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ScreenManager.getInstance().forceGoToHome();
                }
            });
        }else {
            ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);
            if (data.getRecords() != null && data.getRecords() != null) {
                int position = 0;
                for (PlpRecord record : data.getRecords()) {
                    position++;
                    builder.addImpression(new Product()
                                    .setId(!TextUtils.isEmpty(record.getProductId()) ? record.getProductId() : "")
                                    .setName(!TextUtils.isEmpty(record.getProductDisplayName()) ? record.getProductDisplayName() : "")
                                    .setCategory(!TextUtils.isEmpty(data.getPlpState().getCategoryId()) ? data.getPlpState().getCategoryId() : "")
                                    .setBrand("")
                                    .setPosition(position),
                            TrackingManager.gaProductListingPage);
                }
            }
            // The tracker's screen name is set before sending so the hit is attributed to the
            // listing page screen.
            Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
            tracker.setScreenName(TrackingManager.gaProductListingPage);
            tracker.send(builder.build());
            this.categoryId = aCategoryId;
            this.categoryIdAnt = aCategoryId;
            this.suggestions = aSuggestions;



            // The two adapter constructors differ only in whether the price color and line limit
            // are passed. A null price color picks the constructor that takes only the sales-price
            // flag.
            if(getPriceColor() != null){
                plpAdapter = new PlpAdapter(contingencyProducts(validateBannerContent(this.data)), showWallet, new PlpAdapter.OnClickListenerProductPlp() {
                    @Override
                    public void onClickProductplp(String url, String type, String label, PlpRecord record) {
                        // A performance trace is started before navigation so the trace covers
                        // loading the product page.
                        PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.PLP, PerformanceManager.AttributeValue.PLP,"",false);
                        goToPdp(url, type, label, record);
                    }
                    @Override
                    public void onClickWalletPromo(View view, String label) {
                        plpFragment.showTooltip(view, label);
                    }

                    @Override
                    public void onClickBanner(BannerItem bannerItem) {
                        // Banner taps are tracked first and then navigate to the banner's target,
                        // labelled with the banner title and the "plp_banner" origin.
                        trackSelectPromotionEvent(bannerItem);
                        requestGoTo(bannerItem.getRedirectsTo(),bannerItem.getType(),null,"plp_banner",null,bannerItem.getTitle(),null,null);
                    }
                },getPriceColor(),maxLines,showSalesPrice);

            }else {
                plpAdapter = new PlpAdapter(contingencyProducts(validateBannerContent(this.data)), showWallet, new PlpAdapter.OnClickListenerProductPlp() {
                    @Override
                    public void onClickProductplp(String url, String type, String label, PlpRecord record) {
                        PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.PLP, PerformanceManager.AttributeValue.PLP,"",false);
                        goToPdp(url, type, label, record);
                    }
                    @Override
                    public void onClickWalletPromo(View view, String label) {
                        plpFragment.showTooltip(view, label);
                    }

                    @Override
                    public void onClickBanner(BannerItem bannerItem) {
                        trackSelectPromotionEvent(bannerItem);
                        requestGoTo(bannerItem.getRedirectsTo(),bannerItem.getType(),null,"plp_banner",null,bannerItem.getTitle(),null,null);
                    }

                },showSalesPrice);
            }

            // When the response has a state, its original search term replaces searchString only
            // if it is non-empty. The argument is used only when there is no state, and then only
            // if it is not empty; it must not be null here.
            if (data.getPlpState() != null) {
                if (data.getPlpState().getOriginalSearchTerm() != null) {
                 searchString = !data.getPlpState().getOriginalSearchTerm().isEmpty() ? data.getPlpState().getOriginalSearchTerm() : searchString;
                }
            } else {

                if (!aSearchString.equals("")) {
                    this.searchString = aSearchString;
                }
            }

            // The adapter keeps a reference back to this controller.
            plpAdapter.setPlpController(this);

            // Express flags are requested only when the remote express setting is on and the user
            // has a favorite or a nearby store, because the flag request is keyed by those store
            // ids.
            if (FirebaseManager.getInstance().getIsExpressPLP() && ( (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) || (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)))){
                getFlags(data.getRecords());

            }

            // The filters view is reached through a static field on the fragment class and may be
            // null when no filters screen exists, hence the check.
            BrowseFiltersView browseFiltersView = BrowseFiltersFragment.browseFiltersView;

            if (browseFiltersView != null ) {
                browseFiltersView.initFilter();
            }
        }
    }

    /**
     * Builds a select-promotion event for one banner. The generator type is "Categoria" when the
     * state has a category id and "Busqueda Exitosa" otherwise. The generator value is the
     * original search term, or else the label of the first navigation ancestor. The list name is
     * the response label, falling back to the search term, followed by "|principal".
     */
    private void trackSelectPromotionEvent(BannerItem item) {
        BannerItem[] banners=new BannerItem[1];
        banners[0] = item;
        final String generatorType = !Strings.isNullOrEmpty(data.getPlpState().getCategoryId()) ? "Categoria" : "Busqueda Exitosa";
        final String generatorValue = !Strings.isNullOrEmpty(data.getPlpState().getOriginalSearchTerm()) ? data.getPlpState().getOriginalSearchTerm() : data.getNavigation().getAncester().get(0).getLabel();
        final String searchSuggestion =  SearchBarModel.getInstance().getSearchSuggestion();
        String dataLabel = Strings.isNullOrEmpty(data.getLabel()) ? data.getPlpState().getOriginalSearchTerm() : data.getLabel();
        TrackingManager.getInstance().trackingSelectPromotion(SelectPromotionEventModel
                .Builder
                .newBuilder()
                .setPhase("plp")
                .setSpecificGenerator("Y")
                .setGeneratorType(generatorType)
                .setGeneratorValue(generatorValue)
                .setSearchSuggestion(searchSuggestion)
                .setList(dataLabel+"|principal")
                .setSelectedStore(SelectedStore.getInstance().storeName)
                .setSelectedStoreCode(SelectedStore.getInstance().idFavoriteStore)
                .setItems(Utilities.convertFrom(banners)).build());
    }


    /**
     * Marks the next search response as one whose search event and attribution token should be
     * recorded; onSuccessResponse clears the flag after doing so.
     */
    public  void  setOnSearchBeaconFlag(){
        searchBeaconFlag = true;
    }
    public Boolean searchBeaconFlag = false;


    /**
     * Requests the next page, or the first one after a reset, using the offset held in data rather
     * than skipLocal. It sends the store ids, category, seller, sort, selected refinements, search
     * string and page size. The response arrives in onSuccessResponse, which appends to or
     * replaces the adapter's records depending on skip.
     */
    public void getPageplp(final int numberOfItems, int skipLocal) {

        // Copies the response's skip into this controller first, because both the page tracking
        // call and the request read getSkip(). SponsoredWithRecords has already shifted that skip
        // to account for the sponsored records it inserted.
        setSkip(data.getSkip());

        String labelScreenTracking = "";

        // The label's source is tried in order: the fragment's origin label, then a search tag
        // plus the search string, then the page title.
        if (!TextUtils.isEmpty(plpFragment.getFromV())) {
            labelScreenTracking = plpFragment.getFromV();
        } else if (!TextUtils.isEmpty(plpFragment.getSearchString())) {
            labelScreenTracking = AppContext.getInstance().getContext().getString(R.string.search_tag) + plpFragment.getSearchString();
        } else {
            labelScreenTracking = plpFragment.getTitulo();
        }

        String list = String.format("%s|%s", labelScreenTracking, AppContext.getInstance().getContext().getString(R.string.primary));


        TrackingManager.getInstance().trackingPagePlp(data.getPlpState().getCategoryId(), String.valueOf(getSkip()));
        SearchParams searchParams = new SearchParams();

        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)){
            searchParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
        }
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)){
            searchParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
        }
        searchParams.setForcePlp(true);
        searchParams.setCategoryId(categoryId);
        searchParams.setSkip(getSkip());
        searchParams.setSellerId(sellerId);
        if (sortOptionSelected != null) {
            searchParams.setSortOption(sortOptionSelected.getSortBy());
        } else {
            searchParams.setSortOption("");
        }

        // The refinement string is rebuilt from the refinements marked selected in the current
        // response.
        refinements = updateFiltersId();

        // The flash refinement is added only when the fragment's switch is on, geo is enabled and
        // the filters screen marked flash as selected. It stands alone or is joined with "~": ""
        // becomes the flash id, and "a" becomes "a~" followed by the flash id.
        if (plpFragment.isFlashChecked && isEnableGeo && BrowseFiltersFragment.flashSelected) {
            if (refinements.equalsIgnoreCase("")) {
                refinements = BrowseFiltersFragment.refinementsFlashFilter;
            } else {
                refinements = refinements + "~" + BrowseFiltersFragment.refinementsFlashFilter;
            }
        }

        searchParams.setRefinementOptions(refinements);
        searchParams.setSearchString(searchString);
        searchParams.setNumberOfItemsperPage(numberOfItems);

        // The page's category label is sent only for category listings, meaning a state whose
        // original search term is empty; searches send an empty string.
        searchParams.setPageCategories(data.getPlpState()!=null && TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm()) ? data.getLabel() : "");
        if (AppContext.getInstance().getSearchParams()!=null){
            encryptedFullUrl = AppContext.getInstance().getSearchParams().getEncryptedFullUrl();
            st = AppContext.getInstance().getSearchParams().getSt();

            if (encryptedFullUrl!=null&&!encryptedFullUrl.isEmpty()){
                searchParams.setEncryptedFullUrl(encryptedFullUrl);
            }
            if (st!=null&&!st.isEmpty()){
                searchParams.setSt(st);
            }
        }

        // For category listings that still have no seller, the fragment model's non-empty seller
        // id is preferred. Otherwise the field value stays, which may also be empty.
        if (Strings.isNullOrEmpty(searchParams.getSellerId()) && searchString.isEmpty())
            searchParams.setSellerId(plpFragment.model != null && plpFragment.model.getSellerId() != null && !plpFragment.model.getSellerId().isEmpty() ? plpFragment.model.getSellerId() : sellerId);

        WebServicesManager.getInstance().requestSearch(this, searchParams);
    }

    /**
     * Navigates to a suggestion URL as a listing page, with "plp" as both the target type and the
     * origin label.
     */
    public void bringSuggestions(String url) {
        requestGoTo(url,"plp","","plp","","","","");
    }

    /**
     * Record count, SKUs, positions and prices of the last page, refilled by onSuccessResponse for
     * each response with records. categories and brands are not filled by the code shown.
     */
    int cont = 0;
    ArrayList<String> categories = new ArrayList<>();
    ArrayList<Integer> pos = new ArrayList<>();
    ArrayList<String> brands = new ArrayList<>();
    ArrayList<String> skus = new ArrayList<>();
    ArrayList<Double> prices = new ArrayList<>();
    ArrayList<Double> originalPrice = new ArrayList<>();
    /**
     * Sponsored records of the last response, set by SponsoredWithRecords before the merge trims
     * the response's own copy.
     */
    List<PlpRecord> sponsoredRecords = new ArrayList<>();

    /**
     * Handles a product tap. It sends a click event, a select-item event and a product-click
     * analytics hit, then navigates. The list label prefers the typed search string when the
     * fragment has a search string, then the origin label, then the page title; this differs from
     * the order used in getPageplp. The breadcrumb is sent only for category listings.
     */
    public void goToPdp(String url, String type, String productDisplayName, PlpRecord record) {
        TrackingManager.getInstance().trackingClickProductPlp(url, productDisplayName);


        String labelScreenTracking = "";

        if (!TextUtils.isEmpty(plpFragment.getSearchString())) {
            labelScreenTracking = AppContext.getInstance().getContext().getString(R.string.search_tag) + plpFragment.getSearchStringTyped();
        } else if (!TextUtils.isEmpty(plpFragment.getFromV())) {
            labelScreenTracking = plpFragment.getFromV();
        } else {
            labelScreenTracking = plpFragment.getTitulo();
        }

        // The list label is left empty when no label source gives text, while listLabel below is
        // always built with the "|primary" suffix even from an empty label.
        String list = !TextUtils.isEmpty(labelScreenTracking) ? String.format("%s|%s", labelScreenTracking, AppContext.getInstance().getContext().getString(R.string.primary)) : "";

        // The record's category is stored as the landing category before the event is built,
        // because the builder reads it back through getLandingCatPdp.
        SearchBarModel.getInstance().setLandingCatPdp(record.getCategory());
        TrackingManager.getInstance().trackSelectItem(new SelectItemEventDto.Builder()
                .setOriginalPrice(Utilities.originalPriceValidated(record))
                .setCurrency("MXN")
                .setValue(Utilities.priceValidated(record))
                .setBreadcrumb(TextUtils.isEmpty(plpFragment.getSearchString()) ? getBreadcrumb() : "")
                .setPhase("plp".toUpperCase())
                .setPosition(String.valueOf(getPlpRecordPosition(record)))
                .setSearchSuggestion(SearchBarModel.getInstance().getSearchSuggestion())
                .setSkuSugerencia(record.getProductId())
                .setLandCatSearch(SearchBarModel.getInstance().getLandingCatPdp())
                .setList(list)
                .setSeller(record.getMarketPlace()?"MarketPlace - "+record.getSeller():"Liverpool")
                .setItems(Utilities.convertFrom(categoryId, list, record))
                .build());



        ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);

        builder.addImpression(new Product()
                        .setId(!TextUtils.isEmpty(record.getProductId()) ? record.getProductId() : "")
                        .setName(!TextUtils.isEmpty(record.getProductDisplayName()) ? record.getProductDisplayName() : "")
                        .setCategory(!TextUtils.isEmpty(data.getPlpState() != null && data.getPlpState().getCategoryId() != null ? data.getPlpState().getCategoryId() : "") ? data.getPlpState().getCategoryId() : "")
                        .setBrand("")
                        .setPosition(getPlpRecordPosition(record)),
                TrackingManager.gaProductListingPage);
        Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
        tracker.setScreenName(TrackingManager.gaProductListingPage);
        tracker.send(builder.build());

        TrackingManager.getInstance().trackProductClick(null, null, list, record.getMarketPlace()?"MarketPlace - "+record.getSeller():"Liverpool", record.getCategory(), String.valueOf(getPlpRecordPosition(record) + 1), record.getBrand(), record.getProductId(), String.valueOf(Utilities.originalPriceValidated(record)), Utilities.priceValidated(record).toString(), record.getProductDisplayName(),list.contains("Search")?SearchBarModel.getInstance().getSearchSuggestion():"",list.contains("Search")? SearchBarModel.getInstance().getLandingCatPdp():"","PLP");
        String listLabel = String.format("%s|%s", labelScreenTracking, AppContext.getInstance().getContext().getString(R.string.primary));

        // Routing depends on type. An empty type opens the product page, "collection" or "mac
        // collection" in any case opens a collection, and any other type opens the product page.
        // Before that last case, the first color variant's SKU is stored when it exists, so the
        // product page can start on that variant.
        if (TextUtils.isEmpty(type)) {
            // The gift-registry flag travels to the next screen through the global params map,
            // because requestGoTo's arguments do not carry it.
            if(isGiftRegistry) AppContext.getInstance().getGlobalParams().put("isGiftRegistry", true);
            requestGoTo(url,"pdp",record.getHybrid()!=null?record.getHybrid().toString():"",listLabel,"","","","");
        } else if (type.equalsIgnoreCase("collection") || type.equalsIgnoreCase("mac collection")) {
            requestGoTo(url,"collection","",listLabel,"","","","");
        } else {
            if(isGiftRegistry) AppContext.getInstance().getGlobalParams().put("isGiftRegistry", true);
            if(!(record.getVariantsColor() == null) && !record.getVariantsColor().isEmpty() && !(record.getVariantsColor().get(0) == null))setPlpSkuid(record.getVariantsColor().get(0).getSkuId());
            requestGoTo(url,"pdp",record.getHybrid()!=null?record.getHybrid().toString():"",listLabel,"","","","");
        }
    }

    /**
     * Returns the 1-based index of the first adapter record whose product id matches, ignoring
     * case. If the adapter holds [A, B, C] and the tapped record is B, the result is 2. A null
     * record gives 0. A record with no match, or with an empty id, gives the full list size,
     * because the loop runs to the end without breaking.
     */
    private int getPlpRecordPosition(PlpRecord record) {
        int position = 0;
        if (record != null) {
            for (PlpRecord plpRecord : plpAdapter.getRecords()) {
                position++;
                if (!TextUtils.isEmpty(record.getProductId()) && !TextUtils.isEmpty(plpRecord.getProductId()) && plpRecord.getProductId().equalsIgnoreCase(record.getProductId())) {
                    break;
                }
            }
        }
        return position;
    }


    /**
     * Handles every search response sent with this controller as listener, whether first page,
     * next page or filter search. It records the search event once per flag, dismisses the
     * progress dialog, clears the adapter when skip is 0 and appends the new page. It then
     * requests express flags, merges sponsored records and refills the per-page SKU, price and
     * position lists.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        SearchDto searchDto = (SearchDto) atgAdapterDto;

        // The search event is sent only when the flag is set and the response has a state. The
        // flag is cleared here so later page loads are not counted as new searches.
        if(searchBeaconFlag && searchDto.getPlpResults() != null && searchDto.getPlpResults().getPlpState() != null){
            searchBeaconFlag = false;
            GroupByTagger.getInstance().trackSearchEvent(AutoSearchEvent.Origin.SEARCH,searchDto.getPlpResults().getPlpState().getId(), searchDto.getPlpResults().getPlpState().getArea());

            if (searchDto.getPlpResults().getMetadata() != null && searchDto.getPlpResults().getMetadata().getSearchAttributionToken()!= null && !searchDto.getPlpResults().getMetadata().getSearchAttributionToken().isEmpty()){
                // The attribution token is kept in private preferences under the same name for
                // both file and key, overwriting any earlier token. apply() writes it
                // asynchronously.
                SharedPreferences prefs = AppContext.getInstance().getContext().getSharedPreferences("searchAttributionToken", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("searchAttributionToken", searchDto.getPlpResults().getMetadata().getSearchAttributionToken());
                editor.apply();
            }
        }

        if (showProgress) {
            ScreenManager.getInstance().deleteProgressDialog();
            showProgress = false;
        }

        // A zero offset means a fresh search, so earlier records and the adapter's sizeAxu counter
        // are reset before the new page is appended instead of being added after it.
        if (getSkip() == 0) {
            plpAdapter.getRecords().clear();
            plpAdapter.sizeAxu = 0;
        }

        this.data = searchDto.getPlpResults();

        if (plpFragment!=null && this.data!=null){
            plpFragment.data = this.data;
            // The filtered page is appended first. SponsoredWithRecords then takes these same
            // records out again and puts back the merged list with sponsored entries.
            plpAdapter.getRecords().addAll(contingencyProducts(validateBannerContent(searchDto.getPlpResults())));
            plpAdapter.notifyDataSetChanged();
            plpFragment.setReferences(this.data);

            if (FirebaseManager.getInstance().getIsExpressPLP()){
                getFlags(searchDto.getPlpResults().getRecords());
            }

            // When the filters screen reports that the result has no flash refinement, the express
            // switch is turned off and the user is told.
            if (!BrowseFiltersFragment.containsFlash) {
                plpFragment.updateSwitchExpress(false);
                plpFragment.showErrorAlertNotification(AppContext.getInstance().getContext().getString(R.string.message_error_flash));
            }
        }


        ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL );
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);
        Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
        tracker.setScreenName(TrackingManager.gaProductListingPage);
        tracker.send(builder.build());

        String labelScreenTracking = "";

        if (plpFragment!=null){
            if (!TextUtils.isEmpty(plpFragment.getFromV())){
                labelScreenTracking = plpFragment.getFromV();
            } else if (!TextUtils.isEmpty(plpFragment.getSearchString())) {
                labelScreenTracking = AppContext.getInstance().getContext().getString(R.string.search_tag) + plpFragment.getSearchString();
            } else if (!TextUtils.isEmpty(plpFragment.getTitulo())){
                labelScreenTracking = plpFragment.getTitulo();
            }
        }

        String list = String.format("%s|%s",labelScreenTracking, AppContext.getInstance().getContext().getString(R.string.primary));
        // The screen view above is sent even when the response has no listing data; the rest of
        // the method needs it.
        if (this.data == null) return;
        if (this.data.getPlpState()!=null)
            TrackingManager.getInstance().trackingPagePlp(!TextUtils.isEmpty(this.data.getPlpState().getCategoryId())?this.data.getPlpState().getCategoryId():"", String.valueOf(getSkip()));

        // Merging sponsored records changes data's records, sponsored list and skip. The loop
        // below therefore reads the response's records, which are now the merged list when
        // sponsored records were inserted.
        SponsoredWithRecords(data, data.getSkip());
        if (searchDto.getPlpResults().getRecords() != null) {
            int position = 0;
            cont = 0;
            this.skus.clear();
            this.pos.clear();
            this.prices.clear();
            this.originalPrice.clear();
            if (searchDto.getPlpResults().getRecords() != null ) {
                for (PlpRecord record : searchDto.getPlpResults().getRecords()) {
                    position++;
                    builder.addImpression(new Product()
                                    .setId(!TextUtils.isEmpty(record.getProductId()) ? record.getProductId() : "")
                                    .setName(!TextUtils.isEmpty(record.getProductDisplayName()) ? record.getProductDisplayName() : "")
                                    .setCategory(!TextUtils.isEmpty(this.data.getPlpState().getCategoryId()) ? this.data.getPlpState().getCategoryId() : "")
                                    .setBrand("")
                                    .setPosition(position),
                            TrackingManager.gaProductListingPage);

                    cont ++;
                    this.skus.add(record.getProductId());

                    Double priceRecord = Utilities.priceValidated(record);
                    Double originalRecordPrice = Utilities.originalPriceValidated(record);
                    this.prices.add(priceRecord);
                    this.originalPrice.add(originalRecordPrice);
                    // Positions past the second page are offset by 40 items per earlier page plus
                    // one. With skip 3 and position 2 the stored value is 2 + 1 + 2 × 40 = 83.
                    // Offsets of 0 and 1 store the position as it is.
                    if (getSkip() > 1) {
                        this.pos.add(position + 1 + ((getSkip() - 1) * 40));
                    }else {
                        this.pos.add(position);
                    }
                }
            }
        }
    }

    /**
     * Shows the service's error description, closes any progress dialog this controller opened,
     * and adds one to skip.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        Log.e("PlpController", "Got an error response from operation: " + operation);
        AppContext appContext= AppContext.getInstance();
        appContext.getCurrentActivity().showAlert(true, "", atgAdapterDto.getStatus().getErrorDescription());

        if(showProgress) {
            ScreenManager.getInstance().deleteProgressDialog();
            showProgress = false;
        }
        // skip must not be null here, because unboxing a null Integer for the addition throws
        // NullPointerException.
        setSkip(skip + 1);
    }

    /**
     * Opens the filters screen with the current response's refinement groups, sort options and
     * this controller. It also fills sellerId from the response if it is empty, so the later
     * doSearch call keeps the seller.
     */
    public void goToFilters() {
        TrackingManager.getInstance().trackingClickFilterPlp(data.getPlpState().getCategoryId());
        PlpFiltersFragment filterPlpFragment = new PlpFiltersFragment();
        filterPlpFragment.setRefinementGroups(this.data.getRefinementGroups());
        filterPlpFragment.setSortOptions(this.data.getSortOptions());
        if (TextUtils.isEmpty(sellerId))
            sellerId = this.data.getSellerId();
        filterPlpFragment.setPlpController(this);
        // With no sort chosen, the screen shows the default sort value and label, while requests
        // still send an empty sort option.
        if (sortOptionSelected != null) {
            filterPlpFragment.setSortOption(sortOptionSelected);
        } else {
            SortOption sortOption = new SortOption();
            sortOption.setSortBy(defaultSort);
            sortOption.setLabel(labelDefaultSort);
            filterPlpFragment.setSortOption(sortOption);
        }
        filterPlpFragment.setSelectedsRefinements(selectedsRefinements);
        ScreenManager.getInstance().showAddFragmentTab(filterPlpFragment, "", true, null);
    }


    /**
     * Stores the sort before searching because doSearch reads sortOptionSelected. The beacon flag
     * is set only after doSearch has sent its request; it is still set when the response arrives
     * on a later callback.
     */
    public void doSearchWithSortOption(SortOption sortOption) {
        sortOptionSelected = sortOption;
        doSearch(plpFragment.isFlashChecked);

        sendTrackingSort(sortOption);

        searchBeaconFlag = true;
    }

    /**
     * The first current navigation entry's label names the category for tracking, and it stays
     * empty when the navigation has no current entries.
     */
    private void sendTrackingSort(SortOption sortOption){
        String categoriId = "";
        if(data.getNavigation()!= null && data.getNavigation().getCurrent()!=null &&  data.getNavigation().getCurrent().get(0) != null ){
            categoriId = data.getNavigation().getCurrent().get(0).getLabel();
        }


        // The label is "Categoría: " plus the category when both the typed search string and the
        // origin label are non-null and empty; otherwise it is "Búsqueda: " plus the typed string.
        // The breadcrumb is sent only when the origin label is non-null, is empty or differs from
        // the search string, and a category id is set.
        TrackingManager.getInstance().trackingSortPLP((plpFragment.getSearchStringTyped()!=null && plpFragment.getSearchStringTyped().isEmpty()) && (plpFragment.getFromV()!=null && plpFragment.getFromV().isEmpty())? "Categoría: "+categoriId:"Búsqueda: " + plpFragment.getSearchStringTyped(), plpFragment.getFromV() != null && (plpFragment.getFromV().isEmpty() || !plpFragment.getFromV().equals(searchString)) && !TextUtils.isEmpty(categoryId)  ? getBreadcrumb() : "", sortOption.getLabel());
    }

    /**
     * Joins the ancestor labels with "/" and ends with the first current label. Ancestors "Home"
     * and "Men" with current "Shoes" give "Home/Men/Shoes". The result is empty when data,
     * navigation or ancestors are missing; with ancestors present, at least one current entry is
     * required.
     */
    private String getBreadcrumb() {
        StringBuilder breadcrumb = new StringBuilder();
        if (data != null) {
            if (data.getNavigation() != null && data.getNavigation().getAncester() != null) {
                for (Refinement refinement : data.getNavigation().getAncester()) {
                    breadcrumb.append(refinement.getLabel()).append("/");
                }
                breadcrumb.append(data.getNavigation().getCurrent().get(0).getLabel());
            }
        }
        return breadcrumb.toString();
    }

    /**
     * Starts a new search from the first item with the current sort, refinements, search string
     * and seller, 40 items per page. The argument says whether the flash switch is on. It opens a
     * progress dialog and sets showProgress, so the callback dismisses it.
     */
    public void doSearch(boolean value) {
        // A seller is inferred only for category listings: from the response when sellerId is
        // empty, otherwise from the fragment's seller page id.
        if (TextUtils.isEmpty(sellerId) && data.getSellerId() != null && searchString.isEmpty()) {
            sellerId = data.getSellerId();
        }else if(plpFragment != null && !Strings.isNullOrEmpty(plpFragment.getSellerPageId()) && searchString.isEmpty()){
            sellerId = plpFragment.getSellerPageId();
        }
        if (selectedsRefinements.size() > 0) {
            refinements = selectedsRefinements.get(0);
        }
        if (selectedsRefinements.size() > 1) {
            for (int cont = 1; cont < selectedsRefinements.size(); cont++){
                refinements = refinements + "~" +selectedsRefinements.get(cont);
            }

        }

        refinements = updateFiltersId();

        if (value && isEnableGeo && BrowseFiltersFragment.flashSelected) {
            if (refinements.equalsIgnoreCase("")) {
                refinements = BrowseFiltersFragment.refinementsFlashFilter;
            } else {
                refinements = refinements + "~" + BrowseFiltersFragment.refinementsFlashFilter;
            }
        }
        // The offset is reset to zero before it is read into the params, so onSuccessResponse will
        // clear the adapter instead of appending.
        setSkip( 0);
        SearchParams searchParams = new SearchParams();

        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)){
            searchParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
        }
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)){
            searchParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);

        }
        searchParams.setForcePlp(true);
        searchParams.setCategoryId(categoryId);
        searchParams.setSkip(getSkip());
        if (sortOptionSelected != null) {
            searchParams.setSortOption(sortOptionSelected.getSortBy());
        } else {
            searchParams.setSortOption("");
        }
        searchParams.setRefinementOptions(refinements);
        searchParams.setSearchString(searchString);
        searchParams.setNumberOfItemsperPage(40);
        searchParams.setSellerId(sellerId);
        searchParams.setEncryptedFullUrl(encryptedFullUrl);
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        showProgress = true;
        WebServicesManager.getInstance().requestSearch(this, searchParams);
    }

    /**
     * Resets sort, refinements and category to the values they had when the adapter was created,
     * then reloads the first 40 items. data's skip must be reset before getPageplp, because
     * getPageplp copies its offset from data rather than from the skip set here.
     */
    public void cleanSearchWithSortOption() {
        numRefinements = 0;
        categoryId=categoryIdAnt;
        sortOptionSelected = null;
        selectedsRefinements.clear();
        refinements = "";
        setSkip(0);
        this.data.setSkip(0);
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        showProgress = true;
        getPageplp(40,this.data.getSkip());
    }

    /**
     * Removes from the given list, in place, every record whose product id matches an entry of the
     * remote blacklist ignoring case, and returns that same list. The loop walks a copy, because
     * removing from the list it iterates would throw ConcurrentModificationException. When
     * validateBannerContent returns the response's own list, the removal therefore also changes
     * data's records.
     */
    public List<PlpRecord> contingencyProducts(List<PlpRecord> plpRecords) {
        List<PlpRecord> recordsToRemove = new ArrayList<>();
        recordsToRemove.addAll(plpRecords);

        ArrayList<String> blackListProducts = FirebaseManager.getInstance().getProductsBlackList();

        for (PlpRecord plpRecord: recordsToRemove ) {
            for (String id : blackListProducts ) {
                if (id.equalsIgnoreCase(plpRecord.getProductId()))
                    plpRecords.remove(plpRecord);
            }
        }


        return plpRecords;
    }

    /**
     * When the template holds mobile banner items, returns a new list with a synthetic banner
     * record at index 0 followed by the records, and records index 0 in the fragment's banner
     * index list. Otherwise it returns the response's record list itself, not a copy. Each call
     * with banners adds another 0 to that index list.
     */
    public List<PlpRecord> validateBannerContent(ProductsListingData data) {
        List<PlpRecord> plpRecords = new ArrayList<>();
        if (data.getTemplate() == null ||
                data.getTemplate().getZones() == null ||
                data.getTemplate().getZones().getBannerMobile() == null ||
                data.getTemplate().getZones().getBannerMobile().getContent() == null ||
                data.getTemplate().getZones().getBannerMobile().getContent().getBannerItems() == null
        ) {
            return data.getRecords();
        }

        plpRecords.add(getPlpRecordBannerContent());
        for (PlpRecord record : data.getRecords()) {
            plpRecords.add(record);
        }
        plpFragment.listToBannerContextIndexes.add(0);
        return plpRecords;
    }

    /**
     * The banner placeholder carries a fixed marker as both product type and product id. It is
     * marked as not marketplace, so code that reads getMarketPlace() on it finds a value.
     */
    public PlpRecord getPlpRecordBannerContent() {
        PlpRecord record = new PlpRecord();
        record.setProductType("PLP_BANNER_CONTENT_PLP");
        record.setProductId("PLP_BANNER_CONTENT_PLP");
        record.setMarketPlace(false);



        return record;
    }


    public PlpAdapter getPlpAdapter() {
        return plpAdapter;
    }




    /**
     * Replaces the listing data and derives the search string, category id and refinement string
     * from its state. Each falls back to an empty string when the state or that field is missing.
     */
    public void setData(ProductsListingData data) {
        this.data = data;
        searchString = data.getPlpState() != null && data.getPlpState().getOriginalSearchTerm() != null ? data.getPlpState().getOriginalSearchTerm() : "";
        categoryId = data.getPlpState() != null && data.getPlpState().getCategoryId() != null ? data.getPlpState().getCategoryId() : "";
        refinements = data.getPlpState() != null && data.getPlpState().getCurrentFilters() != null ? data.getPlpState().getCurrentFilters() : "";
    }

    /**
     * Requests express flags for the given records, joined as comma-separated product ids along
     * with the favorite and nearby store ids. An empty list sends no request, and error responses
     * are ignored. A success with records is passed to handleFlags.
     */
    public void getFlags(List<PlpRecord> plpRecords){
        List<String> productsId = new ArrayList<>(plpRecords.size() );
        for (PlpRecord plpRecord : plpRecords) {
            productsId.add(plpRecord.getProductId());
        }

        if (productsId.size() > 0 ){
            StringBuilder ids = new StringBuilder(String.join(",", productsId));
            FlagParams flagParams = new FlagParams();
            if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)){
                flagParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
            }
            if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)){
                flagParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
            }
            flagParams.setIds(ids.toString());

            WebServicesManager.getInstance().getFlagsPLP(new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                    SearchDto flagResDto = (SearchDto) atgAdapterDto;

                    if ( flagResDto.getPlpResults() != null && flagResDto.getPlpResults().getRecords() !=null && flagResDto.getPlpResults().getRecords().size() > 0){
                        handleFlags(flagResDto.getPlpResults().getRecords());
                    }
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                }
            },flagParams);

        }
    }

    /**
     * Copies the six express and delivery fields from each flag record onto every record with an
     * equal product id, which must be non-null. It does this first in the adapter's list, which
     * refreshes on each match, and then in data's records so later reads of the response see the
     * same flags. Both passes compare every pair, so the cost is records shown times flags
     * returned.
     */
    private void handleFlags(List<PlpRecord> records){
        //plpAdapter
        for (int k = 0; k < plpAdapter.getRecords().size(); k++ ){
            for ( int i = 0; i < records.size(); i++ ){
                if(plpAdapter.getRecords().get(k).getProductId().equals(records.get(i).getProductId())){
                    plpAdapter.getRecords().get(k).setExpressFavoriteStore(records.get(i).getExpressFavoriteStore());
                    plpAdapter.getRecords().get(k).setExpressNearByStore(records.get(i).getExpressNearByStore());
                    plpAdapter.getRecords().get(k).setExpressDeliveryFavoriteStore(records.get(i).getExpressDeliveryFavoriteStore());
                    plpAdapter.getRecords().get(k).setExpressDeliveryNearByStore(records.get(i).getExpressDeliveryNearByStore());
                    plpAdapter.getRecords().get(k).setExpressDeliveryfavoriteStoreTime(records.get(i).getExpressDeliveryfavoriteStoreTime());
                    plpAdapter.getRecords().get(k).setExpressDeliveryNearByStoreTime(records.get(i).getExpressDeliveryNearByStoreTime());
                    plpAdapter.notifyDataSetChanged();
                }
            }
        }

        //PlpFragment Data
        for (int k = 0; k < data.getRecords().size(); k++ ){
            for ( int i = 0; i < records.size(); i++ ){
                if(data.getRecords().get(k).getProductId().equals(records.get(i).getProductId())){
                    data.getRecords().get(k).setExpressFavoriteStore(records.get(i).getExpressFavoriteStore());
                    data.getRecords().get(k).setExpressNearByStore(records.get(i).getExpressNearByStore());
                    data.getRecords().get(k).setExpressDeliveryFavoriteStore(records.get(i).getExpressDeliveryFavoriteStore());
                    data.getRecords().get(k).setExpressDeliveryNearByStore(records.get(i).getExpressDeliveryNearByStore());
                    data.getRecords().get(k).setExpressDeliveryfavoriteStoreTime(records.get(i).getExpressDeliveryfavoriteStoreTime());
                    data.getRecords().get(k).setExpressDeliveryNearByStoreTime(records.get(i).getExpressDeliveryNearByStoreTime());
                }
            }
        }
    }

    /**
     * Joins the ids of every refinement marked selected, across all groups of the current
     * response, with "~". Selected ids "a" and "b" give "a~b", and no selection gives "". Groups
     * and their refinement lists must be non-null.
     */
    public String updateFiltersId (){
        String singlefilter = "";

        for (RefinementGroup refinementGroup : data.getRefinementGroups()){
            for (Refinement refinement : refinementGroup.getRefinement()){
                if (refinement.getSelected() != null && refinement.getRefinementId() != null && refinement.getSelected()){
                    if (singlefilter.isEmpty()){
                        singlefilter = refinement.getRefinementId();
                    }else{
                        singlefilter = singlefilter + "~" + refinement.getRefinementId();
                    }
                }
            }
        }

        return singlefilter;
    }

    /**
     * Asks for the refinements of the current search or category, including the custom URL
     * parameter when the response carries one. Only the first returned group reaches the filters
     * view, as its flash filter. Nothing happens when the view is null or the request fails.
     */
    public void getRefinementsFlash(){
        SearchParams searchParams = new SearchParams();


        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)){
            searchParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
        }
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)){
            searchParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
        }
        searchParams.setSearchString(plpFragment.getSearchString());
        searchParams.setCategoryId(categoryId);
        searchParams.setPageCategories(data.getPlpState()!=null && TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm()) ? data.getLabel() : "");

        if (plpFragment.data.getCustomUrlParam() != null){
            searchParams.setCustomUrlParamKey((plpFragment.data.getCustomUrlParam().getKey() != null) ? plpFragment.data.getCustomUrlParam().getKey() : "");
            searchParams.setCustomUrlParamValue((plpFragment.data.getCustomUrlParam().getValue() != null) ? plpFragment.data.getCustomUrlParam().getValue() : "");
        }

        WebServicesManager.getInstance().getRefinements(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                SearchDto searchDto = (SearchDto) atgAdapterDto;
                if (searchDto.getPlpResults() != null && searchDto.getPlpResults().getRefinementGroups()!=null && searchDto.getPlpResults().getRefinementGroups().size() > 0){
                    BrowseFiltersView browseFiltersView = BrowseFiltersFragment.browseFiltersView;
                    if (browseFiltersView != null ) {
                        browseFiltersView.setFlashFilter(searchDto.getPlpResults().getRefinementGroups().get(0));
                    }
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
            }
        },searchParams);
    }

    /**
     * Interleaves sponsored records into the page and replaces that page's records in the adapter.
     * In each run of frequency records, a sponsored record goes before the first one until the
     * sponsored records run out. The response's skip becomes the next offset. The frequency must
     * be non-zero, because the modulo by zero throws ArithmeticException, and the sponsored list
     * must be non-null for the copy.
     */
    public void SponsoredWithRecords(ProductsListingData productResponse, int indexSponsoredFirst) {
        List<PlpRecord> listFullWithSponsored = new ArrayList<PlpRecord>();
        ProductsListingData productsListingData = productResponse;

        if ((productsListingData.getRecords() == null) || (productsListingData.getFrequency()== null))
            return;

        List<PlpRecord> sponsoredsWithRecord = new ArrayList<PlpRecord>(productsListingData.getSponsoredRecords());

        int frecuency = productsListingData.getFrequency();

        int sizeActualPlpListWithSponsored =  this.getPlpAdapter().getRecords().size();

        if (sponsoredsWithRecord.size() > 0) {

            int contSpon = 0;
            for (int cont = 0; cont < productsListingData.getRecords().size(); cont++) {
                PlpRecord pro = productsListingData.getRecords().get(cont);
                // New records stop being added once the merged list holds 40 entries.
                if (listFullWithSponsored.size() < 40) {
                    // With frequency 4, 10 records and 3 sponsored, sponsored records go before
                    // records 0, 4 and 8, which gives 13 entries and a contSpon of 3.
                    if ((cont % frecuency) == 0 && contSpon < sponsoredsWithRecord.size()) {
                        listFullWithSponsored.add(sponsoredsWithRecord.get(contSpon));
                        contSpon++;
                    }
                    listFullWithSponsored.add(pro);
                }
            }
            this.sponsoredRecords = sponsoredsWithRecord;
            // The next offset is the record count minus the sponsored records used, plus the
            // incoming skip. With 10 records, 3 used and skip 0 the result is 7.
            indexSponsoredFirst = productsListingData.getRecords().size() - contSpon + indexSponsoredFirst;

            // The sponsored records not yet used are kept on the response for a later merge.
            // contSpon never exceeds the list size, so the sub-list is always valid.
            if (sponsoredsWithRecord.size() >= contSpon) {
                sponsoredsWithRecord = sponsoredsWithRecord.subList(contSpon, sponsoredsWithRecord.size());
            } else {
                sponsoredsWithRecord.clear();
            }

            // removeAll matches by equals, so only the adapter entries equal to this page's
            // records are removed before the merged list is appended.
            this.getPlpAdapter().getRecords().removeAll(productsListingData.getRecords());
            productsListingData.setRecords(listFullWithSponsored);
            productsListingData.setSponsoredRecords(sponsoredsWithRecord);
            productsListingData.setSkip(indexSponsoredFirst);
            // The merged page takes the place of this page's records in the adapter's list.
            this.getPlpAdapter().getRecords().addAll(productsListingData.getRecords());
            this.getPlpAdapter().notifyDataSetChanged();

        } else {
            if (sponsoredsWithRecord.size() >0 && !this.plpAdapter.getRecords().contains(sponsoredsWithRecord.get(sponsoredsWithRecord.size() - 1))) {
                List<PlpRecord> adapterListFull = this.getPlpAdapter().getRecords();
                int contSpon = 0;
                for (int cont = 0; cont < adapterListFull.size(); cont++) {
                    PlpRecord pro = adapterListFull.get(cont);
                    if (listFullWithSponsored.size() < 40) {
                        if (((sizeActualPlpListWithSponsored + cont) % frecuency) == 0 && contSpon < sponsoredsWithRecord.size()) {
                            if (!this.plpAdapter.getRecords().contains(sponsoredsWithRecord.get(contSpon)))
                                listFullWithSponsored.add(sponsoredsWithRecord.get(contSpon));
                            contSpon++;
                        }
                        listFullWithSponsored.add(pro);
                    }
                }
                int addedRecords = listFullWithSponsored.size()-contSpon;
                indexSponsoredFirst = indexSponsoredFirst + addedRecords;

                productsListingData.setSponsoredRecords(sponsoredsWithRecord);
                productsListingData.setSkip(indexSponsoredFirst);
                this.getPlpAdapter().setRecords(listFullWithSponsored);
                this.getPlpAdapter().notifyDataSetChanged();
            } else {
                // With no sponsored records, the next offset is the adapter's current record
                // count.
                productsListingData.setSkip((sizeActualPlpListWithSponsored) - sponsoredsWithRecord.size());
            }

        }

    }

}
