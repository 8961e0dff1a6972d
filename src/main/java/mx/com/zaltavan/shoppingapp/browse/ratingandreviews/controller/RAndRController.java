/*
 * Drives the ratings-and-reviews screen against the review service. It fetches pages of reviews,
 * records up, down and inappropriate votes, searches within reviews and loads rating dimensions.
 * Each method builds a request from a ProductReviewsParams argument plus credentials from
 * FirebaseManager, runs a use case from the application's adapter client, and reports through the
 * DataLoadListener. The reload flag, read when a review page arrives, decides whether the page
 * goes out as a first load or as a filtered "load more" list. The callbacks only remove the
 * progress dialog; none of these methods shows it.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller;

import com.zaltavan.turntoadapterclient.data.models.GetTurnToProductDimensionsRequestModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.GetTurnToAccessTokenRequestModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.GetTurnToReviewsRequestModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.SearchTurnToReviewRequestModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.VoteTurnToReviewRequestModel;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProductDimension;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.TurnToAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductRatingAndReview;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewSerchResults;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewsList;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewsListDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductReviewsParams;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsFragment;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.utils.CollectionsUtils;
import mx.com.zaltavan.shoppingapp.utils.SharedPreferencesUtils;

//VOTAR Y reportar

@SuppressWarnings("FieldCanBeLocal")
public class RAndRController extends BaseController {


    public final int OPERATION_REVIEWS_LIST = 1;
    public final int LIMIT_OF_REVIEWS_AT_LOAD_MORE = 10;
    /**
     * A string because it is stored through ProductReviewsParams.setLimit in the constructor.
     */
    final String LIMIT_OF_REVIEWS_AT_THE_BEGINNING = "1";
    public final int OPERATION_LOAD_MORE_REVIEWS = 2;
    public final int OPERATION_REVIEW_DETAILS = 3;
    public final int OPERATION_REVIEW_VOTE_UP = 4;
    public final int OPERATION_REVIEW_VOTE_DOWN = 5;
    public final int OPERATION_REVIEW_AS_INAPPROPIATED = 6;
    public final int OPERATION_SEARCH_IN_REVIEWS = 7;
    public final int OPERATION_GET_DIMENSIONS = 8;
    public final int INVALID_ACCESS_TOKEN = 117;

    public final int THERE_ARE_NO_REVIEWS = 106;
    public final int LIMIT_ROWS_IN_SEARCH = 4;
    public final String TYPE_UGC = "review";

    final String LOG_TAG = RAndRController.class.getSimpleName();
    public RatingsAndReviewsFragment ratingsAndReviewsFragment = null;

    /**
     * This controller's own parameter set, limited to "1" at construction. The request methods use
     * their argument instead, so callers pass this object or another one.
     */
    private ProductReviewsParams productReviewsParams;
    /**
     * Starts false, so a first getReviews result goes to onDataLoadFinished until setReload(true)
     * is called.
     */
    private boolean reload;

    private int operation;

    private DataLoadListener dataLoadListener;

    /**
     * Must be set through setDataLoadListener before any request completes, because the callbacks
     * call it without a null check.
     */
    public interface DataLoadListener {
        void onDataLoadFinished(ReviewsListDto reviewsListDto, TurnToAdapterClient.Operation operation);

        void onDataSearchFinished(ReviewSerchResults reviewSerchResults, TurnToAdapterClient.Operation operation);

        void onLoadMoreReviews(List<ProductRatingAndReview> productRatingAndReviews);

        void onDataLoadError();

        void onDimensionsLoaded(ArrayList<ProductDimension> productDimensionArrayList);
    }

    public RAndRController() {
        super();
        productReviewsParams = new ProductReviewsParams();
        reload = false;
        productReviewsParams.setLimit(LIMIT_OF_REVIEWS_AT_THE_BEGINNING);
    }

    /**
     * A null argument gives SKU "", limit 0, offset 0 and an empty sort. Otherwise the limit and
     * offset come from the params' integer getters, so a second page of ten would be limit 10,
     * offset 10.
     */
    public void getReviews(ProductReviewsParams productReviewsParams) {

        String sku = "";
        int limit = 0;
        int offset = 0;
        String sort = "";

        if (productReviewsParams != null) {
            sku = productReviewsParams.getSku();
            limit = productReviewsParams.getLimitInt();
            offset = productReviewsParams.getOffsetInt();
            sort = productReviewsParams.getSort();
        }

        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();
        GetTurnToReviewsRequestModel requestModel = new GetTurnToReviewsRequestModel(credentials, sku, limit, offset, sort);


        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().getReviewsUseCase().execute(requestModel)
                .map(ReviewsListDto::new)
                .subscribe(reviewsListDto -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                    // The reload flag is read when the response arrives, not when the call is
                    // made, so changing it in between changes which callback gets the page. Only
                    // the load-more path passes through the user filter.
                    if (!reload) {
                        dataLoadListener.onDataLoadFinished(reviewsListDto, TurnToAdapterClient.Operation.getReviews);
                    } else {
                        dataLoadListener.onLoadMoreReviews(getProductRatingAndReviews(reviewsListDto.getReviews()));
                    }

                }, throwable -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }

                    // SkuNotFound goes to onDataLoadError. EmptyProductReviews is reported as a
                    // normal getReviews result with an empty list. For any other failure the
                    // listener is not called.
                    if (throwable instanceof TurnToException) {
                        TurnToException turnToException = (TurnToException) throwable;
                        if (turnToException.getType() == TurnToException.Type.SkuNotFound) {
                            dataLoadListener.onDataLoadError();
                        } else if (turnToException.getType() == TurnToException.Type.EmptyProductReviews) {
                            ReviewsList productRatingAndReviews = new ReviewsList(new ArrayList<>());
                            ReviewsListDto reviewsListDto = new ReviewsListDto(productRatingAndReviews);
                            dataLoadListener.onDataLoadFinished(reviewsListDto, TurnToAdapterClient.Operation.getReviews);
                        }
                    }
                });
    }

    /**
     * Reads the "users" list from shared preferences and, for each stored string, removes every
     * review whose user email equals it. The list returned is the ReviewsList's own reviews list.
     * For example, stored ["A"] and reviews by A, B and A leave only B's review. Each review must
     * have a user with a non-null email, because equals is called on that email.
     */
    private List<ProductRatingAndReview> getProductRatingAndReviews(ReviewsList productRatingAndReviews) {

        List<String> users = SharedPreferencesUtils.getList("users");

        CollectionsUtils.forEach(users,
                s -> CollectionsUtils.removeIf(productRatingAndReviews.getReviews(),
                        productRatingAndReview -> productRatingAndReview.getUser().getEmailAddress().equals(s)));

        return productRatingAndReviews.getReviews();
    }

    /**
     * A null argument sends review id 0. The service's reply is ignored, and the listener is not
     * called on success or failure; both paths only remove the dialog.
     */
    public void voteReviewUp(ProductReviewsParams productReviewsParams) {

        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();

        int reviewIntId = productReviewsParams != null ? productReviewsParams.getReviewIntId() : 0;
        VoteTurnToReviewRequestModel voteTurnToReviewRequestModel = new VoteTurnToReviewRequestModel(credentials, TurnToReview.Type.UP, reviewIntId);

        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().voteReviewUseCase().execute(voteTurnToReviewRequestModel)
                .subscribe(turnToReview -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                }, throwable -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                });
    }

    /**
     * Same flow as voteReviewUp, but with vote type DOWN.
     */
    public void voteReviewDown(ProductReviewsParams productReviewsParams) {

        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();
        int reviewIntId = productReviewsParams != null ? productReviewsParams.getReviewIntId() : 0;
        VoteTurnToReviewRequestModel voteTurnToReviewRequestModel = new VoteTurnToReviewRequestModel(credentials, TurnToReview.Type.DOWN, reviewIntId);

        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().voteReviewUseCase().execute(voteTurnToReviewRequestModel)
                .subscribe(turnToReview -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                }, throwable -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                });
    }

    /**
     * Same flow as voteReviewUp, but it sends vote type INAPPROPRIATE to flag the review.
     */
    public void reviewAsInappropiated(ProductReviewsParams productReviewsParams) {

        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();
        int reviewIntId = productReviewsParams != null ? productReviewsParams.getReviewIntId() : 0;
        VoteTurnToReviewRequestModel voteTurnToReviewRequestModel = new VoteTurnToReviewRequestModel(credentials, TurnToReview.Type.INAPPROPRIATE, reviewIntId);

        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().voteReviewUseCase().execute(voteTurnToReviewRequestModel)
                .subscribe(turnToReview -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                }, throwable -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                });
    }

    /**
     * The argument must be non-null; query, SKU, content type and limit are all read from it.
     */
    public void searchInReviews(ProductReviewsParams productReviewsParams) {

        productReviewsParams.getQ();

        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();

        String query = productReviewsParams.getQ();
        String sku = productReviewsParams.getSku();
        String ugcType = productReviewsParams.getUgcType();

        int limitInt = productReviewsParams.getLimitInt();

        // A limit of zero or less becomes 1, so 0 or -3 sends 1, while 4 is sent as 4.
        int limit = limitInt > 0 ? limitInt : 1;

        SearchTurnToReviewRequestModel searchTurnToReviewRequestModel = new SearchTurnToReviewRequestModel(credentials, query, sku, ugcType, limit);

        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().searchReviewUseCase().execute(searchTurnToReviewRequestModel)
                .map(ReviewSerchResults::new)
                .subscribe(reviewSerchResults -> {
                    // Not wrapped in try here, so an exception from dialog removal would stop the
                    // listener call. A search failure only removes the dialog and never notifies
                    // the listener.
                    ScreenManager.getInstance().deleteProgressDialog();
                    dataLoadListener.onDataSearchFinished(reviewSerchResults, TurnToAdapterClient.Operation.searchInReviews);
                }, throwable -> {
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                });
    }

    /**
     * The argument must be non-null because its SKU is read directly.
     */
    public void getDimensions(ProductReviewsParams productReviewsParams) {

        productReviewsParams.getSku();


        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();

        GetTurnToProductDimensionsRequestModel getTurnToProductDimensionsRequestModel = new GetTurnToProductDimensionsRequestModel(credentials, productReviewsParams.getSku());

        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().getProductDimensionsUseCase().execute(getTurnToProductDimensionsRequestModel)
                .map(turnToProductDimensions -> {
                    ArrayList<ProductDimension> productDimensions = new ArrayList<>();
                    // Converts each service dimension into a ProductDimension in the same order;
                    // an empty response gives an empty list.
                    for (TurnToProductDimension turnToProductDimension : turnToProductDimensions) {
                        productDimensions.add(new ProductDimension(turnToProductDimension));
                    }
                    return productDimensions;
                })
                .subscribe(productDimensions -> {
                    ScreenManager.getInstance().deleteProgressDialog();
                    dataLoadListener.onDimensionsLoaded(productDimensions);
                }, throwable -> {

                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }

                    // Both SkuNotFound and EmptyProductReviews go to onDataLoadError; any other
                    // failure only removes the dialog.
                    if (throwable instanceof TurnToException) {
                        TurnToException turnToException = (TurnToException) throwable;
                        if (turnToException.getType() == TurnToException.Type.SkuNotFound) {
                            dataLoadListener.onDataLoadError();
                        } else if (turnToException.getType() == TurnToException.Type.EmptyProductReviews) {
                            dataLoadListener.onDataLoadError();
                        }
                    }

                });
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    public ProductReviewsParams getProductReviewsParams() {
        return productReviewsParams;
    }

    /**
     * Set to true before requesting further pages so that getReviews sends them to
     * onLoadMoreReviews.
     */
    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
