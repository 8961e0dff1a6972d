/*
 * Shows one saved card in the checkout payment list and writes what the user types back into its
 * model. The constructor looks up the views and attaches the click and text listeners once.
 * loadInfo binds a CardStep2Model, resets the reusable rows, and then takes the selected or the
 * not-selected path. That path decides whether the CVV and expiration inputs and the block notices
 * appear. The listeners read the model field when an event fires, so each callback acts on the
 * card bound most recently; the menu, help and selection taps go to the adapter listener.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.step2;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;

import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentsCardsAdapter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.blockcodes.CardBlockCode;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.ExpirationTextWatcher;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class PaymentsCardHolder extends RecyclerView.ViewHolder {
    private TextView tvDescription;
    private TextView tvDefaultCard;
    private TextView tvCardOff;
    private RadioButton tvRadio;
    private ConstraintLayout constraintLayoutBlocks;
    private TextView tvCardBlocked;
    private ImageButton ibMecHelp;
    private MenuMoreView menuMoreView;
    /**
     * Final and set before initViews, because click lambdas created there call it.
     */
    private final PaymentsCardsAdapter.OnClickOnCard listener;
    private CardStep2Model model;
    private TextView tvCVVHelp;
    private LinearLayout viewActions;
    private TextInputLayout inputDate, inputCvv;
    private ConstraintLayout groupDate, groupCvv;
    private Space spaceExpirationGone;
    /**
     * Fixed for the life of the holder; it chooses which of the two rule sets
     * handleVisibleDataForSelectedCard applies.
     */
    private final boolean isRucEnabled;
    private CardView cardViewVirtual;

    public PaymentsCardHolder(View itemView, final PaymentsCardsAdapter.OnClickOnCard listener, boolean isRucEnabled) {
      super(itemView);
        this.listener = listener;
        this.isRucEnabled = isRucEnabled;
        // The listener field must be assigned before this call, because the blocked-card click
        // lambda reads it. setListeners runs afterwards because it needs the views that initViews
        // looks up.
        initViews(itemView);
        setListeners(listener);

    }

    private void initViews(View itemView) {
        tvRadio = itemView.findViewById(R.id.radio_card_selected);
        tvDefaultCard = itemView.findViewById(R.id.tv_default_card);
        menuMoreView = itemView.findViewById(R.id.menu_card_air_time);
        tvCVVHelp = itemView.findViewById(R.id.text_message_cvv);
        viewActions = itemView.findViewById(R.id.view_card_item_actions);
        inputDate = itemView.findViewById(R.id.input_card_date);
        inputCvv = itemView.findViewById(R.id.input_cvv_card);
        groupDate = itemView.findViewById(R.id.constraint_input_date);
        groupCvv = itemView.findViewById(R.id.constraint_input_cvv);
        spaceExpirationGone = itemView.findViewById(R.id.space_expiration_gone);
        constraintLayoutBlocks = itemView.findViewById(R.id.container_block_codes);
        tvDescription =  itemView.findViewById(R.id.tv_description_card);
        tvCardOff = itemView.findViewById(R.id.tv_card_off);
        ibMecHelp = itemView.findViewById(R.id.ib_mec_info);
        tvCardOff.setOnClickListener(v -> CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff));
        tvCardBlocked = itemView.findViewById(R.id.tv_card_blocked);
        // The model is read when the click happens, so it must have been bound by loadInfo before
        // the first tap.
        tvCardBlocked.setOnClickListener(v -> listener.onClickCardBlockedMoreInfo(model));
        cardViewVirtual = itemView.findViewById(R.id.card_virtual);
        cardViewVirtual.setOnClickListener(v -> CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(cardViewVirtual));

    }

    private void setListeners(PaymentsCardsAdapter.OnClickOnCard listener) {
        tvCVVHelp.setOnClickListener(this::clickHelpCvv);
        ibMecHelp.setOnClickListener(this::clickHelpMec);
        // The card id comes from whatever model is bound when the item is clicked, not from when
        // the listener was registered.
        menuMoreView.setListener((view, item, position) -> clickOption(view, item, model.getCardId()));

        // Selection is routed through the listener; the checked state shown after the next bind
        // comes from model.isSelected().
        tvRadio.setOnClickListener(view -> setSelected());

        // Only a complete five-character entry such as "08/27" is checked and sent to addDate.
        // addDate is called whether or not the date passed the check, and the error appears only
        // on the field. Any other length clears the month and year in the model, so a partly typed
        // date is never kept.
        inputDate.getEditText().addTextChangedListener(new ExpirationTextWatcher(str -> {
            if (str != null) {
                if (str.length() == 5) {
                    inputDate.setError(Utilities.isAfterCurrentDate(str.toString()) ? null : Utilities.getString(R.string.text_error_expiration_date));
                    listener.addDate(model, str.toString());
                } else {
                    model.setCardExpirationMonth(null);
                    model.setCardExpirationYear(null);
                }
            }
        }));

        // Only afterTextChanged is used: each edit stores the field's full text as the model's
        // CVV, including text set by viewPhysicalCard.
        inputCvv.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setCardCvv(s.toString());
            }
        });
    }

    /**
     * A null model is ignored and the previous binding stays on screen. The API level N
     * requirement comes from handleSelectedCard and handleBlockedCard.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadInfo(CardStep2Model model, boolean cvvEnabled) {
        if (model != null) {
            this.model = model;
            // isCardOff dereferences getCreditCardModel, so a bound model must carry a credit card
            // model.
            LiverpoolFormUtils.setCardNameAndImage(tvRadio, this.model.getCardNumber(), this.model.getCardType(),
                    this.model.getCardAlias(), isCardOff(), model.getCreditCardImageURL());
            // Any card type containing "sodexo" (case-sensitive) gets the dynamic CVV label; a
            // null type gets the standard label.
            String textCvv = this.model.getCardType() != null && this.model.getCardType().contains("sodexo") ? Utilities.getString(R.string.text_cvv_dinamic) :
                    Utilities.getString(R.string.step_1_air_time_cvv_label);
            tvCVVHelp.setText(textCvv);

            // The default badge appears only when the card is both the default and the default
            // payment method.
            tvDefaultCard.setVisibility(this.model.isDefault() && this.model.isCardDefaultPayment() ? View.VISIBLE : View.GONE);
            tvRadio.setChecked(this.model.isSelected());

            menuMoreView.setMenuItems(CheckoutUtilities.getMenuOptionsForPaymentMethods(itemView.getContext(), 1201,
                    this.model.isDefault(), this.model.isCardDefaultPayment(), this.model.getVirtual()));

            // These rows are hidden first so that a recycled holder does not keep the inputs of a
            // previous card; the selected-card path shows them again where its rules call for
            // them.
            viewActions.setVisibility(View.GONE);
            groupCvv.setVisibility(View.GONE);
            spaceExpirationGone.setVisibility(View.GONE);

            // The description is changed only when the flag is non-null and the feature is on;
            // otherwise it keeps its earlier visibility.
            if (this.model.getHasPointBbva() != null && FirebaseManager.getInstance().isEnablePuntosBBVA()) {
                tvDescription.setVisibility(this.model.getHasPointBbva() ? View.VISIBLE : View.GONE);
            }
            // The selected path runs before the MEC adjustments below, so those adjustments
            // override any alpha or enabled state it leaves.
            if (this.model.isSelected()) {
                handleSelectedCard(cvvEnabled);
            } else {
                handleNotSelectedCard();
            }

            // For type "MEC" (any case) the name and badge are dimmed to half alpha, the radio is
            // marked selected but disabled, the help button is shown and the menu is hidden. A
            // null type also leaves the radio disabled.
            tvRadio.setAlpha(model.getCardType() != null && model.getCardType().equalsIgnoreCase("MEC") ? 0.5f : 1f);
            tvDefaultCard.setAlpha(model.getCardType() != null && model.getCardType().equalsIgnoreCase("MEC") ? 0.5f : 1f);
            tvRadio.setSelected(model.getCardType() != null && model.getCardType().equalsIgnoreCase("MEC"));
            tvRadio.setEnabled(model.getCardType() != null && !model.getCardType().equalsIgnoreCase("MEC"));
            ibMecHelp.setVisibility((model.getCardType() != null && model.getCardType().equalsIgnoreCase("MEC")) ? View.VISIBLE : View.GONE);
            menuMoreView.setVisibility((model.getCardType() != null && model.getCardType().equalsIgnoreCase("MEC")) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Same test as in handleSelectedCard: the card is off when its status flag is false or it has
     * any block codes.
     */
    private boolean isCardOff() {
        return !model.getCreditCardModel().getLpCardStatus() || !Strings.isNullOrEmpty(model.getBlockCodes());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleSelectedCard(boolean isCvvEnabled) {
        handleVisibleDataForSelectedCard(isCvvEnabled);
        if (!model.getCreditCardModel().getLpCardStatus() ||
                !Strings.isNullOrEmpty(model.getBlockCodes())) {
            handleBlockedCard();

        } else {
            constraintLayoutBlocks.setVisibility(View.GONE);
            tvCardOff.setVisibility(View.GONE);
            tvCardBlocked.setVisibility(View.GONE);
        }
    }

    private void handleVisibleDataForSelectedCard(boolean isCvvEnabled) {
        if (model.getVirtual()) {
            cardViewVirtual.setVisibility(View.VISIBLE);
        } else {
            cardViewVirtual.setVisibility(View.GONE);
        }


        // With RUC enabled, friction-free or auto-enrolled cards hide the inputs, virtual cards
        // also hide them, and only the remaining physical cards go through viewPhysicalCard.
        if (isRucEnabled) {
            if (model.getFrictionFree() || model.getAutoEnroll()) {
                viewActions.setVisibility(View.GONE);

            } else {
                if (model.getVirtual()) {
                    viewActions.setVisibility(View.GONE);

                } else {
                    viewPhysicalCard();
                }
            }
        } else {
            // Without RUC, a reliable virtual card hides the inputs, and any unreliable card goes
            // through viewPhysicalCard. A reliable physical card shows the CVV only when
            // isCvvEnabled is true, and hides everything otherwise.
            if (model.getVirtual()) {
                if (model.isReliable()) {
                    viewActions.setVisibility(View.GONE);
                } else {
                    viewPhysicalCard();
                }
            } else {
                if (!model.isReliable()) {
                    viewPhysicalCard();
                } else if (model.isReliable() && isCvvEnabled) {
                    if (Objects.nonNull(inputCvv.getEditText())) {
                        // The length limit is 4 only for the exact type "americanExpress" and 3
                        // for every other type.
                        inputCvv.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter("americanExpress".equals(model.getCardType()) ? 4 : 3)});
                    }
                    // LPC cards also show the date; other types show only the CVV, with the spacer
                    // taking the date's place.
                    if ("LPC".equalsIgnoreCase(model.getCardType())) {
                        viewActions.setVisibility(View.VISIBLE);
                        groupCvv.setVisibility(View.VISIBLE);
                        groupDate.setVisibility(View.VISIBLE);
                        spaceExpirationGone.setVisibility(View.GONE);
                    } else {
                        viewActions.setVisibility(View.VISIBLE);
                        groupCvv.setVisibility(View.VISIBLE);
                        groupDate.setVisibility(View.GONE);
                        spaceExpirationGone.setVisibility(View.VISIBLE);
                    }
                } else {
                    groupCvv.setVisibility(View.GONE);
                    groupDate.setVisibility(View.GONE);
                    viewActions.setVisibility(View.GONE);
                }
            }
        }


        // This check comes after every branch, so saveTaggeoCvv fires on each bind of a selected
        // card that shows the CVV, whichever path made it visible.
        if (groupCvv.getVisibility() == View.VISIBLE) {
            listener.saveTaggeoCvv(model);
        }
    }

    /**
     * Unselected cards hide the inputs and all block notices; only the virtual badge still follows
     * the model.
     */
    private void handleNotSelectedCard() {
        if (model.getVirtual()) {
            cardViewVirtual.setVisibility(View.VISIBLE);
        } else {
            cardViewVirtual.setVisibility(View.GONE);
        }
        viewActions.setVisibility(View.GONE);
        constraintLayoutBlocks.setVisibility(View.GONE);
        tvCardOff.setVisibility(View.GONE);
        tvCardBlocked.setVisibility(View.GONE);
    }

    private void viewPhysicalCard() {
        // The limit is reset to 3 before the switch so that a recycled holder does not keep a
        // 4-digit limit from an earlier card.
        if (Objects.nonNull(inputCvv.getEditText())) {
            inputCvv.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)}); // cvv default para visa
        }
        // nullToEmpty sends a null type into the default case. The case labels are compared
        // case-sensitively.
        switch (Strings.nullToEmpty(model.getCardType())) {
            case "masterCard":
            case "sb_visa":
            case "visa": // Hardcoded cvv for visa and master card
                viewActions.setVisibility(View.VISIBLE);
                groupCvv.setVisibility(View.VISIBLE);
                groupDate.setVisibility(View.VISIBLE);
                spaceExpirationGone.setVisibility(View.GONE);
                break;
            case "americanExpress":
                if (Objects.nonNull(inputCvv.getEditText())) {
                    inputCvv.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)}); // cvv para AE
                    // THRU INTENTIONALLY
                }
            // americanExpress reaches this case by fall-through, so it gets the same layout as LPC
            // but keeps its 4-digit limit.
            case "LPC":
                viewActions.setVisibility(View.VISIBLE);
                groupCvv.setVisibility(View.VISIBLE);
                groupDate.setVisibility(View.VISIBLE);
                spaceExpirationGone.setVisibility(View.GONE);
                break;
            // sb_deptal shows the CVV without the date and without the spacer.
            case "sb_deptal":
                viewActions.setVisibility(View.VISIBLE);
                groupCvv.setVisibility(View.VISIBLE);
                groupDate.setVisibility(View.GONE);
                spaceExpirationGone.setVisibility(View.GONE);
                break;
            // Unlisted types show the CVV alone, with the spacer taking the date's place.
            default:
                viewActions.setVisibility(View.VISIBLE);
                groupCvv.setVisibility(View.VISIBLE);
                groupDate.setVisibility(View.GONE);
                spaceExpirationGone.setVisibility(View.VISIBLE);
                break;
        }

        // This runs after the switch, so any type containing "sodexo" shows both the date and the
        // CVV, whichever case matched.
        if (model != null && model.getCardType() != null &&
                model.getCardType().contains("sodexo")) {
            viewActions.setVisibility(View.VISIBLE);
            groupCvv.setVisibility(View.VISIBLE);
            groupDate.setVisibility(View.VISIBLE);
            spaceExpirationGone.setVisibility(View.GONE);
        }

        // The fields are refilled from the model so that values typed before the holder was
        // rebound reappear. Months "08" and year "27" give "08/27"; a missing month gives null,
        // which leaves the field empty.
        inputDate.getEditText().setText(composeDate(model.getCardExpirationMonth(), model.getCardExpirationYear()));
        // This setText fires the CVV watcher, which writes the text back into the model, so a null
        // CVV is stored as an empty string.
        inputCvv.getEditText().setText(model.getCardCvv());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleBlockedCard() {
        constraintLayoutBlocks.setVisibility(View.VISIBLE);
        tvCardOff.setVisibility(View.GONE);
        tvCardBlocked.setVisibility(View.GONE);
        // Block codes choose between the off notice and the blocked notice; if they match neither,
        // both stay hidden.
        if (!Strings.isNullOrEmpty(model.getBlockCodes())) {
            if (CardBlockCode.isCardOff(model.getBlockCodes())) {
                tvCardOff.setVisibility(View.VISIBLE);
            } else if (CardBlockCode.isCardBlocked(model.getBlockCodes())) {
                tvCardBlocked.setVisibility(View.VISIBLE);
                tvCardBlocked.setText(LiverpoolFormUtils.getTextCardBlocked(tvCardBlocked));
            }
        } else {
            // Reached when there are no block codes, so the card is here only because its status
            // flag is false, and it is shown as off.
            tvCardOff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null month gives null. A null year still keeps the slash, so "08" alone gives
     * "08/".
     */
    private String composeDate(String month, String year) {
        if (month != null && !month.isEmpty()) {
            String datePattern = month + "/";
            if (year != null) {
                datePattern = datePattern + year;
            }
            return datePattern;
        } else {
            return null;
        }
    }

    /**
     * Help for cards whose type contains "sodexo" goes to a separate callback; every other card
     * gets the generic CVV help.
     */
    private void clickHelpCvv(View v) {
        if (listener != null) {
            if (model.getCardType() != null && model.getCardType().contains("sodexo")) {
                listener.onClickHelpWithSodexo(v);
            } else {
                listener.onClickHelpCvv(v);
            }
        }
    }

    private void clickHelpMec(View v) {
        if (listener != null) {
            listener.onClickHelpMec(v);
        }
    }



    private void setSelected() {
        if (listener != null) {
            listener.selectCard(model);
        }
    }

    /**
     * The item is matched by its displayed name, so only these three labels do anything and any
     * other name is ignored. Delete sends the holder's adapter position at click time together
     * with the card alias.
     */
    private void clickOption(MenuMoreView view, MenuMoreItem item, String idCard) {
        if (listener != null) {
            if (view.getId() == R.id.menu_card_air_time) {
                switch (item.getName()) {
                    case "Eliminar":
                        listener.onDeleteCard(getAdapterPosition(), model.getCardAlias());
                        break;
                    case "Marcar como predeterminada":
                        listener.onDefaultCard(model.getCardAlias());
                        break;
                    case "Editar":
                        listener.onEditCard(model.isDefault(), idCard, model.getCreditCardModel());
                        break;
                }
            }
        }
    }

}
