// Stand-in for the GroupBy tracker SDK (not served): the cart of a cart event.
package com.groupby.tracker.model;

import java.util.List;

public class Cart {
    private final List<CartItem> items;
    private final String type;

    public Cart(List<CartItem> items, String type) {
        this.items = items;
        this.type = type;
    }
}
