package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.DeliveryAddressAddEmptyHolder;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.DeliveryAddressHolder;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.DeliveryStoreHolder;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;

/**
 * Public Class DeliveryAddressAdapter
 * This class is used in the Recycler of delivery addresses.
 */
public class DeliveryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    /**
     * Owned by the adapter and never null. addAddresses replaces its contents.
     */
    private List<DeliveryAddress> deliveryAddresses = new ArrayList<>();
    /**
     * Passed only to address rows, not store rows.
     */
    private List<EventInfoGrAddress> activeEvents;

    /**
     * Public Constructor DeliveryAddressAdapter
     * @param activeEvents - List of active events
     * @param longListener - Callback to manage the actions of the delivery address.
     */
    public DeliveryAddressAdapter(List<EventInfoGrAddress> activeEvents, @NonNull RecyclerViewOnItemClickListener longListener) {
        super();

        this.recyclerViewOnItemClickListener = longListener;
        this.activeEvents = activeEvents;

    }

    /**
     * This method verify if the delivery address is an address for delivery or is a store, this
     * value is saved in the type attribute of the delivery address ("ADDRESS" for addresses).
     * @param position - The index of the delivery address in the collection.
     * @return 2 if the value is address, otherwise 3 (store).
     */
    @Override
    public int getItemViewType(int position) {
        // Only a type of exactly "ADDRESS" gives view type 2. A null or any other type is bound as
        // a store row (3).
        if (deliveryAddresses.get(position).getType() != null && deliveryAddresses.get(position).getType().equals("ADDRESS")) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * This method create an instance of RecyclerView.ViewHolder to fill the recycler.
     * @param viewGroup - a collection of view elements
     * @param viewType - The type of delivery address.
     * @return the holder for the given view type
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // View types: 2 address, 3 store. Types 0, 1 and any other value all inflate the add-empty
        // layout and differ only in how they are bound.
        switch (viewType) {
            // address
            case 2:
                viewHolder = new DeliveryAddressHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_delivery_address, viewGroup, false));
                break;
            // store
            case 3:
                viewHolder = new DeliveryStoreHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_delivery_store, viewGroup, false));
                break;
            // add address
            case 0:
                viewHolder = new DeliveryAddressAddEmptyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_delivery_add_empty_address, viewGroup, false));
                break;
            // add store
            case 1:
                viewHolder = new DeliveryAddressAddEmptyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_delivery_add_empty_address, viewGroup, false));
                break;
            default:
                viewHolder = new DeliveryAddressAddEmptyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_delivery_add_empty_address, viewGroup, false));
                break;
        }
        return viewHolder;
    }


    /**
     * This method assigned the value of the delivery address to the {@link DeliveryAddressHolder}
     * @param viewHolder - view that shows a {@link DeliveryAddress}
     * @param position - index of the delivery address
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Computed for every row, but used only by the address and store holders.
        boolean isLastRecord = FloatingButtonUtil.isTheFinalPositionOfTheList(deliveryAddresses, position);
        switch (viewHolder.getItemViewType()) {
            // address
            case 2:
                // The edit flag is read from FirebaseManager on each bind, so a change shows on
                // the next bind.
                DeliveryAddress deliveryAddress = deliveryAddresses.get(position);
                ((DeliveryAddressHolder) viewHolder).setValues(isLastRecord, deliveryAddress, activeEvents, recyclerViewOnItemClickListener, FirebaseManager.getInstance().isEditAddressEnable());
                break;
            // store
            case 3:
                DeliveryAddress store = deliveryAddresses.get(position);
                ((DeliveryStoreHolder) viewHolder).setValues(isLastRecord, store, recyclerViewOnItemClickListener);
                break;
            // add address
            case 0:
                ((DeliveryAddressAddEmptyHolder) viewHolder).setAddAddress(recyclerViewOnItemClickListener);
                break;
            // add store
            case 1:
                ((DeliveryAddressAddEmptyHolder) viewHolder).setAddStore(recyclerViewOnItemClickListener);
                break;
            // Any unknown view type is bound as an empty view.
            default:
                ((DeliveryAddressAddEmptyHolder) viewHolder).setEmptyView();
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One row per entry. No extra header or footer rows are counted.
        return deliveryAddresses.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Public Method addAddresses
     * This method add the collections of delivery addresses.
     * @param deliveryAddresses
     */
    public void addAddresses(List<DeliveryAddress> deliveryAddresses) {
        // clean the collection list
        this.deliveryAddresses.clear();
        // add the new collection of elements
        this.deliveryAddresses.addAll(deliveryAddresses);
        // A full refresh, because the whole list was replaced rather than edited in place.
        notifyDataSetChanged();
    }


    /**
     * This method return the delivery address selected in the specific index.
     * @param position - index of the delivery address
     * @return Delivery address selected
     */
    public DeliveryAddress getAddress(int position) {
        // Position must be within the current list, or get throws IndexOutOfBoundsException.
        return deliveryAddresses.get(position);
    }


    /**
     * Public Interface RecyclerViewOnItemClickListener.
     * Allow to get callback actions from the recycle with delivery addresses.
     */
    public interface RecyclerViewOnItemClickListener {

        /**
         * This callback is invoke when the user push the button **editar** in 1 delivery address.
         * @param adapterPosition position in the list
         */
        void onEditAddress(int adapterPosition);

        /**
         * This callback is invoke when the user push the button **Eliminar** in 1 delivery address.
         * @param adapterPosition position in the list
         * @param someId nick name of the address or id of the store
         */
        void onDeleteAddress(int adapterPosition, String someId);

        /**
         * This callback is invoke when the user push the button **Eliminar** in 1 delivery store.
         * @param adapterPosition position in the list
         * @param someId nick name of the address or id of the store
         */
        void onDeleteStore(int adapterPosition, String someId);


        /**
         * This callback is invoked to show a location on a map.
         *
         * @param intentToMap Intent that opens the map
         */
        void showMap(Intent intentToMap);


        /**
         * This callback is invoked when the user pressed the "Predeterminar" button to set any
         * delivery address up as his default.
         *
         * @param adapterPosition position in the list.
         * @param someId nick name of the address or id of the store
         */
        void onDefaultAddress(int adapterPosition, String someId);

        /**
         * This callback is invoked when the user pressed the "Predeterminar" button to set any
         * store up as his default.
         *
         * @param adapterPosition position in the list.
         * @param someId nick name of the address or id of the store
         */
        void onDefaultStore(int adapterPosition, String someId);

        /**
         * This callback is invoked when the user pressed the "Agregar nueva" button. It opens up the screen to add a
         * new delivery address.
         *
         * @param view Button which represents the position at the delivery address screen.
         * @param adapterPosition position in the list.
         */
        void onAddAdress(View view, int adapterPosition);


        /**
         * This callback is invoked when the user pressed the "Agregar nueva" button. It opens up the screen to add a
         * new store address.
         *
         * @param view Button which represents the position at the delivery address screen.
         * @param adapterPosition position in the list.
         */
        void onAddStore(View view, int adapterPosition);
    }

}
