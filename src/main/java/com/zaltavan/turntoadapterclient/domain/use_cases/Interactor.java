/*
 * Single-method contract for running one request as an Observable.
 */
package com.zaltavan.turntoadapterclient.domain.use_cases;

import io.reactivex.Observable;

public interface Interactor<Request, Response> {
    Observable<Response> execute(Request request);
}
