/*
 * Shows the order confirmation screen after checkout and fills it from the callbacks of a
 * Step4Controller. onCreateView inflates one root layout and keeps it in the view field, where
 * almost every section (thanks header, delivery, payment, wallet, shipping groups, campaign card,
 * recommendations) starts hidden until a show method reveals and fills it. onViewCreated must copy
 * the launch arguments into fields before it builds the controller. Those fields are the order id,
 * bag items, coupon data and flags such as onlyDigital and isAirTime. Flags set by earlier
 * callbacks change later output: isNightBox overrides the payment title, and isOpenPay is passed
 * to the PDF download. Button taps, carousel clicks and the campaign card hand navigation and
 * requests to the controller or to ScreenManager.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.Melvalor;
import com.melvalor.android.Screen;
import com.melvalor.android.promote.Order;
import com.lanvotro.instrument.LanvoTro;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccess;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.SaveToLateParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.SaveToLateProductsParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.step4.controller.Step4Controller;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.BundleItemModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.DeliveryInfoModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ItemModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.PaymentDetailModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ShippingGroupModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.services.OnePageCheckoutService;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.common.widgets.digitalCellStatus.ModelDigitalCell;
import mx.com.zaltavan.shoppingapp.common.widgets.digitalCellStatus.ThankyouPageDigitalCellStatus;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.AdvertisementView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pantalla de Confirmación Transaccional
 * <p>
 * Esta clase se dedica a la visualización de elementos dependientes de la interfaz gráfica y control de eventos de usuario
 * debe de delegar las peticiones al controllador y este se encargará de gestionar la estructura de datos.
 */

public class ThankyouPageFragment extends BaseFragment implements Step4View, TabStacker.TabStackInterface {
    /**
     * Static tracking tag for checkout step 4, handed to setTAG at the end of setArguments on
     * every view creation.
     */
    private static String TagTracking = Constants.TagsTracking.STEP_4.tag();
    /**
     * Built in onViewCreated, so every click handler and carousel listener that delegates to it
     * depends on the view having been created first.
     */
    private Step4Controller controller;
    /**
     * Root layout inflated in onCreateView; all show and hide methods look up their sections
     * through it, and onSaveTabFragmentInstance returns it unchanged.
     */
    private View view;
    /**
     * Set to true by showNightboxAlert and read only at the end of showPaymentDetail, so the night
     * box payment title appears only when that alert arrives before the payment detail.
     */
    private Boolean isNightBox = false;
    /**
     * Order id from the "order_id" argument, or an empty string when there are no arguments or the
     * key is absent; passed to the controller before loadData.
     */
    private String order_id = "";
    /**
     * Read from the "firstTime" argument and passed to the Step4Controller constructor; stays
     * false when there are no arguments.
     */
    private boolean firstTime = false;
    /**
     * When true, showDeliveryAddress returns at once, so no delivery card is drawn and CPNickname
     * is never set.
     */
    private boolean onlyDigital = false;
    /**
     * Computed in showPaymentDetail and passed to controller.onClickDownloadPDF by both PDF
     * buttons; it stays false if a button is tapped before the payment detail has been drawn.
     */
    private boolean isOpenPay = false;
    /**
     * True only when the "airTime" key is present and true; it hides the purchase history button
     * and the save-for-later button.
     */
    private boolean isAirTime = false;
    /**
     * Bag items from the "arrayItems" argument, given to the controller and iterated in onResume
     * to publish one analytics event per product.
     */
    private ArrayList<BagItem> shoppingBagItemsLocal = new ArrayList<>();
    /**
     * Ids from the "selected_items" argument, sent to the controller together with the bag items.
     */
    private ArrayList<String> selectedShoppingBagItems = new ArrayList<>();
    /**
     * Coupon amount and apply flag come straight from the arguments, may be null, and are only
     * forwarded through controller.setCouponInfo.
     */
    private String couponAmount;
    private String couponApply;
    /**
     * Both default flags come from the arguments and are read back by the controller through the
     * two public getters below.
     */
    private boolean hasDefaultPaymentMethod;
    private boolean hasDefaultDeliveryAddress;
    /**
     * The campaign accepted by the Melvalor handler; its clickthrough is tracked when the campaign
     * card's action is tapped.
     */
    private Campaign campaignThankyouPage;
    /**
     * Makes only the first Melvalor campaign count for this screen.
     */
    private boolean consultingCampaing = false;
    /**
     * Cached campaign payload, so later calls redraw the card without waiting for Melvalor again.
     */
    private JSONObject dataRequestCreditCard;
    /**
     * Working values for saveTaggeo, overwritten for each item while showSuccessShippingGroups
     * walks the groups.
     */
    private String productName;
    private String sku;
    private String stimation;
    /**
     * Delivery nickname saved by showDeliveryAddress; it is still null in saveTaggeo when the
     * delivery card was skipped or not yet drawn.
     */
    private String CPNickname;
    /**
     * Tracking number of the shipping group being walked, sent with each delivery-estimate event.
     */
    private String numPedido;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as the current one in AppContext before inflating. The layout is
        // inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        AppContext.getInstance().setCurrentFragment(this);
        view = inflater.inflate(R.layout.fragment_thankyou_page, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The steps must run in this order: setArguments fills the order id, lists, coupon and
        // flags before the controller is built. The controller then gets them, and only after that
        // can loadData start the callbacks that draw the sections.
        super.onViewCreated(view, savedInstanceState);
        setArguments();
        interactionListener.initCustomHeader(false, false, true, false, false, "", false);
        interactionListener.hideBackButton();
        controller = new Step4Controller(this, firstTime);
        controller.setOrder_id(order_id);
        controller.setShoppingBagItemsLocal(shoppingBagItemsLocal, selectedShoppingBagItems);
        controller.setCouponInfo(couponAmount, couponApply);
        controller.loadData();
        initButtons(view);
        // The host gets a "thankYou" handler only when the remote flag is on and the host is a
        // MainActivity; any other activity is left alone.
        if (FirebaseManager.getInstance().getShowMedallia() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMedalliaHandler("thankYou");
        }
    }

    @Override
    public void hideRecommendations() {
        // Hides the recommendations container; setCarrousel makes it visible again if called
        // later.
        LinearLayout lnlRecomendationProducts = view.findViewById(R.id.content_carrousel);
        lnlRecomendationProducts.setVisibility(View.GONE);
    }

