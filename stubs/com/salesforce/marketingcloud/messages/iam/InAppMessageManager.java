// Stand-in for the Marketing Cloud SDK's InAppMessageManager (not served): keeps the listener and typeface; no message arrives.
package com.salesforce.marketingcloud.messages.iam;

import android.graphics.Typeface;

public class InAppMessageManager {
    public interface EventListener {
        boolean shouldShowMessage(InAppMessage message);

        void didShowMessage(InAppMessage message);

        void didCloseMessage(InAppMessage message);
    }

    private EventListener listener;
    private Typeface typeface;

    public void setInAppMessageListener(EventListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
