/*
 * Searches reviews through the repository after checking the query, UGC type, SKU and limit. The
 * repository's Observable is returned unchanged, so its emissions and errors go straight to
 * execute's scheduling.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.SearchTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

public class SearchTurnToReviewUseCase extends BaseUseCase<SearchTurnToReviewRequest, List<? extends TurnToReview>> {
    private final TurnToRepository repository;

    public SearchTurnToReviewUseCase(SchedulerProvider schedulerProvider,
                                     ErrorResponseHandler errorResponseHandler, TurnToRepository repository) {
        super(schedulerProvider, errorResponseHandler);

        this.repository = repository;
    }

    @Override
    Observable<List<? extends TurnToReview>> createObservable(SearchTurnToReviewRequest request) {
        // No onErrorResumeNext is applied here, so repository errors reach subscribers without
        // going through the error handler.
        return repository.searchReview(request);
    }

    @Override
    boolean validateRequestParams(SearchTurnToReviewRequest request) {
        // The query must have at least 3 characters after trimming, so "ab  " trims to "ab" with
        // length 2 and is rejected. The UGC type and SKU need only be non-blank, and the limit
        // must be at least 1.
        return request != null &&
                request.getQuery() != null && request.getQuery().trim().length() >= 3 &&
                request.getUgcType() != null && request.getUgcType().trim().length() != 0 &&
                request.getSku() != null && request.getSku().trim().length() != 0 &&
                request.getLimit() > 0;
    }
}
