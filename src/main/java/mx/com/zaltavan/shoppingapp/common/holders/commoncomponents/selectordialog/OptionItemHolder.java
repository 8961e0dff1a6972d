/*
 * Binds one text option row of a selector list. It shows the option's text and, when the row is
 * tapped, passes the row's position to the selector adapter's listener.
 */
package mx.com.zaltavan.shoppingapp.common.holders.commoncomponents.selectordialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorAdapter;

public class OptionItemHolder extends RecyclerView.ViewHolder {

    private TextView option;
    private ConstraintLayout holderView;

    public OptionItemHolder(@NonNull View itemView) {
        super(itemView);
        option = itemView.findViewById(R.id.text_option_selector_dialog);
        holderView = itemView.findViewById(R.id.constraint_selector_dialog);
    }

    /**
     * Null text is shown as empty. The listener gets the position passed at bind time, not the
     * holder's current adapter position, so a row must be rebound when positions shift.
     */
    public void setValues(String textOption, final int position, final SelectorAdapter.OnClickOption listener){
        option.setText(textOption == null ? "":textOption);

        holderView.setOnClickListener(v -> listener.onClickOptionSelected(position));
    }
}
