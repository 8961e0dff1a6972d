/*
 * Shows a bottom sheet where the user finds stores by a typed postal code, by a state chosen in a
 * separate modal, or by the device's location turned into a postal code, and then picks one. Each
 * path ends in ValidateAndSearchStores or initSearchStore, which send a request through
 * WebServicesManager with this fragment as listener. onSuccessResponse turns the reply into
 * ItemStoreModel rows for the list, and picking a row updates the shared SelectedStore and saves
 * it on the server. requestLocation starts two location sources together, a fused single update
 * and a LocationManager listener, and the updateLocation flag decides which one still acts, with a
 * 20-second timeout and a GPS-switch receiver around them. Callers set the public fields (type,
 * productId, sku, isItr, isAvailabityStore) before the dialog is created, because they are read
 * during creation and at each search.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.FavoriteStoreDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.SearchStoreDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.SearchStoreWhitStateDto;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateActivity;
import mx.com.zaltavan.shoppingapp.common.ModalSelectionStateController;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.floatingselectstore.floatingdetailstore.DetailStoreFragment;
import mx.com.zaltavan.uicomponents.AdvertisementView;

/**
 * Acts as the listener for its own web requests, so every search reply comes back to
 * onSuccessResponse or onErrorResponse below.
 */
public class SelectMyStoreWithCPFragment extends BottomSheetDialogFragment implements AtgAdapterClientController.AtgAdapterClientListener, ProductDetailController.DataLoadListener  {

    private View view;
    private EditText edtCp;
    /**
     * Created in onCreateDialog; the show listener reaches it through selectMyStoreWithCPFragment
     * to find the sheet view.
     */
    BottomSheetDialog dialog;
    SelectStoreAdapter adapter;
    LocationManager locationManager;
    /**
     * Rebuilt from scratch on each reply, so the list holds only the latest search.
     */
    ArrayList<ItemStoreModel> itemStoreModels;
    /**
     * Set only while a fused request is pending; the legacy listener nulls it when it cancels that
     * request.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * True while a location fix should still be used. The state tab, a fused result and a handled
     * fix set it false; the postal-code tab, the GPS switch receiver and an empty state result set
     * it true. The legacy listener and the timeout both check it.
     */
    Boolean updateLocation = true;
    /**
     * Last fix from the fused callback; requestLocation reuses it when there is no fresh
     * last-known fix.
     */
    private Location mLocation;
    /**
     * Postal code from the most recent reverse-geocoding of a fused fix or of mLocation.
     */
    private String cp;

    /**
     * Only affects permission tagging: a result other than a single grant is tagged only when this
     * is true.
     */
    private Boolean isFirtsStart = false;
    /**
     * Legacy LocationManager listener; non-null while it is registered or waiting, and nulled by
     * whichever path stops it.
     */
    private LocationListener locationListener;

    private SearchStoreDto mSearchStoreDto;

    /**
     * Set when registered and nulled by a successful unregisterReceiver; requestLocation registers
     * a new one only when this is null.
     */
    private BroadcastReceiver locationSwitchStateReceiver;

    /**
     * Self reference for the anonymous show listener, where this would mean the listener.
     */
    private SelectMyStoreWithCPFragment selectMyStoreWithCPFragment;
    private RecyclerView recyclerView;
    private TextInputLayout input_card_date;
    private TextView availabilityStore;
    private TabLayout tabLayoutEstados;
    /**
     * Copied into every row built from a reply.
     */
    public Boolean isItr = false;
    private View viewEstados;
    /**
     * type, productId and sku are passed unchanged to every store search.
     */
    public String type = "";
    public String productId = "";
    public String sku = "";
    private RelativeLayout rlEstados;
    private RelativeLayout rlCP;
    public Boolean isLogged = false;
    /**
     * Read once in onCreateDialog, so setting it after the dialog exists does not change the
     * labels.
     */
    public Boolean isAvailabityStore = false;
    private ModalSelectionStateController statesController;
    /**
     * Evaluated when the fragment is constructed. Fragment.toString starts with the simple class
     * name followed by '{', so the first piece names whatever fragment is current at that moment,
     * e.g. "PdpFragment{a1b2}" gives "PdpFragment".
     */
    String[] nombreFormateado = AppContext.getInstance().getCurrentFragment().toString().split("\\{");
    String nombreCompleto = nombreFormateado[0];
    private SearchStoreWhitStateDto mSearchStoreOrStateDto;
    private RelativeLayout relative_viewpager;
    private boolean reloadImage = true;
    private boolean gotoStep0;

