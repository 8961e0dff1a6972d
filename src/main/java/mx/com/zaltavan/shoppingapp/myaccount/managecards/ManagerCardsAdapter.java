/*
 * Binds the card list to rows. It keeps its own copy of the cards and gives each row the current
 * default id, the default-payment flag, the click listener, and whether it is the last row.
 * addItems replaces the whole list and refreshes every row. The setters do not notify, so their
 * values take effect on the next bind; the fragment calls addItems after them.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.holders.myaccount.cards.ManagerCardsViewHolder;

public class ManagerCardsAdapter extends RecyclerView.Adapter<ManagerCardsViewHolder> {

    /**
     * The adapter owns this list and copies the caller's elements into it in addItems.
     */
    private final List<CreditCard> items = new ArrayList<>();
    private String defaultCardId;
    private boolean isCardDefaultPayment;
    private boolean isRucEnabled;

    private final OnClickCardHolderListener listener;

    public ManagerCardsAdapter(boolean _isRucEnabled, boolean isCardDefaultPayment, OnClickCardHolderListener listener) {
        this.isCardDefaultPayment = isCardDefaultPayment;
        this.listener = listener;
        this.isRucEnabled = _isRucEnabled;
    }

    @NonNull
    @Override
    public ManagerCardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_cards, parent, false);
        // The RUC flag is fixed at construction and passed to every row holder.
        return new ManagerCardsViewHolder(view, isRucEnabled);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull ManagerCardsViewHolder holder, int position) {
        holder.bind(defaultCardId, isCardDefaultPayment, getCreditCardAtPosition(position), listener, isLastPosition(position));
    }

    private boolean isLastPosition(int position) {
        // This is true only for the highest index, and never for an empty list.
        return items.size() > 0 && items.size() - 1 == position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private CreditCard getCreditCardAtPosition(int pos) {
        return items.get(pos);
    }

    /**
     * This does not refresh the rows; the new id is used on the next bind.
     */
    public void setDefaultCardId(String defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

    public void setCardDefaultPayment(boolean cardDefaultPayment) {
        this.isCardDefaultPayment = cardDefaultPayment;
    }

    public void addItems(List<CreditCard> items) {
        // The list is cleared and refilled, then every row is rebound, because the change is not
        // tracked per item.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Row actions go back through this listener, which the fragment implements.
     */
    public interface OnClickCardHolderListener {
        void setDefaultCard(String cardId);

        void editCard(String defaultCardId, CreditCard creditCard);

        void deleteCard(int pos, String cardIdentifier);

        void showButtonSaveNickname(boolean show);

        void saveNickname(int pos, String name);

        void moreInformation();
    }
}
