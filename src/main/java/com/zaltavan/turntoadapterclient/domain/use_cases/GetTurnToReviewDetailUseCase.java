/*
 * Fetches one review by its id and re-maps repository failures through the shared error handler.
 * Parameter validation needs only a positive review id, and execute in BaseUseCase applies the
 * credential check and threading.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.TurnToAdapterClient;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewDetailRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

public class GetTurnToReviewDetailUseCase extends BaseUseCase<GetTurnToReviewDetailRequest, TurnToReview> {
    private final TurnToRepository repository;

    public GetTurnToReviewDetailUseCase(SchedulerProvider schedulerProvider,
                                        ErrorResponseHandler errorResponseHandler, TurnToRepository repository) {
        super(schedulerProvider, errorResponseHandler);
        this.repository = repository;
    }

    @Override
    Observable<TurnToReview> createObservable(GetTurnToReviewDetailRequest request) {
        // Repository errors are passed to checkForErrorResponseType with SkuNotFound and
        // SKU_NOT_FOUND, and the Throwable it returns becomes the stream's error. Successful
        // emissions pass through unchanged.
        return repository.getReviewDetail(request)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(getErrorResponseHandler()
                        .checkForErrorResponseType(throwable, TurnToException.Type.SkuNotFound,
                                TurnToAdapterClient.ResponseCodes.SKU_NOT_FOUND)));
    }

    @Override
    boolean validateRequestParams(GetTurnToReviewDetailRequest request) {
        // Only strictly positive ids pass, so an id of 0 or a negative id yields
        // InvalidRequestParams from execute.
        return request != null && request.getReviewId() > 0;
    }

}
