/*
 * Shows the shopping bag as a RecyclerView whose ProductsShipmentAdapter gets its rows, footer
 * callbacks and menu actions from this fragment, while a ShoppingBagController does the network
 * and model work and reports back through the listener methods here. Data arrives as a
 * BagDetailsDto from the arguments or setBag. Each onStart pushes it to the controller, which
 * calls loadProductsList, showSummaryModel and the coupon and carousel callbacks. Actions that
 * need a signed-in user start LoginActivity through one result launcher; resultLauncherOption and
 * the saved item fields tell the callback which action to resume. Selector mode, in which several
 * rows can be picked, is shared with the parent SummaryProductsFragment, which must host this
 * fragment.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Campaign;
import com.melvalor.android.Melvalor;
import com.melvalor.android.Screen;
import com.google.gson.Gson;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.ClaimCouponResultData;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.view.GiftWrappingFragment;
import mx.com.zaltavan.shoppingapp.checkout.model.BagSummaryModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagController;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.SummaryProductsController;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentAdapter;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.widgets.alerts.ConfirmationAlertDialog;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.CampaignResponses;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.CollectionsUtils;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.ViewTooltip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the bag screen. It is the controller's view listener, the click handler for the
 * pay, keep-buying and login buttons, a TabStacker tab and the adapter's selector-mode listener.
 * Most work is in callbacks that the adapter or controller invoke later. Fields set in one
 * callback, such as itemSelected or saverForLaterItems, are read in another.
 */
public class ShoppingBagFragment extends BaseFragment implements ShoppingBagController.FragmentShoppingBagListener, View.OnClickListener, ShoppingBagController.AddSummary, TabStacker.TabStackInterface, ProductsShipmentAdapter.OnSelectorModeListener {

    /**
     * @description
     * Declaration variables from this class, constants and from layout elements
     */
    public ProductsShipmentAdapter mAdapter;
    /**
     * Inflated once and kept for the life of the fragment; onCreateView returns it unchanged on
     * later calls and onSaveTabFragmentInstance hands it to the tab stacker.
     */
    private View rootView;
    /**
     * Pay button. onClick makes it unclickable for 500 ms to absorb repeated taps. Selector mode
     * and the adapter's enable callback switch it on or off.
     */
    private Button btnPlay2;
    private Button btnKeep2;
    private Button btnGoToLogin;
    /**
     * Panel shown in place of the list when existsProductsList reports an empty bag.
     */
    private LinearLayout llWithoutProducts;
    private RecyclerView listProducts;
    /**
     * Built in onCreate with this fragment as listener; onStart rebuilds it only if it is null and
     * re-registers the listener each time.
     */
    private ShoppingBagController controller;
    /**
     * Bag data from the "BAG_DETAIL_DTO" argument or from setBag. Supplies the coupon description
     * for tracking and the full totals restored when selector mode ends.
     */
    private BagDetailsDto bagDetailsDto;
    private TextView shoppingbagAmount;
    private TextView lblShoppingbagAmount;
    /**
     * Injected through setSummaryController and may be null; every tracking helper checks it
     * before stopping the summary's content analytics.
     */
    private SummaryProductsController summaryController;

    /**
     * The parent fragment cast in onCreate, so hosting this fragment under any other parent throws
     * there. The selector-mode callbacks use it without a null check.
     */
    private SummaryProductsFragment summaryProductsFragment;
    /**
     * Products waiting to be saved for later while a guest logs in. Cleared when the save is sent
     * or when the login result is not RESULT_OK.
     */
    private List<ProductsShipmentModel> saverForLaterItems;
    /**
     * Product whose express checkout resumes after login (option 998).
     */
    private ProductsShipmentModel itemSelected;
    /**
     * Compared with each item's SKU, after a "SKU:" prefix, in loadProductsList. productQuantity
     * is parsed as an int only when that comparison matches.
     */
    private String productSku = "";
    private String productQuantity = "";
    /**
     * Which deferred action a successful login resumes: 997 saves saverForLaterItems, 998 runs
     * express checkout for itemSelected, 999 asks the controller to proceed with checkout. 0 or
     * any other value does nothing.
     */
    private int resultLauncherOption = 0;

    /**
     * Sent to LoginActivity as SCREEN_NAME and action extras by the pay and save-for-later flows.
     */
    private final String SCREEN_NAME_VALUE = "Mi bolsa";
    private final String ACTION_VALUE = "Comprar";
    private LinearLayout lnErrorMessage;
    private LinearLayout buttonApplyPocketMenos5;

    private TextView txtErrorMessage;
    private boolean selectAll = false;

    /**
     * Registered in onCreate because AndroidX only allows result launchers to be registered before
     * the fragment is created; launching it later reuses this single callback for all three login
     * reasons.
     */
    private ActivityResultLauncher<Intent> loginResultLauncher;

    /**
     * Last campaign whose data held "Items", kept so a carousel click can report a clickthrough
     * for it.
     */
    private Campaign campaignCarrusel;

    /**
     * Lets an idle scroll state trigger getNewPosition only once per drag; a new drag sets it back
     * to true.
     */
    private boolean isFirstTimeCall = true;
    /**
     * Lets a zero-delta onScrolled trigger getNewPosition once. updateProduct re-arms it after
     * rows change.
     */
    private boolean isFirstTimeCallScroll = true;

    private static String TagTracking = Constants.TagsTracking.STEP_0.tag();

    /**
     * The tracking tag is handed to the base fragment at construction, before any lifecycle method
     * runs.
     */
    public ShoppingBagFragment() {
        setTAG(TagTracking);
    }

