/*
 * Declares the read and write operations on TurnTo reviews, each taking one request object and
 * returning an RxJava Observable. Every request type extends TurnToOAuthRequest, so each call
 * carries the client credentials used for an access token alongside its own fields. Reads emit
 * lists or a single review. Writes, votes and flagging each emit a TurnToReview.
 */
package com.zaltavan.turntoadapterclient.domain.data_sources;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToProduct;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToProductDimensionsRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewDetailRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewsRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.SearchTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.VoteTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;

import io.reactivex.Observable;

import java.util.List;

/**
 * This interface contains the main methods the SDK client user will use in order to get reviews
 */
public interface TurnToDataSource {
    Observable<List<? extends TurnToReview>> getReviews(GetTurnToReviewsRequest request);
    Observable<TurnToReview> getReviewDetail(GetTurnToReviewDetailRequest request);
    Observable<List<? extends TurnToProduct>> getProductDimensions(GetTurnToProductDimensionsRequest request);
    Observable<TurnToReview> writeReview(WriteTurnToReviewRequest request);
    /**
     * The three methods from here on take the same VoteTurnToReviewRequest, which also carries a
     * TurnToReview.Type naming UP, DOWN or INAPPROPRIATE.
     */
    Observable<TurnToReview> voteReviewUp(VoteTurnToReviewRequest request);
    Observable<TurnToReview> voteReviewDown(VoteTurnToReviewRequest request);
    Observable<TurnToReview> markAsInappropriate(VoteTurnToReviewRequest request);
    Observable<List<? extends TurnToReview>> searchReview(SearchTurnToReviewRequest request);
}
