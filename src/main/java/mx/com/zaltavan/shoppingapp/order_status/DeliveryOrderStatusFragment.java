/*
 * Shows the delivery status of an order: it inflates the layout, binds its widgets, and from
 * onViewCreated creates a DeliveryOrderStatusPresenter that pushes data back through the
 * IDeliveryOrderStatusView setters. Clicks, touches and the onStop and onDetach lifecycle events
 * are forwarded to that presenter, while this class only renders what it is given. View references
 * are nulled on detach, after which the setters that use them must not be called.
 */
package mx.com.zaltavan.shoppingapp.order_status;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.orders.view.ProgressBarAnimation;

import org.jetbrains.annotations.NotNull;

public class DeliveryOrderStatusFragment extends BaseFragment implements IDeliveryOrderStatusView {

    /**
     * Root of the inflated layout, kept so onSaveTabFragmentInstance can return it; cleared in
     * onDetach.
     */
    private View view;

    private IDeliveryOrderStatusPresenter presenter;

    private TextView textViewOrderId;
    private TextView textViewDeliveryDate;
    private TextView textViewProductName;
    private TextView textViewQuantity;
    private TextView textViewSeeTrackingStages;
    private ImageView imageViewProductImage;
    private ImageView imageViewBarCodeCC;
    private ProgressBar progressBarStatus;
    private LinearLayout linearLayoutTrackingStages;
    private LinearLayout contentCarrousel;
    private View relativeLayoutTrackingStagesContainer;
    private View cardViewBarCode;
    private View cardViewReview;
    private Button buttonRepurchase;
    private Button buttonSeePurchaseDetail;

    /**
     * Create instances through newInstance. The system also needs this public constructor.
     */
    public DeliveryOrderStatusFragment() {
    }

