/*
 * Lets the user set a delivery postal code in a bottom sheet in one of three ways: typing it,
 * detecting it from the device location, or picking a saved delivery address fetched from the web
 * service. onCreateDialog builds the views and starts a location lookup, or asks for permission
 * first. It also requests the delivery addresses, whose response comes back through
 * onSuccessResponse into the recycler. Location lookups race a fused-provider callback against a
 * LocationManager listener, coordinated through the shared updateLocation flag. Every choice is
 * written to the SelectedStore singleton and to shared preferences, and onStop then notifies the
 * ChangeAddressSelectedInterface and dismisses the sheet.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.agent.Dynatrace;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeAddressSelectedInterface;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.uicomponents.AdvertisementView;

public class SelectMyAddressWithCPFragment extends BottomSheetDialogFragment implements
        AtgAdapterClientController.AtgAdapterClientListener {
    private View view;
    /**
     * True while a location answer is still wanted. Handling a fix clears it; the current-location
     * row and the GPS-enabled broadcast set it back to true before asking again.
     */
    Boolean updateLocation = true;
    private EditText edtCp;
    private LocationListener locationListener;
    private ChangeAddressSelectedInterface addressSelectedInterface;
    /**
     * Holds the GPS switch receiver while it is registered. It is nulled after a successful
     * unregister, and requestLocation uses that null to decide whether to register a new one.
     */
    private BroadcastReceiver locationSwitchStateReceiver;
    private DeliveryAddressesDto mSearchStoreDto;
    private RecyclerView recyclerView;
    SelectAddressAdapter adapter;
    /**
     * Self reference so the anonymous LocationCallback can reach the fragment's updateLocation
     * field.
     */
    private SelectMyAddressWithCPFragment selectMyAddressWithCPFragment;
    private LocationCallback mLocationCallback;
    BottomSheetDialog dialog;
    /**
     * When true, the current-location and postal-code rows are hidden, and a denied permission
     * still leads to a location attempt.
     */
    private Boolean isFirtsStart = false;
    LocationManager locationManager;
    private FusedLocationProviderClient mFusedLocationClient;


    /**
     * The listener is called from onStop, so it hears about every close of the sheet, whether or
     * not an address was chosen.
     */
    public SelectMyAddressWithCPFragment(ChangeAddressSelectedInterface addressSelectedInterface) {
        this.addressSelectedInterface = addressSelectedInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast matches what super
        // returns.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        selectMyAddressWithCPFragment = this;

        view = View.inflate(getContext(), R.layout.fragment_select_my_address_with_cp, null);
        dialog.setContentView(view);

        //Set the coordinator layout behavior such that the
        // dialog is as big as possible when it is dragged up
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        edtCp = view.findViewById(R.id.edtCp);
        recyclerView = view.findViewById(R.id.recyclerView);
        TextView isStoreSelected = view.findViewById(R.id.isStoreSelected);

        LinearLayout ll_StoreSelected = view.findViewById(R.id.ll_StoreSelected);
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through onStop, which both notifies the listener and dismisses the
                // sheet.
                onStop();
            }
        });

        view.findViewById(R.id.lnCurrentLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-arms the flag so the fresh request's fix is not ignored after an earlier fix
                // cleared it.
                updateLocation = true;
                requestLocation();
            }
        });

        Boolean isFirtsStartFinal = isFirtsStart;
        view.findViewById(R.id.lnCurrentLocation).setVisibility(isFirtsStartFinal ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.rlCP).setVisibility(isFirtsStartFinal ? View.GONE : View.VISIBLE);

        // A typed code is stored as both the display and the numeric postal code, and the
        // saved-address name is cleared. hasAddress false marks the choice as manual rather than a
        // saved address.
        view.findViewById(R.id.btnAccept).setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtCp.getWindowToken(), 0);
            SelectedStore.getInstance().addressName = null;
            SelectedStore.getInstance().cpSelect = edtCp.getText().toString();
            SelectedStore.getInstance().cpSelectNumber = edtCp.getText().toString();
            saveCP(edtCp.getText().toString(), edtCp.getText().toString());
            AppContext.getInstance().setHasAddress(false);
            onStop();
        });

        // The sheet opens fully expanded; the 240 dp peek height only applies when it is dragged
        // down.
        dialog.setOnShowListener(dialog1 -> {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(Utilities.convertDpToPixel(240));
        });


        // The current-address banner appears only for a logged-in user with a non-empty store
        // name. storeName must not be null here.
        if (AppContext.getInstance().isLoggedIn() && !SelectedStore.getInstance().storeName.isEmpty()) {
            String miDireccion = getString(R.string.miDireccion);
            ll_StoreSelected.setVisibility(View.VISIBLE);
            String value = miDireccion + " - " + SelectedStore.getInstance().addressName + " - " + SelectedStore.getInstance().address;
            Spannable razon = new SpannableString(value);
            // Bold runs from 0 to the label length plus one, so for a label of length n,
            // characters 0 to n are bold: the label and the space that follows it.
            razon.setSpan(new StyleSpan(Typeface.BOLD), 0, miDireccion.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            isStoreSelected.setText(razon);
        } else {
            ll_StoreSelected.setVisibility(View.GONE);
        }
        // requestLocation dereferences this manager, so it must be assigned before the
        // requestLocation call below.
        locationManager = (LocationManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);

        // The fused result wins the race. It drops the GPS receiver and clears updateLocation so a
        // later LocationManager fix is ignored, then removes and nulls that listener. A null
        // postal code starts another request.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                unregisterReceiver();
                selectMyAddressWithCPFragment.updateLocation = false;
                if (locationManager != null && locationListener != null) {
                    locationManager.removeUpdates(locationListener);
                    locationListener = null;
                    ScreenManager.getInstance().deleteProgressDialog();
                }
                Location location = locationResult.getLastLocation();
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                String cp = getCP(latLng);
                if (cp != null) {
                    edtCp.setText(cp);
                } else {
                    requestLocation();
                }
            }
        };

        // Request code 1 is the one onRequestPermissionsResult handles; without fine location it
        // asks first and looks up the location only after the answer.
        if (AppContext.getInstance().getCurrentActivity().checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            requestLocation();
        }
        if (!AppContext.getInstance().isLoggedIn()) {
            recyclerView.setVisibility(View.GONE);
        }
        // Delivery addresses are requested even for guests; the recycler is simply hidden for
        // them.
        WebServicesManager.getInstance().requestGetDeliveryAddresses(this);
        return dialog;
    }

    /**
     * Reverse-geocodes to at most one address. Returns that address's postal code, which is null
     * when the geocoder has none. Returns "" when there are no results or the lookup throws
     * IOException.
     */
    private String getCP(LatLng mapPosition) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(AppContext.getInstance().getCurrentActivity(), Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(mapPosition.latitude, mapPosition.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                return address.getPostalCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Tries a recent cached fix first and otherwise starts live updates. Failure shows an error
     * banner in notContainer instead of throwing.
     */
    private void requestLocation() {

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_LOW);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // Passing true limits the choice to enabled providers; the result is null when none match
        // the low-accuracy, low-power criteria.
        String provider = locationManager.getBestProvider(criteria, true);

        Location location = null;
        if (provider != null) {
            location = locationManager.getLastKnownLocation(provider);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        // Stores a timestamp one hour ahead of now in AppContext, on every call, before any fix is
        // known.
        AppContext.getInstance().setDate(calendar.getTimeInMillis());
        // A cached fix is used only if it is at most 2000 ms old. For example, a fix taken 1500 ms
        // ago is geocoded at once, while one taken 3000 ms ago falls through to a live request.
        if (location != null && System.currentTimeMillis() - location.getTime() <= 2000) {
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            String cp = getCP(latlng);
            if (cp != null) {
                edtCp.setText(cp);
                // A detected code overwrites both SelectedStore codes and blanks addressName,
                // unlike the fused callback, which fills only the text field.
                SelectedStore.getInstance().cpSelect = cp;
                SelectedStore.getInstance().cpSelectNumber = cp;
                SelectedStore.getInstance().addressName = "";
            } else {
                edtCp.setText("");
                AdvertisementView adView = new AdvertisementView(getActivity());
                adView.setText(getString(R.string.error_get_location));
                adView.setType(AdvertisementView.Type.ERROR_LEFT);
                adView.setVisibility(View.VISIBLE);
                adView.autohide(true);
                LinearLayout container = view.findViewById(R.id.notContainer);
                // Earlier banners are removed so only one error shows at a time.
                container.removeAllViews();
                container.addView(adView);
            }
        } else {
            // check if its gps or network provider
            if (provider != null && (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) ||
                    provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER))) {

                if (locationManager.isProviderEnabled(provider)) {
                    try {

                        // Asks the fused provider for a single low-power update.
                        LocationRequest mLocationRequest = new LocationRequest();
                        mLocationRequest.setNumUpdates(1);
                        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(AppContext.getInstance().getCurrentActivity());

                        // Acts only while updateLocation is true, so a fix arriving after the
                        // fused callback has won is ignored. Here the fused request is removed, its
                        // client is nulled and this listener removes itself so neither source
                        // reports again.
                        if (locationListener != null) {
                            // Removes any listener left by an earlier call so only one
                            // LocationManager listener is registered at a time.
                            locationManager.removeUpdates(locationListener);
                        }
                        locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                Dynatrace.setGpsLocation(location);
                                if (location != null && updateLocation) {
                                    locationManager.removeUpdates(this);
                                    // Only when the fused client is still active is its request
                                    // cancelled and the spinner removed.
                                    if (mLocationCallback != null && mFusedLocationClient != null) {
                                        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                        mFusedLocationClient = null;
                                        locationListener = null;
                                        ScreenManager.getInstance().deleteProgressDialog();
                                    }
                                    unregisterReceiver();
                                    LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                                    String cp = getCP(latlng);
                                    if (cp != null) {
                                        edtCp.setText(cp);
                                        SelectedStore.getInstance().cpSelect = cp;
                                        SelectedStore.getInstance().cpSelectNumber = cp;
                                        SelectedStore.getInstance().addressName = "";
                                    } else {
                                        edtCp.setText("");
                                    }
                                    updateLocation = false;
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


                        // Both sources deliver on the calling thread's looper. Whichever reports
                        // first clears updateLocation and removes the other.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                                Looper.myLooper());
                        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
                        // Captured so the timeout removes the listener it was started with, even
                        // if a later call has replaced the field.
                        final LocationListener registeredListener = locationListener;
                        // After 20000 ms without a handled fix, the listener is removed and the
                        // spinner deleted. The field is cleared only if it still holds this same
                        // listener.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (updateLocation) {
                                    locationManager.removeUpdates(registeredListener);
                                    ScreenManager.getInstance().deleteProgressDialog();
                                    if (locationListener == registeredListener) {
                                        locationListener = null;
                                    }
                                }
                            }
                        }, 20000);


                        // Registered unless one already is. It retries the location request when
                        // GPS is switched on.
                        if (locationSwitchStateReceiver == null) {
                            setBroadcastGPS();
                        }

                    } catch (Exception e) {
                        e.toString();
                        AdvertisementView adView = new AdvertisementView(getActivity());
                        adView.setText(getString(R.string.error_get_location));
                        adView.setType(AdvertisementView.Type.ERROR_LEFT);
                        adView.setVisibility(View.VISIBLE);
                        adView.autohide(true);
                        LinearLayout container = view.findViewById(R.id.notContainer);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                } else {
                    // The best provider is disabled, so no update could arrive.
                    AdvertisementView adView = new AdvertisementView(getActivity());
                    adView.setText(getString(R.string.error_get_location));
                    adView.setType(AdvertisementView.Type.ERROR_LEFT);
                    adView.setVisibility(View.VISIBLE);
                    adView.autohide(true);
                    LinearLayout container = view.findViewById(R.id.notContainer);
                    container.removeAllViews();
                    container.addView(adView);
                }
            } else {
                // No provider was found, or it is neither GPS nor network; these get no live
                // updates.
                AdvertisementView adView = new AdvertisementView(getActivity());
                adView.setText(getString(R.string.error_get_location));
                adView.setType(AdvertisementView.Type.ERROR_LEFT);
                adView.setVisibility(View.VISIBLE);
                adView.autohide(true);
                LinearLayout container = view.findViewById(R.id.notContainer);
                container.removeAllViews();
                container.addView(adView);
            }

        }
    }

    /**
     * Only request code 1, the fine-location request from onCreateDialog, is handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                } else {
                    // After a denial, a lookup is still tried only when isFirtsStart is set.
                    if (isFirtsStart) {
                        requestLocation();
                    }
                }
                return;
            }

        }
    }

    /**
     * Listens on the application context for location provider changes. Once GPS is on, it re-arms
     * updateLocation, unregisters itself and retries requestLocation.
     */
    private void setBroadcastGPS() {

        // This local manager shadows the field and is captured by the receiver for its GPS check.
        final LocationManager locationManager = (LocationManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);
        locationSwitchStateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        updateLocation = true;
                        unregisterReceiver();
                        requestLocation();
                    }
                }
            }
        };

        IntentFilter actions = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        actions.addAction(Intent.ACTION_PROVIDER_CHANGED);
        // From Android 13 a dynamically registered receiver must declare whether it is exported;
        // it is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getInstance().getContext().getApplicationContext().registerReceiver(locationSwitchStateReceiver, actions, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getInstance().getContext().getApplicationContext().registerReceiver(locationSwitchStateReceiver, actions);
        }
    }

    /**
     * Any exception from unregistering, such as when no receiver is registered, is swallowed; the
     * field is nulled only when unregistering succeeds.
     */
    private void unregisterReceiver() {
        try {
            AppContext.getInstance().getContext().getApplicationContext().unregisterReceiver(locationSwitchStateReceiver);
            locationSwitchStateReceiver = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters on pause so the receiver does not keep firing while the sheet is not in the
        // foreground.
        unregisterReceiver();
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, final AtgAdapterDto responseDto) {
        // Deletes the progress dialog (spinner).
        try {
            ScreenManager.getInstance().deleteProgressDialog();
        } catch (Exception e) {
        }

        // Only the delivery-address operation is handled; other operations only remove the
        // spinner.
        switch (operation) {
            case GetDeliveryAddresses:
                searchStore(responseDto);
                break;
        }

    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, final AtgAdapterDto responseDto) {

        switch (operation) {
            case GetDeliveryAddresses:
                // The error appears through whatever fragment is current, not inside this sheet.
                AppContext.getInstance().getCurrentFragment().showErrorAlertNotification(getString(R.string.error_search_cp));
                break;
        }


    }

    public void searchStore(AtgAdapterDto responseDto) {
        // The cast assumes a GetDeliveryAddresses response always carries a DeliveryAddressesDto.
        mSearchStoreDto = (DeliveryAddressesDto) responseDto;
        initRecycler(mSearchStoreDto);

    }

    public void initRecycler(DeliveryAddressesDto responseDto) {
        // The adapter is rebuilt on every response, so the list always reflects the latest fetch.
        adapter = new SelectAddressAdapter(responseDto.getAddresses(), new SelectAddressAdapter.SelectAddressListener() {
            @Override
            public void selectItem(DeliveryAddress item) {
                // A saved address is applied only when the current activity is MainActivity;
                // otherwise the tap just refreshes the list.
                if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                    // The nickname goes to cpSelect and addressName, while the real postal code
                    // goes to cpSelectNumber. The display address becomes "address1 exterior,
                    // neighbourhood, municipality, state".
                    SelectedStore.getInstance().cpSelect = item.getNickName();
                    SelectedStore.getInstance().cpSelectNumber = item.getPostalCode();
                    SelectedStore.getInstance().addressName = item.getNickName();
                    SelectedStore.getInstance().address = item.getAddress1() + " " + item.getExteriorNumber() + ", " + item.getNeighbourhood() + ", " + item.getDelegationMunicipality() + ", " + item.getState();
                    saveCP(item.getPostalCode(), item.getNickName());
                    // hasAddress true marks the selection as a saved address, unlike the manual
                    // Accept path.
                    AppContext.getInstance().setHasAddress(true);
                    onStop();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void viewStore(DeliveryAddress item) {
            }
        }, getContext());
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        // Fixed size lets the RecyclerView skip remeasuring when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Writes to the "WaysToPDP" preferences under zipCode and nickName. The manual path passes the
     * same code for both, and apply commits in the background without blocking.
     */
    public void saveCP(String postal, String nickName) {
        SharedPreferences.Editor editor = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE).edit();
        editor.putString("zipCode", postal);
        editor.putString("nickName", nickName);
        editor.apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop of the fragment, not only on explicit closes. It notifies the
        // listener, then dismisses the sheet.
        addressSelectedInterface.onChangeAddress();
        dismiss();
    }
}
