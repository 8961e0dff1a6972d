/*
 * Catalog item read from JSON through Gson field names. It exposes the SKU, title, URL, category,
 * review and rating counts, average rating and a per-star rating breakdown. The nested
 * RequestModel carries only a SKU, written under the "sku" key. Getters return stored values with
 * no defaults, so a null passed in, or a key absent from the JSON, comes back as null, or as zero
 * for numbers.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToRatingBreakdown;

public class TurnToCatalogItemModel implements TurnToCatalogItem {

    @SerializedName("sku")
    private final String sku;

    @SerializedName("title")
    private final String title;

    @SerializedName("url")
    private final String url;

    @SerializedName("category")
    private final String category;

    @SerializedName("reviewCount")
    private final int reviewCount;

    @SerializedName("ratingCount")
    private final int ratingCount;

    @SerializedName("averageRating")
    private final float averageRating;

    /**
     * The "ratingBreakdown" JSON object is read into the concrete breakdown model, which maps its
     * "1" to "5" keys to star counts.
     */
    @SerializedName("ratingBreakdown")
    private final TurnToRatingBreakdownModel turnToRatingBreakdownModel;

    public TurnToCatalogItemModel(String sku, String title, String url, String category, int reviewCount, int ratingCount, float averageRating, TurnToRatingBreakdownModel turnToRatingBreakdownModel) {
        this.sku = sku;
        this.title = title;
        this.url = url;
        this.category = category;
        this.reviewCount = reviewCount;
        this.ratingCount = ratingCount;
        this.averageRating = averageRating;
        this.turnToRatingBreakdownModel = turnToRatingBreakdownModel;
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
    public String getCategory() {
        return category;
    }

    @Override
    public int getReviewCount() {
        return reviewCount;
    }

    @Override
    public int getRatingCount() {
        return ratingCount;
    }

    @Override
    public float getAverageRating() {
        return averageRating;
    }

    @Override
    public TurnToRatingBreakdown geTurnToRatingBreakdown() {
        return turnToRatingBreakdownModel;
    }

    /**
     * Outgoing counterpart of the item, holding nothing but the SKU it names.
     */
    public static class RequestModel implements TurnToCatalogItem.Request {

        @SerializedName("sku")
        private final String sku;

        public RequestModel(String sku) {
            this.sku = sku;
        }

        @Override
        public String getSku() {
            return sku;
        }
    }

}
