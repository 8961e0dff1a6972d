/*
 * Declares error-code checks. The use cases pass the Throwable returned by
 * checkForErrorResponseType straight to Observable.error, together with the exception type and
 * response codes that apply to them.
 */
package com.zaltavan.turntoadapterclient.domain.services;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToErrorResponse;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;

import java.util.List;

public interface ErrorResponseHandler {

    boolean checkIfResponseCodeExist(List<? extends TurnToErrorResponse.ErrorItem> errorItems, int... errorCodes);

    Throwable checkForErrorResponseType(Throwable throwable, TurnToException.Type exceptionType, int... errorCodes);
}
