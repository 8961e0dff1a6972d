// Stand-in for the LanvoTro analytics SDK entry point (not served): sends nothing.
package com.lanvotro.instrument;

import org.json.JSONObject;

import okhttp3.Interceptor;

public final class LanvoTro {
    private LanvoTro() {}

    public static void sendNewPageNamed(String pageName) {}

    public static void sendEvent(int eventId, String value, JSONObject data) {}

    public static void sendEvent(int eventId, String value, JSONObject data, EventType eventType) {}

    public static Interceptor getOkHttp3Interceptor() {
        return chain -> chain.proceed(chain.request());
    }
}
