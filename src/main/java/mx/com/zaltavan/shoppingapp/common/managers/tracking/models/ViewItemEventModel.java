/*
 * Models a view-item tracking event by extending the select-item model with gift, legend and
 * product-variant strings (size, color, material, texture).
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcelable;

public class ViewItemEventModel extends SelectItemEventModel {

    private String gift;
    private String legend;
    private String size;
    private String color;
    private String material;
    private String texture;

    public ViewItemEventModel(Double originalPrice, String currency, Double value, String breadcrumb,
                              String searchSuggestion, String experimentId, String landCatSearch, String list, String seller,String gift, String legend, String size, String color,
                              String material, String texture, Parcelable[] items) {
        // Phase, position and skuSugerencia are passed as null, so their getters return null for
        // this model. The other arguments pass straight through to the select-item constructor.
        super(originalPrice, currency, value, breadcrumb, null, null, searchSuggestion, null,
                experimentId, landCatSearch, list, seller,items);
        this.gift = gift;
        this.legend = legend;
        this.size = size;
        this.color = color;
        this.material = material;
        this.texture = texture;
    }

    public String getGift() {
        return gift;
    }

    public String getLegend() {
        return legend;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getMaterial() {
        return material;
    }

    public String getTexture() {
        return texture;
    }
}
