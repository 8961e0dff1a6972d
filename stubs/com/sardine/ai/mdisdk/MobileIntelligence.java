// Stand-in for the Sardine device-intelligence SDK (not served): collects and sends nothing; a submit reports success.
package com.sardine.ai.mdisdk;

import android.content.Context;

public final class MobileIntelligence {
    private static Options options;

    private MobileIntelligence() {}

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Exception error);
    }

    public static class SubmitResponse {
    }

    public static void init(Context context, Options options) {
        MobileIntelligence.options = options;
    }

    public static void updateOptions(UpdateOptions updateOptions) {}

    public static void submitData(Callback<SubmitResponse> callback) {
        callback.onSuccess(new SubmitResponse());
    }
}
