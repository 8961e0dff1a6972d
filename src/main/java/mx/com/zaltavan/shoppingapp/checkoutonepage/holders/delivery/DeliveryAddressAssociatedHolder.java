/*
 * Shows the delivery card for an address or store-pickup choice and handles taps on it. bind
 * writes the name line and gives the card and its change link the same click listener. It also
 * shows the legal alert block for a motorcycle message or the age check for a wine flag. A tap
 * sets static flags on OnePageCheckoutPresenter and may mark express checkout navigation in the
 * app's global params. It then asks the parent view to open DeliveryCheckoutFragment in its store
 * state, carrying the bound model.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutPresenter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class DeliveryAddressAssociatedHolder extends AbstractHolder<DeliveryCheckoutModel, IOnePageCheckoutView> {

    private TextView addressName;
    private ConstraintLayout cardContainer;
    private TextView change;
    private LinearLayout llAlertLegal;
    private TextView txtLegalMessage;
    private CheckBox cbVerifyAge;
    private TextView textRegulatory;
    private TextView tvAgeMessage;
    private ConstraintLayout clVerifyAge;

    public DeliveryAddressAssociatedHolder(View mView, IOnePageCheckoutView parentInterface) {
        super(mView, parentInterface);
    }

    @Override
    public void initView(View view) {
        // initView is called from the AbstractHolder constructor, before this class's own field
        // initializers would run, so these fields must stay without initializers or the lookups
        // would be overwritten. With a null view every widget stays null and a later bind would
        // fail on the first one it touches.
        if(view == null){
            return;
        }
        addressName = view.findViewById(R.id.text_address_delivery_event_selector);
        cardContainer = view.findViewById(R.id.container_constraint_delivery_event_selector);
        change = view.findViewById(R.id.text_complete_address_or_change);
        llAlertLegal = view.findViewById(R.id.ll_legal_alert);
        txtLegalMessage = view.findViewById(R.id.txt_legal_message);
        textRegulatory = view.findViewById(R.id.txt_legal_regulatory);
        clVerifyAge = view.findViewById(R.id.cl_verify_age);
        cbVerifyAge = view.findViewById(R.id.checkbox_verify_age);
        tvAgeMessage = view.findViewById(R.id.text_age_message);
    }

    @Override
    public void bind(DeliveryCheckoutModel model) {

        this.setPrimaryValues(model);

        // Each bind creates a new listener that captures this model and replaces any earlier one,
        // so a tap always opens the screen with the most recently bound model.
        cardContainer.setOnClickListener(getClickListener(model));
        change.setOnClickListener(getClickListener(model));

        if(TextUtils.isEmpty(model.getMotorcycleRegMessage())){
            llAlertLegal.setVisibility(View.GONE);
        } else {
            llAlertLegal.setVisibility(View.VISIBLE);
            txtLegalMessage.setVisibility(View.VISIBLE);
            txtLegalMessage.setText(model.getMotorcycleRegMessage());
        }

        // This runs after the motorcycle check, so a wine flag shows the legal block even when the
        // motorcycle message is empty. For example, an empty message with the flag true still
        // leaves the alert visible, filled only by the age section.
        if (model.getRegulatoryModel().isWineRegFlag()){
            llAlertLegal.setVisibility(View.VISIBLE);
            clVerifyAge.setVisibility(View.VISIBLE);
            textRegulatory.setVisibility(View.VISIBLE);
            tvAgeMessage.setVisibility(View.VISIBLE);
            textRegulatory.setText(model.getRegulatoryModel().getWineRegAdviseMsg());
            tvAgeMessage.setText(model.getRegulatoryModel().getWineRegMessage());
            // Forwards every change of the checkbox to the parent's verifyAge state. Right after,
            // the parent is asked to keep its button disabled until that check is made.
            cbVerifyAge.setOnCheckedChangeListener((compoundButton, b) -> {
                if (getParentInterface() != null){
                    getParentInterface().setVerifyAge(b);
                }
            });
            getParentInterface().disableButtonUntilVerifyAge();
        } else {
            clVerifyAge.setVisibility(View.GONE);
        }
    }

    private void setPrimaryValues(DeliveryCheckoutModel model){
        boolean storePickup = model.isStorePickup();
        // Delivery shows the delivery name over the address description. Pickup puts the fixed
        // Click & Collect label first and the delivery name second.
        if (!storePickup) {
            addressName.setText(
                    CheckoutUtilities.spannableAddress(
                            addressName.getContext(),
                            model.getDeliveryName(),
                            model.getAddressDescription()));
        } else {
            addressName.setText(
                    CheckoutUtilities.spannableAddress(
                            addressName.getContext(),
                            "Click & Collect",
                            model.getDeliveryName()));
        }
    }

    private View.OnClickListener getClickListener(DeliveryCheckoutModel model) {
        return view -> {
            // onClick_enter and onClick_exit bracket the click for the Dynatrace callback, and
            // finally makes sure exit runs even if navigation throws.
            Callback.onClick_enter(view);
            try {
                // These static presenter flags are set on every tap, before the parent null check,
                // so they change even when no parent is attached.
                OnePageCheckoutPresenter.setArrival(false);
                OnePageCheckoutPresenter.setAdd(false);
                OnePageCheckoutPresenter.setClick(true);
                if(getParentInterface() != null){
                    // A missing expressCheckout key counts as false, and a present value is
                    // unboxed as a Boolean. Only a true value sets expressCheckoutNavigation, and
                    // nothing here clears it again.
                    boolean expressCheckout = (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) ? (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout") : false;
                    if(expressCheckout) {
                        AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                    }
                    Bundle bundle = new Bundle();
                    // Bundle for the store state: the delivery name and the whole model travel as
                    // extras, with tracking phase OnePage and a viewNavigation of 1001.
                    bundle.putInt("selectorDeliveryType", 0);
                    bundle.putBoolean("showDeliveryMethodsSaved", true);
                    bundle.putInt("viewNavigation", 1001);
                    bundle.putString("deliveryMethodSelected", model.getDeliveryName());
                    bundle.putSerializable("deliveryCheckoutModel", model);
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
        };
    }

    @Override
    public void hintError(boolean isError) {

    }

    @Override
    public void hintErrorPayPal(boolean isError) {

    }
}
