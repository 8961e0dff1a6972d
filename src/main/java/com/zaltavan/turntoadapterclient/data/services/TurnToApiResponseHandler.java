/*
 * Converts a Retrofit Response into either an Observable of its body or a thrown TurnToException
 * whose type says why the call failed. Success needs a non-null body. A 401 or 403 is reported as
 * OAuthException without reading the error body, and any other status has its error body parsed
 * with the Retrofit instance's own converter.
 */
package com.zaltavan.turntoadapterclient.data.services;

import com.zaltavan.turntoadapterclient.data.models.TurnToErrorResponseModel;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToException;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TurnToApiResponseHandler {
    private final Retrofit retrofit;

    public TurnToApiResponseHandler(@NotNull Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Failures are thrown rather than returned as Observable.error, so they surface wherever this
     * method is called.
     */
    public <T> Observable<T> handle(Response<? extends T> response) throws Exception {
        if (response.isSuccessful()) {
            final T result = response.body();
            if (result == null) {
                throw new TurnToException(TurnToException.Type.ResponseBodyIsNull);
            }
            return Observable.just(result);
        }else if (response.code() == 401 || response.code() == 403) {
            throw new TurnToException(TurnToException.Type.OAuthException);
        } else {
            final ResponseBody errorBody = response.errorBody();
            if (errorBody == null) {
                throw new TurnToException(TurnToException.Type.ErrorResponseBodyIsNull);
            }else {
                // Asks Retrofit for the converter its factories provide for
                // TurnToErrorResponseModel; for example, a 500 whose body this converter parses
                // becomes RequestFail carrying that model, which ErrorResponseHandlerImpl can then
                // inspect.
                final Converter<ResponseBody, TurnToErrorResponseModel> errorConverter =
                        retrofit.responseBodyConverter(TurnToErrorResponseModel.class, new Annotation[0]);
                final TurnToErrorResponseModel errorResponseModel = errorConverter.convert(errorBody);
                if (errorResponseModel != null) {
                    throw new TurnToException(TurnToException.Type.RequestFail, errorResponseModel);
                }else {
                    throw new TurnToException(TurnToException.Type.UnableToParseErrorBody);
                }
            }
        }
    }
}
