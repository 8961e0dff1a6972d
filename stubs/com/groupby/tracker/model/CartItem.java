// Stand-in for the GroupBy tracker SDK (not served): one cart line.
package com.groupby.tracker.model;

public class CartItem {
    private final Product product;
    private final int quantity;

    public CartItem(Product product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }
}
