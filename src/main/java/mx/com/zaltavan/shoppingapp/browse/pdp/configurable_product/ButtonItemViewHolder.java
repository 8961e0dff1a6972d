/*
 * Shows one attribute value as a text chip. The listener decides whether the value belongs to the
 * selected SKU. A selected chip gets the filled background, white text and no click handler. Any
 * other chip gets the boxed background, carbon text and a click that passes the value to the
 * listener.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.CustomIndicatorAdapter;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ButtonItemViewHolder extends CustomIndicatorAdapter.ViewHolder {
    private final TextView tvAttributeValue;
    private final CpAttributeAdapter.CpAttributeViewHolderListener listener;

    public ButtonItemViewHolder(@NonNull View itemView, CpAttributeAdapter.CpAttributeViewHolderListener listener) {
        super(itemView);
        this.listener = listener;

        tvAttributeValue = itemView.findViewById(R.id.tv_attributeItem_value);
    }

    public void bindView(final String value) {
        boolean isSelected = listener.isAttributeOnSkuSelected(value);

        // The click listener is set or cleared on every bind because holders are reused. Without
        // this, a recycled selected chip would keep the previous value's click.
        if (!isSelected) {
            tvAttributeValue.setOnClickListener(view -> listener.onAttributeClicked(value));
        } else {
            tvAttributeValue.setOnClickListener(null);
        }

        tvAttributeValue.setText(value);
        tvAttributeValue.setBackground(Utilities.getDrawable(isSelected ? R.drawable.fill_talla : R.drawable.item_box_tag));
        tvAttributeValue.setTextColor(Utilities.getColor(isSelected ? R.color.white : R.color.carbon));
    }
}
