/*
 * Maps each data-source operation to one TurnToApiService call. Each call receives the request's
 * access-token field params plus arguments specific to that operation. Every Retrofit response
 * then goes through flatMap into the response handler, which turns it into an Observable of the
 * typed body. The two list operations then unwrap their response model with map. As Retrofit's
 * RxJava2 Observables, these calls do nothing until someone subscribes.
 */
package com.zaltavan.turntoadapterclient.data.data_sources;

import com.zaltavan.turntoadapterclient.data.models.TurnToReviewsResponseModel;
import com.zaltavan.turntoadapterclient.data.models.TurnToSearchReviewResponseModel;
import com.zaltavan.turntoadapterclient.data.services.TurnToApiResponseHandler;
import com.zaltavan.turntoadapterclient.data.services.TurnToApiService;
import com.zaltavan.turntoadapterclient.domain.data_sources.TurnToDataSource;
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

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of the {@link TurnToDataSource} using the {@link TurnToApiService}
 *
 */
public class TurnToDataSourceImpl implements TurnToDataSource {
    private final TurnToApiResponseHandler responseHandler;
    private final TurnToApiService service;

    /**
     * Both collaborators come from TurnToAdapterClient.getInstance and live as long as the
     * singleton.
     */
    public TurnToDataSourceImpl(@NotNull TurnToApiResponseHandler responseHandler, @NotNull TurnToApiService service) {
        this.responseHandler = responseHandler;
        this.service = service;
    }

    @Override
    public Observable<List<? extends TurnToReview>> getReviews(GetTurnToReviewsRequest getTurnToReviewsRequest) {
        // flatMap is used because handle returns an Observable, not a plain value. The explicit
        // type argument fixes the body as TurnToReviewsResponseModel, and map then pulls out only
        // the review list, dropping the rest of the model.
        return service.getReviews(getTurnToReviewsRequest.getTurnToAccessTokenRequest().asFieldParams(), getTurnToReviewsRequest.asFieldParams())
                .flatMap(turnToReviewsResponseModelResponse -> responseHandler.<TurnToReviewsResponseModel>handle(turnToReviewsResponseModelResponse))
                .map(TurnToReviewsResponseModel::getReviews);
    }

    @Override
    public Observable<TurnToReview> getReviewDetail(GetTurnToReviewDetailRequest getTurnToReviewDetailRequest) {
        // Only the review id is passed besides the token params; the handled body is already a
        // TurnToReview, so it is emitted without any mapping.
        return service.getReviewDetail(getTurnToReviewDetailRequest.getTurnToAccessTokenRequest().asFieldParams(), getTurnToReviewDetailRequest.getReviewId())
                .flatMap(turnToReviewResponse -> responseHandler.<TurnToReview>handle(turnToReviewResponse));
    }

    @Override
    public Observable<TurnToReview> writeReview(WriteTurnToReviewRequest writeTurnToReviewRequest) {
        // The request object itself is handed to the service next to its token params; the Gson
        // registered on Retrofit has a dedicated serializer for this type.
        return service.writeReview(writeTurnToReviewRequest.getTurnToAccessTokenRequest().asFieldParams(), writeTurnToReviewRequest)
                .flatMap(turnToReviewResponse -> responseHandler.<TurnToReview>handle(turnToReviewResponse));
    }

    @Override
    public Observable<TurnToReview> voteReviewUp(VoteTurnToReviewRequest voteTurnToReviewRequest) {
        // Up-votes, down-votes and inappropriate flags all use VoteTurnToReviewRequest and send
        // only its id; they differ only in which service method is called.
        return service.voteReviewUp(voteTurnToReviewRequest.getTurnToAccessTokenRequest().asFieldParams(), voteTurnToReviewRequest.getId())
                .flatMap(turnToReviewResponse -> responseHandler.<TurnToReview>handle(turnToReviewResponse));
    }

    @Override
    public Observable<TurnToReview> voteReviewDown(VoteTurnToReviewRequest voteTurnToReviewRequest) {
        // Same shape as voteReviewUp; only the service endpoint differs.
        return service.voteReviewDown(voteTurnToReviewRequest.getTurnToAccessTokenRequest().asFieldParams(), voteTurnToReviewRequest.getId())
                .flatMap(turnToReviewResponse -> responseHandler.<TurnToReview>handle(turnToReviewResponse));
    }

    @Override
    public Observable<TurnToReview> markAsInappropriate(VoteTurnToReviewRequest voteTurnToReviewRequest) {
        // Reuses the vote request type, and its id, to flag a review.
        return service.markAsInappropriate(voteTurnToReviewRequest.getTurnToAccessTokenRequest().asFieldParams(), voteTurnToReviewRequest.getId())
                .flatMap(turnToReviewResponse -> responseHandler.<TurnToReview>handle(turnToReviewResponse));
    }

    @Override
    public Observable<List<? extends TurnToReview>> searchReview(SearchTurnToReviewRequest searchTurnToReviewRequest) {
        // Search responses use a different model from getReviews, and their list comes from
        // getResults, not getReviews.
        return service.searchReview(searchTurnToReviewRequest.getTurnToAccessTokenRequest().asFieldParams(), searchTurnToReviewRequest.asFieldParams())
                .flatMap(turnToReviewsResponseModelResponse -> responseHandler.<TurnToSearchReviewResponseModel>handle(turnToReviewsResponseModelResponse))
                .map(TurnToSearchReviewResponseModel::getResults);
    }

    @Override
    public Observable<List<? extends TurnToProduct>> getProductDimensions(GetTurnToProductDimensionsRequest getTurnToProductDimensionsRequest) {
        // The handled body is already a product list, so unlike the review listings there is no
        // map step.
        return service.getProducts(getTurnToProductDimensionsRequest.getTurnToAccessTokenRequest().asFieldParams(), getTurnToProductDimensionsRequest.getSku())
                .flatMap(turnToProductsResp -> responseHandler.<List<? extends TurnToProduct>>handle(turnToProductsResp));
    }
}
