/*
 * Feeds a RecyclerView with the saved payment cards of a PaymentsModel, followed by one add-card
 * row. Positions below the card count use view type 0 and bind a PaymentsCardHolder to that card.
 * The single position after them uses type 1 and gets a PaymentsAddCardHolder. Clicks from both
 * holders go to the one OnClickOnCard listener given at construction.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.common.holders.checkout.step2.PaymentsAddCardHolder;
import mx.com.zaltavan.shoppingapp.common.holders.checkout.step2.PaymentsCardHolder;

public class PaymentsCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickOnCard {
        void onEditCard(boolean isManualEdit, String nombrePropietario, CreditCard creditCard);
        void onDeleteCard(int position, String cardId);
        void selectCard(CardStep2Model cardStep2Model);
        void addDate(CardStep2Model cardStep2Model, String cvv);
        void onDefaultCard(String cardId);
        void onClickCardBlockedMoreInfo(CardStep2Model cardStep2Model);
        void saveTaggeoCvv(CardStep2Model cardStep2Model);
        void onClickHelpMec(View view);
        void onClickHelpWithSodexo(View view);
        void onClickHelpCvv(View view);
        void addNewCard(int position);
    }

    private final OnClickOnCard listener;

    /**
     * Must be set through setModel before the list is laid out, since the item count and view
     * types read its cards without a null check.
     */
    private PaymentsModel model;

    private final boolean isRucEnabled;
    private boolean containsDigitalProduct;

    public PaymentsCardsAdapter(OnClickOnCard listener, boolean isRucEnabled) {
        this.listener = listener;
        this.isRucEnabled = isRucEnabled;
    }

    public PaymentsModel getModel() {
        return model;
    }

    public void setModel(PaymentsModel model) {
        this.model = model;
    }

    /**
     * Passed to each card on binding, so a change shows only on rows bound after it.
     */
    public void setContainsDigitalProduct(boolean containsDigitalProduct) {
        this.containsDigitalProduct = containsDigitalProduct;
    }

    @Override
    public int getItemViewType(int position) {

        // With 2 cards, positions 0 and 1 are cards (type 0) and position 2 is the add-card row
        // (type 1).
        if (position < model.getCards().size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_card_payment, parent, false);
            return new PaymentsCardHolder(view, listener, isRucEnabled);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_step2_button_add_number, parent, false);
            // The holder gets the card count as it stands when the row is created.
            return new PaymentsAddCardHolder(view, listener, model.getCards().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:

                ((PaymentsCardHolder) holder).loadInfo(model.getCards().get(position), containsDigitalProduct);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {

        // An empty card list gives 0 items, so the add-card row appears only when at least one
        // card exists; 3 cards give 4 items.
        if (model.getCards().size() > 0) {
            return model.getCards().size() + 1;
        } else {
            return model.getCards().size();
        }
    }
}
