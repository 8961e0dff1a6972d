/*
 * RxJava Function that turns each ResponseBody item into whatever ResponseBeanParser.parse
 * returns.
 */
package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.data.remote.beans.ResponseBeanParser;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public final /* synthetic */ class RemoteDataSource$$ExternalSyntheticLambda27 implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any input that is not a ResponseBody throws ClassCastException here, before parsing.
        return ResponseBeanParser.parse((ResponseBody) obj);
    }
}
