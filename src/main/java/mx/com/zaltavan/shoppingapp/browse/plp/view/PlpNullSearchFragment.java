/*
 * Shows the screen for a search that found nothing, or a 404 error page, chosen from the SearchDto
 * and arguments the fragment is created with. onCreate reads those arguments and the "WaysToPDP"
 * shared preferences, decides PAGE_TYPE and search_type, and sends the first analytics events.
 * onCreateView shows either the 404 block or the null-search card, and builds suggestion chips
 * from the did-you-mean and related-query lists. chargeViews fills the recommendations area with
 * timers, banners and product carousels, and onResume asks Melvalor for a campaign carousel and
 * calls controller.reloadData. The static search_type and carousel_name are shared by every
 * instance and are read by the tracking calls behind banner, carousel and chip clicks.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.Melvalor;
import com.melvalor.android.Screen;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.HomePageContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.TimerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.browse.plp.controller.PlpNullSearchController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ViewItemListEventDto;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.common.widgets.dialog.HelpBottomDialog;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerCarouselUltraViewPager;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerGrid;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerStacks;
import mx.com.zaltavan.shoppingapp.home.controller.HomeTimerStack;
import mx.com.zaltavan.shoppingapp.home.controller.HomeVideo;
import mx.com.zaltavan.shoppingapp.searchbar.controller.SearchBarController;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlpNullSearchFragment extends BaseFragment implements TabStacker.TabStackInterface{

    /**
     * Root view from onCreateView; handlerCampaign looks up the campaign carousel container in it,
     * so it must be inflated before a campaign is rendered.
     */
    private View viewRoot = null;
    /**
     * linearContainer receives the home-style content from chargeViews, linearChipsSearch receives
     * the chips, and the other two are shown or hidden by page type and chip availability.
     */
    private LinearLayout linearContainer,linearChipsSearch,linear404NotFound,linearDidYouMean ;

    /**
     * Created in onCreateView, so reloadData and the click listeners have no controller before the
     * view exists.
     */
    private PlpNullSearchController controller;

    /**
     * Last vertical scroll offset of linearContainer, recorded only by getLastPositionScroll.
     */
    private int positionY = 0;

    /**
     * Campaign whose items are shown in the campaign carousel; a carousel click tracks a
     * clickthrough only when the item's campaign id matches this one.
     */
    private Campaign campaignCarousel;

    /**
     * "NullSearch" when data.getNullSearch() is true, "404" otherwise. It stays empty when there
     * are no arguments or data is null, and onCreateView then takes the null-search layout.
     */
    public String PAGE_TYPE = "";

    public SearchDto data;

    /**
     * Campaign names passed to setCampaignHandler: the first for logged-in users, the second for
     * guests.
     */
    private String campaingCarruselNullSearch = "carruselSupNullSearchLogin";
    private String campaingCarruselNullSearchGuest = "carruselSupNullSearchGuest";

    /**
     * Search term from the "SEARCH_STRING" argument; getSearchType clears it on the plain enter
     * path.
     */
    private String searchString = "";

    /**
     * Term shown in bold in the result text; cleared when the search came from history.
     */
    private String originalSearch = "";

    /**
     * Position sent with site-search tracking, filled by getSearchType from whichever preference
     * matches the search source.
     */
    private String suggestionPosition = "";

    /**
     * Static, so it holds the name of the last carousel loaded by any instance; chargeViews and
     * handlerCampaign overwrite it before the tracking calls that read it.
     */
    public static String carousel_name = "";

    private SearchBarController controllerSearch;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Static label for the search kind used in every tracking call here; onCreate resets it, and
     * it becomes "did you mean" once chips are built.
     */
    public static String search_type = "null search";

    public String search_origen = "typeahead";

    private String selection;

    private CardView linearNullSearch;

    /**
     * Cached by getSuggestPosition from the "Position" preference, default 1.
     */
    public int suggestPosition = 0;

    /**
     * The host activity, cast in onAttach; asked to show the type-ahead when the search bar text
     * is tapped.
     */
    private SearchBarFragment.OnSearchBarFragmentListener mCallback;

    /**
     * Reads the arguments and preferences once, before any view exists. A Serializable "DATA"
     * argument decides the page type, getSearchType decides the search label and position, and one
     * search or 404 event is sent. Any exception in that block is swallowed, so a missing or
     * wrongly typed argument leaves PAGE_TYPE, search_type and the tracking in whatever state they
     * had reached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // search_type is static and survives from an earlier screen, so it is set back to the
        // default before this search is classified.
        search_type = "null search";
        if (getArguments() != null) {
            SharedPreferences prefs = this.requireContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editShared = prefs.edit();
            try {
                data = (SearchDto) getArguments().getSerializable("DATA");
                originalSearch = getArguments().getString("search_original_term");
                if (data != null) {
                    // Example: a SearchDto with getNullSearch() false gives "404", and the later
                    // branches then show the 404 block and skip the chips.
                    PAGE_TYPE = data.getNullSearch() ? "NullSearch" : "404";
                }
                setSearchString(getArguments().getString("SEARCH_STRING"));
                if (getArguments().getString("searchOrigen") != null){
                    search_origen = getArguments().getString("searchOrigen");
                }
                // The preference stored under the key "false" picks the banner origin constant,
                // otherwise the type-ahead constant; this replaces the value read from
                // "searchOrigen" just above.
                search_origen = prefs.getBoolean("false",false) ? TrackingManager.cParamseterSearchOrigenBanner : TrackingManager.vTHead;

                // Must run before the tracking below because it also sets suggestionPosition and
                // may clear originalSearch or searchString.
                search_type = getSearchType(prefs);

                selection = getArguments().getString("selection");

                if (PAGE_TYPE.equals("404")) {
                    TrackingManager.getInstance().track404(TrackingManager.gaEcommerce, getSearchString(), getArguments().getString("errorFrom"), null, getArguments().getString("errorDescription"));
                    TrackingManager.getInstance().track404(TrackingManager.gaEcommerce, getSearchString(), getArguments().getString("errorFrom"),null, getArguments().getString("errorDescription"));

                    Bundle params = new Bundle();
                    params.putString(getString(R.string.af_content_type),getSearchString() != null ? getSearchString() : "");
                    params.putString(getString(R.string.af_content_list),"");
                    LiverpoolAnalytics.publish(getString(R.string.af_search), params, ShoppingAppApplication.getAppContext());

                } else {
                    // Both lists must be non-null and at least one non-empty for the label to
                    // change; with data null this line throws and the catch skips the tracking.
                    if (data.getDidYouMean() != null && data.getRelatedQueries() != null && (!data.getDidYouMean().isEmpty() || !data.getRelatedQueries().isEmpty())){
                        PlpNullSearchFragment.search_type = "did you mean";
                    }
                    TrackingManager.getInstance().trackSiteSearch(originalSearch,"0",searchString, suggestionPosition,"",PlpNullSearchFragment.search_type,search_origen,"Null search", selection);

                    Bundle params = new Bundle();
                    params.putString(getString(R.string.af_search_string),getSearchString() != null ? getSearchString() : "");
                    params.putString(getString(R.string.af_content_list),"");
                    LiverpoolAnalytics.publish(getString(R.string.af_search), params, ShoppingAppApplication.getAppContext());

                }
            } catch (Exception ex) { //Prevent error - Avoid crash
                String error = ex.getMessage();
            }
            // Runs even after a swallowed exception, so the "false" flag never carries over to the
            // next search.
            editShared.putBoolean("false",false);
            editShared.apply();
        }

        // The cast has no effect on the null check; the activity is told to disable its double
        // search department once per creation.
        if ((MainActivity) getActivity() != null){
            ((MainActivity) getActivity()).disableDoubleSearchDepartment();
        }
    }


    /**
     * Inflates the layout, styles the result sentence and picks which block is visible. On the
     * null-search path it wires the search bar text and chooses chip sources: did-you-mean alone
     * when related queries are empty, related queries alone when did-you-mean is empty, otherwise
     * related queries topped up from did-you-mean to at most six.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewRoot = inflater.inflate(R.layout.fragment_plp_null_search, container, false);
        TextView txtResult = viewRoot.findViewById(R.id.txt_result);
        TextView txtSearchBar = viewRoot.findViewById(R.id.text_search_bar_plp);

        controller = new PlpNullSearchController(this);
        linearContainer = viewRoot.findViewById(R.id.recomendationsLayout);
        linearChipsSearch = viewRoot.findViewById(R.id.linear_chips_search);
        linear404NotFound = viewRoot.findViewById(R.id.ln_404_nf);
        linearNullSearch = viewRoot.findViewById(R.id.card_empty_result);

        // The result sentence needs LinkMovementMethod so the ClickableSpan set in spannableResult
        // receives taps.
        txtResult.setText(spannableResult(originalSearch,getString(R.string.txt_helper)));
        txtResult.setMovementMethod(LinkMovementMethod.getInstance());
        linearDidYouMean = viewRoot.findViewById(R.id.lyt_did_you_mean);
        showBottomNavigation(false);

       if (PAGE_TYPE.equals("404")){
            linear404NotFound.setVisibility(View.VISIBLE);
            linearNullSearch.setVisibility(View.GONE);
        } else {
            linearNullSearch.setVisibility(View.VISIBLE);
            linear404NotFound.setVisibility(View.GONE);
            // Tapping the text focuses the header field of the SearchBarFragment in
            // R.id.fr_search_bar, swaps to its new navigation layout, forces the keyboard open and
            // asks the activity to show the type-ahead; nothing happens if that fragment is not
            // found.
            txtSearchBar.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager();
                    SearchBarFragment sb = ((SearchBarFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fr_search_bar));
                    if (sb != null) {
                        sb.edtHeaderSerchBar.requestFocus();
                        sb.edtHeaderSerchBar.setCursorVisible(true);
                        sb.edtHeaderSerchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                        sb.linearNavigation.setVisibility(View.GONE);
                        sb.linearNewNavigation.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        showBottomNavigation(false);
                        if (mCallback != null) {
                            mCallback.showTypeAHead(true);
                        }
                    }
                }
            });
            if (data.getRelatedQueries() != null) {
                if (data.getRelatedQueries().isEmpty()) {
                    settingChipsSearch(data.getDidYouMean());
                } else if (data.getDidYouMean().isEmpty()){
                    settingChipsSearch(data.getRelatedQueries());
                } else if (data.getRelatedQueries().size() < 6){
                    List<String> relatedQuerys = data.getRelatedQueries();
                    for (int i = 0; i < data.getDidYouMean().size(); i++) {
                        if (relatedQuerys.size() < (6)){
                            relatedQuerys.add(data.getDidYouMean().get(i));
                        }
                    }
                    settingChipsSearch(relatedQuerys);
                }
            } else if (data.getDidYouMean() != null){
                if (data.getRelatedQueries().isEmpty()) {
                    settingChipsSearch(data.getDidYouMean());
                } else if (data.getDidYouMean().isEmpty()){
                    settingChipsSearch(data.getRelatedQueries());
                }
            }
        }
        // Used by the chip click listeners to start the search for the tapped chip.
        controllerSearch = new SearchBarController();
        return viewRoot;
    }
    /**
     * Formats R.string.search_null_results with the term and help text, then styles it. The term
     * is bold, including one character on each side. The help text from its first occurrence to
     * the end of the string is clickable, underlined and in the accent color. With a null or empty
     * term the plain string is returned.
     */
    public SpannableString spannableResult(String originalSearch,String helpText){
        String addStr = getString(R.string.search_null_results,originalSearch,helpText);
        SpannableString spRegularWeb = new SpannableString(addStr);
        int startIndexOfWeb = 0;
        try {
            if (originalSearch != null && !originalSearch.isEmpty()) {
                // indexOf returns -1 when the formatted string lacks the help text, which would
                // push the link spans outside the text.
                startIndexOfWeb = addStr.indexOf(getString(R.string.txt_helper)); //starting position of the help link
                spRegularWeb.setSpan(new TypefaceSpan("roboto"), 0, addStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                //Se agrega el estilo del termino buscado
                int startSearch = addStr.indexOf(originalSearch);
                StyleSpan style = new StyleSpan(Typeface.BOLD);
                // Example: a term of length 3 found at index 10 is bolded from 9 to 14, taking in
                // the characters on either side of it. If the term is not found, the start is -2,
                // setSpan throws, and the catch below returns the text with only the typeface
                // span.
                spRegularWeb.setSpan(style, startSearch - 1, startSearch + originalSearch.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HelpBottomDialog mBottomDialog = new HelpBottomDialog();
                        // Tapping the help link opens HelpBottomDialog in the parent fragment
                        // manager, tagged with the PlpFragment class name.
                        mBottomDialog.show(getParentFragmentManager(), PlpFragment.class.getName());
                    }
                };
                spRegularWeb.setSpan(clickable, startIndexOfWeb, addStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spRegularWeb.setSpan(underlineSpan, startIndexOfWeb, addStr.length(), 0);
                spRegularWeb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), startIndexOfWeb, addStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception ex) { //Prevent error - Avoid crash
            String error = ex.getMessage();
        }
        return spRegularWeb;
    }


    /**
     * The host activity must implement SearchBarFragment.OnSearchBarFragmentListener; any other
     * activity gets a ClassCastException with a descriptive message as soon as the fragment
     * attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (SearchBarFragment.OnSearchBarFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
       }


    /**
     * Does nothing until onCreateView has created the controller.
     */
    private void reloadData() {
        if (controller != null){
           controller.reloadData();
        }
    }

    /**
     * Clears the container and adds one view per content entry, in order. A "banner" entry becomes
     * a carousel or a video, and can also become a stack or grid view by its banner type; a
     * "carousel" entry becomes a product carousel. Entries of any other type, and banners with a
     * null type, add nothing.
     */
    public void chargeViews(EndecaHomeDto endecaHomeDto) {
       linearContainer.removeAllViews();
       for ( HomePageContent homePageContent: endecaHomeDto.getHomePageContent()){
           if (homePageContent.getType().equals("timer")){
               addTimerContent(homePageContent.getTimerContent());
           } else if (homePageContent.getType().equals("banner")){
               BannerContent  bannerContent =  homePageContent.getBannerContent();
               if (bannerContent.getBannerType() != null && bannerContent.getBannerType().equals("carousel")){
                   addBannerCarousel(bannerContent);
               } else if (bannerContent.getBannerType() != null && bannerContent.getBannerType().equals("video")) {
                   addBannerVideo(bannerContent);
               }
               if (bannerContent.getBannerType() != null && bannerContent.getBannerType().equals("stack")){
                   addBannerStack(bannerContent);
               }
               if (bannerContent.getBannerType() != null && bannerContent.getBannerType().equals("grid")){
                   addBannerGrid(bannerContent);
               }
           } else if (homePageContent.getType().equals("carousel")){
               // The name is stored statically before tracking, because trackViewItemList and the
               // later click tracking read it from carousel_name.
               carousel_name = homePageContent.getCarouselContent().getName();

               // The carousel event is sent only for null searches, with the count of all
               // recommended items before addCarouselProducts caps them.
               if (PAGE_TYPE.equals("NullSearch")) {
                   TrackingManager.getInstance().trackingCarousel(getSearchString(), carousel_name, PlpNullSearchFragment.search_type, String.valueOf(homePageContent.getCarouselContent().getRecommendedItems().size()), "");
               }
               trackViewItemList(homePageContent);

               CarouselContent carouselContent = homePageContent.getCarouselContent();
               if (carouselContent != null) {
                   addCarouselProducts(carouselContent, homePageContent.getType());
               }
           }
       }
    }

    /**
     * Builds the view-item-list event for a carousel. With a search term the list is
     * "search-{term}|principal", otherwise the "errorFrom" argument plus "|principal". Example:
     * term "tv" gives "search-{tv}|principal" and the preference "Search:tv"; with no term the
     * navigation string is used. The phase is always "Error 404".
     */
    private void trackViewItemList(HomePageContent homePageContent) {
        String generatorType = !Strings.isNullOrEmpty(getSearchString()) ?
                "Busqueda" : getArguments().getString("errorFrom");

        String generatorValue = !Strings.isNullOrEmpty(getSearchString()) ?
                "Búsqueda que genera el erro" : "URL";

        String list = !Strings.isNullOrEmpty(getSearchString()) ? "search-{" + getSearchString() + "}|principal" : getArguments().getString("errorFrom") + "|principal";

        TrackingManager.getInstance().trackingViewItemList(new ViewItemListEventDto.Builder()
                .setItems(Utilities.convertFrom(homePageContent.getType(), homePageContent.getCarouselContent().getRecommendedItems().toArray(new RecommendedItem[0])))
                .setPhase("Error 404")
                .setPhaseDetail("Carrusel")
                .setSpecificGenerator("Y")
                .setGeneratorType(generatorType)
                .setGeneratorValue(generatorValue)
                .setList(list)
                .setItemListName(PlpNullSearchFragment.carousel_name != null ? PlpNullSearchFragment.carousel_name : "")
                .setPreference(Strings.isNullOrEmpty(getSearchString()) ?
                        Utilities.getString(R.string.navegacion) : "Search:" + getSearchString())
                .setSelectedStore(SelectedStore.getInstance().storeName)
                .setSelectedStoreCode(SelectedStore.getInstance().idFavoriteStore)
                .build());
    }

    /**
     * Every add method checks isAdded and getContext, because the custom views need a Context and
     * content can arrive after the fragment is detached.
     */
    private void addTimerContent(TimerContent timerContent) {
        if (isAdded() && getContext() != null) {
            if (timerContent != null) {
                HomeTimerStack homeTimerStack = new HomeTimerStack(timerContent,getContext(),listenerHome());
                linearContainer.addView(homeTimerStack);
            }
        }
    }

    private void addBannerCarousel( BannerContent bannerContent) {
        if (isAdded() && getContext() != null) {
            if (bannerContent != null) {
                HomeBannerCarouselUltraViewPager homeBannerCarouselUltraViewPager = new HomeBannerCarouselUltraViewPager(getContext(), bannerContent, listenerHome());
                linearContainer.addView(homeBannerCarouselUltraViewPager);
            }
        }
    }


    /**
     * Caps the carousel at maxRecord items. maxRecord is the configured maximum, or 12 when that
     * is 0, and never more than 12. Examples: 0 gives 12, 20 gives 12, 5 gives 5. It then adds the
     * carousel view and sends a Google Analytics screen view with one product impression per kept
     * item.
     */
    private void addCarouselProducts(CarouselContent carouselContent, String type) {
        if (isAdded() && getContext() != null) {
            // True when the carousel has a more-link category; passed to CarouselProducts as is.
            Boolean more = !TextUtils.isEmpty(carouselContent.getMoreLinkCategory());
            int configMaxNumRecord = carouselContent.getMaximumNumRecords() != 0 ? carouselContent.getMaximumNumRecords() : 12;
            int maxRecord = Math.min(configMaxNumRecord, 12);

            List<RecommendedItem> recomendations = new ArrayList<>();

            for (int i = 0; i < carouselContent.getRecommendedItems().size(); i++){
                if (carouselContent.getRecommendedItems().get(i) != null){
                    if (i < maxRecord){
                        recomendations.add(carouselContent.getRecommendedItems().get(i));
                    }
                    // The position uses the original 1-based index, counted over nulls too, and is
                    // set even on items past the cap. Example: [a, null, b] gives a position 1 and
                    // b position 3.
                    carouselContent.getRecommendedItems().get(i).setPosition(i+1);
                }
            }
            // Replaces the content's list with the filtered one, so the view and the impression
            // loop below see no nulls and no more than maxRecord items.
            carouselContent.setRecommendedItems(recomendations);

            boolean isRelatedToPdp = true;
            CarouselProducts carouselProducts = new CarouselProducts(
                    getContext(), carouselContent, carouselListener(), more, true, isRelatedToPdp,
                    3.0, "home", type);

            carouselProducts.hideDots();
            carouselProducts.setBackgroundColor(getResources().getColor(R.color.white));
            linearContainer.addView(carouselProducts);

            // Impressions travel on a detail product action, under the recommendation list name,
            // sent with the home product screen name on the shared tracker.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);
            int index = 0;
            for (RecommendedItem recommendedItem : carouselContent.getRecommendedItems()) {
                if (recommendedItem == null) return;
                index++;
                if (index <= maxRecord) {
                    builder.addImpression(new Product()
                                    .setId(!TextUtils.isEmpty(recommendedItem.getProductId()) ? recommendedItem.getProductId() : "")
                                    .setName(!TextUtils.isEmpty(recommendedItem.getDisplayName()) ? recommendedItem.getDisplayName() : "")
                                    .setBrand("")
                                    .setPosition(index),
                            TrackingManager.gaProductRecommendation);
                }
            }
            Tracker gaTracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
            gaTracker.setScreenName(TrackingManager.gaProductHome);
            gaTracker.send(builder.build());
        }
    }

    /**
     * Video, stack and grid banners are added without a null check on the content, unlike timers
     * and carousels.
     */
    private void addBannerVideo( BannerContent bannerContent) {
        if (isAdded() && getContext() != null) {
            HomeVideo homeVideo= new HomeVideo(getContext(),bannerContent,listenerHome());
            linearContainer.addView(homeVideo);
        }
    }
    private void addBannerStack( BannerContent bannerContent) {
        if (isAdded() && getContext() != null) {
            HomeBannerStacks homeBannerStacks= new HomeBannerStacks(getContext(),bannerContent,listenerHome());
            linearContainer.addView(homeBannerStacks);
        }
    }
    private void addBannerGrid( BannerContent bannerContent) {
        if (isAdded() && getContext() != null) {
            HomeBannerGrid homeBannerGrid= new HomeBannerGrid(getContext(),bannerContent,listenerHome());
            linearContainer.addView(homeBannerGrid);
        }
    }

    /**
     * A collection banner navigates with type "collection" and sends no tracking. Any other banner
     * uses its own type and tracks its campaign, labelled "Error 404" on a 404 page or with the
     * current search_type otherwise.
     */
    private HomeListener listenerHome(){
        HomeListener homeListener = new HomeListener() {
            @Override
            public void listenerClickBanner(BannerItem bannerItemType, String collection) {
                if (bannerItemType.isCollection()){
                    controller.goToHome(bannerItemType.getRedirectsTo(),"collection",bannerItemType.getRefinement(),bannerItemType.getVideo());
                } else {
                    controller.goToHome(bannerItemType.getRedirectsTo(),bannerItemType.getType(),bannerItemType.getRefinement(),bannerItemType.getVideo());
                    TrackingManager.getInstance().trackingLeftMenu(bannerItemType.getCampaign(),PAGE_TYPE.equals("404") ? "Error 404" : search_type,getString(R.string.navegacion));
                }
            }
        };

        return homeListener;
    }

    /**
     * Runs on each return to the screen. It configures the header, puts the search term in the
     * search bar, requests the campaign, reloads data through the controller, removes any progress
     * dialog, stops the Error404 performance trace and names the page for LanvoTro.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean searchFromButton = WaysPdpPreferences.Companion.isSearchFromInput();
        // The header flags flip with WaysPdpPreferences.isSearchFromInput; a title string is
        // passed only when the search did not come from the input.
        interactionListener.initCustomHeader(true, false, !searchFromButton, !searchFromButton, true, false, !searchFromButton ? "Liverpool pocket" : "", searchFromButton, "");
        interactionListener.showTitleHeader(0);

        ScreenManager.getInstance().textSearchBar(searchString);
        callCampaingSalesForce();
        reloadData();
        ScreenManager.getInstance().deleteProgressDialog();
        PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.Error404);
        LanvoTro.sendNewPageNamed(PAGE_TYPE.equals("404") ? "404_PAGE" : "NULL_SEARCH");
    }



    /**
     * Registers a one-shot campaign handler on the activity's Melvalor screen, keyed by the
     * logged-in or guest carousel name. Guests on a 404 page get no handler. The "NullSearch"
     * action is tracked whenever a screen exists, with or without a handler.
     */
    private void callCampaingSalesForce() {
        final Screen screen = Melvalor.getInstance().getScreenForActivity(getActivity());
        boolean isLoggedIn = AppContext.getInstance().isLoggedIn();
        if (screen != null) {
            if ( isLoggedIn || !PAGE_TYPE.equals("404")) {
                screen.setCampaignHandler(new CampaignHandler() {
                    @Override
                    public void handleCampaign(@NonNull Campaign campaign) {
                        handlerCampaign(campaign);
                        screen.trackImpression(campaign);
                        // Clearing the handler after the first campaign means one campaign per
                        // onResume is rendered and counted as an impression.
                        screen.setCampaignHandler(null, AppContext.getInstance().isLoggedIn() ? campaingCarruselNullSearch : campaingCarruselNullSearchGuest);
                    }
                }, AppContext.getInstance().isLoggedIn() ? campaingCarruselNullSearch : campaingCarruselNullSearchGuest);
            }
            screen.trackAction("NullSearch");
        }
    }

    /**
     * Rebuilds the campaign carousel from campaign.getData(). The container is emptied first, so a
     * campaign without "Items" leaves it blank. Each item must have name, imageUrl, url, listPrice
     * and price, because getString and getDouble throw JSONException when a key is missing. One
     * bad item abandons the whole carousel.
     */
    private void handlerCampaign(Campaign campaign){
        LinearLayout linearCarruselSalesForce = viewRoot.findViewById(R.id.view_carrusel_sales_force);
        linearCarruselSalesForce.removeAllViews();
        try {
            JSONObject json = campaign.getData();
            if (json.has("Items")) {

                // Stored before parsing so carousel clicks can match their campaign id to it.
                this.campaignCarousel = campaign;

                String nameCarousel = "";
                List<RecommendedItem> recomendations = new ArrayList<>();

                if (json.has("Titulo")){
                    nameCarousel = json.getString("Titulo");
                }

                carousel_name = nameCarousel;

                JSONArray recomedendedItems = json.getJSONArray("Items");
                if (recomedendedItems != null) {
                    for (int i = 0; i < recomedendedItems.length(); i++){
                        JSONObject itemJSON = recomedendedItems.getJSONObject(i);
                        if (itemJSON != null){
                            String displayName = itemJSON.getString("name");
                            String image = itemJSON.getString("imageUrl");
                            String url = !TextUtils.isEmpty(itemJSON.getString("url")) ? itemJSON.getString("url") : "";
                            String skuLongId = "";
                            String skuShortId = "";

                            // With a URL, both ids are parsed from it through Utilities; without
                            // one, "_id" serves as both, and the first entry of "skuIds" then
                            // replaces the product id.
                            if (!TextUtils.isEmpty(url)) {
                                skuLongId = Utilities.getProductIdPDPFromURL(url);
                            } else {
                                if (!TextUtils.isEmpty(itemJSON.getString("_id"))) {
                                    skuLongId = itemJSON.getString("_id");
                                }
                            }

                            if (!TextUtils.isEmpty(url)) {
                                skuShortId = Utilities.getSkuIdPDPFromURL(url);
                            } else {
                                if (!TextUtils.isEmpty(itemJSON.getString("_id"))) {
                                    skuShortId = itemJSON.getString("_id");
                                }
                            }

                            // Without a URL, the first SKU id is used as the product id
                            if (TextUtils.isEmpty(url)){
                                if (itemJSON.has("skuIds")) {
                                    JSONArray skuIds = itemJSON.getJSONArray("skuIds");
                                    if (skuIds.length() > 0) {
                                        skuLongId = skuIds.getString(0);
                                    }
                                }
                            }

                            double price = itemJSON.getDouble("listPrice");
                            double promoPrice = itemJSON.getDouble("price");

                            RecommendedItem item = new RecommendedItem();
                            item.setDisplayName(displayName);
                            item.setProductId(skuLongId);
                            // A default SKU is set only when it differs from the product id,
                            // ignoring case.
                            if (!skuLongId.equalsIgnoreCase(skuShortId)){
                                item.setDefaultSkuId(skuShortId);
                            }
                            item.setListPrice(promoPrice);
                            item.setLargeImage(image);
                            item.setPromoPrice(price);
                            item.setSalesForceCampaign(campaign.getCampaignId());
                            item.setPosition(i+1);
                            String category = "";
                            if (itemJSON.has("categories")) {
                                JSONArray categories = itemJSON.getJSONArray("categories");
                                if (categories.length() > 0) {
                                    // Uses the last category's "_id" and keeps the part before the
                                    // first ">" or, failing that, the first "|". Example:
                                    // "Ropa>Hombre" gives "Ropa". The pipe is escaped because
                                    // split takes a regular expression.
                                    JSONObject categoryJSON = categories.getJSONObject(categories.length() - 1);
                                    if (!TextUtils.isEmpty(categoryJSON.getString("_id"))) {
                                        category = categoryJSON.getString("_id");
                                    }
                                }
                            }

                            if (category.contains(">")) {
                                String[] split = category.split(">");
                                if (split.length > 0) {
                                    category = split[0];
                                }
                            } else if (category.contains("|")) {
                                String[] split = category.split("\\|");
                                if (split.length > 0) {
                                    category = split[0];
                                }
                            }
                            item.setCategory(category);

                            if (itemJSON.has("dimensions")) {
                                JSONObject dimensionsJSON = itemJSON.getJSONObject("dimensions");
                                if (dimensionsJSON.has("Brand")) {
                                    JSONArray brands = dimensionsJSON.getJSONArray("Brand");
                                    // The last Brand value wins; an empty Brand array gives an
                                    // empty brand.
                                    item.setBrand(brands.length() > 0 ? brands.getString(brands.length() - 1) : "");
                                }
                            }

                            recomendations.add(item);
                        }
                    }

                    TrackingManager.getInstance().trackingCarousel(getSearchString(), PlpNullSearchFragment.carousel_name, PlpNullSearchFragment.search_type, String.valueOf(recomendations.size()), "");

                    CarouselContent content = new CarouselContent();
                    // The maximum equals the item count, so CarouselProducts receives every parsed
                    // item, with prices hidden and no more link.
                    content.setMaximumNumRecords(recomendations.size());
                    content.setMinNumRecords(0);
                    content.setMoreLinkCategory("");
                    content.setMoreLinkStaticTextField("");
                    content.setName(nameCarousel);
                    content.setShowPrices(false);
                    content.setRecommendedItems(recomendations);

                    CarouselProducts carouselProducts = new CarouselProducts(
                            getContext(), content, carouselListener(), false, false, true,
                            3.0, "home", "carousel");

                    carouselProducts.hideDots();
                    linearCarruselSalesForce.addView(carouselProducts);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Routes carousel clicks. An item whose group type is "collection" or "mac collection" opens a
     * collection; any other item, including one with no group type, opens a PDP. Its default SKU
     * is handed to the controller before navigating. Tracking follows PAGE_TYPE: a product click
     * for null searches, a select-item event for 404 pages, and nothing when PAGE_TYPE is empty.
     */
    private CarouselProductsListener carouselListener(){
        CarouselProductsListener carouselProductsListener = new CarouselProductsListener() {
            @Override
            public void listenerClickCarousel(RecommendedItem position, String list) {
                // Built from resource strings as "category|secondary" and passed as the click
                // position of every navigation.
                String clickPosition = AppContext.getInstance().getContext().getString(R.string.category) + "|" + AppContext.getInstance().getContext().getString(R.string.secondary);
                if (!TextUtils.isEmpty(position.getGroupType())) {
                    if (!TextUtils.isEmpty(position.getDefaultSkuId())) {
                        controller.setPlpSkuid(position.getDefaultSkuId());
                    }
                    if (position.getGroupType().toLowerCase().equalsIgnoreCase("collection") || position.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                        controller.requestGoTo(position.getProductId(), "collection", "", clickPosition, "", "NullSearch", "","");
                    } else {
                        controller.requestGoTo(position.getProductId(), "pdp", "", clickPosition, "", "NullSearch", "","");
                    }
                } else {
                    controller.requestGoTo(position.getProductId(), "pdp", "", clickPosition, "", "NullSearch", "","");
                }

                // A clickthrough is reported only for items that came from the campaign currently
                // stored in campaignCarousel.
                if (!TextUtils.isEmpty(position.getSalesForceCampaign())){
                    com.melvalor.android.Context salesForceTag = Melvalor.getInstance().getScreenForActivity(getActivity());
                    if (salesForceTag != null && campaignCarousel != null) {
                        if (campaignCarousel.getCampaignId().equalsIgnoreCase(position.getSalesForceCampaign())) {
                            salesForceTag.trackClickthrough(campaignCarousel);
                        }
                    }
                }

                SharedPreferences prefs =  getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                // The tracked position prefers the "position" preference and falls back to the
                // item's own 1-based position.
                if (PAGE_TYPE.equals("NullSearch")) {
                    if (position.getMarketPlace() != null){
                        TrackingManager.getInstance().trackProductClick("",list,"searchResults-" + position.getCategory() + "|secondary", position.getMarketPlace() ? "MarketPlace - " + position.getSeller() : "Liverpool", position.getCategory(),
                                String.valueOf(prefs.getInt("position", position.getPosition())), position.getBrand(),position.getProductId(),String.valueOf(Utilities.originalPriceValidated(position)), String.valueOf(Utilities.priceValidated(position)),position.getDisplayName(),"","",PlpNullSearchFragment.search_type);
                    } else {
                        // When the marketplace flag is null, the list name uses the search term
                        // instead of "searchResults", and the seller is fixed.
                        TrackingManager.getInstance().trackProductClick("", list, searchString + "-" + position.getCategory() + "|secondary", "Liverpool",  position.getCategory(),
                                String.valueOf(prefs.getInt("position", position.getPosition())), position.getBrand(),position.getProductId(),String.valueOf(Utilities.originalPriceValidated(position)),String.valueOf(Utilities.priceValidated(position)),position.getDisplayName(),"","",PlpNullSearchFragment.search_type);
                    }
                } else if (PAGE_TYPE.equals("404")) {
                    TrackingManager.getInstance().trackSelectItem(new SelectItemEventDto.Builder()
                            .setPhase("Error 404")
                            .setPhaseDetail("Carrusel")
                            .setPreference("")
                            .setItemListName(list)
                            .setItemListId("")
                            .setList(Strings.isNullOrEmpty(getSearchString()) ? "{" + position.getCategory() + "}|secondary" : "search-{" + position.getCategory() + "}|secondary")
                            .setItems(Utilities.convertFrom("", position))
                            .build());
                }
            }

            // A tap on the carousel's content link opens the CLP for its category id and tracks
            // the carousel button.
            @Override
            public void listenerClickCarouselContent(CarouselModel carouselContent) {
                controller.goToHome(carouselContent.getCategory_id(),"clp",null,null, "NullSearch");
                TrackingManager.getInstance().trackingClickButton(TrackingManager.eCarousel, carouselContent.getCategory_id(), "NullSearch");
            }
        };

        return carouselProductsListener;
    }

    public void getLastPositionScroll(){
        positionY = linearContainer.getScrollY();
    }

    /**
     * Returns early when the chip area is missing or the list is empty. Otherwise it shows the
     * area and adds one 32dp-high chip per string; a null string becomes an empty chip. When both
     * query lists are null, the area is hidden. A chip tap with more than one character hides the
     * keyboard, searches for the trimmed text as a category suggestion through
     * SearchBarController, tracks it and stores it as the current suggestion.
     */
    public void settingChipsSearch(List<String> listQuerys){
        if (linearDidYouMean == null || listQuerys.isEmpty()) return;
        linearDidYouMean.setVisibility(View.GONE);
        if (data.getRelatedQueries()!= null) {
            linearDidYouMean.setVisibility(View.VISIBLE);
            linearChipsSearch.removeAllViews();
            for (String chip : listQuerys) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_null_search, null);
                final TextView textViewSearch = view.findViewById(R.id.text_chip_search);
                ViewGroup.LayoutParams layoutParams = textViewSearch.getLayoutParams();
                layoutParams.height = Utilities.convertDpToPixel(32);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textViewSearch.setGravity(Gravity.CENTER_VERTICAL);
                String strChips = chip != null ? chip : "";
                textViewSearch.setText(strChips);
                textViewSearch.setOnClickListener(v -> {
                    if (!textViewSearch.getText().toString().isEmpty() && textViewSearch.getText().toString().length() > 1) {
                        TrackingManager.getInstance().trackingSearch(textViewSearch.getText().toString());

                        // Needs the SearchBarFragment in R.id.fr_search_bar; its field's window
                        // token is used to close the keyboard.
                        SearchBarFragment sb = ((SearchBarFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fr_search_bar));
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(sb.edtHeaderSerchBar.getWindowToken(), 0);

                        if (textViewSearch.getText() != null) {
                            String chipText = !TextUtils.isEmpty(textViewSearch.getText().toString()) ? textViewSearch.getText().toString().trim() : "";
                            // Gson's fromJson reads leniently, so the unquoted keys in this
                            // literal still map onto TypeAheadSuggestions.
                            String productJSON = "{label: \"" + chipText + "\",\ntype: \"category\",\ncategoryId: \"\",\nshowView: \"CLP\",\nbreadCrumb: \"Todos los departamentos\",\nredirectsToWeb: false}";
                            TypeAheadSuggestions suggestion = new Gson().fromJson(productJSON, TypeAheadSuggestions.class);
                            controllerSearch.search(suggestion, textViewSearch.getText().toString());
                            TrackingManager.getInstance().trackSiteSearch(getSearchString(), "0", chipText, String.valueOf(getSuggestPosition()), "", PlpNullSearchFragment.search_type, PlpNullSearchFragment.search_type, "Lo sentimos", selection);
                            SearchBarModel.getInstance().setSearchSuggestion(chipText);
                        }
                    }
                });

                // Set once per chip, so any built chip marks later tracking as "did you mean".
                PlpNullSearchFragment.search_type = "did you mean";
                linearChipsSearch.addView(view);
            }
        } else if (data.getDidYouMean() != null) {
            linearDidYouMean.setVisibility(View.VISIBLE);
            linearChipsSearch.removeAllViews();
            for (String chip : listQuerys){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_null_search, null);
                final TextView textViewSearch = view.findViewById(R.id.text_chip_search);
                ViewGroup.LayoutParams layoutParams = textViewSearch.getLayoutParams();
                layoutParams.height = Utilities.convertDpToPixel(32);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textViewSearch.setGravity(Gravity.CENTER_VERTICAL);
                String strChips = chip != null ? chip : "";
                textViewSearch.setText(strChips);
                textViewSearch.setOnClickListener(v -> {
                    if (!textViewSearch.getText().toString().isEmpty() && textViewSearch.getText().toString().length() > 1) {
                        TrackingManager.getInstance().trackingSearch(textViewSearch.getText().toString());

                        SearchBarFragment sb = ((SearchBarFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fr_search_bar));
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(sb.edtHeaderSerchBar.getWindowToken(), 0);

                        if (textViewSearch.getText() != null) {
                            String chipText = !TextUtils.isEmpty(textViewSearch.getText().toString()) ? textViewSearch.getText().toString().trim() : "";
                            String productJSON = "{label: \"" + chipText + "\",\ntype: \"category\",\ncategoryId: \"\",\nshowView: \"CLP\",\nbreadCrumb: \"Todos los departamentos\",\nredirectsToWeb: false}";
                            TypeAheadSuggestions suggestion = new Gson().fromJson(productJSON, TypeAheadSuggestions.class);
                            controllerSearch.search(suggestion, textViewSearch.getText().toString());
                            TrackingManager.getInstance().trackSiteSearch(getSearchString(), "0", chipText, String.valueOf(getSuggestPosition()), "", PlpNullSearchFragment.search_type, PlpNullSearchFragment.search_type, "Lo sentimos", selection);
                            SearchBarModel.getInstance().setSearchSuggestion(chipText);
                        }
                    }
                });

                PlpNullSearchFragment.search_type = "did you mean";
                linearChipsSearch.addView(view);
            }
        } else {
            linearDidYouMean.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "Position" preference, default 1, caches it in suggestPosition and returns it for
     * chip search tracking.
     */
    public int getSuggestPosition(){
        SharedPreferences prefs = getActivityContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
        suggestPosition = prefs.getInt("Position", 1);
        return suggestPosition;
    }

    /**
     * Classifies the search from preference flags, in order: history, then suggestion or search
     * terms, then the "false" flag, then plain enter. It also fills suggestionPosition. Example:
     * isHistory true with historyPosition 3 gives "3", clears originalSearch and returns "Busqueda
     * guardada".
     */
    private String getSearchType(SharedPreferences prefs) {
        if (prefs.getBoolean("isHistory",false)) {
            originalSearch = "";
            suggestionPosition = String.valueOf(prefs.getInt("historyPosition",0));
            return "Busqueda guardada";
        } else if (prefs.getBoolean("isSuggestion",false) || prefs.getBoolean("isSearchTerms",false)){
            suggestionPosition = prefs.getString("searchTermsSelectedItemPosition","");
            return "Busqueda con sugerencia";
        } else if (prefs.getBoolean("false",false)) {
            suggestionPosition = prefs.getString("searchBrandsItemSelectedPosition","");
            return TrackingManager.cParamseterSearchOrigenBanner;
        } else {
            // Clears the term onCreate set from the arguments just before, so later tracking and
            // the search bar text use an empty term on this path.
            searchString = "";
            return "Busqueda con enter";
        }
    }

    /**
     * TabStacker presentation and dismissal need no action here.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Returning null saves no view state for the tab, and restoring does nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return null;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }
}
