/*
 * Offers two entry points, ship to an address or collect in a store, each opening
 * DeliveryCheckoutFragment. bind only wires the two listeners and does not read the model. When a
 * parent view is attached, each tap may set the express checkout navigation flag, then opens the
 * fragment in the address or store state with a minimal bundle. hintError outlines both options in
 * red or clears them together.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;

public class DeliveryWithoutAddressHolder extends AbstractHolder<DeliveryCheckoutModel, IOnePageCheckoutView> {

    private TextView cardAddress;

    private TextView cardClickAndCollect;

    public DeliveryWithoutAddressHolder(View mView, IOnePageCheckoutView parentInterface) {
        super(mView, parentInterface);
    }

    @Override
    public void initView(View view) {
        // Called from the AbstractHolder constructor; a null view leaves both fields null, and
        // bind would then fail.
        if(view == null){
            return;
        }
        cardAddress = view.findViewById(R.id.text_send_address);
        cardClickAndCollect = view.findViewById(R.id.text_send_click_and_collect);
    }

    @Override
    public void bind(DeliveryCheckoutModel model) {
        // New listeners on each bind, and neither captures anything from the model.
        cardAddress.setOnClickListener(getAdressClickListener());
        cardClickAndCollect.setOnClickListener(getClickAndCollectListener());
    }

    @Override
    public void hintError(boolean isError) {
        // Both options share one error state, so they are always marked or cleared together.
        if(isError){
            cardAddress.setBackground(getView().getResources().getDrawable(R.drawable.red_border));
            cardClickAndCollect.setBackground(getView().getResources().getDrawable(R.drawable.red_border));
        } else {
            cardAddress.setBackground(null);
            cardClickAndCollect.setBackground(null);
        }
    }

    @Override
    public void hintErrorPayPal(boolean isError) {

    }

    private View.OnClickListener getClickAndCollectListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    // Without a parent the tap does nothing beyond the callback bracket.
                    if(getParentInterface() != null){
                        // A missing expressCheckout key counts as false, and only true sets
                        // expressCheckoutNavigation.
                        boolean expressCheckout = (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) ? (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout") : false;
                        if(expressCheckout) {
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                        }
                        // Unlike the card holders, this bundle carries no delivery name or model.
                        // It holds only type 0, the saved-methods flag, viewNavigation 1000 and
                        // the tracking phase, and the fragment opens in its store state.
                        Bundle bundle = new Bundle();
                        bundle.putInt("selectorDeliveryType", 0);
                        bundle.putBoolean("showDeliveryMethodsSaved", true);
                        bundle.putInt("viewNavigation", 1000);
                        bundle.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
                        getParentInterface().stopMedalliaTimer();
                        getParentInterface().goToOtherFragment(
                                DeliveryCheckoutFragment.newInstance(
                                        DeliveryCheckoutFragment.STATE_STORES,
                                        bundle),
                                null,
                                "DeliveryCheckoutFragment",
                                true);
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        };
    }

    private View.OnClickListener getAdressClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    if(getParentInterface() != null){
                        boolean expressCheckout = (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) ? (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout") : false;
                        if(expressCheckout) {
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                        }
                        // Same bundle shape as the store option, but with viewNavigation 1001, and
                        // the fragment opens in its address state.
                        Bundle bundle = new Bundle();
                        bundle.putInt("selectorDeliveryType", 0);
                        bundle.putBoolean("showDeliveryMethodsSaved", true);
                        bundle.putInt("viewNavigation", 1001);
                        bundle.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
                        getParentInterface().stopMedalliaTimer();
                        getParentInterface().goToOtherFragment(
                                DeliveryCheckoutFragment.newInstance(
                                        DeliveryCheckoutFragment.STATE_ADDRESSES,
                                        bundle),
                                null,
                                "DeliveryCheckoutFragment",
                                true);
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        };
    }
}
