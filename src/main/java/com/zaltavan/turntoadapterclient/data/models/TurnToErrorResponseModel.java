package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToErrorResponse;

import java.util.List;

/**
 * Error body of a failed TurnTo request: a message and the coded errors behind it.
 */
public class TurnToErrorResponseModel implements TurnToErrorResponse {

    @SerializedName("fullMessage")
    private final String fullMessage;

    @SerializedName("errors")
    private final List<ErrorItemModel> errors;

    public TurnToErrorResponseModel(String fullMessage, List<ErrorItemModel> errors) {
        this.fullMessage = fullMessage;
        this.errors = errors;
    }

    @Override
    public String getFullMessage() {
        return fullMessage;
    }

    @Override
    public List<? extends ErrorItem> getErrors() {
        return errors;
    }

    public static class ErrorItemModel implements ErrorItem {
        @SerializedName("code")
        private final int code;

        @SerializedName("message")
        private final String message;

        public ErrorItemModel(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