    /**
     * Used by the system when it recreates the fragment, in which case isFirtsStart stays false.
     */
    public SelectMyStoreWithCPFragment(){}

    public SelectMyStoreWithCPFragment(Boolean isFirtsStart) {
        this.isFirtsStart = isFirtsStart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        selectMyStoreWithCPFragment = this;
        String myStore = getString(R.string.miTienda);
        // Marks the first-start flag as consumed every time the sheet is built.
        getContext().getSharedPreferences("STORE_SELECTED", Context.MODE_PRIVATE).edit().putBoolean("KEY_FIRST", false).apply();
        view = View.inflate(getContext(), R.layout.fragment_select_my_store_with_cp, null);
        dialog.setContentView(view);
        // Layout params exist only after setContentView has attached the view to the dialog's
        // container, so this must follow it.
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        edtCp = view.findViewById(R.id.edtCp);
        input_card_date = view.findViewById(R.id.input_card_date);
        recyclerView = view.findViewById(R.id.recyclerView);
        availabilityStore =  view.findViewById(R.id.availability_store);
        TextView seeOtherStoreBottom =  view.findViewById(R.id.seeOtherStore);
        TextView tvBanner =  view.findViewById(R.id.isStoreSelected);
        LinearLayout linearBanner =  view.findViewById(R.id.ll_StoreSelected);
        relative_viewpager = view.findViewById(R.id.relative_viewpager);

        tabLayoutEstados = view.findViewById(R.id.tabLayoutEstados);
        // The listener tells the tabs apart by their text, not by position.
        tabLayoutEstados.addTab(tabLayoutEstados.newTab().setText(R.string.title_tab_other_cp_pdp));
        tabLayoutEstados.addTab(tabLayoutEstados.newTab().setText(R.string.title_tab_other_estados_pdp));
        viewEstados = view.findViewById(R.id.viewpagerEstados);
        rlEstados = view.findViewById(R.id.rlEstados);
        rlCP = view.findViewById(R.id.rlCP);
        txtState = view.findViewById(R.id.txtEstado);
        statesController = new ModalSelectionStateController();

        rlEstados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showListState();
            }
        });

        tabLayoutEstados.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The state tab hides the postal-code input and the location button and sets
                // updateLocation false, so a fix that arrives later is ignored instead of
                // overwriting the state search.
                if(tab.getText().toString().equalsIgnoreCase(getString(R.string.title_tab_other_estados_pdp))){
                    rlEstados.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.lnCurrentLocation).setVisibility(View.GONE);
                    rlCP.setVisibility(View.GONE);
                    updateLocation = false;
                }else {
                    rlEstados.setVisibility(View.GONE);
                    view.findViewById(R.id.lnCurrentLocation).setVisibility(View.VISIBLE);
                    rlCP.setVisibility(View.VISIBLE);
                    // Returning to the postal-code tab allows location fixes again but does not
                    // start a new request.
                    updateLocation = true;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        edtCp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking keeps only the action bits, so flags in actionId do not hide the action;
                // every case, including the default, runs the same search.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {

                    case EditorInfo.IME_ACTION_DONE:

                        ValidateAndSearchStores();
                        break;
                    case EditorInfo.IME_ACTION_NONE:

                        ValidateAndSearchStores();
                        break;
                    case EditorInfo.IME_ACTION_NEXT:

                        ValidateAndSearchStores();
                        break;

                    case EditorInfo.IME_ACTION_SEND:

                        ValidateAndSearchStores();
                        break;
                    case EditorInfo.IME_ACTION_PREVIOUS:

                        ValidateAndSearchStores();
                        break;
                    case EditorInfo.IME_NULL:

                        ValidateAndSearchStores();
                        break;
                    default:
                        // Code to execute as a default action
                        ValidateAndSearchStores();
                        break;
                }

                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }

        });

        view.findViewById(R.id.btnAccept).setOnClickListener(v -> {

            ValidateAndSearchStores();
        });

        // storeName is checked with isEmpty, so it must not be null here.
        if (!SelectedStore.getInstance().storeName.isEmpty()) {
            linearBanner.setVisibility(View.VISIBLE);
            String text = myStore + " - " + SelectedStore.getInstance().storeName;
            SpannableString spannableString = new SpannableString(text);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The bold span ends one character past the label, covering the label and the space
            // after it. With a 9-character label in "label - name", indexes 0 to 9 are bold and
            // the dash and store name stay regular.
            spannableString.setSpan(styleSpan, 0, myStore.length() +1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBanner.setText(spannableString);
        } else {
            linearBanner.setVisibility(View.GONE);
        }

        // In availability mode the availability text stays; otherwise it is hidden and the button
        // label asks the user to pick a store.
        if (isAvailabityStore) {
            seeOtherStoreBottom.setText(R.string.ver_otras_tiendas);
        } else {
            availabilityStore.setVisibility(View.GONE);
            seeOtherStoreBottom.setText(R.string.selecciona_una_tienda);
        }

        view.findViewById(R.id.btnClose).setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.lnCurrentLocation).setOnClickListener(v -> {


            // Request code 732 is the one onRequestPermissionsResult checks. When permission is
            // missing, this tap only asks for it; no location request follows from the grant in
            // this class.
            if(AppContext.getInstance().getCurrentActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 732);
            }else {
                requestLocation();
            }

            // The flow and analytics are recorded on every tap, whatever the permission outcome;
            // the action text depends on whether a store is already selected.
            selectFlow("btnLocation", "");
            if(SelectedStore.getInstance().storeName.equalsIgnoreCase("")){
                saveLocationCP("Ver disponibilidad en tiendas", "Usar ubicación", nombreCompleto, "");
            }else {
                saveLocationCP("Cambio de tienda", "Usar ubicación", nombreCompleto, SelectedStore.getInstance().storeName);
            }

        });

        // The list stays hidden until initRecycler receives a reply.
        view.findViewById(R.id.recyclerView).setVisibility(View.GONE);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The sheet is looked up in the show listener because the dialog's
                // design_bottom_sheet container exists by then.
                View bottomSheet = selectMyStoreWithCPFragment.dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                int maxBottomSheetHeight = 55;
                // Peek height is 55 percent of the window height in integer pixels: a 2000-pixel
                // window gives 2000 * 55 / 100 = 1100. Only the y value of size is used, and it is
                // overwritten with this height.
                int bottomSheetHeight = getWindowHeight() * maxBottomSheetHeight / 100;
                Point size = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getRealSize(size);
                size.y = bottomSheetHeight;
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(size.y);
            }
        });

        locationManager = (LocationManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);

        // Fused single-update callback. It takes priority over the legacy listener: it sets
        // updateLocation false, stops that listener and the GPS receiver, then reverse-geocodes
        // the last fix.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult){
                super.onLocationResult(locationResult);

                Log.e("ConstraintLayoutStates", "asb: "+ ScreenManager.getInstance().getCurrentFragment());
                unregisterReceiver();
                updateLocation = false;

                if (locationManager != null && locationListener != null) {
                    locationManager.removeUpdates(locationListener);
                    locationListener = null;
                    ScreenManager.getInstance().deleteProgressDialog();
                }

                Location location = locationResult.getLastLocation();
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                cp = getCP(latLng);

                // The code is only written to the field and the fix kept in mLocation; no search
                // starts here, but a later requestLocation call reaches the mLocation branch and
                // searches with it.
                if(cp != null) {
                    mLocation = location;
                    edtCp.setText(cp);

                }
            }
        };

        // A postal code saved by an earlier valid search is restored and searched at once,
        // skipping location; only without one does the sheet ask for location.
        if(!getContext().getSharedPreferences("STORE_SELECTED", Context.MODE_PRIVATE).getString("KEY_CP", "").isEmpty()){
            edtCp.setText(getContext().getSharedPreferences("STORE_SELECTED", Context.MODE_PRIVATE).getString("KEY_CP", ""));
            ValidateAndSearchStores();

        }else {

            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(AppContext.getInstance().getCurrentActivity().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                    permissions.add(Manifest.permission.POST_NOTIFICATIONS);
                }
            }


            // Only fine location is requested here, with the same code 732 as the location button.
            if(AppContext.getInstance().getCurrentActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.toArray(new String[permissions.size()]);
                ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 732);
            }else {
                requestLocation();
            }
        }

        return dialog;
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation) {

    }

    /**
     * Hides the keyboard, then picks the search by whether the trimmed text parses as an int.
     * "06600" is numeric with five characters, so it is saved under KEY_CP and searched as a
     * postal code; "0660" shows the length error; "Jalisco", an empty field or a digit string too
     * long for an int, such as 12345678901, fails parsing and is sent as a state search without
     * being saved.
     */
    private void ValidateAndSearchStores() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtCp.getWindowToken(), 0);

        if(isNumeric(edtCp.getText().toString().trim())){
            if(edtCp.getText().toString().trim().length() < 5){
                showErrorOnView(getString(R.string.error_search_text));
            }else {
                getContext().getSharedPreferences("STORE_SELECTED", Context.MODE_PRIVATE).edit().putString("KEY_CP", edtCp.getText().toString().trim()).apply();
                WebServicesManager.getInstance().getStoreWhitCP(edtCp.getText().toString().trim(), type, productId, sku, SelectMyStoreWithCPFragment.this);
            }
        }else {
            WebServicesManager.getInstance().getStoreWhitState(edtCp.getText().toString().trim(), type, productId, sku, SelectMyStoreWithCPFragment.this);
        }

        // Flow and analytics are recorded after every attempt, including ones that only showed an
        // error; the screen name here is the fixed "Home".
        selectFlow("btnAccept", edtCp.getText().toString().trim());
        if(SelectedStore.getInstance().storeName.equalsIgnoreCase("")) {
            saveManualCP("Ver disponibilidad en tiendas", "Selección Manual", "Home", "");
        }else {
            saveManualCP("Cambio de tienda", "Selecion Manual", "Home", SelectedStore.getInstance().storeName);
        }
    }

    /**
     * The cast requires the fragment's context to be an Activity.
     */
    private int getWindowHeight() {
        // Height of the window in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Publishes a step-1 "geolocalizacion" event for the location button; the keys come from
     * string resources, so editing those resource values changes the event keys.
     */
    private void saveLocationCP(String action, String phase, String screenname, String storeNameSelected) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.action_taggeo), action);
        bundle.putString(getString(R.string.phase_taggeo), phase);
        bundle.putString(getString(R.string.step_taggeo), "1");
        bundle.putString(getString(R.string.screen_name_taggeo), screenname);
        bundle.putString(getString(R.string.selected_store), storeNameSelected);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("geolocalizacion", bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Same event as saveLocationCP, sent for a typed or state search.
     */
    private void saveManualCP(String action, String phase, String screenname, String storeNameSelected) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.action_taggeo), action);
        bundle.putString(getString(R.string.phase_taggeo), phase);
        bundle.putString(getString(R.string.step_taggeo), "1");
        bundle.putString(getString(R.string.screen_name_taggeo), screenname);
        bundle.putString(getString(R.string.selected_store), storeNameSelected);
        bundle.putString("seccion", "Ecommerce");
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("geolocalizacion", bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Accepts whatever Integer.parseInt accepts, so a signed value such as "-1234" counts as
     * numeric and values beyond the int range do not.
     */
    private static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Postal-code search used by the location paths; unlike ValidateAndSearchStores it does not
     * check the length, save KEY_CP or record analytics.
     */
    private void initSearchStore(String cp) {

        WebServicesManager.getInstance().getStoreWhitCP(cp, type, productId, sku, this);
    }

    /**
     * Reverse-geocodes to the first address's postal code; Geocoder.getFromLocation blocks the
     * calling thread until it answers. Returns "" when there is no address or on IOException, and
     * null when the first address has no postal code.
     */
    private String getCP(LatLng latLng) {
        Geocoder geocoder = new Geocoder(AppContext.getInstance().getCurrentActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null) {
                if (!addresses.isEmpty()) {
                    return addresses.get(0).getPostalCode();
                }

            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Tries three sources in order: a last-known fix no older than 2000 ms, then mLocation from an
     * earlier fused callback, then a fresh request when the best provider is GPS, network or the
     * fused provider name. A fix 1500 ms old is used at once; one 5000 ms old falls through. Any
     * other case shows the location error.
     */
    private void requestLocation() {

        // onSuccessResponse and onDestroyView null the manager, so it is fetched again here.
        if (locationManager == null) {
            locationManager = (LocationManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);
        }

        // getBestProvider with enabledOnly true returns null when no enabled provider fits, which
        // skips the last-known lookup.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        String locationProvider = locationManager.getBestProvider(criteria, true);
        Location location = null;
        if (locationProvider != null) {

            // With neither location permission the method returns without showing any error.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                return;
            }


            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(locationProvider);
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        long time = calendar.getTimeInMillis();

        // Stores a time one hour from now in AppContext; showListState resets it to 0.
        AppContext.getInstance().setDate(time);


        // location.getTime is the fix's wall-clock time, so the difference is its age in
        // milliseconds.
        if (location != null && System.currentTimeMillis() - location.getTime() <= 2000) {
            String cp = getCP(new LatLng(location.getLatitude(), location.getLongitude()));
            if (cp != null) {
                initSearchStore(cp);
                edtCp.setText(cp);
            }else {
                edtCp.setText("");
            }
        } else if (mLocation != null) {
            cp = getCP(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));

            if (cp != null) {
                edtCp.setText(cp);
                initSearchStore(cp);
            }else {
                requestLocation();
            }

        } else if (locationProvider != null && (locationProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) ||
                locationProvider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) ||
                locationProvider.equalsIgnoreCase(getString(R.string.fused)))) {

            // A matching provider that is switched off ends in the location error, and the GPS
            // receiver is not registered in that case.
            if (locationManager.isProviderEnabled(locationProvider)) {


                try {


                    LocationRequest mLocationRequest = new LocationRequest();
                    // The fused request delivers a single low-power update to mLocationCallback.
                    mLocationRequest.setNumUpdates(1);
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(AppContext.getInstance().getCurrentActivity());

                    // Removes a listener left by an earlier call before a new one replaces it in
                    // this field.
                    if (locationListener != null) {
                        locationManager.removeUpdates(locationListener);
                    }
                    locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            // Each fix received is first reported to the monitoring agent, even
                            // when it is then ignored.
                            com.dynatrace.android.agent.Dynatrace.setGpsLocation(location);
                            // A fix is used only while updateLocation is true; after the state tab
                            // or a fused result it is ignored.
                            if (location != null && updateLocation) {
                                if (locationManager != null) {
                                    locationManager.removeUpdates(this);
                                }

                                // Cancels the pending fused request so the fused callback does not
                                // also fill the field; the listener field and progress dialog are
                                // cleared only when that request was still pending.
                                if (mLocationCallback != null && mFusedLocationClient != null) {
                                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                    mFusedLocationClient = null;
                                    locationListener = null;
                                    ScreenManager.getInstance().deleteProgressDialog();
                                }

                                unregisterReceiver();
                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                String cp = getCP(latLng);

                                // Unlike the fused callback, this path both searches and fills the
                                // field.
                                if (cp != null) {
                                    initSearchStore(cp);
                                    edtCp.setText(cp);
                                }else {
                                    edtCp.setText("");
                                }

                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    };

                    // Both sources start together; their callbacks arrive on the current thread's
                    // looper, and each stops the other when it handles a fix.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    // Zero time and distance ask for every update; the listener removes itself
                    // after the first one it uses.
                    locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);

                    // After 20000 ms, if updateLocation is still true, the legacy listener is
                    // stopped and the progress dialog dismissed; the fused request is not touched
                    // here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (updateLocation) {
                                if (locationListener != null) {
                                    if (locationManager != null) {
                                        locationManager.removeUpdates(locationListener);
                                    }
                                }
                                ScreenManager.getInstance().deleteProgressDialog();
                                locationListener = null;
                            }

                        }
                    }, 20000);

                    // Registered only while none is; unregisterReceiver nulls the field, so a later
                    // request registers it again.
                    if (locationSwitchStateReceiver == null) {
                        setBroadcastGPS();
                    }


                } catch (Exception ex) {
                    ex.toString();
                    showErrorOnView(getString(R.string.error_get_location));
                }

            } else {
                showErrorOnView(getString(R.string.error_get_location));
            }

        } else {
            showErrorOnView(getString(R.string.error_get_location));
        }

    }

    /**
     * Handles only code 732. A single granted result is tagged as allowed and returns; otherwise
     * the first result is tagged only on first start, where -1 is tagged as not allowed. Neither
     * case starts a location request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 732) {
            if(grantResults.length == 1) {
                if(grantResults[0] == 0){
                    savePermission(grantResults[0]);
                    return;
                }
            }

            if (isFirtsStart && grantResults.length > 0) {
                savePermission(grantResults[0]);
            }

        }
    }

    /**
     * Watches the provider switch so that turning GPS on while waiting retries the request. The
     * local manager shadows the field, so nulling the field elsewhere does not affect it.
     * Registration on the application context keeps the receiver alive past this fragment until
     * unregisterReceiver runs.
     */
    private void setBroadcastGPS() {

        LocationManager locationManager = (LocationManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);
        locationSwitchStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    // Only an enabled GPS provider triggers a retry; the receiver removes itself
                    // first, and requestLocation registers a new one if it starts another request.
                    if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        updateLocation = true;
                        unregisterReceiver();
                        requestLocation();
                    }

                }

            }
        };

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction("android.intent.action.PROVIDER_CHANGED");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getInstance().getContext().getApplicationContext().registerReceiver(locationSwitchStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getInstance().getContext().getApplicationContext().registerReceiver(locationSwitchStateReceiver, filter);
        }
    }

    /**
     * Failures, such as when nothing is registered, are swallowed; the field is nulled only after
     * a successful unregister.
     */
    private void unregisterReceiver() {
        try {
            AppContext.getInstance().getContext().getApplicationContext().unregisterReceiver(locationSwitchStateReceiver);
            locationSwitchStateReceiver = null;

        } catch (Exception e) {

        }

    }

    /**
     * Stops the GPS receiver so a switch change while paused does not restart location.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver();

    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDto) {
        try {
            ScreenManager.getInstance().deleteProgressDialog();
        } catch (Exception e) {

        }


        switch (operation) {
            case SearchStore:
                // Clearing the manager makes the next requestLocation fetch a fresh one.
                locationManager = null;
                searchStore(responseDto);
                break;
            case SaveStore:
                saveStore(responseDto);
                break;
            case SearchStoreState:
                storeFounds(responseDto);
                break;

            default:
                break;
        }

    }

    /**
     * Only postal-code search errors are shown, and only while attached because getString needs
     * the fragment's context; other operations produce no message.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDto) {
        switch (operation) {
            case SearchStore:
                if (isAdded()) {
                    showErrorOnView(getString(R.string.error_search_cp));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Releases the manager and the application-level receiver when the sheet's view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationManager = null;
        unregisterReceiver();

    }

    /**
     * Asks for the chosen store's details; the reply reaches onSuccessResponse like every request
     * from this fragment.
     */
    public void saveStoreService(String storeId) {
        WebServicesManager.getInstance().getDetailStoreWhitCP(storeId, this);
    }

    /**
     * The cast expects a SearchStoreDto; any other type throws. Every entry becomes an unselected
     * row; an empty data list still rebuilds the list with no rows and no error, while null data
     * shows the postal-code error.
     */
    public void searchStore(AtgAdapterDto atgAdapterDto) {
        mSearchStoreDto = (SearchStoreDto) atgAdapterDto;
        itemStoreModels = new ArrayList<>();
        if (mSearchStoreDto.getData() != null) {

            for (int i = 0; i < mSearchStoreDto.getData().size(); i++) {
                ItemStoreModel itemStore = new ItemStoreModel();
                itemStore.setStoreName(mSearchStoreDto.getData().get(i).getStoreName());
                itemStore.setStoreId(mSearchStoreDto.getData().get(i).getStoreId());
                itemStore.setColony(mSearchStoreDto.getData().get(i).getAddress().getColony());
                itemStore.setDeligationOrCity(mSearchStoreDto.getData().get(i).getAddress().getDeligationOrCity());
                itemStore.setExteriorNumber(mSearchStoreDto.getData().get(i).getAddress().getExteriorNumber());
                itemStore.setPhoneNumber(mSearchStoreDto.getData().get(i).getAddress().getPhoneNumber());
                itemStore.setSchedule(mSearchStoreDto.getData().get(i).getSchedule());
                itemStore.setServices(mSearchStoreDto.getData().get(i).getServices());
                itemStore.setGeneralDetails(mSearchStoreDto.getData().get(i).getAddress().getGeneralDetails());
                itemStore.setState(mSearchStoreDto.getData().get(i).getAddress().getState());
                itemStore.setStateName(mSearchStoreDto.getData().get(i).getAddress().getStateName());
                itemStore.setStreet(mSearchStoreDto.getData().get(i).getAddress().getStreet());
                itemStore.setStoreSelected(false);
                itemStore.setZipCode(mSearchStoreDto.getData().get(i).getAddress().getZipcode());
                // isActive is a string; only "true", in any letter case, makes the row active.
                itemStore.setActive(mSearchStoreDto.getData().get(i).getIsActive().equalsIgnoreCase("true") ? true : false);
                itemStore.setItr(isItr);
                itemStore.setStock(mSearchStoreDto.getData().get(i).getStock());


                if (mSearchStoreDto.getData().get(i).getLocation() != null) {
                    // Coordinates are read as longitude then latitude: [-99.13, 19.43] gives
                    // latitude 19.43 and longitude -99.13. A store without a location gets 0.0 for
                    // both.
                    double[] newDoubleArray = mSearchStoreDto.getData().get(i).getLocation().getCoordinates();
                    itemStore.setLatitud(newDoubleArray[1]);
                    itemStore.setLongitud(newDoubleArray[0]);
                } else {
                    itemStore.setLatitud(0.0);
                    itemStore.setLongitud(0.0);
                }

                itemStoreModels.add(itemStore);

            }

            initRecycler(itemStoreModels);

        } else {
            if (isAdded()) {
                showErrorOnView(getString(R.string.error_search_cp));
            }
        }

    }

    /**
     * Only the cast is applied to the reply; the cart header is then refreshed, which requires the
     * current activity to be a MainActivity.
     */
    public void saveStore(AtgAdapterDto atgAdapterDto) {
        FavoriteStoreDto mFavoriteStoreDto = (FavoriteStoreDto) atgAdapterDto;
        ((MainActivity) AppContext.getInstance().getCurrentActivity()).getCartHeaderDetailsWS(false);
    }

    /**
     * State-search counterpart of searchStore: a null reply is ignored, null data shows the
     * search-text error, and rows get no coordinates.
     */
    public void storeFounds(AtgAdapterDto atgAdapterDto) {

        if (atgAdapterDto != null) {
            mSearchStoreOrStateDto = (SearchStoreWhitStateDto) atgAdapterDto;
            itemStoreModels = new ArrayList<>();
            if (mSearchStoreOrStateDto.getData() != null) {

                for (int i = 0; i < mSearchStoreOrStateDto.getData().size(); i++) {
                    ItemStoreModel itemStore = new ItemStoreModel();
                    itemStore.setStoreName(mSearchStoreOrStateDto.getData().get(i).getStoreName());
                    itemStore.setStoreId(mSearchStoreOrStateDto.getData().get(i).getStoreId());
                    itemStore.setColony(mSearchStoreOrStateDto.getData().get(i).getAddress().getColony());
                    itemStore.setDeligationOrCity(mSearchStoreOrStateDto.getData().get(i).getAddress().getDeligationOrCity());
                    itemStore.setExteriorNumber(mSearchStoreOrStateDto.getData().get(i).getAddress().getExteriorNumber());
                    itemStore.setPhoneNumber(mSearchStoreOrStateDto.getData().get(i).getAddress().getPhoneNumber());
                    itemStore.setSchedule(mSearchStoreOrStateDto.getData().get(i).getSchedule());
                    itemStore.setServices(mSearchStoreOrStateDto.getData().get(i).getServices());
                    itemStore.setGeneralDetails(mSearchStoreOrStateDto.getData().get(i).getAddress().getGeneralDetails());
                    itemStore.setState(mSearchStoreOrStateDto.getData().get(i).getAddress().getState());
                    itemStore.setStateName(mSearchStoreOrStateDto.getData().get(i).getAddress().getStateName());
                    itemStore.setStreet(mSearchStoreOrStateDto.getData().get(i).getAddress().getStreet());
                    itemStore.setStoreSelected(false);
                    itemStore.setZipCode(mSearchStoreOrStateDto.getData().get(i).getAddress().getZipcode());
                    itemStore.setActive(mSearchStoreOrStateDto.getData().get(i).getIsActive().equalsIgnoreCase("true") ? true : false);
                    itemStore.setItr(isItr);
                    itemStore.setStock(mSearchStoreOrStateDto.getData().get(i).getStock());

                    itemStoreModels.add(itemStore);
                }

                initRecycler(itemStoreModels);

            } else {
                if (isAdded()) {
                    showErrorOnView(getString(R.string.error_search_text));
                }
            }
        }

    }

    /**
     * Clears any error from the input and the banner container, shows the list and replaces the
     * adapter, so each reply drops earlier rows and selection.
     */
    public void initRecycler(ArrayList<ItemStoreModel> itemStoreModels) {

        input_card_date.setError(null);
        ((ViewGroup) view.findViewById(R.id.notContainer)).removeAllViews();
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new SelectStoreAdapter(itemStoreModels, new SelectStoreAdapter.SelectStoreListener() {
            @Override
            public void selectItem(ItemStoreModel itemStoreModel) {

                // The shared store name, the product page's listener, the store flag and the
                // server save are updated only when the current activity is a MainActivity; the
                // rows are marked and the sheet dismissed in every case.
                if(AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                    SelectedStore.getInstance().storeName = itemStoreModel.getStoreName();



                    // PdpFragment exposes this listener statically; it is null when nothing has
                    // set it.
                    ChangeStoreSelectedInterface changeStoreSelectedInterface = PdpFragment.changeStoreSelectedInterface;
                    if (changeStoreSelectedInterface != null) {
                        changeStoreSelectedInterface.onChangeStore(itemStoreModel.getStoreName());
                    }


                    AppContext.getInstance().setHasStore(true);
                    saveStoreService(itemStoreModel.getStoreId());

                }
                for (ItemStoreModel model : itemStoreModels) {
                    // Selection is by identity, so only the tapped row is marked.
                    model.setStoreSelected(model == itemStoreModel);
                }
                adapter.notifyDataSetChanged();

                dismiss();
            }

            @Override
            public void viewStore(ItemStoreModel itemStoreModel) {

                // Opens the store detail on the current activity's fragment manager, on top of
                // this sheet.
                DetailStoreFragment detailStoreFragment = new DetailStoreFragment(itemStoreModel);
                detailStoreFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "DetailStoreFragment");
            }
        }, getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The input's error is always the same resource text; the message itself appears in an
     * auto-hiding error view that replaces anything already in the container.
     */
    public void showErrorOnView(String message) {
        input_card_date.setError(getResources().getString(R.string.store_locator_cp_shop));
        AdvertisementView advertisementView = new AdvertisementView(getActivity());
        advertisementView.setText(message);
        advertisementView.setType(AdvertisementView.Type.ERROR_LEFT);
        advertisementView.setVisibility(View.VISIBLE);
        advertisementView.autohide(true);

        ViewGroup rootView = view.findViewById(R.id.notContainer);
        rootView.removeAllViews();
        rootView.addView(advertisementView);

    }

    /**
     * Records in the WaysToPDP preferences how the user reached a search: "btnLocation" with empty
     * text, or "btnAccept" with the typed code or state.
     */
    public void selectFlow(String option, String storeManual) {
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE).edit();

        editor.putString("option", option);
        editor.putString("storeManual", storeManual);

        editor.apply();
    }
    /**
     * 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; any other value is not
     * tagged.
     */
    public void savePermission(int permission) {

        switch (permission) {
            case 0:
                savePermissionTaggeo("Permitir");
                break;
            case -1:
                savePermissionTaggeo("No permitir");
                break;
        }
    }

    public void savePermissionTaggeo(String permission) {
        // Unlike the field nombreCompleto, this screen name is taken at call time, from the
        // fragment current then.
        String screenName = AppContext.getInstance().getCurrentFragment().toString();
        String[] nombreFormateado = screenName.split("\\{");
        String nombreCompleto = nombreFormateado[0];

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.action_taggeo), "Otorgar permisos");
        bundle.putString(getString(R.string.phase_taggeo), "Selección de tienda");
        bundle.putString(getString(R.string.selection_taggeo), permission);
        bundle.putString(getString(R.string.screen_name_taggeo), nombreCompleto);
        bundle.putString(getString(R.string.selected_store), "");
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("geolocalizacion", bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Filled from the state modal's result; txtState is bound in onCreateDialog.
     */
    private String nameState = "";
    private String idState = "";
    private boolean stateSelected = false;
    TextView txtState = null;


    /**
     * Stops the GPS receiver so a switch change during the modal does not start location, clears
     * the shared date and state, and opens the state modal for a result with the MODAL ordinal as
     * request code.
     */
    public void showListState() {
        unregisterReceiver();
        AppContext.getInstance().setDate(0L);
        AppContext.getInstance().setState(null);
        Intent intent = new Intent(getContext(), ModalSelectionStateActivity.class);
        startActivityForResult(intent, ScreenManager.Screens.MODAL.ordinal());
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty state is searched; an OK result without a state re-enables location and
        // requests it again.
        if (requestCode == ScreenManager.Screens.MODAL.ordinal() && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra(ModalSelectionStateActivity.STATE) != null && !data.getStringExtra(ModalSelectionStateActivity.STATE).isEmpty()) {
                nameState = data.getStringExtra(ModalSelectionStateActivity.STATE);
                idState = data.getStringExtra(ModalSelectionStateActivity.IDSTATE);
                stateSelected = true;
                getStoresInventory(new RealTimeInventoryDetailsParams(sku, type, nameState, false, false));
            } else {
                updateLocation = true;
                requestLocation();
            }
        }
    }

    /**
     * Order matters: the state name must be in the field before ValidateAndSearchStores reads it,
     * and clearing afterwards does not affect the request, which has already taken the text. A
     * non-numeric name goes to the state search and is not saved under KEY_CP.
     */
    public void getStoresInventory(RealTimeInventoryDetailsParams realTimeInventoryDetailsParams) {
        txtState.setText(nameState);
        edtCp.setText(nameState);
        ValidateAndSearchStores();
        edtCp.getText().clear();
    }

}
