/*
 * Shows three ways to add a payment method when none is set: cards, PayPal and cash. Each one
 * reports its own method key to the checkout view on tap. hintError paints or clears a red border
 * on all three. First, though, it checks the global marketplace flag: when marketplace items are
 * selected and the remote switch is off, PayPal and cash are disabled and no border is changed.
 * Clicks share the express checkout handling of the other payment holders, setting a navigation
 * flag in the global params before the parent is notified.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class WithoutPayMethodHolder   extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> {

    private TextView cardSendCards, cardSendCash;
    private ImageView cardSendPaypal;
    private CardView cardViewSendPaypal;

    public WithoutPayMethodHolder(View view, IOnePageCheckoutView parentInterface) {
        super(view, parentInterface);
    }

    @Override
    public void initView(View view) {
        if (view == null) return;
        cardSendCards =  view.findViewById(R.id.text_cards);
        cardSendPaypal =  view.findViewById(R.id.img_paypal);
        cardSendCash =  view.findViewById(R.id.text_cash);
        cardViewSendPaypal = view.findViewById(R.id.card_send_paypal);
    }


    @Override
    public void bind(PaymentMethodCheckoutModel model) {
        // These keys are the exact strings the parent receives: "creditCard", "paypal" and
        // "CIEBancomer".
        cardSendCards.setOnClickListener(getClickListener("creditCard"));
        cardSendPaypal.setOnClickListener(getClickListener("paypal"));
        cardSendCash.setOnClickListener(getClickListener("CIEBancomer"));
    }

    @Override
    public void hintError(boolean error) {
        //Disable paypal and cash when the cart has marketplace products and they are not enabled for them
        Object areMkpProducts = AppContext.getInstance().getGlobalParams().get("areMkp_ProductsSelected");
        // The flag is read through toString and parseBoolean, so a Boolean true or the text "true"
        // in any letter case counts. Anything else falls through to the border logic.
        if(areMkpProducts!=null){
            if(Boolean.parseBoolean(areMkpProducts.toString())){
                if(!FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.PayPalAndOpenPayMethodEnabledForMKP)) {
                    cardSendPaypal.setEnabled(false);
                    cardSendCash.setEnabled(false);
                    // Returning here skips the border update, so any border set earlier stays as
                    // it was. The cards option is never disabled on this path.
                    return;
                }
            }

        }

        // The PayPal image gets the same border treatment as the two text options.
        if (error)
        {
            cardSendCards.setBackground(getView().getResources().getDrawable(R.drawable.red_border));
            cardSendPaypal.setBackground(getView().getResources().getDrawable(R.drawable.red_border));
            cardSendCash.setBackground(getView().getResources().getDrawable(R.drawable.red_border));
        } else{
            cardSendCards.setBackground(null);
            cardSendPaypal.setBackground(null);
            cardSendCash.setBackground(null);
        }

    }

    @Override
    public void hintErrorPayPal(boolean error) {

    }


    /**
     * Builds a separate listener for each method, capturing the key and sending it unchanged.
     */
    private View.OnClickListener getClickListener(String paytmentMethod) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try{
                    if (getParentInterface() != null  ) {
                        // A missing flag counts as off. When the flag is present it must be a
                        // Boolean, or the cast throws.
                        if (AppContext.getInstance().getGlobalParams().get("expressCheckout")!=null &&
                            (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout")){
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                        }
                            getParentInterface().onPaymentMethodClickListener(paytmentMethod);
                    }
                }
                finally{
                    Callback.onClick_exit();
                }
            }
        };
    }
}
