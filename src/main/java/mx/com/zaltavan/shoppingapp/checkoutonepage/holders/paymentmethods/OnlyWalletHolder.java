/*
 * Shows a single wallet card in the one-page checkout payment section and, when it is tapped,
 * reports the credit-card method to the checkout view. initView must run before bind, because bind
 * attaches the listener to the card that initView looks up. The click path reads and writes the
 * shared global params in AppContext. When the express checkout flag is on, it records that
 * navigation came from express checkout before notifying the parent.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;

/**
 * Holder to show only the wallet and valid to pay
 */
public class OnlyWalletHolder  extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> {


    private CardView cardContainer;

    public OnlyWalletHolder(View view, IOnePageCheckoutView parentInterface) {
        super(view, parentInterface);
    }

    @Override
    public void initView(View view) {
        // With a null view the card stays null, and a later bind would fail when it sets the
        // listener.
        if (view == null) return;
        this.cardContainer =  view.findViewById(R.id.card_only_wallet);
    }

    public CardView getCardContainer() {
        return cardContainer;
    }

    @Override
    public void bind(PaymentMethodCheckoutModel model) {
        cardContainer.setOnClickListener(getOnClickListener());
    }

    @Override
    public void hintError(boolean error) {
    }


    @Override
    public void hintErrorPayPal(boolean error) {

    }

    /**
     * Each tap is wrapped in the Dynatrace enter and exit callbacks, and the finally block closes
     * the tracking even if the parent call throws.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try{
                    if (getParentInterface() != null) {
                        if (AppContext.getInstance().getGlobalParams().get("expressCheckout")!=null &&
                                (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout")){
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                        }
                        // The wallet card is reported as the "creditCard" method, not under a
                        // separate wallet key.
                        getParentInterface().onPaymentMethodClickListener("creditCard");
                    }
                }
                finally{
                    Callback.onClick_exit();
                }
            }
        };
    }
}
