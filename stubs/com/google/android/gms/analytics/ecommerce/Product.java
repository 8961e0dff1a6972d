// Stand-in for Google Analytics for Android (play-services-analytics, not served): an ecommerce product's fields.
package com.google.android.gms.analytics.ecommerce;

public class Product {
    private String id;
    private String name;
    private String brand;
    private String category;
    private String variant;
    private double price;
    private int quantity;
    private int position;

    public Product setId(String id) {
        this.id = id;
        return this;
    }

    public Product setName(String name) {
        this.name = name;
        return this;
    }

    public Product setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public Product setCategory(String category) {
        this.category = category;
        return this;
    }

    public Product setVariant(String variant) {
        this.variant = variant;
        return this;
    }

    public Product setPrice(double price) {
        this.price = price;
        return this;
    }

    public Product setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Product setPosition(int position) {
        this.position = position;
        return this;
    }
}
