/*
 * Outcome of a card type lookup. On success it holds the card type and image URL; on failure it
 * holds only the error message.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model;

public class CardTypeResult {
    private boolean success;
    private String cardType;
    private String message;
    private String creditCardImageURL;

    public CardTypeResult(boolean success, String cardType, String errorMessage, String creditCardImageURL) {
        this.success = success;
        this.cardType = cardType;
        // The errorMessage argument is stored as message; success results pass null here.
        this.message = errorMessage;
        this.creditCardImageURL = creditCardImageURL;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }
}
