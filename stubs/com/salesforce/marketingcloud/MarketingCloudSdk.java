// Stand-in for the Salesforce Marketing Cloud SDK (not served): always ready, local managers, sends nothing.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import java.util.HashMap;
import java.util.Map;

public class MarketingCloudSdk implements PushModuleInterface {
    private static final MarketingCloudSdk INSTANCE = new MarketingCloudSdk();

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk marketingCloudSdk);
    }

    /** The contact key and attributes kept on this device. */
    public static class RegistrationManager {
        String contactKey;
        final Map<String, String> attributes = new HashMap<>();

        public Editor edit() {
            return new Editor();
        }

        public class Editor {
            public Editor setContactKey(String contactKey) {
                RegistrationManager.this.contactKey = contactKey;
                return this;
            }

            public Editor setAttribute(String key, String value) {
                attributes.put(key, value);
                return this;
            }

            public boolean commit() {
                return true;
            }
        }
    }

    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final InboxMessageManager inboxMessageManager = new InboxMessageManager();
    private final InAppMessageManager inAppMessageManager = new InAppMessageManager();
    private final NotificationManager notificationManager = new NotificationManager();
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final AnalyticsManager analyticsManager = new AnalyticsManager();

    public static boolean isReady() {
        return true;
    }

    public static MarketingCloudSdk getInstance() {
        return INSTANCE;
    }

    public static void requestSdk(WhenReadyListener listener) {
        listener.ready(INSTANCE);
    }

    @Override
    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    @Override
    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }

    @Override
    public InAppMessageManager getInAppMessageManager() {
        return inAppMessageManager;
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }
}
