/*
 * Runs the screen where a shopper writes a review for one product: a star rating, a title and
 * text, per-dimension ratings, up to five cropped photos with descriptions, and a required
 * guidelines checkbox. Arguments supply the SKU, name, image URLs and optionally the dimensions;
 * if no dimensions are passed, the controller fetches them and reports back through
 * onDimensionsLoaded. On send, the fields are checked in a fixed order, then getReviewItem fills
 * the controller's ProductRatingAndReview in place, with photos Base64-encoded from their cropped
 * files, and the controller submits it. The controller's callbacks then either show a thanks
 * screen or notify a listener and pop this fragment.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.CatalogItems;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DimensionValue;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.MediaResource;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimensionReviews;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductRatingAndReview;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.UserReview;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller.ProductReviewController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

/**
 * Acts as the click handler for its buttons, as the controller's send and dimension listener, as
 * the photo adapter's counter callback, and as a TabStacker tab so its cached view can be reused.
 */
public class ProductReviewFragment extends BaseFragment implements View.OnClickListener, ProductReviewController.DataSendedListener, PhotoWriteOpinionAdapter.UpdateImageCounter, TabStacker.TabStackInterface {

    /**
     * Cap on attached photos: the gallery opens only while the adapter holds fewer than this, and
     * at the cap the upload button is disabled until updateImageCounter re-enables it.
     */
    private final int MAX_PHOTOS = 5;
    // The request code the cropper's old CropImage.activity() builder used.
    private static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /**
     * Inflated once in onCreateView and kept; onSaveTabFragmentInstance hands the same view back
     * to TabStacker, so state in the views survives tab switches.
     */
    private View rootView;

    private TextView txtSelectedImages;

    private CheckBox txtShowGuideLines;

    private PhotoWriteOpinionAdapter photoAdapter;

    RecyclerView rvPhotos;

    MaterialRatingBar ratingBar;

    private Button btnSendReview;

    private Button btnChargePhoto;

    private EditText txtReview;

    private EditText txtTitleReview;

    private ProductRatingAndReview reviewParams = null;

    /**
     * Created in the constructor and holds the request objects: getProductReviewsParams carries
     * the SKU for fetching dimensions, and getProductRatingAndReview is the review object that
     * getReviewItem fills and sendReview submits.
     */
    private ProductReviewController controller;

    String sku;
    String name;
    /**
     * One DimensionGroup per ProductDimension, in the same order as dimensions;
     * getSelectedDimesions reads the user's choices from these views.
     */
    private ArrayList<DimensionGroup> dimensionGroups = new ArrayList<>();
    ArrayList<ProductDimension> dimensions;

    /**
     * Backing list handed to the photo adapter; getPhotos reads each photo's file path from it by
     * index, up to the adapter's item count.
     */
    List<MediaResource> photos;
    ConstraintLayout lnMainContent;

    LinearLayout lnContentReviews;
    LinearLayout lnDimensionsContainer;
    private TextView termsAndConditions;
    ScrollView scrollView;
    /**
     * Product image URLs from the arguments; only the first one is shown, in onResume.
     */
    List<String> images;
    private TextInputLayout lnPhotos;
    private TextView txtProductName;
    ImageView ivProductImage;
    public FragmentInteractionListener listener;
    private ImageView imgClose;
    private TextView labelRaiting;
    private TextView label_limit_images;

    /**
     * Registers this fragment with the controller before any call, so the dimension and send
     * results of both operations come back here.
     */
    public ProductReviewFragment() {
        controller = new ProductReviewController();
        controller.setControllerUpdatesListener(this);
        controller.setDataSendedListener(this);
    }

