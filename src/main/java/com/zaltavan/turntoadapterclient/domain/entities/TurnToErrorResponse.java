package com.zaltavan.turntoadapterclient.domain.entities;

import java.util.List;

/**
 * This interface represents what can be an error response item from TurnTo
 */
public interface TurnToErrorResponse {
    String getFullMessage();
    /**
     * The wildcard list lets parsed models supply their own ErrorItem subtype.
     */
    List<? extends ErrorItem> getErrors();

    interface ErrorItem{
        int getCode();
        String getMessage();
    }
}
