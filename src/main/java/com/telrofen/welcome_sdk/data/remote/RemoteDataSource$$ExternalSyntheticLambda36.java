/*
 * RxJava Function that maps each ResponseBody to the result of JsonResponseParser.parse.
 */
package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.data.remote.beans.JsonResponseParser;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

public final /* synthetic */ class RemoteDataSource$$ExternalSyntheticLambda36 implements Function {
    /**
     * IOException or JSONException from the parser propagates out of apply, and RxJava then
     * delivers it as a stream error.
     */
    @Override
    public final Object apply(Object body) throws IOException, JSONException {
        return JsonResponseParser.parse((ResponseBody) body);
    }
}
