/*
 * Shows a modal list of states fetched through ModalSelectionStateController and returns the
 * chosen state name and id to the caller. onCreate wires the close button, registers a receiver
 * for location provider changes, then starts the request. When the response arrives with a
 * non-null state list, it fills the ListView with a StatesAdapter. Picking a row, or the GPS
 * provider becoming enabled while the modal is open, ends it with RESULT_OK; close and back end it
 * with RESULT_CANCELED. Every exit path unregisters the receiver first, and onDestroy repeats that
 * as a fallback.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatesListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.StatesAdapter;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalSelectionStateActivity extends BaseActivity {
    LinearLayout btnClose = null;
    ListView myListView = null;
    private ModalSelectionStateController controller;
    /**
     * Result intent keys for the state name and id; callers read the extras under these names.
     */
    public static String STATE = "state";
    public static String IDSTATE = "idState";
    /**
     * Non-null only while registered; unregisterReceiver clears it so a second call does nothing.
     */
    private BroadcastReceiver locationSwitchStateReceiver;

    View.OnClickListener closeModal = new View.OnClickListener() {
        public void onClick(View v) {
            // Unregistering before finishing keeps the receiver from calling selectState on a
            // closing activity.
            unregisterReceiver();
            setResult(Activity.RESULT_CANCELED, null);
            finish();
            overridePendingTransition(R.anim.hold, R.anim.pop_down_out);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modal_selecion_state);

        btnClose = (LinearLayout) this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);
        controller = new ModalSelectionStateController();
        myListView = (ListView) this.findViewById(R.id.tableState);
        // The receiver is registered before the request starts, so switching GPS on can close the
        // modal even while the states are still loading.
        this.setBroadcastGPS();
        getStates();
    }


    public void getStates() {
        controller.loadDataOnBackground( new ModalSelectionStateController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation) {
                // The cast assumes this request returns an ItrStatesListDto; on error the
                // controller passes null, which the check below handles by leaving the list empty.
                ItrStatesListDto itrStatesListDto = (ItrStatesListDto) atgAdapterDto;

                if(itrStatesListDto != null && itrStatesListDto.getStates()!= null) {
                    myListView.setAdapter(new StatesAdapter(ModalSelectionStateActivity.this, itrStatesListDto));
                    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            // Row positions index straight into the DTO's state list, the same
                            // list the adapter was built from.
                            selectState(itrStatesListDto.getStates().get(position).getStateName(), itrStatesListDto.getStates().get(position).getStateId());
                        }
                    });
                }
            }
        });
    }

    public void selectState(String selected, String idState){

        // Unregistered first so the receiver cannot call selectState again while this one is
        // finishing.
        unregisterReceiver();
        Intent returnIntent = new Intent();
        returnIntent.putExtra(STATE, selected);
        returnIntent.putExtra(IDSTATE, idState);
        setResult(Activity.RESULT_OK, returnIntent);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);



    }

    public void onBackPressed() {
        unregisterReceiver();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    /**
     * The LocationManager is captured once so onReceive can check the GPS provider on every
     * broadcast.
     */
    private void setBroadcastGPS(){
        final LocationManager locationManager = (LocationManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);

        this.locationSwitchStateReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only PROVIDERS_CHANGED broadcasts are acted on; other actions in the filter
                // reach here but fall through.
                if ("android.location.PROVIDERS_CHANGED".equals(intent.getAction())) {
                    // Enabling GPS returns RESULT_OK with an empty name and id, so the caller sees
                    // a success with no state chosen.
                    if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        // selectState unregisters the receiver
                        selectState("", "");
                    }

                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(android.content.Intent.ACTION_PROVIDER_CHANGED);
        // The overload taking a flag exists from API 33; RECEIVER_NOT_EXPORTED keeps other apps
        // from sending to this receiver, and older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.getInstance().getCurrentActivity().registerReceiver(locationSwitchStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getInstance().getCurrentActivity().registerReceiver(locationSwitchStateReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        // The null check lets the close, back, select and onDestroy paths all call this without
        // unregistering twice.
        if (this.locationSwitchStateReceiver != null) {
            this.unregisterReceiver(this.locationSwitchStateReceiver);
            this.locationSwitchStateReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void bagAnimationUpdate() {}
}
