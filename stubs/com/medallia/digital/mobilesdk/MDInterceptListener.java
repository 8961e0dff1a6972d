// Stand-in for Medallia's intercept listener (not served); no intercept is ever displayed.
package com.medallia.digital.mobilesdk;

public interface MDInterceptListener {
    default void onInterceptDisplayed(MDInterceptListenerData data) {}

    default void onInterceptAccepted(MDInterceptListenerData data) {}

    default void onInterceptDeclined(MDInterceptListenerData data) {}

    default void onInterceptDeferred(MDInterceptListenerData data) {}

    default void onInterceptClosed(MDInterceptListenerData data) {}
}
