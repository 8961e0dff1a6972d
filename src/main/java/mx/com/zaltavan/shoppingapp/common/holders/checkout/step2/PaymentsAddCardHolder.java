/*
 * Binds the row that lets the user add a new card: a tap on its label is passed to the adapter
 * listener along with the card count given when the holder was built.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.step2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentsCardsAdapter;

public class PaymentsAddCardHolder extends RecyclerView.ViewHolder{
   private TextView addCard;

    public PaymentsAddCardHolder(View itemView, final PaymentsCardsAdapter.OnClickOnCard listen, final int numberCards){
        super(itemView);
        addCard = itemView.findViewById(R.id.txt_add_card);
        // The count is captured once in the lambda, so every tap on this holder reports the value
        // passed at construction.
        addCard.setOnClickListener(view -> listen.addNewCard(numberCards));
    }
}
