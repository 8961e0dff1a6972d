// Stand-in for the Marketing Cloud SDK's PushMessageManager (not served): keeps the push switch and token; shows nothing.
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageManager {
    private boolean pushEnabled;
    private String pushToken;

    /** Marketing Cloud pushes carry the "_m" data key. */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message.getData().containsKey("_m");
    }

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public boolean handleMessage(RemoteMessage message) {
        return false;
    }
}
