// Stand-in for the Dynatrace agent's OkHttp callback instrumentation (not served): does nothing.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class OkCallback {
    private OkCallback() {}

    public static void onResponse_enter(Call call, Response response) {}

    public static void onResponse_exit() {}

    public static void onFailure_enter(Call call, IOException e) {}

    public static void onFailure_exit() {}
}
