/*
 * Shows a saved internal card as a checkout payment option, with a CVV field whose value is passed
 * up to the checkout view. initView must run first, since bind uses the looked-up views without
 * null checks. bind keeps the model, wires the click and keyboard listeners, and chooses which
 * block notice, virtual badge or CVV field is visible. The CVV is sent to the parent when the
 * field reaches three characters or when the keyboard's done action fires. Sending the CVV clears
 * the field error, and hintError sets or clears it. hintErrorMinipayments shows a red alert and
 * asks the parent to disable its button.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.MiniPayments;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.utils.ExtensionsJavaKt;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.blockcodes.CardBlockCode;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class InternalCardHolder extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> implements MiniPayments {
    private final IOnePageCheckoutView parent;
    private TextView textInternalCard;
    private TextView textCvvTooltip;
    private TextView change;
    private PaymentMethodCheckoutModel paymentMethodCheckoutModel;
    private CardView cardContainer;
    private TextInputLayout inputCvv;
    private TextView tvCardOff;
    private TextView tvCardBlocked;
    private TextView tvCardVirtual;
    private ConstraintLayout constraintLayoutBlocks;
    private ConstraintLayout clAlert;
    private ImageView ivInfo;
    private TextView tvInfo;
    /**
     * Kept as a field so each bind can remove the watcher it added last time; otherwise a rebound
     * holder would stack watchers and send the CVV once per watcher.
     */
    private TextWatcher cvvWatcher;

    public InternalCardHolder(View itemView, IOnePageCheckoutView parent) {
        super(itemView, parent);
        this.parent = parent;
    }

    @Override
    public void initView(View view) {

        // With a null view no fields are assigned, so bind depends on initView having received a
        // real view.
        if (view == null)
            return;
        textInternalCard = view.findViewById(R.id.text_internal_card);
        change = view.findViewById(R.id.change);
        textCvvTooltip = view.findViewById(R.id.text_message_cvv);
        cardContainer = view.findViewById(R.id.card_internal_container);
        inputCvv = view.findViewById(R.id.input_cvv_internal_card);

        clAlert = view.findViewById(R.id.cl_alert);
        ivInfo = view.findViewById(R.id.iv_info);
        tvInfo = view.findViewById(R.id.tv_alert_info);

        constraintLayoutBlocks = view.findViewById(R.id.container_block_codes);
        tvCardOff = view.findViewById(R.id.tv_card_off);
        // The off and virtual notices only open tooltips anchored at their own centre; they do not
        // change any checkout state.
        tvCardOff.setOnClickListener(v -> CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff));

        tvCardBlocked = view.findViewById(R.id.tv_card_blocked);
        // The lambda reads paymentMethodCheckoutModel when clicked, not when created, so the
        // parent gets the model from the latest bind.
        tvCardBlocked.setOnClickListener(v -> parent.onClickCardBlockedMoreInfo(paymentMethodCheckoutModel));

        tvCardVirtual = view.findViewById(R.id.tv_card_virtual);
        tvCardVirtual.setOnClickListener(v -> CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(tvCardVirtual));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void bind(PaymentMethodCheckoutModel models) {
        // Stored for the blocked-card click handler set in initView.
        paymentMethodCheckoutModel = models;
        cardContainer.setOnClickListener(getOnClickListener());
        change.setOnClickListener(getOnClickListener());

        inputCvv.setHint(getHintSpannable());
        // Returning false leaves the done action unconsumed, so the keyboard still does its
        // default handling after the CVV is sent.
        inputCvv.getEditText().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendSecureElements();
            }
            return false;
        });

        textCvvTooltip.setOnClickListener(v -> getParentInterface().showCvvTooltip(v));
        // Runs before the new watcher is created, so at most one watcher from this holder is
        // attached to the field.
        inputCvv.getEditText().removeTextChangedListener(cvvWatcher);
        cvvWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires whenever the text length is exactly 3 after a change. Typing "1", "12",
                // "123" sends "123" once, and a fourth digit sends nothing. Deleting "1234" back
                // to "123" sends again.
                if(s.length() == 3) {
                    sendSecureElements();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputCvv.getEditText().addTextChangedListener(cvvWatcher);
        // The block section shows when the card status is explicitly false or the card data has
        // non-empty block codes. A null status with no codes counts as unblocked. Only the flag
        // passed to setCardNameAndImage differs between the two branches.
        if ((models.getLpCardStatus() != null && !models.getLpCardStatus())
                || (models.getVplCardData() != null && !Strings.isNullOrEmpty(models.getVplCardData().getBlockCodes()))) {
            LiverpoolFormUtils.setCardNameAndImage(textInternalCard, models.getCardNumber(), models.getCardType(), models.getPaymentName(), true, models.getCreditCardImageURL());

            constraintLayoutBlocks.setVisibility(View.VISIBLE);
            // Both notices are hidden before one is chosen, so at most one of them is visible.
            tvCardOff.setVisibility(View.GONE);
            tvCardBlocked.setVisibility(View.GONE);
            // Block codes win over the status flag. An off code shows the off notice, and a
            // blocked code shows the blocked notice with its text. Codes matching neither leave
            // the container visible with no notice. A false status with no codes shows the off
            // notice.
            if (models.getVplCardData() != null && !Strings.isNullOrEmpty(models.getVplCardData().getBlockCodes())) {
                if (CardBlockCode.isCardOff(models.getVplCardData().getBlockCodes())) {
                    tvCardOff.setVisibility(View.VISIBLE);
                } else if (CardBlockCode.isCardBlocked(models.getVplCardData().getBlockCodes())) {
                    tvCardBlocked.setVisibility(View.VISIBLE);
                    tvCardBlocked.setText(LiverpoolFormUtils.getTextCardBlocked(tvCardBlocked));
                }
            } else {
                tvCardOff.setVisibility(View.VISIBLE);
            }
        } else {
            constraintLayoutBlocks.setVisibility(View.GONE);
            LiverpoolFormUtils.setCardNameAndImage(textInternalCard, models.getCardNumber(), models.getCardType(), models.getPaymentName(), false, models.getCreditCardImageURL());
        }

        // A virtual card gets the virtual badge instead of the CVV field, so no CVV can be typed
        // or sent for it.
        if(ExtensionsJavaKt.isVirtual(models)) {
            tvCardVirtual.setVisibility(View.VISIBLE);
            inputCvv.setVisibility(View.GONE);
        } else {
            tvCardVirtual.setVisibility(View.GONE);
            inputCvv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hintError(boolean hasError) {
        setError(hasError);
    }

    /**
     * Colours only the asterisk red: for "CVV *" the span runs from index 4 (length 5 minus 1) to
     * 5.
     */
    private SpannableString getHintSpannable() {
        SpannableString spannableString = new SpannableString("CVV *");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), spannableString.length()-1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private View.OnClickListener getOnClickListener() {
        return v -> {
                if (getParentInterface() != null) {
                    // A missing or null expressCheckout entry counts as false. When it is true,
                    // expressCheckoutNavigation is set in the shared global params before the
                    // parent navigates, so the parent can read it.
                    final Boolean isExpressCheckout = (Boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout");
                    if (isExpressCheckout != null && isExpressCheckout) {
                        AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", Boolean.TRUE);
                    }
                    getParentInterface().onPaymentMethodClickListener("creditCard");
                }
        };
    }

    private void sendSecureElements() {
        if (getParentInterface() != null) {
            // Both leading arguments are empty strings and only the typed CVV is passed. The error
            // is cleared only when a parent exists.
            getParentInterface().onPaymentMethodFilledSecureElements("",
                    "",
                    inputCvv.getEditText().getText().toString());
            setError(false);
        }
    }

    /**
     * On error the field shows the hint_cvv string. Clearing both disables the error and empties
     * its text.
     */
    public void setError(boolean hasError) {
        if(hasError) {
            inputCvv.setErrorEnabled(true);
            inputCvv.setError(this.getView().getContext().getString(R.string.hint_cvv));
        } else {
            inputCvv.setErrorEnabled(false);
            inputCvv.setError("");
        }
    }

    @Override
    public void hintErrorPayPal(boolean hasError) {

    }

    @Override
    public void hintErrorMinipayments() {
            // Shows the alert with a red background and tinted icon and text, then asks the parent
            // to disable its button.
            clAlert.setVisibility(View.VISIBLE);
            clAlert.setBackgroundColor(ContextCompat.getColor(clAlert.getContext(), R.color.red_ffe6e6));
            ivInfo.setColorFilter(ContextCompat.getColor(ivInfo.getContext(), R.color.param_status_inactive));
            tvInfo.setTextColor(ContextCompat.getColor(tvInfo.getContext(), R.color.param_status_inactive));
            tvInfo.setText(R.string.alert_compra_minima);

        if (getParentInterface() != null) {
            getParentInterface().disableButton();
        }
    }
}
