/*
 * Wrapper for a JSON response whose "reviews" array becomes review models; getReviews swaps a null
 * list for a new empty ArrayList, so a missing array reads as no reviews.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TurnToReviewsResponseModel {

    @SerializedName("reviews")
    private final List<TurnToReviewModel> reviews;

    public TurnToReviewsResponseModel(List<TurnToReviewModel> reviews) {
        this.reviews = reviews;
    }

    public List<TurnToReviewModel> getReviews() {
        return reviews != null ? reviews : new ArrayList<>();
    }
}
