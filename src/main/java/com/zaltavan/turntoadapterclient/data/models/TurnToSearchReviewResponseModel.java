/*
 * Wrapper for a search response whose "results" array is read into review models; getResults
 * returns the list as stored, so it is null when the key is absent.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TurnToSearchReviewResponseModel {

    @SerializedName("results")
    private final List<TurnToReviewModel> results;

    public TurnToSearchReviewResponseModel(List<TurnToReviewModel> results) {
        this.results = results;
    }

    public List<TurnToReviewModel> getResults() {
        return results;
    }
}
