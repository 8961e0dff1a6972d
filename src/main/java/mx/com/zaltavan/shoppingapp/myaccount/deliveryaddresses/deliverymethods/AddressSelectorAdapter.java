/*
 * Binds a list of DeliveryAddress rows into a RecyclerView with a single view type, handing each
 * row and the click listener to an AddressItemHolder. Which row shows as checked depends on
 * positionSelected. Until deselectOtherAddress is first called (-2), each address's default flag
 * decides. After that, rows are matched against the nickname recorded by that call. The
 * edit-address remote flag is read once at construction and passed to every regular row.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods;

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
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;

public class AddressSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DeliveryAddress> addressesList = new ArrayList<>();
    private OnClickOnAddress listener;
    private String deliveryMethodSelected;
    private int eventSelected;
    private boolean eventsActive;
    private boolean withCards;
    /**
     * Selection mode: -2 means nothing picked yet, so each row follows its default flag; -1 and
     * real row indices arrive through deselectOtherAddress and are resolved in
     * getPositionSelected.
     */
    private int positionSelected = -2;
    private boolean errorEventSelector = false;
    private boolean editableAddress;

    public AddressSelectorAdapter(boolean isWithCards, String deliveryMethodSelected, boolean eventsActive, int eventSelected, OnClickOnAddress listener) {
        this.withCards = isWithCards;
        this.deliveryMethodSelected = deliveryMethodSelected;
        this.eventsActive = eventsActive;
        this.eventSelected = eventSelected;
        this.listener = listener;
        // Read once here, so a later change in the remote flag only reaches a newly built adapter.
        editableAddress = FirebaseManager.getInstance().isEditAddressEnable();
    }

    /**
     * Keeps the given list itself rather than a copy, so addItems later clears and refills the
     * caller's list.
     */
    public AddressSelectorAdapter(boolean isWithCards, List<DeliveryAddress> addressesList, String deliveryMethodSelected, boolean eventsActive, int eventSelected, OnClickOnAddress listener) {
        this.withCards = isWithCards;
        this.addressesList = addressesList;
        this.deliveryMethodSelected = deliveryMethodSelected;
        this.eventsActive = eventsActive;
        this.eventSelected = eventSelected;
        this.listener = listener;
        editableAddress = FirebaseManager.getInstance().isEditAddressEnable();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With only one view type, withCards picks the card layout or the plain layout for every
        // row alike.
        return new AddressItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(withCards ? R.layout.rv_item_checkout_address : R.layout.holder_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Check state for this row, resolved from positionSelected and the row's default flag
        // before the row kind is known.
        boolean checkAddressSelected = getPositionSelected(position, addressesList.get(position).getDefaultAddress());
        boolean isBottomPosition = FloatingButtonUtil.isTheFinalPositionOfTheList(addressesList, position);
        AddressItemHolder addressHolder = (AddressItemHolder) holder;
        // Rows typed as DeliveryCheckoutFragment.ADDRESS_NEW are drawn as the add-address entry
        // and get no check state; every other row gets its data and check mark, and its
        // new-address part is hidden.
        if (addressesList != null && addressesList.get(position).getType().equals(DeliveryCheckoutFragment.ADDRESS_NEW)) {
            addressHolder.setNewAddress(addressesList.get(position),listener);
        } else {
            // positionSelected is passed unchanged, so the holder also receives the -2 and -1 mode
            // values.
            addressHolder.setValues(isBottomPosition, addressesList.get(position), eventsActive, editableAddress, this.positionSelected, listener);
            addressHolder.setCheckAddress(checkAddressSelected, eventsActive);
            addressHolder.goneNewAddress();
        }
    }

    @Override
    public int getItemCount() {
        return addressesList.size();
    }

    /**
     * Se elimina el check de la seccion de direcciones.
     */
    public void deselectOtherAddress(int position) {
        // A negative position clears the remembered nickname; otherwise that row's nickname
        // becomes the key getPositionSelected matches, and the full redraw unchecks every other
        // row.
        this.deliveryMethodSelected = position >= 0 ? addressesList.get(position).getNickName() : "";
        this.positionSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh after swapping the list.
     */
    public void setAddressesList(List<DeliveryAddress> addressesList) {
        this.addressesList = addressesList;
    }

    /**
     * Refills the held list in place; if list is that same object, clear empties it first and the
     * adapter ends up with no rows.
     */
    public void addItems(List<DeliveryAddress> list) {
        if (!addressesList.isEmpty())
            addressesList.clear();
        addressesList.addAll(list);
        notifyDataSetChanged();
    }

    public DeliveryAddress getItem(int position) {
        return addressesList.get(position);
    }

    public void setEventSelected(int eventSelected) {
        this.eventSelected = eventSelected;
    }

    public void setErrorEventSelector(boolean errorEventSelector) {
        this.errorEventSelector = errorEventSelector;

        notifyDataSetChanged();

    }

    /**
     * Example: after deselectOtherAddress(3) on a row nicknamed "Casa", every row whose nickname
     * equals "casa" ignoring case is checked, so two addresses sharing a nickname both show
     * checked; in mode -1 the comparison is against a non-negative position and is false, so no
     * row is checked.
     */
    private boolean getPositionSelected(int position,boolean positionPreselected){
        if(this.positionSelected == -2) {
            return positionPreselected;
        }else if(this.positionSelected==-1){
            return this.positionSelected==position;
        }else
            return deliveryMethodSelected.equalsIgnoreCase(addressesList.get(position).getNickName());

    }

    /**
     * Callbacks handed to every AddressItemHolder through setValues and setNewAddress.
     */
    public interface OnClickOnAddress {
        void OnClickCompleteAddress(DeliveryAddress deliveryAddress);

        /**
         * Se podrá seleccionar una dirección
         *
         * @param deliveryMethodModel El modelo comun entre Stores y Address
         */
        void onClickAddress(int position, DeliveryMethodModel deliveryMethodModel);

        void OnClickEditAddress(int position);

        void OnClickDeleteAddress(int position);

        void setDefaultMethod(int position, DeliveryMethodModel deliveryMethodModel);

        void onClickSetDefault(DeliveryMethodModel deliveryMethodModel);
    }
}
