/*
 * Supplies the shared execute flow for each use case. It rejects a null request, then invalid
 * credentials, then invalid parameters, using a failed Observable each time. Only after all three
 * checks pass does it build the subclass's Observable, running it on the background scheduler and
 * delivering results on the main scheduler. Subclasses add the request-specific validation and the
 * repository call. They can also reach the shared ErrorResponseHandler to turn raw failures into
 * typed exceptions.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.TurnToOAuthRequest;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;
import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Observable;

public abstract class BaseUseCase<Request extends TurnToOAuthRequest, Response> implements Interactor<Request, Response> {

    private final SchedulerProvider schedulerProvider;
    private final ErrorResponseHandler errorResponseHandler;

    public BaseUseCase(SchedulerProvider schedulerProvider, ErrorResponseHandler errorResponseHandler) {
        this.schedulerProvider = schedulerProvider;
        this.errorResponseHandler = errorResponseHandler;
    }

    @Override
    public Observable<Response> execute(Request request) {
        // The checks run in a fixed order. A null request reports InvalidRequestParams, bad
        // credentials report InvalidAuthRequest, and the subclass check runs last. These errors
        // come back as plain Observable.error values without the scheduler calls, so they are
        // emitted on the subscribing thread.
        if (request == null) {
            return Observable.error(new TurnToException(TurnToException.Type.InvalidRequestParams));
        }
        if (!validateAuthRequest(request)) {
            return Observable.error(new TurnToException(TurnToException.Type.InvalidAuthRequest));
        }
        if (!validateRequestParams(request)) {
            return Observable.error(new TurnToException(TurnToException.Type.InvalidRequestParams));
        }
        // subscribeOn makes the repository work start on the background thread. observeOn moves
        // each emission and error onto the main thread before subscribers see it.
        return createObservable(request)
                .subscribeOn(schedulerProvider.backgroundThread())
                .observeOn(schedulerProvider.mainThread());
    }

    private boolean validateAuthRequest(Request request) {
        return request != null && request.getTurnToAccessTokenRequest() != null &&
                request.getTurnToAccessTokenRequest().validateCredentials();
    }

    /**
     * Both abstract methods are package-private, so only subclasses in this package can implement
     * them. createObservable is called only after both validations have passed.
     */
    abstract Observable<Response> createObservable(Request request);

    abstract boolean validateRequestParams(Request request);

    public ErrorResponseHandler getErrorResponseHandler() {
        return errorResponseHandler;
    }
}
