/*
 * Shows one store's details in a bottom sheet opened at 95% of the window height, built from the
 * ItemStoreModel given to the constructor. onCreateDialog inflates the layout and fills either the
 * address, phone and hours or a single HTML block. It splits the comma-separated services into
 * rows for SelectDetailStoreAdapter and wires the close, directions and call buttons. Calling goes
 * through callPhoneNumber, which asks for CALL_PHONE under request code 101 when it is missing;
 * onRequestPermissionsResult retries the call once the permission is granted.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore.floatingdetailstore;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.floatingselectstore.ItemStoreModel;
import mx.com.zaltavan.shoppingapp.floatingselectstore.floatingdetailstore.adapter.SelectDetailStoreAdapter;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public class DetailStoreFragment extends BottomSheetDialogFragment {

    private TextView address, horario, phoneNumber;
    private RecyclerView recyclerView;
    private Button comoLlegar, callStore;
    private StoreModel storeModelList;
    /**
     * Filled in onCreateDialog before the adapter is built over this same list object.
     */
    private List<String> services = new ArrayList<>();
    private ItemStoreModel detailList;
    SelectDetailStoreAdapter adapter;

    public DetailStoreFragment(ItemStoreModel detailList) {
        this.detailList = detailList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass creates a BottomSheetDialog here, so the cast holds.
        final BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_detail_select_my_store_whit_cp, null);
        dialog.setContentView(view);
        // Relies on setContentView having given the view layout params; MATCH_PARENT lets the
        // content fill the sheet height set in setupFullHeight.
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        address = view.findViewById(R.id.lbl_address);
        phoneNumber = view.findViewById(R.id.lbl_phone_desc);
        horario = view.findViewById(R.id.lbl_horario_desc);
        recyclerView = view.findViewById(R.id.information_service);
        comoLlegar = view.findViewById(R.id.button_como_llegar);
        callStore = view.findViewById(R.id.button_call_store);
        storeModelList = new StoreModel();
        // Non-empty general details replace the whole address as HTML and hide the hours and phone
        // rows with their labels. Otherwise the address is composed, e.g. street "Reforma", number
        // "10", colony "Centro", state "CDMX" gives "Reforma 10" and "Centro CDMX" on two lines.
        if(!TextUtils.isEmpty(detailList.getGeneralDetails())){
            address.setText(Html.fromHtml(detailList.getGeneralDetails(), Html.FROM_HTML_MODE_COMPACT));
            view.findViewById(R.id.lbl_horario).setVisibility(View.GONE);
            horario.setVisibility(View.GONE);
            view.findViewById(R.id.lbl_phone).setVisibility(View.GONE);
            phoneNumber.setVisibility(View.GONE);
        }else {
            address.setText(detailList.getStreet()+" "+detailList.getExteriorNumber()+"\n"+
                    detailList.getColony()+" "+detailList.getState());
            phoneNumber.setText(detailList.getPhoneNumber());
            horario.setText(detailList.getSchedule());
        }
        storeModelList.setName(detailList.getStoreName());
        storeModelList.setLatitude(String.valueOf(detailList.getLatitud()));
        storeModelList.setLongitude(String.valueOf(detailList.getLongitud()));

        // Splits on commas without trimming, e.g. "Pharmacy, Parking" gives "Pharmacy" and "
        // Parking"; an empty string gives one empty entry.
        for (String service : detailList.getServices().split(",")) {
            services.add(service);
        }
        // Called after setContentView, because the design_bottom_sheet container exists only once
        // content is set.
        setupFullHeight(dialog);
        view.findViewById(R.id.btn_close_detail_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The directions button is hidden unless both coordinate strings are non-empty.
        if(!TextUtils.isEmpty(storeModelList.getLatitude()) && !TextUtils.isEmpty(storeModelList.getLongitude())) {
            comoLlegar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Coordinates are repeated as the query and the store name becomes the pin
                    // label, e.g. 19.43, -99.13 and "Centro" give
                    // geo:19.43,-99.13?q=19.43,-99.13(Centro).
                    String format = String.format
                            ("geo:%s,%s?q=%s,%s(%s)",
                                    storeModelList.getLatitude(), storeModelList.getLongitude(), storeModelList.getLatitude(), storeModelList.getLongitude(), storeModelList.getName());
                    intent.setData(Uri.parse(format));
                    startActivity(intent);
                }
            });
        }else{
            comoLlegar.setVisibility(View.GONE);
        }

        callStore.setOnClickListener(v -> {
            callPhoneNumber();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new SelectDetailStoreAdapter(services);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        return dialog;
    }

    /**
     * Initializes the behavior for the dialog.
     *
     * @param dialog the bottom sheet dialog to resize and expand
     */
    private void setupFullHeight(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        //Set to 95% height of current window
        int windowHeight = getWindowHeight()*95/100;
        // E.g. a 2000 px window gives 2000*95/100 = 1900 px; the height is changed only when the
        // sheet already has layout params.
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);

        //Show the dialog fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Calculates the height in pixels of the current window.
     *
     * @return the window height in pixels
     */
    private int getWindowHeight() {
        // The context is cast to Activity, so the fragment must be attached to an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Calls directly when CALL_PHONE is granted; otherwise requests it under code 101 and returns,
     * leaving onRequestPermissionsResult to call again. Any exception is only printed and the call
     * is dropped.
     */
    public void callPhoneNumber()
    {
        try{
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + detailList.getPhoneNumber().trim()));
            startActivity(callIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled; the first grant result decides, and a denial or empty
        // result is only logged.
        if (requestCode == 101)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                callPhoneNumber();
            } else {
                Log.e("Error", "Permission not Granted");
            }
        }
    }
}
