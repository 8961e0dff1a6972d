/*
 * Declares the data operations the use cases call for reviews and product dimensions: listing,
 * fetching one review, searching, writing, voting and flagging reviews, and looking up product
 * dimensions. Every method takes one request object and returns an RxJava Observable, so results
 * and failures both reach callers through the stream.
 */
package com.zaltavan.turntoadapterclient.domain.repositories;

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

public interface TurnToRepository {

    /**
     * Returns a list typed with a wildcard, so callers can read the elements as TurnToReview but
     * cannot add to the list.
     */
    Observable<List<? extends TurnToReview>> getReviews(GetTurnToReviewsRequest getTurnToReviewsRequest);

    Observable<TurnToReview> getReviewDetail(GetTurnToReviewDetailRequest getTurnToReviewDetailRequest);

    Observable<List<? extends TurnToReview>> searchReview(SearchTurnToReviewRequest searchTurnToReviewRequest);

    Observable<TurnToReview> writeReview(WriteTurnToReviewRequest writeTurnToReviewRequest);

    /**
     * The up-vote, down-vote and mark-as-inappropriate operations all take the same
     * VoteTurnToReviewRequest, and VoteTurnToReviewUseCase chooses among them by the request's
     * type.
     */
    Observable<TurnToReview> voteReviewUp(VoteTurnToReviewRequest voteTurnToReviewRequest);

    Observable<TurnToReview> voteReviewDown(VoteTurnToReviewRequest voteTurnToReviewRequest);

    Observable<TurnToReview> markAsInappropriate(VoteTurnToReviewRequest voteTurnToReviewRequest);

    Observable<List<? extends TurnToProduct>> getProductDimensions(GetTurnToProductDimensionsRequest getTurnToProductReviewsRequest);
}
