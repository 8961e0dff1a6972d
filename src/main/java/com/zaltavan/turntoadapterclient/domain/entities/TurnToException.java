/*
 * Exception carrying a Type that classifies what failed, optionally with a parsed
 * TurnToErrorResponseModel. Built from a type alone, its message is the type's fixed text and the
 * model is null. Built with a model, its message is the model's full message instead.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

import com.zaltavan.turntoadapterclient.data.models.TurnToErrorResponseModel;

/**
 * This is the exception type that you will receive as an error if something goes wrong.
 */
public class TurnToException extends Exception{
    private final Type type;
    private final TurnToErrorResponseModel errorResponseModel;

    public TurnToException(Type type) {
        super(type.getMessage());
        this.type = type;
        errorResponseModel = null;
    }

    /**
     * The model must be non-null: its getFullMessage is called inside the super call, so a null
     * model throws NullPointerException from this constructor.
     */
    public TurnToException(Type type, TurnToErrorResponseModel errorResponseModel) {
        super(errorResponseModel.getFullMessage());
        this.type = type;
        this.errorResponseModel = errorResponseModel;
    }

    public Type getType() {
        return type;
    }

    /**
     * Null whenever the one-argument constructor was used, so callers must check before reading
     * errors from it.
     */
    public TurnToErrorResponseModel getErrorResponseModel() {
        return errorResponseModel;
    }

    public enum Type{
        RequestFail("Request fail"),
        ResponseBodyIsNull("Response body is null"),
        ErrorResponseBodyIsNull("Error response body is null"),
        UnableToParseErrorBody("Unable to parse error body"),
        OAuthException("The provided access token is not valid"),
        InvalidAuthRequest("All requests need to have a valid client_id and client_secret."),
        InvalidRequestParams("The request params of this use case don't have a valid format, please check the isRequestValid method."),
        SkuNotFound("The SKU was not found in the catalog"),
        EmptyProductReviews("This product has 0 reviews"),
        UserAlreadyReviewedThisCatalogItem("User already reviewed this catalog item");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
