/*
 * Shows stores as markers on a map, or, when Google Play Services is not ready, a screen whose
 * button opens the Play Services listing so the user can install or update it. onCreateView picks
 * the layout. On the map path it also creates the controller, requests the map asynchronously and
 * builds the GoogleApiClient. onMapReady (or onRequestPermissionsResult once permission is
 * granted) enables the my-location layer, connects the client and asks the controller to load
 * stores. A successful connection reaches onConnected, which centres the camera on the last known
 * location. showStoresAsMapMarkers draws the list it is given, and tapping a marker opens a
 * snackbar summary that leads to StoreDetailActivity.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storemap;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.dynatrace.android.callback.Callback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.storelocator.controller.StoreLocatorController;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.BaseStoreLocatorFragment;
import mx.com.zaltavan.shoppingapp.storelocator.view.storedetail.StoreDetailActivity;

import org.apache.commons.lang3.StringUtils;

public class StoreLocatorFragment extends BaseStoreLocatorFragment implements StoreLocatorView, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, TabStacker.TabStackInterface {

    /**
     * Child map fragment looked up in the map layout; it stays null when Play Services is
     * unavailable.
     */
    private SupportMapFragment mapFragment;
    /**
     * Root view kept from onCreateView; the marker snackbar finds its coordinator layout here, and
     * it is also handed back to TabStacker.
     */
    private View view;
    /**
     * Layout id reported by getLayoutResId. onCreateView assigns it just before each
     * super.onCreateView call, so the chosen layout is in place by then.
     */
    private int fragmentLayout;
    /**
     * Built only on the Play Services path and null otherwise, which is why connectClient and
     * onStop check for null.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Null until onMapReady assigns it, so code that adds markers or enables the location layer
     * needs the map to be ready first.
     */
    private GoogleMap googleMap;
    /**
     * Created only when Play Services is available.
     */
    private StoreLocatorController controller;
    /**
     * Source of the last known location used in getLastLocation; it is created on both layout
     * paths.
     */
    FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * The fragment acts as both the connection callback and the failure listener, so connect()
     * ends in either onConnected or onConnectionFailed.
     */
    private GoogleApiClient initGoogleApiClient() {
        return new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set up again on every resume, with the store-locator title.
        interactionListener.initCustomHeader(true, true, false, false, true,
                getString(R.string.store_locator_title),false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showBottomNavigation(false);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient (getContext());
        // Any status other than SUCCESS, such as Play Services being missing, outdated or
        // disabled, selects the update layout instead of the map.
        int googlePlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (googlePlayServiceAvailable != ConnectionResult.SUCCESS) {
            this.fragmentLayout = R.layout.fragment_store_locator_play_service;
            view = super.onCreateView(inflater, container, savedInstanceState);
            Button btnUpdatePlayService = view.findViewById(R.id.btn_update_play_service);
            btnUpdatePlayService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The try/finally makes sure onClick_exit runs even if the click handler
                    // throws.
                    Callback.onClick_enter(v);
                    try {
                        updatePlayServices(v);
                    } finally {
                        Callback.onClick_exit();
                    }
                }
            });
        } else {
            // Google Play Services are ready
            this.fragmentLayout = R.layout.fragment_store_locator_map;
            view = super.onCreateView(inflater, container, savedInstanceState);
            controller = new StoreLocatorController(this);
            // The cast assumes that store_map in the map layout is a SupportMapFragment.
            // getMapAsync later calls onMapReady with the map.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.store_map);
            mapFragment.getMapAsync(this);
            this.googleApiClient = initGoogleApiClient();
        }
        return view;
    }

    protected void updatePlayServices(View v) {
        // Tries the store app's market URI first. If no activity can handle it,
        // ActivityNotFoundException triggers the web listing instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
        }
    }

    @Override
    protected int getLayoutResId() {
        return fragmentLayout;
    }

    @Override
    public void showStoresAsMapMarkers(List<StoreModel> storeModelList) {
        MarkerOptions markerOptions;
        // Stores with a blank coordinate are skipped. The rest are normalised and parsed, and a
        // store whose text still fails to parse is logged and left off the map.
        for (StoreModel storeModel: storeModelList){
            Log.e("StoreLocatorFragment", "showStoresAsMapMarkers: "+storeModel.getLongitude()+","+storeModel.getLatitude());
            if (Utilities.isNullOrBlank(storeModel.getLatitude()) || Utilities.isNullOrBlank(storeModel.getLongitude())) {
                // do nothing
            } else {
                // This changes the StoreModel itself, so the cleaned strings remain in the object
                // later sent to the detail screen.
                cleanCoordinates(storeModel);
                try {
                    LatLng latLng = new LatLng(Double.parseDouble(storeModel.getLatitude()),
                            Double.parseDouble(storeModel.getLongitude()));
                    markerOptions = new MarkerOptions().position(latLng).title(storeModel.getName());
                    // The tag stores the model on the marker, so the click listener can read it
                    // back without a lookup.
                    googleMap.addMarker(markerOptions).setTag(storeModel);
                } catch (NumberFormatException e) {
                    Log.e("StoreLocatorFragment", "failed to parse location store: " + storeModel.getName());
                }
            }
        }
        // A new listener replaces any earlier one, so calling this again keeps a single handler
        // for the whole map.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                final StoreModel storeModel = (StoreModel) marker.getTag();
                CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
                // The built-in text is empty and hidden below; the inflated store summary takes
                // its place. LENGTH_INDEFINITE keeps the snackbar open until it is dismissed, and
                // each tap creates a new one.
                final Snackbar snackbar = Snackbar.make(coordinatorLayout, "", 
                Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();

                TextView textView = layout.findViewById(R.id.snackbar_text);
                textView.setVisibility(View.INVISIBLE);
                LayoutInflater mInflater = getLayoutInflater(null);
                View snackView = mInflater.inflate(R.layout.fragment_store_locator_bottom_sheet, null);

                TextView storeTitle = snackView.findViewById(R.id.store_title);
                storeTitle.setText(storeModel.getName());

                TextView storeAddress = snackView.findViewById(R.id.store_address);
                storeAddress.setText(storeModel.getGeneralDetails());

                ImageView storeDetail = snackView.findViewById(R.id.img_store_detail);
                storeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Callback.onClick_enter(view);
                        try {
                            openStoreDetail(storeModel);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });

                // Inserted at index 0 so the summary sits before the snackbar's own child views.
                // The padding is zeroed so the summary fills the bar.
                layout.addView(snackView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setPadding(0,0,0,0);
                // Tapping anywhere on the bar opens the same detail screen as the detail icon.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Callback.onClick_enter(view);
                        try {
                            openStoreDetail(storeModel);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });
                snackbar.show();
                // Returning false keeps the map's default marker behaviour as well, which centres
                // the camera and shows the title window.
                return false;
            }
        });
    }

    /**
     * Repairs coordinate text before parsing. Everything from the first comma onward is dropped,
     * then if more than one dot remains, the last dot is removed. For example, "19.432.608,5"
     * becomes "19.432.608" and then "19.432608". Both strings must be non-null, which the blank
     * check in the caller ensures.
     */
    private void cleanCoordinates(StoreModel storeModel) {
        if (storeModel.getLongitude().contains(",")) {
            int commaIndex = storeModel.getLongitude().indexOf(",");
            storeModel.setLongitude(storeModel.getLongitude().substring(0, commaIndex));
        }

        if (StringUtils.countMatches(storeModel.getLongitude(), ".") > 1) {
            int dotIndex = storeModel.getLongitude().lastIndexOf(".");
            storeModel.setLongitude(storeModel.getLongitude().substring(0, dotIndex) +
                            storeModel.getLongitude().substring(dotIndex+1));
        }

        if (storeModel.getLatitude().contains(",")) {
            int commaIndex = storeModel.getLatitude().indexOf(",");
            storeModel.setLatitude(storeModel.getLatitude().substring(0, commaIndex));
        }

        if (StringUtils.countMatches(storeModel.getLatitude(), ".") > 1) {
            int dotIndex = storeModel.getLatitude().lastIndexOf(".");
            storeModel.setLatitude(storeModel.getLatitude().substring(0, dotIndex) +
                            storeModel.getLatitude().substring(dotIndex+1));
        }
    }

    private void openStoreDetail(StoreModel storeModel) {
        // The intent is built from and started on AppContext's current activity rather than this
        // fragment. Request code 123 is therefore returned to that activity, not to
        // onActivityResult here.
        Intent storeDetailIntent = new Intent(AppContext.getInstance().getCurrentActivity(), StoreDetailActivity.class);
        storeDetailIntent.putExtra("store", storeModel);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(storeDetailIntent, 123);
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // If permission is missing, the check has already sent the request, and
        // onRequestPermissionsResult repeats these steps once the permission is granted. The
        // progress dialog shown here is dismissed in getLastLocation's success listener.
        if (isLocationPermissionGranted()) {
            showProgressDialog();
            this.googleMap.setMyLocationEnabled(true);
            connectClient();
            controller.loadStores();
        }
    }

    private void connectClient() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Paired with onStop, this connects the client whenever the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        connectClient();
    }

    @Override
    public void onStop() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Both fine and coarse location must be granted. Calling this has a side effect: when either
     * is missing, it requests both with code 9999 and returns false.
     */
    public boolean isLocationPermissionGranted() {
        if ((AppContext.getInstance().getCurrentActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) &&
                (AppContext.getInstance().getCurrentActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(AppContext.getInstance().getCurrentActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    9999);
            return false;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The location is read through the fused provider client; the connection only decides when
        // that read happens.
        getLastLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    private void getLastLocation() {
        // A non-null fix moves the camera to zoom 12 and dismisses the progress dialog. A null fix
        // dismisses the dialog and leaves the camera where it is.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                String snackBarMessage = getString(R.string.store_locator_location_reached);
                if (location != null) {
                    LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(newLatLng, 12f);
                    googleMap.animateCamera(cameraUpdate);
                    hideProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the same setup as onMapReady, with an explicit location read in place of the
        // progress dialog.
        if (isLocationPermissionGranted()) {
            googleMap.setMyLocationEnabled(true);
            connectClient();
            controller.loadStores();
            getLastLocation();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // When the failure has a resolution, it is launched with request code 9000, which
        // onActivityResult checks before reconnecting.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(getActivity(), 9000);

            } catch (IntentSender.SendIntentException e) {
                Log.e("StoreLocatorFragment", "onConnectionFailed: ", e);
            }
        } else {
            String text = getString(R.string.store_locator_location_services_unavailable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the resolution request is handled: RESULT_OK retries the connection, and every
        // other code or result is ignored.
        switch (requestCode) {
            case 9000:
                if (resultCode == Activity.RESULT_OK) {
                    googleApiClient.connect();
                }
                break;
        }

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    /**
     * Hands back the root view kept from onCreateView and writes nothing into the Bundle; the
     * restore, present and dismiss hooks are empty.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
