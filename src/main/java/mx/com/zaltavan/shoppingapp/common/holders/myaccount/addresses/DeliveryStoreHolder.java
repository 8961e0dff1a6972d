/*
 * Binds one saved pickup store card: nickname, an address split into a main line and an optional
 * drive-thru line, a default label, an overflow menu, and a see-map link. The see-map link passes
 * a geo intent to the listener. setValues sets the views on every bind and delegates to
 * setMenuOptions and seeMaps. The phone and reference views are always hidden for stores.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressAdapter;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class DeliveryStoreHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView description;
    private TextView otherAddress;
    private TextView labelAddress;
    private MenuMoreView menuOption;
    private TextView defaultTextView;
    private TextView labelPhoneTextView;
    private TextView phoneTextView;
    private TextView seeMap;
    private TextView textDriveThruTitle;

    private Context context;
    private CardView storeCard;

    public DeliveryStoreHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        context = itemView.getContext();
    }

    private void initView(View view){
        title           = view.findViewById(R.id.text_title_delivery_store);
        description     = view.findViewById(R.id.text_description_delivery_store);
        labelPhoneTextView     = view.findViewById(R.id.text_phone_label_delivery_store);
        phoneTextView     = view.findViewById(R.id.text_phone_delivery_store);
        labelAddress    = view.findViewById(R.id.text_between_streets_label_delivery_store);
        otherAddress    = view.findViewById(R.id.text_between_streets_delivery_store);
        defaultTextView = view.findViewById(R.id.text_default_delivery_store);
        menuOption      = view.findViewById(R.id.menu_delivery_store);
        storeCard       = view.findViewById(R.id.card_delivery_store);
        seeMap          = view.findViewById(R.id.text_see_map);

        textDriveThruTitle = view.findViewById(R.id.text_click_collect_drive_thru);
    }

    public void setValues(boolean isLastStore,@NonNull DeliveryAddress deliveryStore, final DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener) {
        title.setText(deliveryStore.getNickName());
        // address1 is split on a literal "|", which is escaped because split takes a regex. For
        // example, "Av. Uno 10| Drive thru" gives the main line "Av. Uno 10" and, after removing
        // the first space, the drive-thru text "Drive thru" in labelAddress. Without a "|", only
        // the main line is shown.
        String[] addressToShow = deliveryStore.getAddress1() == null ? null : deliveryStore.getAddress1().split("\\|");
        if (addressToShow != null){
            if (addressToShow.length > 1){
                textDriveThruTitle.setVisibility(View.VISIBLE);
                labelAddress.setVisibility(View.VISIBLE);
                labelAddress.setText(addressToShow[1].replaceFirst(" ",""));
            }
            else {
                textDriveThruTitle.setVisibility(View.GONE);
                labelAddress.setVisibility(View.GONE);
            }

            description.setText(addressToShow[0]);
        }
        else {
            // A null address1 hides the drive-thru views and passes null to the description.
            textDriveThruTitle.setVisibility(View.GONE);
            labelAddress.setVisibility(View.GONE);
            description.setText(deliveryStore.getAddress1());
        }

        phoneTextView.setVisibility(View.GONE);
        labelPhoneTextView.setVisibility(View.GONE);
        otherAddress.setVisibility(View.GONE);
        defaultTextView.setVisibility(deliveryStore.getDefaultAddress() ? View.VISIBLE:View.GONE);

        // The card is inert. Actions come only from the menu and the map link.
        storeCard.setEnabled(false);
        storeCard.setClickable(false);

        setMenuOptions(deliveryStore.getDefaultAddress(),deliveryStore.getAddressId(), listener);

        // The listener captures this bind's store object and is replaced on every bind, so a
        // recycled holder opens the map for its current store.
        seeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeMaps(listener, deliveryStore);
            }
        });


        // The current link text is wrapped in an underline span across its full length.
        SpannableString content = new SpannableString(seeMap.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        seeMap.setText(content);

        // Only the last store gets a bottom margin of rv_address_separator. Other stores reset the
        // bottom margin to 0, so recycled cards do not keep the extra space. The left, top and
        // right margins are kept. Any exception, such as from the layout-params cast, is caught
        // and the margins stay as they were.
        try {
            if (isLastStore) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (RecyclerView.LayoutParams) storeCard.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.rv_address_separator));
                storeCard.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (RecyclerView.LayoutParams) storeCard.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, 0);
                storeCard.setLayoutParams(marginLayoutParams);
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * A default store shows no menu, and INVISIBLE keeps its space. Otherwise the menu shows the
     * items that CheckoutUtilities builds. A picked item calls the listener, matched by item name,
     * with the current adapter position and the store's address id.
     */
    private void setMenuOptions(boolean isDefault, final String idAddress, final DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener){
        if (isDefault) {
            menuOption.setVisibility(View.INVISIBLE);
            return;
        }

        menuOption.setVisibility(View.VISIBLE);
        menuOption.setMenuItems(CheckoutUtilities.getMenuOptionsForDeliveryMethods(context, 1102, isDefault,false, true, true));
        menuOption.setListener(new MenuMoreView.Listener() {
            @Override
            public void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem menuMoreItem, int menuItemPosition) {
                if (menuMoreView.getId() == R.id.menu_delivery_store) {
                    switch (menuMoreItem.getName()) {
                        case "Marcar como predeterminada":
                            listener.onDefaultStore(getAdapterPosition(), idAddress);
                            break;
                        case "Eliminar":
                            listener.onDeleteStore(getAdapterPosition(), idAddress);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds a geo URI of the form geo:0,0?q=lat,lng, which asks a map app to search those
     * coordinates. It passes the resulting ACTION_VIEW intent to the listener. Nothing happens for
     * a null store or a null listener.
     */
    private void seeMaps(DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener, DeliveryAddress deliveryStore){
        if (deliveryStore != null){
            Uri gmmIntentUri = Uri.parse("geo:0,0?q="+deliveryStore.getLatitude()+","+deliveryStore.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            if (listener != null)
                listener.showMap(mapIntent);
        }
    }

}
