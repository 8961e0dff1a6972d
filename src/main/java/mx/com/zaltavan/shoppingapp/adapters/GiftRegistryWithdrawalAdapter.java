/*
 * Lists gift-registry withdrawal transfers, binding each TransferenceDetail into an
 * item_withdrawal row. Each row shows the date, store, user and transfer method, a masked account
 * number, and the commission and transferred amount formatted with UiUtils.cashFormat. There is
 * one view type and one holder class, and the adapter reads the list passed to its constructor.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceDetail;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderWithdrawals;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class GiftRegistryWithdrawalAdapter extends RecyclerView.Adapter<ViewHolderWithdrawals> {

    private List<TransferenceDetail> data;

    public GiftRegistryWithdrawalAdapter(List<TransferenceDetail> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the view type is always 0.
        return 0;
    }

    @Override
    public ViewHolderWithdrawals onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdrawal, parent, false);
        return new ViewHolderProductGiftA(view);

    }

    @Override
    public void onBindViewHolder(ViewHolderWithdrawals holder, int position) {
        // Binding is skipped if the position lies beyond the list size.
        if (position < data.size()) {
            holder.bindType(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolderProductGiftA extends ViewHolderWithdrawals {

        private TextView txtDate;
        private TextView txtStore;
        private TextView txtConsumer;
        private TextView txtDestinity;
        private TextView txtAccount;
        private TextView txtCommission;
        private TextView txtAmount;

        public ViewHolderProductGiftA(View v) {
            super(v);
            txtDate = v.findViewById(R.id.txtDate);
            txtStore = v.findViewById(R.id.txtStore);
            txtConsumer = v.findViewById(R.id.txtConsumer);
            txtDestinity = v.findViewById(R.id.txtDestinity);
            txtAccount = v.findViewById(R.id.txtAccount);
            txtCommission = v.findViewById(R.id.txtCommission);
            txtAmount = v.findViewById(R.id.txtAmount);
        }

        @Override
        public void bindType(TransferenceDetail item) {
            txtDate.setText(item.getDate());
            txtStore.setText(item.getStoreName());
            txtConsumer.setText(item.getUserName());
            txtDestinity.setText(item.getTransferenceMethod());
            // The mask pattern is chosen by the account number's length. A 15-character number
            // gets "XXX XXXX XXXX ####", whose placeholders total 3+4+4+4 = 15. Any other length
            // gets the pattern with 16 placeholders.
            if (item.getNumber().length() == 15){
                txtAccount.setText(Toolbox.maskCardNumber(item.getNumber(), "XXX XXXX XXXX ####"));
            }else{
                txtAccount.setText(Toolbox.maskCardNumber(item.getNumber(), "XXXX XXXX XXXX ####"));
            }
            // Commission and amount transferred are both passed through the same cash formatter.
            txtCommission.setText(UiUtils.cashFormat(item.getCommission()));
            txtAmount.setText(UiUtils.cashFormat(item.getAmountTransferred()));

        }
    }
}
