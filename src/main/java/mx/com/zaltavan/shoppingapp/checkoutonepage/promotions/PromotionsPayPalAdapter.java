/*
 * Shows PayPal finance promotions as rows, one holder per option. Each holder receives its
 * position, the selected promotion and the click listener, so it can mark the current choice and
 * report a new one. The option list can be replaced through setOptions, and the caller must then
 * refresh the view.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.promotions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.PaypalOptionItemHolder;

public class PromotionsPayPalAdapter extends RecyclerView.Adapter<PaypalOptionItemHolder> {

    public interface OnClickPromotionCheckout {
        /**
         * Called with the chosen option value and its row position.
         */
        void onClickPromotionSelected(String selected, int position);
    }

    private String promotionSelected;
    private ArrayList<PayPalFinanceOption> promotionList;
    private OnClickPromotionCheckout listener;

    public PromotionsPayPalAdapter(String promotionSelected, ArrayList<PayPalFinanceOption> promotionList, OnClickPromotionCheckout listener) {
        this.promotionSelected = promotionSelected;
        this.promotionList = promotionList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public PaypalOptionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaypalOptionItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_option_item_paypal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaypalOptionItemHolder holder, int position) {
        // The selected value is the same for every row; the holder compares it with its own option
        // to decide how to draw itself.
        holder.setValuesPromotions(position, promotionSelected, promotionList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return promotionList.size();
    }


    /**
     * Only swaps the list reference; rows do not update until notifyDataSetChanged is called, as
     * the dialog does.
     */
    public void setOptions(ArrayList<PayPalFinanceOption> options) {
        this.promotionList = options;
    }
}
