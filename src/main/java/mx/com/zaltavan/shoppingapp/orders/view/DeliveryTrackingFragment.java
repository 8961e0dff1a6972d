/*
 * Shows the delivery status of one order shipment as a screen inside the orders tab. Arguments
 * pick which tracking request goes to the DeliveryTrackingController, and the loaded result comes
 * back through onTrackingStatusLoaded or onError. The loaded result drives the stage timeline,
 * progress bar, product strip, carrier block, seller rating and support links. Click handlers read
 * BillingShippingGroupModel tags that the render methods set on views, so those views only act
 * after a load. A Medallia survey prompt is armed when the current stage is delivery or
 * rescheduled delivery, gated by a CounterForm kept for the fragment's whole life.
 */
package mx.com.zaltavan.shoppingapp.orders.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.medallia.digital.mobilesdk.MDInterceptListener;
import com.medallia.digital.mobilesdk.MDInterceptListenerData;
import com.medallia.digital.mobilesdk.MedalliaDigital;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.TrackingOrderDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.CounterForm;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.orders.controller.DeliveryTrackingController;
import mx.com.zaltavan.shoppingapp.orders.model.OrderWrapper;
import mx.com.zaltavan.shoppingapp.orders.model.RVImageProductsAdapter;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.BillingShippingGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.SellerModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ShipmentStatusModel;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class DeliveryTrackingFragment extends BaseFragment implements View.OnClickListener,
        DeliveryTrackingController.DeliveryTrackingListener, View.OnTouchListener, TabStacker.TabStackInterface{
    /**
     * Static tag resolved once per class load and handed to BaseFragment in the constructor.
     */
    private static String TagTracking = Constants.TagsTracking.DELIVERY_TRACKING.tag();
    private View view;
    private DeliveryTrackingController controller;
    /**
     * Group passed in the BILLING_GROUP argument; it stays null when the fragment is opened with
     * only ORDER_ID and ORDER_SKU.
     */
    private BillingShippingGroupModel model;
    /**
     * Holds the group id and is later passed as the tracking number when rating the seller.
     */
    private String trackingNumber;
    /**
     * Estimated date from the argument group, not from the loaded result; the header shows it.
     */
    private String deliveryDate;
    private String orderId;
    private TextView txtEstimatedDate;
    private TextView txtRequestAssistance;
    private TextView txtFAQS;
    private TextView txtTermsAndConditions;
    private TextView txtSellerName;
    private TextView txtQualifySeller;
    private TextView txtShippingCarrierType;
    private TextView txtShippingCarrierNumber;
    private LinearLayout linearListTracking;
    private ProgressBar progressBarStatus;
    private ConstraintLayout constraintSeller;
    private ImageView navigationTrackingNumber;
    private CardView cardviewRatingSeller;
    private ViewTooltip.TooltipView tooltip;
    private RecyclerView recyclerProducts;
    /**
     * Forwarded unchanged to the purchase detail screen when the order detail link is tapped.
     */
    private boolean isSomsOrder;

    // Contadores de form
    private CounterForm counterForm;


    /**
     * Counter is created here instead of in onCreateView so a new view does not reset it.
     */
    public DeliveryTrackingFragment(){
        setTAG(TagTracking);
        counterForm = new CounterForm();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh controller is built for each view; onDestroy clears it and its listener.
        controller = new DeliveryTrackingController();
        interactionListener.initCustomHeader(false, false, false,
                false, true, getContext().getResources()
                        .getString(R.string.orders_toolbar_delyvery_tracking_title), false);


        // The mega menu is switched off while this screen is showing.
        interactionListener.enableMegaMenu(false);

        view = inflater.inflate(R.layout.fragment_delivery_tracking, container, false);
        txtQualifySeller = view.findViewById(R.id.delivery_tracking_textview_qualify_seller);
        txtShippingCarrierType = view.findViewById(R.id.delivery_tracking_textview_shippingCarrierType);
        txtShippingCarrierNumber = view.findViewById(R.id.delivery_tracking_textview_shipping_carrier_number);
        constraintSeller = view.findViewById(R.id.delivery_tracking_constraint_seller);
        navigationTrackingNumber = view.findViewById(R.id.image_navigation_tracking);
        cardviewRatingSeller = view.findViewById(R.id.cardview_rating_seller);
        recyclerProducts = view.findViewById(R.id.delivery_tracking_recycler_products);
        txtEstimatedDate = view.findViewById(R.id.delivery_tracking_textview_estimated_date);
        txtSellerName = view.findViewById(R.id.delivery_tracking_textview_seller_name);
        linearListTracking = view.findViewById(R.id.delivery_tracking_stages);
        progressBarStatus = view.findViewById(R.id.delivery_tracking_progress);
        txtRequestAssistance = view.findViewById(R.id.request_assistance);
        txtFAQS = view.findViewById(R.id.faqs);
        txtTermsAndConditions = view.findViewById(R.id.terms_and_conditions);
        // Registers this fragment so the controller can deliver results to onTrackingStatusLoaded
        // and onError.
        controller.addlistener(this);

        // A touch on the root closes any open stage tooltip (see onTouch).
        view.setOnTouchListener(this);
        validateIsWhatsappActive();
        return view;
    }

    /**
     * Shows the request-assistance link only when the order-history remote map has an
     * isWhatsappEnabled entry whose value is anything but "false" in any case. A null map or a
     * missing key hides it.
     */
    private void validateIsWhatsappActive(){
        FirebaseManager instance = FirebaseManager.getInstance();

        if (instance.getMapOrderHistory() != null && instance.getMapOrderHistory().containsKey("isWhatsappEnabled")){
            if (instance.getMapOrderHistory().get("isWhatsappEnabled").equalsIgnoreCase("false")){
                txtRequestAssistance.setVisibility(View.GONE);
            } else{
                txtRequestAssistance.setVisibility(View.VISIBLE);
            }
        } else {
            txtRequestAssistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments to be set. Three cases follow: a group with packages, a group without
        // packages, or bare ORDER_ID plus ORDER_SKU. If none of these apply, the screen backs out.
        if (getArguments().getParcelable("BILLING_GROUP") != null) {
            model = getArguments().getParcelable("BILLING_GROUP");
            deliveryDate = model.getEstimatedDeliveryDate();
            trackingNumber = model.getId();
            orderId = getArguments().getString("ORDER_ID");
            isSomsOrder = getArguments().getBoolean("IS_SOMS_ORDER",false);

            // Packaged orders are looked up only by order number, with the last flag true; id, sku
            // and bundle are null.
            if (model.isPackageApplied()){
                // Si la orden que se está consultando tiene paquetes, entonces se pide el tracking de ese paquete.
                controller.getDeliverTracking(null,null,null,
                        model.getOrderNumber(), false,true);
            } else {
                // An empty group id falls back to the ORDER_ID argument. Sku and bundle come from
                // the first product, so the group must hold at least one product.
                controller.getDeliverTracking((TextUtils.isEmpty(model.getId()) ? orderId : model.getId()),
                        model.getProducts().get(0).getSku(),model.getProducts().get(0).getBundleId(), null, false,false);
            }
        } else {
            // Only orderId from arguments is used here, not stored in fields, so deliveryDate
            // stays null and the header gets no date.
            if(getArguments().getString("ORDER_ID") != null && getArguments().getString("ORDER_SKU") != null){
                controller.getDeliverTracking(getArguments().getString("ORDER_ID"),
                        getArguments().getString("ORDER_SKU"), "", null,
                false,false);
            }else{
                // Without enough data to query, the current activity's back action closes this
                // screen.
                AppContext.getInstance().getCurrentActivity().onBackPressed();
            }
        }
    }

    /**
     * Adds one row per status to the stage container without clearing it first, so rows pile onto
     * whatever is already there. Rows are styled by position relative to the status whose id
     * equals getActualShipmentStatus. Rows before and at that status get the green color, the
     * progress circle and the green triangle; rows after it get black text, a gray circle and a
     * black triangle. If no id matches, every row stays green and no progress animation is set.
     */
    private void showTracking(final BillingShippingGroupModel model) {
        LayoutInflater inflater = null;

        // Stays true until the matching status is reached, so it marks rows listed before the
        // current one, not rows still to come.
        boolean isFuture = true;
        for (int i = 0; i < model.getStatus().size(); i++) {
            final ShipmentStatusModel shipmentStatus = model.getStatus().get(i);
            inflater = LayoutInflater.from(linearListTracking.getContext());
            View item = inflater.inflate(R.layout.item_stage_tracking, null);
            RelativeLayout rlTxtStep = item.findViewById(R.id.rl_txt_step);
            TextView txtStage = item.findViewById(R.id.stage_tracking_textview_step);
            TextView txtDate = item.findViewById(R.id.stage_tracking_textview_date);
            ImageView imageStatus = item.findViewById(R.id.imageview_step);
            ImageView tooltipImage = item.findViewById(R.id.imageview_tooltip);
            tooltipImage.setVisibility(View.VISIBLE);

            txtDate.setText(shipmentStatus.getDate());
            txtStage.setText(shipmentStatus.getName());

            if (shipmentStatus.getId().equals(model.getActualShipmentStatus())) {
                txtStage.setTextColor(ContextCompat.getColor(getContext(), R.color.fine));
                imageStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_progress));
                tooltipImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_green));

                // The bar fills to the current row's share in integer math. With 4 statuses and
                // the match at index 1: 100 / 4 = 25, times 2 = 50, animated from 0 over 300 * 2 =
                // 600 ms.
                Animation anim = new ProgressBarAnimation(
                        progressBarStatus, 0f, (100 / model.getStatus().size() * (i + 1)));
                anim.setDuration(300 * (i + 1));
                progressBarStatus.setAnimation(anim);
                isFuture = false;

                // The survey is considered only when the current status text matches the stage_2
                // or rescheduled_delivery string resources, ignoring case.
                if (model.getActualShipmentStatus().equalsIgnoreCase(Utilities.getString(R.string.stage_2)) ||
                model.getActualShipmentStatus().equalsIgnoreCase(Utilities.getString(R.string.rescheduled_delivery))){
                    // Records the show date first; isMaxCounter then decides whether the survey
                    // parameters and intercept listener are set up at all.
                    counterForm.saveDateShowForm();
                    if (!counterForm.isMaxCounter()){
                        MedalliaDigital.setCustomParameter("seguimientoPedido",2);
                        // The stored user email is read twice; an empty string is sent when no
                        // email is stored.
                        MedalliaDigital.setCustomParameter("emailUserMedallia",
                                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ?
                                        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) : "");
                        interceptorListener();
                    }
                }
            } else if (isFuture) {
                txtStage.setTextColor(ContextCompat.getColor(getContext(), R.color.fine));
                imageStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_progress));
                tooltipImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_green));
            } else {
                txtStage.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                imageStatus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_gray));
                tooltipImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.triangle_black));
            }

            // Each row's text area opens a tooltip whose body is the remote message for that
            // stage's trimmed name.
            rlTxtStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout parent = new FrameLayout(getContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    parent.setLayoutParams(params);
                    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                    layoutInflater.inflate(R.layout.item_blp_dropdown_child, parent, true);
                    TextView tv = parent.findViewById(R.id.item_dropdown_child_textview);
                    tv.setTextColor(getResources().getColor(R.color.black));
                    tv.setText(getMessageTooltip(shipmentStatus.getName().trim()));
                    // Width is in pixels, so the tooltip's physical size changes with screen
                    // density.
                    tv.setWidth(700);

                    // Closing the previous tooltip first keeps at most one open at a time.
                    if (tooltip != null) tooltip.close();

                    // Shown below the tapped row and centered on it. It hides itself after 5000 ms
                    // or when tapped.
                    tooltip = ViewTooltip
                            .on(v)
                            .align(ViewTooltip.ALIGN.CENTER)
                            .position(ViewTooltip.Position.BOTTOM)
                            .withShadow(true)
                            .corner(5)
                            .border(R.color.gray6, 0.5f)
                            .shadowColor(ContextCompat.getColor(getContext(), R.color.gray1))
                            .textTypeFace(Typeface.DEFAULT_BOLD)
                            .color(ContextCompat.getColor(getContext(), R.color.white))
                            .duration(5000L)
                            .clickToHide(true)
                            .customView(parent, null)
                            .show();
                }
            });

            linearListTracking.addView(item);
        }
    }

    /**
     * Looks up the lower-cased stage name in the same remote order-history map that holds the
     * WhatsApp flag. An unknown stage gives an empty string, so the tooltip opens with no text.
     */
    private String getMessageTooltip(String actualStep) {
        Map<String, String> mapMessages = FirebaseManager.getInstance().getMapOrderHistory();

        if (mapMessages.containsKey(actualStep.toLowerCase())) {
            return mapMessages.get(actualStep.toLowerCase());
        }
        return "";
    }

    /**
     * Closes the tooltip when the screen stops, so it does not outlive the visible screen.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (tooltip!=null){
            tooltip.close();
        }
    }

    /**
     * Stops the controller and detaches its listener before dropping view and model references.
     * onTrackingStatusLoaded checks view for null, so a late result is then ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
        controller.setControllerUpdatesListener(null);
        view = null;
        controller = null;
        model = null;
        trackingNumber = null;
        deliveryDate = null;
        orderId = null;
        txtEstimatedDate = null;
        txtRequestAssistance = null;
        txtFAQS = null;
        txtTermsAndConditions = null;
        txtSellerName = null;
        txtQualifySeller = null;
        txtShippingCarrierType = null;
        txtShippingCarrierNumber = null;
        linearListTracking = null;
        constraintSeller = null;
        navigationTrackingNumber = null;
        cardviewRatingSeller = null;
        tooltip = null;
        recyclerProducts = null;
    }

    @Override
    public void onClick(View v) {
        // Each case relies on a tag or field set during rendering: the seller block and qualify
        // link are tagged with the loaded group, and the order detail link with orderId.
        switch (v.getId()) {
            case R.id.delivery_tracking_constraint_seller:
                BillingShippingGroupModel shipping = (BillingShippingGroupModel) v.getTag();
                // A third-party link that contains the tracking URL from remote config opens an
                // in-app web view using the guide number, carrier and the argument group's order
                // number. Any other link goes to the carrier's own site.
                if (shipping.getSellerModel() !=null && !TextUtils.isEmpty(shipping.getSellerModel().getThirdPartyLink()) &&
                        shipping.getSellerModel().getThirdPartyLink().contains(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DeliveryExperienceTrackingUrl))) {
                    controller.launchWebView(shipping.getSellerModel().getThirdPartyNumber(), shipping.getSellerModel().getShippingCarrier(), model.getOrderNumber());
                } else {
                    controller.gotToCarrierWeb(shipping.getSellerModel().getThirdPartyLink());
                }
                break;
            case R.id.delivery_tracking_textview_order_detail:
                // Purchase detail gets the order id, the SOMS flag, and the Tracking value of
                // TrackingPreference as its origin.
                Bundle arguments = new Bundle();
                arguments.putString("ORDER_ID", (String) v.getTag());
                arguments.putBoolean("IS_SOMS_ORDER", isSomsOrder);
                arguments.putString("trackingOrigin",
                        TrackingPreference.Tracking.toString());
                controller.goToPurchaseDetail(arguments);
                break;
            case R.id.delivery_tracking_textview_qualify_seller:
                BillingShippingGroupModel order = (BillingShippingGroupModel) v.getTag();
                // Passes the seller from the tagged group together with the argument group's id.
                controller.gotToQualifySeller(order.getSellerModel(), trackingNumber);
                break;
            case R.id.request_assistance:
                // The WhatsApp request uses the order number of the group passed in arguments.
                controller.goToWhats(model.getOrderNumber());
                break;
            case R.id.faqs:
                controller.goToFaqs();
                break;
            case R.id.terms_and_conditions:
                controller.goToTerms();
                break;
        }
    }

    @Override
    public void showErrorAlertNotification(String message) {
        super.showErrorAlertNotification(message);
    }

    /**
     * Converts the DTO to a group model before the view check, then fills the screen: first the
     * detail link and products, then header, footer, stages, carrier block and support links. Two
     * of these still read fields from the arguments rather than from the loaded group: the header
     * date and the detail-link tag.
     */
    @Override
    public void onTrackingStatusLoaded(TrackingOrderDto order) {
        BillingShippingGroupModel modelOrder = OrderWrapper.convertToBillingShippingGroup(order);

        if (view == null) {
            return;
        }
        view.findViewById(R.id.delivery_tracking_textview_order_detail).setOnClickListener(this);
        view.findViewById(R.id.delivery_tracking_textview_order_detail).setTag(orderId);
        RVImageProductsAdapter rvImageProdudctsAdapter = new RVImageProductsAdapter(modelOrder.getProducts());
        rvImageProdudctsAdapter.setListener(new RVImageProductsAdapter.RVImageProductsAdapterListener() {
            @Override
            public void goToPdp(ProductDetailModel product) {
                if (product != null && product.getCanGoPdp()) {
                    // Only products that allow it open the product page; the product's hybrid
                    // value is passed as a string, so a null hybrid would fail here.
                    controller.requestGoTo(product.getProductId(), "pdp", product.getHybrid().toString(), "", "", "", "", "");
                }
            }
        });
        recyclerProducts.setHasFixedSize(true);
        // Products are listed horizontally in a single scrolling row.
        recyclerProducts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerProducts.setAdapter(rvImageProdudctsAdapter);
        showHeader(modelOrder);
        showFooter(modelOrder);
        showTracking(modelOrder);
        showTrackingNumber(modelOrder);
        showRequestAssistance();
    }

    @Override
    public void onError() {
        // A non-cancelable connection-error alert; tapping OK backs out only if the fragment is
        // still attached to an activity.
        AppContext.getInstance().getCurrentActivity().showAlert(false,
                "",
                Utilities.getString(R.string.msg_error_connection),
                Utilities.getString(R.string.aceptar),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }

                    }
                });
    }

    /**
     * Reveals the support card and wires all three links to onClick. The WhatsApp link's
     * visibility is still governed by validateIsWhatsappActive.
     */
    private void showRequestAssistance() {
        view.findViewById(R.id.cv_request_assistant).setVisibility(View.VISIBLE);

        txtRequestAssistance.setOnClickListener(this);
        txtFAQS.setOnClickListener(this);
        txtTermsAndConditions.setOnClickListener(this);
    }

    /**
     * Builds the date as a spannable with a label and a bold, colored date. Both values go to
     * Utilities as null when missing, and Utilities handles how they display.
     */
    private void showHeader(BillingShippingGroupModel order) {
        Spannable estimatedDate = null;
        if(!TextUtils.isEmpty(deliveryDate)){

            estimatedDate = Utilities
                    .getSpannableBold(Utilities.getString(R.string.orders_delivery_date_text) +" ",
                            deliveryDate, ContextCompat.getColor(getContext(), R.color.font_market_place),
                            Color.parseColor("#39B54A"));
        }

        Utilities.showViewAndSpannable(txtEstimatedDate, estimatedDate);
        String nameSeller = null;
        if(order.getSellerModel() != null && !TextUtils.isEmpty(order.getSellerModel().getName())){
            // The seller label resource is joined to the name with no separator added here.
            nameSeller = Utilities.getString(R.string.orders_seller_label) + order.getSellerModel().getName();
        }
        Utilities.showViewAndContent(txtSellerName, nameSeller);
    }

    /**
     * Shows rating options only for a seller with both an id and a destination; otherwise the
     * qualify link is hidden. The status list must be non-empty because its last entry is read.
     */
    private void showFooter(BillingShippingGroupModel order) {
        SellerModel sellerModel = order.getSellerModel();
        if (sellerModel == null || TextUtils.isEmpty(sellerModel.getId())
                || TextUtils.isEmpty(sellerModel.getDestination())) {
            txtQualifySeller.setVisibility(View.GONE);
            return;
        }

        String actualStatus = order.getActualShipmentStatus();
        List<ShipmentStatusModel> orderStatusList = order.getStatus();
        String lastSateCode = orderStatusList.get(order.getStatus().size() - 1).getId();
        // Only when the current status is the last one in the list is the qualify link and rating
        // card considered. Otherwise both are left as they are.
        if (actualStatus.equals(lastSateCode)) {
            // The qualify link shows unless the seller is already rated with a positive score. For
            // example, isRateSeller true with rating 4.0 hides it, and rating 0.0 shows it.
            txtQualifySeller.setVisibility(
                    (!sellerModel.isRateSeller() || !(sellerModel.getRating() > 0D)) ? View.VISIBLE : View.GONE);


            txtQualifySeller.setOnClickListener(this);
            txtQualifySeller.setTag(order);

            // The rating card needs a rated seller, a logged-in user and a positive score, which
            // showQualifyMessage checks.
            showQualifyMessage(sellerModel, (sellerModel.isRateSeller() && AppContext.getInstance().isLoggedIn()));

        }
    }

    /**
     * The carrier block shows only when both carrier name and guide number are present. It becomes
     * tappable, with its arrow shown, only when a third-party link also exists.
     */
    private void showTrackingNumber(BillingShippingGroupModel order) {
        SellerModel sellerModel = order.getSellerModel();
        if (!TextUtils.isEmpty(sellerModel.getShippingCarrier()) && !TextUtils.isEmpty(sellerModel.getThirdPartyNumber())) {
            constraintSeller.setVisibility(View.VISIBLE);
            txtShippingCarrierType.setText(AppContext.getInstance().getContext().
                    getString(R.string.order_send_by_text, sellerModel.getShippingCarrier()));
            txtShippingCarrierNumber.setText(AppContext.getInstance().getContext().
                    getString(R.string.order_guide_number_text, sellerModel.getThirdPartyNumber()));

            // The tag is the loaded group, which onClick casts back for the seller case.
            constraintSeller.setTag(order);
            if(!TextUtils.isEmpty(sellerModel.getThirdPartyLink())) {
                constraintSeller.setEnabled(true);
                constraintSeller.setOnClickListener(this);
                navigationTrackingNumber.setVisibility(View.VISIBLE);
            }else{
                navigationTrackingNumber.setVisibility(View.GONE);
                constraintSeller.setEnabled(false);
            }
            return;
        }
        constraintSeller.setVisibility(View.GONE);

    }

    /**
     * When shown, the card displays the score as a float, the seller's name in the label, and the
     * comment wrapped in double quotes; an empty comment gives empty text.
     */
    private void showQualifyMessage(SellerModel sellerModel, boolean isVisible) {
        if (isVisible && (sellerModel.getRating() > 0D)) {

            cardviewRatingSeller.setVisibility(View.VISIBLE);
            TextView lBlue = cardviewRatingSeller.findViewById(R.id.txt_qualify_label);
            MaterialRatingBar ratingBar = cardviewRatingSeller.findViewById(R.id.library_tinted_normal_ratingbar);
            TextView tvComment = cardviewRatingSeller.findViewById(R.id.txt_qualify_comment);
            float rate = (float) sellerModel.getRating().doubleValue();
            String comment = TextUtils.isEmpty(sellerModel.getComment()) ? "" : "\"" + sellerModel.getComment() + "\"";
            tvComment.setText(comment);

            ratingBar.setRating(rate);
            lBlue.setText(AppContext.getInstance().getContext().getString(R.string.order_qualify_text, sellerModel.getName()));
        } else {
            cardviewRatingSeller.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (tooltip!=null){
            tooltip.close();
        }
        return false;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Hands the inflated root back to TabStacker; restore, present and dismiss below have empty
     * bodies.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * Called from showTracking each time the survey gate passes, replacing the SDK's listener with
     * a new one bound to this fragment's counter.
     */
    private void interceptorListener(){
        MedalliaDigital.setInterceptListener(interceptorListener(counterForm));
    }

    // Static, so the listener that the SDK keeps holds only the counter, not this fragment.
    private static MDInterceptListener interceptorListener(CounterForm counterForm){
        return new MDInterceptListener() {
            @Override
            public void onInterceptDeclined(MDInterceptListenerData interceptListenerData) {
                // Each override keeps the interface's default behavior, then counts the outcome. A
                // declined, deferred or closed survey adds one, which feeds the next isMaxCounter
                // check.
                MDInterceptListener.super.onInterceptDeclined(interceptListenerData);
                counterForm.incrementCounter();
            }

            @Override
            public void onInterceptDeferred(MDInterceptListenerData interceptListenerData) {
                MDInterceptListener.super.onInterceptDeferred(interceptListenerData);
                counterForm.incrementCounter();
            }

            @Override
            public void onInterceptClosed(MDInterceptListenerData interceptListenerData) {
                MDInterceptListener.super.onInterceptClosed(interceptListenerData);
                counterForm.incrementCounter();
            }

        };
    }
}
