/*
 * Binds one payment card in the air-time card list: its name and image, default tag, balance, BBVA
 * points note, options menu, virtual badge, blocked or off state, and the MEC or sodexo
 * restriction. The constructor wires every tap to the adapter's OnClickOnCard listener once.
 * loadInfo stores the CardsModel that those handlers read later, hides the action, block and
 * notice views, and then shows only what the model calls for. A blocked card goes through
 * handleBlockedCard. An unblocked selected card goes through handleSelectedCard, which chooses
 * between trusted and physical card handling using the isRucEnabled flag given at construction.
 * CVV text is copied into the bound model as it is typed.
 */
package mx.com.zaltavan.shoppingapp.common.holders.airTime;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.airtime.step1.Step1SelectCardAirTimeAdapter;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.blockcodes.CardBlockCode;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;

public class Step1SelectCardAirTimeHolder extends RecyclerView.ViewHolder {


    /**
     * Set only by a non-null loadInfo call. The tap handlers pass this field as it is at the
     * moment of the tap.
     */
    private CardsModel model;

    private final RadioButton tvRadio;
    private final TextView tvDefaultCard;
    private final MenuMoreView menuMoreView;
    private final TextView tvBalanceCard;
    private final TextView tvDescription;
    private final CardView cardViewVirtual;
    private final ConstraintLayout clMecBlocked;
    private final TextView tvMecBlocked;

    private final ConstraintLayout viewActions;
    private final ConstraintLayout viewCvv;
    private final ConstraintLayout viewDate;

    private final TextInputLayout tvCardMonth;
    private final TextInputLayout tvCardYear;
    private final TextInputLayout edCVV;
    private final ConstraintLayout containerBlockCodes;
    private final TextView tvCardOff;
    private final TextView tvCardBlocked;
    private final Step1SelectCardAirTimeAdapter.OnClickOnCard listener;
    /**
     * Fixed for the life of the holder. It decides whether the virtual badge may show and which
     * rule handleSelectedCard applies.
     */
    private final boolean isRucEnabled;