    @Override
    public void showSaveToLateNotification() {
        // Returns when the view is gone, since this can run after the fragment has left the
        // screen, once the save-for-later request completes.
        if (getView() == null)
            return;
        AdvertisementView advertise = getView().findViewById(R.id.advertisement_saveds);
        if (advertise != null) {
            advertise.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getString(R.string.text_list_saved));
            // The purple colour covers the whole link text; tapping it opens the summary with true
            // through ScreenManager.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.moradoZaltavan)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            advertise.setLink(spannableString, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenManager.getInstance().goToSummary(true);
                }
            });
        }
    }

    @Override
    public void setCarrousel(CarouselContent carouselContent) {
        // The container is shown first and hidden again below when there is nothing to display, so
        // a carousel from an earlier call never stays on screen.
        LinearLayout lnlRecomendationProducts = view.findViewById(R.id.content_carrousel);
        lnlRecomendationProducts.setVisibility(View.VISIBLE);
        int childCount = lnlRecomendationProducts.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CarouselProducts carouselRecomendation = (CarouselProducts) lnlRecomendationProducts.getChildAt(0);
            carouselRecomendation.removeAllViews();
        }
        // Clearing the container makes a repeat call replace the carousel instead of stacking a
        // second one.
        lnlRecomendationProducts.removeAllViews();
        // No recommended items means the container stays hidden and no carousel is built.
        if (carouselContent.getRecommendedItems() == null || carouselContent.getRecommendedItems() == null) {
            lnlRecomendationProducts.setVisibility(View.GONE);
            return;
        }
        // The carousel title is replaced by a fixed string, and that same name is reported as the
        // list name in trackProductClick.
        carouselContent.setName(getString(R.string.OtherPeopleTYP));
        CarouselProducts carouselProducts = new CarouselProducts(AppContext.getInstance().getCurrentActivity(), carouselContent, new CarouselProductsListener() {
            @Override
            public void listenerClickCarousel(RecommendedItem item, String type) {
                // Category label sent to tracking and navigation is two string resources joined by
                // "|".
                String category = AppContext.getInstance().getContext().getString(R.string.category_txt) + "|" + AppContext.getInstance().getContext().getString(R.string.secondary);
                // The product position comes from the "WaysToPDP" preferences under "Position",
                // defaulting to 0, and is sent as text in the click event.
                SharedPreferences waysPDP = getActivityContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                boolean marketplace = false;
                if (item.getMarketPlace() != null)
                    marketplace = item.getMarketPlace();
                // A click is tracked only when the item has a group type. Either way the item
                // opens a product page unless the group type is a collection.
                if (!TextUtils.isEmpty(item.getGroupType())) {
                    // The seller field is "MarketPlace - " plus the seller name for marketplace
                    // items, and a fixed store label otherwise.
                    TrackingManager.getInstance().trackProductClick(controller.getProductsIDList(), carouselContent.getName(), category, marketplace ? "MarketPlace - " + item.getSeller() : "Liverpool", item.getCategory(), String.valueOf(waysPDP.getInt("Position", 0)), item.getBrand(), item.getProductId(), String.valueOf(Utilities.originalPriceValidated(item)), String.valueOf(Utilities.priceValidated(item)), item.getDisplayName(), null, null, "Purchase");
                    // The group type is compared without regard to case, so "Collection" or "MAC
                    // Collection" take the collection route and every other type opens the product
                    // page with its hybrid flag.
                    if (!item.getGroupType().toLowerCase().equalsIgnoreCase("collection") && !item.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                        controller.requestGoTo(item.getProductId(), "pdp", item.getHybrid() != null ? item.getHybrid().toString() : "", category, "", "", "", "");
                    } else {
                        controller.requestGoTo(item.getProductId(), "collection", "", "pdp", "", "", "", "");
                    }
                } else {
                    controller.requestGoTo(item.getProductId(), "pdp", item.getHybrid() != null ? item.getHybrid().toString() : "", category, "", "", "", "");
                }
            }

            @Override
            public void listenerClickCarouselContent(CarouselModel carouselModel) {
            }
        }, false, true, true, 3.0, "pdp");
        lnlRecomendationProducts.addView(carouselProducts);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen, for example from the PDF viewer,
        // publishes the open-view events again.
        super.onResume();
        SharedPreferences sharedPrefSite = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences sharedPreExperimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sharedPreEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        // The "DCC" site value has every "Site" substring removed before it is sent, so "Site12"
        // becomes "12".
        String site = sharedPrefSite.getString("DCC", "");
        String experimentId = sharedPreExperimentId.getString("experimentId", "");
        String sfEngine = sharedPreEngine.getString("sfEngine", "");
        if (site != null && site != "") {
            site = site.replace("Site", "");
        }
        if (shoppingBagItemsLocal != null && !shoppingBagItemsLocal.isEmpty()) {
            // One customOpenView event is published per product in every bag item: two bag items
            // with three and one products publish four events.
            for (int i = 0; i < shoppingBagItemsLocal.size(); i++) {
                for (int j = 0; j < shoppingBagItemsLocal.get(i).getProducts().size(); j++) {
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.name_open_view), TrackingManager.vSConfirmation);
                    // Each product in a bag item must be a BagProduct, because the cast fails with
                    // a ClassCastException otherwise.
                    bundle.putString(getString(R.string.result_analytics), ((BagProduct) shoppingBagItemsLocal.get(i).getProducts().get(j)).getProductType());
                    bundle.putString(getString(R.string.cat_analytics), ((BagProduct) shoppingBagItemsLocal.get(i).getProducts().get(j)).getCategoryId());
                    bundle.putString("action", "customOpenView");
                    // Profile id and session id are read from PropertiesManager each time and sent
                    // as the two user identifiers.
                    bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                    bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
                    bundle.putString("customOpenView", "1");
                    bundle.putString("site", site);
                    bundle.putString("experimentId", experimentId);
                    bundle.putString("sfEngine", sfEngine);
                    bundle.putString("seccion", "Ecommerce");
                    LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
                }
            }
        }
        // After the per-product events, a single page view named "THANK_YOU_PAGE" is sent.
        LanvoTro.sendNewPageNamed("THANK_YOU_PAGE");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stops OnePageCheckoutService once this screen attaches; the call is skipped when no
        // activity is available.
        if (getActivity() != null) {
            getActivity().stopService(new Intent(getContext(), OnePageCheckoutService.class));
        }
    }

    /**
     * Inicializar los botones
     */
    private void initButtons(View view) {
        // All three buttons use this fragment as their listener, so their taps go to the switch in
        // onClick and are told apart by view id.
        Button btnBackHome = view.findViewById(R.id.btn_back);
        btnBackHome.setOnClickListener(this);

        Button btnDownloadPDF = view.findViewById(R.id.btn_download_pdf);
        btnDownloadPDF.setOnClickListener(this);

        Button btnHistory = view.findViewById(R.id.btn_purchase_history);
        // The history button label depends on the remote flag read from FirebaseManager at setup
        // time.
        btnHistory.setText(getString(FirebaseManager.getInstance().isMisComprasSBBEnabled() ? R.string.cancellations_go_to_shoppings : R.string.cancellations_go_to_orders));
        btnHistory.setOnClickListener(this);
        TextView safePaymentsText = view.findViewById(R.id.text_safe_payments);
        // The secure payments text has its own listener and opens the remote security URL in a
        // modal web view.
        safePaymentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecurityInfoUrl();
            }
        });
    }

    private void setArguments() {
        // Missing arguments or a missing "order_id" key leave the order id as an empty string
        // instead of null.
        this.order_id = getArguments() != null && getArguments().containsKey("order_id") ? getArguments().getString("order_id") : "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean returns false for an absent key, so each flag defaults to false when its
            // key is missing.
            firstTime = bundle.getBoolean("firstTime");
            isAirTime = bundle.containsKey("airTime") && bundle.getBoolean("airTime");
            onlyDigital = bundle.getBoolean("onlydigital");
            bundle.putBoolean("firstTime", false);
            bundle.putBoolean("firstTime", onlyDigital);
            hasDefaultPaymentMethod = bundle.getBoolean("argHasDefaultPaymentMethod");
            hasDefaultDeliveryAddress = bundle.getBoolean("argHasDefaultDeliveryAddress");
            // A missing list key gives a fresh empty list, so the controller always receives a
            // list object when the bundle exists.
            selectedShoppingBagItems = getArguments().containsKey("selected_items") ? getArguments().getStringArrayList("selected_items") : new ArrayList<>();
            shoppingBagItemsLocal = getArguments().containsKey("arrayItems") ? getArguments().getParcelableArrayList("arrayItems") : new ArrayList<>();
            couponAmount = bundle.getString("argCouponAmount");
            couponApply = bundle.getString("argCouponApply");
        }

        // Runs even when there are no arguments, so the tracking tag is always set.
        setTAG(TagTracking);
    }

    @Override
    public boolean hasDefaultPaymentMethod() {
        // Answers the controller with the value read from "argHasDefaultPaymentMethod" when the
        // view was created.
        return hasDefaultPaymentMethod;
    }

    @Override
    public boolean hasDefaultDeliveryAddress() {
        // Answers the controller with the value read from "argHasDefaultDeliveryAddress" when the
        // view was created.
        return hasDefaultDeliveryAddress;
    }

    @Override
    public void showThanksHeader() {

        //Mostar el header de Gracias
        View v = view.findViewById(R.id.card_success_order);
        // Reveals the success card, which showErrorHeader and showErrorAlertBackToHome hide again.
        v.setVisibility(View.VISIBLE);

        TextView txtCheckoutThankYou = view.findViewById(R.id.txt_checkout_thank_you);
        // The greeting is a format resource filled with the first name kept by AppContext.
        txtCheckoutThankYou.setText(getString(R.string.text_tp_thanks_order, AppContext.getInstance().getUserFirstName()));
    }

    @Override
    public void showThanksNote(String email) {
        // Returns when the fragment is not added, because getString needs a host. A null email
        // also returns, leaving the note as the layout defines it.
        if (!isAdded())
            return;
        if (email == null)
            return;
        TextView txtCheckoutEmailReceived = view.findViewById(R.id.txt_checkout_mail_received);
        // LinkMovementMethod is required for the ClickableSpan below to receive taps.
        txtCheckoutEmailReceived.setMovementMethod(LinkMovementMethod.getInstance());
        String text = getString(R.string.text_thankyou_page_email, email);
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ScreenManager.getInstance().forceGoToOrderHistory();
            }
        };
        // The clickable and underlined range is the 11 characters ending 21 before the end of the
        // text; for a 100-character text that is characters 68 to 78. It must line up with the
        // link word in the resource.
        spannableString.setSpan(clickableSpan, text.length() - 32, text.length() - 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bolding starts at character 35 and runs the length of the email, which expects the
        // formatted resource to place the email at index 35 in every language.
        spannableString.setSpan(boldSpan, 35, email.length() + 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), text.length() - 32, text.length() - 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCheckoutEmailReceived.setText(spannableString);
    }

    @Override
    public void showDeliveryAddress(String deliveryType, String address, String nickname, String latitude, String longitude) {
        // Digital-only orders have no physical delivery, so the card stays hidden and the nickname
        // is not stored.
        if (onlyDigital) {
            return;
        }

        // Stored before any drawing so saveTaggeo can report the destination nickname later.
        CPNickname = nickname;

        View v = view.findViewById(R.id.card_delivery_order);
        v.setVisibility(View.VISIBLE);

        TextView txtDeliveryTitle = view.findViewById(R.id.text_delivery_title);
        TextView txtDeliveryName = view.findViewById(R.id.text_delivery_name);
        TextView txtDeliveryMap = view.findViewById(R.id.text_delivery_map);
        TextView txtCheckoutAddress = view.findViewById(R.id.txt_checkout_address);

        String searchText2 = "guatemala";
        String replaceText2 = "";
        // Every "guatemala" is removed first, then ", Ciudad ciudad" is removed from that result.
        // The cleaned text is shown in both branches unless the ship-to-store module location
        // overrides it.
        String newText = Utilities.remplaceTextAll(address, searchText2, replaceText2);

        String searchText = ", Ciudad ciudad";
        String replaceText = "";
        String newText2 = Utilities.remplaceText(newText, searchText, replaceText);

        // A switch on a String throws NullPointerException for a null delivery type, so the
        // controller must always pass one.
        switch (deliveryType) {
            // Store pickup titles the card with the store nickname, picks the by-car or by-store
            // wording from AppContext, clears the icon and shows a map link.
            case "ShipToStore":
                txtDeliveryTitle.setText(nickname);
                txtDeliveryName.setText(getString(R.string.text_delivery_click_n_collect, getString(AppContext.getInstance().isDriveThru() ? R.string.text_get_by_car : R.string.text_get_by_store)));
                txtDeliveryName.setCompoundDrawables(null, null, null, null);
                txtDeliveryMap.setVisibility(View.VISIBLE);
                txtDeliveryMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map intent is built from the coordinates captured when this listener
                        // was set, with the store nickname as the marker label.
                        openMaps(latitude, longitude, nickname);
                    }
                });
                txtCheckoutAddress.setText(AppContext.getInstance().getLocationCnCModule() != null ? AppContext.getInstance().getLocationCnCModule() : newText2);
                break;
            // "DeliveryAddress" and any unknown type fall into the home delivery layout, which has
            // a fixed title, the nickname with an active icon and the cleaned address.
            case "DeliveryAddress":
            default:
                txtDeliveryTitle.setText(R.string.text_delivery_title);
                txtDeliveryName.setText(nickname);
                txtDeliveryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_active, 0, 0, 0);
                txtDeliveryName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
                txtCheckoutAddress.setText(newText2);
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // The progress dialog is shown over the fragment container with a fixed loading text;
        // hideProgressDialog removes it.
        ScreenManager.getInstance().showProgressDialog("Cargando ...", R.id.fragment_container);
    }

    @Override
    public void hideProgressDialog() {
        ScreenManager.getInstance().deleteProgressDialog();
    }

    @Override
    public void showDiscount(String discount) {
    }

    @Override
    public void showSubTotal(String amount, String total) {
    }

    @Override
    public void showTotal(String total) {

        // The isAdded check guards getString, which throws when the fragment has no host.
        if (!isAdded()) return;

        //Total del Checkout en el header de Pago//
        TextView txtTotalPayment = view.findViewById(R.id.text_tp_payments_amount);
        // The same formatted total goes to the payment card header and, when that view exists in
        // the layout, to the balance row.
        txtTotalPayment.setText(getString(R.string.checkout_step4_summary_label_total_amount, total));

        TextView txtTotal = view.findViewById(R.id.txt_balance_total);
        if (txtTotal != null)
            txtTotal.setText(getString(R.string.checkout_step4_summary_label_total_amount, total));

    }

    @Override
    public void showPaymentDetail(PaymentDetailModel paymentDetailModel, OrderSuccess orderSuccess) {
        // v is the payment card; some rows are looked up inside it and others through the root
        // view.
        View v = view.findViewById(R.id.card_payment_order);
        TextView paymentTitle = v.findViewById(R.id.text_tp_payments_title);
        v.setVisibility(View.VISIBLE);
        String status = paymentDetailModel.getStatus();
        String paymentReference = paymentDetailModel.getReference();
        String expiration = paymentDetailModel.getExpiryTime();
        String clabe = paymentDetailModel.getClabe();

        // The status label is used only for cash or transfer payments, compared without regard to
        // case, and only when the status is not empty.
        if (Stream.of("Efectivo", "Transferencia").anyMatch(s -> paymentDetailModel.getPaymentMethod() != null && paymentDetailModel.getPaymentMethod().equalsIgnoreCase(s)) && !TextUtils.isEmpty(status)) {
            TextView paymentStatus = view.findViewById(R.id.txt_payment_status);
            paymentStatus.setVisibility(View.VISIBLE);
            paymentStatus.setText(status);
        }

        // The PDF download flag is true when a payment message exists or the method is a transfer.
        // For example, "transferencia" with no message gives true, while "creditCard" with no
        // message gives false.
        isOpenPay = !TextUtils.isEmpty(paymentDetailModel.getOpenPayMessage()) || (!TextUtils.isEmpty(paymentDetailModel.getPaymentMethod()) && paymentDetailModel.getPaymentMethod().equalsIgnoreCase("Transferencia"));

        // isOpenPay is set before this check, so the download flag is still correct when the
        // fragment is detached and nothing else is drawn.
        if (!isAdded()) return;
        // The wallet card and the campaign card are handled before the branches below, because
        // those branches can return early.
        showInfoWallet(paymentDetailModel);
        showCampaingRequestCard(paymentDetailModel);

        // A purchase split between the wallet and another method draws the split rows and returns,
        // which skips the switch and the night box title override.
        if (paymentDetailModel.isShowWalletPayment() && paymentDetailModel.isShowAnotherPaymentMethod()) {
            showPartialPurchaseWithMed(v, paymentDetailModel);
            return;
        }
        // The split with a down payment needs the down payment detail, both totals and a card type
        // equal to "Minipagos" ignoring case; otherwise the method switch runs.
        if ((orderSuccess != null) && (orderSuccess.getPaymentDetailEnganche() != null) && (orderSuccess.getOrderSuccessTotal().getTotalAmountWithInterest() != null) && (orderSuccess.getOrderSuccessTotal().getDownpaymentAmount() != null) && (paymentDetailModel.getCreditCardType() != null) && (paymentDetailModel.getCreditCardType().equalsIgnoreCase("Minipagos"))) {
            showPartialPurchaseWithEnganche(v, paymentDetailModel, orderSuccess);
            return;
        }
        // The switch labels are case-sensitive, so only these exact spellings reach a branch; a
        // null method throws NullPointerException and any other spelling falls to default.
        switch (paymentDetailModel.getPaymentMethod()) {
            // A points purchase shows both the split rows and the separate points balance card.
            case "combinedusingpoints":
                showPartialPurchaseWithPointBbva(v, paymentDetailModel);
                showPointBbvaDetail(paymentDetailModel);
                break;
            case "creditCard":
                // That one card type, compared without regard to case, gets the MEC layout; every
                // other card shows its number through setNewCardName.
                if (paymentDetailModel.getCreditCardType() != null && paymentDetailModel.getCreditCardType().equalsIgnoreCase("sodexo")) {
                    showPurchaseWithMec(paymentDetailModel);
                } else {
                    String creditCardNumber = paymentDetailModel.getCreditCardNumber();
                    TextView text_tp_payments_method = v.findViewById(R.id.text_tp_payments_method);
                    text_tp_payments_method.setVisibility(View.VISIBLE);
                    paymentTitle.setVisibility(View.VISIBLE);
                    LiverpoolFormUtils.setNewCardName(text_tp_payments_method, creditCardNumber, paymentDetailModel.getCreditCardType());
                }
                break;
            case "Efectivo":
                paymentTitle.setText(R.string.text_tp_title_cash_payment);
                paymentTitle.setVisibility(View.VISIBLE);
                // For cash, the ticket box is shown before the reference and expiry rows, using
                // the payment message as its disclaimer.
                showDownloadTicket(paymentDetailModel.getOpenPayMessage(), paymentDetailModel.getExpiryTime());
                if (!TextUtils.isEmpty(paymentReference)) {
                    TextView txtOrderNumber = view.findViewById(R.id.text_tp_ref_payment);
                    txtOrderNumber.setVisibility(View.VISIBLE);
                    txtOrderNumber.setText(doBoldLabel(R.string.checkout_step4_reference, paymentReference));
                }
                onShowPaymentExpiry(expiration, v);
                break;
            case "paypal":
                ImageView imgPaypal = v.findViewById(R.id.image_paypal);
                imgPaypal.setVisibility(View.VISIBLE);
                break;
            case "Transferencia":
                // For transfers, nothing but the expiry is shown when the reference is empty.
                if (!TextUtils.isEmpty(paymentReference)) {
                    showDownloadTicket(paymentDetailModel.getOpenPayMessage(), paymentDetailModel.getExpiryTime());
                    TextView txtClabe = view.findViewById(R.id.text_tp_clabe_payment);
                    txtClabe.setVisibility(View.VISIBLE);
                    txtClabe.setText(doBoldLabel(R.string.checkout_step4_clabe, clabe));
                    TextView txtOrderNumber = view.findViewById(R.id.text_tp_ref_payment);
                    //validar si el ref esta en formato OpenPay, caso contrario mostrarlo como viene
                    try {
                        // Splits a 20-character reference into groups of four:
                        // "12345678901234567890" becomes "1234 - 5678 - 9012 - 3456 - 7890". A
                        // shorter reference makes substring throw, and the catch shows it
                        // unchanged; characters after the 20th are not shown.
                        String reference = new StringBuilder().append(paymentReference.substring(0, 4)).append(" - ").append(paymentReference.substring(4, 8)).append(" - ").append(paymentReference.substring(8, 12)).append(" - ").append(paymentReference.substring(12, 16)).append(" - ").append(paymentReference.substring(16, 20)).toString();
                        txtOrderNumber.setText(doBoldLabel(R.string.checkout_step4_reference, reference));
                    } catch (Exception e) {
                        txtOrderNumber.setText(doBoldLabel(R.string.checkout_step4_reference, paymentReference));
                    }
                    txtOrderNumber.setVisibility(View.VISIBLE);
                    TextView txtBank = view.findViewById(R.id.text_tp_bank_payment);
                    txtBank.setVisibility(View.VISIBLE);
                    // The bank line falls back to a fixed bank name resource when the payment
                    // detail has none.
                    txtBank.setText(doBoldLabel(R.string.checkout_step4_bank, TextUtils.isEmpty(paymentDetailModel.getBankName()) ? getString(R.string.bbva_bancomer) : paymentDetailModel.getBankName()));
                    paymentTitle.setText(getString(R.string.checkout_payment_type_title_trans));
                }
                onShowPaymentExpiry(expiration, v);
                break;
            case "CIEBancomer":
                // The CIE title is set from a resource first and, when a reference exists,
                // replaced by the raw payment method name.
                paymentTitle.setText(Utilities.getString(R.string.checkout_step4_label_cie_title));
                paymentTitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(paymentReference)) {
                    showDownloadTicket(paymentDetailModel.getOpenPayMessage(), paymentDetailModel.getExpiryTime());
                    paymentTitle.setText(paymentDetailModel.getPaymentMethod());
                    paymentTitle.setVisibility(View.VISIBLE);
                    TextView txtOrderNumber = view.findViewById(R.id.text_tp_ref_payment);
                    txtOrderNumber.setVisibility(View.VISIBLE);
                    txtOrderNumber.setText(paymentReference);
                }
                onShowPaymentExpiry(expiration, v);
                break;
            default:
                //No hay implementacion
        }
        // Runs after every branch of the switch, so the night box title replaces any title that
        // branch set.
        if (isNightBox)//Se muestra si es tipo de pago es nigth box
            paymentTitle.setText(R.string.text_thankyou_page_payment_title_is_nightbox);
    }

    private void showPartialPurchaseWithMed(View view, PaymentDetailModel paymentDetailModel) {
        // this.view is the root layout and the view parameter is the payment card; the single
        // total rows are hidden on the root so only the split rows show amounts.
        this.view.findViewById(R.id.text_tp_payments_amount).setVisibility(View.GONE);
        this.view.findViewById(R.id.text_tp_payments_iva).setVisibility(View.GONE);
        view.findViewById(R.id.linear_partial_purchase).setVisibility(View.VISIBLE);
        TextView txtDetailTPP = view.findViewById(R.id.text_tp_payment_partial_detail);
        TextView txtDetailTWP = view.findViewById(R.id.text_tp_wallet_partial_detail);
        TextView txtTypeWallet = view.findViewById(R.id.text_tp_wallet_partial);
        LiverpoolFormUtils.setNewCardName((TextView) view.findViewById(R.id.text_tp_payment_partial), paymentDetailModel.getCreditCardNumber(), paymentDetailModel.getCreditCardType());
        txtTypeWallet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_monedero, 0, 0, 0);
        txtTypeWallet.setText("Monedero Digital");
        txtTypeWallet.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
        // The split shows the card amount and the wallet balance used as preformatted strings from
        // the model.
        txtDetailTPP.setText(paymentDetailModel.getCcPaymentAmount());
        txtDetailTWP.setText(paymentDetailModel.getBalanceUsed());
    }

    private void showPartialPurchaseWithEnganche(View view, PaymentDetailModel paymentDetailModel, OrderSuccess orderSuccess) {
        this.view.findViewById(R.id.text_tp_payments_amount).setVisibility(View.GONE);
        this.view.findViewById(R.id.text_tp_payments_iva).setVisibility(View.GONE);
        // Hides the wallet balance block so only the card and down payment rows remain visible.
        this.view.findViewById(R.id.container_balance_wallet).setVisibility(View.GONE);
        View vPartialPurchaseView = view.findViewById(R.id.linear_partial_purchase);
        vPartialPurchaseView.setVisibility(View.VISIBLE);
        TextView txtDetailTPP = vPartialPurchaseView.findViewById(R.id.text_tp_payment_partial_detail);
        TextView txtDetailTWP = vPartialPurchaseView.findViewById(R.id.text_tp_enganche_partial_detail);
        TextView txtTypeWallet = vPartialPurchaseView.findViewById(R.id.text_tp_enganche_partial);
        LiverpoolFormUtils.setNewCardName((TextView) view.findViewById(R.id.text_tp_payment_partial), paymentDetailModel.getCreditCardNumber(), paymentDetailModel.getCreditCardType());
        LiverpoolFormUtils.setNewCardName(txtTypeWallet, orderSuccess.getPaymentDetailEnganche().getCreditCardNumber(), orderSuccess.getPaymentDetailEnganche().getCreditCardType());
        // The card row shows the total with interest and the second row shows the down payment,
        // both formatted as currency by Toolbox.
        txtDetailTPP.setText(Toolbox.formatToCurrency(orderSuccess.getOrderSuccessTotal().getTotalAmountWithInterest()));
        if (orderSuccess.getOrderSuccessTotal() != null && orderSuccess.getOrderSuccessTotal().getDownpaymentAmount() != null)
            txtDetailTWP.setText(Toolbox.formatToCurrency(orderSuccess.getOrderSuccessTotal().getDownpaymentAmount()));
    }

    private void showPartialPurchaseWithPointBbva(View view, PaymentDetailModel paymentDetailModel) {
        this.view.findViewById(R.id.text_tp_payments_amount).setVisibility(View.GONE);
        this.view.findViewById(R.id.text_tp_payments_iva).setVisibility(View.GONE);
        // Hides the down payment block; the split rows are reused with the points icon and label
        // in place of the wallet.
        this.view.findViewById(R.id.container_balance_enganche).setVisibility(View.GONE);
        view.findViewById(R.id.linear_partial_purchase).setVisibility(View.VISIBLE);
        TextView txtDetailTPP = view.findViewById(R.id.text_tp_payment_partial_detail);
        TextView txtDetailTWP = view.findViewById(R.id.text_tp_wallet_partial_detail);
        TextView txtTypeWallet = view.findViewById(R.id.text_tp_wallet_partial);
        LiverpoolFormUtils.setNewCardName((TextView) view.findViewById(R.id.text_tp_payment_partial), paymentDetailModel.getCreditCardNumber(), paymentDetailModel.getCreditCardType());
        txtTypeWallet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_puntos_bbva, 0, 0, 0);
        txtTypeWallet.setText(getResources().getString(R.string.card_name_point_bbva));
        txtTypeWallet.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
        // The card row shows the revolving charge and the second row the pesos covered by points.
        txtDetailTPP.setText(paymentDetailModel.getRevolvingCharge());
        txtDetailTWP.setText(paymentDetailModel.getPesosUsed());
    }

    /**
     * Mostrar la informacion de compra con MEC (Sodexo)
     */
    private void showPurchaseWithMec(PaymentDetailModel paymentDetailModel) {
        // The single total rows are made visible again, unlike the split layouts, and only the
        // card's last digits are added.
        this.view.findViewById(R.id.text_tp_payments_amount).setVisibility(View.VISIBLE);
        this.view.findViewById(R.id.text_tp_payments_iva).setVisibility(View.VISIBLE);
        this.view.findViewById(R.id.cl_sodexo_details).setVisibility(View.VISIBLE);
        TextView tvLastDigits = this.view.findViewById(R.id.tv_sodexo_last_digits);
        tvLastDigits.setText(LiverpoolFormUtils.getLastCardNumber(paymentDetailModel.getCreditCardNumber()));
    }

    /**
     * Mostrar el contenedor para descargar ticket
     *
     * @param disclaimerText    texto de aviso a mostrar
     * @param paymentExpiration fecha de expiracion que se resalta en negritas dentro del aviso
     */
    private void showDownloadTicket(String disclaimerText, String paymentExpiration) {

        LinearLayout containerDownloadTicket = view.findViewById(R.id.container_download_ticket);
        TextView txtDisclaimerValidity = containerDownloadTicket.findViewById(R.id.txt_disclaimer_validity);
        containerDownloadTicket.setVisibility(View.VISIBLE);
        Button btnDonwloadTicket = containerDownloadTicket.findViewById(R.id.btn_download_pdf_ticket);
        // The ticket button shares onClick with the main PDF button, so both start the same
        // download.
        btnDonwloadTicket.setOnClickListener(this);
        // With an empty disclaimer the box is shown but its text is not replaced.
        if (!TextUtils.isEmpty(disclaimerText)) {
            txtDisclaimerValidity.setVisibility(!TextUtils.isEmpty(disclaimerText) ? View.VISIBLE : View.GONE);
            String text;
            // The prefix is added unless the text already contains "IMPORTANTE:" in any case, so
            // it is never doubled.
            if (!disclaimerText.toUpperCase().contains("IMPORTANTE:")) {
                text = "IMPORTANTE: " + disclaimerText;
            } else {
                text = disclaimerText;
            }
            Spannable disclaimerTextSpannable = new SpannableString(text);
            // Red covers characters 0 to 11, the 11 characters of "IMPORTANTE:" when the text
            // starts with that prefix.
            disclaimerTextSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            boolean containsExpirationDate = !TextUtils.isEmpty(paymentExpiration) && text.contains(paymentExpiration);
            if (containsExpirationDate) {
                // Only the first occurrence of the expiry text in the disclaimer is bolded.
                int pos = text.indexOf(paymentExpiration);
                int length = paymentExpiration.length() + pos;
                if (length <= text.length()) {
                    disclaimerTextSpannable.setSpan(new StyleSpan(Typeface.BOLD), pos, length, 0);
                }
            }
            txtDisclaimerValidity.setText(disclaimerTextSpannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * @param resource    puede tener atributo format
     * @param formatValue valor que se inserta en el recurso; la parte anterior se muestra en negritas
     */
    private SpannableStringBuilder doBoldLabel(@StringRes int resource, String formatValue) {
        // Bolds the label and leaves the value plain: for a resource "Referencia: %s" and value
        // "ABC" the text is 15 characters and characters 0 to 12 are bold. This assumes the value
        // sits at the end of the formatted string, and a null value returns an empty builder that
        // blanks the target view.
        SpannableStringBuilder ssbLabel = new SpannableStringBuilder();
        if (formatValue != null) {
            String wholeS = getString(resource, formatValue);
            ssbLabel.append(wholeS).setSpan(new StyleSpan(Typeface.BOLD), 0, wholeS.length() - formatValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssbLabel;
    }

    private void onShowPaymentExpiry(String expiration, View v) {
        // The expiry row appears only for a non-empty expiration and is bolded through
        // doBoldLabel.
        if (!TextUtils.isEmpty(expiration)) {
            TextView txtExpiration = v.findViewById(R.id.text_tp_expiration_payment);
            txtExpiration.setVisibility(View.VISIBLE);
            txtExpiration.setText(doBoldLabel(R.string.checkout_step4_expiration, expiration));
        }
    }

    private void showCampaingRequestCard(PaymentDetailModel paymentDetailModel) {
        // Once a campaign payload is cached, later calls redraw from it instead of registering a
        // new Melvalor handler. If the redraw throws JSONException, the method goes on, hides the
        // card and registers a handler again.
        if (dataRequestCreditCard != null) {
            try {
                drawRequestCreditCardComponent();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The card is hidden until a campaign payload passes the checks in
        // drawRequestCreditCardComponent.
        view.findViewById(R.id.card_campaign_request_card).setVisibility(View.GONE);
        // Method and type default to empty strings, so the lower-casing and matching below never
        // see null.
        String paymentMethod = "";
        String paymentType = "";

        if (paymentDetailModel != null && !TextUtils.isEmpty(paymentDetailModel.getPaymentMethod())) {
            paymentMethod = paymentDetailModel.getPaymentMethod();
        }
        if (paymentDetailModel != null && !TextUtils.isEmpty(paymentDetailModel.getCreditCardType())) {
            paymentType = paymentDetailModel.getCreditCardType();
        }

        final Screen screen = (Screen) Melvalor.getInstance().getScreenForActivity(getActivity());
        // With no Melvalor screen for this activity the method returns here, before registering a
        // handler or setting the last payment method attribute.
        if (screen == null) return;

        //Si aplica la campaña solicitar codigo
        if (validatePaymnetMethodToCampaing(paymentMethod.toLowerCase(), paymentType.toLowerCase())) {
            screen.setCampaignHandler(new CampaignHandler() {
                @Override
                public void handleCampaign(@NonNull Campaign campaign) {
                    // Melvalor can call this handler more than once. The flag makes only the first
                    // campaign count: it is stored, its impression is tracked, and the handler for
                    // "bannerthankyoupage" is then removed, so later campaigns are ignored.
                    if (consultingCampaing != true) {
                        consultingCampaing = true;
                        campaignThankyouPage = campaign;
                        screen.trackImpression(campaign);
                        screen.setCampaignHandler(null, "bannerthankyoupage");
                        handlerCampaing();
                    }
                }
            }, "bannerthankyoupage");
        }
        // The attribute is set with the method in its original case, whether or not a campaign
        // handler was registered.
        Melvalor.getInstance().setUserAttribute("ULTIMO_METODO_PAGO", paymentMethod);
    }

    private void handlerCampaing() {
        // The payload is cached before drawing. A JSONException while drawing is ignored and the
        // cache stays set for the next call, while a failure in getData leaves the cache null.
        try {
            dataRequestCreditCard = campaignThankyouPage.getData();
            drawRequestCreditCardComponent();
        } catch (JSONException e) {
        }
    }

    private void drawRequestCreditCardComponent() throws JSONException {
        // The card is drawn only when "TextoBtn" and "Titulo" exist and at least one of
        // "TerminosCondiciones" or "Footer" exists; otherwise it stays hidden.
        if (dataRequestCreditCard == null)
            return;

        if (!dataRequestCreditCard.has("TerminosCondiciones") && !dataRequestCreditCard.has("Footer"))
            return;
        if (!dataRequestCreditCard.has("TextoBtn"))
            return;
        if (!dataRequestCreditCard.has("Titulo"))
            return;
        View campaignCardView = view.findViewById(R.id.card_campaign_request_card);
        campaignCardView.setVisibility(View.VISIBLE);

        // The lowercase "image" key wins; the capitalised "Image" is used only when the first is
        // empty, and no image leaves the banner untouched.
        String image = dataRequestCreditCard.has("image") ? dataRequestCreditCard.getString("image") : "";
        String image2 = dataRequestCreditCard.has("Image") ? dataRequestCreditCard.getString("Image") : "";
        if (TextUtils.isEmpty(image)) {
            if (!TextUtils.isEmpty(image2)) {
                image = image2;
            } else {
                image = "";
            }
        }
        // getString throws JSONException for a missing key; that exception leaves this method and
        // is handled by its callers.
        String titulo = !TextUtils.isEmpty(dataRequestCreditCard.getString("Titulo")) ? dataRequestCreditCard.getString("Titulo") : "";
        String TextoBtn = !TextUtils.isEmpty(dataRequestCreditCard.getString("TextoBtn")) ? dataRequestCreditCard.getString("TextoBtn") : "";
        String terminosCondiciones = !TextUtils.isEmpty(dataRequestCreditCard.getString("Footer")) ? dataRequestCreditCard.getString("Footer") : "";


        ImageView imgBanner = campaignCardView.findViewById(R.id.img_campaing);
        TextView txtTitulo = campaignCardView.findViewById(R.id.tv_title_campaign);
        TextView txtFooter = campaignCardView.findViewById(R.id.tv_footer_campaign);
        TextView txtCampaignAccion = campaignCardView.findViewById(R.id.tv_campaing_action);
        LinearLayout layoutList = campaignCardView.findViewById(R.id.layout_description_campaing);

        if (!image.equals(""))
            Picasso.get().load(image).into(imgBanner);

        txtTitulo.setText(titulo);
        txtFooter.setText(terminosCondiciones);
        txtCampaignAccion.setText(TextoBtn);

        String clave = "";
        String valor = "";

        // Keys "Bullet0" up to one less than the payload's key count are tried, so a payload with
        // 6 keys checks "Bullet0" to "Bullet5". Each non-empty value inflates one bullet row in
        // key order.
        for (int i = 0; i < dataRequestCreditCard.length(); i++) {
            clave = "Bullet" + i;

            if (dataRequestCreditCard.has(clave)) {
                valor = !TextUtils.isEmpty(dataRequestCreditCard.getString(clave)) ? dataRequestCreditCard.getString(clave) : "";
                if (!valor.equals("")) {
                    View itemView = LayoutInflater.from(layoutList.getContext()).inflate(R.layout.item_bullet_campaing, null);
                    ((TextView) itemView.findViewById(R.id.text_bullet)).setText(valor);
                    layoutList.addView(itemView);
                }
            }
        }

        // With no Melvalor screen the card stays drawn but its action text gets no listener.
        final Screen screen = (Screen) Melvalor.getInstance().getScreenForActivity(getActivity());
        if (screen == null) return;


        // The click tracks the clickthrough on the cached campaign before handing off to the
        // controller. If no Melvalor screen exists, the button gets no listener at all.
        txtCampaignAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.trackClickthrough(campaignThankyouPage);
                controller.goRequestCreditCard();
            }
        });
    }

    private boolean validatePaymnetMethodToCampaing(String paymentMethod, String paymentType) {
        // Matches ten exact lowercase values against either the payment method or the card type.
        // For example, method "creditcard" with type "visa" qualifies through the type.
        return paymentMethod.equals("visa") || paymentType.equals("visa")
                || paymentMethod.equals("mastercard") || paymentType.equals("mastercard")
                || paymentMethod.equals("paypal") || paymentType.equals("paypal")
                || paymentMethod.equals("efectivo") || paymentType.equals("efectivo")
                || paymentMethod.equals("americanexpress") || paymentType.equals("americanexpress")
                || paymentMethod.equals("transferencia") || paymentType.equals("transferencia")
                || paymentMethod.equals("mondero digital | visa") || paymentType.equals("mondero digital | visa")
                || paymentMethod.equals("mondero digital | mastercard") || paymentType.equals("mondero digital | mastercard")
                || paymentMethod.equals("mondero digital | americanexpress") || paymentType.equals("mondero digital | americanexpress")
                || paymentMethod.equals("pago: paypal") || paymentType.equals("pago: paypal");
    }

    private void showInfoWallet(PaymentDetailModel paymentDetailModel) {
        //Validar si se muestra la informacion del Monedero
        View wallet = this.view.findViewById(R.id.card_view_wallet);
        // The wallet card is shown only when the model asks for the digital wallet; otherwise it
        // is hidden and only the alert check below still runs.
        if (paymentDetailModel.isShowDigitalWallet()) {
            //Mostrar informacion del Monedero
            wallet.setVisibility(View.VISIBLE);

            //Mostrar el logo de monedero cuando se este solo con monedero como metodo de pago
            if (paymentDetailModel.isShowWalletPayment() && !paymentDetailModel.isShowAnotherPaymentMethod()) {
                TextView textTPPaymentMethod = this.view.findViewById(R.id.text_tp_payments_method);
                textTPPaymentMethod.setVisibility(View.VISIBLE);
                textTPPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_monedero, 0, 0, 0);
                textTPPaymentMethod.setText("Monedero Digital");
                textTPPaymentMethod.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
            }

            TextView textBalancePast = wallet.findViewById(R.id.txt_wallet_balance_past);
            TextView textBalanceUsed = wallet.findViewById(R.id.txt_wallet_balance_used);
            TextView textBalanceObtain = wallet.findViewById(R.id.txt_wallet_balance_obtain);
            TextView textBalanceTotal = wallet.findViewById(R.id.txt_wallet_balance_total);

            View cardViewWalletAlert = this.view.findViewById(R.id.card_view_wallet_alert);

            // The alert flag hides the wallet card again in favour of the alert card. The alert
            // card is also shown when the view flag is set, and the alert text changes with the
            // alert flag.
            wallet.setVisibility(paymentDetailModel.isShowAlertMED() ? View.GONE : View.VISIBLE);
            cardViewWalletAlert.setVisibility(paymentDetailModel.isShowAlertMED() || paymentDetailModel.isShowViewMED() ? View.VISIBLE : View.GONE);

            TextView textBalanceObtainAlert = cardViewWalletAlert.findViewById(R.id.txt_wallet_balance_obtain_alert);
            TextView textBalanceObtainAlertText = cardViewWalletAlert.findViewById(R.id.txt_wallet_balance_obtain_alert_text);

            textBalanceObtainAlertText.setText(getString(paymentDetailModel.isShowAlertMED() ? R.string.med_alert_med_off_2 : R.string.med_alert_med_off_3));

            textBalancePast.setText(paymentDetailModel.getBalancePast());
            textBalanceUsed.setText(paymentDetailModel.getBalanceUsed());
            textBalanceObtain.setText(paymentDetailModel.getBalanceObtain());
            // The balance obtained is written both to the wallet card and to the alert card, so
            // whichever is visible shows it.
            textBalanceObtainAlert.setText(paymentDetailModel.getBalanceObtain());
            textBalanceTotal.setText(paymentDetailModel.getBalanceTotal());

        } else
            wallet.setVisibility(View.GONE);

        //Mostrar Notificacion MED
        if (paymentDetailModel.isShowAlertMED())
            showWarningAlertNotification(getString(R.string.med_alert_med_off_1));
    }

    private void showPointBbvaDetail(PaymentDetailModel paymentDetailModel) {
        View cv_points_bbva_detail = view.findViewById(R.id.cv_points_bbva_detail);
        cv_points_bbva_detail.setVisibility(View.VISIBLE);

        TextView totalPrevious = cv_points_bbva_detail.findViewById(R.id.tv_previous_balance);
        TextView totalPointUsed = cv_points_bbva_detail.findViewById(R.id.tv_amount_used);
        TextView totalPointBbva = cv_points_bbva_detail.findViewById(R.id.tv_total_point_bbva);

        // Point counts come as strings and are parsed with Integer.parseInt, so a null or
        // non-numeric value throws NumberFormatException here.
        totalPrevious.setText(getString(R.string.total_description_point_bbva, Integer.parseInt(paymentDetailModel.getPointsBeforePurchase())));
        totalPointUsed.setText(getString(R.string.total_description_point_bbva, Integer.parseInt(paymentDetailModel.getPointsUsed())));
        totalPointBbva.setText(getString(R.string.total_description_point_bbva, Integer.parseInt(paymentDetailModel.getRemainingPoints())));
    }

    @Override
    public void hideSuccessShippingGroups() {
        View successGroupsContainer = view.findViewById(R.id.container_success_shipping_groups);
        successGroupsContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideFailedShippingGroups() {
        View v = view.findViewById(R.id.container_failed_shipping_groups);
        v.setVisibility(View.GONE);
    }

    @Override
    public void showCieReferenceNumber(String referenceNumber) {

    }

    @Override
    public void showNightboxReferenceNumber(String referenceNumber) {

    }

    @Override
    public void showShippingCost(String shippingCost) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_pdf_ticket:
                // Both PDF buttons call the same download with the isOpenPay value current at the
                // time of the tap.
                controller.onClickDownloadPDF(isOpenPay);
                break;
            case R.id.btn_download_pdf:
                controller.onClickDownloadPDF(isOpenPay);
                break;

            case R.id.btn_purchase_history:
                ScreenManager.getInstance().forceGoToOrderHistory();

                break;
            case R.id.btn_back:
                // The "botonHome" global flag is set before the move to the home tab, so the home
                // screen can read it on arrival.
                AppContext.getInstance().getGlobalParams().put("botonHome", true);
                ScreenManager.getInstance().forceGoToTabHome();
                break;
            default:
                break;
        }

    }

    @Override
    public void showSuccessShippingGroups(List<ShippingGroupModel> list) {
        // Returns when detached, because the tagging and layout code needs a host. The list must
        // not be null, since size is read without a check.
        if (!isAdded()) return;
        if (list.size() > 0) {
            for (int indxDItem = 0; indxDItem < list.size(); indxDItem++) {
                // The walk publishes one delivery-estimate event per item, tagged with its group's
                // tracking number, the stored nickname and the item's own name, SKU and date.
                this.numPedido = list.get(indxDItem).getTrackingNumber();
                // The group's delivery list and each item list are cast to ArrayList, so the
                // models must hold ArrayList instances.
                ArrayList<DeliveryInfoModel> mdi = (ArrayList<DeliveryInfoModel>) list.get(indxDItem).getDeliveryInfoModel();
                for (int indxItem2 = 0; indxItem2 < mdi.size(); indxItem2++) {
                    ArrayList<ItemModel> mitems = (ArrayList<ItemModel>) mdi.get(indxItem2).getItemModelList();
                    for (int indxBundle = 0; indxBundle < mitems.size(); indxBundle++) {
                        this.productName = mitems.get(indxBundle).getDisplayName();
                        this.sku = mitems.get(indxBundle).getSku();
                        this.stimation = mitems.get(indxBundle).getEstimatedDeliveryDate();
                        saveTaggeo(this.stimation, this.CPNickname, this.productName, this.sku, this.numPedido);
                    }
                }
            }
        }
        Objects.toString(list);
        View containerSuccess = view.findViewById(R.id.container_success_shipping_groups);

        TextView tvDist = view.findViewById(R.id.confirmation_distribuidora);
        tvDist.setVisibility(View.VISIBLE);
        containerSuccess.setVisibility(View.VISIBLE);
        View vOrderHistory = view.findViewById(R.id.btn_purchase_history);
        // Air time orders hide the purchase history button.
        vOrderHistory.setVisibility(isAirTime ? View.GONE : View.VISIBLE);
        LinearLayout sgContainer = view.findViewById(R.id.lly_success_shipping_groups);

        // Merging and filtering happen only after the tagging loop, so events are sent for the
        // groups as received, not as displayed.
        List<ShippingGroupModel> listModel = reArrangeShippingGroups(list);

        boolean visibleGift = false;
        boolean visibleNoGift = false;
        for (int i = 0; i < listModel.size(); i++) {
            ShippingGroupModel model = listModel.get(i);
            if (model.isGiftRegistry() && !visibleGift) {
                visibleGift = true;
            } else if (!model.isGiftRegistry() && !visibleNoGift) {
                visibleNoGift = true;
            }
            // Only the first displayed group shows the product details title; each group layout is
            // appended in the order reArrangeShippingGroups returns.
            View v = populateShippingGroupLayout(i == 0, model, true);
            sgContainer.addView(v);
        }
        // Recommendations are requested only after the successful groups have been drawn.
        controller.getRecommendationCarousel();
    }

    public void saveTaggeo(String stimation, String CPNickname, String productName, String sku, String numPedido) {
        // Builds one "estimacion_entrega" event; the delivery option is always an empty string and
        // the store name comes from the SelectedStore singleton.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.action_taggeo), "Llegada");
        bundle.putString(getString(R.string.phase_taggeo), "purchase");
        bundle.putString(getString(R.string.delivery_options), "");
        bundle.putString(getString(R.string.delivery_estimation), stimation);
        bundle.putString(getString(R.string.delivery_destination), CPNickname);
        bundle.putString(getString(R.string.selected_store), SelectedStore.getInstance().storeName);
        bundle.putString(getString(R.string.name_taggeo), productName);
        bundle.putString(getString(R.string.sku_taggeo), sku);
        // The SKU is sent under two keys.
        bundle.putString(getString(R.string.sku_especifico), sku);
        bundle.putString(getString(R.string.pedido_taggeo), numPedido);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("estimacion_entrega", bundle, ShoppingAppApplication.getAppContext());
    }

    private List<ShippingGroupModel> reArrangeShippingGroups(List<ShippingGroupModel> list) {
        // Keeps the first-seen order. Gift registry groups with the same event number, first name,
        // last name and shipping group id, compared without regard to case, are merged into the
        // earliest one. Other groups lose deliveries that have no items.
        List<ShippingGroupModel> listModel = new ArrayList<>();
        for (ShippingGroupModel m : list) {
            if (m.isGiftRegistry()) {
                boolean isAdd = false;
                for (ShippingGroupModel mm : listModel) {
                    if (m.getEventNumber().equalsIgnoreCase(mm.getEventNumber()) && m.getFirstName().equalsIgnoreCase(mm.getFirstName()) && m.getLastName().equalsIgnoreCase(mm.getLastName())) {
                        if (!TextUtils.isEmpty(m.getShippingGroupId()) && !TextUtils.isEmpty(m.getShippingGroupId())) {
                            if (m.getShippingGroupId().equalsIgnoreCase(mm.getShippingGroupId())) {
                                isAdd = true;
                                // The later group's items are appended to the list of the group
                                // already kept, which mutates that model; the later group is then
                                // not added.
                                mm.getItemModelList().addAll(m.getItemModelList());
                                break;
                            }
                        }
                    }
                }
                if (isAdd) {
                    isAdd = false;
                } else {
                    listModel.add(m);
                }
            } else if (m.getDeliveryInfoModel() != null && m.getDeliveryInfoModel().size() > 0) {
                // Example: a non-gift group with deliveries holding 2, 0 and 1 items keeps the
                // first and third, while a group whose deliveries are all empty is dropped.
                List<DeliveryInfoModel> deliveryListAdd = new ArrayList<>();
                for (DeliveryInfoModel mm : m.getDeliveryInfoModel()) {
                    if (mm.getItemModelList() != null && mm.getItemModelList().size() > 0) {
                        deliveryListAdd.add(mm);
                    }
                }
                // The input model itself is given the filtered delivery list, even when it ends up
                // excluded.
                m.setDeliveryInfoModel(deliveryListAdd);
                if (deliveryListAdd.size() > 0) {
                    listModel.add(m);
                }
            } else {
                // Non-gift groups with no delivery info are kept as they are.
                listModel.add(m);
            }
        }
        return listModel;
    }

    private View populateShippingGroupLayout(boolean showProductDetails, ShippingGroupModel sgModel, boolean isSuccess) {
        Objects.toString(sgModel);
        ViewGroup vgPList = null;
        // A flat item list takes priority over delivery info; a group with neither gets a header
        // but no product rows.
        if (sgModel.getItemModelList() != null && sgModel.getItemModelList().size() > 0) {
            vgPList = showProducts(sgModel.getItemModelList(), isSuccess);
        } else if (sgModel.getDeliveryInfoModel() != null && sgModel.getDeliveryInfoModel().size() > 0) {
            vgPList = showProductsDelivery(sgModel.getDeliveryInfoModel(), isSuccess);
        }
        if (sgModel.isGiftRegistry()) {
            View giftRegistryView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_sg_gift_registry, null, false);
            ViewGroup containerDeliveryAddress = giftRegistryView.findViewById(R.id.container_delivery_address);
            // isSuccess picks between the success and failed title views, and showProductDetails
            // decides whether that title is visible.
            View tvTitleGiftRegistry = !isSuccess ? giftRegistryView.findViewById(R.id.text_products_details_failed) : giftRegistryView.findViewById(R.id.text_products_details);
            tvTitleGiftRegistry.setVisibility(showProductDetails ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParams = containerDeliveryAddress.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // The bottom margin is set to 25 raw pixels, not a dimension resource, so it does
                // not scale with screen density.
                marginLayoutParams.bottomMargin = 25;
                containerDeliveryAddress.setLayoutParams(layoutParams);
            }
            ViewGroup grProductList = containerDeliveryAddress.findViewById(R.id.lly_gr_product_list);
            createHeader(grProductList, sgModel);

            if (vgPList != null) {
                grProductList.addView(vgPList);
            }
            // The celebrated name is the owner name, or first and last name joined by a space when
            // the owner name is empty.
            showCelebratedName(giftRegistryView, TextUtils.isEmpty(sgModel.getOwnerName()) ? sgModel.getFirstName() + ' ' + sgModel.getLastName() : sgModel.getOwnerName());
            showEventNumber(giftRegistryView, sgModel.getEventNumber());
            showGiftMessage(giftRegistryView, sgModel.getGiftMessage());
            showGiftCertificate(giftRegistryView, sgModel.hasGiftCertificate());
            return giftRegistryView;
        } else {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_sg_products, null, false);
            // Left and right margins use the large dimension and top and bottom use half of it; a
            // 32 px dimension gives 16 px above and below.
            int LPmarginLeft = getResources().getDimensionPixelSize(R.dimen.dimen_margin_large),
                    LPmarginRight = getResources().getDimensionPixelSize(R.dimen.dimen_margin_large),
                    LPmarginTop = getResources().getDimensionPixelSize(R.dimen.dimen_margin_large) / 2,
                    LPmarginBottom = getResources().getDimensionPixelSize(R.dimen.dimen_margin_large) / 2;
            v.setLayoutParams(LiverpoolFormUtils.getMarginLayoutParams(LPmarginLeft, LPmarginTop, LPmarginRight, LPmarginBottom));
            ViewGroup containerDeliveryAddress = v.findViewById(R.id.container_delivery_address);
            View tvTitleProductDetails = !isSuccess ? v.findViewById(R.id.text_products_details_failed) : v.findViewById(R.id.text_products_details);
            tvTitleProductDetails.setVisibility(showProductDetails ? View.VISIBLE : View.GONE);
            ViewGroup lyProductList = containerDeliveryAddress.findViewById(R.id.lly_product_list);
            createHeader(lyProductList, sgModel);

            if (vgPList != null) {
                lyProductList.addView(vgPList);
            }
            return v;
        }
    }

    private void createHeader(ViewGroup productListContainer, ShippingGroupModel sgModel) {
        // Header rows are added in a fixed order, before the products: order number, night box
        // reference, seller, then gift certificate.
        addOrderNumber(productListContainer, sgModel);
        addNightBoxReference(productListContainer, sgModel);
        addSellerIfMkp(productListContainer, sgModel);
        addGiftCertificate(productListContainer, sgModel.hasGiftCertificate());
    }

    private void addGiftCertificate(ViewGroup productsList, boolean hasGiftCertificate) {
        if (hasGiftCertificate) {
            // Inflated straight into the list with attachToRoot true, so no addView call is
            // needed.
            LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_header_gift_certificate, productsList, true);
        }
    }

    private void addOrderNumber(ViewGroup productsList, ShippingGroupModel sgModel) {
        // Groups without a tracking number get no order number row.
        if (!TextUtils.isEmpty(sgModel.getTrackingNumber())) {
            View orderNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_header_order_number, null, false);
            TextView txtOrderNumberView = orderNumberView.findViewById(R.id.txt_order_number);
            TextView txtOrderNumberLabelView = orderNumberView.findViewById(R.id.txt_order_label);
            // The label becomes the digital reference wording when the first flat item is digital.
            // A first delivery whose product type equals "digital" without regard to case
            // overrides that choice.
            String orderNumberLabel = sgModel.getItemModelList() != null && sgModel.getItemModelList().size() > 0 && sgModel.getItemModelList().get(0).isDigital() ? Utilities.getString(R.string.checkout_step4_label_reference_digital) : Utilities.getString(R.string.checkout_step4_label_delivery_number);
            orderNumberLabel = sgModel.getDeliveryInfoModel() != null && sgModel.getDeliveryInfoModel().size() > 0 && sgModel.getDeliveryInfoModel().get(0).getProductType().equalsIgnoreCase("Digital".toLowerCase()) ? Utilities.getString(R.string.checkout_step4_label_reference_digital) : orderNumberLabel;
            txtOrderNumberLabelView.setText(orderNumberLabel);
            txtOrderNumberView.setText(sgModel.getTrackingNumber());
            productsList.addView(orderNumberView);
        }
    }

    private void addSellerIfMkp(ViewGroup productsList, ShippingGroupModel sgModel) {
        // The seller row uses the seller of the first item of the first delivery and appears only
        // when that value is not empty.
        if (sgModel != null && sgModel.getDeliveryInfoModel() != null && sgModel.getDeliveryInfoModel().get(0) != null && sgModel.getDeliveryInfoModel().get(0).getItemModelList() != null && sgModel.getDeliveryInfoModel().get(0).getItemModelList().get(0) != null && !TextUtils.isEmpty(sgModel.getDeliveryInfoModel().get(0).getItemModelList().get(0).getSellerBy())) {
            View sellerNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_header_seller_mkp, null, false);
            TextView txtSellerNumber = sellerNumberView.findViewById(R.id.txt_seller_name);
            txtSellerNumber.setText(sgModel.getDeliveryInfoModel().get(0).getItemModelList().get(0).getSellerBy());
            productsList.addView(sellerNumberView);
        }
    }

    private void addNightBoxReference(ViewGroup productsList, ShippingGroupModel sgModel) {
        // The night box reference row is added only for non-digital groups with a non-empty night
        // reference.
        if (!TextUtils.isEmpty(sgModel.getNightOrderReferenceNumber()) && !isShippingGroupDigital(sgModel)) {
            View orderNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_header_order_number, null, false);
            TextView txtOrderNumberView = orderNumberView.findViewById(R.id.txt_order_number);
            TextView txtOrderNumberLabelView = orderNumberView.findViewById(R.id.txt_order_label);
            txtOrderNumberLabelView.setText(getString(R.string.orders_number_reference_hint));
            txtOrderNumberView.setText(sgModel.getNightOrderReferenceNumber());
            productsList.addView(orderNumberView);
        }
    }

    private boolean isShippingGroupDigital(ShippingGroupModel shippingGroupModel) {
        if (shippingGroupModel == null)
            return false;
        try {
            // The first flat item decides first; if it is not digital, the first item of the first
            // delivery is checked. Any exception, such as an empty list, counts as not digital.
            if (shippingGroupModel.getItemModelList() != null && shippingGroupModel.getItemModelList().get(0).isDigital())
                return true;
            else
                return shippingGroupModel.getDeliveryInfoModel() != null && shippingGroupModel.getDeliveryInfoModel().get(0).getItemModelList() != null && shippingGroupModel.getDeliveryInfoModel().get(0).getItemModelList().get(0).isDigital();
        } catch (Exception ex) {
            return false;
        }
    }

    private ViewGroup showProductsDelivery(List<DeliveryInfoModel> items, boolean isSuccess) {
        ViewGroup productsList = new LinearLayout(getActivity());
        productsList.setId(View.generateViewId());
        ((LinearLayout) productsList).setOrientation(LinearLayout.VERTICAL);
        productsList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        for (DeliveryInfoModel item : items) {
            if (!TextUtils.isEmpty(item.getPackageDeliveryDate())) {
                Boolean isDigitalProduct = false;
                if (item.getItemModelList() != null && item.getItemModelList().size() > 0) {
                    for (ItemModel item2 : item.getItemModelList()) {
                        if (item2.isDigital()) {
                            isDigitalProduct = true;
                            break;
                        } else {
                            isDigitalProduct = false;
                        }
                    }
                }
                LinearLayout billingDate = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_checkout_billing_group_date, null, false);
                TextView billingDateText = billingDate.findViewById(R.id.tv_billingg_group_date1);
                String deliveryCost = "";
                if (!isDigitalProduct) {
                    deliveryCost = Utilities.getString(R.string.product_estimated_delivery_date_text) + " " + item.getPackageDeliveryDate();
                } else {
                    deliveryCost = item.getPackageDeliveryDate();
                }
                billingDateText.setText(deliveryCost);
                if (deliveryCost.equalsIgnoreCase(Utilities.getString(R.string.pdp_delivery_date_not_available))) {
                    billingDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.warn));
                } else {
                    billingDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.fine));
                }
            }
            // Each delivery's items are rendered through showProducts and appended in delivery
            // order; a null item list would fail inside showProducts.
            ViewGroup productItem = showProducts(item.getItemModelList(), isSuccess);
            productsList.addView(productItem);
        }
        return productsList;
    }

    private ViewGroup showProducts(List<ItemModel> items, boolean isSuccess) {
        // Builds a vertical list with a generated id; each item becomes one row, with optional
        // bundle and digital status views added under it.
        ViewGroup productsList = new LinearLayout(getActivity());
        productsList.setId(View.generateViewId());
        ((LinearLayout) productsList).setOrientation(LinearLayout.VERTICAL);
        productsList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        boolean hasOutOfStockProducts = false;
        String errorMessage = null;
        for (ItemModel item : items) {
            Objects.toString(item);
            // Inflated with the list as parent but not attached, so the row gets the list's layout
            // params before addView.
            ViewGroup productView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_thankyou_product, productsList, false);
            Utilities.showViewAndContent((TextView) productView.findViewById(R.id.txt_product_message), item.getPaymentMessage());

            ImageView imgProductImage = productView.findViewById(R.id.img_product_image);
            // The item type must not be null, because equals is called on it; air time rows use a
            // carrier logo picked from the lower-cased brand, and unknown brands keep the default
            // image.
            if (item.getItemType().equals("Air Time")) {
                int resourceImage = R.drawable.ic_default_image;
                if (!TextUtils.isEmpty(item.getBrand())) {
                    switch (item.getBrand().toLowerCase()) {
                        case "telcel":
                            resourceImage = R.drawable.ic_logo_air_time_telcel;
                            break;
                        case "movistar":
                            resourceImage = R.drawable.ic_logo_air_time_movistar;
                            break;
                        case "nextel":
                            resourceImage = R.drawable.ic_logo_air_time_nextel;
                            break;
                        case "at&t":
                        case "att":
                            resourceImage = R.drawable.ic_logo_air_time_at;
                            break;
                        case "iusacell":
                            resourceImage = R.drawable.ic_logo_air_time_iusacell;
                            break;
                        case "unefon":
                            resourceImage = R.drawable.ic_logo_air_time_unefon;
                            break;
                    }
                }
                Picasso.get().load(resourceImage).placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_default_image_search)).error(R.drawable.ic_default_image).into(imgProductImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        imgProductImage.setScaleType(ImageView.ScaleType.FIT_START);
                    }

                    @Override
                    public void onError(Exception error) {
                        imgProductImage.setImageDrawable(Utilities.getDrawable(R.drawable.ic_default_image));
                    }
                });
                // The margin change assumes CoordinatorLayout params on the image; if the cast
                // fails the exception is ignored and the row keeps its inflated margins.
                try {
                    ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) imgProductImage.getLayoutParams();
                    params.setMargins(params.leftMargin, LiverpoolFormUtils.getMarginXL(), params.rightMargin, LiverpoolFormUtils.getMarginXL());
                    imgProductImage.setLayoutParams(params);
                } catch (Exception ex) {
                }

                TextView type = productView.findViewById(R.id.txt_label_description);
                type.setVisibility(View.VISIBLE);
                type.setText(UiUtils.capitalizeFirstLetter(item.getDisplayName()));
            } else {
                Picasso.get().load(item.getImageUrl()).placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_default_image_search)).error(R.drawable.ic_default_image).into(imgProductImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception error) {
                        imgProductImage.setImageDrawable(Utilities.getDrawable(R.drawable.ic_default_image));
                    }
                });
            }

            if (item.isPurchaseWithGift()) {
                TextView txtIsGiftProduct = productView.findViewById(R.id.text_is_gwp);
                if (txtIsGiftProduct != null) {
                    txtIsGiftProduct.setVisibility(View.VISIBLE);
                }
            }

            if (item.getQuantity() != null) {
                TextView txtQuantity = productView.findViewById(R.id.txt_product_quantity);
                try {
                    // The quantity is shown only above 1. A value that cannot be parsed, such as
                    // "2 pz", is shown as it is.
                    if (Integer.parseInt(item.getQuantity()) > 1) {
                        txtQuantity.setVisibility(View.VISIBLE);
                        txtQuantity.setText(item.getQuantity());
                    } else {
                        txtQuantity.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    txtQuantity.setVisibility(View.VISIBLE);
                    txtQuantity.setText(item.getQuantity());
                }
            }

            TextView labelDeliveryDate = productView.findViewById(R.id.txt_label_delivery_date);
            labelDeliveryDate.setVisibility(View.VISIBLE);

            // Items with a package applied show no per-item date, disclaimer or date error.
            if (!TextUtils.isEmpty(item.getEstimatedDeliveryDate()) && !item.isPackageApplied()) {
                // A "receiveTomorrow" priority replaces the date label text with the tomorrow
                // wording.
                if (!TextUtils.isEmpty(item.getDeliveryPriority()) && item.getDeliveryPriority().equals("receiveTomorrow")) {
                    labelDeliveryDate.setText(Utilities.getString(R.string.tomorrow));
                }
                TextView deliveryDate = productView.findViewById(R.id.txt_delivery_date);
                // The date is left hidden when the item has a payment message, which is shown
                // instead.
                if (TextUtils.isEmpty(item.getPaymentMessage())) {
                    deliveryDate.setVisibility(View.VISIBLE);
                    deliveryDate.setText(item.getEstimatedDeliveryDate());
                }
            }

            if (item.getEstimatedDeliveryDateDisclaimer() != null && !item.getEstimatedDeliveryDateDisclaimer().trim().isEmpty() && !item.isPackageApplied()) {
                TextView deliveryDateMessage = productView.findViewById(R.id.txt_delivery_date_message);
                deliveryDateMessage.setVisibility(View.VISIBLE);
                deliveryDateMessage.setText(item.getEstimatedDeliveryDateDisclaimer());
            }

            if (item.getEstimatedDeliveryDateError() != null && !item.getEstimatedDeliveryDateError().trim().isEmpty() && !item.isPackageApplied()) {
                TextView deliveryDateMessage = productView.findViewById(R.id.txt_delivery_date_error);
                deliveryDateMessage.setVisibility(View.VISIBLE);
                deliveryDateMessage.setText(item.getEstimatedDeliveryDateError());
            }

            if (item.hasBundle()) {
                ViewGroup groupItemsList = new LinearLayout(getActivity());
                groupItemsList.setId(View.generateViewId());
                ((LinearLayout) groupItemsList).setOrientation(LinearLayout.VERTICAL);
                groupItemsList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                for (BundleItemModel bundleItem : item.getBundleItemModelList()) {
                    View bundleView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_checkout_include_bundle, null, false);
                    TextView bundleNameTextView = bundleView.findViewById(R.id.txt_bundle_name);
                    bundleNameTextView.setText(bundleItem.getItemDisplay());

                    TextView bundleSkuTextView = bundleView.findViewById(R.id.txt_bundle_sku);
                    bundleSkuTextView.setText(getString(R.string.checkout_step4_label_product_sku, bundleItem.getItemSku()));

                    ImageView imgBundleImage = bundleView.findViewById(R.id.img_bundle_image);
                    Picasso.get().load(bundleItem.getItemImage()).placeholder(ContextCompat.getDrawable(getContext(), R.drawable.ic_placeholder_default_image_search)).error(R.drawable.ic_default_image).into(imgBundleImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            imgBundleImage.setScaleType(ImageView.ScaleType.FIT_START);
                        }

                        @Override
                        public void onError(Exception error) {
                        }
                    });
                    groupItemsList.addView(bundleView);
                }

                productView.findViewById(R.id.lly_separator_bundle).setVisibility(View.VISIBLE);
                ViewGroup vgBundleItemList = productView.findViewById(R.id.lly_bundle_list);
                vgBundleItemList.setVisibility(View.VISIBLE);
                vgBundleItemList.addView(groupItemsList);
            }
            productsList.addView(productView);
            // Digital items on the success list get a status cell after their row, and their date
            // label is relabelled as digital download.
            if (item.isDigital() && isSuccess) {
                ModelDigitalCell digitalCellModel = new ModelDigitalCell(item);
                productsList.addView(new ThankyouPageDigitalCellStatus(getContext(), digitalCellModel));
                labelDeliveryDate.setVisibility(View.VISIBLE);
                labelDeliveryDate.setText(Utilities.getString(R.string.descarga_digital));
                TextView deliveryDate = productView.findViewById(R.id.txt_label_delivery_date);
                deliveryDate.setVisibility(View.GONE);
            }
            // The first item with a non-empty error message sets the flag and keeps its message:
            // for messages "", "" and "X" the warning shows "X".
            if (!hasOutOfStockProducts) {
                hasOutOfStockProducts = !TextUtils.isEmpty(item.getErrorMessage());
                errorMessage = item.getErrorMessage();
            }
            if (item.isInternationalProduct()) {
                ConstraintLayout clProductAlert = productView.findViewById(R.id.cl_alert);
                clProductAlert.setVisibility(View.VISIBLE);
            }
        }
        if (hasOutOfStockProducts) {
            // The warning box is looked up on the fragment root, so every list drawn shows the
            // same box with the latest message.
            LinearLayout llyOOS = getView().findViewById(R.id.lnWarningMessage);
            TextView txtMessage = llyOOS.findViewById(R.id.txt_alert_message);
            llyOOS.setVisibility(View.VISIBLE);
            txtMessage.setText(TextUtils.isEmpty(errorMessage) ? Utilities.getString(R.string.checkout_step4_label_paypal_cancelation_message) : errorMessage);
        }
        return productsList;
    }

    private void showGiftCertificate(View v, boolean isGiftRegistry) {
        // When true, the gift registry title is replaced with the gift certificate wording;
        // otherwise the layout default stays.
        if (isGiftRegistry) {
            TextView tvDeliveryTitle = v.findViewById(R.id.text_gift_registry_delivery_title);
            tvDeliveryTitle.setText(R.string.text_gift_certificate_for);
        }
    }

    private void showGiftMessage(View v, String giftMessage) {
        if (!TextUtils.isEmpty(giftMessage)) {
            View cardMessageGiftRegistry = v.findViewById(R.id.card_message_gift);
            cardMessageGiftRegistry.setVisibility(View.VISIBLE);
            TextView txtFooterGiftRegistry = v.findViewById(R.id.txt_footer_gift_message);
            txtFooterGiftRegistry.setText(giftMessage);
        }
    }

    private void showEventNumber(View v, String eventNumber) {
        // The event number is written as received, including null.
        TextView txt_checkout_event_number_value = v.findViewById(R.id.txt_checkout_label_event_number_value);
        txt_checkout_event_number_value.setText(eventNumber);
    }

    public void showCelebratedName(View v, String eventCelebrated) {
        // Public and writes the given name into the gift registry layout passed in.
        TextView txtCheckoutEventCelebratedValue = v.findViewById(R.id.txt_checkout_label_event_celebrated_value);
        txtCheckoutEventCelebratedValue.setText(eventCelebrated);
    }

    @Override
    public void showAlertDigital(Boolean showTAC) {
        View customView = view.findViewById(R.id.header_step1_terms);
        TextView txtTermsText = customView.findViewById(R.id.text_step1_terms);
        // showTAC is unboxed here, so a null value throws NullPointerException.
        if (showTAC) {
            String Text1 = Utilities.getString(R.string.terminos_y_condiciones_digitales);
            String Text2 = Utilities.getString(R.string.terminos_y_condiciones_digitales_word);
            SpannableString spannableString = new SpannableString(Text1 + " " + Text2);
            // The colour starts at the joining space and runs to the end: for a 6-character first
            // part and an 8-character word the text is 15 characters and characters 6 to 15 are
            // coloured.
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.moradoZaltavan)), Text1.length(), Text1.length() + Text2.length() + 1, 0);
            customView.setVisibility(View.VISIBLE);
            txtTermsText.setText(spannableString);
            txtTermsText.setOnClickListener(view -> {
                final ModalWebViewNavigationActivity modalWebViewActivity = new ModalWebViewNavigationActivity();
                final Intent activity = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                Bundle bundle = new Bundle();
                // Tapping opens the remote terms URL in a modal web view with an empty title and
                // the navigation bar on.
                bundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DownloadableWebTerms));
                bundle.putString("title", "");
                bundle.putBoolean("navigationBar", true);
                activity.putExtras(bundle);
                AppContext.getInstance().getCurrentActivity().startActivity(activity);
            });
        } else {
            customView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailedShippingGroups(List<ShippingGroupModel> list, String isShippingCostApplicableForRefund) {
        if (list != null && list.size() > 0) {
            View containerFailed = view.findViewById(R.id.container_failed_shipping_groups);
            containerFailed.setVisibility(View.VISIBLE);
            // The refund message must not be null; any non-empty value is shown in its own
            // advertisement box.
            if (!isShippingCostApplicableForRefund.equalsIgnoreCase("")) {
                AdvertisementView advertiseShipping = this.view.findViewById(R.id.advertisement_is_shipping_cost_applicable_for_refund);
                advertiseShipping.setVisibility(View.VISIBLE);
                advertiseShipping.setText(isShippingCostApplicableForRefund);
            }
            LinearLayout sgContainer = view.findViewById(R.id.lly_failed_shipping_groups);

            final List<SaveToLateParams> listSaveToLate = new ArrayList<>();
            for (int l = 0; l < list.size(); l++) {
                ShippingGroupModel sgModel = list.get(l);
                for (int d = 0; d < sgModel.getDeliveryInfoModel().size(); d++) {
                    for (int di = 0; di < sgModel.getDeliveryInfoModel().get(d).getItemModelList().size(); di++) {
                        // An item is offered for save-for-later unless its list price or sale
                        // price is exactly 0.01; a null price does not exclude it.
                        if ((sgModel.getDeliveryInfoModel().get(d).getItemModelList().get(di).getListPrice() == null || 0.01 != sgModel.getDeliveryInfoModel().get(d).getItemModelList().get(di).getListPrice().doubleValue()) && (sgModel.getDeliveryInfoModel().get(d).getItemModelList().get(di).getSalePrice() == null || 0.01 != sgModel.getDeliveryInfoModel().get(d).getItemModelList().get(di).getSalePrice().doubleValue())) {
                            SaveToLateParams saveToLateParams = new SaveToLateParams();
                            saveToLateParams.setProductId(sgModel.getDeliveryInfoModel().get(d).getItemModelList().get(di).getProductId());
                            saveToLateParams.setSku(sgModel.getDeliveryInfoModel().get(d).getItemModelList().get(di).getSku());
                            listSaveToLate.add(saveToLateParams);
                        }
                    }
                    View v = populateShippingGroupLayout(l == 0, sgModel, false);
                    sgContainer.addView(v);
                }
            }
            Button btnSaveToLater = this.view.findViewById(R.id.btnSaveToLate);
            // Air time orders hide the save-for-later button.
            btnSaveToLater.setVisibility(isAirTime ? View.GONE : View.VISIBLE);
            btnSaveToLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click sends the list captured when the groups were drawn, which may be
                    // empty if every item was excluded.
                    controller.saveToLate(new SaveToLateProductsParams(listSaveToLate));
                }
            });
        }
    }

    @Override
    public void showNightboxAlert() {
        // The flag is set at once so a later showPaymentDetail uses the night box title, while the
        // warning appears 6000 ms later.
        isNightBox = true;
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // with a looper; the message is read from whichever activity is current when it fires.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        ThankyouPageFragment.this.showWarningAlertNotification(AppContext.getInstance().getCurrentActivity().getString(R.string.checkout_step4_label_nightbox_message));
                    }
                },
                6000);
    }

    @Override
    public void showErrorAlert(String message) {
        // The alert is shown on the activity AppContext holds as current, not necessarily this
        // fragment's host.
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", message);
    }

    @Override
    public void goToShowPDF(String pdf, String fileName) {
        // The PDF content and file name are passed as the fragment's arguments and also to
        // ScreenManager.
        Fragment showPdfFragment = new ShowPdfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("base64_pdf", pdf);
        bundle.putString("base64_pdf_file_name", fileName);
        showPdfFragment.setArguments(bundle);
        ScreenManager.getInstance().showFragmentAnimationWithArguments(showPdfFragment, "", bundle);
    }

    @Override
    public void showErrorHeader() {
        // A failed order hides the PDF button and the success card and shows the failed card; its
        // go-back text sends the user home.
        View btnDownloadPDF = this.view.findViewById(R.id.btn_download_pdf);
        btnDownloadPDF.setVisibility(View.GONE);

        //Mostar el header en Error
        View successHeader = view.findViewById(R.id.card_success_order);
        successHeader.setVisibility(View.GONE);

        View v = view.findViewById(R.id.card_failed_order);
        v.setVisibility(View.VISIBLE);

        TextView txtTryAgain = v.findViewById(R.id.text_tp_go_back);
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getInstance().forceGoToHome();
            }
        });
    }

    @Override
    public void showErrorAlertBackToHome(String message) {

        View btnDownloadPDF = this.view.findViewById(R.id.btn_download_pdf);
        btnDownloadPDF.setVisibility(View.GONE);

        // Unlike showErrorHeader, this also hides the purchase history button and shows a modal
        // alert whose OK button only closes it.
        View viewBtnPurcharseHistory = view.findViewById(R.id.btn_purchase_history);
        viewBtnPurcharseHistory.setVisibility(View.GONE);

        //Mostar el header en Error
        View successHeader = view.findViewById(R.id.card_success_order);
        successHeader.setVisibility(View.GONE);

        View v = view.findViewById(R.id.card_failed_order);
        v.setVisibility(View.VISIBLE);
        AppContext.getInstance().getCurrentActivity().showAlert(true, "", message, getString(R.string.alert_default_ok_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        TextView txtTryAgain = v.findViewById(R.id.text_tp_go_back);
        txtTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getInstance().forceGoToHome();
            }
        });


    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands TabStacker the root view kept in the view field; the bundle is not written.
        return view;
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

    private void openMaps(String latitude, String longitude, String label) {
        // Builds a geo query URI of the form "geo:0,0?q=lat,lng(label)", for example
        // "geo:0,0?q=19.4,-99.1(Store)". startActivity throws ActivityNotFoundException when no
        // app handles it.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + label + ")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }

    private void openSecurityInfoUrl() {
        final Intent activity = new Intent(getContext(), ModalWebViewNavigationActivity.class);
        Bundle bundle = new Bundle();
        // Opens the remote security URL in a modal web view titled with the security string
        // resource.
        bundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.SecurityInfoUrl));
        bundle.putString("title", getString(R.string.text_security));
        bundle.putBoolean("navigationBar", true);
        activity.putExtras(bundle);
        startActivity(activity);
    }

    @Override
    public void trackSalesForce(Order order) {
        com.melvalor.android.Context screen = Melvalor.getInstance().getScreenForActivity(getActivity());
        // The purchase is sent only when Melvalor has a screen for the activity and the order is
        // not null. Otherwise nothing is sent.
        if (screen == null || order == null) return;
        screen.purchase(order);
    }
}
