/*
 * Holds the digital delivery row of the checkout: it looks up one message TextView, is built
 * without a parent interface, and keeps no other state.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery;

import android.view.View;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;

public class DeliveryDigitalHolder extends AbstractHolder<DeliveryCheckoutModel, IOnePageCheckoutView> {

    private TextView message;

    public DeliveryDigitalHolder(View mView) {
        // No parent is passed, so getParentInterface returns null for this holder.
        super(mView, null);
    }

    @Override
    public void initView(View view) {
        if (view == null) {
          return;
        }

        message = view.findViewById(R.id.text_delivery_digital_message);
    }

    @Override
    public void bind(DeliveryCheckoutModel model) {

    }

    @Override
    public void hintError(boolean isError) {

    }

    @Override
    public void hintErrorPayPal(boolean isError) {

    }

}
