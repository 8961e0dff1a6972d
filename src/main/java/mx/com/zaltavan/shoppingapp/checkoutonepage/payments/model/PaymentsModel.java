/*
 * Holds the checkout payment-method state (cards, PayPal and cash) and builds its view models from
 * service responses. wrapperDefaultPayment records which non-card method is the user's default,
 * and wrapperCards and wrapperCash then read that flag to decide card and cash defaults, so the
 * default should be loaded first. wrapperCards filters, sorts and converts the saved cards,
 * putting the default card first. The three selection setters keep cards, PayPal and cash mutually
 * exclusive and keep paymentMethod in step with whichever was chosen.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.GetCieDto;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.common.CipherUtilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

import org.apache.commons.lang3.BooleanUtils;

public class PaymentsModel {

    /**
     * Enable flags for each method, all on until a setter turns them off; the Firebase variants
     * below are kept separately and only pass through their accessors here.
     */
    private boolean cardsEnable        = true;
    private boolean paypalEnable       = true;
    private boolean cashEnable         = true;
    private boolean cardsEnableFirebase        = true;
    private boolean paypalEnableFirebase       = true;
    private boolean cashEnableFirebase         = true;
    /**
     * Cards start selected, which matches the initial "creditCard" paymentMethod.
     */
    private boolean cardsSelected      = true;
    private boolean paypalSelected     = false;
    private boolean cashSelected       = false;
    private boolean onlyDigital        = false;
    private boolean isPaypalDefault    = false;
    /**
     * Set by wrapperDefaultPayment when any submenu method is marked default; it makes
     * validateDefaultCard clear card defaults, sets each card's default-payment flag in
     * wrapperCards, and gates the cash default in wrapperCash.
     */
    private boolean isAnotherPaymentDefault;
    private boolean isNightBoxActive = false;

    private ArrayList<OptionsMenu> optionsPaypal = new ArrayList<>();
    private ArrayList<CardStep2Model> cards = new ArrayList<>();
    private PaymentCashModel cashModel = new PaymentCashModel();
    /**
     * Only the three selection setters change this, and only when they are passed true.
     */
    private String paymentMethod = "creditCard";


    public void setCardsEnable(boolean cardsEnable) {
        this.cardsEnable = cardsEnable;
    }

    public boolean isPaypalEnable() {
        return paypalEnable;
    }

    public void setPaypalEnable(boolean paypalEnable) {
        this.paypalEnable = paypalEnable;
    }

    public void setCashEnable(boolean cashEnable) {
        this.cashEnable = cashEnable;
    }

    public boolean isPaypalDefault() {
        return isPaypalDefault;
    }

    public ArrayList<OptionsMenu> getOptionsPaypal() {
        return optionsPaypal;
    }

    public void setOptionsPaypal(ArrayList<OptionsMenu> optionsPaypal) {
        this.optionsPaypal = optionsPaypal;
    }

    public void setPaypalDefault(boolean paypalDefault) {
        isPaypalDefault = paypalDefault;
    }

    /**
     * A default PayPal or cash method overrides any card marked default, so every card loses its
     * default flag.
     */
    public void validateDefaultCard() {
        if (isAnotherPaymentDefault) {
            for (CardStep2Model card : cards) {
                card.setDefault(false);
            }
        }
    }

    public boolean isCardsSelected() {
        return cardsSelected;
    }

    /**
     * Passing true clears the other two selections and sets paymentMethod; passing false only
     * clears this flag. The nested setters receive false, so they never call back into this one.
     */
    public void setCardsSelected(boolean cardsSelected) {
        this.cardsSelected = cardsSelected;
        if (cardsSelected) {
            paymentMethod = "creditCard";
            setPaypalSelected(false);
            setCashSelected(false);
        }
    }

    public boolean isPaypalSelected() {
        return paypalSelected;
    }

    public void setPaypalSelected(boolean paypalSelected) {
        this.paypalSelected = paypalSelected;
        if (paypalSelected) {
            paymentMethod = "paypal";
            setCardsSelected(false);
            setCashSelected(false);
        }
    }

    public boolean isOnlyDigital() {
        return onlyDigital;
    }

    public void setOnlyDigital(boolean onlyDigital) {
        this.onlyDigital = onlyDigital;
    }

    public boolean isCashSelected() {
        return cashSelected;
    }

    public void setCashSelected(boolean cashSelected) {
        this.cashSelected = cashSelected;
        if (cashSelected) {
            paymentMethod = "CIEBancomer";
            setCardsSelected(false);
            setPaypalSelected(false);
        }
    }

    public boolean isNightBoxActive() {
        return isNightBoxActive;
    }

    public void setNightBoxActive(boolean nightBoxActive) {
        isNightBoxActive = nightBoxActive;
    }


    public boolean isCardsEnableFirebase() {
        return cardsEnableFirebase;
    }

    public boolean isPaypalEnableFirebase() {
        return paypalEnableFirebase;
    }

    public void setPaypalEnableFirebase(boolean paypalEnableFirebase) {
        this.paypalEnableFirebase = paypalEnableFirebase;
    }

    public boolean isCashEnableFirebase() {
        return cashEnableFirebase;
    }

    public void setCashEnableFirebase(boolean cashEnableFirebase) {
        this.cashEnableFirebase = cashEnableFirebase;
    }

    public ArrayList<CardStep2Model> getCards() {
        return cards;
    }

    public PaymentCashModel getCashModel() {
        return cashModel;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Rebuilds the card list only when the response has a card list; otherwise the previous cards
     * stay. isFDC must be true for a card to keep its virtual flag.
     */
    public void wrapperCards(PaymentCardsDto response, boolean isFDC) {
        if (response != null &&  response.getCardsList() != null) {
            cards.clear();
            List<CreditCard> listCards = (ArrayList<CreditCard>) response.getCardsList();
            // Matching is by substring, so a type such as "sb_visa" is kept through both "sb_visa"
            // and "visa".
            ArrayList<String> cardType = new ArrayList<>(Arrays.asList("liverpool", "LPC", "sb_deptal", "sb_visa",
                    "visa", "masterCard", "americanExpress", "MEC", "sodexo", "Minipagos"));
            // distinct uses CreditCard equality, and the sort is plain String order on card type,
            // which the default-card move below then overrides for one entry.
            listCards = listCards.stream().filter(n -> cardType.stream().anyMatch(n.getCardType()::contains))
                    .distinct().sorted(Comparator.comparing(CreditCard::getCardType)).collect(Collectors.toList());

            // the default card goes first
            CreditCard cardDef = null;
            // Comparison is case-insensitive and the loop does not stop, so if several cards
            // match, the last one becomes the default.
            for (CreditCard c:listCards) {
                if (response.getDefaultCardId() != null && response.getDefaultCardId().equalsIgnoreCase(c.getCardId())) {
                    cardDef = c;
                }
            }


            // Moves the default card to index 0, keeping the other cards in their type order.
            if (cardDef != null) {
                listCards.remove(cardDef);
                listCards.add(0, cardDef);

            }

            for (CreditCard card : listCards) {
                CardStep2Model cardStep2Model = new CardStep2Model();
                cardStep2Model.setCardAlias(!TextUtils.isEmpty(card.getCardNickname()) ? card.getCardNickname() : "");
                cardStep2Model.setCardNumber(!TextUtils.isEmpty(card.getCardNumber()) ? getLastCardNumber(card.getCardNumber()) : "");
                cardStep2Model.setCardId(!TextUtils.isEmpty(card.getCardId()) ? card.getCardId() : "");
                cardStep2Model.setCardType(!TextUtils.isEmpty(card.getCardType()) ? card.getCardType() : "");
                cardStep2Model.setReliable(BooleanUtils.isTrue(card.getReliable()));
                // With a default id, a card is default when its id matches it; with no default id,
                // only a card whose id is empty counts as default.
                cardStep2Model.setDefault(!TextUtils.isEmpty(response.getDefaultCardId()) ? card.getCardId().equalsIgnoreCase(response.getDefaultCardId()) : card.getCardId().equalsIgnoreCase(""));
                // Cards are offered as the default payment only when no other method holds the
                // default.
                cardStep2Model.setCardDefaultPayment(!isAnotherPaymentDefault);
                cardStep2Model.setVirtual(card.getVirtual() && isFDC);
                cardStep2Model.setAutoEnroll(card.getAutoEnroll());
                cardStep2Model.setTrusted(card.getTrusted());
                cardStep2Model.setFrictionFree(card.getFrictionFree());
                cardStep2Model.setBlockCodes(card.getBlockCodes());
                // MEC cards are never preselected; any other card starts selected only if it is
                // the default.
                if (card.getCardType() != null && card.getCardType().equalsIgnoreCase("MEC")) {
                    cardStep2Model.setSelected(false);
                } else {
                    cardStep2Model.setSelected(cardStep2Model.isDefault());
                }
                cardStep2Model.setOptions(wrapperOptions());
                cardStep2Model.setCreditCardModel(card);
                cardStep2Model.setHasPointBbva(card.getBBVAPointsElegible());
                // An empty encrypted number is passed as "" and decrypted before the employee
                // check.
                String creditCardNumber = !TextUtils.isEmpty(card.getEncryptedCreditCardNumber()) ? card.getEncryptedCreditCardNumber(): "";
                cardStep2Model.setEmployeeCard(isEmployeeCard(CipherUtilities.decryptCard(creditCardNumber)));
                cardStep2Model.setCreditCardImageURL(card.getCreditCardImageURL());
                cards.add(cardStep2Model);
            }
        }
        // Runs even when the response is null, so the PayPal options are always replaced with a
        // fresh single-option list.
        optionsPaypal = wrapperOptions();
    }
    /**
     * A null response leaves the cash model unchanged. Cash and SPEI are both enabled from the
     * same Openpay flag, and total eligibility needs Openpay and its PagoEffectivo part to be
     * present and enabled.
     */
    public void wrapperCash(GetCieDto getCie) {
        if (getCie != null) {
            getCashModel().setCieEnable(getCie.getCieInfo() != null && BooleanUtils.isTrue(getCie.getCieInfo().isEnabled()));
            getCashModel().setSpeiEnable(getCie.getOpenpayInfo() != null && BooleanUtils.isTrue(getCie.getOpenpayInfo().isEnabled()));
            getCashModel().setCashEnable(getCie.getOpenpayInfo() != null && BooleanUtils.isTrue(getCie.getOpenpayInfo().isEnabled()));
            getCashModel().setElegibleForTotal(getCie.getOpenpayInfo() != null && getCie.getOpenpayInfo().getPagoEffectivo() != null && BooleanUtils.isTrue(getCie.getOpenpayInfo().getPagoEffectivo().isEligibleForTotal()));
            getCashModel().wrapperCashModel(getCie, wrapperOptions());
            // The cash default is applied again only when the default method is not PayPal, after
            // wrapperCashModel has run.
            if (isAnotherPaymentDefault && !isPaypalDefault) {
                getCashModel().setPaymentDefault(cashModel.getPaymentDefault());
            }
        }
    }




    /**
     * Reads a comma-separated list from remote config and reports true if any non-empty entry
     * appears anywhere in the number; for example, the list "12,,34" checks "12" and "34" and
     * skips the empty entry. A null number gives false.
     */
    private boolean isEmployeeCard(String numCard) {
        boolean isEmployeeCard = false;
        if (numCard != null) {
            String cardEmployees = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.VinesCardEmployed);
            ArrayList<String> numExtensionCard = new ArrayList<>(Arrays.asList(cardEmployees.split(",")));

            for (String extension : numExtensionCard) {
                if (!TextUtils.isEmpty(extension) && numCard.contains(extension)) {
                    isEmployeeCard = true;
                    break;
                }
            }
        }

        return isEmployeeCard;

    }

    /**
     * Clears all default state first, so a response with no defaults leaves none. Only submenu
     * entries are checked; the top-level methods' own default flags are ignored.
     */
    public void wrapperDefaultPayment(PaymentMethodsDto data) {

        isAnotherPaymentDefault = false;
        setPaypalDefault(false);
        cashModel.resetDefauls();

        if (data != null && data.getPaymentMethodDto() != null) {
            for (PaymentMethodDto methodDto : data.getPaymentMethodDto()) {
                if (methodDto.getSubMenu() != null) {
                    for (PaymentMethodDto subMethodDto : methodDto.getSubMenu()) {
                        if (subMethodDto.isDefault()) {
                            isAnotherPaymentDefault = true;
                            // Names containing "paypal" in any case make PayPal the default; any
                            // other default name goes to the cash model.
                            if (subMethodDto.getName().toLowerCase().contains("paypal".toLowerCase())) {
                                setPaypalDefault(true);
                            } else {
                                cashModel.setPaymentDefault(subMethodDto.getName());
                            }
                        }
                    }
                }
            }
        }
         // Runs even when data is null, after the defaults have been reset.
         cashModel.verifyMethodSlected();



    }

    /**
     * Keeps the last four characters behind a star: "4111111111111111" becomes "*1111", and a
     * shorter value such as "12" becomes "*12".
     */
    private String getLastCardNumber(String card) {
        if (card == null) {
            return null;
        }

        String cardNumber = card.length() > 4 ? card.substring(card.length() - 4) : card;

        return "*" + cardNumber;
    }

    /**
     * Returns a new list on each call, so every card, the cash model and PayPal each get their own
     * single "mark as default" option.
     */
    private ArrayList<OptionsMenu> wrapperOptions() {
        ArrayList<OptionsMenu> options = new ArrayList<>();
        OptionsMenu optionsMenu = new OptionsMenu();
        optionsMenu.setIdOption("payments_default");
        optionsMenu.setOption("Marcar como predeterminada");
        options.add(optionsMenu);
        return options;
    }

}
