/*
 * Caches the header widgets of a checkout item row on top of what ViewHolderProduct already binds:
 * event number, celebrated name, delivery date and its label, send-or-download text, and the
 * gift-table, send and address containers. Each view is looked up once, when the holder is built,
 * so later binding reuses these references instead of searching the row again.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderProduct;

public class OnePageCheckoutHolderWithHeader extends ViewHolderProduct {

    private TextView txt_event_number, txtcelebrated_name, txtDeliveryDate, txtSendOrDownload,  txtLableDeliveryDate;
    private LinearLayout lnHeaderTableGift, lnHeaderSend ,lnAddressSend;

    public OnePageCheckoutHolderWithHeader (View itemView) {
        super(itemView);
        // Runs after super, so the base holder has finished its own setup on itemView before the
        // header lookups.
        initView(itemView);
    }

    private void initView(View view) {

        txt_event_number = view.findViewById(R.id.txt_event_number);
        txtcelebrated_name = view.findViewById(R.id.txtcelebrated_name);
        txtDeliveryDate = view.findViewById(R.id.txtDeliveryDate);
        txtSendOrDownload = view.findViewById(R.id.txtSendOrDownload);
        lnHeaderTableGift = view.findViewById(R.id.lnHeaderTableGift);
        lnHeaderSend = view.findViewById(R.id.lnHeaderSend);
        lnAddressSend = view.findViewById(R.id.lnAddressSend);
        txtLableDeliveryDate = view.findViewById(R.id.txtLabelDeliveryDate);
    }
}
