/*
 * Draws one cancellation reason as a tinted radio button with an optional separator below it. The
 * checked state and tint follow the model's selected flag, and taps are forwarded to the adapter's
 * listener. A tap only calls selectReason, so the tint, and the checked state of other rows,
 * change only when rows are bound again with updated models.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderReasonsStep1Adapter;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderReasonCancelItemModel;

public class CancelOrderReasonStep1Holder extends RecyclerView.ViewHolder{

    private View view;
    private AppCompatRadioButton radio;
    private View separator;

    public CancelOrderReasonStep1Holder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        radio = view.findViewById(R.id.reason_radio);
        separator = view.findViewById(R.id.separator_reason);
    }

    public void bindType(CancelOrderReasonCancelItemModel item, CancelOrderReasonsStep1Adapter.CancelOrderReasonsStep1Listener listener, boolean showSeparator){

        radio.setText(item.getReason());
        radio.setChecked(item.isSelected());
        // The tint uses the same flag as the checked state: one color resource for a selected
        // reason, another for an unselected one.
        radio.setButtonTintList(ContextCompat.getColorStateList(view.getContext(), item.isSelected() ? R.color.zaltavan : R.color.text_color_gift_registry));
        // Each bind installs a new click listener that replaces the previous one, so a recycled
        // row reports its current model, not the one it showed before.
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectReason(item);
            }
        });
        // Set on every bind, so a recycled row that was last can show its separator again when it
        // moves to a middle position.
        separator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
    }
}
