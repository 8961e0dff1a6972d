/*
 * Binds a list item that shows either an empty-state card or an "add" card. A caller picks the
 * mode by calling setEmptyView, setAddAddress or setAddStore after the holder is created. Each
 * mode sets the visibility of both cards, so a recycled holder does not keep the card from its
 * previous mode. A tap on the add card goes to the adapter listener with the item view and the
 * adapter position at the moment of the click.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressAdapter;

public class DeliveryAddressAddEmptyHolder extends RecyclerView.ViewHolder {

    private CardView addAddress;
    private TextView addDeliveryTextView;
    private CardView emptyScreen;
    private Context context;

    public DeliveryAddressAddEmptyHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        initView(itemView);
    }

    private void initView(View view) {
        addAddress = view.findViewById(R.id.card_add_delivery);
        addDeliveryTextView = view.findViewById(R.id.text_add_delivery);
        emptyScreen = view.findViewById(R.id.card_empty_delivery_address);
    }

    /**
     * The empty card is shown but made non-clickable and disabled, so it only displays a message.
     */
    public void setEmptyView() {
        addAddress.setVisibility(View.GONE);
        emptyScreen.setVisibility(View.VISIBLE);
        emptyScreen.setClickable(false);
        emptyScreen.setEnabled(false);
    }

    /**
     * Uses the same card and text view as setAddStore. Only the label and the listener method
     * differ. Each call replaces the click listener set by the previous bind.
     */
    public void setAddAddress(final DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener) {
        addAddress.setVisibility(View.VISIBLE);
        addDeliveryTextView.setText(context.getText(R.string.delivery_txt_add_address));
        emptyScreen.setVisibility(View.GONE);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it reflects any moves since
                // binding.
                listener.onAddAdress(itemView,getAdapterPosition());
            }
        });
    }

    public void setAddStore(final DeliveryAddressAdapter.RecyclerViewOnItemClickListener listener) {
        addAddress.setVisibility(View.VISIBLE);
        addDeliveryTextView.setText(context.getText(R.string.delivery_txt_add_store));
        emptyScreen.setVisibility(View.GONE);
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddStore(itemView,getAdapterPosition());
            }
        });
    }

}
