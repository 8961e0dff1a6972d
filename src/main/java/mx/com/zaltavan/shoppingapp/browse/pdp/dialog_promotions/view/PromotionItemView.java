/*
 * Renders one EmiPromotion as a row of the promotions dialog. The view is built on the app-wide
 * context, inflates its layout into itself, then fills the texts once in the constructor.
 * isMiniPayment picks between the mini-payment presentation, which uses the server's description
 * strings, and the regular one, which composes text from the monthly price. In both cases the
 * percent-discount text is hidden.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.EmiPromotion;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

public class PromotionItemView extends LinearLayout {

    private TextView tvMonthlyPayments;
    private TextView tvTotalPayment;
    private TextView tvPromotion;
    private TextView tvPorcentDesc;
    private final EmiPromotion emiPromotion;

    public PromotionItemView(EmiPromotion emiPromotion) {
        super(AppContext.getInstance().getContext());
        this.emiPromotion = emiPromotion;
        init();
        updateUi();
    }

    /**
     * This must run before updateUi, which writes into the text views found here.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_item_view, this);
        tvMonthlyPayments = findViewById(R.id.promotionItem_textView_monthly_payment);
        tvTotalPayment = findViewById(R.id.promotionItem_textView_total_payment);
        tvPromotion = findViewById(R.id.promotionItem_textView_promotion);
        tvPorcentDesc = findViewById(R.id.promotionItem_textView_porcent_discount);

    }

    private void updateUi() {
        if(emiPromotion == null || isMiniPayment()) {
            updateSmallPaysUi();
        } else {
            updatePromoUi();
        }
    }

    /**
     * All three must hold: a payment description, a positive total price and a dues description.
     * If any is missing, the regular layout is used.
     */
    public boolean isMiniPayment() {
        return !TextUtils.isEmpty(emiPromotion.getPaymentDesc())
                && emiPromotion.getPaymentTotalPrice() > 0
                && !TextUtils.isEmpty(emiPromotion.getPaymentDuesDesc());
    }

    private void updatePromoUi() {
        // Only the formatted amount is bold. Example: if cashFormat returns 7 characters,
        // characters 0 to 6 are bold, and the space and the per-month word stay plain.
        String monthlyPayment = CashUtils.cashFormat(emiPromotion.getMonthlyPrice());
        String dueText = String.format("%s %s", monthlyPayment, Utilities.getString(R.string.to_month));
        SpannableStringBuilder ssb = new SpannableStringBuilder(dueText);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0,  monthlyPayment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMonthlyPayments.setText(ssb);
        // The total line uses the item price in the one-page total format.
        tvTotalPayment.setText(String.format(Utilities.getString(R.string.text_total_one_page), CashUtils.cashFormat(emiPromotion.getItemPrice())));
        tvPromotion.setText(emiPromotion.getPromoDesc());
        tvPorcentDesc.setVisibility(View.GONE);

    }

    /**
     * The mini-payment path shows server text as is and bolds its first word. Example: for "A B",
     * the span runs from 0 to the index of the first space, so only "A" is bold.
     */
    private void updateSmallPaysUi() {
        String paymentDesc = emiPromotion.getPaymentDesc();
        SpannableStringBuilder ssb = new SpannableStringBuilder(paymentDesc);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, paymentDesc.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMonthlyPayments.setText(ssb);
        // The total uses the mini-payment total price instead of the item price.
        tvTotalPayment.setText(String.format(Utilities.getString(R.string.text_total_one_page), CashUtils.cashFormat(emiPromotion.getPaymentTotalPrice())));
        // The whole promotion text is bold here, while the regular path shows it plain.
        String promoDesc = emiPromotion.getPromoDesc();
        SpannableStringBuilder promoSsb = new SpannableStringBuilder(promoDesc);
        promoSsb.setSpan(new StyleSpan(Typeface.BOLD), 0, promoDesc.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPromotion.setText(promoSsb);
        tvPorcentDesc.setVisibility(View.GONE);

    }

}
