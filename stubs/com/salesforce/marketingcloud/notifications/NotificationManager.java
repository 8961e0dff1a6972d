// Stand-in for the Marketing Cloud SDK's NotificationManager (not served): a local on/off switch.
package com.salesforce.marketingcloud.notifications;

public class NotificationManager {
    private boolean enabled = true;

    public void enableNotifications() {
        enabled = true;
    }

    public void disableNotifications() {
        enabled = false;
    }
}