    /**
     * Must be set by the host before a send can fail, because onDataSendFinishedWithError calls it
     * without a null check.
     */
    private ReviewAlreadySendedListener reviewAlreadySendedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are present they must include urlImages, since its list is added to
        // images directly; sku, name and dimensions may be missing.
        if (getArguments() != null) {
            sku = getArguments().getString("sku");
            name = getArguments().getString("name");
            dimensions = (ArrayList<ProductDimension>) getArguments().getSerializable("dimensions");
            images = new ArrayList<>();
            images.addAll(getArguments().getStringArrayList("urlImages"));
        }
        // Created whether or not arguments exist, so the adapter and the counter below always have
        // a list to work on.
        photos = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built only once and reused afterwards
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_write_review, container, false);
            // Copies the interaction listener inherited from BaseFragment when the view is first
            // built.
            listener = interactionListener;

            findViews(rootView);

            setLabels();

            // Builds dimension views only from argument data here; when none were passed, they are
            // built later when the fetch below returns, so the two paths never both add groups.
            createDimensions();


            // Shows the starting count, which is zero because photos was just created in onCreate.
            final String countSelectedImages = String.format(Utilities.getString(R.string.selected_images),
                    photos.size());
            txtSelectedImages.setText(countSelectedImages);

            btnSendReview.setOnClickListener(this);

            btnChargePhoto.setOnClickListener(this);

            // Opens the guidelines screen in the same container and adds it to the back stack, so
            // Back returns to this partly filled form.
            termsAndConditions.setOnClickListener(view -> {
                TrackingManager.getInstance().trackingClickRatingsReviews("R&R", controller.getProductReviewsParams().getSku(), TrackingManager.showGideLinesRnR, null, null);
                ReviewGuideLinesFragment reviewGuideLinesFragment = new ReviewGuideLinesFragment();
                // Create new fragment and transaction
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.pop_in, R.anim.slide_out_up)
                        .replace(R.id.container_review, reviewGuideLinesFragment).addToBackStack(null).commit();
            });

            imgClose.setOnClickListener(this);

            initRecyclerView(photos);

            // With no dimensions from the arguments, switches the controller to operation 1 with
            // this SKU and asks for them; the answer arrives in onDimensionsLoaded.
            if (dimensions == null || dimensions.size() <= 0)
            {
                controller.setOperation(1);
                controller.getProductReviewsParams().setSku(sku);
                controller.getDimensions(controller.getProductReviewsParams());
            }
        }

        return rootView;
    }

    /**
     * Prefixes the rating label with a red asterisk to mark the rating as required.
     */
    private void setLabels() {

        Spannable text = Utilities.getSpannable("* ", getResources().getString(R.string.rate_product_label), getResources().getColor(R.color.red), getResources().getColor(R.color.black));
        labelRaiting.setText(text);
    }




    /**
     * Each dimension becomes a DimensionGroup view added to both the container and
     * dimensionGroups; if one view fails to build, it is skipped and the loop goes on with the
     * rest.
     */
    private void createDimensions() {

        if (dimensions != null && dimensions.size() > 0) {
            for (ProductDimension dimension : dimensions) {
                try {
                    DimensionGroup dimensionGroup = new DimensionGroup(getContext(), dimension);
                    dimensionGroups.add(dimensionGroup);
                    lnDimensionsContainer.addView(dimensionGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void findViews(@NonNull View rootView) {
        txtTitleReview = rootView.findViewById(R.id.edtReviewTitle);
        txtReview = rootView.findViewById(R.id.edtReviewText);
        btnSendReview = rootView.findViewById(R.id.btnSendReview);
        btnChargePhoto = rootView.findViewById(R.id.btnChargePhoto);
        rvPhotos = rootView.findViewById(R.id.rvPhotos);
        txtSelectedImages = rootView.findViewById(R.id.txtSelectedImages);
        txtShowGuideLines = rootView.findViewById(R.id.txtShowGuideLines);
        ratingBar = rootView.findViewById(R.id.rbRatingBarWriteReview);
        ivProductImage = rootView.findViewById(R.id.ivProductImage);
        txtProductName = rootView.findViewById(R.id.txtProductName);
        lnDimensionsContainer = rootView.findViewById(R.id.lnDimensionContainer_Write);
        lnMainContent = rootView.findViewById(R.id.lnMainContent);
        lnContentReviews = rootView.findViewById(R.id.contentReviews);
        lnPhotos = rootView.findViewById(R.id.layoutPhotos);
        labelRaiting = rootView.findViewById(R.id.label_raiting);
        label_limit_images = rootView.findViewById(R.id.label_limit_images);
        imgClose = rootView.findViewById(R.id.image_view_close_guide_lines);
        termsAndConditions = rootView.findViewById(R.id.termsAndConditions);
    }

    /**
     * Passes this fragment as the adapter's counter callback, and turns off nested scrolling so
     * the list moves with the outer ScrollView instead of scrolling by itself.
     */
    private void initRecyclerView(List<MediaResource> photos) {

        photoAdapter = new PhotoWriteOpinionAdapter(photos, this);
        rvPhotos.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPhotos.setHasFixedSize(true);
        rvPhotos.setNestedScrollingEnabled(false);
        rvPhotos.setAdapter(photoAdapter);
    }

    /**
     * Runs on every resume, including the return from the cropper, so the photo panels appear once
     * at least one photo exists; hiding them again is left to updateImagesCounter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!CollectionUtils.isEmpty(images) && !TextUtils.isEmpty(images.get(0))) {
            Picasso.get()
                    .load(images.get(0))
                    .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder))
                    .error(R.drawable.image_placeholder_error)
                    .into(ivProductImage);
        }
        txtProductName.setText(name);
        if (photoAdapter.getItemCount() >= 1) {
            txtSelectedImages.setVisibility(View.VISIBLE);
            lnPhotos.setVisibility(View.VISIBLE);
            label_limit_images.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the three clickable views: send, add photo and close.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendReview:
                // The send click is tracked before any validation, so attempts that fail
                // validation are tracked too.
                TrackingManager.getInstance().trackingClickRatingsReviews("R&R", controller.getProductReviewsParams().getSku(), TrackingManager.sendOpinionRnR, String.valueOf(controller.getProductRatingAndReview().getRating()), null);
                // Checks run in order and only the first failure is reported: dimension selections
                // and photo descriptions inside validateReview, then rating above zero, then a
                // non-empty title, then the guidelines checkbox. For example, a rating of 0 with
                // an empty title shows only the rating dialog.
                if (validateReview()) {
                    if (ratingBar.getRating() <= 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        //Setting message manually and performing action on button click
                        builder.setMessage(getResources().getString(R.string.no_rating))
                                .setTitle(R.string.error_field_can_not_be_empty);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'OK' Button
                                dialog.dismiss();
                                // scrollView is set inside validateReview, which always runs
                                // before any of these dialogs can appear, so it is not null here.
                                scrollView.scrollTo(0, scrollView.getTop());
                            }
                        });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (txtTitleReview.getText().toString().isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        //Setting message manually and performing action on button click
                        builder.setMessage(getResources().getString(R.string.no_title))
                                .setTitle(R.string.error_field_can_not_be_empty);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'OK' Button
                                dialog.dismiss();
                                scrollView.scrollTo(0, scrollView.getTop());
                            }
                        });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (!txtShowGuideLines.isChecked()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                        //Setting message manually and performing action on button click
                        builder.setMessage(getResources().getString(R.string.message_lineamientos_empty))
                                .setTitle(R.string.lineamientos);
                        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                                            //  Action for 'OK' Button
                                            dialog.dismiss();
                                            scrollView.scrollTo(0, scrollView.getTop());
                                        }
                        );

                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        sendReview();
                    }
                }
                break;
            case R.id.btnChargePhoto:
                TrackingManager.getInstance().trackingClickRatingsReviews("R&R", controller.getProductReviewsParams().getSku(), TrackingManager.addPhotoRnR, null, null);
                // If the permission is missing, it is only requested and nothing opens; the user
                // must tap again after granting it.
                if (permissionReadExternal()) {
                    // For example, with 4 photos the gallery opens; with 5 the button is disabled
                    // and stays so until a photo is removed.
                    if (photoAdapter.getItemCount() < MAX_PHOTOS) {
                        openGallery();
                    } else {
                        btnChargePhoto.setEnabled(false);
                    }
                }
                break;
            case R.id.image_view_close_guide_lines:
                TrackingManager.getInstance().trackingClickRatingsReviews("R&R", controller.getProductReviewsParams().getSku(), TrackingManager.closeWiindowRnR, null, null);
                // Closing ends the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    /**
     * Checks and requests the permission through the app's current activity rather than this
     * fragment, so the permission result goes to that activity.
     */
    private boolean permissionReadExternal() {
        if (AppContext.getInstance().getCurrentActivity().
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    5);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop result is parsed only for the request code used in openGallery; other codes are
        // ignored.
        if (requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = new CropImageContract().parseResult(resultCode, data);
            if (resultCode == Activity.RESULT_OK) {

                MediaResource photoReview = new MediaResource();
                // The cropped image is copied to a file of its own, whose path is stored and later
                // opened as a plain file in getPhotos.
                photoReview.setNormalUrl(result.getUriFilePath(getContext(), true));
                photoAdapter.addPhoto(photoReview);
                updateImagesCounter();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }

    }

    /**
     * Recomputes the count from the adapter each time; at zero it hides the three photo views,
     * which only onResume shows again.
     */
    private void updateImagesCounter() {
        final String countSelectedImages = String.format(Utilities.getString(R.string.selected_images),
                photoAdapter.getItemCount());

        txtSelectedImages.setText(countSelectedImages);
        if (photoAdapter.getItemCount() == 0) {
            txtSelectedImages.setVisibility(View.GONE);
            lnPhotos.setVisibility(View.GONE);
            label_limit_images.setVisibility(View.GONE);
        }
    }


    /**
     * Operation 2 marks a send; the controller submits its own review object, which getReviewItem
     * has just filled, and replies through onDataSendFinished or onDataSendFinishedWithError.
     */
    private void sendReview() {
        reviewParams = getReviewItem();
        controller.setOperation(2);
        controller.sendReview(controller.getProductRatingAndReview());

    }

    /**
     * Writes every field into the controller's review object in place; the caller relies on that
     * object, not on the returned value.
     */
    private ProductRatingAndReview getReviewItem() {
        // An empty title is replaced by "."
        String title = txtTitleReview.getText().toString().isEmpty() ? "." : txtTitleReview.getText().toString();

        controller.getProductRatingAndReview().setTitle(title);
        // An empty review body is sent as "Sin Comentario", so the text field is never sent blank.
        String text = txtReview.getText().toString().isEmpty() ? "Sin Comentario" : txtReview.getText().toString();
        controller.getProductRatingAndReview().setText(text);
        controller.getProductRatingAndReview().setRating(ratingBar.getRating());
        // Encodes every attached photo now, at send time, so large images are read and compressed
        // only once per send.
        controller.getProductRatingAndReview().getMedia().setPhoto(getPhotos());

        ArrayList<ProductDimensionReviews> reviews = getSelectedDimesions();
        controller.getProductRatingAndReview().setDimensions(reviews);

        CatalogItems items = new CatalogItems();
        items.setSku(sku);

        // Appends an entry for this SKU to the catalog items list held by the controller's review
        // object.
        controller.getProductRatingAndReview().getCatalogoItems().add(items);

        UserReview user = new UserReview();

        // The author's name and email come from stored properties; the email is used as both the
        // external id and the email address.
        String firstname = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName);
        String lastname = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName);

        user.setFirstName(firstname);
        user.setLastName(lastname);
        String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);
        user.setExternalId(email);
        user.setEmailAddress(email);

        controller.getProductRatingAndReview().setUser(user);

        return reviewParams;
    }

    /**
     * For each adapter position, decodes the cropped file at that path, recompresses it as JPEG at
     * quality 100, Base64-encodes it with a data URI prefix, and copies the description as the
     * caption. A missing or zero-length file still yields an empty entry, so the result always has
     * one entry per photo.
     */
    private List<MediaResource> getPhotos() {
        List<MediaResource> mediaResources = new ArrayList<>();
        for (int i = 0; i < photoAdapter.getItemCount(); i++) {
            MediaResource mediaResource = new MediaResource();
            String normalUrl = photos.get(i).getNormalUrl();

            File imgFile = new File(normalUrl);

            if (imgFile.exists() && imgFile.length() > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(normalUrl);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                mediaResource.setDescription(((MediaResource) photoAdapter.getImagesList().get(i)).getDescription());
                mediaResource.setB64data("data:image/png;base64," + encodedImage);
                mediaResource.setCaption(mediaResource.getDescription());
            }

            mediaResources.add(mediaResource);
        }

        return mediaResources;
    }


    /**
     * Same walk as getPhotos but copies only descriptions, so validation can check them without
     * decoding or encoding any image.
     */
    private List<MediaResource> getDescriptionPhotos() {
        List<MediaResource> mediaResources = new ArrayList<>();
        for (int i = 0; i < photoAdapter.getItemCount(); i++) {
            MediaResource mediaResource = new MediaResource();
            mediaResource.setDescription(((MediaResource) photoAdapter.getImagesList().get(i)).getDescription());
            mediaResource.setCaption(mediaResource.getDescription());
            mediaResources.add(mediaResource);
        }
        return mediaResources;
    }

    /**
     * On success the form is replaced by the thanks screen without a back stack entry, so Back
     * does not return to the sent form.
     */
    @Override
    public void onDataSendFinished(String value) {
        ReviewGratitudeFragment reviewGratitudeFragment = new ReviewGratitudeFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container_review, reviewGratitudeFragment);
        transaction.commit();
    }

    /**
     * On failure the host is told the review was already sent, then this fragment is popped by its
     * tag.
     */
    @Override
    public void onDataSendFinishedWithError() {
        getReviewAlreadySendedListener().onReviewAlreadySended();
        ScreenManager.getInstance().popFragment("ProductReviewFragment");
    }

    /**
     * Called after the operation 1 fetch; stores the list so getSelectedDimesions can read it,
     * then builds the views.
     */
    @Override
    public void onDimensionsLoaded(ArrayList<ProductDimension> dimensions) {
        this.dimensions = dimensions;
        createDimensions();
    }

    /**
     * Clears the earlier errors, then checks that every dimension has a selection and, only if so,
     * that every photo has a description. At most one error is shown, and it scrolls the failing
     * section into view.
     */
    private boolean validateReview() {
        boolean isValidate = true;

        // The ScrollView is taken from the layout as the parent of the main content, and the
        // dialogs in onClick reuse it.
        scrollView = (ScrollView) lnMainContent.getParent();

        ((TextInputLayout) rootView.findViewById(R.id.layoutTitle)).setError(null);
        ((TextInputLayout) rootView.findViewById(R.id.layoutTitle)).setError(null);
        ((TextInputLayout) rootView.findViewById(R.id.layoutReviewText)).setError(null);


        List<ProductDimensionReviews> selectedDimesions = getSelectedDimesions();

        for (ProductDimensionReviews productDimensionReviews : selectedDimesions) {
            // A value of zero or less means no option was picked in that dimension.
            if (productDimensionReviews.getValue() <= 0) {
                isValidate = false;
                ((TextInputLayout) rootView.findViewById(R.id.layoutDimensions)).setError(getString(R.string.error_select_dimension));
                setFocusAndScroll(lnDimensionsContainer, scrollView);
                break;
            }
        }

        if (isValidate)
            ((TextInputLayout) rootView.findViewById(R.id.layoutDimensions)).setError(null);


        if (isValidate) {
            List<MediaResource> descriptionPhotos = getDescriptionPhotos();
            for (MediaResource mediaResource : descriptionPhotos) {
                if (mediaResource.getDescription() == null || mediaResource.getDescription().isEmpty()) {
                    isValidate = false;
                    ((TextInputLayout) rootView.findViewById(R.id.layoutPhotos)).setError(getString(R.string.add_photos_error));
                    setFocusAndScroll(lnPhotos, scrollView);
                    break;
                }
            }
            if (isValidate)
                ((TextInputLayout) rootView.findViewById(R.id.layoutPhotos)).setError(null);
        }


        return isValidate;
    }

    /**
     * Works in two modes chosen by the first dimension's type. For types other than the range
     * type, each group gives one entry with its selected option. For the range type, only the
     * first group is read: its seek bar progress indexes that dimension's values. For example,
     * progress 2 sends the id of the third value.
     */
    public ArrayList<ProductDimensionReviews> getSelectedDimesions() {
        ArrayList<ProductDimensionReviews> productReviews = new ArrayList<>();
        // This first instance is used only in the range branch; the other branch makes a new one
        // per group.
        ProductDimensionReviews productReview = new ProductDimensionReviews();
        if (dimensions != null && dimensions.size() > 0 && dimensions.get(0).getType() != Constants.RNR_DIMENSION_RANGE_TYPE) {
            for (DimensionGroup dimensionGroup : dimensionGroups) {
                productReview = new ProductDimensionReviews();
                productReview.setValue(dimensionGroup.getSelectedOption());
                productReview.setType(dimensionGroup.dimensions.getType());
                productReviews.add(productReview);
            }
        } else {
            if (dimensions != null && dimensions.size() > 0) {
                // The seek bar progress must stay below the size of the first dimension's values
                // list, or the lookup below fails.
                int position = dimensionGroups.get(0).seekBar.getProgress();
                productReview.setValue(((DimensionValue) dimensions.get(0).getValues().get(position)).getId());
                productReview.setType(dimensionGroups.get(0).dimensions.getType());
                productReviews.add(productReview);
            }
        }

        return productReviews;
    }

    public ReviewAlreadySendedListener getReviewAlreadySendedListener() {
        return reviewAlreadySendedListener;
    }

    public void setReviewAlreadySendedListener(ReviewAlreadySendedListener reviewAlreadySendedListener) {
        this.reviewAlreadySendedListener = reviewAlreadySendedListener;
    }

    /**
     * Ignores the passed count and recounts from the adapter; it re-enables the upload button
     * because this runs when the photo set changes, such as after a removal below the cap.
     */
    @Override
    public void updateImageCounter(int counter) {
        updateImagesCounter();
        btnChargePhoto.setEnabled(true);
    }

    /**
     * requestChildFocus makes the ScrollView scroll until the given view is visible.
     */
    private void setFocusAndScroll(View v, ScrollView scrollView) {
        int[] coordinates = new int[2];
        v.requestFocus();
        v.getLocationOnScreen(coordinates);
        scrollView.requestChildFocus(v, v);
    }

    /**
     * Starts the cropper with guidelines on and a free aspect ratio. It is launched from
     * ScreenManager's current fragment with the request code, so the result reaches that
     * fragment's onActivityResult.
     */
    private void openGallery() {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.fixAspectRatio = false;
        ScreenManager.getInstance().getCurrentFragment().startActivityForResult(new CropImageContract().createIntent(getContext(), new CropImageContractOptions(null, options)), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Returns the cached view so TabStacker can restore it; onCreateView then skips building it
     * again because rootView is already set.
     */
    @Nullable
    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return rootView;
    }

    /**
     * Nothing to restore, since the kept rootView already holds the form's state.
     */
    @Override
    public void onRestoreTabFragmentInstance(@Nullable Bundle outState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    /**
     * Implemented by the host to learn that a send ended with an error, reported as the review
     * having already been sent.
     */
    public interface ReviewAlreadySendedListener {
        void onReviewAlreadySended();
    }

}
