/*
 * Shows a gift event's delivery preferences: a checkbox for the preferred-day option and, when it
 * is checked, a list of delivery addresses with their opted days. onCreate builds the controller
 * whose callback receives the preferences response. onCreateView finds the views that callback
 * writes into, then requests the data for the current event. The callback turns the response into
 * row models, installs a new address adapter and sets the checkbox, whose listener shows or hides
 * the label and list. Tapping a row opens a per-day dialog targeted at this fragment with request
 * code 1, and an OK result with that code reloads the list.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay.DelieveryDaysInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay.DeliveryDayAndAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay.PreferredDeliveryDayDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.delivery.GiftDeliveryPreferencesController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.DaySelectedModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.DeliveryDataModel;

public class GiftDeliveryPreferencesFragment extends BaseFragment implements
        DynamicKeyController.DynamicKeyListener,
        TabStacker.TabStackInterface {

    /**
     * Inflated root kept so onSaveTabFragmentInstance can hand the same view back to the tab
     * stack.
     */
    private View view;

    private CheckBox checkBoxSelectedDay;
    private TextView textViewLabel;
    private TextView txtMessageInfo;
    private RecyclerView recyclerAddress;

    /**
     * Current event taken from AppContext in onCreate; its id and status are read in onCreateView,
     * onViewCreated and onActivityResult, so it has to be set before any of them run.
     */
    private EventInfoDto mEvent = null;
    private GiftDeliveryPreferencesController controller;
    /**
     * Latest preferences response, replaced on each callback.
     */
    private PreferredDeliveryDayDto dto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The callback writes into checkBoxSelectedDay and recyclerAddress, which exist only after
        // onCreateView has run; responses of any other type are ignored.
        controller = new GiftDeliveryPreferencesController((res, operation) -> {
            if (res instanceof PreferredDeliveryDayDto) {
                //Setting the preferences data
                dto = (PreferredDeliveryDayDto) res;
                showAddressAndDays(dto);
                // setChecked fires the listener set in onCreateView only when the state actually
                // changes, and that listener then shows or hides the label and the address list.
                checkBoxSelectedDay.setChecked(dto.getPreferreddeliverydaydetails().isPreferredDayOpted());
            }
        });

        mEvent = AppContext.getCurrentEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift_delivery_preferences, container, false);
        checkBoxSelectedDay = view.findViewById(R.id.checkbox_active_days);
        textViewLabel = view.findViewById(R.id.textview_label_address);
        txtMessageInfo = view.findViewById(R.id.txt_message_info_label);
        recyclerAddress = view.findViewById(R.id.recycler_address);

        checkBoxSelectedDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showViews(isChecked);
        });

        // Requested only after the views are found, since the response callback writes into them.
        controller.getDeliveryPreferencesList(mEvent.getEventId(),null);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        DynamicKeyController.getInstance(getContext())
                .validateVersionAndKeys("gift_table_editEventPrefreneces", this);

        onValidateEventStatus(view, EventStatus.fromString(mEvent.getEventStatus()));
    }

    /* Custom method to validate the event status and disable views according the validation */
    public void onValidateEventStatus(View view, EventStatus status) {
        // A missing view or a null status leaves the checkbox as it is.
        if (view == null || status == null)
            return;

        // Any status not named in a case leaves the checkbox's enabled state unchanged.
        switch (status) {
            case Suspended:
            case ValidityOffActive:
            case Closed:
            case TemporaryClosed:
                checkBoxSelectedDay.setEnabled(false);
                break;
            case Active:
            case AdminProcess:
                checkBoxSelectedDay.setEnabled(true);
                break;
        }
    }

    private void showViews(boolean isChecked){
        textViewLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        recyclerAddress.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void showAddressAndDays(PreferredDeliveryDayDto data){
        // Each address becomes one DeliveryDataModel holding only the days whose opted flag is
        // true; a null or empty day list gives an address with no days.
        List<DeliveryDayAndAddressInfo> daysAddress = data.getPreferreddeliverydaydetails().getDeliverydayandaddressinfo();
        List<DeliveryDataModel> deliveryDataList = new ArrayList<>();

        for(DeliveryDayAndAddressInfo item : daysAddress){
            List<DaySelectedModel> daySelectedList = new ArrayList<>();

            if(item.getDelieverydaysinfo()!=null && item.getDelieverydaysinfo().size()>0){
                for(DelieveryDaysInfo itemDay : item.getDelieverydaysinfo()){
                    if(itemDay.getOpted()) {
                        DaySelectedModel daySelected = new DaySelectedModel(itemDay.getDeliveryday());
                        daySelectedList.add(daySelected);
                    }
                }
            }
            String completeName = item.getFirstname() + " " + item.getLastname();
            DeliveryDataModel deliveryData = new DeliveryDataModel(daySelectedList,
                    item.getNickname(), completeName, setAddressDetail(item),
                    item.getAddressid(), !TextUtils.isEmpty(item.getMessage())? item.getMessage() : "");
            deliveryDataList.add(deliveryData);
        }

        // A new adapter is built on every response and replaces the previous one with all its
        // rows.
        RVDeliveryAddressAdapter adapter = new RVDeliveryAddressAdapter(deliveryDataList);

        adapter.setListener(v -> {
            // The adapter tags each row view with its model, so the tapped row's data is read back
            // from the tag.
            DeliveryDataModel deliveryDataModel = (DeliveryDataModel) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("DELIVERY_DATA", deliveryDataModel);
            DeliveryPerDayFragment deliveryFragment = new DeliveryPerDayFragment();
            deliveryFragment.setArguments(bundle);
            // Request code 1 ties the dialog's result to the check in onActivityResult.
            deliveryFragment.setTargetFragment(this, 1);
            deliveryFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "DeliveryPerDayFragment");
        });

        recyclerAddress.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), manager.getOrientation());
        recyclerAddress.setAdapter(adapter);
        recyclerAddress.setLayoutManager(manager);
        // the list is rebuilt on every refresh; add the divider only once
        if (recyclerAddress.getItemDecorationCount() == 0) {
            recyclerAddress.addItemDecoration(dividerItemDecoration);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The header is set again on each start with the delivery preference title, and the mega
        // menu is turned off for this screen.
        interactionListener.initCustomHeader(true,
                false,
                true,
                true,
                true,
                "",
                false,
                true,
                getString(R.string.gift_delivery_preference_title));
        interactionListener.enableMegaMenu(false);

        setHasOptionsMenu(true);
    }

    @Override
    public void showDynamicKeys() {
        // Called back by DynamicKeyController after validateVersionAndKeys in onViewCreated
        // registered this fragment; reads the message from the same key group.
        txtMessageInfo.setText(DynamicKeyController.getInstance(getContext())
                .getString("gift_table_editEventPrefreneces", "editEventPrefreneces.delivery.schedule.message"));
    }

    /**
     * Builds a one-line address from six fields joined by ", ", dropping missing ones. For
     * example, Calle A, 10, no interior number, 01000, no municipality and Ciudad first give
     * "Calle A, 10, , 01000, , Ciudad".
     */
    public String setAddressDetail(DeliveryDayAndAddressInfo info) {
        String completeAddress = ((info.getAddress1()!=null ? info.getAddress1() : "") + ", "
                +(info.getExteriornumber()!=null ? info.getExteriornumber() : "") + ", "
                +(info.getInteriornumber()!=null ? info.getInteriornumber() : "") + ", "
                +(!TextUtils.isEmpty(info.getPostalcode())? info.getPostalcode() : "") + ", "
                +(info.getDelegationmunicipality()!=null ? info.getDelegationmunicipality() : "") + ", "
                +(info.getCity()!=null ? info.getCity() : ""));

        // Collapses each ", ," into ",", so the example becomes "Calle A, 10, 01000, Ciudad", then
        // a leading or trailing separator left by an empty first or last field is removed.
        while (completeAddress.contains(", ,")) {
            // The loop is needed because one replace pass skips overlapping matches: two empty
            // fields in a row, as in "A, , , B", leave "A, , B" after the first pass and "A, B"
            // after the second.
            completeAddress = completeAddress.replace(", ,", ",");
        }
        // An empty first field leaves a leading ", ", and an empty city leaves a trailing one.
        if (completeAddress.startsWith(", ")) {
            completeAddress = completeAddress.substring(2);
        }
        if (completeAddress.endsWith(", ")) {
            completeAddress = completeAddress.substring(0, completeAddress.length() - 2);
        }
        return completeAddress;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            // Same request as in onCreateView, so the response callback rebuilds the address list
            // and resets the checkbox.
            controller.getDeliveryPreferencesList(mEvent.getEventId(),null);
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }
}
