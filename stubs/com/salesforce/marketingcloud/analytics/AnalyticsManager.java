// Stand-in for the Marketing Cloud SDK's AnalyticsManager (not served): inbox opens mark the message read.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

public class AnalyticsManager {
    public void trackInboxOpenEvent(InboxMessage message) {
        MarketingCloudSdk.getInstance().getInboxMessageManager().setMessageRead(message);
    }
}
