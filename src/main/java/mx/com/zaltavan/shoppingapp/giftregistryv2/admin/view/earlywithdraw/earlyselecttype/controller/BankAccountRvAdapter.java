/*
 * Shows a list of employee bank cards as rows in a RecyclerView and lets the user select exactly
 * one at a time. Binding copies each EmployeeCardInfo's names and account number into the row and
 * mirrors its selected flag on the radio button. Checking a radio rewrites the selected flag on
 * every item and then rebinds the whole list, which clears the previous choice and moves the
 * next-step button to the new row. Clicks on the row's views are sent to the view holder from the
 * shared base classes.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EmployeeCardInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractRvAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractViewHolder;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;

public class BankAccountRvAdapter extends AbstractRvAdapter<EmployeeCardInfo, BankAccountRvAdapter.ViewHolder> {

    /**
     * Starts true and is combined with each item's selected flag when binding, so the next-step
     * button appears only on the selected row while this stays true.
     */
    private boolean showNextStep = true;

    public BankAccountRvAdapter(Context context, OnClickItemListener onClick, List<EmployeeCardInfo> items) {
        super(context, onClick, items);
    }

    @Override
    public BankAccountRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_bank_account_card, parent, false);
        return new BankAccountRvAdapter.ViewHolder(view, mOnClick);
    }

    @Override
    protected void onBindViewHolderItem(BankAccountRvAdapter.ViewHolder holder, int position, EmployeeCardInfo item) {
        // A null item is skipped, so a recycled row keeps whatever it was last bound to.
        if (item != null) {
            holder.setModel(item);
            // The account name and holder name are joined by one space; a null part prints as
            // "null".
            String accountName = item.getAccountName() + " " + item.getAccountHolderName();
            holder.radioName.setText(accountName);
            holder.textCard.setText(item.getAccountNumber());
            holder.textCard.setText(item.getAccountNumber());
            // The old listener is removed before setChecked; otherwise a recycled holder's
            // listener, bound to another position, would fire and move the selection.
            holder.radioName.setOnCheckedChangeListener(null);
            holder.radioName.setChecked(item.isSelected());
            holder.btnNextStep.setVisibility((item.isSelected() && isShowNextStep()) ? View.VISIBLE : View.GONE);
            // Only a check does anything, using the position captured at bind time;
            // notifyDataSetChanged rebinds every row, unchecking the other radios (their listeners
            // are removed first, above) and updating button visibility.
            holder.radioName.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                if (isChecked) {
                    updateSelection(position);
                    notifyDataSetChanged();
                }
            }));
        }
    }

    /**
     * Marks only the given index as selected and clears every other item, e.g. with three items
     * and position 1 the flags become false, true, false; a position outside the list clears them
     * all.
     */
    private void updateSelection(int position) {
        for (int i = 0; i < mItems.size(); i++) {
            getItemAtPosition(i).setSelected(i == position);
        }
    }

    public boolean isShowNextStep() {
        return showNextStep;
    }

    class ViewHolder extends AbstractViewHolder<EmployeeCardInfo> {
        private LinearLayout linearContainer;
        private RadioButton radioName;
        private TextView textCard;
        private ImageView imageTrash;
        private Button btnNextStep;

        /**
         * Finds the row's views once and registers the holder itself as the click listener on the
         * container, trash icon, next-step button and radio, so these clicks go through the
         * holder's base-class handling.
         */
        public ViewHolder(View itemView, OnClickItemListener onClick) {
            super(itemView, onClick);
            linearContainer = itemView.findViewById(R.id.rv_item_linear_container);
            radioName = itemView.findViewById(R.id.rv_item_radio_name);
            textCard = itemView.findViewById(R.id.rv_item_text_card_number);
            imageTrash = itemView.findViewById(R.id.rv_item_image_trash);
            btnNextStep = itemView.findViewById(R.id.rv_item_btn_next_step);

            linearContainer.setOnClickListener(this);
            imageTrash.setOnClickListener(this);
            btnNextStep.setOnClickListener(this);
            radioName.setOnClickListener(this);
        }
    }
}
