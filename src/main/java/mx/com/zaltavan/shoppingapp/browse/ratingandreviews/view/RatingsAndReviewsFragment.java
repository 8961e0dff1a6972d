/*
 * Shows a product's rating summary and paginated customer reviews, with sorting, text search and
 * ways into the review form. The fragment drives an RAndRController: it fills the controller's
 * shared review params (sku, limit, offset, sort, query) and calls getReviews, searchInReviews or
 * getDimensions. The controller answers through the DataLoadListener callbacks, which redraw the
 * header, the star bars, the dimension bars and the review list. The first load asks for a single
 * review. After that, the load-more button, and then bottom-of-scroll events, page in ten at a
 * time from an offset equal to the adapter's item count. Typing three or more characters switches
 * to search mode, which disables the sort spinner until the query is cleared.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.TurnToAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductRatingAndReview;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewSerchResults;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewsList;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewsListDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller.RAndRController;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingHeaderModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.utils.CollectionsUtils;
import mx.com.zaltavan.shoppingapp.utils.SharedPreferencesUtils;

/**
 * Receives the controller's load and search callbacks, the review form's already-sent callback and
 * the tab stacker hooks. It also handles clicks on its own buttons and focus changes on the search
 * field.
 */
public class RatingsAndReviewsFragment extends BaseFragment implements View.OnClickListener
        , View.OnFocusChangeListener, RAndRController.DataLoadListener,
        ProductReviewFragment.ReviewAlreadySendedListener, TabStacker.TabStackInterface{

    // <editor-fold desc="Attributes">
    private Button btnWriteOpinion;
    /**
     * Colored fill bars for each star level. Their widths are set in onDataLoadFinished as a share
     * of the width measured from lnBacklFiveStars.
     */
    private FrameLayout lnFiveStars;
    private FrameLayout lnFourStars;
    private FrameLayout lnThreeStars;
    private FrameLayout lnTwoStars;
    private FrameLayout lnOneStar;
    private LinearLayout lnBacklFiveStars;
    private RecyclerView rvReviews;
    private Spinner spFilterOptions;
    private View rootView;
    private RelativeLayout relative_spinner_randr;
    private NestedScrollView mNestedScrollView;
    private TextView btnLoadMoreReviews;

    private EditText edtSearch;
    private ImageButton btnClearSearch;
    /**
     * Created in the constructor, so it exists before onCreateView fills its params. It is set to
     * null in onDestroy.
     */
    private RAndRController controller;
    private LinearLayout lnDimensionsContainer;
    /**
     * Width of the five-star background track, in pixels. It is read after the first successful
     * load and reused as the full width for the star bars and for every dimension bar.
     */
    private int maxWidth;
    private TextView txtFive;
    private TextView txtFour;
    private TextView txtThree;
    private TextView txtTwo;
    private TextView txtOne;
    private TextView txtTitleAverage;

    private MaterialRatingBar ratingBar;

    private LinearLayout lnAlertReviewAlreadySended;

    /**
     * Limits and offsets are kept as strings because the review params setters take strings. Only
     * one review is requested on the first load.
     */
    private final String LIMIT_OF_REVIEWS_AT_THE_BEGINNING = "1";
    private final String LIMIT_OF_REVIEWS_AT_LOAD_MORE = "10";
    private final String OFSET_REVIEWS_AT_THE_BEGINNING = "0";

    public BaseFragment.FragmentInteractionListener listener;

    /**
     * Review count from the latest successful load. It is handed to each dimension view so the
     * dimension bars scale against the same total.
     */
    public int totalReviews;
    private LinearLayout lnNoReviewsFound;

    private final int GET_LOGIN_CODE = 1;

    private String sku;

    private Button btnWriteReviewNotReviewsFound;

    private TextView txtNoResultsfound;

    /**
     * Turned on by the first load-more click. Until then, reaching the bottom of the scroll view
     * does not fetch more reviews.
     */
    private boolean scrollLoading = false;

    private ProductReviewFragment reviews;
    private String name;
    private ArrayList<String> images;
    private ArrayList<ProductDimension> dimensions;

    /**
     * Set to false when a page comes back empty, which stops further scroll-triggered fetches.
     * Search, clear and re-sort set it back to true.
     */
    private boolean thereAreMoreResults = true;
    private LinearLayout ratings_information;
    private OpinionAdapter opinionAdapter;
    private LinearLayout lnReviews;
    private AddCollectionItemsParams addCollectionItemsParams = null;
    /**
     * Reset on each onCreateView so dimensions are requested once per view, after the first
     * non-empty review load.
     */
    private boolean dimensionsAreSetted = false;
    /**
     * Keeps the spinner's first selection event, raised when the adapter is attached, from being
     * sent to tracking as a user sort choice.
     */
    private boolean firstCharge = true;
    /**
     * True while a query of three or more characters is active. It routes paging to
     * searchInReviews instead of getReviews.
     */
    private boolean isSearching = false;
    /**
     * True for the first search page. Only in that state does a full page of search results show
     * the load-more button.
     */
    private boolean isFirstSearch = true;
    // </editor-fold>


    // <editor-fold desc="Constructor & Lifecycle">

    public RatingsAndReviewsFragment() {
        // Inherited flag that marks this fragment as the ratings-and-reviews screen for the base
        // class.
        isRatingsAndReviews = true;
        controller = new RAndRController();
        // The fragment registers itself both as the update listener and as the data-load listener.
        // It also gives the controller a direct back-reference, so the controller's callbacks
        // reach this instance.
        controller.setControllerUpdatesListener(this);
        this.controller.ratingsAndReviewsFragment = this;

        controller.setDataLoadListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments carry the product sku, its name and its image URLs. They are forwarded
        // unchanged to the review form in displayReviewFragment.
        if (getArguments() != null) {
            sku = getArguments().getString("sku");
            name = getArguments().getString("name");
            images = getArguments() != null ? getArguments().getStringArrayList("urlImages") : new ArrayList<String>();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the controller and view references when the fragment is destroyed. Any callback
        // that arrives after this would find them null.
        controller = null;
        reviews = null;
        lnFiveStars = null;
        lnFourStars = null;
        lnThreeStars = null;
        lnTwoStars = null;
        lnOneStar = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup order matters. The views must be found before listeners are attached, and the
        // controller params must be configured and the sort set before the first getReviews call
        // at the end.
        rootView = inflater.inflate(R.layout.fragment_ratings_and_reviews, container, false);
        listener = interactionListener;
        dimensionsAreSetted = false;

        findViews(rootView);
        // The spinner listener is attached before the adapter is set. Setting the adapter can then
        // fire an initial selection, which firstCharge keeps out of tracking.
        addOnItemSelectedListener(spFilterOptions);
        addTextWatcherListener(edtSearch);
        populateOptions();
        configureController();
        btnWriteOpinion.setOnClickListener(this);
        btnLoadMoreReviews.setOnClickListener(this);
        btnClearSearch.setOnClickListener(this);
        btnWriteReviewNotReviewsFound.setOnClickListener(this);
        edtSearch.setOnFocusChangeListener(this);
        // Starts from the first spinner entry, most useful reviews first, so the initial request
        // is sorted.
        setOrderOption(0);
        this.controller.getReviews(this.controller.getProductReviewsParams());
        return rootView;
    }

    /**
     * Resets the params to the first-page state: reload off, operation 1, this sku, limit "1" and
     * offset "0". It does not touch the query or the sort, so callers clear or set those
     * themselves.
     */
    private void configureController(){
        controller.setReload(false);
        controller.setOperation(1);
        controller.getProductReviewsParams().setSku(sku);
        controller.getProductReviewsParams().setLimit(LIMIT_OF_REVIEWS_AT_THE_BEGINNING);
        controller.getProductReviewsParams().setOffset(OFSET_REVIEWS_AT_THE_BEGINNING);
    }

    /**
     * The order of these five labels must match the positions handled in setOrderOption.
     */
    private void populateOptions() {

        List<String> list = new ArrayList<String>();
        list.add("Ordenar por más útil");
        list.add("Ordenar por más reciente");
        list.add("Ordenar por menos reciente");
        list.add("Ordenar por mayor calificación");
        list.add("Ordenar por menor calificación");
        // If the adapter cannot be built, for example because there is no activity context, the
        // app is sent back to its home screen.
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivityContext(), android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFilterOptions.setAdapter(dataAdapter);
        } catch (Exception ex) {
            ScreenManager.getInstance().forceGoToHome();
            ex.printStackTrace();
        }
    }

    private void findViews(@NonNull View view) {

        lnFiveStars = view.findViewById(R.id.lnFiveStars);
        lnFourStars = view.findViewById(R.id.lnFourStars);
        lnThreeStars = view.findViewById(R.id.lnThreeStars);
        lnTwoStars = view.findViewById(R.id.lnTwoStars);
        lnOneStar = view.findViewById(R.id.lnOneStar);
        lnBacklFiveStars = view.findViewById(R.id.lnBacklFiveStars);
        rvReviews = view.findViewById(R.id.rvReviews);
        spFilterOptions = view.findViewById(R.id.spnFilter);
        relative_spinner_randr= view.findViewById(R.id.relative_spinner_randr);
        btnLoadMoreReviews = view.findViewById(R.id.btnLoadMoreReviews);
        btnWriteOpinion = view.findViewById(R.id.btnWriteReview);
        edtSearch = view.findViewById(R.id.edtSearchOpinion);
        btnClearSearch = view.findViewById(R.id.btnClearSearch);
        lnDimensionsContainer = view.findViewById(R.id.lnDimensionsContainer);
        lnAlertReviewAlreadySended = view.findViewById(R.id.reviewedAlert);
        lnNoReviewsFound = view.findViewById(R.id.lnNoReviewsFound);
        lnReviews = view.findViewById(R.id.lnReviews);
        ratings_information = view.findViewById(R.id.ratings_information);
        btnWriteReviewNotReviewsFound = view.findViewById(R.id.btnWriteReviewNotReviewsFound);
        mNestedScrollView = view.findViewById(R.id.scrollView);
        txtNoResultsfound = view.findViewById(R.id.txtNoResultsfound);
        ratingBar = view.findViewById(R.id.library_tinted_normal_ratingbar);
        txtTitleAverage = view.findViewById(R.id.title_rating_average);
        txtFive = view.findViewById(R.id.rating_five_stars);
        txtFour = view.findViewById(R.id.rating_four_stars);
        txtThree = view.findViewById(R.id.rating_three_stars);
        txtTwo = view.findViewById(R.id.rating_two_stars);
        txtOne = view.findViewById(R.id.rating_one_star);
    }

    @Override
    public void onClick(View v) {

        // Write-review clicks either open the review form or, when the user is not logged in,
        // start the login screen.
        switch (v.getId()) {
            case R.id.btnWriteReview:
                TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(), TrackingManager.writePpinionRnR, null, null);
                // falls through to open the review form
            case R.id.btnWriteReviewNotReviewsFound:
                if (AppContext.getInstance().isLoggedIn()) {
                    displayReviewFragment();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btnLoadMoreReviews:
                // Load more pages from the current adapter size. With one review shown, the
                // request is offset "1", limit "10". It also switches on scrollLoading so later
                // pages load as the user scrolls.
                btnLoadMoreReviews.setVisibility(View.GONE);
                scrollLoading = true;
                controller.setOperation(2);
                controller.getProductReviewsParams().setLimit(LIMIT_OF_REVIEWS_AT_LOAD_MORE);
                controller.getProductReviewsParams().setOffset(String.valueOf(opinionAdapter.getItemCount()));
                // Keeps any typed text as the query, so the next page stays within the same
                // search.
                if (!Utilities.isNullOrBlank(edtSearch.getText().toString())){
                    controller.getProductReviewsParams().setQ(edtSearch.getText().toString());
                }
                controller.setReload(true);
                // In search mode this marks later pages as no longer the first search. After that,
                // onDataSearchFinished keeps the button hidden.
                if (isSearching){
                    isFirstSearch = false;
                    controller.getProductReviewsParams().setLimit(String.valueOf(10));
                    controller.searchInReviews(controller.getProductReviewsParams());
                } else{
                    controller.getProductReviewsParams().setLimit(LIMIT_OF_REVIEWS_AT_LOAD_MORE);
                    controller.getReviews(controller.getProductReviewsParams());
                }
                btnLoadMoreReviews.setVisibility(View.GONE);
                TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(), TrackingManager.showMoreOpinionRnR, null, null);
                break;
            case R.id.btnClearSearch:
                // Leaves search mode and restores the default first-page request. It keeps the
                // current sort and re-enables the spinner.
                txtNoResultsfound.setVisibility(View.GONE);
                thereAreMoreResults = true;
                scrollLoading = false;
                isSearching = false;
                controller.getProductReviewsParams().setQ("");
                btnClearSearch.setVisibility(View.GONE);
                btnLoadMoreReviews.setVisibility(View.VISIBLE);
                configureController();
                // Empties the list before the reload, so the single-review first page replaces it.
                opinionAdapter.refreshOpinions(null);
                spFilterOptions.setEnabled(true);
                // Setting empty text also runs afterTextChanged. Because isSearching is already
                // false here, that handler does not send a second request.
                edtSearch.setText("");
                this.controller.getReviews(this.controller.getProductReviewsParams());
                break;
            default:
                break;
        }
    }


    // </editor-fold>

    public void displayReviewFragment() {

        // The same extras go to the fragment instance and to the container activity's intent.
        Bundle paramsExtra = new Bundle();
        paramsExtra.putString("sku", sku);
        paramsExtra.putString("name", name);
        paramsExtra.putStringArrayList("urlImages", images);
        paramsExtra.putSerializable("dimensions", dimensions);

        // The fragment instance is kept in reviews and shown in onActivityResult when the result
        // is RESULT_OK. It also gets this fragment as its already-sent listener.
        reviews = new ProductReviewFragment();
        reviews.setReviewAlreadySendedListener(this);
        reviews.setArguments(paramsExtra);

        // The form opens in its own activity, started from the app's current activity with a
        // push-up entry animation.
        Intent intent = new Intent(getActivity(), ReviewContainerActivity.class);
        intent.putExtras(paramsExtra);
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    public void onDataLoadFinished(ReviewsListDto reviewsListDto, TurnToAdapterClient.Operation operation) {
        // Ignores results that arrive after the fragment has been detached, because the view
        // updates below need a live context.
        if (isAdded() && getContext() != null) {
            // A response with no reviews shows the empty state instead of the header and list. The
            // analytics event below is still sent in both cases.
            if (reviewsListDto.getReviews().getReviews() != null && reviewsListDto.getReviews().getReviews().size() != 0) {
                lnReviews.setVisibility(View.VISIBLE);
                totalReviews = reviewsListDto.getReviews().getNumberOfReviews();
                // With zero or one review in total there is nothing to sort or page, so the sort
                // bar and the load-more button are hidden.
                if (totalReviews <= 1){
                    relative_spinner_randr.setVisibility(View.GONE);
                    btnLoadMoreReviews.setVisibility(View.GONE);
                }
                lnReviews.setVisibility(View.VISIBLE);
                RatingHeaderModel headerModel = new RatingHeaderModel();
                headerModel.setFive(reviewsListDto.getReviews().getCountFiveStar());
                headerModel.setFour(reviewsListDto.getReviews().getCountFourStar());
                headerModel.setThree(reviewsListDto.getReviews().getCountThreeStar());
                headerModel.setTwo(reviewsListDto.getReviews().getCountTwoStar());
                headerModel.setNumbreReviews(reviewsListDto.getReviews().getNumberOfReviews());
                headerModel.setOne(reviewsListDto.getReviews().getCountOneStar());

                // fractional part of the average, as a percentage
                int aux = (int) (100 * (reviewsListDto.getReviews().getAverageRating() % 1));

                // Locale.US guarantees a dot as the decimal separator, so the Float constructor
                // can parse the formatted text. One decimal with HALF_UP turns 3.25 into "3.3".
                NumberFormat format = NumberFormat.getInstance(Locale.US);
                format.setMaximumFractionDigits(1);
                format.setMinimumFractionDigits(1);
                format.setRoundingMode(RoundingMode.HALF_UP);

                Float rate = new Float( format.format(reviewsListDto.getReviews().getAverageRating()));
                // rate is the one-decimal value shown in the title, while rating is the value
                // drawn by the star bar. For an average of 4.8, aux comes to 79, which is over 70,
                // so Math.round(4.8f) draws 5 stars while the title says 4.8.
                int intPart = rate.intValue();
                float rating = intPart;

                if (aux > 20 && aux <= 70) {
                    rating = (float) (intPart + .5);
                } else if (aux > 70) {
                    rating = Math.round(rate);
                }

                String rating_text = String.format(Utilities.getString(R.string.rating_title), rate, reviewsListDto.getReviews().getNumberOfReviews());
                txtTitleAverage.setText(rating_text);
                ratingBar.setRating(rating);
                // Builds a new adapter on every successful load. This replaces the previous list
                // and its scroll listener.
                initRecyclerView(reviewsListDto.getReviews());
                // The width is measured at this point, so it is the width from the last layout
                // pass and not the size of the unfilled track.
                maxWidth = lnBacklFiveStars.getMeasuredWidth();
                // The percentage is rounded down before it is scaled. With 3 five-star reviews out
                // of 10 and a 400 px track, the result is 30 percent and 120 px. With 1 out of 3,
                // it is 33 percent and 132 px.
                int lnFiveStarsWidth = ((100 * headerModel.getFive()) / headerModel.getNumbreReviews()) * maxWidth / 100;

                lnFiveStars.setLayoutParams(new FrameLayout.LayoutParams(lnFiveStarsWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                txtFive.setText(String.valueOf(headerModel.getFive()));
                int lnFourStarsWidth = ((100 * headerModel.getFour()) / headerModel.getNumbreReviews()) * maxWidth / 100;
                lnFourStars.setLayoutParams(new FrameLayout.LayoutParams(lnFourStarsWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                txtFour.setText(String.valueOf(headerModel.getFour()));
                int lnThreeStarsWidth = ((100 * headerModel.getThree()) / headerModel.getNumbreReviews()) * maxWidth / 100;
                lnThreeStars.setLayoutParams(new FrameLayout.LayoutParams(lnThreeStarsWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                txtThree.setText(String.valueOf(headerModel.getThree()));
                int lnTwoStarsWidth = ((100 * headerModel.getTwo()) / headerModel.getNumbreReviews()) * maxWidth / 100;
                lnTwoStars.setLayoutParams(new FrameLayout.LayoutParams(lnTwoStarsWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                txtTwo.setText(String.valueOf(headerModel.getTwo()));
                int lnOneStarWidth = ((100 * headerModel.getOne()) / headerModel.getNumbreReviews()) * maxWidth / 100;
                lnOneStar.setLayoutParams(new FrameLayout.LayoutParams(lnOneStarWidth, FrameLayout.LayoutParams.MATCH_PARENT));
                txtOne.setText(String.valueOf(headerModel.getOne()));

                // Dimensions are fetched once, after the first successful load. That call must
                // come after maxWidth and totalReviews are set, because onDimensionsLoaded uses
                // both.
                if(!dimensionsAreSetted){
                    controller.setOperation(8);
                    controller.getDimensions(controller.getProductReviewsParams());
                }

            } else {
                lnNoReviewsFound.setVisibility(View.VISIBLE);
            }

            // Site, experiment and engine ids are read from three preference files and default to
            // empty strings. The word "Site" is removed from the site value before it is sent.
            SharedPreferences mSharedPreference = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
            SharedPreferences mSharedPreferenceExperiment = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
            SharedPreferences mSharedPreferenceMindCloud = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
            String site = mSharedPreference.getString("DCC", "");
            String experiment = mSharedPreferenceExperiment.getString("experimentId", "");
            String sfengineid = mSharedPreferenceMindCloud.getString("sfEngine", "");

            if (site != null && site != "") {
                site = site.replace("Site", "");
            }

            // An open-view event for this screen goes out after every load that reaches this
            // point. It carries the profile and session ids and the values read above.
            Bundle bundle = new Bundle();
            bundle.putString(Utilities.getString(R.string.name_open_view), TrackingManager.vRyR);
            bundle.putString(Utilities.getString(R.string.result_analytics), null);
            bundle.putString(Utilities.getString(R.string.category_analytics), null);
            bundle.putString(Utilities.getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            bundle.putString("action", "customOpenView");
            bundle.putString(Utilities.getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            bundle.putString("customOpenView", "1");
            bundle.putString("site", site);
            bundle.putString("experimentId", experiment);
            bundle.putString("sfEngine", sfengineid);
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(Utilities.getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
        }
    }

    @Override
    public void onDimensionsLoaded(ArrayList<ProductDimension> dimensions) {
        // Kept so the review form receives the product's dimensions. Each call removes the old
        // bars first and then adds one ShowDimensionValues view per dimension.
        this.dimensions = dimensions;
        dimensionsAreSetted = true;
        lnDimensionsContainer.removeAllViews();
        for (ProductDimension dimension : dimensions) {
            ShowDimensionValues dimensionValueView = new ShowDimensionValues(getContext(), dimension, totalReviews, maxWidth, dimension.getType());
            lnDimensionsContainer.addView(dimensionValueView);
        }
    }

    @Override
    public void onDataSearchFinished(ReviewSerchResults reviewSerchResults, TurnToAdapterClient.Operation operation) {
        // A null response, null results or an empty list all show the no-results message and empty
        // the review list.
        if (reviewSerchResults != null && reviewSerchResults.getResults() != null && reviewSerchResults.getResults() != null && reviewSerchResults.getResults().size() > 0) {
            opinionAdapter.refreshOpinions(reviewSerchResults.getResults());
            txtNoResultsfound.setVisibility(View.GONE);
            // Only the first search page, which asks for 4, can reveal the load-more button, and
            // only when it comes back full. Later search pages hide it, so more results then come
            // only from scrolling.
            if (reviewSerchResults.getResults().size() >= 4 && isFirstSearch){
                if (isFirstSearch) {
                    btnLoadMoreReviews.setVisibility(View.VISIBLE);
                }
            } else{
                btnLoadMoreReviews.setVisibility(View.GONE);
            }
        } else {
            txtNoResultsfound.setVisibility(View.VISIBLE);
            btnLoadMoreReviews.setVisibility(View.GONE);
            opinionAdapter.refreshOpinions(null);
        }
    }

    @Override
    public void onDataLoadError() {
        // A failed load hides the whole review section and shows the empty state.
        lnReviews.setVisibility(View.GONE);
        lnNoReviewsFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreReviews(List<ProductRatingAndReview> responseModels) {

        // An empty page marks the end of the results, which stops scroll-triggered fetches.
        // Non-empty pages are appended to the current list.
        if (responseModels.size() > 0) {
            opinionAdapter.addMoreReviews(responseModels);
            opinionAdapter.notifyDataSetChanged();
        } else {
            thereAreMoreResults = false;
        }
    }

    /**
     * Builds the adapter, after filtering out reviews by authors in the stored users list. It also
     * installs the scroll listener that pages in more reviews.
     */
    private void initRecyclerView(ReviewsList reviewsList) {

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        opinionAdapter = new OpinionAdapter(getProductRatingAndReviews(reviewsList), controller,
                new OnClickItemListener() {
                    @Override
                    public <T> void onClickItem(View view, T object) {
                        // Clicking an item stores that review's author email in the users list.
                        // The list is then cleared and refetched from offset 0 with limit 10.
                        SharedPreferencesUtils.saveList("users", ((ProductRatingAndReview) object).getUser().getEmailAddress());
                        opinionAdapter.getItems().clear();
                        opinionAdapter.notifyDataSetChanged();
                        controller.setReload(true);
                        controller.setOperation(2);
                        controller.getProductReviewsParams().setLimit(LIMIT_OF_REVIEWS_AT_LOAD_MORE);
                        controller.getProductReviewsParams().setOffset(String.valueOf(opinionAdapter.getItemCount()));
                        controller.getReviews(controller.getProductReviewsParams());
                    }
                });
        rvReviews.setLayoutManager(linearLayoutManager);
        rvReviews.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling. For
        // that reason, paging is detected from the outer view's scroll position.
        rvReviews.setNestedScrollingEnabled(false);
        rvReviews.setAdapter(opinionAdapter);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (mNestedScrollView, mScrollX, mScrollY, mScrollXOld, mScrollYOld) -> {

            if (mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1) != null) {
                // Fires only while scrolling downward and when the scroll offset has reached the
                // content height minus the viewport height, that is, at the very bottom.
                if (mScrollY >= (mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight()) &&
                        mScrollY > mScrollYOld) {

                    if (thereAreMoreResults) {
                        int visibleItemCount, totalItemCount, pastVisiblesItems;
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                        if (scrollLoading) {
                            // Requests the next page only once the last adapter item is on screen.
                            // The offset is the current item count, so a list of 11 asks for items
                            // from 11 on.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount ) {
                                controller.setOperation(2);
                                controller.getProductReviewsParams().setLimit(LIMIT_OF_REVIEWS_AT_LOAD_MORE);
                                controller.getProductReviewsParams().setOffset(String.valueOf(opinionAdapter.getItemCount()));
                                if (!Utilities.isNullOrBlank(edtSearch.getText().toString())){
                                    controller.getProductReviewsParams().setQ(edtSearch.getText().toString());
                                }
                                controller.setReload(true);
                                // In search mode the same offset and a limit of 10 go to
                                // searchInReviews, and results come back through
                                // onDataSearchFinished.
                                if (isSearching){
                                    controller.getProductReviewsParams().setLimit(String.valueOf(10));
                                    controller.getProductReviewsParams().setOffset(String.valueOf(opinionAdapter.getItemCount()));
                                    controller.searchInReviews(controller.getProductReviewsParams());
                                } else{
                                    controller.getProductReviewsParams().setLimit(LIMIT_OF_REVIEWS_AT_LOAD_MORE);
                                    controller.getReviews(controller.getProductReviewsParams());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @NonNull
    private List<ProductRatingAndReview> getProductRatingAndReviews(ReviewsList reviewsList) {
        // Removes, in place, every review whose author email is in the stored users list. The
        // returned list is the same list object held by reviewsList.
        List<String> emails = SharedPreferencesUtils.getList("users");
        CollectionsUtils.forEach(emails, email ->
                CollectionsUtils.removeIf(reviewsList.getReviews(), item ->
                        item.getUser().getEmailAddress().equals(email))
        );
        return reviewsList.getReviews();
    }

    void addTextWatcherListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 0) {
                    int lenght = s.length();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the query and restricts the search to reviews. A request is
                // sent only at three or more characters, or when the field is emptied while a
                // search is active.
                controller.getProductReviewsParams().setQ(s.toString());
                controller.getProductReviewsParams().setUgcType("review");
                if (s.length() >= 3) {
                    // A new search asks for four results. Its flags are reset, so the first
                    // response can show the load-more button.
                    controller.getProductReviewsParams().setLimit(String.valueOf(4));
                    thereAreMoreResults = true;
                    scrollLoading = false;
                    isSearching = true;
                    isFirstSearch = true;
                    btnLoadMoreReviews.setVisibility(View.VISIBLE);
                    controller.searchInReviews(controller.getProductReviewsParams());
                    btnClearSearch.setVisibility(View.VISIBLE);
                    spFilterOptions.setEnabled(false);
                }
                // When the field is emptied after a search, the default first page is reloaded and
                // the spinner is re-enabled. In every case the search state is then reset.
                if (s.length() == 0) {
                    if (isSearching){
                        configureController();
                        spFilterOptions.setEnabled(true);
                        opinionAdapter.refreshOpinions(null);
                        controller.getReviews(controller.getProductReviewsParams());
                    }
                    thereAreMoreResults = true;
                    scrollLoading = false;
                    isSearching = false;
                    controller.getProductReviewsParams().setQ("");
                    btnLoadMoreReviews.setVisibility(View.VISIBLE);
                    txtNoResultsfound.setVisibility(View.GONE);
                    btnClearSearch.setVisibility(View.GONE);

                }
            }
        });
    }



    @Override
    public void onReviewAlreadySended() {
            // Shows the inline notice and an alert saying this product has already been reviewed.
            lnAlertReviewAlreadySended.setVisibility(View.VISIBLE);
            AppContext.getInstance().getCurrentActivity().showAlert(true,
                    Utilities.getString(R.string.aviso),
                    Utilities.getString(R.string.alert_product_already_reviewed));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Sends a tracking event each time the search field gains focus.
        if (v.getId() == R.id.edtSearchOpinion) {
            if (hasFocus){
                TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(), TrackingManager.searchOpinionRnR,null,null);
            }
        }
    }

    void addOnItemSelectedListener(Spinner spFilterOptions) {
        spFilterOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the sort clears the search text before reloading.
                edtSearch.setText("");
                if (!firstCharge) {
                    TrackingManager.getInstance().trackingClickRatingsReviews("PDP", controller.getProductReviewsParams().getSku(),TrackingManager.orderOpinonsRnR,null,String.valueOf(parent.getSelectedItem()));
                }
                firstCharge = false;
                // Re-sorting starts over with the first-page params and an empty list. Until the
                // first load has created the adapter, a selection only sets the flags above and
                // sends no request.
                if (opinionAdapter != null) {
                    configureController();
                    opinionAdapter.refreshOpinions(null);
                    thereAreMoreResults = true;
                    scrollLoading = false;
                    btnLoadMoreReviews.setVisibility(View.VISIBLE);
                    setOrderOption(position);
                    controller.getReviews(controller.getProductReviewsParams());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Maps spinner positions 0 to 4, in the order of populateOptions, to field:direction sort
     * keys. Any other position leaves the current sort unchanged.
     */
    private void setOrderOption(final int position) {
        switch (position) {
            case 0:
                controller.getProductReviewsParams().setSort("upVotes:desc");
                break;
            case 1:
                controller.getProductReviewsParams().setSort("dateCreated:desc");
                break;
            case 2:
                controller.getProductReviewsParams().setSort("dateCreated:asc");
                break;
            case 3:
                controller.getProductReviewsParams().setSort("rating:desc");
                break;
            case 4:
                controller.getProductReviewsParams().setSort("rating:asc");
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code alone. RESULT_OK shows the stored review fragment, and
        // RESULT_CANCELED shows the login-cancelled alert.
        switch (resultCode) {
            case Activity.RESULT_OK:
                ScreenManager.getInstance().showFragmentAnimation(reviews, "RatingsAndReviews");
                break;
            case Activity.RESULT_CANCELED:
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.msg_error_login_cancel));
                break;
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the existing root view, so the tab stacker keeps this view when the tab is
        // saved.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
