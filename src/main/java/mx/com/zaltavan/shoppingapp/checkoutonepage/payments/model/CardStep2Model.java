package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;

/**
 * A saved card as the checkout payment list shows it, built from the CreditCard it keeps in
 * creditCardModel.
 */
public class CardStep2Model {

    private String cardAlias = "";
    private String cardNumber = "";
    private String cardId = "";
    private String cardType = "";
    private String cardCvv = "";
    private String cardExpirationMonth = "";
    private String cardExpirationYear = "";
    private String cardExpirationDate;
    private String blockCodes;
    private String creditCardImageURL;
    private Boolean hasPointBbva;
    private boolean isReliable;
    private boolean isDefault;
    private boolean isCardDefaultPayment;
    private boolean isSelected;
    private boolean isEmployeeCard;
    private boolean isVirtual;
    private boolean autoEnroll;
    private boolean trusted;
    private boolean frictionFree;
    private ArrayList<OptionsMenu> options = new ArrayList<>();
    private CreditCard creditCardModel;

    public String getCardAlias() {
        return cardAlias;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    public String getCardExpirationDate() {
        return cardExpirationDate;
    }

    public void setCardExpirationDate(String cardExpirationDate) {
        this.cardExpirationDate = cardExpirationDate;
    }

    public String getBlockCodes() {
        return blockCodes;
    }

    public void setBlockCodes(String blockCodes) {
        this.blockCodes = blockCodes;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    public Boolean getHasPointBbva() {
        return hasPointBbva;
    }

    public void setHasPointBbva(Boolean hasPointBbva) {
        this.hasPointBbva = hasPointBbva;
    }

    public boolean isReliable() {
        return isReliable;
    }

    public void setReliable(boolean isReliable) {
        this.isReliable = isReliable;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isCardDefaultPayment() {
        return isCardDefaultPayment;
    }

    public void setCardDefaultPayment(boolean isCardDefaultPayment) {
        this.isCardDefaultPayment = isCardDefaultPayment;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isEmployeeCard() {
        return isEmployeeCard;
    }

    public void setEmployeeCard(boolean isEmployeeCard) {
        this.isEmployeeCard = isEmployeeCard;
    }

    public boolean getVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    public boolean getAutoEnroll() {
        return autoEnroll;
    }

    public void setAutoEnroll(boolean autoEnroll) {
        this.autoEnroll = autoEnroll;
    }

    public boolean getTrusted() {
        return trusted;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public boolean getFrictionFree() {
        return frictionFree;
    }

    public void setFrictionFree(boolean frictionFree) {
        this.frictionFree = frictionFree;
    }

    public void setOptions(ArrayList<OptionsMenu> options) {
        this.options = options;
    }

    public CreditCard getCreditCardModel() {
        return creditCardModel;
    }

    public void setCreditCardModel(CreditCard creditCardModel) {
        this.creditCardModel = creditCardModel;
    }

    /**
     * Read from the kept CreditCard; false without one.
     */
    public boolean getLpCardStatus() {
        return creditCardModel != null && creditCardModel.getLpCardStatus();
    }
}
