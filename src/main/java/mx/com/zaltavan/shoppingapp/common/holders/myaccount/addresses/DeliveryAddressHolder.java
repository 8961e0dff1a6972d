/*
 * Binds one saved delivery address card: nickname, a comma-joined address line, a phone number,
 * between-street references, default and gift-registry labels, recipient name and an overflow
 * menu. setValues drives everything. It calls the private builders for the text and setMenuOptions
 * to choose which menu actions appear. Menu choices go back to the adapter listener with the
 * current adapter position. Each optional view is set visible or gone on every bind, because
 * holders are recycled.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressAdapter;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class DeliveryAddressHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView description;
    private TextView otherAddress;
    private TextView labelAddress;
    private TextView giftRegistryLabel;
    private MenuMoreView menuOption;
    private TextView defaultTextView;
    private TextView labelPhoneTextView;
    private TextView phoneTextView;
    private TextView textRecipientsName;

    private CardView deliveryCard;
    private Context context;

    public DeliveryAddressHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        context = itemView.getContext();
    }

    private void initView(View view){
        title           = view.findViewById(R.id.text_title_delivery_address);
        description     = view.findViewById(R.id.text_description_delivery_address);
        labelPhoneTextView     = view.findViewById(R.id.text_phone_label_delivery_address);
        phoneTextView     = view.findViewById(R.id.text_phone_delivery_address);
        labelAddress    = view.findViewById(R.id.text_between_streets_label_delivery_address);
        otherAddress    = view.findViewById(R.id.text_between_streets_delivery_address);
        defaultTextView = view.findViewById(R.id.text_default_delivery_address);
        menuOption      = view.findViewById(R.id.menu_delivery_address);
        deliveryCard    = view.findViewById(R.id.card_delivery_address);
        giftRegistryLabel = view.findViewById(R.id.text_gift_table_label_delivery_address);
        textRecipientsName = view.findViewById(R.id.text_address_recipients_name);

    }

    /**
     * activeEvents must be non-null whenever the address's event flag is true, because
     * isActiveEventAddress iterates over it. editMode is combined with the country test to produce
     * one of the menu flags.
     */
    public void setValues(boolean lastAdress,@NonNull DeliveryAddress deliveryAddress, List<EventInfoGrAddress> activeEvents, final DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener, boolean editMode){
        title.setText(deliveryAddress.getNickName());
        description.setText(buildAddressDescription(deliveryAddress));
        // The phone views are made visible again first, because a recycled holder may have hidden
        // them. The first non-empty number among cellular, particular and business is shown. For
        // example, an empty cellular and a particular of "555" shows "555". If all three are
        // empty, both phone views are hidden.
        phoneTextView.setVisibility(View.VISIBLE);
        labelPhoneTextView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(deliveryAddress.getCellularPhoneNumber())){
            phoneTextView.setText(deliveryAddress.getCellularPhoneNumber());
        }else if (!TextUtils.isEmpty(deliveryAddress.getParticularPhoneNumber()))
            phoneTextView.setText(deliveryAddress.getParticularPhoneNumber());
        else if (!TextUtils.isEmpty(deliveryAddress.getBusinessPhoneNumber()))
            phoneTextView.setText(deliveryAddress.getBusinessPhoneNumber());
        else {
            phoneTextView.setVisibility(View.GONE);
            labelPhoneTextView.setVisibility(View.GONE);
        }

        // The references appear when at least one of address2 and address3 is non-empty. The
        // template receives both values exactly as they are.
        if (TextUtils.isEmpty(deliveryAddress.getAddress2()) && TextUtils.isEmpty(deliveryAddress.getAddress3())){
            otherAddress.setVisibility(View.GONE);
            labelAddress.setVisibility(View.GONE);
        }
        else{
            otherAddress.setVisibility(View.VISIBLE);
            labelAddress.setVisibility(View.VISIBLE);
            otherAddress.setText(itemView.getContext().getString(R.string.delivery_references_template,deliveryAddress.getAddress2(),deliveryAddress.getAddress3()));
        }

        defaultTextView.setVisibility(deliveryAddress.getDefaultAddress() ? View.VISIBLE:View.GONE);

        // The card itself is disabled and not clickable. In this holder, actions go only through
        // the overflow menu.
        deliveryCard.setEnabled(false);
        deliveryCard.setClickable(false);
        giftRegistryLabel.setVisibility(isActiveEventAddress(deliveryAddress,activeEvents) ? View.VISIBLE:View.GONE);

        // The second argument is true only when editMode is on and the country is non-empty and
        // not "Guatemala", compared ignoring case. A null country gives false. The third argument
        // is true only for a non-null true event flag.
        setMenuOptions(deliveryAddress.getDefaultAddress(),editMode && (!TextUtils.isEmpty(deliveryAddress.getCountry()) && !deliveryAddress.getCountry().equalsIgnoreCase("Guatemala")), (deliveryAddress.getEventAssociated() != null && deliveryAddress.getEventAssociated()) ? true : false, deliveryAddress, listener);
        textRecipientsName.setText(getRecipientsName(deliveryAddress));

        // The params come from FloatingButtonUtil based on lastAdress. They are set on every bind,
        // so a card recycled from the last position gets new params.
        deliveryCard.setLayoutParams(FloatingButtonUtil.setLayoutParamsForLastItemView(deliveryCard, lastAdress));

    }

    /**
     * Joins eight fields with ", " in a fixed order and turns nulls into empty text. The
     * separators always stay. For example, only address1 "Main" and city "X" gives "Main, , , , ,
     * , X, ". The result is null only when the address is null.
     */
    private String buildAddressDescription(DeliveryAddress deliveryAddress){
        String descriptionString = null;

        if (deliveryAddress != null){
            descriptionString =
                    (deliveryAddress.getAddress1() == null ? "":deliveryAddress.getAddress1()) + ", " +
                            (deliveryAddress.getExteriorNumber() == null ? "":deliveryAddress.getExteriorNumber()) + ", " +
                            (deliveryAddress.getDelegationMunicipality() == null ? "":deliveryAddress.getDelegationMunicipality()) + ", " +
                            (deliveryAddress.getNeighbourhood() == null ?   "":deliveryAddress.getNeighbourhood()) + ", " +
                            (deliveryAddress.getPostalCode() == null ?  "":deliveryAddress.getPostalCode()) + ", " +
                            (deliveryAddress.getState() == null ?   "":deliveryAddress.getState())         + ", " +
                            (deliveryAddress.getCity() == null ? "":deliveryAddress.getCity()) + ", " +
                            (deliveryAddress.getCountry() != null ? deliveryAddress.getCountry() : "");
        }
        return descriptionString;
    }

    /**
     * Joins the first, middle, paternal and maternal names with single spaces, with nulls as
     * empty. A missing middle name leaves a double space, as in "Ana  Ruiz Paz".
     */
    private String getRecipientsName(DeliveryAddress deliveryAddress){
        String recipientsString = null;

        if(deliveryAddress != null){
            recipientsString =
                    (deliveryAddress.getFirstName() == null ? "":deliveryAddress.getFirstName()) + " " +
                            (deliveryAddress.getMiddleName() == null ? "":deliveryAddress.getMiddleName()) + " " +
                            (deliveryAddress.getPaternalLastname() == null ? "":deliveryAddress.getPaternalLastname()) + " " +
                            (deliveryAddress.getMaternalLastname() != null ? deliveryAddress.getMaternalLastname() : "");
        }

        return recipientsString;
    }

    /**
     * Returns true when the address's event flag is true and any of its event entries shares an
     * eventId with any active event. The scan stops at the first match. A null or false flag
     * returns false without reading either list.
     */
    private boolean isActiveEventAddress(DeliveryAddress deliveryAddress, List<EventInfoGrAddress> activeEvents){
         if (deliveryAddress.getEventAssociated() != null && deliveryAddress.getEventAssociated()) {
            for (EventInfoGrAddress giftAddress: activeEvents) {
                for(int i = 0; i < deliveryAddress.getEventInfoGrAddress().size(); i++){
                    if (deliveryAddress.getEventInfoGrAddress().get(i).getEventId().equals(giftAddress.getEventId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When the address is both default and tied to an event, the menu is made INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    private void setMenuOptions(boolean isDefault, boolean isRegionMexico, boolean isEvent, final DeliveryAddress addressModel, final DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener){
        if (isDefault && isEvent) {
            menuOption.setVisibility(View.INVISIBLE);
            return;
        }

        menuOption.setVisibility(View.VISIBLE);
        // CheckoutUtilities receives isDefault, then isRegionMexico only for non-event addresses,
        // then true only when the address is neither an event address nor the default, then false.
        menuOption.setMenuItems(CheckoutUtilities.getMenuOptionsForDeliveryMethods(context, 1101, isDefault,isRegionMexico && !isEvent, !isEvent && !isDefault, false));
        menuOption.setListener(new MenuMoreView.Listener() {
            @Override
            public void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem menuMoreItem, int menuItemPosition) {
                if (menuMoreView.getId() == R.id.menu_delivery_address) {
                    // Actions are matched by the item's display name, so these labels must equal
                    // the names CheckoutUtilities builds. A name that does not match does nothing.
                    switch (menuMoreItem.getName()) {
                        case "Marcar como predeterminada":
                            listener.onDefaultAddress(getAdapterPosition(), addressModel.getAddressId());
                            // After the listener is notified, both SelectedStore fields are set to
                            // the same postal code.
                            SelectedStore.getInstance().cpSelect = addressModel.getPostalCode();
                            SelectedStore.getInstance().cpSelectNumber = addressModel.getPostalCode();
                            break;
                        case "Editar":
                            listener.onEditAddress(getAdapterPosition());
                            break;
                        case "Eliminar":
                            listener.onDeleteAddress(getAdapterPosition(), addressModel.getNickName());
                            break;
                    }
                }
            }
        });
    }
}
