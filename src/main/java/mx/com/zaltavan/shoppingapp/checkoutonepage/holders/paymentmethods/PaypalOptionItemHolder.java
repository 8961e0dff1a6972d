/*
 * Draws one row of the PayPal financing dialog list, showing the term and amount of a finance
 * option. The row is highlighted when it is the current choice, and taps are reported to the
 * adapter listener with the row text and index. promotion is the label currently selected in
 * checkout, and comparing it with this row's text decides the highlight.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.promotions.PromotionsPayPalAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class PaypalOptionItemHolder  extends RecyclerView.ViewHolder {
    private TextView option;
    private ConstraintLayout holderView;

    public PaypalOptionItemHolder(@NonNull View itemView) {
        super(itemView);
        this.option = itemView.findViewById(R.id.text_option_selector_dialog);
        this.holderView = itemView.findViewById(R.id.constraint_selector_dialog);
    }


    /**
     * A null option returns early and leaves the row's previous text, background and listener in
     * place. This matters because RecyclerView reuses holders.
     */
    public void setValuesPromotions(int position, String promotion, PayPalFinanceOption promotionSelector, PromotionsPayPalAdapter.OnClickPromotionCheckout listener) {
        if (promotionSelector == null) return;
        String option = AppContext.getInstance().getCurrentActivity().getResources().getQuantityString(R.plurals.opc_promotion_paypal, promotionSelector.getFinanceTerm(), promotionSelector.getFinanceTerm()) + " " +
                        UiUtils.cashFormat(promotionSelector.getFinanceAmount());
        this.option.setText(option);
        // When nothing has been chosen yet, promotion equals the dropdown prompt, so the first row
        // is shown as selected. Otherwise a row is highlighted only on an exact text match.
        if (promotion.equals(AppContext.getInstance().getCurrentActivity().getString(R.string.opc_lbl_dropdown_paypal)) && position == 0) {
            holderView.setBackground(AppContext.getInstance().getCurrentActivity().getResources().getDrawable(R.drawable.background_line_left_pink));
        } else if (option.equals(promotion)) {
            holderView.setBackground(AppContext.getInstance().getCurrentActivity().getResources().getDrawable(R.drawable.background_line_left_pink));
        } else {
            // Every other row is reset to white, so a reused row drops an old highlight.
            holderView.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance().getCurrentActivity(), R.color.white));
        }

        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try{
                    // Reads the text back from the view at click time and passes the position
                    // captured at bind.
                    listener.onClickPromotionSelected(PaypalOptionItemHolder.this.option.getText().toString(),  position);
                }
                finally{
                    Callback.onClick_exit();
                }
            }
        });
    }
}
