/*
 * Binds one repair-reason row: a check icon, a label and an optional free-text input. setValues
 * runs on every bind and replaces the click listeners and the text watcher, so callbacks report
 * the position of the latest bind even when the holder is recycled. A tap on the check button and
 * a tap anywhere on the row both send onClick with the input's current text.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.adapters.AdapterRepairReasons;

public class HolderRepairReason extends RecyclerView.ViewHolder {
    private ConstraintLayout holderView;
    private TextView reason;
    private ImageButton checkButton;
    private Context context;
    private EditText inputReason;
    // watcher from the previous bind, removed before binding again
    private TextWatcher reasonWatcher;

    public HolderRepairReason(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        // Kept so the check drawables can be loaded during each bind.
        context = (Context) itemView.getContext();
    }

    private void initView(View itemView) {
        checkButton = (ImageButton)itemView.findViewById(R.id.check);
        holderView = (ConstraintLayout)itemView.findViewById(R.id.constraint);
        reason = (TextView) itemView.findViewById(R.id.text);
        inputReason = (EditText) itemView.findViewById(R.id.input_reason);
    }

    /**
     * showing only picks the filled or grey icon, and isCurrentItem only controls whether the
     * input is visible. The adapter passes true for isCurrentItem only when the row is selected
     * and input is enabled.
     */
    public void setValues(String reasonText, boolean showing, int position, AdapterRepairReasons.OnClickRepairReason clickRepairReason, boolean isCurrentItem){
        if (showing){
            checkButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circulo_elipse));
        }
        else{
            checkButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_elipse_gris));
        }

        if (isCurrentItem){
            inputReason.setVisibility(View.VISIBLE);
        }
        else{
            inputReason.setVisibility(View.GONE);
        }

        // Both lambdas capture the position passed to this bind. Setting them again on each bind
        // overwrites the listeners from a previous position.
        checkButton.setOnClickListener(newView -> {
            clickRepairReason.onClick(position,inputReason.getText().toString());

        });
        reason.setText(reasonText);
        holderView.setOnClickListener(newView -> {
            clickRepairReason.onClick(position,inputReason.getText().toString());
        });

        // An EditText keeps every watcher it is given, so the old one is removed first. Otherwise
        // a recycled row would also report text changes under positions it was bound to earlier.
        if (reasonWatcher != null) {
            inputReason.removeTextChangedListener(reasonWatcher);
        }
        reasonWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sends the whole current text, not just the changed part, on every change to the
                // input.
                clickRepairReason.onTextChange(position,charSequence.toString());


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        inputReason.addTextChangedListener(reasonWatcher);
    }
}
