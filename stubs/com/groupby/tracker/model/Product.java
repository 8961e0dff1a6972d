// Stand-in for the GroupBy tracker SDK (not served): a tracked product.
package com.groupby.tracker.model;

public class Product {
    private String id;
    private String sku;
    private String title;
    private String category;
    private String collection;
    private Price price;

    public void setId(String id) {
        this.id = id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
