/*
 * Holds the payment block of a purchase detail: a title, a type, a name, a card type and card
 * text, an invoice code, a wallet amount, an invoice-button flag and an optional nested points
 * model. Each value is stored and returned unchanged, and no field is derived from another.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail;

public class MyShoppingPaymentModel {

    String paymentTitle;
    String paymentType;
    String paymentName;
    String paymentCardType;
    String paymentCard;
    String paymentCodeInvoice;
    /**
     * The wallet amount is a String, not a number, so the code that sets or reads it must do any
     * formatting or parsing.
     */
    String paymentAmountWallet;
    boolean showInvoiceButton;
    /**
     * Null until setPaymentPointBbva is called, so readers must check it before they use the
     * nested values.
     */
    MyShoppingPaymentPointBbvaModel paymentPointBbva;

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentCardType() {
        return paymentCardType;
    }

    public void setPaymentCardType(String paymentCardType) {
        this.paymentCardType = paymentCardType;
    }

    public String getPaymentCard() {
        return paymentCard;
    }

    public void setPaymentCard(String paymentCard) {
        this.paymentCard = paymentCard;
    }

    public String getPaymentCodeInvoice() {
        return paymentCodeInvoice;
    }

    /**
     * This invoice code is separate from the per-group paymentCodeInvoice in
     * MyShoppingGroupDetailModel, and setting one does not change the other.
     */
    public void setPaymentCodeInvoice(String paymentCodeInvoice) {
        this.paymentCodeInvoice = paymentCodeInvoice;
    }

    public String getPaymentAmountWallet() {
        return paymentAmountWallet;
    }

    public void setPaymentAmountWallet(String paymentAmountWallet) {
        this.paymentAmountWallet = paymentAmountWallet;
    }

    public boolean isShowInvoiceButton() {
        return showInvoiceButton;
    }

    public void setShowInvoiceButton(boolean showInvoiceButton) {
        this.showInvoiceButton = showInvoiceButton;
    }

    public MyShoppingPaymentPointBbvaModel getPaymentPointBbva() {
        return paymentPointBbva;
    }

    public void setPaymentPointBbva(MyShoppingPaymentPointBbvaModel paymentPointBbva) {
        this.paymentPointBbva = paymentPointBbva;
    }
}
