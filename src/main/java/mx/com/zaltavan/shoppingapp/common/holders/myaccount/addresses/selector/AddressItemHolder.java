/*
 * Shows one saved delivery address as a row in the address selector list and sends the row's
 * clicks and menu actions to an OnClickOnAddress callback. setValues passes the row's values into
 * the holder's own DeliveryMethodModel and wires every listener through setPrimaryValues. Only
 * after that does it report the default address, so the callback receives a filled model. Clicks
 * flip the holder's isChecked flag through setCheckAddress. setMenuOptions builds the overflow
 * menu. setNewAddress and goneNewAddress switch the same row between the address layout and the
 * new-address label.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.selector;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.AddressSelectorAdapter.OnClickOnAddress;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class AddressItemHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout holderView;
    private ImageButton checkButton;
    private TextView defaultAddress;
    private TextView nicknameAddress;
    private TextView completeAddress;
    private MenuMoreView menuOption;
    private Context context;
    /**
     * Selection state of this row only; each click inverts it before the callback runs, and
     * setCheckAddress can also set it.
     */
    private boolean isChecked;
    /**
     * One model per holder, overwritten on every bind and handed by reference to the callbacks.
     */
    private DeliveryMethodModel model;
    private CardView cardCompleteAddress;
    private ConstraintLayout constraintVisible;
    
    private CardView cardParent;

    private TextView textNewAddress;

    public AddressItemHolder(@NonNull View itemView) {
        super(itemView);
        model = new DeliveryMethodModel();
        initView(itemView);
        context = itemView.getContext();

    }

    private void initView(View itemView) {
        checkButton = itemView.findViewById(R.id.check_address_item);
        nicknameAddress = itemView.findViewById(R.id.text_nickname_address_item);
        completeAddress = itemView.findViewById(R.id.text_complete_address_item);
        defaultAddress = itemView.findViewById(R.id.text_default_address);
        menuOption = itemView.findViewById(R.id.menu_address_item);
        holderView = itemView.findViewById(R.id.constraint_address_item);
        textNewAddress = itemView.findViewById(R.id.text_new_address);
        cardCompleteAddress = itemView.findViewById(R.id.cardCompleteAddress);
        constraintVisible = itemView.findViewById(R.id.constraintVisible);
        cardParent = itemView.findViewById(R.id.card_parent_item);
    }

    /**
     * selectedAddressId is only compared with -2 here; every other value binds the row without
     * notifying setDefaultMethod.
     */
    public void setValues(boolean isIndexStorePickUp, DeliveryAddress item, boolean activeEvents, boolean isEditing, int selectedAddressId, OnClickOnAddress onClickOnAddress) {
       setPrimaryValues(isIndexStorePickUp, item, activeEvents, isEditing, onClickOnAddress);
        // Both values must hold, so a default address triggers the callback only when
        // selectedAddressId is -2.
        if (selectedAddressId == -2 && item.getDefaultAddress()) {
            //se agragan valores por defecto, ya no verificar nada
            onClickOnAddress.setDefaultMethod(getAdapterPosition(), model);
        }
    }

    /**
     * GONE frees the menu's space, while setMenuOptions uses INVISIBLE, which keeps it.
     */
    public void hiddeMenu(){
        menuOption.setVisibility(View.GONE);
    }

    private void setPrimaryValues(boolean isIndexStorePickUp, DeliveryAddress item, boolean activeEvents, boolean isEditing, OnClickOnAddress onClickOnAddress) {
        try {
            // A non-empty event list marks the address as tied to an event, which later limits its
            // menu options.
            boolean isGiftAddress = false;

            if (item.getEventInfoGrAddress() != null && !item.getEventInfoGrAddress().isEmpty()) {
                isGiftAddress = true;
            }
            // The model is reset field by field because the holder reuses it for whichever address
            // is bound next.
            model.setStoreSelected(false);
            model.setAddressNickname(item.getNickName());
            model.setAddressId(item.getAddressId());
            model.setCountry(item.getCountry());
            model.setCity(item.getCity());
            model.setHasEventAssociate(isGiftAddress);


            // Each bind replaces the listeners, so they capture this item's flags;
            // getAdapterPosition is read at click time and reflects the row's current position.
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckAddress(!isChecked, activeEvents);
                    onClickOnAddress.onClickAddress(getAdapterPosition(), model);
                }
            });

            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckAddress(!isChecked, activeEvents);
                    onClickOnAddress.onClickAddress(getAdapterPosition(), model);
                }
            });

            // Tapping the incomplete-address card passes the raw DeliveryAddress, not the model.
            cardCompleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickOnAddress.OnClickCompleteAddress(item);
                }
            });

            // The null check is needed because the flag is read as a nullable Boolean; null counts
            // as not default.
            defaultAddress.setVisibility(item.getDefaultAddress() != null && item.getDefaultAddress() ? View.VISIBLE : View.GONE);
            // A null nickname or address1 leaves whatever text the recycled view already shows.
            if (item.getNickName() != null) {
                nicknameAddress.setText(item.getNickName());
            }
            if (item.getAddress1() != null) {
                completeAddress.setText(buildAddressDescription(item));
                completeAddress.setVisibility(View.VISIBLE);
            }

            // A non-empty postal code selects the full layout with its menu; without one the row
            // shows only the incomplete-address card. Editing is offered only when the country is
            // not Guatemala.
            if (item.getPostalCode() != null && !item.getPostalCode().isEmpty()) {
                constraintVisible.setVisibility(View.VISIBLE);
                cardCompleteAddress.setVisibility(View.GONE);
                setMenuOptions(item.getDefaultAddress(), isGiftAddress, isEditing && !item.getCountry().equalsIgnoreCase("Guatemala"), onClickOnAddress);
            } else {
                constraintVisible.setVisibility(View.GONE);
                cardCompleteAddress.setVisibility(View.VISIBLE);
            }
            cardParent.setLayoutParams(FloatingButtonUtil.setLayoutParamsForLastItemView(cardParent, isIndexStorePickUp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo para construir descripción del domicilio
     */
    private String buildAddressDescription(DeliveryAddress deliveryAddress){
        // Joins eight fields with ", " and turns nulls into empty strings; for example, address1
        // "Av. Reforma" and country "MX" with the rest null gives "Av. Reforma, , , , , , , MX".
        if (deliveryAddress == null)
            return null;
        String address1 = deliveryAddress.getAddress1() == null ? "" : deliveryAddress.getAddress1();
        String exteriorNumber = deliveryAddress.getExteriorNumber() == null ? "" : deliveryAddress.getExteriorNumber();
        String delegationMunicipality = deliveryAddress.getDelegationMunicipality() == null ? "" : deliveryAddress.getDelegationMunicipality();
        String neighbourhood = deliveryAddress.getNeighbourhood() == null ? "" : deliveryAddress.getNeighbourhood();
        String postalCode = deliveryAddress.getPostalCode() == null ? "" : deliveryAddress.getPostalCode();
        String state = deliveryAddress.getState() == null ? "" : deliveryAddress.getState();
        String city = deliveryAddress.getCity() == null ? "" : deliveryAddress.getCity();
        String country = deliveryAddress.getCountry() != null ? deliveryAddress.getCountry() : "";

        return address1.concat(", ")
                .concat(exteriorNumber).concat(", ")
                .concat(delegationMunicipality).concat(", ")
                .concat(neighbourhood).concat(", ")
                .concat(postalCode).concat(", ")
                .concat(state).concat(", ")
                .concat(city).concat(", ")
                .concat(country);
    }

    /**
     * Always makes the check button visible and picks the filled or grey circle from the new
     * state; activeEvent does not affect the result.
     */
    public void setCheckAddress(boolean isChecked, boolean activeEvent){
        this.isChecked = isChecked;

        checkButton.setVisibility(View.VISIBLE);
        if (isChecked){
            checkButton.setImageDrawable(context.getDrawable(R.drawable.ic_circulo_elipse));
        } else {
            checkButton.setImageDrawable(context.getDrawable(R.drawable.ic_elipse_gris));
        }
    }

    public void setMenuOptions(boolean isDefault, boolean hasEvent, boolean isEditing, OnClickOnAddress addressSelector){
        // A default address with an event gets no actions, but INVISIBLE keeps the row's layout
        // width.
        if (isDefault && hasEvent){
            menuOption.setVisibility(View.INVISIBLE);
        } else{
            menuOption.setVisibility(View.VISIBLE);
            // Edit is offered only while editing and without an event; the next flag, true only
            // for non-default addresses without an event, gates the remaining actions.
            menuOption.setMenuItems(CheckoutUtilities.getMenuOptionsForDeliveryMethods(context, 1101, isDefault, isEditing && !hasEvent, !hasEvent && !isDefault, false));
            menuOption.setListener(new MenuMoreView.Listener() {
                @Override
                public void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem menuMoreItem, int position) {
                    switch (menuMoreView.getId() ) {

                        case R.id.menu_address_item:

                            // Actions are matched by their exact Spanish labels, so a label that
                            // differs from these strings produces no action.
                            switch (menuMoreItem.getName()) {

                                case "Editar":
                                    addressSelector.OnClickEditAddress(getAdapterPosition());
                                    break;

                                case "Eliminar":
                                    addressSelector.OnClickDeleteAddress(getAdapterPosition());
                                    break;
                                case "Marcar como predeterminada":
                                    // Set-default passes the model rather than the position,
                                    // unlike edit and delete.
                                    addressSelector.onClickSetDefault(model);
                                    break;
                            }
                            break;
                    }
                }
            });
        }
    }

    public void goneNewAddress(){
        textNewAddress.setVisibility(View.GONE);
    }

    /**
     * Turns the row into a "C.P." entry: the nickname field gets the prefix, and the check button,
     * address text, default badge and menu are hidden.
     */
    public void setNewAddress(DeliveryAddress item, OnClickOnAddress selectorNewAddress) {
        textNewAddress.setVisibility(View.VISIBLE);
        checkButton.setVisibility(View.GONE);
        nicknameAddress.setText("C.P. "+item.getNickName());
        completeAddress.setVisibility(View.GONE);
        defaultAddress.setVisibility(View.GONE);
        menuOption.setVisibility(View.GONE);
    }
}
