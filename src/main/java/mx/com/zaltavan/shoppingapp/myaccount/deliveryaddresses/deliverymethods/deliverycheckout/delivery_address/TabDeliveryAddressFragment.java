/*
 * Shows the user's saved delivery addresses in a list during checkout and keeps a copy of the one
 * the user picks. The host passed to newInstance must be set before onCreate, because initAdapter
 * builds the AddressSelectorAdapter only when that host is non-null. The adapter's callbacks
 * either copy the chosen model into deliveryMethod through fillModel or pass edit, complete,
 * delete and set-default actions to the host. onViewCreated then finds the views and attaches the
 * adapter, so setAddresses relies on the view having been created first.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.delivery_address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.ValidateCheckoutData;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.AddressSelectorAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutView;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;

public class TabDeliveryAddressFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Set only by newInstance and not kept in the arguments, so an instance built through the
     * no-argument constructor alone keeps it null and gets no adapter.
     */
    private DeliveryCheckoutView parentInterface;
    private AddressSelectorAdapter adapter;
    /**
     * Created once in the constructor and never replaced; fillModel overwrites its fields, so a
     * reference taken from getCurrentAddress reflects later selections.
     */
    private DeliveryMethodModel deliveryMethod;
    /**
     * Not reassigned anywhere in this class, so the adapter always receives -1.
     */
    private int eventSelected = -1;
    private CardView emptyAddresses;
    private ExtendedFloatingActionButton floatingBtnAddAddress;


    public static TabDeliveryAddressFragment newInstance(DeliveryCheckoutView parentInterface) {
        Bundle args = new Bundle();
        TabDeliveryAddressFragment fragment = new TabDeliveryAddressFragment();
        // The host goes straight into the field; the Bundle stays empty.
        fragment.parentInterface = parentInterface;
        fragment.setArguments(args);
        return fragment;
    }

    public TabDeliveryAddressFragment(){
        deliveryMethod= new DeliveryMethodModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
    }

    private void initAdapter(){

        if(parentInterface==null) return;
        // The third argument is true when at least one event remains after the status filter in
        // getUserEvents.
        adapter = new AddressSelectorAdapter(true,parentInterface.getDeliveryMethodSelected(), !getUserEvents(AppContext.getUserEvents()).isEmpty(), eventSelected, new AddressSelectorAdapter.OnClickOnAddress() {
            @Override
            public void onClickAddress(int position, DeliveryMethodModel model) {
                // The model is stored before the Guatemala check, so the selection is kept whether
                // or not the warning is shown.
                fillModel(model);
                adapter.deselectOtherAddress(position);
                if(ValidateCheckoutData.isGuatemalaAddressCheckout(model)) {
                    showWarningAlertNotification(getString(R.string.warning_address_guatemala));
                }
            }


            @Override
            public void onClickSetDefault(DeliveryMethodModel model) {
                if(parentInterface!=null)
                    parentInterface.saveDefaultDeliveryMethod(model);
            }

            @Override
            public void OnClickEditAddress(int position) {
                if(parentInterface!=null)
                    parentInterface.updateAddress(adapter.getItem(position));
            }

            @Override
            public void OnClickCompleteAddress(DeliveryAddress address) {
                if(parentInterface!=null)
                    parentInterface.completeAddress(address);
            }

            @Override
            public void OnClickDeleteAddress(int position) {
                if (parentInterface != null)
                    parentInterface.showAlertDelete(adapter.getItem(position).getNickName(), false);
            }
            @Override
            public void setDefaultMethod(int position, DeliveryMethodModel model){
                // Stores the model the same way a tap does, but leaves the other rows as they are
                // because deselectOtherAddress is not called.
                fillModel(model);
                if(ValidateCheckoutData.isGuatemalaAddressCheckout(model)) {
                    showWarningAlertNotification(getString(R.string.warning_address_guatemala));
                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_delivery_address, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must follow initViews, because initRecycler uses recyclerView and floatingBtnAddAddress,
        // which are only assigned there.
        initRecycler(recyclerView);
    }

    private void initViews(View view){
        if(view == null) return;
        recyclerView = view.findViewById(R.id.recycler_addresses);
        emptyAddresses = view.findViewById(R.id.card_empty_stores);
        floatingBtnAddAddress = FloatingButtonUtil.initFloatingActionButton(R.id.btn_add_address, view, parentInterface, true);

    }

    private void initRecycler(RecyclerView recycler){
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        // The adapter is null here when no host was supplied, so the list then shows no rows.
        recycler.setAdapter(adapter);
        FloatingButtonUtil.addOnScrollListenerRecycler(recycler, floatingBtnAddAddress);
    }

    public void setAddresses(List<DeliveryAddress> addresses){

        // A null or empty list shows the empty card, hides the list and extends the add button,
        // and it leaves the adapter as it is.
        if(addresses==null || addresses.isEmpty()){
            floatingBtnAddAddress.extend();
            emptyAddresses.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // Without an adapter the method returns before switching visibility, so the card and list
        // keep their previous states.
        if(adapter==null) return;
        adapter.addItems(addresses);
        emptyAddresses.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

//Método para obtener eventos válidos
    public List<EventInfoDto> getUserEvents(GetUserEventsDto userEvents) {

        List<EventInfoDto> events = new ArrayList<>();

        if( userEvents != null && userEvents.getEventList()!=null ){
            // Status matching is exact and case-sensitive; for events whose statuses are "Closed",
            // "Abierto" and "Suspendido", only the second is returned.
            for (EventInfoDto event : userEvents.getEventList() ) {
                //Evento cerrado o suspendido
                if(event.getEventStatus().equals("Closed")  ||
                        event.getEventStatus().equals("Cerrado") ||
                        event.getEventStatus().equals("Suspendido") ||
                        event.getEventStatus().equals("Suspendido por Tiempo"))
                    continue;

                events.add(event);
            }

            return events;
        }else{
            // A null DTO or a null event list gives a new empty list, never null, so the isEmpty
            // call in initAdapter is always safe to make.
            return new ArrayList<>();
        }

    }
    private void fillModel(DeliveryMethodModel model){
        // Copies ten fields one by one into the shared instance, so any field not listed here
        // keeps the value from an earlier selection.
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

    public DeliveryMethodModel getCurrentAddress(){
        // Returns the live shared object rather than a copy; before any selection it is the
        // default-constructed model.
        return deliveryMethod;
    }

}
