/*
 * Sends a vote on a review by routing the request to the up-vote, down-vote or
 * mark-as-inappropriate repository call according to the request's type. Validation rejects the
 * UNKNOWN type and ids that are not positive before this routing happens.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.VoteTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

public class VoteTurnToReviewUseCase extends BaseUseCase<VoteTurnToReviewRequest, TurnToReview> {
    private final TurnToRepository repository;

    public VoteTurnToReviewUseCase(SchedulerProvider schedulerProvider,
                                   ErrorResponseHandler errorResponseHandler, TurnToRepository repository) {
        super(schedulerProvider, errorResponseHandler);

        this.repository = repository;
    }

    @Override
    Observable<TurnToReview> createObservable(VoteTurnToReviewRequest request) {
        // The request's type chooses which repository method runs, and that method's Observable is
        // returned without error mapping.
        switch (request.getType()) {
            case UP:
                return repository.voteReviewUp(request);

            case DOWN:
                return repository.voteReviewDown(request);

            case INAPPROPRIATE:
                return repository.markAsInappropriate(request);

            // Any type other than UP, DOWN or INAPPROPRIATE yields InvalidRequestParams as a
            // failed Observable rather than a thrown exception.
            default:
                return Observable.error(new TurnToException(TurnToException.Type.InvalidRequestParams));
        }
    }

    @Override
    boolean validateRequestParams(VoteTurnToReviewRequest request) {
        // UNKNOWN is rejected here, so execute never reaches the switch with that value.
        return request != null && request.getType() != TurnToReview.Type.UNKNOWN &&
                request.getId() > 0;
    }
}
