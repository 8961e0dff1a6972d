/*
 * Shows where one product variant can be picked up or delivered. It lists each store's real-time
 * stock for the selected state, and it gets estimated delivery dates by typed postal code, by
 * saved address or by store. The caller fills the public static product fields and passes an
 * "eddParamsBundle" extra before launch. The state comes either from the one saved in AppContext
 * or from a device location fix, which getStateName geocodes and getStates turns into a state id
 * before getStoresInventory loads the stores. When a store's delivery date loads, sendDataEdd
 * writes the result into AppContext's global params and triggers a back press so the previous
 * screen can read it.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.callback.Callback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatesListDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStoreInventory;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.StockStoreEddAdapter;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ItrControllerEdd;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DeliveryDateProductParams;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.CircleView;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateActivity;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateController;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.utils.BundleUtil;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Implements ControllerUpdatesListener to receive the saved-address list as an "updateAddresses"
 * notification, and DeliveryDateInterface so the controller can hand delivery-date results to
 * GetObject.
 */
public class ItrEddActivity extends BaseActivity implements BaseController.ControllerUpdatesListener, DeliveryDateInterface {

    public ItrEddActivity() {
        // Runs at construction, before onCreate, so every instance the system creates logs this
        // screen event once.
        TrackingManager.getInstance().eventGoogleAnalytics("ItrEdd");
    }

    /**
     * Controllers
     */
    private ItrControllerEdd controller;
    /**
     * Supplies the full state list that getStates searches to turn a state name into an id.
     */
    private ModalSelectionStateController statesController;

    /**
     * Views
     */
    Button btnAllStore = null;
    Button btnAvailableStore = null;
    ListView myListView = null;
    ImageView imgProduct = null;
    TextView txtState;
    TextView txtTitle = null;
    TextView txtSku = null;
    TextView txtItrSize = null;
    LinearLayout lnMessage = null;
    LinearLayout lnSpaceButton = null;
    RelativeLayout containerColorSelected;
    LinearLayout lnDetail = null;

    CircleView circleView = null;
    ImageView imgSmoosh = null;
    TextView txtColor = null;
    View cv_gip_colors_select = null;
    ImageView btnClose = null;
    TextView txtTitleWeb;
    TextView txtPricePromo;
    TextView txtPriceList;
    /**
     * Product and state data
     */
    public static String productId = "";
    /**
     * The caller sets these static fields before starting the activity. Being static, they keep
     * their values across instances until overwritten, and onCreate reads them directly.
     */
    public static String imageUrl = "";
    public static String productName = "";
    public static VariantsInfo variantsInfo;
    public static String sku = "";
    public static String type = "";
    public static ProductBasicDetailsModel productBasicDetailModels;
    /**
     * Extra keys the state picker uses in its result intent; onActivityResult needs both to be
     * non-empty to accept a selection.
     */
    public static String IDSTATE = "idState";
    public static String STATE = "state";
    /**
     * May be null; every read goes through BooleanUtils.toBoolean, which treats null as false.
     */
    public static Boolean isMarketPlace;
    /**
     * nameState is the state name sent to the inventory request and shown on txtState. idState is
     * the id getStateId finds, "0" when no match, and empty until first resolved.
     */
    String nameState = "";
    String idState = "";
    String hexColor = "";
    String size = "";
    /**
     * allStore is replaced wholesale by each inventory result, and availableStore is always
     * rebuilt from it by keeping only entries whose isAvailable is true.
     */
    List<ItrStoreInventory> allStore = new ArrayList<>();
    List<ItrStoreInventory> availableStore = new ArrayList<>();
    String catId;
    /**
     * True while waiting for a location fix. The LocationManager listener and the 20-second
     * timeout only act while it is true, and the first fix that gets handled clears it.
     */
    Boolean updateLocation = true;

    /**
     * EDD
     */
    DeliveryDateInterface objeto;

    private EditText postalCodeEditText;
    private TextInputLayout layoutInvoiceMail;
    private Button btnCP = null;
    private LinearLayout addresses_list = null;
    private ScrollView scrollAddress;
    private boolean isPdp = false;

    /**
     * Location is requested from two sources at once, the fused client with mLocationCallback and
     * the LocationManager with locationListener; whichever handles a fix first removes the other.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationListener locationListener;
    private LocationCallback mLocationCallback;
    /**
     * Non-null only while the GPS on/off receiver is registered; unregisterReceiver resets it so
     * setBroadcastGPS can register again.
     */
    private BroadcastReceiver locationSwitchStateReceiver;
    LocationManager locationManager;

