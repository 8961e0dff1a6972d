/*
 * Shows the gift registry delivery row: bind fills one TextView with a fixed string resource and
 * does not read the model's contents.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery;

import android.view.View;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;

public class DeliveryGiftRegistryHolder extends AbstractHolder<DeliveryCheckoutModel, IOnePageCheckoutView> {

    private TextView textMessage;

    public DeliveryGiftRegistryHolder(View mView) {
        // Built without a parent, so getParentInterface is null for this holder.
        super(mView, null);
    }

    @Override
    public void initView(View view) {
        if(view == null){
            return;
        }
        textMessage = view.findViewById(R.id.text_delivery_message);
    }

    @Override
    public void bind(DeliveryCheckoutModel model) {
        // Resolves the string through the root view's context, so the text follows the app's
        // current resources and locale.
        textMessage.setText(getView().getContext().getString(R.string.delivery_purchase_gift_registry_address));
    }

    @Override
    public void hintError(boolean isError) {

    }

    @Override
    public void hintErrorPayPal(boolean isError) {

    }
}
