package com.mitedor.apigeeshoppings.dto.getDetails;

/**
 * Variant attributes of an item in the order details; null when the key is absent.
 */
public class DetailsItemsVariants {
    private String color, size, material, texture, dimensions;

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getMaterial() {
        return material;
    }

    public String getTexture() {
        return texture;
    }

    public String getDimensions() {
        return dimensions;
    }
}
