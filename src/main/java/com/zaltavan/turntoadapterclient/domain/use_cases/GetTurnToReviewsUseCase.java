/*
 * Loads the reviews for a SKU from the repository, maps repository failures through the shared
 * error handler, and treats an empty result as an error. Callers therefore receive either a
 * non-empty list or a TurnToException.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.TurnToAdapterClient;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewsRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

public class GetTurnToReviewsUseCase extends BaseUseCase<GetTurnToReviewsRequest, List<? extends TurnToReview>> {

    private final TurnToRepository repository;

    public GetTurnToReviewsUseCase(SchedulerProvider schedulerProvider,
                                   ErrorResponseHandler errorResponseHandler, TurnToRepository repository) {
        super(schedulerProvider, errorResponseHandler);
        this.repository = repository;
    }

    @Override
    Observable<List<? extends TurnToReview>> createObservable(GetTurnToReviewsRequest request) {
        // Failures are re-mapped by the handler for the SKU_NOT_FOUND code, which yields
        // SkuNotFound. This mapping happens before the emptiness check in map.
        return repository.getReviews(request)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(getErrorResponseHandler()
                        .checkForErrorResponseType(throwable, TurnToException.Type.SkuNotFound,
                                TurnToAdapterClient.ResponseCodes.SKU_NOT_FOUND)))
                .map(reviews -> {
                    // An empty list becomes EmptyProductReviews rather than an empty emission.
                    // This exception is thrown after the error mapping, so it reaches subscribers
                    // without passing through the handler.
                    if (reviews.size() > 0)
                        return reviews;

                    throw new TurnToException(TurnToException.Type.EmptyProductReviews);
                });
    }

    @Override
    boolean validateRequestParams(GetTurnToReviewsRequest request) {
        // The SKU must be non-null and non-blank after trimming.
        return request != null && request.getSku() != null && request.getSku().trim().length() > 0;
    }

}
