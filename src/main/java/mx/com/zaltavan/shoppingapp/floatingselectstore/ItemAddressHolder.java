/*
 * Binds one DeliveryAddress into a row that SelectAddressAdapter inflates, building a single
 * styled line from the address fields. A tap on the radio button reports the address through the
 * adapter's listener as a selection. The detail label gets a view-store listener but is always
 * hidden, so only the selection path is reachable.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ItemAddressHolder extends RecyclerView.ViewHolder{
    public View view;
    /**
     * Views are looked up once in the constructor and reused on every rebind of a recycled row.
     */
    private ImageButton radioButton;
    private TextView lblNombreTienda;
    private TextView lblDetalle;

    public ItemAddressHolder(@NonNull View itemView) {
        super(itemView);

        this.view = itemView;
        radioButton = view.findViewById(R.id.radio_card_selected);
        lblNombreTienda = this.view.findViewById(R.id.lblNombreTienda);
        lblDetalle = this.view.findViewById(R.id.lblDetalle);

    }

    public void bindHolder(@NonNull final DeliveryAddress model, @NonNull final SelectAddressAdapter.SelectAddressListener listener, @NonNull Context ctx){

        // Always the unselected drawable, because this holder tracks no selection state.
        radioButton.setBackground(Utilities.getDrawable(R.drawable.item_circle_select));

        // Example: nickname "Casa", street "Reforma", number "10", then "Centro", "Cuauhtémoc",
        // "CDMX" gives "Casa - Reforma 10, Centro, Cuauhtémoc, CDMX", and any null field is
        // written as "null".
        SpannableString s = new SpannableString((model.getNickName() + " - " + model.getAddress1() + " " + model.getExteriorNumber() + ", " + model.getNeighbourhood() + ", " + model.getDelegationMunicipality() + ", " + model.getState()));
        // With "Casa" the bold carbon range is 0 to 4. The gray range then runs from 4 to the end,
        // so the " - " separator is gray too.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx,R.color.carbon)), 0, model.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, model.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx,R.color.gray1)), model.getNickName().length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblNombreTienda.setText(s);
        // OR keeps the existing paint flags, and repeating it on a rebind changes nothing.
        this.lblDetalle.setPaintFlags(this.lblDetalle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        lblDetalle.setVisibility(View.GONE);

        // Each bind replaces the previous listener, so a recycled row reports the address it now
        // shows.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.selectItem(model);
            }
        });

        this.lblDetalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.viewStore(model);
            }
        });
    }
}
