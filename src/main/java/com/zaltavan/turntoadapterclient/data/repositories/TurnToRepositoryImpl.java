/*
 * Implements the domain repository by forwarding every call straight to one data source. Each
 * method passes its request through unchanged and returns the data source's Observable as it is.
 * Subscription timing, threading and errors therefore all come from the data source, and nothing
 * is cached, retried or transformed here.
 */
package com.zaltavan.turntoadapterclient.data.repositories;

import com.zaltavan.turntoadapterclient.domain.data_sources.TurnToDataSource;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProduct;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToProductDimensionsRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewDetailRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewsRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.SearchTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.VoteTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TurnToRepositoryImpl implements TurnToRepository {
    /**
     * The only collaborator: every repository method reads it, and it is set once in the
     * constructor and never replaced.
     */
    private final TurnToDataSource remoteDataSource;

    public TurnToRepositoryImpl(@NotNull TurnToDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<List<? extends TurnToReview>> getReviews(GetTurnToReviewsRequest request) {
        return remoteDataSource.getReviews(request);
    }

    @Override
    public Observable<TurnToReview> getReviewDetail(GetTurnToReviewDetailRequest request) {
        return remoteDataSource.getReviewDetail(request);
    }

    @Override
    public Observable<TurnToReview> writeReview(WriteTurnToReviewRequest request) {
        return remoteDataSource.writeReview(request);
    }

    /**
     * The two vote methods and markAsInappropriate share the VoteTurnToReviewRequest type and
     * differ only in which data source method they call.
     */
    @Override
    public Observable<TurnToReview> voteReviewUp(VoteTurnToReviewRequest request) {
        return remoteDataSource.voteReviewUp(request);
    }

    @Override
    public Observable<TurnToReview> voteReviewDown(VoteTurnToReviewRequest request) {
        return remoteDataSource.voteReviewDown(request);
    }

    @Override
    public Observable<TurnToReview> markAsInappropriate(VoteTurnToReviewRequest request) {
        return remoteDataSource.markAsInappropriate(request);
    }

    @Override
    public Observable<List<? extends TurnToReview>> searchReview(SearchTurnToReviewRequest request) {
        return remoteDataSource.searchReview(request);
    }

    /**
     * Product dimensions come back as a list of products, mirroring the data source's signature.
     */
    @Override
    public Observable<List<? extends TurnToProduct>> getProductDimensions(GetTurnToProductDimensionsRequest request) {
        return remoteDataSource.getProductDimensions(request);
    }
}
