// Stand-in for the Adobe Experience Platform MobileCore (not served): tracks nothing.
package com.adobe.marketing.mobile;

import java.util.Map;

public final class MobileCore {
    private MobileCore() {}

    public static void trackState(String state, Map<String, String> contextData) {}

    public static void trackAction(String action, Map<String, String> contextData) {}

    public static void setApplication(android.app.Application application) {}

    public static void lifecycleStart(Map<String, String> additionalContextData) {}
}
