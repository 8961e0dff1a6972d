/*
 * Binds a list of delivery addresses to RecyclerView rows, using one of two row layouts, and
 * checks each row whose nickname matches the current selection text. The chosen nickname and
 * positionSelected are shared state that both onBindViewHolder and deselectOtherAddress write.
 * deselectOtherAddress then rebinds every row so the check marks follow the new choice. Rows of
 * the new-address type get their own setup and no check state. getSelectAddress reads
 * positionSelected, so a matching row must have been bound, or deselectOtherAddress must have run,
 * before it is called.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.selector.AddressItemHolder;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.AddressSelectorAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;

public class AdapterAddress extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DeliveryAddress> addressesList = new ArrayList<>();
    /**
     * Starts at -2, which no row index can be, so getSelectAddress has no valid index until a
     * selected row is bound or deselectOtherAddress runs.
     */
    private int positionSelected = -2;
    private boolean eventsActive;
    private boolean editableAddress;
    private boolean withCards;
    private String deliveryMethodSelected;
    private AddressSelectorAdapter.OnClickOnAddress listener;
    private boolean errorEventSelector = false;

    public AdapterAddress(boolean viewAddressRV,
                          List<DeliveryAddress> addressesList,
                          String deliveryMethodSelected,
                          boolean eventsActive,
                          int newAddressCount,
                          AddressSelectorAdapter.OnClickOnAddress listener) {
        withCards = viewAddressRV;
        this.addressesList = addressesList;
        this.deliveryMethodSelected = deliveryMethodSelected;
        this.eventsActive = eventsActive;
        this.listener = listener;
        // Read once here, so a later change to the Firebase flag only reaches rows of a newly
        // built adapter.
        editableAddress = FirebaseManager.getInstance().isEditAddressEnable();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressItemHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(withCards ? R.layout.rv_item_checkout_address : R.layout.holder_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding also records the selection: if two rows share the matching nickname,
        // positionSelected ends at whichever was bound last.
        boolean isAddressSelected = getPositionSelected(position);
        if (isAddressSelected)
            this.positionSelected = position;
        // True only for the last row; with three addresses, position 2 gives true and positions 0
        // and 1 give false.
        boolean isFinalList = addressesList != null && addressesList.size() > 0 && position == addressesList.size() - 1;

        AddressItemHolder addressItemHolder = (AddressItemHolder) holder;
        if (addressesList != null && addressesList.get(position).getType().equals(DeliveryCheckoutFragment.ADDRESS_NEW)) {
            addressItemHolder.setNewAddress(addressesList.get(position),
                    listener);
            addressItemHolder.hiddeMenu();
            // Returning early skips goneNewAddress, which only regular address rows call.
            return;
        } else {
            addressItemHolder.setValues(isFinalList,
                    addressesList.get(position),
                    eventsActive,
                    editableAddress,
                    positionSelected,
                    listener);
            addressItemHolder.setCheckAddress(isAddressSelected, eventsActive);

            addressItemHolder.hiddeMenu();
        }
        addressItemHolder.goneNewAddress();
    }


    @Override
    public int getItemCount() {
        return addressesList.size();
    }

    public void deselectOtherAddress(int itemPos) {
        DeliveryAddress deliveryAddress = addressesList.get(itemPos);
        deliveryMethodSelected = deliveryAddress.getNickName();
        positionSelected = itemPos;
        // Rebinding every row makes each one check its nickname against the new choice, so the row
        // that was checked before clears.
        notifyDataSetChanged();
    }

    public DeliveryAddress getItem(int pos) {
        return addressesList.get(pos);
    }

    public DeliveryAddress getSelectAddress() {
        return getItem(positionSelected);
    }

    private boolean getPositionSelected(int itemPos) {
        DeliveryAddress address = addressesList.get(itemPos);
        return deliveryMethodSelected.equalsIgnoreCase(address.getNickName());
    }


}
