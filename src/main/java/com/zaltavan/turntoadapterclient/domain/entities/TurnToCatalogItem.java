/*
 * Catalog item attached to a review, with rating aggregates and a breakdown; the nested Request
 * carries only the SKU, as WriteTurnToReviewRequest uses it.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

/**
 * A catalog item referenced by a review
 */
public interface TurnToCatalogItem {
    String getCategory();
    String getSku();
    String getTitle();
    String getUrl();
    float getAverageRating();
    int getReviewCount();
    int getRatingCount();
    TurnToRatingBreakdown geTurnToRatingBreakdown();

    interface Request{
        String getSku();
    }
}
