/*
 * Product read from JSON with its SKU, title, URL and list of dimension models; getDimensions
 * exposes that list through the TurnToProductDimension interface.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProduct;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProductDimension;

import java.util.List;

public class TurnToProductModel implements TurnToProduct {

    @SerializedName("sku")
    private final String sku;

    @SerializedName("title")
    private final String title;

    @SerializedName("url")
    private final String url;

    @SerializedName("dimensions")
    private final List<TurnToProductDimensionModel> dimensions;

    public TurnToProductModel(String sku, String title, String url, List<TurnToProductDimensionModel> dimensions) {
        this.sku = sku;
        this.title = title;
        this.url = url;
        this.dimensions = dimensions;
    }

    @Override
    public String getSku() {
        return sku;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<? extends TurnToProductDimension> getDimensions() {
        // The stored list is returned as is. It can be null if the JSON had no "dimensions" key,
        // and the wildcard return type stops callers from adding entries to it.
        return dimensions;
    }

}
