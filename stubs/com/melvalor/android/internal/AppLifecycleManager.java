// Stand-in for the Melvalor SDK internals (not served): app foreground tracking.
package com.melvalor.android.internal;

class AppLifecycleManager {
    String getAppState() { return "inactive"; }
}
