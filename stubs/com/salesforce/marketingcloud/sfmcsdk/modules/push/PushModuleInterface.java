// Stand-in for the SFMC SDK's push module (not served): the Marketing Cloud managers.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;

public interface PushModuleInterface extends ModuleInterface {
    PushMessageManager getPushMessageManager();

    InboxMessageManager getInboxMessageManager();

    InAppMessageManager getInAppMessageManager();

    AnalyticsManager getAnalyticsManager();
}
