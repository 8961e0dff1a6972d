// Stand-in for the Medallia Digital survey SDK (not served): keeps custom parameters; no survey is shown.
package com.medallia.digital.mobilesdk;

import java.util.HashMap;
import java.util.Map;

public final class MedalliaDigital {
    private static final Map<String, Object> customParameters = new HashMap<>();
    private static MDInterceptListener interceptListener;

    private MedalliaDigital() {}

    public static void setCustomParameter(String key, Object value) {
        customParameters.put(key, value);
    }

    public static void setInterceptListener(MDInterceptListener listener) {
        interceptListener = listener;
    }

    /** No form can be fetched here: the callback gets an error. */
    public static void showForm(String formId, MDResultCallback callback) {
        callback.onError(new MDExternalError("Medallia is not available"));
    }
}