    /**
     * Validates the postal code before asking for a delivery date. Exactly 5 characters are
     * required and "00000" is rejected. For example "0660" gets the length error, "" gets the
     * empty error, and "06600" starts the request.
     */
    View.OnClickListener onClickBtnCP = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                // Clears any earlier error first, so a message from a previous tap does not stay
                // once input becomes valid.
                layoutInvoiceMail.setError(null);
                if (R.id.btnGetEddByCp == v.getId()) {
                    if (postalCodeEditText.getText().toString().length() == 5) {
                        if (postalCodeEditText.getText().toString().equalsIgnoreCase("00000")) {
                            layoutInvoiceMail.setError(getString(R.string.pdp_error_cp));
                            return;
                        }
                        // The listener passed here is empty, so this class does not act on the
                        // direct result. Unlike the saved-address path, it passes true, an empty
                        // nickname and no address object.
                        ScreenManager.getInstance().showProgressDialog("", 0);
                        controller.getDeliveryDateByPostalCode(new ItrControllerEdd.DataLoadListener() {
                            @Override
                            public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                            }
                        }, postalCodeEditText.getText().toString(), true, "", null);

                        // Hides the keyboard after submitting; getCurrentFocus can be null when
                        // nothing holds focus, hence the check.
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        View currentFocusedView = getCurrentFocus();
                        if (currentFocusedView != null) {
                            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                        }
                    } else {
                        if (postalCodeEditText.getText().toString().length() == 0) {
                            layoutInvoiceMail.setError(getString(R.string.empty_cp_delivery));
                        } else {
                            layoutInvoiceMail.setError(getString(R.string.lenght_cp_delivery));
                        }
                    }
                }
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    View.OnClickListener onClickClose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                finish();
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    View.OnClickListener onClickState = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                // Opens the state picker, which also resets the saved state and date (see
                // showListState).
                showListState();
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itr_edd);

        // Registers this screen as AppContext's current activity; sendDataEdd later calls
        // onBackPressed on whatever activity AppContext holds.
        AppContext.getInstance().setCurrentActivity(ItrEddActivity.this);
        AppContext.getInstance().getGlobalParams().put("isPdp", true);
        // Reset to false on entry; sendDataEdd sets it to true once a store delivery date has been
        // chosen.
        AppContext.getInstance().getGlobalParams().put("isJumpPdp", false);

        controller = new ItrControllerEdd();
        // The listener must be set before loadAvailableAddresses below, or its "updateAddresses"
        // notification would have nowhere to go.
        controller.setControllerUpdatesListener(this);
        statesController = new ModalSelectionStateController();

        btnAllStore = findViewById(R.id.btnAllStore);
        btnAvailableStore = findViewById(R.id.btnAvailableStore);
        btnAllStore.setOnClickListener(showAllStore);
        btnAvailableStore.setOnClickListener(showAvailableStore);

        myListView = findViewById(R.id.listStock);
        txtState = findViewById(R.id.txtState);
        txtState.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_flecha_gris_derecha), null);
        txtState.setOnClickListener(onClickState);
        imgProduct = findViewById(R.id.imgProduct);
        txtTitle = findViewById(R.id.txtItrTitleProduct);
        txtSku = findViewById(R.id.txtItrCodeProduct);
        txtItrSize = findViewById(R.id.txtItrSize);
        lnMessage = findViewById(R.id.lnMessage);
        lnSpaceButton = findViewById(R.id.lnSpaceButton);
        containerColorSelected = findViewById(R.id.container_view_colors_select);
        circleView = findViewById(R.id.imgColor);
        cv_gip_colors_select = findViewById(R.id.cv_gip_colors_select);
        imgSmoosh = findViewById(R.id.imgSmoosh);
        lnDetail = findViewById(R.id.lnDetail);
        txtColor = findViewById(R.id.txtColor);
        txtPricePromo = findViewById(R.id.txtPricePromo);
        txtPriceList = findViewById(R.id.txtPriceList);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(onClickClose);
        postalCodeEditText = findViewById(R.id.edtEddCP);
        btnCP = findViewById(R.id.btnGetEddByCp);
        btnCP.setOnClickListener(onClickBtnCP);
        scrollAddress = findViewById(R.id.scroll_address);
        addresses_list = findViewById(R.id.addresses_list);
        // Kept hidden until onControllerUpdateNotification receives at least one saved address.
        addresses_list.setVisibility(View.GONE);

        controller.loadAvailableAddresses();
        layoutInvoiceMail = findViewById(R.id.layoutInvoiceMail);


        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory;
        // the placeholder shows while imageUrl loads or if it is empty.
        Picasso.get().load(imageUrl)
                .placeholder(ContextCompat.getDrawable(this, R.drawable.no_image_xxhdpi))
                .config(Bitmap.Config.RGB_565)
                .into(imgProduct);


        // Html.fromHtml renders markup and entities in the product name instead of showing them
        // literally.
        txtTitle.setText(Html.fromHtml(productName));
        txtSku.setText(getString(R.string.itr_title_code) + " " + sku);

        // Marketplace products hide the available-stores tab; getStoresInventory then clicks the
        // all-stores tab so the full list is shown.
        if (BooleanUtils.toBoolean(ItrEddActivity.isMarketPlace)) {
            btnAvailableStore.setVisibility(View.GONE);
        }

        lnDetail.setVisibility(View.GONE);
        if (variantsInfo != null) {
            lnDetail.setVisibility(View.VISIBLE);
            // Size takes precedence over dimension: a non-null but empty size hides the row even
            // if a dimension exists, because the dimension branch is only reached when size is
            // null.
            if (variantsInfo.getSize() != null) {
                if (variantsInfo.getSize().length() == 0) {
                    txtItrSize.setText("");
                    txtItrSize.setVisibility(View.GONE);
                } else {
                    txtItrSize.setText(Utilities.getString(R.string.itr_title_size) + " " + variantsInfo.getSize());
                }
            } else if (null != variantsInfo.getDimension()) {
                if (variantsInfo.getDimension().length() == 0) {
                    txtItrSize.setText("");
                    txtItrSize.setVisibility(View.GONE);
                } else {
                    txtItrSize.setText(Utilities.getString(R.string.itr_title_size) + " " + variantsInfo.getDimension());
                }
            } else {
                txtItrSize.setText("");
                txtItrSize.setVisibility(View.GONE);
            }

            // A non-empty color image selects the swatch image, but the picture loaded is the
            // variant's small image (getImages().getSm()), cropped to a circle by CircleTransform.
            if (null != variantsInfo.getColorImage() && !variantsInfo.getColorImage().equals("")) {
                imgSmoosh.setVisibility(View.VISIBLE);
                circleView.setVisibility(View.GONE);
                containerColorSelected.setVisibility(View.GONE);
                Picasso.get()
                        .load(variantsInfo.getImages().getSm())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.no_image_xxhdpi))
                        .error(R.drawable.ic_camara_sin_imagen)
                        .config(Bitmap.Config.RGB_565)
                        .transform(new CircleTransform())
                        .into(imgSmoosh);
            } else {
                // Without a swatch image the color comes from its hex value; null or empty leaves
                // hexColor empty.
                hexColor = "";
                if (variantsInfo.getColorHex() != null) {
                    if (variantsInfo.getColorHex().length() != 0) {
                        hexColor = variantsInfo.getColorHex();
                    }
                }
                imgSmoosh.setVisibility(View.GONE);
                circleView.setVisibility(View.VISIBLE);
                containerColorSelected.setVisibility(View.VISIBLE);
                // The color name is lower-cased before UiUtils.capitalize, and an empty or null
                // name leaves the label blank.
                txtColor.setText(!TextUtils.isEmpty(variantsInfo.getColor()) ? UiUtils.capitalize(variantsInfo.getColor().toLowerCase()) : "");
                if (hexColor.equalsIgnoreCase("")) {
                    // -1 is the ARGB int for opaque white, used as the circle fill when no hex
                    // color is known.
                    circleView.setCircleColor(-1);
                } else {
                    cv_gip_colors_select.setBackground(ContextCompat.getDrawable(this, R.drawable.item_circle));
                    // Color.parseColor accepts forms such as "#FF0000" and throws
                    // IllegalArgumentException for text it cannot parse.
                    circleView.setCircleColor(Color.parseColor(hexColor));
                }
            }
            // The color image is not part of this check, so a variant with only a swatch image
            // still gets lnDetail hidden.
            if (variantsInfo.getSize() == null && null == variantsInfo.getDimension() && variantsInfo.getColorHex() == null) {
                lnDetail.setVisibility(View.GONE);
            }

            // The controller's delivery-date callbacks to GetObject are registered only when
            // variant info exists.
            objeto = this;
            controller.setObjectInterface(this);
        }

        // The launching intent must carry this bundle, and the bundle must hold
        // "selectedProductParams"; both are used below without a null check.
        final Bundle bundle = getIntent().getBundleExtra("eddParamsBundle");

        catId = bundle.getString("CATID");
        // For categories Utilities.checkCustomCategories accepts, the screen switches to an
        // upper-case, black, bold style; showAllStore, showAvailableStore and getStoresInventory
        // repeat the same check when restyling the tabs.
        if (Utilities.checkCustomCategories(catId)) {
            txtTitleWeb = findViewById(R.id.txtTitleWeb);
            txtTitleWeb.setAllCaps(true);

            txtPriceList.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            txtPriceList.setTypeface(null, Typeface.BOLD);

            txtPricePromo.setTextColor(getResources().getColor(R.color.black));
            txtPriceList.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            txtPricePromo.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            txtSku.setAllCaps(true);
            TextView delveryText = findViewById(R.id.delivery_constant_text);
            delveryText.setAllCaps(true);
            TextView txtEstimatedAddres = findViewById(R.id.estimate_address_txt);
            txtEstimatedAddres.setAllCaps(true);
            btnCP.setAllCaps(true);
            TextView txtCleckCollect = findViewById(R.id.click_n_collect_txt);
            txtCleckCollect.setAllCaps(true);
            btnAllStore.setAllCaps(true);
            btnAvailableStore.setAllCaps(true);
            btnAllStore.setTextColor(getResources().getColor(R.color.black));
            btnAllStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
            btnAllStore.setTextSize(14);
            btnAvailableStore.setTextSize(14);
            btnCP.setBackground(getDrawable(R.drawable.button_complete_black_no_radius));
        }

        DeliveryDateProductParams itrParams = bundle.getParcelable("selectedProductParams");
        // The product id in the parcelled params is overwritten with the static productId set by
        // the caller.
        itrParams.setProductId(productId);
        controller.setProductParams(itrParams);
        controller.setProductName(productName);
        controller.setEddEnable(bundle.getBoolean("eddEnable"));
        isPdp = bundle.getBoolean("isPDP");
        // The PDP flag from the bundle is stored here and copied into the controller's public
        // field.
        controller.isPdp = isPdp;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Fused-location callback. When it fires first it clears updateLocation, so the
        // LocationManager listener's check skips any later fix. When the listener handles a fix
        // first, it removes this callback from the fused client.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                unregisterReceiver();
                updateLocation = false;
                if (null != locationManager && null != locationListener) {
                    locationManager.removeUpdates(locationListener);
                    locationListener = null;
                    ScreenManager.getInstance().deleteProgressDialog();
                }

                Location location = locationResult.getLastLocation();
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                // getStateName can return null when the geocoded address has no admin area; in
                // that case a fresh location request is made instead of resolving a state.
                String stateName = getStateName(latlng);
                if (null != stateName) {
                    AppContext.getInstance().setState(UiUtils.stateMatch(stateName));
                    getStates(stateName);
                } else {
                    requestLocation();
                }

            }
        };

        // When UiUtils.isChangeOfState is false the state saved in AppContext is reused; otherwise
        // the state comes from the device location. requestLocation stores a date one hour ahead
        // in AppContext and showListState resets it to 0.
        if (!UiUtils.isChangeOfState(new Date().getTime())) {

            nameState = AppContext.getInstance().getState();

            // idState is always empty on a fresh instance, so getStates runs here. Inventory is
            // also requested right away with the saved name, and getStates may request it again
            // once it finds the id.
            if (idState.isEmpty()) {
                getStates(nameState);
            }
            RealTimeInventoryDetailsParams realTimeParams = new RealTimeInventoryDetailsParams(sku, type, nameState, false, true);
            getStoresInventory(realTimeParams);

        } else {
            // Request code 1 is the one onRequestPermissionsResult checks; without the permission,
            // location is requested only after the user grants it.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                requestLocation();
            }
        }

        // Empty prices and prices equal to "$0.00" count as absent. The list price shows the max
        // value when there is a range, otherwise the max with the min as fallback.
        if (null != productBasicDetailModels) {
            if (productBasicDetailModels.isHasListPriceRange()) {
                productBasicDetailModels.getProductMaxListPrice();
                productBasicDetailModels.getProductMinListPrice();
                txtPriceList.setText(productBasicDetailModels.getProductMaxListPrice());
            } else {
                if (!TextUtils.isEmpty(productBasicDetailModels.getProductMaxListPrice()) && !productBasicDetailModels.getProductMaxListPrice().equals("$0.00")) {
                    txtPriceList.setText(productBasicDetailModels.getProductMaxListPrice());
                    controller.setPrice(productBasicDetailModels.getProductMaxListPrice());
                } else if (!TextUtils.isEmpty(productBasicDetailModels.getProductMinListPrice()) && !productBasicDetailModels.getProductMinListPrice().equals("$0.00")) {
                    txtPriceList.setText(productBasicDetailModels.getProductMinListPrice());
                }
                controller.setPrice(productBasicDetailModels.getProductMinListPrice());
            }

            if (productBasicDetailModels.isHasPromoPriceRange()) {
                // A promo range is shown as "max - min", for example "$599.00 - $399.00";
                // otherwise the first present promo value, max before min, is shown.
                String promoPrice = productBasicDetailModels.getProductMaxPromoPrice() + " - " + productBasicDetailModels.getProductMinPromoPrice();
                txtPricePromo.setText(promoPrice);
                controller.setPrice(productBasicDetailModels.getProductMaxPromoPrice());
            } else if (!TextUtils.isEmpty(productBasicDetailModels.getProductMaxPromoPrice()) && !productBasicDetailModels.getProductMaxPromoPrice().equals("$0.00")) {
                txtPricePromo.setText(productBasicDetailModels.getProductMaxPromoPrice());
                controller.setPrice(productBasicDetailModels.getProductMaxPromoPrice());
            } else if (!TextUtils.isEmpty(productBasicDetailModels.getProductMinPromoPrice()) && !productBasicDetailModels.getProductMinPromoPrice().equals("$0.00")) {
                txtPricePromo.setText(productBasicDetailModels.getProductMinPromoPrice());
                controller.setPrice(productBasicDetailModels.getProductMinPromoPrice());
            }

            // When both labels hold the same text, for example both "$499.00" or both empty, only
            // the promo label stays visible.
            if (txtPriceList.getText().toString().equals(txtPricePromo.getText().toString())) {
                txtPriceList.setVisibility(View.GONE);
            }
        } else {
            // Without a price model neither price label is shown.
            txtPriceList.setVisibility(View.GONE);
            txtPricePromo.setVisibility(View.GONE);
        }


        // Returning true consumes every editor action, so pressing the keyboard action only hides
        // the keyboard; the delivery-date request runs only from the button.
        postalCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(postalCodeEditText.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * Unregisters the GPS receiver and clears AppContext's saved date and state, so the next state
     * resolution cannot reuse them, then opens the state picker. The picker's answer arrives in
     * onActivityResult under the MODAL ordinal request code.
     */
    public void showListState() {
        unregisterReceiver();
        AppContext.getInstance().setDate(0);
        AppContext.getInstance().setState(null);
        Intent intent = new Intent(this, ModalSelectionStateActivity.class);
        startActivityForResult(intent, ScreenManager.Screens.MODAL.ordinal());
        overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is handled; a cancelled picker leaves the current
        // state and store list as they are.
        if (requestCode == ScreenManager.Screens.MODAL.ordinal() && resultCode == Activity.RESULT_OK) {

            // A selection counts only when both the state name and its id are non-empty; this path
            // skips getStates because the picker already supplies the id.
            if (data.getStringExtra(STATE) != null && !data.getStringExtra(STATE).isEmpty() &&
                    data.getStringExtra(IDSTATE) != null && !data.getStringExtra(IDSTATE).isEmpty()) {

                nameState = data.getStringExtra(STATE);
                idState = data.getStringExtra(IDSTATE);
                RealTimeInventoryDetailsParams realTimeParams = new RealTimeInventoryDetailsParams(sku, type,
                        nameState, false, true);
                getStoresInventory(realTimeParams);

            } else {
                // Re-arms updateLocation so the new location listener will process the next fix.
                updateLocation = true;
                requestLocation();
            }
        }
    }

    /**
     * Stores the chosen store's delivery result under keys suffixed with the SKU; for SKU "1234"
     * the result goes under "eddValue1234". The postal-code key is blanked because this is a store
     * pickup, and method 2 marks it as such.
     */
    private void sendDataEdd(ItrStoreInventory itrStore, EstimatedDeliveryDateDto eddData) {
        AppContext.getInstance().getGlobalParams().put("eddValue" + sku, eddData);
        AppContext.getInstance().getGlobalParams().put("eddCP" + sku, "");
        AppContext.getInstance().getGlobalParams().put("eddNickname" + sku, itrStore.getStoreName());
        AppContext.getInstance().getGlobalParams().put("eddStoreId" + sku, itrStore.getStoreId());
        AppContext.getInstance().getGlobalParams().put("nickSelected", "");
        AppContext.getInstance().getGlobalParams().put("stateSelected", idState);
        AppContext.getInstance().getGlobalParams().put("storeSelected", itrStore.getStoreName());
        AppContext.getInstance().getGlobalParams().put("eddMethod", 2);
        AppContext.getInstance().getGlobalParams().put("isJumpPdp", true);
        AppContext.getInstance().getGlobalParams().put("EDD_DUMMY_MARKETPLACE_IS_CC", true);
        // Posting defers the back press until the current callback has returned, and it acts on
        // AppContext's current activity rather than directly on this instance.
        new Handler().post(() -> AppContext.getInstance().getCurrentActivity().onBackPressed());
    }

    /**
     * Asks the Geocoder for one address at the coordinates and returns its admin area. The result
     * is "" when the lookup throws IOException or finds nothing, and null when the address has no
     * admin area.
     */
    private String getStateName(LatLng latlong) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latlong.latitude, latlong.longitude, 1);
            if (null != addresses && !addresses.isEmpty()) {
                return addresses.get(0).getAdminArea();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Resolves the state from the device location. A cached fix from the best enabled provider is
     * used when it is at most 2000 ms old. Otherwise live updates start only when that provider is
     * "gps" or network and enabled. With no provider, another provider or a disabled one, no
     * request, timeout or picker follows.
     */
    private void requestLocation() {

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        Location lastKnownLocation = null;
        if (null != provider) {
            lastKnownLocation = locationManager.getLastKnownLocation(provider);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The saved date is one hour from now; Calendar rolls past midnight, so 23:30 becomes
        // 00:30 on the next day.
        c.add(Calendar.HOUR_OF_DAY, 1);
        AppContext.getInstance().setDate(c.getTimeInMillis());

        // Location.getTime is wall-clock UTC milliseconds, so it is compared with
        // currentTimeMillis; a fix taken 1.5 s ago is used directly, one taken 3 s ago is not.
        if (null != lastKnownLocation && (System.currentTimeMillis() - lastKnownLocation.getTime()) <= 2000) {
            LatLng latlng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            String stateName = getStateName(latlng);
            if (null != stateName) {
                AppContext.getInstance().setState(UiUtils.stateMatch(stateName));
            } else {
                // This placeholder name still goes to getStates, which loads inventory only if the
                // name matches an entry in the state list.
                stateName = "Unknow";
            }
            getStates(stateName);
        } else {
            if (null != provider && (provider.equalsIgnoreCase("gps") || provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER))
                    && locationManager.isProviderEnabled(provider)) {

                try {
                    LocationRequest request = new LocationRequest();
                    request.setNumUpdates(1); // Get one update only
                    // Low-power priority gives roughly city-level accuracy, which is enough to
                    // determine the state.
                    request.setPriority(LocationRequest.PRIORITY_LOW_POWER);


                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

                    // Removes any listener left by an earlier call before creating a new one, so
                    // only one listener stays registered with the LocationManager.
                    if (null != locationListener) {
                        locationManager.removeUpdates(locationListener);
                    }
                    locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            // Every fix is passed to the monitoring agent, including fixes ignored
                            // because updateLocation is already false.
                            Dynatrace.setGpsLocation(location);

                            // The updateLocation check lets only the first fix through; the
                            // listener then removes itself and stops the fused request so that
                            // source does not resolve the state a second time.
                            if (null != location && updateLocation) {
                                locationManager.removeUpdates(this);
                                if (null != mLocationCallback && null != mFusedLocationClient) {
                                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                    mFusedLocationClient = null;
                                    locationListener = null;
                                    ScreenManager.getInstance().deleteProgressDialog();
                                }
                                unregisterReceiver();
                                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                                String stateName = getStateName(latlng);

                                if (null != stateName) {
                                    AppContext.getInstance().setState(UiUtils.stateMatch(stateName));
                                } else {
                                    stateName = "Unknow";
                                }
                                getStates(stateName);
                                updateLocation = false;
                            }
                        }

                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        public void onProviderEnabled(String provider) {
                        }

                        public void onProviderDisabled(String provider) {
                        }
                    };


                    // Both sources deliver on the calling thread's looper. The LocationManager
                    // uses a minimum time of 0 and a minimum distance of 0, so it reports every
                    // update until removed.
                    mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.myLooper());
                    locationManager.requestLocationUpdates(provider, 0L, 0.0f, locationListener);

                    // Captures this call's listener so the timeout removes exactly that one, and
                    // clears the field only if no newer listener has replaced it.
                    final LocationListener registeredListener = locationListener;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (updateLocation) {
                                locationManager.removeUpdates(registeredListener);
                                ScreenManager.getInstance().deleteProgressDialog();
                                if (locationListener == registeredListener) {
                                    locationListener = null;
                                }
                                showListState();
                            }
                        }
                    }, 20000);

                    // The GPS switch receiver is registered at most once; unregisterReceiver nulls
                    // the field so a later wait can register it again.
                    if (null == locationSwitchStateReceiver) {
                        setBroadcastGPS();
                    }
                } catch (Exception ex) {
                    ex.toString();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; a denial does nothing further, leaving the state
        // unresolved until the user taps the state label.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }

    /**
     * Loads the state list in the background and matches baseState, normalized by
     * UiUtils.stateMatch, against it. A match updates nameState and the label and loads inventory.
     * A null or empty name, or no match, sets idState to "0" and loads nothing. A null result
     * leaves idState untouched.
     */
    public void getStates(String baseState) {
        statesController.loadDataOnBackground(new ModalSelectionStateController.DataLoadListener() {
            public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                ScreenManager.getInstance().deleteProgressDialog();
                ItrStatesListDto itrStates = (ItrStatesListDto) result;

                if (itrStates != null && itrStates.getStates() != null) {
                    idState = "0";
                    String selectedStateName = "";
                    if (baseState != null && !baseState.isEmpty()) {
                        selectedStateName = UiUtils.stateMatch(baseState);
                        idState = getStateId(selectedStateName, itrStates.getStates());
                    }

                    if (!idState.equals("0")) {
                        nameState = selectedStateName;
                        txtState.setText(selectedStateName);
                        RealTimeInventoryDetailsParams realTimeParams = new RealTimeInventoryDetailsParams(sku, type, nameState, false, true);
                        getStoresInventory(realTimeParams);
                    }
                }
            }
        });
    }

    /**
     * Linear search with exact, case-sensitive equality; the first matching entry's id wins, and
     * "0" means no state matched.
     */
    private String getStateId(String selectedState, List<ItrState> states) {
        for (ItrState itrState : states) {
            if (itrState.getStateName().equals(selectedState)) {
                return itrState.getStateId();
            }
        }
        return "0";
    }

    /**
     * Highlights the all-stores tab and binds the list to allStore. Tapping a store requests that
     * store's delivery date and, on success, passes it to sendDataEdd. On failure the row's bullet
     * turns grey again.
     */
    View.OnClickListener showAllStore = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                if (Utilities.checkCustomCategories(catId)) {
                    btnAllStore.setTextColor(getResources().getColor(R.color.black));
                    btnAllStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
                    btnAllStore.setTextSize(14);
                } else {
                    btnAllStore.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                    btnAllStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
                }
                btnAvailableStore.setTextColor(Color.BLACK);
                btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));

                // Detaches the old adapter before binding the new one, so the list does not keep
                // showing the previous set.
                myListView.setAdapter(null);

                //Limpiar la lista de disponibles
                availableStore.clear();
                // Rebuilds availableStore from the current allStore, so both tabs reflect the same
                // inventory result.
                for (int i = 0; i < allStore.size(); i++) {
                    if (allStore.get(i).isAvailable()) {
                        availableStore.add(allStore.get(i));
                    }
                }

                StockStoreEddAdapter adapter = new StockStoreEddAdapter(ItrEddActivity.this, allStore, BooleanUtils.toBoolean(ItrEddActivity.isMarketPlace));

                myListView.setAdapter(adapter);
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        Callback.onItemClick_enter(view, position);
                        try {
                            ImageView imgBullet = view.findViewById(R.id.cell_step_1_image);
                            imgBullet.setImageDrawable(getDrawable(R.drawable.ic_circulo_elipse));
                            controller.isList = true;
                            controller.setClickAndCollect(true);
                            // A null store or a blank name sends an empty store name instead.
                            controller.setStoreName((allStore.get(position) != null && !TextUtils.isEmpty(allStore.get(position).getStoreName())) ? allStore.get(position).getStoreName() : "");
                            controller.loadDataEddOnBackground(new ItrControllerEdd.DataLoadListener() {
                                @Override
                                public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                                    if (result != null && operation == AtgAdapterClient.Operation.EstimatedDeliveryDate) {
                                        EstimatedDeliveryDateDto eddData = (EstimatedDeliveryDateDto) result;
                                        sendDataEdd(allStore.get(position), eddData);
                                    } else {
                                        imgBullet.setImageDrawable(getDrawable(R.drawable.ic_elipse_gris));
                                    }
                                }
                            }, allStore.get(position).getStoreId());
                        } finally {
                            Callback.onItemClick_exit();
                        }
                    }
                });

                // On touch down the list asks its parent not to intercept touches, so it can
                // scroll inside the outer layout; touch up releases that. The event is still
                // forwarded to the list itself, so scrolling and item clicks keep working.
                myListView.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        v.onTouchEvent(event);
                        return true;
                    }
                });

                // The all-stores tab always shows the list, even when it has no rows; only the
                // available-stores tab switches to the message.
                myListView.setVisibility(View.VISIBLE);
                lnMessage.setVisibility(View.GONE);
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    /**
     * Highlights the available-stores tab and binds the list to availableStore; an empty list is
     * replaced by the no-stock message.
     */
    View.OnClickListener showAvailableStore = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
                btnAllStore.setTextColor(Color.BLACK);
                btnAllStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));
                if (Utilities.checkCustomCategories(catId)) {
                    btnAvailableStore.setTextColor(getResources().getColor(R.color.black));
                    btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
                } else {
                    btnAvailableStore.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                    btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
                }

                myListView.setAdapter(null);
                StockStoreEddAdapter adapter = new StockStoreEddAdapter(ItrEddActivity.this, availableStore, BooleanUtils.toBoolean(ItrEddActivity.isMarketPlace));
                myListView.setAdapter(adapter);
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        Callback.onItemClick_enter(view, position);
                        try {
                            ImageView imgBullet = view.findViewById(R.id.cell_step_1_image);
                            imgBullet.setImageDrawable(getDrawable(R.drawable.ic_circulo_elipse));
                            controller.isList = true;
                            controller.loadDataEddOnBackground(new ItrControllerEdd.DataLoadListener() {
                                @Override
                                public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                                    if (result != null && operation == AtgAdapterClient.Operation.EstimatedDeliveryDate) {
                                        EstimatedDeliveryDateDto eddData = (EstimatedDeliveryDateDto) result;
                                        sendDataEdd(availableStore.get(position), eddData);
                                    } else {
                                        imgBullet.setImageDrawable(getDrawable(R.drawable.ic_elipse_gris));
                                    }
                                }
                            }, availableStore.get(position).getStoreId());
                        } finally {
                            Callback.onItemClick_exit();
                        }
                    }
                });

                myListView.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        v.onTouchEvent(event);
                        return true;
                    }
                });

                if (availableStore.size() == 0) {
                    myListView.setVisibility(View.GONE);
                    lnMessage.setVisibility(View.VISIBLE);
                } else {
                    myListView.setVisibility(View.VISIBLE);
                    lnMessage.setVisibility(View.GONE);
                }
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    /**
     * Updates the state label, then loads real-time inventory for the SKU and state, handling only
     * the GetItrDetails operation. A null result hides the list and the tab row and shows the
     * message. Otherwise both store lists are refilled and the tabs are reset to highlight all
     * stores.
     */
    public void getStoresInventory(RealTimeInventoryDetailsParams realTimeInventoryDetailsParams) {

        //Actualizar el texto del spinner si se realizo el cambio
        txtState.setText(nameState);
        controller.loadDataOnBackground(new ItrControllerEdd.DataLoadListener() {
            public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                ScreenManager.getInstance().deleteProgressDialog();

                if (operation == AtgAdapterClient.Operation.GetItrDetails) {
                    ItrDetailsDto itr = (ItrDetailsDto) result;
                    if (itr != null) {
                        allStore.clear();
                        allStore = itr.getStoreInventoryDetails();
                        availableStore.clear();
                        for (int i = 0; i < allStore.size(); i++) {
                            if (allStore.get(i).isAvailable()) {
                                availableStore.add(allStore.get(i));
                            }
                        }

                        if (Utilities.checkCustomCategories(catId)) {
                            btnAllStore.setTextColor(getResources().getColor(R.color.black));
                            btnAllStore.setBackground(getResources().getDrawable(R.drawable.black_border_bottom));
                            btnAllStore.setTextSize(14);
                        } else {
                            btnAllStore.setTextColor(getResources().getColor(R.color.moradoZaltavan));
                            btnAllStore.setBackground(getResources().getDrawable(R.drawable.pink_border_bottom));
                        }
                        btnAvailableStore.setTextColor(Color.BLACK);
                        btnAvailableStore.setBackground(getResources().getDrawable(R.drawable.gray_border_bottom));
                        // Decides which list to bind by reading back the text color the all-stores
                        // tab has just received: black binds availableStore, any other color binds
                        // allStore.
                        if (btnAllStore.getCurrentTextColor() == Color.BLACK) {
                            myListView.setAdapter(null);
                            StockStoreEddAdapter adapter = new StockStoreEddAdapter(ItrEddActivity.this, availableStore, BooleanUtils.toBoolean(ItrEddActivity.isMarketPlace));
                            myListView.setAdapter(adapter);
                            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                                    Callback.onItemClick_enter(view, position);
                                    try {
                                        // Before the request, this path sets the store name,
                                        // product name and click-and-collect flag on the
                                        // controller, because the controller uses them for the
                                        // delivery-date call.
                                        controller.setStoreName(availableStore.get(position).getStoreName());
                                        controller.setProductName(productName);
                                        controller.setClickAndCollect(true);
                                        final ImageView imgBullet = view.findViewById(R.id.cell_step_1_image);
                                        imgBullet.setImageDrawable(getDrawable(R.drawable.ic_circulo_elipse));
                                        controller.isList = true;
                                        controller.loadDataEddOnBackground(new ItrControllerEdd.DataLoadListener() {
                                            @Override
                                            public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                                                if (result != null && operation == AtgAdapterClient.Operation.EstimatedDeliveryDate) {
                                                    EstimatedDeliveryDateDto eddData = (EstimatedDeliveryDateDto) result;
                                                    sendDataEdd(availableStore.get(position), eddData);
                                                } else {
                                                    imgBullet.setImageDrawable(getDrawable(R.drawable.ic_elipse_gris));
                                                }
                                            }
                                        }, availableStore.get(position).getStoreId());
                                    } finally {
                                        Callback.onItemClick_exit();
                                    }
                                }
                            });
                        } else {
                            lnMessage.setVisibility(View.GONE);
                            myListView.setVisibility(View.VISIBLE);

                            myListView.setAdapter(null);
                            StockStoreEddAdapter adapter = new StockStoreEddAdapter(ItrEddActivity.this, allStore, BooleanUtils.toBoolean(ItrEddActivity.isMarketPlace));
                            myListView.setAdapter(adapter);
                            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                                    Callback.onItemClick_enter(view, position);
                                    try {
                                        ImageView imgBullet = view.findViewById(R.id.cell_step_1_image);
                                        imgBullet.setImageDrawable(getDrawable(R.drawable.ic_circulo_elipse));
                                        controller.isList = true;
                                        controller.setStoreName(allStore.get(position).getStoreName());
                                        controller.setProductName(productName);
                                        controller.setClickAndCollect(true);
                                        controller.loadDataEddOnBackground(new ItrControllerEdd.DataLoadListener() {
                                            @Override
                                            public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                                                if (result != null && operation == AtgAdapterClient.Operation.EstimatedDeliveryDate) {
                                                    EstimatedDeliveryDateDto eddData = (EstimatedDeliveryDateDto) result;
                                                    sendDataEdd(allStore.get(position), eddData);
                                                }
                                            }
                                        }, allStore.get(position).getStoreId());
                                    } finally {
                                        Callback.onItemClick_exit();
                                    }
                                }
                            });
                        }

                        myListView.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        v.getParent().requestDisallowInterceptTouchEvent(true);
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                        break;
                                }
                                v.onTouchEvent(event);
                                return true;
                            }
                        });
                        // Marketplace products have no available-stores tab, so clicking
                        // all-stores re-runs showAllStore to bind the full list.
                        if (BooleanUtils.toBoolean(ItrEddActivity.isMarketPlace)) {
                            btnAllStore.performClick();
                        }
                    } else {
                        myListView.setVisibility(View.GONE);
                        lnSpaceButton.setVisibility(View.GONE);
                        lnMessage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, realTimeInventoryDetailsParams);
    }

    /****Start Receiver GPS****/
    private void setBroadcastGPS() {
        // A local LocationManager with the same name as the field; the receiver below uses this
        // local instance.
        LocationManager locationManager;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // When the location providers change and GPS is now enabled, the receiver re-arms
        // updateLocation, unregisters itself and starts a fresh location request. GPS being
        // switched off is ignored.
        locationSwitchStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //Make sure it's our intent
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (gpsStatus) {
                        updateLocation = true;
                        unregisterReceiver();
                        requestLocation();
                    }
                }
            }
        }; // currently only the GPS
        // onReceive acts only on the location providers action, so the other action in this filter
        // never leads to a new request.
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED);
        // From API 33 (TIRAMISU) the export flag is passed; RECEIVER_NOT_EXPORTED keeps other apps
        // from sending to the receiver while system broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(locationSwitchStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(locationSwitchStateReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        // Catching the exception lets this run whether or not a receiver is registered; the field
        // is nulled only after a successful unregister.
        try {
            unregisterReceiver(locationSwitchStateReceiver);
            locationSwitchStateReceiver = null;
        } catch (Exception e) {

        }
    }
    /****End Receiver GPS****/

    @Override
    public void onControllerUpdateNotification(@NonNull String updateName, @Nullable Object data) {
        // Only "updateAddresses" is handled, compared case-insensitively; null data or an empty
        // address list leaves the address section hidden.
        if (updateName.equalsIgnoreCase("updateAddresses")) {
            if (data != null) {
                final DeliveryAddressesDto deliveryAddressesDto = (DeliveryAddressesDto) data;
                if (deliveryAddressesDto.getAddresses() != null && deliveryAddressesDto.getAddresses().size() > 0) {

                    scrollAddress.setVisibility(View.VISIBLE);
                    addresses_list.setVisibility(View.VISIBLE);
                    // Each saved address becomes one inflated row added to addresses_list; rows
                    // are appended without first removing existing ones.
                    for (int i = 0; i < deliveryAddressesDto.getAddresses().size(); i++) {
                        DeliveryAddress deliveryAddress = deliveryAddressesDto.getAddresses().get(i);
                        View v = getLayoutInflater().inflate(R.layout.cell_address_edd, null, false);
                        // The row's index, stored as a string tag such as "0" or "1", is parsed
                        // back on click to find the matching address in the same DTO.
                        v.setTag(i + "");

                        TextView txtNameEdd = v.findViewById(R.id.txtNameEdd);
                        TextView txtDescriptionEdd = v.findViewById(R.id.txtDescriptionEdd);
                        TextView txtPreEdd = v.findViewById(R.id.txtPreEdd);
                        ImageView imgBullet = v.findViewById(R.id.cell_step_1_image);
                        // The extra label is shown only on the default address.
                        if (deliveryAddress.getDefaultAddress()) {
                            txtPreEdd.setVisibility(View.VISIBLE);
                        } else {
                            txtPreEdd.setVisibility(View.GONE);
                        }

                        String direction = "";
                        txtNameEdd.setText(deliveryAddress.getNickName());
                        try {
                            // Builds one display line from street, exterior and interior numbers,
                            // neighbourhood, municipality, postal code and city. If a field such
                            // as the neighbourhood is null, the call on it throws, the error is
                            // logged, and the row shows only the part built before that point.
                            direction = Utilities.remplaceText(deliveryAddress.getAddress1(), "guatemala", "") + " " + deliveryAddress.getExteriorNumber().toString() + " " + (deliveryAddress.getInteriorNumber() != "" ? deliveryAddress.getInteriorNumber() : "");
                            direction = direction + ", Colonia: " + deliveryAddress.getNeighbourhood().toString() + ", " + deliveryAddress.getDelegationMunicipality().toString() + ", C.P. ";
                            direction = direction + deliveryAddress.getPostalCode();
                            // Cities containing the marker text get no "Ciudad:" prefix, and the
                            // same text is removed from the city on the next line.
                            direction = direction + ((deliveryAddress.getCity().contains("guatemalaciudad")) ? "" : ", Ciudad: ");
                            direction = direction + ((deliveryAddress.getCity().toString() != "") ? Utilities.remplaceText(deliveryAddress.getCity(), "guatemalaciudad", "") : "");


                        } catch (Exception ex) {
                            Log.e("ItrEdd", "Issue with addres", ex);
                        }
                        txtDescriptionEdd.setText(direction);

                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Callback.onClick_enter(view);
                                try {
                                    // Tapping an address requests its delivery date by that
                                    // address's postal code. It passes false plus the nickname and
                                    // the full address, unlike the typed postal-code path.
                                    ScreenManager.getInstance().showProgressDialog("", 0);
                                    imgBullet.setImageDrawable(getDrawable(R.drawable.ic_circulo_elipse));

                                    DeliveryAddress deliveryAddressDetails = deliveryAddressesDto.getAddresses().get(Integer.parseInt(view.getTag().toString()));

                                    controller.getDeliveryDateByPostalCode(new ItrControllerEdd.DataLoadListener() {
                                        @Override
                                        public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation operation) {
                                            // Only a null result for the delivery-date operation
                                            // greys the bullet; this listener does nothing for a
                                            // successful result.
                                            if (result == null && operation == AtgAdapterClient.Operation.EstimatedDeliveryDate)
                                                imgBullet.setImageDrawable(getDrawable(R.drawable.ic_elipse_gris));
                                        }
                                    }, deliveryAddressDetails.getPostalCode(), false, deliveryAddressDetails.getNickName(), deliveryAddressDetails);


                                } finally {
                                    Callback.onClick_exit();
                                }
                            }
                        });

                        addresses_list.addView(v);
                    }
                }
            }
        }
    }

    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this screen with the controller for delivery-date callbacks only while
        // objeto is non-null.
        if (null != controller && null != objeto) {
            objeto = this;
            controller.setObjectInterface(objeto);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops listening for GPS switches while paused and clears objeto.
        unregisterReceiver();
        objeto = null;
    }

    @Override
    public void GetObject(EstimatedDeliveryDateDto estimatedDate, String origin) {
        // Returns early unless the result, its flag and its message are all present. The flag is
        // lower-cased before comparison, so "TRUE" publishes the analytics event and "yes" does
        // not.
        if (estimatedDate == null || estimatedDate.getBtAsaFlag() == null || estimatedDate.getBtAsaMsg() == null)
            return;
        if (estimatedDate.getBtAsaFlag().toLowerCase().equals("true")) {
            // The event bundle is built from the full delivery result and its origin, then tagged
            // with the "Ecommerce" section before being published.
            Bundle data = BundleUtil.getInstance().getASA_FLAG(estimatedDate, origin);
            TrackingManager.setSectionG4Param(data, "Ecommerce");
            LiverpoolAnalytics.publish(getString(R.string.event_name), data, AppContext.getInstance().getContext());
        }
    }
}
