/*
 * Lets the user choose whether a bonus applies and sends that choice back to the list screen.
 * onCreate takes the filter object held by AppContext. onCreateView wires two radio buttons and
 * two rows to listeners and marks the stored bonus. Any selection writes "1" or "0" into that same
 * object. Each selection, and the clean button, then goes through onBackAndUpdate, which stores
 * the filters in AppContext, broadcasts them under the "IntentFilter.Receive.Filters_Gift" action
 * and pops the screen.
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

/**
 * Fragmento que recibe el valor de Bonificacion y setea el resultado de los filtros en la lista detalle.
 */
public class GiftBonificationFilterFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Inflated layout, also handed to TabStacker by onSaveTabFragmentInstance.
     */
    View rootView;
    private RadioButton radioButton1, radioButton2;
    private Button clean;
    private LinearLayout lnLowPrice, lnMaxPrice;
    /**
     * Filter object read from AppContext in onCreate; the listeners change its bonus before it is
     * stored and broadcast.
     */
    private GiftFilters filters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: filters must be stored in AppContext before this screen opens, otherwise
        // creation fails with a RuntimeException.
        if (AppContext.getInstance().getGiftFilter() == null) {
            throw new RuntimeException("No se puede iniciar esta pantalla sin haber almacenado los filtros");
        } else {
            filters = AppContext.getInstance().getGiftFilter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_gift_bonification_filter, container, false);
        // Views must be looked up before listeners and the initial state are set on them, since
        // both steps dereference these fields.
        findViews();
        listeners();
        customizeByFilters();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (interactionListener != null) {
            interactionListener.initCustomHeader(false, false, false, false, false, "Mesa de regalos", false);
            interactionListener.enableMegaMenu(false);
        }
    }

    public void findViews() {
        clean = rootView.findViewById(R.id.clean_filters);
        radioButton1 = rootView.findViewById(R.id.radioButton1);
        radioButton2 = rootView.findViewById(R.id.radioButton2);
        lnLowPrice = rootView.findViewById(R.id.lnLowPrice);
        lnMaxPrice = rootView.findViewById(R.id.lnMaxPrice);
    }

    public void listeners() {
        clean.setOnClickListener(closeView);
        // Each pair shares a handler: the radio button passes 0 because tapping it already changes
        // its checked state, while the row passes 1 so the handler flips the button itself.
        radioButton1.setOnClickListener(selectApply(0));
        radioButton2.setOnClickListener(selectNotApply(0));
        lnLowPrice.setOnClickListener(selectApply(1));
        lnMaxPrice.setOnClickListener(selectNotApply(1));
    }

    private void customizeByFilters() {
        // Bonus "1" checks radioButton1 and "0" checks radioButton2, unchecking the other one; a
        // null or any other value leaves the layout's default state.
        if (filters.getBonus() != null) {
            switch (filters.getBonus()) {
                case "0":
                    radioButton2.setChecked(true);
                    radioButton1.setChecked(!radioButton2.isChecked());
                    filters.setBonus("0");
                    break;
                case "1":
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(!radioButton1.isChecked());
                    filters.setBonus("1");
                    break;
                default:
                    break;
            }
        }
    }

    private View.OnClickListener selectApply(final int radio) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other button is always set to the opposite of radioButton1, so the pair
                // stays exclusive even though both are set by hand.
                if (radio == 1) {
                    radioButton1.setChecked(!radioButton1.isChecked());
                }
                radioButton2.setChecked(!radioButton1.isChecked());
                filters.setBonus("1");
                // Choosing an option closes the screen at once with the kept filters.
                onBackAndUpdate(0);
            }
        };
    }

    private View.OnClickListener selectNotApply(final int radio) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio == 1) {
                    radioButton2.setChecked(!radioButton2.isChecked());
                }
                radioButton1.setChecked(!radioButton2.isChecked());
                filters.setBonus("0");
                onBackAndUpdate(0);
            }
        };
    }

    View.OnClickListener closeView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackAndUpdate(1);
        }
    };

    /**
     * With limpiarfiltros 0, the edited filters are stored and broadcast. With 1, a fresh
     * GiftFilters carrying only the current type is stored and broadcast, which clears every other
     * criterion. Any other value broadcasts the action without filters. The fragment must still be
     * attached, since getActivity() is dereferenced.
     */
    private void onBackAndUpdate(int limpiarfiltros) {
        Intent intent = new Intent();
        intent.setAction("IntentFilter.Receive.Filters_Gift");
        switch (limpiarfiltros) {
            case 0:
                AppContext.getInstance().setParamsGiftFilter(filters);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS", filters);
                break;
            case 1:
                GiftFilters filtersAux = new GiftFilters();
                filtersAux.setType(filters.getType());
                AppContext.getInstance().setParamsGiftFilter(filtersAux);
                intent.putExtra("AbstractFilterResultFragment.KEY_FILTER_RESULTS", filtersAux);
                break;
            default:
                break;
        }
        getActivity().sendBroadcast(intent);
        ScreenManager.getInstance().popFragment(2);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

}
