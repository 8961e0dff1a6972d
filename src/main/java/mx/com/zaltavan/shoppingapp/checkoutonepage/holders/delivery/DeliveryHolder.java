/*
 * Renders the main delivery card of the one-page checkout, either a shipping address or a store
 * pickup, and routes taps to the delivery selection screen. bind picks the name to show, falling
 * back to the name held by SelectedStore when the model has none. It also switches the link text
 * between complete and change and shows the motorcycle and wine legal blocks. The tap listener
 * reads the model's type: an address opens DeliveryCheckoutFragment in its address state, and both
 * click-and-collect types open it in its store state. hintError outlines the name line in red or
 * clears it.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.delivery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutPresenter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutFragment;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class DeliveryHolder extends AbstractHolder<DeliveryCheckoutModel, IOnePageCheckoutView> {

    private TextView textDeliveryName;
    private CardView cardContainer;
    private TextView textComplete;
    /**
     * Taken from the root view in initView and used at click time to compare the link text with
     * the complete-address string.
     */
    private Context context;
    private List<EventInfoGrAddress> events;
    private ImageView imageArrow;
    private LinearLayout llAlertLegal;
    private TextView txtLegalMessage;
    private CheckBox cbVerifyAge;
    private TextView textRegulatory;
    private TextView tvAgeMessage;
    private ConstraintLayout clVerifyAge;

    public DeliveryHolder(View mView, IOnePageCheckoutView parentInterface) {
        super(mView, parentInterface);
    }

    @Override
    public void initView(View view) {
        // Runs inside the AbstractHolder constructor, so these fields get no initializers that
        // could overwrite the lookups afterwards. A null view leaves every widget null.
        if(view == null){
            return;
        }
        context = view.getContext();
        textDeliveryName = view.findViewById(R.id.textview_address_name);
        cardContainer = view.findViewById(R.id.card_delivery_onepage_address);
        textComplete = view.findViewById(R.id.text_complete_address_or_change);
        imageArrow = view.findViewById(R.id.image_arrow_navigation_delivery_event_selector);
        llAlertLegal = view.findViewById(R.id.ll_legal_alert);
        txtLegalMessage = view.findViewById(R.id.txt_legal_message);
        textRegulatory = view.findViewById(R.id.txt_legal_regulatory);
        clVerifyAge = view.findViewById(R.id.cl_verify_age);
        cbVerifyAge = view.findViewById(R.id.checkbox_verify_age);
        tvAgeMessage = view.findViewById(R.id.text_age_message);
    }

    @Override
    public void bind(DeliveryCheckoutModel model) {
        events = model.getEvents();
        String deliveryName;
        // Fallback example: a model name "" and a SelectedStore.addressName "Centro" give
        // "Centro". A model name "Home" is used whatever the store holds. When both are empty, the
        // empty model name is used.
        if(TextUtils.isEmpty(model.getDeliveryName()) && !TextUtils.isEmpty(SelectedStore.getInstance().addressName)){
            deliveryName = SelectedStore.getInstance().addressName;
        } else {
            deliveryName = model.getDeliveryName();
        }
        boolean storePickup = model.isStorePickup();
        // Pickup puts the fixed label first and the chosen name second, while delivery puts the
        // name over the model's address description.
        if (!storePickup) {
            textDeliveryName.setText(CheckoutUtilities.spannableAddress(textDeliveryName.getContext(), deliveryName, model.getAddressDescription()));
        } else {
            textDeliveryName.setText(CheckoutUtilities.spannableAddress(textDeliveryName.getContext(), "Click & Collect", deliveryName));
        }
        // Replaced on every bind, so the listener always holds the latest model.
        cardContainer.setOnClickListener(getClickListener(model));

        // The same two emptiness checks as above. Only when both sources are empty does the card
        // ask the user to complete the address. The arrow is hidden in that case and shown
        // otherwise.
        if(TextUtils.isEmpty(model.getDeliveryName()) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)){
            textComplete.setText(R.string.complete_or_change_address);
            imageArrow.setVisibility(View.GONE);
        } else {
            textComplete.setText(R.string.change);
            imageArrow.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(model.getMotorcycleRegMessage())){
            llAlertLegal.setVisibility(View.GONE);
        } else {
            llAlertLegal.setVisibility(View.VISIBLE);
            txtLegalMessage.setVisibility(View.VISIBLE);
            txtLegalMessage.setText(model.getMotorcycleRegMessage());
        }

        // Evaluated after the motorcycle block, so a wine flag reopens the legal alert even when
        // there is no motorcycle message. The checkbox forwards every change to the parent's
        // verifyAge, and the parent disables its button until that check is made.
        if (model.getRegulatoryModel().isWineRegFlag()){
            llAlertLegal.setVisibility(View.VISIBLE);
            clVerifyAge.setVisibility(View.VISIBLE);
            textRegulatory.setVisibility(View.VISIBLE);
            tvAgeMessage.setVisibility(View.VISIBLE);
            textRegulatory.setText(model.getRegulatoryModel().getWineRegAdviseMsg());
            tvAgeMessage.setText(model.getRegulatoryModel().getWineRegMessage());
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

    @Override
    public void hintError(boolean isError) {
        if(isError){
            // On error the red_border drawable becomes the name line's background. Without an
            // error the background is set to null.
            textDeliveryName.setBackground(getView().getResources().getDrawable(R.drawable.red_border));
        } else {
            textDeliveryName.setBackground(null);
        }
    }

    @Override
    public void hintErrorPayPal(boolean isError) {

    }

    private View.OnClickListener getClickListener(DeliveryCheckoutModel model){

        return view -> {
            // The Dynatrace callback brackets the click, and the finally block runs exit even if
            // navigation throws.
            Callback.onClick_enter(view);
            try {
                if(getParentInterface() != null){
                    // Static flags on the presenter class, set on every tap that has a parent
                    // before the type is examined. A type matching neither case still sets them
                    // and then navigates nowhere.
                    OnePageCheckoutPresenter.setArrival(false);
                    OnePageCheckoutPresenter.setAdd(false);
                    OnePageCheckoutPresenter.setClick(true);
                    Bundle bundle;
                    switch(model.getType()){
                        case ADDRESS:
                            // A missing expressCheckout key counts as false. Only a true value
                            // sets expressCheckoutNavigation, which is not cleared here.
                            boolean expressCheckout = (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) ? (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout") : false;
                            if(expressCheckout) {
                                AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                            }
                            bundle = new Bundle();
                            bundle.putInt("selectorDeliveryType", 0);
                            bundle.putBoolean("showDeliveryMethodsSaved", true);
                            bundle.putInt("viewNavigation", 1001);
                            bundle.putString("deliveryMethodSelected", model.getDeliveryName());
                            // The address state gets the full model and viewNavigation 1001. The
                            // store branch below sends 1000 and no model.
                            bundle.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
                            bundle.putSerializable("deliveryCheckoutModel", model);
                            // Adds the model's postal code only when the link shows the
                            // complete-address text, which bind sets when both the model name and
                            // the SelectedStore name were empty. The comparison ignores case and
                            // uses the string resolved from the current context.
                            if(textComplete.getText().toString().equalsIgnoreCase(context.getString(R.string.complete_or_change_address))){
                                bundle.putString("postalCode", model.getPostalCode());
                            }
                            getParentInterface().stopMedalliaTimer();
                            getParentInterface().goToOtherFragment(
                                    DeliveryCheckoutFragment.newInstance(
                                            DeliveryCheckoutFragment.STATE_ADDRESSES,
                                            bundle),
                                    null,
                                    "DeliveryCheckoutFragment",
                                    true);
                            break;
                        // Both click-and-collect types fall through to one branch and open the
                        // store state.
                        case CLICK_AND_COLLECT_DRIVE:
                        case CLICK_AND_COLLECT:
                            boolean expressCheckoutStore = (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) ? (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout") : false;
                            if(expressCheckoutStore) {
                                AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                            }
                            bundle = new Bundle();
                            bundle.putInt("selectorDeliveryType", 0);
                            bundle.putBoolean("showDeliveryMethodsSaved", true);
                            bundle.putInt("viewNavigation", 1000);
                            bundle.putString("deliveryMethodSelected", model.getDeliveryName());
                            bundle.putSerializable("keyTrackingPhase", TrackingPhase.OnePage);
                            getParentInterface().stopMedalliaTimer();
                            getParentInterface().goToOtherFragment(
                                    DeliveryCheckoutFragment.newInstance(
                                            DeliveryCheckoutFragment.STATE_STORES,
                                            bundle),
                                    null,
                                    "DeliveryCheckoutFragment",
                                    true);
                            break;
                    }
                }
            } finally {
                Callback.onClick_exit();
            }
        };
    }

}
