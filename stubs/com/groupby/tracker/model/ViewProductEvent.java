// Stand-in for the GroupBy tracker SDK (not served): a product view event.
package com.groupby.tracker.model;

public class ViewProductEvent {
    private final Product product;
    private final String googleAttributionToken;

    public ViewProductEvent(Product product, String googleAttributionToken) {
        this.product = product;
        this.googleAttributionToken = googleAttributionToken;
    }
}
