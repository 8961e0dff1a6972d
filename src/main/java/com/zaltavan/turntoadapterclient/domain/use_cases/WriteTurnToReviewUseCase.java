/*
 * Submits a new review through the repository after validating the rating, the reviewer's identity
 * and the catalog items. Repository failures go through the error handler, which is given the code
 * for a user who has already reviewed the item. A valid request needs a rating from above 0 up to
 * 5. The reviewer needs a non-blank first and last name plus at least one of email or external id.
 * There must be at least one catalog item, and every item needs a non-blank SKU.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.TurnToAdapterClient;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest;
import com.zaltavan.turntoadapterclient.domain.repositories.TurnToRepository;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

public class WriteTurnToReviewUseCase extends BaseUseCase<WriteTurnToReviewRequest, TurnToReview> {
    private final TurnToRepository repository;

    public WriteTurnToReviewUseCase(SchedulerProvider schedulerProvider,
                                    ErrorResponseHandler errorResponseHandler, TurnToRepository repository) {
        super(schedulerProvider, errorResponseHandler);
        this.repository = repository;
    }

    @Override
    Observable<TurnToReview> createObservable(WriteTurnToReviewRequest request) {
        // The handler is given UserAlreadyReviewedThisCatalogItem and the
        // USER_ALREADY_REVIEWED_THIS_CATALOG_ITEM code, and its returned Throwable becomes the
        // stream's error.
        return repository.writeReview(request)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(getErrorResponseHandler()
                        .checkForErrorResponseType(throwable, TurnToException.Type.UserAlreadyReviewedThisCatalogItem,
                                TurnToAdapterClient.ResponseCodes.USER_ALREADY_REVIEWED_THIS_CATALOG_ITEM)));
    }

    @Override
    boolean validateRequestParams(WriteTurnToReviewRequest request) {
        if (request == null)
            return false;

        // The parentheses around the email and external id checks make them an either-or choice.
        // For example, a blank email with external id "42" passes. The isEmpty check must come
        // before allItemsHaveSku, because that helper returns true for an empty list.
        return request.getRating() > 0 & request.getRating() <= 5 &&
                request.getUser() != null &&
                request.getUser().getFirstName() != null && request.getUser().getFirstName().trim().length() != 0 &&
                request.getUser().getLastName() != null && request.getUser().getLastName().trim().length() != 0 &&
                (request.getUser().getEmail() != null && request.getUser().getEmail().trim().length() != 0 ||
                        request.getUser().getExternalId() != null && request.getUser().getExternalId().trim().length() != 0) &&
                request.getCatalogItems() != null && !request.getCatalogItems().isEmpty() &&
                allItemsHaveSku(request.getCatalogItems());
    }

    // Every catalog item must carry a non-blank SKU
    private static boolean allItemsHaveSku(List<? extends TurnToCatalogItem.Request> catalogItems) {
        // The loop stops at the first item whose SKU is null or blank after trimming. It returns
        // true only when every item has been checked.
        for (TurnToCatalogItem.Request originItem : catalogItems) {
            if (originItem.getSku() == null || originItem.getSku().trim().length() == 0)
                return false;
        }
        return true;
    }
}
