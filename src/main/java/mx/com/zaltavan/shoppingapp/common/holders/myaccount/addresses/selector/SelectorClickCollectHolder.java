/*
 * Binds the click & collect selector row: a state field, an event field with a tooltip icon, and
 * an error message on the event field. Taps on these views are forwarded to
 * ClickCollectSelectorAdapter.OnClickOnStore, which decides what to open next.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.selector;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.ClickCollectSelectorAdapter;

public class SelectorClickCollectHolder extends RecyclerView.ViewHolder {

    private TextInputLayout stateSelector;
    private Context context;
    private TextInputLayout eventSelector;
    private ImageView imageTooltip;
    private TextView eventTooltip;

    public SelectorClickCollectHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
        context = itemView.getContext();
    }

    private void initViews(View itemView) {
        stateSelector = itemView.findViewById(R.id.text_state_selector_click_collect);
        eventSelector = itemView.findViewById(R.id.text_event_selector_click_collect);
        eventTooltip = itemView.findViewById(R.id.text_tooltip_gift_selector_click_collect);
        imageTooltip = itemView.findViewById(R.id.image_tooltip_gift_selector_click_collect);
    }

    /**
     * Returns before changing anything when the TextInputLayout has no EditText; otherwise it sets
     * the text or hint, shows the field and wires the tap.
     */
    public void setValuesState(boolean isEmpty, int size, String selectedState, ClickCollectSelectorAdapter.OnClickOnStore listener){
        if (stateSelector.getEditText() == null)
            return;
        // A selected state wins as text; otherwise the hint depends on the counts. With isEmpty
        // true and size 3 the "select other state" hint appears, while size 1 falls back to the
        // step 1 hint.
        if (selectedState != null){
            stateSelector.getEditText().setText(selectedState);
        } else if (isEmpty && size>1){
            stateSelector.setHint(context.getString(R.string.delivery_click_collect_select_other_state));
        } else {
            stateSelector.setHint(context.getString(R.string.step_1_select_state));
        }
        stateSelector.setVisibility(View.VISIBLE);

        stateSelector.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSelectState();
            }
        });
    }

    /**
     * Shows the event field and tooltip every time; size does not influence the result.
     */
    public void setValuesEvent(String item, int size, ClickCollectSelectorAdapter.OnClickOnStore listener){
        eventSelector.setVisibility(View.VISIBLE);
        imageTooltip.setVisibility(View.VISIBLE);
        eventTooltip.setVisibility(View.VISIBLE);
        if (eventSelector != null && eventSelector.getEditText() != null){
            // A null or empty item leaves the text already in the field instead of clearing it.
            if (item != null && !item.isEmpty()){
                eventSelector.getEditText().setText(item);
            }

            eventSelector.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickSelectEvent();
                }
            });
        }

        imageTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickTooltip(v);
            }
        });

    }

    /**
     * Turns error display on with the select-an-event message, or off with an empty message.
     */
    public void setMissingEventError(boolean hasError) {
        if (hasError) {
            eventSelector.setErrorEnabled(true);
            eventSelector.setError(context.getString(R.string.select_an_event));
        } else {
            eventSelector.setErrorEnabled(false);
            eventSelector.setError("");
        }
    }
}
