/*
 * Shows click-and-collect stores for the checkout delivery step and records the store the user
 * picks. Choosing a state asks the presenter for the state list. The chosen state then triggers a
 * store request, and the presenter's results come back through openStateSelector and
 * setStateStores into the ClickCollectSelectorAdapter. Store clicks and preselection copy the
 * adapter's model into one DeliveryMethodModel, which getCurrentStore hands out, while default and
 * frequent-method actions go to the parent DeliveryCheckoutView. The adapter is built in onCreate
 * and attached in onViewCreated, so newInstance must set the parent before onCreate runs.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_stores.addstore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.StatesInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.OnClickOptionSelected;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialog;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.ClickCollectSelectorAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutView;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class AddStoresFragment extends BaseFragment implements AddStoresView {

    /**
     * Set only by newInstance; while it is null, initAdapter builds no adapter and the parent
     * callbacks are skipped.
     */
    private DeliveryCheckoutView parentInterface;
    private RecyclerView recyclerView;
    private ClickCollectSelectorAdapter adapter;
    private AddStoresPresenter presenter;
    /**
     * Single instance that fillModel overwrites field by field on every store click or
     * preselection; getCurrentStore returns this same object.
     */
    private DeliveryMethodModel deliveryMethod;
    /**
     * Zero-based position of the state last picked in the state dialog; setStateStores turns it
     * into a two-digit state id for stores that lack one.
     */
    private int stateSelected;
    /**
     * Position of the picked event in the event dialog, with -1 meaning none yet; the adapter
     * receives it at construction and again on each pick.
     */
    private int eventSelected = -1;

    public AddStoresFragment() {
        deliveryMethod = new DeliveryMethodModel();
        presenter = new AddStoresPresenter(this);
    }

    public static AddStoresFragment newInstance(DeliveryCheckoutView parentInterface) {
        Bundle args = new Bundle();
        AddStoresFragment fragment = new AddStoresFragment();
        fragment.parentInterface = parentInterface;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the view exists so that initRecycler in onViewCreated can attach it; the
        // methods that use the adapter check it for null because it stays null without a parent.
        initAdapter();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_stores, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must follow initViews, which looks up the recyclerView this call configures.
        initRecycler(recyclerView);
    }

    private void initViews(View view) {
        if (view == null)
            return;
        recyclerView = view.findViewById(R.id.recycler_add_stores);
    }

    private void initRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
    }

    private void initAdapter() {
        if (parentInterface == null)
            return;
        // The adapter gets only events whose status is not closed or suspended, and the parent's
        // currently selected delivery method as its preselection.
        adapter = new ClickCollectSelectorAdapter(getUserEvents(AppContext.getUserEvents()), parentInterface.getDeliveryMethodSelected(), eventSelected, false, true, new ClickCollectSelectorAdapter.OnClickOnStore() {
            @Override
            public void onClickStore(int position, DeliveryMethodModel model) {
                fillModel(model);
                // Keeps only one store selected: after the clicked model is copied, the adapter
                // clears every other position.
                adapter.deselectOtherStores(position);
            }

            @Override
            public void onClickSelectEvent() {
                openEventSelector(null);
            }

            @Override
            public void onClickDeleteStore(int position) {

            }

            @Override
            public void onClickSelectState() {
                // Clears the shown stores before the state list is fetched; the answer arrives
                // later through openStateSelector.
                adapter.resetStores(false, -1);
                presenter.getStates();
            }

            @Override
            public void onClickSetDefault(DeliveryMethodModel model) {
                if (parentInterface != null)
                    parentInterface.saveDefaultDeliveryMethod(model);
            }

            @Override
            public void onClickTooltip(View view) {
                showTooltip(view, getString(R.string.help_associate_table), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }

            @Override
            public void onClickAddtoDeliveryMethods(DeliveryMethodModel model) {
                if (parentInterface != null)
                    parentInterface.addStoreAsDeliveryMethodFrequent(model, false, false);
            }

            @Override
            public void preselection(DeliveryMethodModel model) {
                fillModel(model);
            }

            @Override
            public void showMap(Intent intent) {
                if (getActivity() != null)
                    getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Passes the favorite stores to the adapter, and does nothing when no adapter was built.
     */
    public void setStores(List<Store> storesFrom) {
        if (adapter == null)
            return;
        adapter.setFavorites(storesFrom);
    }

    /**
     * Keeps events whose status is none of Closed, Cerrado, Suspendido or Suspendido por Tiempo; a
     * null DTO or a null event list gives an empty list.
     */
    public List<EventInfoDto> getUserEvents(GetUserEventsDto userEvents) {
        List<EventInfoDto> lists = new ArrayList<>();
        if (userEvents == null || userEvents.getEventList() == null)
            return new ArrayList<>();
        for (EventInfoDto event : userEvents.getEventList()) {
            if (!event.getEventStatus().equals("Closed") && !event.getEventStatus().equals("Cerrado") && !event.getEventStatus().equals("Suspendido") && !event.getEventStatus().equals("Suspendido por Tiempo"))
                lists.add(event);
        }
        return lists;
    }

    /**
     * Applies the same status filter as the overload above but returns event names, which
     * openEventSelector uses as the dialog labels.
     */
    public List<String> getUserEvents(List<EventInfoDto> userEvents) {
        List<String> lists = new ArrayList<>();
        if (userEvents == null)
            return new ArrayList<>();
        for (EventInfoDto event : userEvents) {
            if (!event.getEventStatus().equals("Closed") && !event.getEventStatus().equals("Cerrado") && !event.getEventStatus().equals("Suspendido") && !event.getEventStatus().equals("Suspendido por Tiempo"))
                lists.add(event.getEventName());
        }
        return lists;
    }

    @Override
    public void openStateSelector(List<StatesInfo> finalItems, List<String> finalNames) {
        // Without names there is nothing to choose, so no dialog opens.
        if (finalNames == null || finalNames.isEmpty())
            return;
        SelectorDialog.createSelectDialog(getActivity(), "StateSelector", getString(R.string.step_1_select_state), finalNames, true, new OnClickOptionSelected() {
            @Override
            public void onClickOption(int position) {
                // finalItems and finalNames share indexes because settingStates builds the names
                // in StatesInfo order, so position picks the matching state for the store request.
                stateSelected = position;
                // Starts the store request; the stores arrive later through setStateStores.
                presenter.getStores(finalItems.get(position));
                if (adapter != null) {
                    adapter.setStateSelected(finalNames.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void setStateStores(List<Store> stores) {
        // Marks the last store so that the adapter can hide its trailing separator.
        if (stores != null && stores.size() > 0)
            stores.get(stores.size()-1).setHideSeparator(true);

        // Copied into a new list so that a null argument becomes an empty list for the adapter.
        List<Store> mStores = new ArrayList<>();
        if (stores != null)
            mStores.addAll(stores);

        if(mStores.size() > 0) {
            for (Store store : mStores) {
                // Stores without a state id get the selected state's number, zero-padded to two digits
                if (TextUtils.isEmpty(store.getStateId())) {
                    // Positions 0 to 8 get a leading zero. For example, position 4 becomes "05"
                    // and position 9 becomes "10".
                    if (stateSelected < 9)
                        store.setStateId("0"+(stateSelected + 1));
                    else
                        store.setStateId(String.valueOf(stateSelected + 1));
                }
            }
        }


        if (adapter == null)
            return;
        adapter.setStores(mStores);
        adapter.notifyDataSetChanged();
    }

    private void openEventSelector(List<String> events) {
        // Reads the events straight from AppContext, and when no labels are passed it derives them
        // with the List overload of getUserEvents; the shown caller passes null.
        List<EventInfoDto> eventInfoList = AppContext.getUserEvents().getEventList();
        SelectorDialog.createSelectDialog(getActivity(), "EventSelector", null, events == null ? getUserEvents(eventInfoList) : events, true, new OnClickOptionSelected() {
            @Override
            public void onClickOption(int position) {
                // Stored so that the adapter can show the chosen event, including after it is
                // rebuilt from this field.
                eventSelected = position;
                if (adapter != null) {
                    adapter.setEventSelected(eventSelected);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Copies ten fields into the shared deliveryMethod instead of keeping a reference to model, so
     * later reassignment of the adapter's model fields does not reach it.
     */
    private void fillModel(DeliveryMethodModel model) {
        deliveryMethod.setAddressNickname(model.getAddressNickname());
        deliveryMethod.setHasEventAssociate(model.isHasEventAssociate());
        deliveryMethod.setModuleCnC(model.getModuleCnC());
        deliveryMethod.setStoreNickname(model.getStoreNickname());
        deliveryMethod.setEventId(model.getEventId());
        deliveryMethod.setRecipientIndex(model.getRecipientIndex());
        deliveryMethod.setStoreSelected(model.isStoreSelected());
        deliveryMethod.setLocationStoreId(model.getLocationStoreId());
        deliveryMethod.setStateStoreId(model.getStateStoreId());
        deliveryMethod.setAddressId(model.getAddressId());
    }

    /**
     * Each call writes the "storeChanged" key into the app's global params before returning the
     * shared model.
     */
    public DeliveryMethodModel getCurrentStore() {
        AppContext.getInstance().getGlobalParams().put("storeChanged", "");

        return deliveryMethod;
    }
}
