/*
 * Shows a MEC card as a dimmed payment option whose only action is the change link. That link
 * follows the same express-checkout flag handling as the other card holders. Both error hooks do
 * nothing, so no error state is ever shown here.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.view.View;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;

public class MecCardHolder extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> {

    private TextView tvCardName;
    private TextView change;

    public MecCardHolder(View itemView, IOnePageCheckoutView parent) {
        super(itemView, parent);
    }

    @Override
    public void hintError(boolean hasError) {

    }

    @Override
    public void hintErrorPayPal(boolean hasError) {

    }

    @Override
    public void initView(View view) {
        if (view == null)
            return;
        // Uses the same text_trust_card id that InternalTrustCardHolder uses for its label.
        tvCardName = view.findViewById(R.id.text_trust_card);
        change = view.findViewById(R.id.change);
    }

    @Override
    public void bind(PaymentMethodCheckoutModel models) {
        change.setOnClickListener(getOnClickListener());

        // Alpha 0.5 dims the label; false is passed as the flag to setCardNameAndImage.
        tvCardName.setAlpha(0.5f);
        LiverpoolFormUtils.setCardNameAndImage(tvCardName, models.getCardNumber(), models.getCardType(), models.getPaymentName(), false, models.getCreditCardImageURL());
    }

    private View.OnClickListener getOnClickListener() {
        return v -> {
            // Skips everything without a parent; otherwise it marks expressCheckoutNavigation when
            // expressCheckout is true, then sends "creditCard".
            if (getParentInterface() != null) {
                final Boolean isExpressCheckout = (Boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout");
                if (isExpressCheckout != null && isExpressCheckout) {
                    AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", Boolean.TRUE);
                }
                getParentInterface().onPaymentMethodClickListener("creditCard");
            }
        };
    }

}
