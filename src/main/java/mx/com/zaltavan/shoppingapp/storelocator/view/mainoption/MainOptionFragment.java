/*
 * Shows the store locator's entry menu with two rows. "All stores" opens StateListFragment. "Near
 * current location" opens StoreLocatorFragment, but only when the GPS or the network location
 * provider is enabled. When both providers are off, it shows a dialog whose positive button opens
 * the system location settings. Both rows use this fragment as their click listener, and onClick
 * tells them apart by view id.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.mainoption;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.storelocator.view.BaseStoreLocatorFragment;
import mx.com.zaltavan.shoppingapp.storelocator.view.statesoption.StateListFragment;
import mx.com.zaltavan.shoppingapp.storelocator.view.storemap.StoreLocatorFragment;

public class MainOptionFragment extends BaseStoreLocatorFragment implements View.OnClickListener, TabStacker.TabStackInterface {


    /**
     * Root view from the base class, kept so onSaveTabFragmentInstance can return it.
     */
    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root comes from BaseStoreLocatorFragment. A null result skips all the wiring below
        // and is returned as null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.view = view;
        TextView txtAllStores;
        TextView txtNearCurrentLocation;
        if (view != null) {
            txtAllStores = view.findViewById(R.id.txt_all_stores);

            if (txtAllStores != null) {
                // Both rows get the same right-arrow icon and this fragment as listener. A row
                // missing from the layout is skipped.
                txtAllStores.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.ic_flecha_gris_derecha), null);
                txtAllStores.setOnClickListener(this);
            }

            txtNearCurrentLocation = this.view.findViewById(R.id.txt_near_location);
            if (txtNearCurrentLocation != null) {
                txtNearCurrentLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.ic_flecha_gris_derecha), null);
                txtNearCurrentLocation.setOnClickListener(this);
            }
        }

        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is rebuilt on each resume, so returning from a pushed screen restores the
        // store locator title.
        interactionListener.initCustomHeader(true, true, false,
                false, true, getString(R.string.store_locator_title), false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_store_locator_menu;
    }

    @Override
    public void onClick(View view) {
        StoreLocatorFragment storeLocatorFragment;

        // Ids other than the two rows fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.txt_all_stores:
                StateListFragment stateListFragment = new StateListFragment();
                ScreenManager.getInstance().showFragmentAnimation(stateListFragment, "stateListFragment");
                break;
            case R.id.txt_near_location:
                LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                boolean network_enabled = false;

                // Each provider is queried in its own try, so a failure on one affects only its
                // own flag. A thrown exception leaves that flag false, which counts as disabled.
                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception e) {
                    //do nothing
                }
                try {
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception e) {
                    //do nothing
                }

                // One enabled provider is enough. For example, GPS off and network on gives
                // (false, true), which skips the dialog and opens the map screen.
                if (!gps_enabled && !network_enabled) {
                    // notify user
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage(getResources().getString(R.string.gps_network_not_enabled));
                    dialog.setPositiveButton(getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens the system location source settings. Nothing here re-checks
                            // the providers on return, so the user taps the row again.
                            Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(myIntent);
                        }
                    });
                    // Cancel has an empty listener; the AlertDialog dismisses itself when any of
                    // its buttons is pressed.
                    dialog.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        }
                    });
                    dialog.show();
                } else {
                    storeLocatorFragment = new StoreLocatorFragment();
                    // The tag string identifies this screen to ScreenManager, just as
                    // "stateListFragment" does for the other row.
                    ScreenManager.getInstance().showFragmentAnimation(storeLocatorFragment, "storeLocatorFragment");
                }
                break;
        }
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
