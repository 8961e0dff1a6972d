/*
 * Holds the state of the wallet payment option in the one-page checkout: eligibility and selection
 * flags, balance text, account number and error messages, exposed through plain getters and
 * setters.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import java.util.ArrayList;

public class ModelWalletOnePage {

    private boolean dwPaymentMethodEnabled = false;
    private boolean isDefault = false;
    /**
     * These two flags default to true while the other flags default to false. A fresh instance
     * therefore counts as an allowed payment method that still needs another payment until told
     * otherwise.
     */
    private boolean allowedAsPaymentMethod = true;
    private boolean additionalPaymentNeeded = true;
    private boolean isSelected = false;
    private boolean existDigital = false;
    private boolean cardDilisa = false;
    /**
     * The balance is kept as display text and is "" until set, not parsed as a number.
     */
    private String balance = "";
    private String accountNumber = "";
    /**
     * Starts as an empty list. getErrors hands out the live list, and setErrors replaces the
     * reference without copying.
     */
    private ArrayList<String> errors = new ArrayList<>();
    private boolean canPayAllWithWallet = false;

    public boolean isDwPaymentMethodEnabled() {
        return dwPaymentMethodEnabled;
    }

    public void setDwPaymentMethodEnabled(boolean dwPaymentMethodEnabled) {
        this.dwPaymentMethodEnabled = dwPaymentMethodEnabled;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isAllowedAsPaymentMethod() {
        return allowedAsPaymentMethod;
    }

    public void setAllowedAsPaymentMethod(boolean allowedAsPaymentMethod) {
        this.allowedAsPaymentMethod = allowedAsPaymentMethod;
    }

    public boolean isAdditionalPaymentNeeded() {
        return additionalPaymentNeeded;
    }

    public void setAdditionalPaymentNeeded(boolean additionalPaymentNeeded) {
        this.additionalPaymentNeeded = additionalPaymentNeeded;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public ArrayList<String> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<String> errors) {
        this.errors = errors;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isExistDigital() {
        return existDigital;
    }

    public void setExistDigital(boolean existDigital) {
        this.existDigital = existDigital;
    }

    public boolean isCardDilisa() {
        return cardDilisa;
    }

    public void setCardDilisa(boolean cardDilisa) {
        this.cardDilisa = cardDilisa;
    }

}
