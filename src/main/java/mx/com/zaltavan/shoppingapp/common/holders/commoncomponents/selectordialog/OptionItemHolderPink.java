/*
 * Binds one radio-button option row of a selector list. It sets the checked state and the text,
 * and sends taps on the radio button and taps on the whole row to the same listener call with the
 * row's position.
 */
package mx.com.zaltavan.shoppingapp.common.holders.commoncomponents.selectordialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorAdapterCheckPink;

public class OptionItemHolderPink extends RecyclerView.ViewHolder {

    private RadioButton radioButton;
    private TextView option;
    private ConstraintLayout holderView;

    public OptionItemHolderPink(@NonNull View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.radio_item);
        option = itemView.findViewById(R.id.text_label_item);
        holderView = itemView.findViewById(R.id.constraint_selector_dialog);
    }

    /**
     * The holder keeps no selection state of its own. The checked state comes from isSelected on
     * each bind. Both click listeners pass the bind-time position, so the listener side has to
     * update the selection and rebind the rows.
     */
    public void setValues(boolean isSelected, String textOption, final int position, final SelectorAdapterCheckPink.OnClickOption listener){
        radioButton.setChecked(isSelected);
        option.setText(textOption == null ? "":textOption);

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { listener.onClickOptionSelected(position); }
        });


        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { listener.onClickOptionSelected(position); }
        });

    }
}
