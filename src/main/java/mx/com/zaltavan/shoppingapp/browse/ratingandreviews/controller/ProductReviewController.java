/*
 * Sends a user's product review to the review service and loads the product's rating dimensions,
 * reporting results through a DataSendedListener. sendReview turns a view-filled
 * ProductRatingAndReview into a write request, and getDimensions fetches and converts the
 * dimensions for a SKU. Both take credentials from FirebaseManager and run a use case from the
 * application's adapter client. Each shows a progress dialog in R.id.container_review before the
 * call and removes it in both callbacks. The listener must be set before a call, because the
 * callbacks use it without a null check.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller;

import android.util.Log;

import com.zaltavan.turntoadapterclient.data.models.GetTurnToProductDimensionsRequestModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToCatalogItemModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToMediaModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToUserModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.GetTurnToAccessTokenRequestModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.WriteTurnToReviewRequestModel;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.CatalogItems;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.MediaResource;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductRatingAndReview;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ReviewMedia;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.UserReview;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductReviewsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class ProductReviewController extends BaseController {

    String LOG_TAG = ProductReviewController.class.getSimpleName();

    private final int USER_ALREADY_SEND_THIS_PRODUCT_REVIEW = 196;

    public final int INVALID_ACCESS_TOKEN = 117;

    public final int GET_DIMENSIONS= 1;
    public final int SEND_REVIEW= 2;

    private int operation;
    /**
     * Set to an empty ProductRatingAndReview in the constructor, so the getter returns null only
     * if null is passed to the setter.
     */
    private ProductRatingAndReview productRatingAndReview;
    private DataSendedListener dataSendedListener;
    /**
     * Created in the constructor and exposed through the getter; getDimensions uses its own
     * argument instead of this field.
     */
    private ProductReviewsParams productReviewsParams;

    public ProductReviewController() {
        super();
        setProductRatingAndReview(new ProductRatingAndReview());
        productReviewsParams = new ProductReviewsParams();
    }

    /**
     * Accepts a null review: it then sends rating 0, an empty title and text, a user with all-null
     * fields and SKU "". The (int) cast drops any fraction of the rating, so 4.5 would be sent as
     * 4.
     */
    public void sendReview(ProductRatingAndReview productRatingAndReviewFromView) {

        // Shown before the request starts; the success and error callbacks below both remove it.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading) ,R.id.container_review);

        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();

        // Each user field is read separately so that a missing review or missing user gives null
        // fields rather than an exception.
        UserReview user = productRatingAndReviewFromView!=null?productRatingAndReviewFromView.getUser():null;
        String firstName = user!=null?user.getFirstName():null;
        String lastName = user!=null?user.getLastName():null;
        String emailAddress = user!=null?user.getEmailAddress():null;
        String externalId = user!=null?user.getExternalId():null;
        TurnToUserModel turnToUser = new TurnToUserModel(firstName,lastName,emailAddress,externalId);

        List<CatalogItems> catalogItems = productRatingAndReviewFromView!=null? productRatingAndReviewFromView.getCatalogoItems():new ArrayList<>();
        // Only the first catalog item's SKU is sent; an empty list gives "". The request still
        // carries a one-element item list.
        String sku = catalogItems.isEmpty()?"":catalogItems.get(0).getSku();

        TurnToCatalogItemModel.RequestModel mCatalogItemModel  = new TurnToCatalogItemModel.RequestModel(sku);
        List<TurnToCatalogItemModel.RequestModel> catalogItemModel = new ArrayList<>();
        catalogItemModel.add(mCatalogItemModel);

        ReviewMedia media = productRatingAndReviewFromView!=null?productRatingAndReviewFromView.getMedia():null;
        // With no media the photo list is empty and the loop adds nothing.
        List<MediaResource> photoMediaArray = media!=null?media.getPhoto():new ArrayList<>();
        List<TurnToMediaModel.ResourceModel.RequestModel> resourceModelList  = new ArrayList<>();
        // Each photo becomes a resource with its caption and base64 data, kept in the same order
        // as the source list.
        for (int i = 0, tam =photoMediaArray.size(); i <tam ; i++) {
            resourceModelList.add(new TurnToMediaModel.ResourceModel.RequestModel(photoMediaArray.get(i).getCaption(), photoMediaArray.get(i).getB64data()));
        }
        // The photos fill the first resource list; the other two lists are always sent empty.
        TurnToMediaModel.RequestModel mediaModel = new TurnToMediaModel.RequestModel(resourceModelList,new ArrayList<TurnToMediaModel.ResourceModel.RequestModel>(), new ArrayList<TurnToMediaModel.ResourceModel.RequestModel>());

        WriteTurnToReviewRequestModel writeTurnToReviewRequestModel = new WriteTurnToReviewRequestModel(
                credentials,
                productRatingAndReviewFromView!=null?(int)productRatingAndReviewFromView.getRating():0,
                productRatingAndReviewFromView!=null?productRatingAndReviewFromView.getTitle():"",
                productRatingAndReviewFromView!=null?productRatingAndReviewFromView.getText():"",
                turnToUser,
                catalogItemModel,
                mediaModel);

        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().writeReviewUseCase().execute(writeTurnToReviewRequestModel)
                .subscribe(response -> {
                    // Dialog removal and the listener call are wrapped so that an exception from
                    // either is logged and does not escape the callback.
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                        Log.e(LOG_TAG,response.toString());
                        // Locale.US keeps the digits ASCII whatever the device locale, so id 12345
                        // reaches the listener as "12345".
                        getDataSendedListener().onDataSendFinished(String.format(Locale.US,"%d",response.getId()));
                    } catch (Exception e) {
                        Log.e(LOG_TAG,"Error",e);
                    }
                },throwable -> {

                    // A failure to remove the dialog is ignored so that error handling still runs.
                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }

                    if(throwable instanceof TurnToException){

                        TurnToException turnToException = (TurnToException) throwable;
                        // If the user already reviewed this item, only the listener's error
                        // callback runs and the screen stays open. Any other failure shows its
                        // message in an alert and pops the fragment tagged with this class's
                        // simple name.
                        if(turnToException.getType()== TurnToException.Type.UserAlreadyReviewedThisCatalogItem)
                        {
                            dataSendedListener.onDataSendFinishedWithError();
                        }else{
                            AppContext.getInstance().getCurrentActivity().showAlert(true,Utilities.getString(R.string.aviso),turnToException.getMessage());
                            ScreenManager.getInstance().popFragment(ProductReviewController.class.getSimpleName());
                        }

                    }else{
                        AppContext.getInstance().getCurrentActivity().showAlert(true,Utilities.getString(R.string.aviso),throwable.getMessage());
                        ScreenManager.getInstance().popFragment(ProductReviewController.class.getSimpleName());
                    }

                });
    }

    /**
     * The argument must be non-null because its SKU is read directly.
     */
    public void getDimensions(ProductReviewsParams productReviewsParams) {

        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading) ,R.id.container_review);

        productReviewsParams.getSku();


        GetTurnToAccessTokenRequestModel credentials = FirebaseManager.getInstance().getTurnToCredentials();

        GetTurnToProductDimensionsRequestModel getTurnToProductDimensionsRequestModel = new GetTurnToProductDimensionsRequestModel(credentials, productReviewsParams.getSku());

        // flatMapIterable splits the returned list, map converts each element and toList gathers
        // the results back into one list, keeping their order. An empty source list gives an empty
        // list.
        ShoppingAppApplication.Companion.getInstance().getTurnToAdapterClient().getProductDimensionsUseCase().execute(getTurnToProductDimensionsRequestModel)
                .flatMapIterable(turnToProductDimensions -> turnToProductDimensions)
                .map(ProductDimension::new)
                .toList()
                .subscribe(productDimensions -> {
                    ScreenManager.getInstance().deleteProgressDialog();
                    // The collected list is copied into a new ArrayList to match the listener's
                    // parameter type.
                    dataSendedListener.onDimensionsLoaded(new ArrayList<>(productDimensions));
                },throwable -> {

                    try {
                        ScreenManager.getInstance().deleteProgressDialog();
                    } catch (Exception e) {

                    }
                    // Unlike sendReview, a failure here only shows an alert and leaves the
                    // fragment on screen.
                    AppContext.getInstance().getCurrentActivity().showAlert(true,Utilities.getString(R.string.aviso),throwable.getMessage());
                });

    }

    public ProductRatingAndReview getProductRatingAndReview() {
        return productRatingAndReview;
    }

    public void setProductRatingAndReview(ProductRatingAndReview productRatingAndReview) {
        this.productRatingAndReview = productRatingAndReview;
    }

    public void setDataSendedListener(DataSendedListener dataSendedListener) {
        this.dataSendedListener = dataSendedListener;
    }

    public DataSendedListener getDataSendedListener() {
        return dataSendedListener;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public ProductReviewsParams getProductReviewsParams() {
        return productReviewsParams;
    }

    /**
     * Implemented by the screen that starts the calls. A send ends in onDataSendFinished with the
     * new review id, or in onDataSendFinishedWithError for the already-reviewed case.
     * getDimensions ends in onDimensionsLoaded.
     */
    public interface DataSendedListener {
        void onDataSendFinished(String reviewId);
        void onDataSendFinishedWithError();
        void onDimensionsLoaded(ArrayList<ProductDimension> productDimensionArrayList);
    }
}