    public Step1SelectCardAirTimeHolder(@NonNull View itemView, Step1SelectCardAirTimeAdapter.OnClickOnCard listener, boolean isRucEnabled) {
        super(itemView);

        this.listener = listener;
        this.isRucEnabled = isRucEnabled;
        tvRadio = itemView.findViewById(R.id.radio_card_selected);
        tvDefaultCard = itemView.findViewById(R.id.tv_default_card);
        menuMoreView = itemView.findViewById(R.id.menu_card_air_time);
        TextView txtCvvHelp = itemView.findViewById(R.id.txt_stp2_cvv_help);
        tvBalanceCard = itemView.findViewById(R.id.tv_balance_card);
        cardViewVirtual = itemView.findViewById(R.id.card_virtual);
        tvDescription = itemView.findViewById(R.id.tv_description_card);
        clMecBlocked = itemView.findViewById(R.id.cl_mec_blocked);
        tvMecBlocked = itemView.findViewById(R.id.tv_mec_blocked);
        // The help label needs only a click handler, so it is kept in a local variable rather than
        // a field.
        txtCvvHelp.setOnClickListener(view -> clickHelpCvv(view));

        menuMoreView.setListener((menuMoreView1, menuMoreItem, i) -> Step1SelectCardAirTimeHolder.this.clickOption(i));

        viewActions = itemView.findViewById(R.id.view_card_item_actions);
        viewCvv = viewActions.findViewById(R.id.view_card_item_cvv);
        viewDate = viewActions.findViewById(R.id.view_card_item_expiration_date);
        tvRadio.setOnClickListener(view -> setSelected());
        tvCardMonth = viewDate.findViewById(R.id.edt_card_expiration_month);
        tvCardYear = viewDate.findViewById(R.id.edt_card_expiration_year);
        // Taps on the month and year fields are passed on with the current model. Here, unlike in
        // the CVV watcher, the listener is checked for null.
        tvCardMonth.getEditText().setOnClickListener(view -> {
            if (listener != null) listener.onClickDateMonth(model);
        });

        tvCardYear.getEditText().setOnClickListener(view -> {
            if (listener != null) listener.onClickDateYear(model);
        });

        edCVV = itemView.findViewById(R.id.edt_cvv);
        // Every edit, typed or set from code, is copied into the model through setCardCvv, so the
        // model holds the CVV and the field does not.
        edCVV.getEditText().addTextChangedListener(new TextWatcher() {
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

        containerBlockCodes = itemView.findViewById(R.id.container_block_codes);
        tvCardOff = itemView.findViewById(R.id.tv_card_off);
        tvCardOff.setOnClickListener(view -> CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff));

        tvCardBlocked = itemView.findViewById(R.id.tv_card_blocked);
        tvCardBlocked.setOnClickListener(view -> listener.onClickCardBlockedMoreInfo(model));

        cardViewVirtual.setOnClickListener(view -> CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(cardViewVirtual));
    }

    /**
     * Carries the same API level requirement as handleBlockedCard, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadInfo(CardsModel cardsModel) {

        // A null argument leaves the previous model and views as they were.
        if (cardsModel != null) {
            this.model = cardsModel;

            // The label colour is reset on each bind because handleBlockedCard turns it to lead,
            // and a recycled row would otherwise keep that colour.
            tvRadio.setTextColor(tvRadio.getContext().getResources().getColor(R.color.carbon));
            tvRadio.setText(CheckoutUtilities.getNameCard(this.model.getCardType()));

            // The blocked flag is true when lpCardStatus is explicitly false or block codes are
            // non-empty, the same test used below. A null status counts as not blocked.
            LiverpoolFormUtils.setCardNameAndImage(tvRadio, this.model.getCardNumber(), this.model.getCardType(),
                    this.model.getCardAlias(), (cardsModel.getLpCardStatus() != null && !cardsModel.getLpCardStatus()) ||
                            !Strings.isNullOrEmpty(cardsModel.getBlockCodes()), cardsModel.getCreditCardImageURL());

            // Drops the last five characters of the label that setCardNameAndImage produced. For
            // example, a 12-character label keeps its first 7.
            if (!TextUtils.isEmpty(this.model.getCardType()) && this.model.getCardType().equalsIgnoreCase("digitalWallet")) {
                tvRadio.setText(tvRadio.getText().toString().substring(0, (tvRadio.getText().toString().length() - 5)));

            }

            tvRadio.setCompoundDrawablePadding(tvRadio.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
            tvDefaultCard.setVisibility(this.model.isDefault() ? View.VISIBLE : View.GONE);


            //balance
            tvBalanceCard.setVisibility(!TextUtils.isEmpty(this.model.getCardBalance()) || this.model.getCardType().equalsIgnoreCase("digitalWallet") ? View.VISIBLE : View.GONE);
            // A balance such as "1500.5" is parsed to a double and formatted as currency. An empty
            // balance shows "-- --", which is what a digitalWallet card without a balance
            // displays, since the line above keeps it visible.
            tvBalanceCard.setText(!TextUtils.isEmpty(this.model.getCardBalance()) ? Toolbox.formatToCurrency(Double.parseDouble(this.model.getCardBalance())) : "-- --");

            //description Puntos BBVA
            if (this.model.getHasPointBbva() != null && FirebaseManager.getInstance().isEnablePuntosBBVA()) {
                // The description is touched only when the flag is non-null and the feature is
                // enabled. Otherwise it keeps its earlier visibility.
                tvDescription.setVisibility(this.model.getHasPointBbva() ? View.VISIBLE : View.GONE);
            }

            // dynamic menu options
            if (this.model.getOptions() != null) {
                // Labels follow the order of getOptions, so the menu position that clickOption
                // receives maps back to the same option.
                int counter = this.model.getOptions().size();
                String optionsMenu[] = new String[counter];
                for (int i = 0; i < this.model.getOptions().size(); i++) {
                    optionsMenu[i] = this.model.getOptions().get(i).getOption();
                }
                menuMoreView.setSimpleMenuItems(optionsMenu);

                // An empty options list hides the menu, and so does a null list below.
                if( counter > 0 ) {
                    menuMoreView.setVisibility(View.VISIBLE);
                } else {
                    menuMoreView.setVisibility(View.GONE);
                }

            } else {
                menuMoreView.setVisibility(View.GONE);
            }


            // Checked state comes from the model. A tap only reports selectCard, and the model's
            // state is applied again on the next bind.
            tvRadio.setChecked(this.model.isSelected());

            // Recycled rows may carry sections shown for a previous card, so all of them are
            // hidden before the checks below show any.
            viewActions.setVisibility(View.GONE);
            viewCvv.setVisibility(View.GONE);
            viewDate.setVisibility(View.GONE);
            tvCardOff.setVisibility(View.GONE);
            containerBlockCodes.setVisibility(View.GONE);
            tvCardBlocked.setVisibility(View.GONE);

//muestra virtual de acuerdo a flag
            if (this.model.getVirtual()) {
                // The badge shows only when the card is virtual and RUC is enabled.
                cardViewVirtual.setVisibility(View.VISIBLE);
                if (!isRucEnabled){
                    cardViewVirtual.setVisibility(View.GONE);
                }
            } else {
                cardViewVirtual.setVisibility(View.GONE);
            }

            // The blocked state takes precedence. A blocked card that is selected never reaches
            // handleSelectedCard, so its actions are never set up.
            if ((cardsModel.getLpCardStatus() != null && !cardsModel.getLpCardStatus()) ||
                    !Strings.isNullOrEmpty(cardsModel.getBlockCodes())) {
                handleBlockedCard();
            } else {
                if (this.model.isSelected()) {
                    handleSelectedCard();
                }
            }


            //binding mec & sodexo

            if ((cardsModel.getCardType() != null && cardsModel.getCardType().equalsIgnoreCase("MEC")) ||
                    (cardsModel.getCardType() != null && cardsModel.getCardType().contains("sodexo"))) {
                // A type equal to MEC (case-insensitive) or containing "sodexo" (case-sensitive)
                // shows the restriction note, dims the label and disables the radio. The else
                // branch restores full opacity and the enabled state for recycled rows.
                clMecBlocked.setVisibility(View.VISIBLE);
                tvMecBlocked.setText(cardsModel.getCardType() != null &&
                        cardsModel.getCardType().equalsIgnoreCase("MEC") ?
                        Utilities.getString(R.string.airtime_mec_block_desc) :
                        Utilities.getString(R.string.airtime_sodexo_block_desc));
                tvRadio.setAlpha(0.5f);
                tvDefaultCard.setAlpha(0.5f);
                tvRadio.setEnabled(false);
            } else {
                clMecBlocked.setVisibility(View.GONE);
                tvRadio.setAlpha(1f);
                tvDefaultCard.setAlpha(1f);
                tvRadio.setEnabled(true);
            }


        }

    }

    /**
     * With RUC on, a card that is frictionFree, autoEnroll or virtual is trusted and any other
     * card is physical. With RUC off, isReliable alone decides, since both virtual branches do the
     * same thing.
     */
    private void handleSelectedCard() {

        if (isRucEnabled) {
            if (model.getFrictionFree() || model.getAutoEnroll()) {
                setTrustedCard();
            } else {
                if (model.getVirtual()) {
                    setTrustedCard();
                } else {
                    viewPhysicalCard();
                }
            }
        } else {
            if (model.getVirtual()) {

                if (model.isReliable()) {
                    setTrustedCard();
                } else {
                    viewPhysicalCard();
                }
            } else {
                if (model.isReliable()) {
                    setTrustedCard();
                } else {
                    viewPhysicalCard();
                }
            }
        }

    }


    private void viewPhysicalCard() {
        //physical card

        if (edCVV.getEditText() != null) {
            // setFilters replaces the current filter array, so each call sets the CVV limit to 3
            // here or to 4 for americanExpress below.
            edCVV.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        }

        // Every case hides the actions, CVV and date views. The switch only changes the CVV length
        // for americanExpress.
        switch (this.model.getCardType()) {
            case "masterCard":
            case "sb_visa":
            case "Visa":
            case "digitalWallet":
            case "LPC":
            case "visa":
                viewActions.setVisibility(View.GONE);
                viewCvv.setVisibility(View.GONE);
                viewDate.setVisibility(View.GONE);
                break;
            case "americanExpress":

                if (edCVV.getEditText() != null) {
                    edCVV.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                }

                viewActions.setVisibility(View.GONE);
                viewCvv.setVisibility(View.GONE);
                viewDate.setVisibility(View.GONE);
                break;
            default:
                viewActions.setVisibility(View.GONE);
                viewCvv.setVisibility(View.GONE);
                viewDate.setVisibility(View.GONE);
                break;
        }

        // Copies the stored expiration values into the month and year fields. They stay hidden by
        // the switch above.
        tvCardMonth.getEditText().setText(model.getCardExpirationMonth());
        tvCardYear.getEditText().setText(model.getCardExpirationYear());
    }

    /**
     * Only hides the actions panel, which loadInfo has already hidden on this bind.
     */
    private void setTrustedCard() {
        viewActions.setVisibility(View.GONE);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleBlockedCard() {
        containerBlockCodes.setVisibility(View.VISIBLE);
        // With block codes, the off notice shows for isCardOff, otherwise the blocked notice and
        // its text show for isCardBlocked. If neither matches, only the container shows. Without
        // codes, the card arrived here through lpCardStatus being false and shows as off.
        if (!Strings.isNullOrEmpty(model.getBlockCodes())) {
            if (CardBlockCode.isCardOff(model.getBlockCodes())) {
                tvCardOff.setVisibility(View.VISIBLE);
            } else if (CardBlockCode.isCardBlocked(model.getBlockCodes())) {
                tvCardBlocked.setVisibility(View.VISIBLE);
                tvCardBlocked.setText(LiverpoolFormUtils.getTextCardBlocked(tvCardBlocked));
            }
        } else {
            tvCardOff.setVisibility(View.VISIBLE);
        }

        // Greys the label and replaces its left drawable with the off image for this card type,
        // keeping the usual padding.
        tvRadio.setTextColor(ContextCompat.getColor(tvRadio.getContext(), R.color.lead));
        Drawable drawable = ContextCompat.getDrawable(tvRadio.getContext(), CheckoutUtilities.getTypeCardImageOff(model.getCardType()));
        tvRadio.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRadio.setCompoundDrawablePadding(tvRadio.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_padding_medium));
    }

    /**
     * The holder does not change model.isSelected itself. The listener decides, and the next bind
     * reflects its choice.
     */
    private void setSelected() {

        if (listener != null) listener.selectCard(model);
    }

    /**
     * The position indexes getOptions in the order the menu labels were built in loadInfo.
     */
    private void clickOption(int position) {
        if (listener != null)
            listener.onClickSelectorMenu(model.getOptions().get(position).getIdOption(), model);
    }

    private void clickHelpCvv(View view) {
        if (listener != null) listener.onClickHelpCvv(view);
    }

}
