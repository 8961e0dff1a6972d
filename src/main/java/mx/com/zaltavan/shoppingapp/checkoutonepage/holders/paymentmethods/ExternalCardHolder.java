/*
 * Renders a saved-card payment option in the one-page checkout and collects its expiration date
 * and CVV. initView looks up the views and wires the off, blocked and virtual-card labels. bind
 * stores the model, applies card-type rules (CVV length, help text, reminder block), attaches
 * watchers to both inputs, and sets up the points, block-code and virtual-card states. Every date
 * or CVV edit goes through sendSecureElements, which checks the MM/YY text and the CVV length and
 * passes month, four-digit year and CVV (blank when incomplete) to the parent view.
 * setCardSelected prefills both inputs and relies on those watchers to forward the values.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;

import java.util.regex.Pattern;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.utils.ExtensionsJavaKt;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.blockcodes.CardBlockCode;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.ExpirationTextWatcher;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class ExternalCardHolder extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> {
    private TextInputLayout inputCvv, inputDate;
    private TextView textCardName, textCvvHelp;
    private ConstraintLayout clSodexoRememberDesc;
    private ConstraintLayout cardContainer;
    private TextView change;
    private CheckBox cbBbvaPoint;
    private ConstraintLayout clPointsBbva;
    private TextView tvPointBbvaDescription;
    /**
     * Set by bind. Listeners created in initView read this field when clicked, so they see
     * whichever model was bound last.
     */
    private PaymentMethodCheckoutModel paymentMethodCheckoutModel;
    /**
     * Same object as getParentInterface(); the blocked-card link uses it directly.
     */
    private final IOnePageCheckoutView parent;

    private ConstraintLayout constraintLayoutBlocks;
    private TextView tvCardOff;
    private TextView tvCardBlocked;
    private TextView tvCardVirtual;
    private TextView tvExpirationDateHelp;
    public ExternalCardHolder(View view, IOnePageCheckoutView parentInterface) {
        super(view, parentInterface);
        this.parent = parentInterface;
    }

    /**
     * This method is intended to bind the views used in this form
     *
     * @param view The view that will be bound
     */
    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        tvExpirationDateHelp = view.findViewById(R.id.text_message_expiration_date);
        textCardName   = view.findViewById(R.id.text_external_card);
        textCvvHelp    = view.findViewById(R.id.text_message_cvv);
        change         = view.findViewById(R.id.change);
        cardContainer  = view.findViewById(R.id.container_constraint_external_card);
        inputCvv       = view.findViewById(R.id.input_cvv_external_card);
        inputDate      = view.findViewById(R.id.input_card_date);
        clPointsBbva   = view.findViewById(R.id.constraint_points_bbva);
        tvPointBbvaDescription = view.findViewById(R.id.tv_point_bbva_detail);
        cbBbvaPoint   = view.findViewById(R.id.checkbox_point_bbva);
        constraintLayoutBlocks = view.findViewById(R.id.container_block_codes);
        tvCardOff = view.findViewById(R.id.tv_card_off);
        tvCardOff.setOnClickListener(v -> {
           Callback.onClick_enter(v);
           try {
                CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff);
           } finally {
                Callback.onClick_exit();
           }
        });
        tvCardBlocked = view.findViewById(R.id.tv_card_blocked);
        tvCardBlocked.setOnClickListener(v ->  {
            Callback.onClick_enter(v);
            try {
                parent.onClickCardBlockedMoreInfo(paymentMethodCheckoutModel);
            } finally {
                Callback.onClick_exit();
            }
        });
        tvCardVirtual = view.findViewById(R.id.tv_card_virtual);
        tvCardVirtual.setOnClickListener(v -> {
            Callback.onClick_enter(v);
            try {
                CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(tvCardVirtual);
            } finally {
                Callback.onClick_exit();
            }
        });
        clSodexoRememberDesc = view.findViewById(R.id.cl_sodexo_remember_desc);
    }

    /**
     * This method is intended to bind the information to the views
     * it sets information of secure elements and card name
     */
    @Override
    public void bind(PaymentMethodCheckoutModel model) {
        // Stored first because setConfigurationTvCvvInfo and setupSodexoConfiguration read this
        // field rather than the parameter.
        this.paymentMethodCheckoutModel = model;

        textCardName.setOnClickListener(getOnClickListener());
        change.setOnClickListener(getOnClickListener());
        setMaxLengthByCardType(model);
        setConfigurationTvCvvInfo();
        setupSodexoConfiguration();

        // Returning false leaves the action unconsumed, so the default Done handling still runs
        // after the values are sent.
        inputCvv.getEditText().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE){
                sendSecureElements();
            }
            return false;
        });
        inputDate.getEditText().addTextChangedListener(new ExpirationTextWatcher(editable -> {
            // Only a complete MM/YY of five characters is checked. A past date sets the error text
            // and red border, and a future one clears both. Shorter input just clears the border,
            // and in every case the parent gets updated elements.
            if (editable != null && editable.length() == 5) {
                inputDate.setError(!Utilities.isAfterCurrentDate(editable.toString()) ? Utilities.getString(R.string.text_error_expiration_date) : null);
                hintError(!Utilities.isAfterCurrentDate(editable.toString()));
            } else {
                hintError(false);
            }
            sendSecureElements();
        }));

        //region TextWachers
        inputCvv.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Forwards on every keystroke; sendSecureElements blanks any CVV under three
                // characters.
                sendSecureElements();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        //endregion

        //Region Initialize Bbva Point Checkout
        if (model.getModelPointBbva().getPointsPaymentMethodEnabled() != null && FirebaseManager.getInstance().isEnablePuntosBBVA()) {
            clPointsBbva.setVisibility(model.getModelPointBbva().getPointsPaymentMethodEnabled() ? View.VISIBLE : View.GONE);
            cbBbvaPoint.setChecked(model.getModelPointBbva().isSelected());
            cbBbvaPoint.setOnClickListener(v -> {
               Callback.onClick_enter(v);
               try {
                   if (getParentInterface() != null) {
                       // The checkbox state is copied into the model before the parent validates,
                       // so validation sees the new selection.
                       model.getModelPointBbva().setSelected(cbBbvaPoint.isChecked());
                       getParentInterface().validateWalletWithPointBbva(model);
                   }
               } finally {
                   Callback.onClick_exit();
               }
            });
        }
        //endregion

        if((model.getLpCardStatus() != null && !model.getLpCardStatus()) || (model.getVplCardData() != null && !Strings.isNullOrEmpty(model.getVplCardData().getBlockCodes()))) {
            LiverpoolFormUtils.setCardNameAndImage(textCardName, model.getCardNumber(), model.getCardType(),model.getPaymentName(), true, model.getCreditCardImageURL());
            constraintLayoutBlocks.setVisibility(View.VISIBLE);
            if(model.getVplCardData() != null && !Strings.isNullOrEmpty(model.getVplCardData().getBlockCodes())) {
                // "Off" is tested before "blocked", so codes matching both show only the off
                // label, and codes matching neither show the container with no label. When there
                // are no codes (status false only), the off label is shown.
                if (CardBlockCode.isCardOff(model.getVplCardData().getBlockCodes())) {
                    tvCardOff.setVisibility(View.VISIBLE);
                } else if (CardBlockCode.isCardBlocked(model.getVplCardData().getBlockCodes())) {
                    tvCardBlocked.setVisibility(View.VISIBLE);
                    tvCardBlocked.setText(LiverpoolFormUtils.getTextCardBlocked(tvCardBlocked));
                }
            }else{
                tvCardOff.setVisibility(View.VISIBLE);
            }
        } else {
            constraintLayoutBlocks.setVisibility(View.GONE);
            LiverpoolFormUtils.setCardNameAndImage(textCardName, model.getCardNumber(), model.getCardType(), model.getPaymentName(), false, model.getCreditCardImageURL());
        }

        // Virtual cards take no typed date or CVV, so both inputs and the CVV help are hidden. The
        // date help uses INVISIBLE, so it keeps its space in the layout.
        if (ExtensionsJavaKt.isVirtual(model)) {
            tvCardVirtual.setVisibility(View.VISIBLE);
            tvExpirationDateHelp.setVisibility(View.INVISIBLE);
            textCvvHelp.setVisibility(View.GONE);
            inputCvv.setVisibility(View.GONE);
            inputDate.setVisibility(View.GONE);
        }
    }

    private void setMaxLengthByCardType(PaymentMethodCheckoutModel model) {

        // The match is case-insensitive, and a null model gives the 3-digit limit; for example
        // "AMERICANEXPRESS" gets 4.
        boolean boolValue= (model != null && "americanExpress".equalsIgnoreCase(model.getCardType()));

        int maxCvcValue= boolValue ? 4:3;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxCvcValue);
        // Replaces any filters already on the field with this single length filter.
        inputCvv.getEditText().setFilters(FilterArray);
    }

    /**
     * This method is intended to set dynamic configuration to textview from help cvv.
     */
    private void setConfigurationTvCvvInfo() {
        // A card type containing "sodexo" selects the dynamic-CVV label and, on tap, the CVV info
        // screen. All other types get the standard label and a tooltip anchored to the tapped
        // view.
        textCvvHelp.setText(Utilities.getString(paymentMethodCheckoutModel.getCardType().contains("sodexo") ? R.string.text_cvv_dinamic : R.string.mobile_recharge_label_cvv));
        textCvvHelp.setOnClickListener(v -> {
           Callback.onClick_enter(v);
           try {
                if (paymentMethodCheckoutModel.getCardType() != null && paymentMethodCheckoutModel.getCardType().contains("sodexo")) {
                    getParentInterface().showCvvInfo();
                } else {
                    getParentInterface().showCvvTooltip(v);
                }
           } finally {
                Callback.onClick_exit();
           }
        });
    }

    private void setupSodexoConfiguration() {
        // The reminder block is visible only for card types containing "sodexo".
        clSodexoRememberDesc.setVisibility(paymentMethodCheckoutModel.getCardType().contains("sodexo") ? View.VISIBLE : View.GONE);
    }

    /**
     * No-op for this form
     *
     * @param isEnabled ignored
     */
    @Override
    public void hintErrorPayPal(boolean isEnabled) {
    }

    /**
     * This method is intended to set the form as a Error Form
     *
     * @param isEnabled whether the error border is shown
     */
    @Override
    public void hintError(boolean isEnabled) {
        // Clearing passes null, which removes the container background entirely rather than
        // restoring one.
        cardContainer.setBackground(isEnabled ? getView().getResources().getDrawable(R.drawable.red_border) : null);
    }

    /**
     * This method is intended to set the onClickListener of the ExternalCard Button
     *
     * @return {@link View.OnClickListener} onClickListener with behavior of change card
     */
    private View.OnClickListener getOnClickListener() {
        return v -> {
           Callback.onClick_enter(v);
           try {
                if (getParentInterface() != null) {
                    //Set boolean request value
                    if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) {
                        // A true global expressCheckout flag marks that this change started from
                        // express checkout.
                        if ((boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                        }
                    }
                    // The parent receives a fixed identifier for the card method.
                    getParentInterface().onPaymentMethodClickListener("creditCard");
                }
           } finally {
                Callback.onClick_exit();
           }
        };
    }

    private void sendSecureElements() {
        if (getParentInterface() != null) {
            String monthSecureCard = "";
            String yearSecureCard = "";
            // This variable holds the date text first and is reused for the CVV value below.
            String cvvSecureCard = inputDate.getEditText().getText().toString();

            // Month and year stay blank unless the text matches MM/YY and is after the current
            // date. For example, "07/27" becomes "07/2027" and splits into "07" and "2027".
            if (isValidDate(cvvSecureCard)) {
                if (Utilities.isAfterCurrentDate(cvvSecureCard) && cvvSecureCard.length() > 4) {
                    String tempStringExp = trickExpiration(cvvSecureCard);
                    monthSecureCard = tempStringExp.split("/")[0];
                    yearSecureCard = tempStringExp.split("/")[1];
                }
            }
            // A CVV shorter than three characters is sent as an empty string. The length filter
            // caps it at 3 or 4 characters depending on card type.
            cvvSecureCard = inputCvv.getEditText().getText().toString().length() >= 3 ? inputCvv.getEditText().getText().toString() : "";
            // This call runs on every edit, including when all three values are blank.
            getParentInterface().onPaymentMethodFilledSecureElements(monthSecureCard, yearSecureCard, cvvSecureCard);
        }
    }

    /**
     * Trick the date for parsing purposes, turning MM/YY into MM/20YY
     * @param date entire date
     * @return date with the trick
     */
    private String trickExpiration(String date) {
        // Inserts "20" after every slash, so "12/25" becomes "12/2025"; the input is meant to be
        // MM/YY already checked by isValidDate.
        return date.replace("/", "/20");
    }

    private boolean isValidDate(String date) {
        // Accepts months 01 to 12 and two-digit years 20 to 49. matches() requires the whole
        // string, so "1/25" and "12/2025" both fail.
        Pattern pattern = Pattern.compile("(0[1-9]|1[0-2])/([2-4][0-9])");
        return pattern.matcher(date).matches();
    }

    public void setCardSelected(CardStep2Model creditCard) {
        // Setting the text fires the watchers attached in bind, so the parent receives the
        // prefilled values; call this only after bind.
        inputDate.getEditText().setText(Utilities.composeDate(creditCard.getCardExpirationMonth(), creditCard.getCardExpirationYear()));
        inputCvv.getEditText().setText(creditCard.getCardCvv());
    }
}
