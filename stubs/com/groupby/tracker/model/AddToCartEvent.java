// Stand-in for the GroupBy tracker SDK (not served): a cart event.
package com.groupby.tracker.model;

public class AddToCartEvent {
    private final Cart cart;
    private final String googleAttributionToken;

    public AddToCartEvent(Cart cart, String googleAttributionToken) {
        this.cart = cart;
        this.googleAttributionToken = googleAttributionToken;
    }
}
