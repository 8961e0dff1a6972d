/*
 * Lets the user choose electronic or physical gift mode for a gift registry filter, using the
 * GiftFilters object kept in AppContext. onCreate requires that object and throws if none is
 * stored. onCreateView finds the views, wires the listeners and checks the radio button that
 * matches the stored mode. Every pick, and the clean button, ends in onBackAndUpdate, which stores
 * the resulting filters, broadcasts them under the Filters_Gift action and pops two fragments.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;

public class GiftModeFilterFragment extends BaseFragment  implements TabStacker.TabStackInterface {

    View rootView;

    private Button clean;
    private RadioButton radioButton1,radioButton2;
    private LinearLayout lnElectronic,lnPhysical;
    /**
     * Read from AppContext in onCreate; each pick writes its gift mode here before sending.
     */
    private GiftFilters filters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppContext.getInstance().getGiftFilter() == null ) {
            // Stops at once, since this screen cannot work without filters stored beforehand.
            throw new RuntimeException("No se puede iniciar esta pantalla sin haber almacenado los filtros");
        }

        filters = AppContext.getInstance().getGiftFilter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_gift_mode_filter , container, false);

        findViews();
        listeners();
        customizeByFilters();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (interactionListener != null) {
            // Sets the header titled Mesa de regalos and turns off the mega menu; this is skipped
            // when no interaction listener is attached.
            interactionListener.initCustomHeader(false, false, false, false,
                    false, "Mesa de regalos", false);

            interactionListener.enableMegaMenu(false);
        }
    }

    public void findViews(){
        clean = rootView.findViewById(R.id.clean_filters);
        radioButton1 = rootView.findViewById(R.id.radioButton1);
        radioButton2 = rootView.findViewById(R.id.radioButton2);
        lnElectronic = rootView.findViewById(R.id.lnLowPrice);
        lnPhysical = rootView.findViewById(R.id.lnMaxPrice);
    }

    public void listeners(){
        clean.setOnClickListener(closeView);
        // Argument 0 is for the radio buttons, which check themselves on click; 1 is for the rows,
        // whose listener toggles the radio by hand.
        radioButton1.setOnClickListener(selectElectronic(0));
        radioButton2.setOnClickListener(selectPhysical(0));
        lnElectronic.setOnClickListener(selectElectronic(1));
        lnPhysical.setOnClickListener(selectPhysical(1));
    }

    private void customizeByFilters() {
        // A null mode, or any value other than physical or electronic, leaves both buttons as the
        // layout set them.
        if(filters.getGiftMode() != null){
            switch (filters.getGiftMode()){
                case "physical":
                    radioButton2.setChecked(true);
                    // Unchecks the other button so that only the stored mode shows as checked.
                    radioButton1.setChecked(!radioButton2.isChecked());
                    filters.setGiftMode("physical");
                    break;
                case "electronic":
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(!radioButton1.isChecked());
                    filters.setGiftMode("electronic");
                    break;
            }
        }

    }

    View.OnClickListener closeView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clean button uses option 1, which resets the filters.
            onBackAndUpdate(1);
        }
    };

    private View.OnClickListener selectElectronic(final int radio){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the electronic row while radioButton1 is unchecked checks it,
                // then radioButton2 is set to !true, which is false; the mode becomes electronic
                // and the screen closes.
                if(radio == 1){
                    radioButton1.setChecked(!radioButton1.isChecked());
                }
                radioButton2.setChecked(!radioButton1.isChecked());
                filters.setGiftMode("electronic");
                onBackAndUpdate(0);
            }
        };
    }

    private View.OnClickListener selectPhysical(final int radio){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(radio == 1){
                    radioButton2.setChecked(!radioButton2.isChecked());
                }
                radioButton1.setChecked(!radioButton2.isChecked());
                filters.setGiftMode("physical");
                onBackAndUpdate(0);
            }
        };
    }

    /**
     * Option 0 stores and sends the edited filters. Option 1 sends a new GiftFilters that keeps
     * only the type, which drops the gift mode and every other setting.
     */
    private void onBackAndUpdate(int option) {
        Intent intent = new Intent();
        intent.setAction("IntentFilter.Receive.Filters_Gift");
        switch (option){
            case 0:
                AppContext.getInstance().setParamsGiftFilter(filters);

                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS",filters);
                break;
            case 1:
                GiftFilters currentFilters = new GiftFilters();

                currentFilters.setType(filters.getType());

                AppContext.getInstance().setParamsGiftFilter(currentFilters);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS", currentFilters);
                break;
        }
        // Receivers of this action get the filters under the extra key
        // AbstractFilterResultFragment.KEY_FILTER_RESULTS; two fragments are then popped through
        // ScreenManager.
        getActivity().sendBroadcast(intent);
        ScreenManager.getInstance().popFragment(2);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the view built in onCreateView for TabStacker to keep.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }
}
