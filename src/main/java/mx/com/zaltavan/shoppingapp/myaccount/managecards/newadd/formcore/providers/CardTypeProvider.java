/*
 * Looks up a card's type from its number through the web services singleton and reports it to one
 * Callback. findCardType marks the provider REQUESTED and sends the request with this object as
 * listener. The success or error reply hides the progress dialog and wraps the outcome in a
 * CardTypeResult. It then moves the state to FOUNDED or NOT_FOUNDED, which callers can read
 * through getState.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CardTypeDetailsDTO;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.CardTypeResult;

/**
 * Provider que obtiene cual es el tipo de tarjeta.
 *
 */

public class CardTypeProvider implements AtgAdapterClientController.AtgAdapterClientListener {

    /**
     * Starts at WAITING and changes only through findCardType, the two reply handlers and the
     * public setState.
     */
    private CardTypeState state;
    private CardTypeProvider.Callback callback;


    public CardTypeProvider(CardTypeProvider.Callback callback) {
        this.state = CardTypeState.WAITING;
        this.callback = callback;
    }

    public void findCardType(String cardNumber) {
        state = CardTypeState.REQUESTED;
        WebServicesManager.getInstance().getCardTypeDetails(cardNumber, this);
    }

    public CardTypeState getState() {
        return state;
    }

    public void setState(CardTypeState state) {
        this.state = state;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        // The reply is cast without a check, so a reply of any other DTO type here throws
        // ClassCastException.
        handleCardTypeResponse((CardTypeDetailsDTO) responseObject);
    }


    private void handleCardTypeResponse(CardTypeDetailsDTO cardTypeResult) {
        // With a null callback nothing is reported and the state stays REQUESTED instead of moving
        // to FOUNDED.
        if (callback != null) {
            callback.onResultCardType(new CardTypeResult(true, cardTypeResult.getCardType(), null, cardTypeResult.getCreditCardImageURL()));
            setState(CardTypeState.FOUNDED);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (callback != null) {
            // A failure carries only the server's error description; the card type and image URL
            // are null.
            callback.onResultCardType(new CardTypeResult(false, null, responseObject.getStatus().getErrorDescription(), null));
            setState(CardTypeState.NOT_FOUNDED);
        }
    }


    public interface Callback {
        void onResultCardType(CardTypeResult result);
    }

    public enum CardTypeState {
        WAITING, REQUESTED, NOT_FOUNDED, FOUNDED
    }

}