    /**
     * No arguments are set here; getArgs returns whatever arguments the caller attaches
     * afterwards.
     */
    public static DeliveryOrderStatusFragment newInstance() {
        return new DeliveryOrderStatusFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and widget lookup run before the toolbar and navigation calls, and the
        // presenter is only created later, in onViewCreated.
        setTAG("DeliveryOrderStatusFragment");
        view = inflater.inflate(R.layout.fragment_delivery_order_status, container, false);
        initViews(view);
        hideKeyboard();
        setupToolbar();
        showBottomNavigation(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after initViews has registered the click lambdas, which works because each
        // lambda reads the presenter field when clicked, not when registered.
        presenter = new DeliveryOrderStatusPresenter(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop to the presenter, which exists from onViewCreated until onDetach
        // clears it.
        presenter.onStop();
    }

    /**
     * Looks up every widget and wires clicks to the presenter, then casts the root to FrameLayout,
     * so the layout root must be one; its first child gets this fragment as its touch listener.
     */
    private void initViews (View view){
        textViewOrderId = view.findViewById(R.id.textView_order_id);
        textViewDeliveryDate = view.findViewById(R.id.textView_delivery_date);
        textViewProductName = view.findViewById(R.id.textView_product_name);
        textViewQuantity = view.findViewById(R.id.textView_quantity);
        textViewSeeTrackingStages = view.findViewById(R.id.textView_see_tracking_stages);
        imageViewProductImage = view.findViewById(R.id.imageView_product_image);
        progressBarStatus = view.findViewById(R.id.progressBar_delivery_tracking_progress);
        linearLayoutTrackingStages = view.findViewById(R.id.linearLayout_delivery_tracking_stages);
        relativeLayoutTrackingStagesContainer = view.findViewById(R.id.relativeLayout_tracking_stages_container);
        buttonRepurchase = view.findViewById(R.id.button_repurchase);
        buttonSeePurchaseDetail = view.findViewById(R.id.button_see_purchase_details);
        cardViewBarCode = view.findViewById(R.id.cardView_barCodeCC);
        imageViewBarCodeCC = view.findViewById(R.id.imageView_barCode);
        cardViewReview = view.findViewById(R.id.cardview_review);
        contentCarrousel = view.findViewById(R.id.content_carrousel);

        // Each click goes unchanged to the presenter; nothing here decides what a click does.
        textViewSeeTrackingStages.setOnClickListener(v -> presenter.onSeeTrackingStagesClick());
        buttonRepurchase.setOnClickListener(v -> presenter.onRepurchaseClick());
        buttonSeePurchaseDetail.setOnClickListener(v -> presenter.onSeePurchaseDetailClick());
        cardViewReview.setOnClickListener(v -> presenter.onReviewClick());
        cardViewBarCode.setOnClickListener(v -> presenter.onBarCodeClicked());

        ((FrameLayout)view).getChildAt(0).setOnTouchListener(this);
    }

    private void setupToolbar() {
        // The header and menu are set only when an interaction listener is attached; otherwise the
        // toolbar is left as it is.
        if (getInteractionListener() != null){
            getInteractionListener().initCustomHeader(true, false, false, false, false, getString(R.string.title_delivery_order_status_fragment), false);
            getInteractionListener().enableMegaMenu(false);
        }
    }

    @Override
    public Bundle getArgs() {
        return getArguments();
    }

    @Override
    public void setOrderId(String orderId) {
        textViewOrderId.setText(orderId);
    }

    @Override
    public void setDeliveryDate(String deliveryDate) {
        textViewDeliveryDate.setText(deliveryDate);
    }

    @Override
    public void setProductName(String productName) {
        textViewProductName.setText(productName);
    }

    @Override
    public void setQuantity(Integer quantity) {
        // A null quantity leaves the previous text in place; otherwise the number is formatted
        // into the quantity string resource.
        if (quantity != null) {
            textViewQuantity.setText(getString(R.string.checkout_step4_label_product_quantity, String.valueOf(quantity)));
        }
    }

    @Override
    public void setProductImage(String productImage) {
        Utilities.showViewAndContent(imageViewProductImage, productImage);
    }

    @Override
    public void setRatingsAndReviewDisable(boolean reviewAlredyShowed) {
        // True gives full opacity and false half opacity; only the look changes, and the card
        // still receives clicks.
        cardViewReview.setAlpha(reviewAlredyShowed ? 1.0f : 0.5f);
    }

    @Override
    public void setRepurchaseButtonVisibility(boolean visibility) {
        // False uses GONE, so the button also gives up its space in the layout.
        buttonRepurchase.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRepurchaseTextButton(@StringRes int stringId) {
        // 0 is treated as no resource, leaving the button's current text.
        if (stringId == 0)
            return;
        buttonRepurchase.setText(stringId);
    }

    @Override
    public ProgressBar getProgressBarView() {
        return progressBarStatus;
    }

    @Override
    public void setAnimationParams(int currentStatus, int barProgressAnimationDuration) {
        // The bar animates from 0 up to currentStatus over the given duration in milliseconds,
        // attached through setAnimation.
        Animation anim = new ProgressBarAnimation(progressBarStatus, 0, currentStatus);
        anim.setDuration(barProgressAnimationDuration);
        progressBarStatus.setAnimation(anim);
    }

    @Override
    public void addStageToTrackingBar(View stageView) {
        // Stages are appended in call order, so the order of the presenter's calls sets their
        // order in the bar.
        linearLayoutTrackingStages.addView(stageView);
    }

    @Override
    public void changeTrackingStagesVisibility(boolean visibility) {
        relativeLayoutTrackingStagesContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeSeeTrackingStagesDrawable(int newDrawable) {
        textViewSeeTrackingStages.setCompoundDrawablesWithIntrinsicBounds(0, 0, newDrawable, 0);
    }

    @Override
    public void clearRecommendations() {
        // Each child is cast to CarouselProducts, which holds because addRecommendations is the
        // only method here that adds to this container; each carousel is emptied before the
        // container removes them.
        int size = contentCarrousel.getChildCount();
        for (int i = 0; i < size; i++){
            ((CarouselProducts) contentCarrousel.getChildAt(i)).removeAllViews();
        }
        contentCarrousel.removeAllViews();
    }

    @Override
    public void setRecommendationsVisible(boolean visible) {
        contentCarrousel.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void addRecommendations(CarouselProducts carouselProducts) {
        contentCarrousel.addView(carouselProducts);
    }

    @Override
    public void showBarCodeView(boolean visible) {
        cardViewBarCode.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBarCodeImage(Bitmap barCodeImg) {
        imageViewBarCodeCC.setImageBitmap(barCodeImg);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the retained root view, which is null once onDetach has run.
        return this.view;
    }

    @Override
    public void onDetach() {
        // Widget references and the root are nulled, then the presenter gets onDetach and is
        // released before super.onDetach.
        textViewOrderId = null;
        textViewDeliveryDate = null;
        textViewProductName = null;
        textViewQuantity = null;
        textViewSeeTrackingStages = null;
        imageViewProductImage = null;
        progressBarStatus = null;
        linearLayoutTrackingStages = null;
        contentCarrousel = null;
        relativeLayoutTrackingStagesContainer = null;
        cardViewReview = null;
        buttonRepurchase = null;
        buttonSeePurchaseDetail = null;
        view = null;
        presenter.onDetach();
        presenter = null;
        super.onDetach();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the touched view and its children still
        // handle it normally after the presenter is notified.
        presenter.onTouch();
        return false;
    }
}