    /**
     * @description
     * Override methods from this class or other interfaces (Fragment life)
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parent fragment cast here; see summaryProductsFragment for the hosting requirement.
        summaryProductsFragment = (SummaryProductsFragment) getParentFragment();
        controller = new ShoppingBagController(this);

        if (getArguments() != null) {
            // The DTO is read once here; later data must come through setBag.
            bagDetailsDto = getArguments().getParcelable("BAG_DETAIL_DTO");
        }

        // The adapter is made here, not in onCreateView, so it outlives view re-creation; it
        // forwards row actions to the controller and selector changes to this fragment.
        mAdapter = new ProductsShipmentAdapter(controller);
        mAdapter.setOnSelectorModeListener(this);

        /// Launcher is registered to manage onActivityResult action from login
        loginResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // LoginActivity was in front while the result was pending. The app-wide
                    // current activity is reset to this fragment's host before resuming, because
                    // later steps, such as loadProductsList's alerts, show dialogs through it.
                    AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Replays the action recorded before login. For example, a guest who chose
                        // "bag_start_express_checkout" left option 998 and itemSelected set, so a
                        // successful login runs perfomExpressCheckout on that same product.
                        switch (resultLauncherOption) {
                            case 997:
                                this.saveForLater(saverForLaterItems);
                                break;
                            case 998:
                                this.perfomExpressCheckout(itemSelected);
                                break;
                            case 999:
                                controller.isLoggedIn(true);
                                break;
                            default:
                                break;
                        }

                    } else {
                        // A cancelled or failed login drops the pending save-for-later items;
                        // itemSelected and resultLauncherOption keep their values.
                        saverForLaterItems = null;
                    }

                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hidden on every call, even when the cached view is reused.
        showBottomNavigation(false);
        // Only the first call inflates, finds views and sends the open-view event; later calls
        // return the same rootView, so none of this runs twice per fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopping_bag, container, false);

            btnPlay2 = rootView.findViewById(R.id.btnPayBottom);
            btnPlay2.setOnClickListener(this);
            btnKeep2 = rootView.findViewById(R.id.btnKeepBuying);
            btnKeep2.setOnClickListener(this);
            llWithoutProducts = rootView.findViewById(R.id.llWithoutProducts);
            listProducts = rootView.findViewById(R.id.items_products);
            // getNewPosition casts the layout manager to LinearLayoutManager, so it has to stay a
            // linear one.
            listProducts.setLayoutManager(new LinearLayoutManager(getContext()));

            //  Items list optimization
            listProducts.setHasFixedSize(false);
            // With nested scrolling off, the list's scroll gestures are not passed on as nested
            // scroll events to a scrolling parent.
            listProducts.setNestedScrollingEnabled(false);

            lnErrorMessage = rootView.findViewById(R.id.lnErrorMessage);
            // The error strip starts hidden.
            lnErrorMessage.setVisibility(View.GONE);

            txtErrorMessage = rootView.findViewById(R.id.txtErrorMessage);
            buttonApplyPocketMenos5 = rootView.findViewById(R.id.button_apply_coupon_pocketmenos5);

            btnGoToLogin = rootView.findViewById(R.id.btnGoToLogin);
            btnGoToLogin.setOnClickListener(this);
            shoppingbagAmount = rootView.findViewById(R.id.text_shoppingbag_amount);
            lblShoppingbagAmount = rootView.findViewById(R.id.lbl_shoppingbag_amount);


            // Arrives from other fragment in Cart Screen - Cart View Tracking
            controller.setArrival(true);

            // Set data for View Cart Event
            SharedPreferences SPSite = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
            SharedPreferences SPExperimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
            SharedPreferences SPSfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

            String siteFinal = SPSite.getString("DCC", "");
            String experimentIdFinal = SPExperimentId.getString("experimentId", "");
            String sfEngineFinal = SPSfEngine.getString("sfEngine", "");

            if (siteFinal != null) {
                // Strips every "Site" substring from a non-empty value, so a stored "NorthSite" is
                // sent as "North".
                if (siteFinal != "" && !siteFinal.equals("")) {
                    siteFinal = siteFinal.replace("Site", "");
                }
            }


            // Parameters for the custom open-view event: view name "Cart", user and session ids
            // from PropertiesManager, and the site, experiment and engine values read above.
            Bundle paramsOpenView = new Bundle();
            paramsOpenView.putString(getString(R.string.name_open_view), "Cart");
            paramsOpenView.putString("action", "customOpenView");
            paramsOpenView.putString(getString(R.string.result_analytics), "");
            paramsOpenView.putString(getString(R.string.cat_analytics), "");
            paramsOpenView.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            paramsOpenView.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            paramsOpenView.putString("customOpenView", "1");
            paramsOpenView.putString("site", siteFinal);
            paramsOpenView.putString("experimentId", experimentIdFinal);
            paramsOpenView.putString("sfEngine", sfEngineFinal);
            paramsOpenView.putString("seccion", "Ecommerce");
            // Sent once per fragment instance, because this whole block runs only on the first
            // inflation.
            LiverpoolAnalytics.publish(getString(R.string.customOpenView), paramsOpenView, ShoppingAppApplication.getAppContext());

        }

        // Resets the controller's static saved flag every time the view is handed out.
        ShoppingBagController.setSaved(false);
        return rootView;
    }

    /**
     * Also called directly by setBag, so the listener is re-registered and the bag re-initialised
     * whenever new data arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (controller == null) {
            controller = new ShoppingBagController(this);
        }
        controller.setListener(this);
        initShoppingBag();
    }

    /**
     * Pushes the summary controller and the current DTO to the controller, which builds the
     * summary model and calls back into this fragment. The DTO is only pushed when the fragment
     * has arguments.
     */
    public void initShoppingBag() {

        controller.setSummaryController(summaryController);
        if (getArguments() != null) {
            controller.setModel(bagDetailsDto);
            controller.initBagSummaryModel();

            //Tracking not give away
            if (controller.isIdontWantToGiveAway()) {
                ShoppingBagController.setIdontWantToGiveAway(false);
                doTrackMyBagContent(null);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: store selector, header layout and cart page tracking, and the
        // "kindDelivery" global param is removed so an earlier delivery choice does not carry
        // over.
        showSelectStore();
        AppContext.getInstance().getGlobalParams().remove("kindDelivery");
        interactionListener.initCustomHeader(Boolean.TRUE,
                Boolean.TRUE,
                Boolean.TRUE,
                Boolean.FALSE,
                Boolean.TRUE,
                "",
                Boolean.FALSE);

        TrackingManager.getInstance().trackingCheckoutCartStepCero();
        LanvoTro.sendNewPageNamed("CART");
    }

    /**
     * @description
     * Tracks every product of the bag that has a SKU, skipping the given model
     */
    public void doTrackMyBagContent(ProductsShipmentModel skippedModel) {
        // Sends one bag event per row that has a SKU. Null rows, such as the sentinel appended in
        // loadProductsList, rows titled "TUS PRODUCTOS" and the row equal to skippedModel are left
        // out. For bag [A, B, null] and skippedModel B, only A is tracked.
        if (mAdapter != null) {
            List<ProductsShipmentModel> productsShipmentModels = mAdapter.getProductsShipmentModels();
            if (productsShipmentModels != null && !productsShipmentModels.isEmpty()) {
                for (ProductsShipmentModel modelEdit : productsShipmentModels) {
                    if (modelEdit != null) {
                        if (skippedModel != null) {
                            if (modelEdit.equals(skippedModel)) {
                                continue;
                            }
                        }

                        String sellerName = null;
                        String couponDescription = null;
                        // Any exception while reading the seller or the coupon, including a null
                        // bagDetailsDto, is caught and leaves couponDescription null. sellerName
                        // keeps whatever was read before the failure.
                        try {
                            sellerName = modelEdit.getModelWithoutLabels().getSellerName();
                            couponDescription = bagDetailsDto.getCouponDescription() != null ? bagDetailsDto.getCouponDescription() : null;
                        } catch (Exception ex) {
                            couponDescription = null;
                        }

                        // getTitle must be non-null here for every non-null row.
                        if (!modelEdit.getTitle().equalsIgnoreCase("TUS PRODUCTOS")) {
                            // Dynatrace Agregar un producto a la bolsa de compras
                            if (modelEdit.getSku() != null) {
                                TrackingManager.getInstance().trackingMyBag(modelEdit, sellerName, couponDescription, AppContext.getInstance().getName());

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * @description
     * Implements ShoppingBagController.FragmentShoppingBagListener, to show or hide
     * the Recyclerview Items depending on the Cart Response
     */
    @Override
    public void existsProductsList(boolean flag) {
        // true shows the list with the pay and keep-buying buttons. false shows the empty panel:
        // logged-in users get keep-buying, guests get the login button instead.
        if (flag) {
            listProducts.setVisibility(View.VISIBLE);
            llWithoutProducts.setVisibility(View.GONE);
            btnPlay2.setVisibility(View.VISIBLE);
            btnKeep2.setVisibility(View.VISIBLE);
        } else {
            listProducts.setVisibility(View.GONE);
            llWithoutProducts.setVisibility(View.VISIBLE);
            btnPlay2.setVisibility(View.GONE);
            btnKeep2.setVisibility(View.VISIBLE);

            // Login button hidden first, then shown again only for guests.
            btnGoToLogin.setVisibility(View.GONE);
            if (!AppContext.getInstance().isLoggedIn()) {
                btnGoToLogin.setVisibility(View.VISIBLE);
                btnKeep2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queues a product for removal when MinPieces marks its trimmed id as custom, unless
     * AppContext's custom product list already has an entry whose SKU equals the product id. For
     * example, custom id "123" with an empty app list is queued; with an app entry of SKU "123" it
     * is not.
     */
    private void getCustomProductsToDelete(ProductsShipmentModel mWithoutLabels) {
        MinPieces minPieces = MinPieces.getInstance();
        if (minPieces.getMinimous() != null && minPieces.getMinimous().containsKey(mWithoutLabels.getProductId().trim())
                && minPieces.getMinimous().get(mWithoutLabels.getProductId().trim()).getCustom()) {

            if (AppContext.getInstance().getCustomProducts() == null || AppContext.getInstance().getCustomProducts().isEmpty()) {
                controller.getCustomProducts().add(mWithoutLabels);
            } else {
                boolean productRemoved = true;
                for (CustomProductObj customProductObj : AppContext.getInstance().getCustomProducts()) {

                    // Compares the untrimmed product id, while the MinPieces lookup above trimmed
                    // it.
                    if (customProductObj.getSku().equals(mWithoutLabels.getProductId())) {
                        productRemoved = false;
                    }
                }
                if (!productRemoved) {
                    return;
                }
                controller.getCustomProducts().add(mWithoutLabels);

            }
        }
    }

    /**
     * Builds the rows, flags each product, and wires every adapter callback before attaching the
     * adapter. Listeners are replaced on each call, so each bag reload rebinds them to this
     * fragment's current state.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void loadProductsList(List<ProductsShipmentModel> items, List<SaveForLaterProductDto> saveForLaterDto) {
        int productsCount = 0;
        int digitalCount = 0;
        boolean isOnlyDigital = false;
        boolean hasShowAlert = false;
        boolean hasDigitalItems = false;

        // One pass per row: queue custom products, count SKU-bearing and digital rows, detect the
        // requested-quantity case and mark saved-for-later rows.
        for (int i = 0; i < items.size(); i++) {

            final ProductsShipmentModel item = items.get(i);

            if (!TextUtils.isEmpty(item.getProductId())) {
                getCustomProductsToDelete(item);
            }

            // Only rows with a SKU count as products, so the digital comparison below ignores rows
            // without one.
            if (item.getSku() != null) {
                productsCount++;
                // Alerts when the quantity asked for exceeds what the bag holds for that SKU. For
                // example, productSku "55" and productQuantity "3" against a row "SKU:55" with
                // quantity 2 sets hasShowAlert.
                if (item.getSku().equalsIgnoreCase("SKU:" + productSku)) {
                    int requestedQuantity = Integer.parseInt(productQuantity);
                    int bagQuantity = Integer.parseInt(item.getQuantity().toString());
                    if (requestedQuantity > bagQuantity) {
                        hasShowAlert = true;
                    }
                }
                if (item.isDigital()) {
                    digitalCount++;
                    hasDigitalItems = true;
                }
            }

            // Cleared first so a row removed from the saved list loses its tag on reload.
            item.setIsSaved(false);
            /* Recorre los productos de safeForLater para validar Mensaje "Guardado para despues" y existe(Tooltip) */
            if (saveForLaterDto != null) {
                for (SaveForLaterProductDto saveForLaterProductDto : saveForLaterDto) {
                    if (item.getSku() != null && item.getSku().equals(saveForLaterProductDto.getSku())) {
                        item.setIsSaved(true);
                        break;
                    }
                    if (item.getSku() != null && item.getSku().contains(Utilities.getString(R.string.sku)) && item.getSku().equals(Utilities.getString(R.string.sku) + saveForLaterProductDto.getSku().trim())) {
                        item.setIsSaved(true);
                        break;
                    }
                }
            }
        }


        // Also true when no row has a SKU, since both counts are then 0.
        if (productsCount == digitalCount) {
            isOnlyDigital = true;
        }

        // One alert for the whole load, however many rows matched.
        if (hasShowAlert) {
            AppContext.getInstance().getCurrentActivity().showAlert(true,
                    Utilities.getString(R.string.aviso),
                    getString(R.string.message_add_bag_quantity)
            );
        }

        controller.setDigital(hasDigitalItems);
        controller.setOnlyDigital(isOnlyDigital);
        // Appends a null row to the caller's list; every loop over the adapter's rows in this
        // class skips null entries.
        items.add(null);

        mAdapter.setProductsShipmentModels(items);
        // Both save-for-later registrations read the product from the clicked view's tag, so the
        // adapter must tag the view with its ProductsShipmentModel.
        mAdapter.setSaveForLaterListener(v -> saveForLater(Collections.singletonList((ProductsShipmentModel) v.getTag())));
        // The coupon callback passes the EditText as the view. The keyboard is closed first. Empty
        // text shows an error, and any other text, whitespace included, is sent to claimCoupon.
        mAdapter.setOnItemCliclListnerBtnCupon((v, productOrder) -> {
            EditText editTextEnterCoupon = (EditText) v;
            closeKeyboard(editTextEnterCoupon);
            if (editTextEnterCoupon.getText().toString().equalsIgnoreCase("")) {
                showErrorAlertNotification(getString(R.string.msg_cupon));
            } else {
                controller.claimCoupon(editTextEnterCoupon.getText().toString());
            }
        });
        mAdapter.setOnItemCliclListnerBtnApplyPocket5Menos((v, productOrder) -> controller.onClickApplyocketMenos5());
        // Row-level actions not handled in this class go straight to the controller.
        mAdapter.setAdapterPSListener(controller);
        mAdapter.setSaveForLaterListener(view -> saveForLater(Collections.singletonList((ProductsShipmentModel) view.getTag())));
        mAdapter.setWalletListener(new ProductsShipmentAdapter.WalletInterfaceTooltip() {
            @Override
            public void showTooltipWallet(String message, View view) {
                showTooltip(view, message, ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }
        });
        // Method references keep detail and gift clicks on this fragment's helpers.
        mAdapter.setDetailListener(this::handleProductId);
        mAdapter.setOnGiftProductListener(this::onGiftProductClick);
        mAdapter.setListenerEnableButton(e -> btnPlay2.setEnabled(e));
        // Dispatches row menu choices by string key. Every choice first clears the arrival flag.
        // Delete and quantity also set the controller's add flag before calling updateShoppingBag
        // through the helpers.
        mAdapter.setListenerMenuOptions((option, itemSelected, position) -> {
            controller.setArrival(false);
            switch (option) {
                // Deleting is an update to quantity "0".
                case "bag_delete":
                    controller.setAdd(true);
                    actionDeleteItem(itemSelected);
                    break;
                // Both message keys open the gift table options screen with the product and its
                // current message.
                case "bag_edit_message":
                case "bag_write_message":
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Product", itemSelected);
                    bundle.putString("MESSAGE", itemSelected.getGiftTableMsg());
                    this.controller.requestGoTo(bundle, "gift_table_options", "shopping bag");
                    break;
                // Gift wrapping is opened directly rather than through the controller, and its
                // view event is tracked right after.
                case "bag_gift_wrapping":
                    Bundle bundlegiftwrapping = new Bundle();
                    bundlegiftwrapping.putParcelable("PRODUCT_DETAIL", itemSelected);
                    Fragment fragment = new GiftWrappingFragment();
                    fragment.setArguments(bundlegiftwrapping);
                    ScreenManager.getInstance().showFragmentAnimation(fragment, "GiftWrappingFragment");
                    TrackingManager.getInstance().trackingViewGiftEnvelope();
                    break;
                case "bag_quantity":
                    controller.setAdd(true);
                    setQuantity(itemSelected);
                    break;
                // Static tracking flags are set before navigating so the gift search screen
                // reports this flow; the bag contents and the buy-for-registry event are tracked
                // afterwards.
                case "bag_buy_for_gift_table":
                case "bag_new_search":
                    TrackingManager.isOPCorTraditional = true;
                    TrackingManager.isMyBag = true;

                    Bundle bundleGiftTable = new Bundle();
                    bundleGiftTable.putString("FROM", "shopping bag");
                    bundleGiftTable.putParcelable("Product", itemSelected);
                    this.controller.requestGoTo(bundleGiftTable, "event_search_gift", "shopping bag");
                    doTrackMyBagContent(null);
                    doTrackBuyForGiftRegistry(itemSelected);
                    break;
                case "bag_not_gift":
                    confirmAlertNoGift(itemSelected);
                    break;
                case "bag_save_for_later":
                    saveForLater(Collections.singletonList(itemSelected));
                    break;
                // The product is stored first so option 998 can resume checkout after a guest logs
                // in; the return ends the lambda.
                case "bag_start_express_checkout":
                    this.itemSelected = itemSelected;
                    if (AppContext.getInstance().isLoggedIn()) {
                        this.perfomExpressCheckout(this.itemSelected);

                    } else {
                        resultLauncherOption = 998;
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("fromBuyNow", true);
                        loginResultLauncher.launch(intent);
                    }
                    return;
            }
        });
        // Attached only after all listeners are set, so the first bind already sees them.
        listProducts.setAdapter(mAdapter);
        // Must run after setAdapter because it checks the adapter's item count.
        initListenerScroll();


        // When custom products were queued, an alert is shown; its OK button sets only the first
        // queued product's quantity to "0".
        if (!controller.getCustomProducts().isEmpty()) {
            AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso),
                    getString(R.string.alert_delete_custom_products), getString(R.string.alert_default_ok_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            controller.updateShoppingBag(controller.getCustomProducts().get(0).getCommerceItemId(), "0", controller.getCustomProducts().get(0));
                        }
                    });
        }

    }

    /**
     * A logged-in user's items are saved and tracked at once. For a guest they are kept with
     * option 997 and resent from the login callback.
     */
    public void saveForLater(final List<ProductsShipmentModel> items) {
        if (AppContext.getInstance().isLoggedIn()) {
            saverForLaterItems = null;
            controller.saveForLaterProduct(items);
            doTrackingSaveForLater(items);
            // Re-tracks the remaining bag once per saved product; saving [A] from [A, B, C, null]
            // tracks B and C.
            items.forEach((product) -> doTrackMyBagContent(product));

        } else {
            this.saverForLaterItems = items;
            resultLauncherOption = 997;
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("SCREEN_NAME", SCREEN_NAME_VALUE);
            intent.putExtra(Constants._ACTION_NAME_, ACTION_VALUE);
            loginResultLauncher.launch(intent);
        }
    }

    /**
     * Loads delivery estimates for visible rows from two triggers: the list coming to rest after a
     * drag, and a zero-delta onScrolled. Does nothing while the adapter is missing or empty.
     */
    private void initListenerScroll() {

        if (listProducts.getAdapter() != null && listProducts.getAdapter().getItemCount() > 0) {

            listProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Only the first idle state after each drag loads; SCROLL_STATE_DRAGGING
                    // re-arms it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isFirstTimeCall) {
                        isFirstTimeCall = false;
                        getNewPosition(recyclerView);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isFirstTimeCall = true;
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // RecyclerView calls onScrolled with both deltas 0 after a layout changes the
                    // visible range; this path loads once until updateProduct re-arms it.
                    if (dx == 0 && dy == 0) {
                        if (isFirstTimeCallScroll) {
                            isFirstTimeCallScroll = false;
                            getNewPosition(recyclerView);
                        }

                    }
                }
            });
        }
    }

    /**
     * Sends the visible rows that are non-null and have no products item to controller.loadEdd.
     * For first 0 and last 3 it takes subList(0, 4), four rows, and skips the load when the filter
     * leaves none.
     */
    private void getNewPosition(@NonNull RecyclerView recyclerView) {
        int firstVisibleProductPosition;
        int lastVisibleProductPosition;
        final List<ProductsShipmentModel> itemsAdapter = mAdapter.getProductsShipmentModels();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager != null) {
            firstVisibleProductPosition = layoutManager.findFirstVisibleItemPosition();
            lastVisibleProductPosition = layoutManager.findLastVisibleItemPosition();

            // Guards the subList end so a layout position past the adapter's list is not used.
            if (itemsAdapter != null && lastVisibleProductPosition < itemsAdapter.size()) {

                List<ProductsShipmentModel> reloadItems = itemsAdapter.subList(firstVisibleProductPosition, lastVisibleProductPosition + 1);

                Collection<ProductsShipmentModel> reloadItemsAux =
                        CollectionsUtils.filter(reloadItems, e -> e != null && e.getProductsItem() == null);

                if (!reloadItemsAux.isEmpty()) {
                    // Copied into a new list because subList only views the adapter's list and the
                    // filter returns a Collection.
                    controller.loadEdd(new ArrayList<>(reloadItemsAux));
                }

            }
        }

    }

    /**
     * Stores a callback that the adapter runs with its two carousel layouts. The first shows the
     * given carousel, or hides it when the model is null. The second is always handed to
     * getCampaingSDK for the campaign carousel.
     */
    @Override
    public void showCarruselApi(CarouselContent modelSDK, final CampaignResponses campaing) {
        CarouselContent model = modelSDK;
        if (mAdapter != null) {
            mAdapter.setOnCarruselListener((linearLayoutSDK, linearLayoutApi) -> {

                linearLayoutSDK.setVisibility(model != null ? View.VISIBLE : View.GONE);
                ((LinearLayout) linearLayoutSDK).removeAllViews();

                if (model != null) {

                    // Impression event carrying the carousel name and its item count.
                    TrackingManager.getInstance().trackingCarousel("", model.getName(), "Shopping Bag", String.valueOf(model.getRecommendedItems().size()), "");

                    CarouselProducts carouselProducts = new CarouselProducts(getContext(), model, new CarouselProductsListener() {
                        @Override
                        public void listenerClickCarousel(RecommendedItem recommendedItem, String nameList) {
                            final String categoryTracking = AppContext.getInstance().getContext().getString(R.string.category) +
                                    "|" +
                                    AppContext.getInstance().getContext().getString(R.string.secondary);

                            // The position sent with a click is the stored "position" preference,
                            // falling back to the item's own position when none is stored.
                            SharedPreferences preferences = getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);

                            // Seller label: a null or false marketplace flag gives the store
                            // label; true gives "MarketPlace - " plus the seller.
                            if (recommendedItem.getMarketPlace() != null) {

                                TrackingManager.getInstance().trackProductClick("",
                                        nameList,
                                        recommendedItem.getCategory() + "|secondary",
                                        recommendedItem.getMarketPlace() ? "MarketPlace - " + recommendedItem.getSeller() : "Example Store",
                                        recommendedItem.getCategory(),
                                        String.valueOf(preferences.getInt("position", recommendedItem.getPosition())),
                                        recommendedItem.getBrand(),
                                        recommendedItem.getProductId(),
                                        String.valueOf(Utilities.originalPriceValidated(recommendedItem)),
                                        String.valueOf(Utilities.priceValidated(recommendedItem)),
                                        recommendedItem.getDisplayName(),
                                        "",
                                        "",
                                        "Shopping Bag");

                            } else {

                                TrackingManager.getInstance().trackProductClick("",
                                        nameList,
                                        recommendedItem.getCategory() + "|secondary",
                                        "Example Store",
                                        recommendedItem.getCategory(),
                                        String.valueOf(preferences.getInt("position", recommendedItem.getPosition())),
                                        recommendedItem.getBrand(),
                                        recommendedItem.getProductId(),
                                        String.valueOf(Utilities.originalPriceValidated(recommendedItem)),
                                        String.valueOf(Utilities.priceValidated(recommendedItem)),
                                        recommendedItem.getDisplayName(),
                                        "",
                                        "",
                                        "Shopping Bag");
                            }

                            // A default SKU is handed to the controller before navigation so the
                            // product page can open on it.
                            if (!TextUtils.isEmpty(recommendedItem.getDefaultSkuId())) {
                                controller.setPlpSkuid(recommendedItem.getDefaultSkuId());
                            }

                            // Group types "collection" and "mac collection" open a collection
                            // screen; any other or empty type opens the product page.
                            if (!TextUtils.isEmpty(recommendedItem.getGroupType())) {
                                if (recommendedItem.getGroupType().toLowerCase().equalsIgnoreCase("collection") ||
                                        recommendedItem.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                                    controller.requestGoTo(recommendedItem.getProductId(), "collection", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", categoryTracking, "", "shopping bag", "", "");
                                } else {
                                    controller.requestGoTo(recommendedItem.getProductId(), "pdp", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", categoryTracking, "", "shopping bag", "", "");
                                }
                            } else {
                                controller.requestGoTo(recommendedItem.getProductId(), "pdp", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", categoryTracking, "", "shopping bag", "", "");
                            }
                            // The click is also recorded against the campaign that supplied the
                            // carousel.
                            controller.setClickCampaingApiSalesForce(recommendedItem, campaing);
                        }

                        @Override
                        public void listenerClickCarouselContent(CarouselModel carouselModel) {

                        }

                    }, false, false, true, 2.5, "shopping bag", "carousel");
                    carouselProducts.hideDots();

                    ((LinearLayout) linearLayoutSDK).addView(carouselProducts);

                }
                getCampaingSDK((LinearLayout) linearLayoutApi);
            });
        }
    }

    /**
     * Fetches the product detail and, on success only, opens PdpFragment with the id and the full
     * response serialized to JSON by Gson.
     */
    private void handleProductId(String productId) {
        controller.getProductDetail(productId, new GetDetailProduct() {
            @Override
            public void successResponse(ProductDetailDto response) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putString("productData", new Gson().toJson(response));
                bundle.putString("fromPdp", "order_other_options");
                ScreenManager.getInstance().showFragmentAnimation(new PdpFragment(), "PdpFragment", true, bundle);
            }
        });
    }

    /**
     * Passes an empty promo type when the row has no promotion or the promotion has no type.
     */
    private void onGiftProductClick(ProductsShipmentModel pm) {
        controller.getProductGiftList(pm.getCatalogRefId(), pm.getCommerceItemId(), (pm.getPromotion() != null && pm.getPromotion().getPromoType() != null) ? pm.getPromotion().getPromoType() : "");
    }

    /**
     * Stops the summary's content analytics, then sends one save-for-later event per item with a
     * non-empty SKU. Seller and coupon reads follow the same catch-all pattern as
     * doTrackMyBagContent.
     */
    private void doTrackingSaveForLater(List<ProductsShipmentModel> items) {
        if (summaryController != null) {
            summaryController.donotExecuteContentAnalytics();
        }

        if (mAdapter != null) {

            items.forEach((itemSaveForLater) -> {

                if (itemSaveForLater.getSku() != null && !itemSaveForLater.getSku().isEmpty()) {
                    String sellerName = null;
                    String couponDescription = null;
                    try {
                        sellerName = itemSaveForLater.getModelWithoutLabels().getSellerName();
                        couponDescription = bagDetailsDto.getCouponDescription() != null ? bagDetailsDto.getCouponDescription() : null;
                    } catch (Exception ex) {
                        couponDescription = null;
                    }
                    TrackingManager.getInstance().trackingSaveForLater(itemSaveForLater, sellerName, couponDescription, AppContext.getInstance().getName());
                }

            });
        }
    }

    /**
     * Sends the buy-for-gift-registry event for a product with a non-empty SKU.
     */
    private void doTrackBuyForGiftRegistry(ProductsShipmentModel productShipment) {
        if (mAdapter != null) {
            if (productShipment.getSku() != null && !productShipment.getSku().isEmpty()) {
                String sellerName = null;
                String couponDescription = null;
                try {
                    sellerName = productShipment.getModelWithoutLabels().getSellerName();
                    couponDescription = bagDetailsDto.getCouponDescription() != null ? bagDetailsDto.getCouponDescription() : null;
                } catch (Exception ex) {
                    couponDescription = null;
                }
                // Dynatrace Comprar para mesa de regalo
                TrackingManager.getInstance().trackingBuyForGifRegistry(productShipment, sellerName, couponDescription, AppContext.getInstance().getName());
            }
        }
    }

    /**
     * Same pattern as doTrackingSaveForLater for the not-give-away event.
     */
    private void doTrackNotGiveAway(ProductsShipmentModel productShipment) {
        if (summaryController != null) {
            summaryController.donotExecuteContentAnalytics();
        }

        if (mAdapter != null) {
            if (productShipment.getSku() != null && !productShipment.getSku().isEmpty()) {
                String sellerName = null;
                String couponDescription = null;

                try {
                    sellerName = productShipment.getModelWithoutLabels().getSellerName();
                    couponDescription = bagDetailsDto.getCouponDescription() != null ? bagDetailsDto.getCouponDescription() : null;
                } catch (Exception ex) {
                    couponDescription = null;
                }

                // Dynatrace No quiero regarlo
                TrackingManager.getInstance().trackingNotGiveAway(productShipment, sellerName, couponDescription, AppContext.getInstance().getName());
            }
        }
    }

    /// Dynatrace No quiero regalar el producto
    private void confirmAlertNoGift(final ProductsShipmentModel itemAction) {
        // The confirm action needs the row plus its shipping group and commerce item ids; without
        // any of them nothing is sent or tracked.
        ConfirmationAlertDialog.createConfirmAlertDialog(getActivity(), "QuantityMoreSelectorDialog",
                getString(R.string.alert_not_gift_title),
                getString(R.string.alert_not_gift_confirmation),
                true, () -> {
                    if (itemAction != null && itemAction.getShippingGroupId() != null && itemAction.getCommerceItemId() != null) {
                        // The row is separated from its gift shipping group first, then the bag
                        // and the not-give-away event are tracked.
                        controller.disassociate(itemAction.getShippingGroupId(), itemAction.getCommerceItemId());
                        doTrackMyBagContent(null);
                        // Dynatrace No quiero regarlo
                        doTrackNotGiveAway(itemAction);
                    }
                });
    }

    /**
     * @param modelPerform ( product, model )
     * @description
     * Tracks the Buy Now action for the given product
     */
    private void doTrackingBuyNow(ProductsShipmentModel modelPerform) {
        if (summaryController != null) {
            summaryController.donotExecuteContentAnalytics();
        }
        if (mAdapter != null) {
            if (modelPerform.getSku() != null && !modelPerform.getSku().isEmpty()) {

                String couponDescription = null;
                String sellerName = null;
                try {
                    sellerName = modelPerform.getModelWithoutLabels().getSellerName();
                    couponDescription = bagDetailsDto.getCouponDescription() != null ? bagDetailsDto.getCouponDescription() : null;
                } catch (Exception ex) {
                    couponDescription = null;
                }
                // Dynatrace Ir al checkout
                TrackingManager.getInstance().trackingBuyNow(modelPerform, sellerName, AppContext.getInstance().getName());
            }
        }

    }

    /**
     * Tracks buy-now and shows progress. The product is passed through verifyGift before the
     * checkout check, and the callback hides the progress dialog.
     */
    private void perfomExpressCheckout(ProductsShipmentModel product) {
        doTrackingBuyNow(product);
        CheckoutManager checkoutManager = new CheckoutManager();
        showProgressDialog(null);
        checkoutManager.canCheckoutFromBag((BaseActivity) getActivity(), verifyGift(product), new CheckoutManager.Callback() {
            @Override
            public void onRequestCheckoutFinish() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Looks for a row whose promotional parent SKU equals the model's catalogRefId, ignoring case,
     * and merges that gift into the model in place. For model P1/S1 and gift P9/S9, productId
     * becomes "P1, P9", catalogRefId "S1, S9" and parentGWPProduct "S1".
     */
    private ProductsShipmentModel verifyGift(ProductsShipmentModel model) {
        ProductsShipmentModel shipmentModel = null;

        for (ProductsShipmentModel item : mAdapter.getProductsShipmentModels()) {
            if (item != null && !TextUtils.isEmpty(item.getPromotionalParentSkuId()) && model.getCatalogRefId().equalsIgnoreCase(item.getPromotionalParentSkuId())) {
                shipmentModel = item;
                break;
            }
        }

        if (shipmentModel != null) {
            model.setGiftProductType(shipmentModel.getProductType());
            model.setGiftSku(shipmentModel.getSku());
            model.setProductId(model.getProductId() + ", " + shipmentModel.getProductId());
            model.setProductType(model.getProductType() + ", " + shipmentModel.getProductType());
            // Must run before catalogRefId is extended below, so the parent keeps only the
            // original id.
            model.setParentGWPProduct(model.getCatalogRefId());
            model.setPromotionalGiftMessage(shipmentModel.getPromotionalGiftMessage());
            model.setCatalogRefId(model.getCatalogRefId() + ", " + shipmentModel.getCatalogRefId());
            return model;
        } else {
            model.setProductId(model.getProductId());
            model.setProductType(model.getProductType());
            model.setCatalogRefId(model.getCatalogRefId());
            return model;
        }
    }

    /**
     * Looks up the row's minimum/maximum pieces by trimmed product id. When UiUtils allows the
     * quantity, a "Big Ticket" row checks stock with the pending quantity first; other rows update
     * the bag directly. Otherwise an alert shows the maximum pieces using the plural form for that
     * count.
     */
    private void setQuantity(final ProductsShipmentModel item) {
        MinPiecesObject minimo = null;
        if (MinPieces.getInstance().getMinimous() != null && item.getProductId() != null && MinPieces.getInstance().getMinimous().containsKey(item.getProductId().trim())) {
            minimo = MinPieces.getInstance().getMinimous().get((item.getProductId().trim()));
        }


        if (UiUtils.showListQuantity(minimo)) {
            if (item.getProductType().equalsIgnoreCase("Big Ticket")) {
                controller.getStockAvailable(item, item.getQuantityTemp(), null, !AppContext.getInstance().isLoggedIn());
            } else {
                controller.updateShoppingBag(item.getCommerceItemId(), item.getQuantityTemp(), item);
            }
        } else {
            AlertUtil.showMessageAccept(AppContext.getInstance().getContext(), null, getResources().getQuantityString(R.plurals.alert_max_pieces, minimo.getMaxPieces(), minimo.getMaxPieces()), R.string.aceptar, null);
        }

    }

    /**
     * Stores a callback for the adapter's coupon views. It shows the claimed coupon's description
     * and hides the other view, or, when the description is empty, shows the empty-coupon text and
     * leaves the other view as it was.
     */
    @Override
    public void changeClaimCoupon(ClaimCouponResultData claimCouponResultData) {
        if (mAdapter != null) {
            mAdapter.setOnclaimCouponResultDataListener(((linearLayoutSDK, linearLayoutApi) -> {
                linearLayoutSDK.setVisibility(View.VISIBLE);
                if (claimCouponResultData.getCouponDescription() != null && !TextUtils.isEmpty(claimCouponResultData.getCouponDescription())) {
                    ((TextView) linearLayoutSDK).setText(claimCouponResultData.getCouponDescription());
                    linearLayoutApi.setVisibility(View.GONE);
                } else {
                    ((TextView) linearLayoutSDK).setText(R.string.cupon_vacio);
                }
            }));
        }
    }

    /**
     * Removal writes the message into the second view and hides the first; otherwise the message
     * goes in the first and the second is hidden.
     */
    @Override
    public void couponDescription(String couponDescription, Boolean isRemove) {
        if (mAdapter != null) {
            mAdapter.setCouponDescriptionListener(((linearLayoutSDK, linearLayoutApi) -> {
                if (isRemove) {
                    linearLayoutSDK.setVisibility(View.GONE);
                    linearLayoutApi.setVisibility(View.VISIBLE);
                    ((TextView) linearLayoutApi).setText(couponDescription);
                } else {
                    linearLayoutSDK.setVisibility(View.VISIBLE);
                    linearLayoutApi.setVisibility(View.GONE);
                    ((TextView) linearLayoutSDK).setText(couponDescription);
                }

            }));
            if (isRemove) {
                // The footer keeps the listeners it was made with: a new one shows the refused coupon's message, not the load's hide.
                mAdapter.setHideCuponListener(null);
                // Re-setting the same adapter makes the list rebind every row, so the footer reads
                // the listeners as they are now.
                listProducts.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void hideCoupon() {
        if (mAdapter != null) {
            mAdapter.setHideCuponListener(((linearLayoutSDK, linearLayoutApi) -> {
                linearLayoutSDK.setVisibility(View.GONE);
                linearLayoutApi.setVisibility(View.GONE);
            }));
        }
    }

    /**
     * Forwarded only when an interaction listener is attached.
     */
    @Override
    public void bagAnimationUpdate() {
        if (interactionListener != null) {
            interactionListener.bagAnimationUpdate();
        }
    }

    /**
     * @param v
     * @description
     * Handles the pay, keep buying and login buttons of the Cart Screen
     */
    @Override
    public void onClick(View v) {
        // Pay in selector mode with no usable selection shows an error and stops. Otherwise the
        // button is made unclickable, the incoming view is marked "cart", and a logged-in user
        // goes straight to the controller; a guest logs in first with option 999.
        int id = v.getId();
        if (id == R.id.btnPayBottom) {
            if (mAdapter.isSelectorModeEnable() && !mAdapter.isSelectionAvailable()) {
                showErrorAlertNotification(Utilities.getString(R.string.alert_selection_not_available));
                return;
            }
            btnPlay2.setClickable(false);
            AppContext.getInstance().setIncommingView("cart");
            if (AppContext.getInstance().isLoggedIn()) {
                controller.isLoggedIn(false);
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("SCREEN_NAME", SCREEN_NAME_VALUE);
                intent.putExtra(Constants._ACTION_NAME_, ACTION_VALUE);
                resultLauncherOption = 999;
                loginResultLauncher.launch(intent);
            }

            // Re-enabled on the main thread after 500 ms, and only if the button still exists.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (btnPlay2 != null) btnPlay2.setClickable(true);
            }, 500);
        } else if (id == R.id.btnGoToLogin) {
            // The controller receives the button's current label.
            controller.goToLogin(btnGoToLogin.getText().toString());
        } else if (id == R.id.btnKeepBuying) {
            controller.trackPending();
        }
    }

    /**
     * Scrolls to the last adapter position; tapping the header amount calls this.
     */
    public void scrollFocusDown() {
        final RecyclerView.Adapter adapter = listProducts.getAdapter();

        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                listProducts.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * The visibility value is applied to the section view whenever the adapter runs the callback.
     */
    @Override
    public void changePocketMenos5VisibilitySection(int visibility) {
        if (mAdapter != null) {
            mAdapter.onChangePocketMenos5Section((linearLayoutSDK, linearLayoutApi) -> linearLayoutSDK.setVisibility(visibility));
        }
    }

    @Override
    public void changeTextButtonApplyCouponPocketMenos5(String text) {
        if (mAdapter != null) {
            mAdapter.setOnchangeTextButtonApplyCouponPocket(((linearLayoutSDK, linearLayoutApi) -> ((TextView) linearLayoutSDK).setText(text)));
        }
    }

    /**
     * Hides the soft keyboard attached to the coupon field's window.
     */
    private void closeKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * @description
     * Setters for syncing items from the Cart
     */
    public void setSummaryController(SummaryProductsController summaryController) {
        this.summaryController = summaryController;
    }

    /**
     * Replaces the bag data and reruns onStart, which calls super.onStart again and re-initialises
     * the controller with the new DTO.
     */
    public void setBag(BagDetailsDto bagDetailsDto) {
        this.bagDetailsDto = bagDetailsDto;
        onStart();
    }

    /**
     * @description
     * Implements ShoppingBagController.FragmentShoppingBagListener
     */
    @Override
    public void errorSafeForLaterTo(String message) {
        // The error is always shown; the save-limit tracking event is sent only when the server
        // message contains that exact Spanish text.
        showErrorAlertNotification(message);
        if (message.contains("Has alcanzado el límite máximo de artículos")) {
            TrackingManager.getInstance().trackingError(TrackingPhase.MyBag.toString(), TrackingError.SaveLimit.toString(), AppContext.getInstance().getUserID());
        }
    }

    @Override
    public void updateProduct(List<ProductsShipmentModel> productsShipmentModels) {
        isFirstTimeCallScroll = true;
        if (mAdapter != null) {
            for (ProductsShipmentModel productsShipmentModel : productsShipmentModels) {
                int position = mAdapter.getPosition(productsShipmentModel);
                mAdapter.notifyItemChanged(position, productsShipmentModel);
            }
        }
    }

    /**
     * @description
     * Implements ShoppingBagController.FragmentShoppingBagListener
     */
    @Override
    public void showSummaryModel(BagSummaryModel summaryModel) {
        if (mAdapter != null) {
            mAdapter.setOnSummaryModelListener((textTotalItems, textSubtotal, textSavedPrice, textDeliveryPrice, textCouponPrice, textTotalPrice, textWalletNumber, layoutWallet, imageHelpWallet) -> {

                final BagSummaryModel summary = mAdapter.isSelectorModeEnable() ? mAdapter.getBagSummarySelection(summaryModel) : summaryModel;

                textTotalItems.setText(AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.text_onepage_subtotal_summary_bag, summary.getTotalItems(), summary.getTotalItems()));
                textSubtotal.setText(summary.getRawSubtotal());
                textSavedPrice.setText(summary.getSavePrice());
                // Shipping cost always comes from the full summary; a value equal to the zero
                // string is shown as free shipping.
                textDeliveryPrice.setText(summaryModel.getShippingCost().equals(Utilities.getString(R.string.value_zero)) ? Utilities.getString(R.string.text_shipment_free) : summaryModel.getShippingCost());
                textCouponPrice.setText(summary.getCouponSavePrice());
                textTotalPrice.setText(summary.getTotalPrice());
                // The wallet row is shown only for a non-empty amount other than "$0.00"; its help
                // icon shows the server's message or a default text.
                if (!TextUtils.isEmpty(summary.getTotalMedBonusAmount()) && !summary.getTotalMedBonusAmount().equalsIgnoreCase("$0.00")) {
                    layoutWallet.setVisibility(View.VISIBLE);
                    textWalletNumber.setText(summary.getTotalMedBonusAmount());
                    imageHelpWallet.setOnClickListener(item -> {
                        showTooltip(item, !TextUtils.isEmpty(summary.getDwBonusSummaryMessage()) ? summary.getDwBonusSummaryMessage(): AppContext.getInstance().getContext().getString(R.string.wallet_help_bag), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
                    });

                } else layoutWallet.setVisibility(View.GONE);
            });
            final BagSummaryModel summary = mAdapter.isSelectorModeEnable() ? mAdapter.getBagSummarySelection(summaryModel) : summaryModel;
            shoppingbagAmount.setText(summary.getTotalPrice());
            lblShoppingbagAmount.setText(getString(R.string.text_total_shoppingbag, summary.getTotalItems()));
            shoppingbagAmount.setPaintFlags(shoppingbagAmount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            shoppingbagAmount.setOnClickListener(v -> scrollFocusDown());

            // In selector mode the pay button is enabled and colored only while the selection has
            // items.
            if (mAdapter.isSelectorModeEnable()) {
                btnPlay2.setEnabled(summary.getTotalItems() > 0);
                btnPlay2.setBackground(Utilities.getDrawable(summary.getTotalItems() > 0 ? R.drawable.button_complete_pink_new : R.drawable.button_complete_gray));
            }

        }
    }

    /*************************  DELETE ITEMS  *************************/

    private void actionDeleteItem(final ProductsShipmentModel item) {
        // Removal is an update of the row's commerce item to quantity "0".
        controller.updateShoppingBag(item.getCommerceItemId(), "0", item);
    }

    public void onBackPressed() {
        // The first back press only leaves selector mode; the next one navigates back.
        if (mAdapter.isSelectorModeEnable()) {
            mAdapter.setSelectorModeEnable(false);
            return;
        }
        goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists from onCreate on. Selector mode is turned off and the controller's
        // pending subscriptions are disposed so no callback reaches a destroyed fragment.
        mAdapter.setSelectorModeEnable(false);
        if (controller != null && controller.getDisposable() != null) {
            controller.getDisposable().dispose();
        }
    }

    /**
     * @param enable
     * @description
     * Updates the Cart totals and the pay button when the selector mode changes
     */
    @Override
    public void onSelectorModeEnable(boolean enable) {
        // Entering selector mode shows 0 as the total and count and greys and disables pay.
        // Leaving it restores the totals from bagDetailsDto, when present, and re-enables pay.
        summaryProductsFragment.selectorModeEnable(enable);
        summaryProductsFragment.selectorModeControlsEnable(!enable);
        if (bagDetailsDto != null && bagDetailsDto.getShoppingBagSumary() != null) {
            shoppingbagAmount.setText(Toolbox.formatToCurrency(enable ? 0 : bagDetailsDto.getShoppingBagSumary().getTotalPrice()));
            lblShoppingbagAmount.setText(Utilities.getString(R.string.text_total_shoppingbag, enable ? 0 : bagDetailsDto.getShoppingBagSumary().getTotalItems()));
        }
        btnPlay2.setEnabled(!enable);
        btnPlay2.setBackground(Utilities.getDrawable(!enable ? R.drawable.button_complete_pink_new : R.drawable.button_complete_gray));
    }

    @Override
    public void onSelection(List<String> items) {
        // Parent controls are enabled once anything is picked. Select-all is checked only when
        // every product is picked, so 2 of 3 leaves it unchecked; totals come from the selection.
        summaryProductsFragment.selectorModeControlsEnable(!items.isEmpty());
        final BagSummaryModel summary = mAdapter.getBagSummarySelection(null);
        summaryProductsFragment.selectAll.setChecked(items.size() == mAdapter.getTotalProducts());

        shoppingbagAmount.setText(summary.getTotalPrice());
        lblShoppingbagAmount.setText(getString(R.string.text_total_shoppingbag, summary.getTotalItems()));
        btnPlay2.setEnabled(!items.isEmpty());
        btnPlay2.setBackground(Utilities.getDrawable(summary.getTotalItems() > 0 ? R.drawable.button_complete_pink_new : R.drawable.button_complete_gray));
    }

    public void deleteSelectedItems() {
        // The add flag is set before deleting, as with single deletes, then selector mode is left.
        controller.setAdd(true);
        controller.deleteItemsShoppingBag(mAdapter.getSelectedItems());
        mAdapter.setSelectorModeEnable(false);
    }

    public ProductsShipmentAdapter getShoppingBagAdapter() {
        return this.mAdapter;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    /**
     * Returning the kept rootView lets the tab stacker show the same view again.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle args) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle args) {

    }

    /**
     * Hides and clears the campaign layout, then registers a handler for the campaign named by the
     * bag's item count. With 3 items it listens for "carruselShoppingBagConProductos". The handler
     * builds the carousel, tracks the impression and unregisters both names, so each registration
     * is used at most once.
     */
    private void getCampaingSDK(LinearLayout linearLayoutApi) {
        linearLayoutApi.setVisibility(View.GONE);
        campaignCarrusel = null;
        Screen screenSDK = Melvalor.getInstance().getScreenForActivity(getActivity());
        if (screenSDK != null) {
            screenSDK.setCampaignHandler(campaignSDK -> {
                handlerCampaign(campaignSDK, linearLayoutApi);
                screenSDK.trackImpression(campaignSDK);
                screenSDK.setCampaignHandler(null, "carruselShoppingBagConProductos");
                screenSDK.setCampaignHandler(null, "carruselShoppingBagSinProductos");
            }, "carruselShoppingBag" + (controller.getItemsCount() > 0 ? "ConProductos" : "SinProductos"));
            // The cart action is reported right after the handler is set, whether or not a
            // campaign arrives.
            screenSDK.trackAction("Shopping Cart");
        }
    }

    /**
     * Builds a carousel from a campaign's JSON. Only data with "Items" is used. Each item must
     * have name, imageUrl, url, _id, listPrice and price, since any JSONException from org.json
     * ends the whole parse with nothing shown.
     */
    private void handlerCampaign(Campaign campaignSDK, LinearLayout linearLayoutApi) {
        try {
            JSONObject jsonCampaign = campaignSDK.getData();
            if (jsonCampaign.has("Items")) {
                this.campaignCarrusel = campaignSDK;
                List<RecommendedItem> recommendedItemList = new ArrayList<>();
                String nameCarousel = jsonCampaign.has("Nombre") ? jsonCampaign.getString("Nombre") : "";
                JSONArray items = jsonCampaign.getJSONArray("Items");
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if (item != null) {
                            String name = item.getString("name");
                            String urlImage = item.getString("imageUrl");
                            String url = !TextUtils.isEmpty(item.getString("url")) ? item.getString("url") : "";
                            // Product id and default SKU come from the URL when it is non-empty,
                            // otherwise from "_id". With no URL, a non-empty "skuIds" array
                            // overrides the product id with its first entry.
                            String productId = !TextUtils.isEmpty(url) ?
                                    Utilities.getProductIdPDPFromURL(url) : !TextUtils.isEmpty(item.getString("_id")) ? item.getString("_id") : "";
                            String defaultSku = !TextUtils.isEmpty(url) ?
                                    Utilities.getSkuIdPDPFromURL(url) : !TextUtils.isEmpty(item.getString("_id")) ? item.getString("_id") : "";
                            if (TextUtils.isEmpty(url) && item.has("skuIds")) {
                                JSONArray skuIds = item.getJSONArray("skuIds");
                                if (skuIds.length() > 0) {
                                    productId = skuIds.getString(0);
                                }
                            }
                            Double originalPrice = item.getDouble("listPrice");
                            Double promoPrice = item.getDouble("price");
                            String category = "";
                            String brand = "";
                            if (item.has("categories")) {
                                JSONArray categories = item.getJSONArray("categories");
                                if (categories.length() > 0) {
                                    // Uses the last category's "_id" and the last brand entry.
                                    JSONObject objectCategory = categories.getJSONObject(categories.length() - 1);
                                    if (!TextUtils.isEmpty(objectCategory.getString("_id"))) {
                                        category = objectCategory.getString("_id");
                                    }
                                }
                            }
                            if (item.has("dimensions")) {
                                JSONObject dimensions = item.getJSONObject("dimensions");
                                if (dimensions.has("Brand")) {
                                    JSONArray brands = dimensions.getJSONArray("Brand");
                                    if (brands.length() > 0) {
                                        brand = brands.getString(brands.length() - 1);
                                    }
                                }
                            }
                            // Keeps the category text before the first ">", or else before the
                            // first "|": "Ropa>Hombre" becomes "Ropa".
                            if (category.contains(">")) {
                                String[] categoryAux = category.split(">");
                                if (categoryAux.length > 0) {
                                    category = categoryAux[0];
                                }
                            } else if (category.contains("|")) {
                                String[] categoryAux = category.split("\\|");
                                if (categoryAux.length > 0) {
                                    category = categoryAux[0];
                                }
                            }
                            RecommendedItem recommendedItem = new RecommendedItem();
                            recommendedItem.setDisplayName(name);
                            recommendedItem.setProductId(productId);
                            // A default SKU is set only when it differs from the product id,
                            // ignoring case.
                            if (!productId.equalsIgnoreCase(defaultSku)) {
                                recommendedItem.setDefaultSkuId(defaultSku);
                            }
                            recommendedItem.setListPrice(promoPrice);
                            recommendedItem.setPromoPrice(originalPrice);
                            recommendedItem.setLargeImage(urlImage);
                            recommendedItem.setSalesForceCampaign(campaignSDK.getCampaignId());
                            recommendedItem.setCategory(category);
                            recommendedItem.setBrand(brand);
                            // Positions are 1-based in JSON order.
                            recommendedItem.setPosition(i + 1);
                            recommendedItemList.add(recommendedItem);
                        }
                    }

                    // The carousel's maximum record count equals the parsed item count; with no
                    // usable items the layout is hidden and emptied.
                    if (recommendedItemList.size() > 0) {
                        CarouselContent carouselContent = new CarouselContent();
                        carouselContent.setMaximumNumRecords(recommendedItemList.size());
                        carouselContent.setMinNumRecords(0);
                        carouselContent.setMoreLinkCategory("");
                        carouselContent.setMoreLinkStaticTextField("");
                        carouselContent.setName(nameCarousel);
                        carouselContent.setShowPrices(false);
                        carouselContent.setRecommendedItems(recommendedItemList);

                        linearLayoutApi.setVisibility(View.VISIBLE);
                        linearLayoutApi.removeAllViews();

                        TrackingManager.getInstance().trackingCarousel("", carouselContent.getName(), "Shopping Bag", String.valueOf(carouselContent.getRecommendedItems().size()), "");

                        CarouselProducts carouselProducts = new CarouselProducts(getContext(), carouselContent, new CarouselProductsListener() {
                            @Override
                            public void listenerClickCarousel(RecommendedItem recommendedItem, String nameList) {
                                final String categoryTracking = AppContext.getInstance().getContext().getString(R.string.category) +
                                        "|" +
                                        AppContext.getInstance().getContext().getString(R.string.secondary);
                                if (!TextUtils.isEmpty(recommendedItem.getDefaultSkuId())) {
                                    controller.setPlpSkuid(recommendedItem.getDefaultSkuId());
                                }
                                if (!TextUtils.isEmpty(recommendedItem.getGroupType())) {
                                    if (recommendedItem.getGroupType().toLowerCase().equalsIgnoreCase("collection") ||
                                            recommendedItem.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                                        controller.requestGoTo(recommendedItem.getProductId(), "collection", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", categoryTracking, "", "shopping bag", "", "");
                                    } else {
                                        controller.requestGoTo(recommendedItem.getProductId(), "pdp", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", categoryTracking, "", "shopping bag", "", "");
                                    }
                                } else {
                                    controller.requestGoTo(recommendedItem.getProductId(), "pdp", recommendedItem.getHybrid() != null ? recommendedItem.getHybrid().toString() : "", categoryTracking, "", "shopping bag", "", "");
                                }
                                // A clickthrough is reported for the stored campaign only when the
                                // item carries a campaign id and the screen is still available.
                                if (!TextUtils.isEmpty(recommendedItem.getSalesForceCampaign())) {
                                    com.melvalor.android.Context contextSDK = Melvalor.getInstance().getScreenForActivity(getActivity());
                                    if (null != contextSDK) {
                                        contextSDK.trackClickthrough(campaignCarrusel);
                                    }
                                }

                                SharedPreferences preferences = getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);

                                if (recommendedItem.getMarketPlace() != null) {
                                    TrackingManager.getInstance().trackProductClick("",
                                            nameList,
                                            recommendedItem.getCategory() + "|secondary",
                                            recommendedItem.getMarketPlace() ? "MarketPlace - " + recommendedItem.getSeller() : "Example Store",
                                            recommendedItem.getCategory(),
                                            String.valueOf(preferences.getInt("position", recommendedItem.getPosition())),
                                            recommendedItem.getBrand(),
                                            recommendedItem.getProductId(),
                                            String.valueOf(Utilities.originalPriceValidated(recommendedItem)),
                                            String.valueOf(Utilities.priceValidated(recommendedItem)),
                                            recommendedItem.getDisplayName(),
                                            "",
                                            "",
                                            "Shopping Bag");
                                } else {
                                    TrackingManager.getInstance().trackProductClick("",
                                            nameList,
                                            recommendedItem.getCategory() + "|secondary",
                                            "Example Store",
                                            recommendedItem.getCategory(),
                                            String.valueOf(preferences.getInt("position", recommendedItem.getPosition())),
                                            recommendedItem.getBrand(),
                                            recommendedItem.getProductId(),
                                            String.valueOf(Utilities.originalPriceValidated(recommendedItem)),
                                            String.valueOf(Utilities.priceValidated(recommendedItem)),
                                            recommendedItem.getDisplayName(),
                                            "",
                                            "",
                                            "Shopping Bag");
                                }

                            }

                            @Override
                            public void listenerClickCarouselContent(CarouselModel carouselModel) {

                            }

                        }, false, false, true, 2.5, "shopping bag", "carousel");
                        carouselProducts.hideDots();

                        linearLayoutApi.addView(carouselProducts);

                    } else {
                        linearLayoutApi.setVisibility(View.GONE);
                        linearLayoutApi.removeAllViews();
                    }
                }
            }
        } catch (JSONException ignored) {

        }
    }

    public void clearSelectedMode() {
        // Acts only while selector mode is on and the parent is known: turns the mode off,
        // deselects every row and unchecks the parent's select-all box.
        if (mAdapter != null) {
            if (mAdapter.isSelectorModeEnable()) {
                if (summaryProductsFragment != null) {
                    mAdapter.setSelectorModeEnable(false);
                    mAdapter.selectAll(false);
                    summaryProductsFragment.selectAll.setChecked(false);
                }
            }
        }

    }

    public void setSelectAll(boolean isChecked) {
        // Stores the select-all state handed in from outside.
        this.selectAll = isChecked;
    }

    /**
     * Success-only callback for getProductDetail; handleProductId uses it to open the product
     * page.
     */
    public interface GetDetailProduct {
        public void successResponse(ProductDetailDto dto);

    }

    public interface EnableButtonListener {
        public void enableButton(boolean enable);
    }

    public interface ShoppingBagFragmentMenuOption {
        void optionPress(String type, ProductsShipmentModel product, int quantity);
    }
}
