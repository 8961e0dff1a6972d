package mx.com.zaltavan.shoppingapp.services;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.services.Card;

/**
 * Cards of one services carousel and how many of them fit on screen at once.
 */
public class CarouselServicesModel {

    private List<Card> cards;
    private double numberVisible;

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public double getNumberVisible() {
        return numberVisible;
    }

    public void setNumberVisible(double numberVisible) {
        this.numberVisible = numberVisible;
    }
}
