/*
 * Lets the user pick one event type for the gift registry search and returns to the previous
 * screen. The choices come as a list of strings stored in the global params under
 * "sortGiftRegistry", and each becomes a radio row. The row matching the event type already stored
 * in the shared "eventSearchParams" is checked. Tapping a row or its radio writes that type back,
 * and the clear button wipes both type and date. Either way the code raises the
 * "updateSearchGiftRegistry" flag and pops two fragments. onCreateView must load the choices
 * before customizeFindViews runs, and findViews must run first so lnContent exists.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class KindSearchFilterFragment extends BaseFragment implements TabStacker.TabStackInterface{
    View rootView;
    private Button clean;

    /**
     * Clear handler: nulls both event date and type, then stores the params back under the same
     * key. It expects "eventSearchParams" to be present, because it calls setters on the result
     * without a null check.
     */
    View.OnClickListener closeView = new View.OnClickListener() {
        public void onClick(View v) {
            Callback.onClick_enter(v);
            try {
            EventSearchParams params = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");
            params.setEventDate(null);
            params.setEventType(null);
            AppContext.getInstance().getGlobalParams().put("eventSearchParams",params);
            // The flag tells the search screen to run again with the changed params;
            // popFragment(2) then leaves this screen through ScreenManager.
            AppContext.getInstance().getGlobalParams().put("updateSearchGiftRegistry", true);
            ScreenManager.getInstance().popFragment(2);
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    private LinearLayout lnContent;
    /**
     * Stays null when "sortGiftRegistry" is missing or empty, and then customizeFindViews builds
     * no rows.
     */
    private String [] array;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        interactionListener.initCustomHeader(false, false, false,false,false,"",false);

        rootView = inflater.inflate(R.layout.fragment_kind_search_filter, container, false);
        // Unchecked cast: the global entry is assumed to be a List of String.
        List<String> array_ = (List<String>) AppContext.getInstance().getGlobalParams().get("sortGiftRegistry");
        if (array_ != null && !array_.isEmpty()) array = array_.toArray(new String[array_.size()]);
        findViews();
        customizeFindViews();
        listeners();
        return rootView;
    }
    public void findViews(){
        clean = rootView.findViewById(R.id.clean_filters);
        lnContent = rootView.findViewById(R.id.lnContent);
    }
    public void customizeFindViews(){
        // Params may be absent here, so eventType falls back to "" and then no radio starts
        // checked.
        EventSearchParams params = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");
        String eventType = "";
        if (params != null && params.getEventType() != null) {
            eventType = params.getEventType();
        }
        if(array != null) {
            for (int i = 0; i < array.length; i++) {
                View itemFilter = getLayoutInflater().inflate(R.layout.item_filter_radio_button, null);
                TextView itemName = itemFilter.findViewById(R.id.txtTitle);
                itemName.setText(array[i]);
                RadioButton radioButton = itemFilter.findViewById(R.id.radioButton);
                radioButton.setTag(array[i]);
                // Matching ignores case, so a stored "BODA" checks the row titled "Boda".
                if(eventType.equalsIgnoreCase(array[i])) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);

                }

                // The row keeps its own radio as its tag, so tapping anywhere on the row selects
                // the same radio as tapping it directly.
                itemFilter.setTag(radioButton);

                itemFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback.onClick_enter(v);
                        try {
                            setSelectFilter((RadioButton) v.getTag());
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback.onClick_enter(v);
                        try {
                            setSelectFilter((RadioButton) v);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });
                lnContent.addView(itemFilter);
            }
        }
    }
    public void listeners(){
        clean.setOnClickListener(closeView);
    }

    /**
     * The radio's tag is the row text set in customizeFindViews, and that text becomes the event
     * type. The screen pops right after the choice, so the other radios are never unchecked. Like
     * the clear handler, this expects "eventSearchParams" to be present.
     */
    public void setSelectFilter(RadioButton radioButton){
        EventSearchParams params = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");
        params.setEventType( radioButton.getTag().toString());
        AppContext.getInstance().getGlobalParams().put("eventSearchParams",params);
        radioButton.setSelected(true);
        AppContext.getInstance().getGlobalParams().put("updateSearchGiftRegistry", true);
        ScreenManager.getInstance().popFragment(2);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (interactionListener != null) {
            // onCreateView sets an empty title; each resume replaces it with the registry title
            // and hides the mega menu.
            interactionListener.initCustomHeader(false, false, false, false, false, "Mesa de regalos", false);
            interactionListener.enableMegaMenu(false);

        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason tabDismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason tabPresentReason) {

    }
}
