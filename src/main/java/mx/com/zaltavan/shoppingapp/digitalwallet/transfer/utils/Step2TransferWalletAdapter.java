/*
 * Feeds a RecyclerView list of TransferWalletCardModel rows, inflating wallet_card_transfer_step_2
 * for each and leaving all binding to Step2TransferWalletHolder. The caller's list, listener and
 * context are kept and passed on every bind, so later changes to the list show only after a notify
 * call.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;

public class Step2TransferWalletAdapter extends RecyclerView.Adapter {

    private ArrayList<TransferWalletCardModel> cards;
    private Step2TransferWalletListener listener;
    private Context ctx;

    public Step2TransferWalletAdapter(@NonNull ArrayList<TransferWalletCardModel> cards, @NonNull Step2TransferWalletListener listener, @NonNull Context context) {
        this.cards = cards;
        this.listener = listener;
        ctx = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.wallet_card_transfer_step_2, parent, false);

        return new Step2TransferWalletHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bounds check skips positions past the list. The flag is false only for the last row,
        // so with 3 cards positions 0 and 1 show a separator and position 2 does not.
        if(position < cards.size()){
            TransferWalletCardModel card = cards.get(position);
            ((Step2TransferWalletHolder) holder).bindHolder(card,listener,ctx,position+1!=cards.size());
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Called with the tapped card, only from rows whose card is selectable; updating cardSelected
     * and rebinding are up to the implementer.
     */
    public interface Step2TransferWalletListener {
        void selectItem(@NonNull TransferWalletCardModel selected);
    }
}
