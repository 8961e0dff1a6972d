package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * The JSON "cardsList" array lands in cardsListAux. The cardsList field is transient, so Gson and
 * Java serialization both skip it.
 */
public class PaymentCardsDto extends AtgAdapterDto implements Serializable {
    private String defaultCardId;
    @SerializedName("cardsList")
    private List<CreditCard> cardsListAux;
    private transient List<CreditCard> cardsList;

    public String getDefaultCardId() {
        return defaultCardId;
    }

    public void setDefaultCardId(String defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

    /**
     * The first call with pending cards appends them to cardsList and creates the list if needed.
     * It then points cardsListAux at cardsList so later calls do not add them twice. With no pending cards,
     * this returns whatever cardsList holds, possibly null.
     */
    public List<CreditCard> getCardsList() {
        if(cardsListAux != null && cardsListAux != cardsList && cardsListAux.size() > 0) {
            for(CreditCard creditCard : cardsListAux) {
                if(cardsList == null) {
                    cardsList = new ArrayList<>();
                }
                cardsList.add(creditCard);
            }
            cardsListAux = cardsList;
        }
        return cardsList;
    }

    public void setCardsList(List<CreditCard> cardsList) {
        if(cardsListAux == this.cardsList) {
            cardsListAux = cardsList;
        }
        this.cardsList = cardsList;
    }
}
