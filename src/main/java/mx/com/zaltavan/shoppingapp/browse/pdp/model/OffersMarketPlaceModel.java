/*
 * Wraps the offers list that OffersMarketPlaceAdapter counts and indexes; the list is null until
 * setOffers is called.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.util.ArrayList;

public class OffersMarketPlaceModel {

    private ArrayList<OfferMPModel> offers;

    public ArrayList<OfferMPModel> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<OfferMPModel> offers) {
        this.offers = offers;
    }
}
