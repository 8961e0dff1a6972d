/*
 * Collects one card's data from four different source models into the fixed set of fields that
 * RucPresenter sends to the RUC type repository and the OTP module. Each constructor fills only
 * what its source offers, and unfilled fields stay null. For example, url is set only from a
 * PaymentMethodCheckoutModel, and cardId stays null for CardsModel and TransferWalletCardModel
 * sources. Enrolled and source are not filled by any constructor: RucPresenter sets them with
 * setEnrolled and setSource just before each validation request.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.CardsModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;

public class RucCardModel {

    private String cardCvv;
    private String cardNumber;
    private String cardType;
    private String cardExpirationMonth;
    private String cardExpirationYear;
    private String cardNickName;
    private String nameCard;
    private String cardId;
    private String url;

    /**
     * Holds the device ID that RucPresenter stamps on the card before validation.
     */
    private String enrolled;
    /**
     * Holds the origin identifier that RucPresenter stamps before validation.
     */
    private String source;

    public RucCardModel(CardCheckoutModel cardCheckoutModel) {
        cardCvv = cardCheckoutModel.getCardCvv();
        cardNumber = cardCheckoutModel.getCardNumber();
        cardType = cardCheckoutModel.getCardType();
        // cardId receives the card type too, so for this source getCardId and getCardType return
        // the same string.
        cardId = cardCheckoutModel.getCardType();
        cardExpirationMonth = cardCheckoutModel.getCardMonth();
        cardExpirationYear = cardCheckoutModel.getCardYear();
        cardNickName = cardCheckoutModel.getNickName();
    }

    public RucCardModel(CardsModel cardsModel) {
        cardCvv = cardsModel.getCardCvv();
        cardNumber = cardsModel.getCardNumber();
        cardType = cardsModel.getCardType();
        cardExpirationMonth = cardsModel.getCardExpirationMonth();
        cardExpirationYear = cardsModel.getCardExpirationYear();
        // The alias fills both the nickname and nameCard. The physical validation path passes
        // nameCard to the OTP module as the card name.
        cardNickName = cardsModel.getCardAlias();
        nameCard = cardsModel.getCardAlias();
    }


    /**
     * When isSecundaryCardLpc is true, the CVV, month and year come from the 3DS params' second
     * set (getCvv2, getMonth2, getYear2). Otherwise they come from the primary set. Card number,
     * type and image URL always come from the payment method.
     */
    public RucCardModel(PaymentMethodCheckoutModel paymentMethodCheckoutModel, ConfirmPurchase3DSParams confirmPurchase3DSParams, boolean isSecundaryCardLpc) {
        this.cardCvv = isSecundaryCardLpc ?confirmPurchase3DSParams.getCvv2():confirmPurchase3DSParams.getCvv();
        this.cardType = paymentMethodCheckoutModel.getCardType();
        this.cardExpirationMonth = isSecundaryCardLpc ? confirmPurchase3DSParams.getMonth2():confirmPurchase3DSParams.getMonth();
        this.cardExpirationYear = isSecundaryCardLpc ? confirmPurchase3DSParams.getYear2() : confirmPurchase3DSParams.getYear();
        this.cardNickName = paymentMethodCheckoutModel.getPaymentName();
        this.cardId = paymentMethodCheckoutModel.getCardType();
        this.cardNumber = paymentMethodCheckoutModel.getCardNumber();
        this.url = paymentMethodCheckoutModel.getCreditCardImageURL();
        this.nameCard = paymentMethodCheckoutModel.getPaymentName();
    }

    public RucCardModel(TransferWalletCardModel walletCardModel) {
        cardCvv = walletCardModel.getCardCvv();
        cardNumber = walletCardModel.getCardNumber();
        // The card type is taken from the nested card's id, not from a type field.
        cardType = walletCardModel.getCard().getId();
        cardNickName = walletCardModel.getCardName();
        cardExpirationMonth = walletCardModel.getCardMonth();
        cardExpirationYear = walletCardModel.getCardYear();
    }

    public String getCardNickName() {
        return cardNickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Lets the card type be replaced after construction. getInstitutionalCardName and the
     * repository request read this value.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }
}
