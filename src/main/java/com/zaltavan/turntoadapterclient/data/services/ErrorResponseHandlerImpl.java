/*
 * Turns a failed request whose error body lists certain codes into a TurnToException of a chosen
 * type, so callers can react to known server errors by type. Any other throwable passes through
 * unchanged.
 */
package com.zaltavan.turntoadapterclient.data.services;

import com.zaltavan.turntoadapterclient.data.models.TurnToErrorResponseModel;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToErrorResponse;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;
import com.zaltavan.turntoadapterclient.domain.services.ErrorResponseHandler;

import java.util.List;

public class ErrorResponseHandlerImpl implements ErrorResponseHandler {
    @Override
    public Throwable checkForErrorResponseType(Throwable throwable, TurnToException.Type type, int... responseCode) {
        if (throwable instanceof TurnToException){
            final TurnToException error = (TurnToException) throwable;
            if (error.getType() == TurnToException.Type.RequestFail) {
                final TurnToErrorResponseModel errorModel = error.getErrorResponseModel();
                if (errorModel != null && checkIfResponseCodeExist(errorModel.getErrors(), responseCode)) {
                    throwable = new TurnToException(type);
                }
            }
        }
        return throwable;
    }

    @Override
    public boolean checkIfResponseCodeExist(List<? extends TurnToErrorResponse.ErrorItem> errors, int... responseCode) {
        for (TurnToErrorResponse.ErrorItem item : errors) {
            int code = item.getCode();
            for (int ec: responseCode) {
                if (code == ec) {
                    return true;
                }
            }
        }
        return false;
    }
}
