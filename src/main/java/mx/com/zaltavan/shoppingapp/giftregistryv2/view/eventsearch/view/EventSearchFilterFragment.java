/*
 * Shows the date and event-type filters of a gift registry event search and lets the user change
 * or clear them. The current values are read once, in onCreateView, from the EventSearchParams
 * held in the app-wide global params map. onResume then shows each text row only when its value is
 * non-empty. Picking a date or clearing the filters writes back into that same EventSearchParams
 * object, sets the updateSearchGiftRegistry flag to true and pops this fragment. Tapping the type
 * row opens KindSearchFilterFragment instead.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.DateEventPickerFragment;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class EventSearchFilterFragment extends BaseFragment implements TabStacker.TabStackInterface {
    View rootView;

    private Button clean;
    private LinearLayout lnDate, lnKind;
    private TextView txtKind, txtDateEvent;
    private Calendar dateEvent;

    /**
     * Both start as empty strings rather than null, because onResume calls equalsIgnoreCase on
     * them to decide visibility.
     */
    private String kind = "";
    private String date = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        interactionListener.initCustomHeader(false, true, true, false, false, "", false);
        rootView = inflater.inflate(R.layout.fragment_event_search_filter, container, false);


        // The object is read from the global map under the same key that the listeners below write
        // back to, so every screen sharing the map sees the same filter state.
        EventSearchParams eventSearchParams = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");

        // Null fields become empty strings, which onResume treats as "no filter" and hides the
        // matching row.
        date = eventSearchParams.getEventDate() != null ? eventSearchParams.getEventDate(): "";
        kind = eventSearchParams.getEventType() != null ? eventSearchParams.getEventType(): "";


        findViews();
        listeners();

        return rootView;
    }


    public void findViews() {
        clean = rootView.findViewById(R.id.clean_filters);

        txtKind = rootView.findViewById(R.id.txtKind);
        txtDateEvent = rootView.findViewById(R.id.txtDateEvent);

        lnDate = rootView.findViewById(R.id.lnDate);
        lnKind = rootView.findViewById(R.id.lnKind);

    }

    public void listeners() {
        // The clean button is wired to closeView, which clears both filters and then leaves the
        // screen.
        clean.setOnClickListener(closeView);
        lnDate.setOnClickListener(showCalendar);
        lnKind.setOnClickListener(showKinds);
    }

    View.OnClickListener closeView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventSearchParams eventSearchParams = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");

            // Only the date and type are cleared; other search fields on the shared object are
            // kept.
            if(eventSearchParams != null){
                eventSearchParams.setEventDate(null);
                eventSearchParams.setEventType(null);
            }

            // The same object is put back under its key, together with the flag that marks the
            // search for updating.
            AppContext.getInstance().getGlobalParams().put("eventSearchParams", eventSearchParams);
            AppContext.getInstance().getGlobalParams().put("updateSearchGiftRegistry", true);
            ScreenManager.getInstance().popFragment();
        }
    };
    public View.OnClickListener showKinds = new View.OnClickListener(){
        @Override
        public void onClick(View view) {

            KindSearchFilterFragment kindSearchFilterFragment = new KindSearchFilterFragment();
            ScreenManager.getInstance().showFragmentAnimation(kindSearchFilterFragment, "KindSearchFilterFragment");
        }
    };


    public View.OnClickListener showCalendar = new View.OnClickListener(){
        @Override
        public void onClick(View view) {

            final DateEventPickerFragment newFragment = new DateEventPickerFragment();

            try {
                dateEvent = Calendar.getInstance();
                // The text currently shown is parsed with Constants.sdf. Empty or unparseable text
                // throws ParseException, so dateEvent becomes null and the picker receives null
                // instead of a preset date.
                Date d = Constants.sdf.parse(txtDateEvent.getText().toString());

                dateEvent.setTime(d);

            } catch (ParseException e) {
                e.printStackTrace();
                dateEvent = null;
            }

            newFragment.setDateBirthday(dateEvent);

                newFragment.setDateListener(new DateEventPickerFragment.DateListener() {

                    @Override
                    public void onDateSet(int year, int month, int day) {

                        // The picker's month is zero-based, so month 2 and day 5 give "5/3/"
                        // followed by the year, with no zero padding.
                        txtDateEvent.setText(day+"/"+(month+1)+"/"+year);

                        date = day+"/"+(month+1)+"/"+year;
                        EventSearchParams eventSearchParams = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");

                        // Only the date is replaced; any event type already set on the shared
                        // params is kept.
                        eventSearchParams.setEventDate(date);
                        AppContext.getInstance().getGlobalParams().put("eventSearchParams", eventSearchParams);
                        AppContext.getInstance().getGlobalParams().put("updateSearchGiftRegistry", true);

                        // Choosing a date also closes the filter screen, so there is no separate
                        // confirm step.
                        ScreenManager.getInstance().popFragment();
                    }
                });

            newFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "datePicker");
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if(interactionListener != null){
            interactionListener.initCustomHeader(true, false, false, false, false, "Mesa de regalos", false);
            interactionListener.enableMegaMenu(false);
        }

        // An empty value hides its row entirely rather than showing a blank label.
        if(kind.equalsIgnoreCase("")){
            txtKind.setVisibility(View.GONE);
        }else{
            txtKind.setVisibility(View.VISIBLE);
            txtKind.setText(kind);
        }

        if(date.equalsIgnoreCase("")){
            txtDateEvent.setVisibility(View.GONE);
        }else{
            txtDateEvent.setVisibility(View.VISIBLE);

            txtDateEvent.setText(date);
        }

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle onSavedInstanceState) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle onSavedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
