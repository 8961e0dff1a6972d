// Stand-in for the Melvalor personalization SDK (not served): a product.
package com.melvalor.android.promote;

import java.util.List;

public class Product extends Item {
    public String name;
    public String description;
    public Double price;
    public String url;
    public String imageUrl;
    public List<Category> categories;

    public Product(String id) { super(id); }
}
